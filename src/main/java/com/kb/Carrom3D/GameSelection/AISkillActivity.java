/*
 * Shows the AI skill levels as a list and, when one is tapped, stores the chosen level in the
 * shared Settings.eAPSkillLevel, then returns to ActivityMain to start the game. The rows come
 * from the skillLevel string array, and the click listener relies on that array's order.
 */
package com.kb.Carrom3D.GameSelection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.GenericRowAdapter;
import com.kb.Carrom3D.Settings.IconRow;
import com.kb.Carrom3D.Settings.Settings;

public class AISkillActivity extends Activity {
    
    /**
     * Positions follow the skillLevel array order: 0 flawless, 1 veteran, 2 graduate, 3 rookie.
     * The level is stored before StartGameAndClose launches anything.
     */
    protected AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener(){
    	@Override
    	public void onItemClick(AdapterView<?> parent, View view, int pos, long id){

    		switch(pos){
    		case 0:
    			Settings.eAPSkillLevel = Settings.APSkill.AP_FLAWLESS;
    			break;
    		case 1:
    		// default shares case 1's branch, so any position above 3 also selects veteran.
    		default:
    			Settings.eAPSkillLevel = Settings.APSkill.AP_VETERAN;
    			break;
    		case 2:
    			Settings.eAPSkillLevel = Settings.APSkill.AP_GRADUATE;
    			break;
    		case 3:
    			Settings.eAPSkillLevel = Settings.APSkill.AP_ROOKIE;
    			break;
    		}
    		
    		StartGameAndClose();
    	}
    };

	IconRow[] icons = null; 
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		Settings.SetLocale(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        setContentView(R.layout.main);

        // Must run before the adapter is built, since icons stays null until then.
        createRows();
        
       	ListView lv = (ListView) findViewById(R.id.ListView01);
        lv.setAdapter(new GenericRowAdapter(this, icons, null));
        lv.setOnItemClickListener(listItemClick);
    }
    
    /**
     * CLEAR_TOP with SINGLE_TOP reuses an ActivityMain already in the task and finishes the
     * activities above it, this one included. The intent carries the popAllAndStartGame flag for
     * ActivityMain to act on.
     */
    void StartGameAndClose(){
	    Intent intent = new Intent();
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.ActivityMain");
	    intent.putExtra("com.kb.Carrom3D.popAllAndStartGame", true);
	    startActivity(intent);
    }

    /**
     * Builds one row per skillLevel entry, all with the aiplay icon. The row index equals the
     * array index, which the listener's switch depends on.
     */
    void createRows(){
        String []list = getResources().getStringArray(R.array.skillLevel);
        
        int len = list.length;
        icons = new IconRow[len];
        
        for(int i = 0; i < len; ++i)
	        icons[i] = new IconRow(R.drawable.aiplay, list[i]);        
    }
}
