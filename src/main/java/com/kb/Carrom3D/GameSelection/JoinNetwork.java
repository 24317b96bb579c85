/*
 * Lets the player pick a screen name and an optional private board name before a network game. On
 * creation it sends the player to the chat-terms screen until ChatTermsAccepted is set, and a
 * cancelled result from that screen finishes this one. It then fills the fields from the
 * Carrom3DNetworkPrefs preferences. A join click sanitizes both names, stores them in the shared
 * GameSelection statics and in those preferences, and returns to ActivityMain with the
 * popAllAndStartGame extra.
 */
package com.kb.Carrom3D.GameSelection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.Settings;

public class JoinNetwork extends Activity implements View.OnClickListener
{
	private Button btnJoinPub;
	private Button btnJoinPvt;
	private EditText tbPlayerName;
	private EditText tbBoardName;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
    	Settings.SetLocale(this);
    	
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, 
            				  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.networkdlg);
	    
	    // onClick writes back to the same preferences file and keys, so the fields show the last
	    // names used.
	    SharedPreferences settings = getSharedPreferences("Carrom3DNetworkPrefs", MODE_PRIVATE);
	    boolean chatTermsAccepted = settings.getBoolean("ChatTermsAccepted", false);
	    if(!chatTermsAccepted)
	    {
	    	Intent i = new Intent();
	    	String PACKAGE_NAMESPACE = "com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3";
	    	i.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.Help.ChatTerms");
	    	// Request code 401 is matched in onActivityResult, where only a RESULT_CANCELED reply
	    	// closes this screen.
	    	startActivityForResult(i, 401);
	    }
	    
	    btnJoinPub = (Button)findViewById(R.id.btnJoinPub);
	    btnJoinPvt = (Button)findViewById(R.id.btnJoinPvt);
	    tbPlayerName = (EditText)findViewById(R.id.txtPlayerName);
        tbBoardName = (EditText)findViewById(R.id.txtBoardName);
        
        GameSelection.yourName = settings.getString("yourName",  null);
        GameSelection.privateBoardId = settings.getString("privateBoardId",  null);
        
        tbPlayerName.setText(GameSelection.yourName);
        tbBoardName.setText(GameSelection.privateBoardId);
        
        // Private join starts enabled only when a stored board name exists; the watcher below
        // keeps it in step with edits.
        btnJoinPvt.setEnabled(GameSelection.privateBoardId!=null && GameSelection.privateBoardId.length() > 0);
        
        btnJoinPub.setOnClickListener(this);
        btnJoinPvt.setOnClickListener(this);
        
        tbBoardName.addTextChangedListener(
    		new TextWatcher()
    		{
				@Override public void afterTextChanged	  (Editable s){}				
				@Override public void beforeTextChanged	  (CharSequence s, int start,int count,	int after) {}				
				@Override public void onTextChanged		  (CharSequence s, int start,int before, int count)
				{ 
					// This tracks only whether the field holds any text; sanitizing is checked on
					// click.
					btnJoinPvt.setEnabled(tbBoardName.getText().toString().length() > 0); 
				}
    		}
    	);
	}

	
	protected void dismissSoftKeyboard() {
		// Runs from onResume, so the keyboard stays hidden each time the screen comes back.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		dismissSoftKeyboard();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    	switch(requestCode)
	    	{
					case 401:
						
						if(resultCode == Activity.RESULT_CANCELED)
						{
							Toast t = Toast.makeText(this, R.string.must_accept_chat_terms, Toast.LENGTH_LONG);
							t.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
							t.show();	
							this.finish();
						}
		
						break;
	    	}
	}
    
    /**
     * Replaces line breaks with spaces and '&' and '#' with '-', drops '<', '>', ':', ';', '/' and
     * '=', then cuts the result to len characters. For example "R&D<1>" becomes "R-D1", and a
     * 15-letter name with len 12 keeps its first 12 letters.
     */
    protected String Sanitize(String s, int len) {
    	s = s.replace('\n', ' ');
    	s = s.replace("<", "");
    	s = s.replace(">", "");
    	s = s.replace('&', '-');
    	s = s.replace('#', '-');
    	s = s.replace(":","");
    	s = s.replace(";","");
    	s = s.replace("/","");
    	s = s.replace("=","");
    	s = s.replace('\r', ' ');
    	s = s.replace((char)26, '-');
    	s = s.replace((char)26, '-');
    	
    	if (s.length() > len)
    		s = s.substring(0, len);
    	
    	return s;
    }

	@Override
	public void onClick(View v) {
		
			int btnID = v.getId();
		
			if(btnID==R.id.btnJoinPub || btnID==R.id.btnJoinPvt)
			{
				String playerName = tbPlayerName.getText().toString().trim();
				
				// A name that is empty or all blank once sanitized only shows a notice and returns.
				// Buttons, fields and preferences are left as they were.
				if(Sanitize(playerName, 12).trim().length()==0)
				{
					AlertDialog.Builder db = new AlertDialog.Builder(this); 
					  db.setCancelable(false);
					  db.setTitle(R.string.choose_screen_name);
					  db.setMessage(R.string.choose_screen_name_msg);
					  db.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					 
		                  public void onClick(DialogInterface dialog,int which) {
		                	  dialog.dismiss();
		                  }
		            });
					  try{
						  AlertDialog dlg = db.create(); 
						  dlg.show();
					  }catch(Exception e){}
					  return;
				}
				
				String boardName = tbBoardName.getText().toString();
				
				// This is set before the board-name check, so it changes even when a private join
				// is refused below.
				GameSelection.joinPvt = (btnID==R.id.btnJoinPvt);
				
				// A public join goes ahead even with an empty board name. A private join needs at
				// least one character that sanitizing keeps.
				if(btnID==R.id.btnJoinPub || Sanitize(boardName, 20).length() > 0) 
				{
					// Both buttons are disabled so a second tap cannot start another join while
					// ActivityMain is brought up.
					btnJoinPub.setEnabled(false);
					btnJoinPvt.setEnabled(false);
					
					GameSelection.yourName = tbPlayerName.getText().toString().trim();
					// A name equal to "you" in any letter case is stored as "_You_" instead.
					if(GameSelection.yourName.toLowerCase().compareTo("you") == 0)
						GameSelection.yourName = "_You_";
					// Names keep at most 12 characters and board names at most 20, the same limits
					// the checks above use.
					GameSelection.yourName = Sanitize(GameSelection.yourName, 12);
					GameSelection.privateBoardId = Sanitize(boardName, 20);
					
					SharedPreferences settings = getSharedPreferences("Carrom3DNetworkPrefs", MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("yourName", GameSelection.yourName);
					editor.putString("privateBoardId", GameSelection.privateBoardId);
					// commit writes synchronously, so the values are stored before ActivityMain
					// starts.
					editor.commit();
					
					Intent intent = new Intent();
					// CLEAR_TOP with SINGLE_TOP reuses an existing ActivityMain and removes the
					// activities above it, including this one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					String PACKAGE_NAMESPACE = "com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3";
					intent.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.GameSelection.ActivityMain");
					intent.putExtra("com.kb.Carrom3D.popAllAndStartGame", true);
					startActivity(intent);
				}
			}
	}	
}
