package com.kb.Carrom3D.Help;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.Settings;

import java.util.Calendar;

public class About extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Settings.SetLocale(this);
		
		// Window features must be requested before setContentView, so this setup comes before
		// loading the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);	         

		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);	         
    	
		setContentView(R.layout.about);		

		// Support link.
		TextView tvSupport = (TextView) findViewById(R.id.TextView05);	        
		tvSupport.setLinksClickable(true);
		tvSupport.setLinkTextColor(0xFF77AADD);
		tvSupport.setText("support@studio.example");
		
		// Prepend copyright line to About.
		TextView tv = (TextView) findViewById(R.id.TextView04);
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		tv.setText("Copyright 2009-present, Example Studio.\n" + tv.getText().toString());
		
		TextView tvCredits = (TextView) findViewById(R.id.credits);
		tvCredits.setText("\nCredits and Attributions:\n\n" +
        "Certain pool sound portions were creatively adapted under the Creative Commons License from a sample sound " +
        "clip authored and posted by user 'sounduser' on the site www.freesound.org\n\n");
		
		Button btnFB = (Button) this.findViewById(R.id.btnFB);
		btnFB.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					ShowFBLikeAlert();	
				}
		 });
		
		Button btnShare = (Button) this.findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// ACTION_SEND with type text/plain offers every app that accepts shared text.
					// createChooser makes the system show the picker with the given title each
					// time, not a remembered default.
					Intent i2 = new Intent(Intent.ACTION_SEND);
					i2.setType("text/plain");
					i2.putExtra(Intent.EXTRA_SUBJECT, "Try Ball Pool Billiards");
					String text = "Check out this 3D pool game for Android that I play often. It is called Ball Pool Billiards.";					
					i2.putExtra(Intent.EXTRA_TEXT, text);					
					startActivity(Intent.createChooser(i2, "Share Ball Pool Billiards with Friends"));					
				}
		 });
	}
	
	/**
	 * Builds a dialog that back or an outside tap cannot dismiss, so the user must pick yes or not
	 * now. Yes opens the page in a browser through ACTION_VIEW, and not now only closes the
	 * dialog.
	 */
	private void ShowFBLikeAlert() {
		AlertDialog.Builder db = new AlertDialog.Builder(this);
		db.setCancelable(false);
		db.setTitle(R.string.like_us);
		db.setMessage(R.string.like_us_msg);

		db.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String s = "http://www.facebook.com/examplestudio";
						Uri uriUrl = Uri.parse(s);
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
								uriUrl);
						startActivity(launchBrowser);
					}
				});

		db.setNegativeButton(R.string.not_now,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Do nothing
					}
				});

		// Any exception from creating or showing the dialog is swallowed, so a failure leaves the
		// screen as it was instead of ending the activity.
		try {
			AlertDialog dlg = db.create();
			dlg.show();
		} catch (Exception ex) {
		}
	}	
	
}
