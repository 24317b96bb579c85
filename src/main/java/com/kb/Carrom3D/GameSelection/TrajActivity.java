/*
 * Shows a list of trajectory display choices built from two string arrays and marks the row
 * matching the stored Settings.eCollisionVector with a radio icon. When a row is tapped, the
 * chosen value is written to Settings, saved as the "ShowTrajectory" preference, and the next
 * screen opens. The intent's extras decide which screen that is. With the no-opponent flag, the
 * game's main activity is brought forward to start play. Otherwise the opponent screen opens with
 * the solo-only flag passed through.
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

public class TrajActivity extends Activity {
	
	protected AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {

		// Row positions map to enum values, and position 2 or any unlisted position selects
		// ObjShort. The choice goes into the shared static Settings field before StartAndClose
		// reads it back.
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			switch (pos) 
			{
			case 0: Settings.eCollisionVector = Settings.CollisionVector.CueShort; break;
			case 1: Settings.eCollisionVector = Settings.CollisionVector.CueLong; break;
			case 3: Settings.eCollisionVector = Settings.CollisionVector.ObjLong; break;
			case 4: Settings.eCollisionVector = Settings.CollisionVector.CueObjShort; break;
			case 5: Settings.eCollisionVector = Settings.CollisionVector.None; break;
			default:
				Settings.eCollisionVector = Settings.CollisionVector.ObjShort;
				break;
			}
			
			StartAndClose();
		}
	};
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Settings.SetLocale(this);
		
		// Window features must be requested before setContentView, so the full-screen setup comes
		// before loading the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     
	    // Set Full Screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);	         
        
    	setContentView(R.layout.main);
    	// createRows reads Settings.eCollisionVector, so the highlighted row reflects the value
    	// held in memory when the screen opens.
    	createRows();

		 // Get parameters.
		 Bundle b = getIntent().getExtras();
		 // Missing extras leave both flags false, which leads to the opponent-selection path.
		 if (b != null) {
		       	 soloOnly = b.getBoolean("com.kb.Carrom3D.SoloOnly");
		       	 noOpponent = b.getBoolean("com.kb.Carrom3D.NoOpponent");
		 }
		 
    	ListView lv = (ListView) findViewById(R.id.ListView01);
    	// The adapter takes the icons array that createRows built, so createRows must have run
    	// before this line.
    	GenericRowAdapter adapter = new GenericRowAdapter(this, icons, null);
		lv.setAdapter(adapter);    	
        lv.setOnItemClickListener(listItemClick);        
	 }
		    	
	IconRow[] icons = null;
	boolean soloOnly = false;
	boolean noOpponent = false;
	/**
	 * The saved integer is getVec() of the current selection, the same number createRows compares
	 * row indexes against.
	 */
	void StartAndClose()
	 {
		 // Start the next activity: straight back to the game when there is no opponent,
		 // otherwise the opponent selection, passing on the soloOnly flag.
		 
		 // Save
		 Settings.UpdatePrefInt(TrajActivity.this, "ShowTrajectory", Settings.eCollisionVector.getVec());
		 
	     if (noOpponent)
	     {
			Intent intent = new Intent();  
	        // CLEAR_TOP with SINGLE_TOP means that if ActivityMain is already in the task, the
	        // activities above it, this one included, are removed. The existing instance then
	        // receives the intent instead of a new one being created.
	        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP|android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
	        intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.ActivityMain");
	        intent.putExtra("com.kb.Carrom3D.popAllAndStartGame", true);			
			startActivity(intent);
	     }
	     else
	     {
			Intent intent = new Intent();  
			intent.putExtra("com.kb.Carrom3D.SoloOnly", soloOnly);
			intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.GameSelection.OpponentsActivity");
			startActivity(intent);
	     }
	 }
	
	void createRows() {
		 String[] list = getResources().getStringArray(R.array.collVector);
		 String[] listDesc = getResources().getStringArray(R.array.collVectorDesc);
		 int len = list.length;
		 icons = new IconRow[len];
		 for (int i = 0; i < len; i++) {
			 // A row is marked when its index equals getVec() of the current setting, and every
			 // other row gets -1 in place of an icon id. The two arrays are indexed together, so
			 // collVectorDesc must be at least as long as collVector.
			 boolean selected = (i == Settings.eCollisionVector.getVec());
			 icons[i] = new IconRow(selected ? R.drawable.radio : -1, list[i], listDesc[i]);
		 }		 
	}	
}
