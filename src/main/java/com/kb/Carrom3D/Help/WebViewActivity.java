/*
 * Loads one of the raw HTML help pages, chosen by the helpidx extra, into a WebView with a
 * transparent background. The page is read from resources line by line into a string. That string
 * is then handed to the WebView with a base URL in the raw resource folder.
 */
package com.kb.Carrom3D.Help;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.Settings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Settings.SetLocale(this);
		
		// Set Full Screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);	         

    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);	         

    	setContentView(R.layout.webview);

    	WebView wv = (WebView) findViewById(R.id.WebView01);
		int res;
		// Extras must be present, because the switch reads helpidx from b directly. Any index
		// outside 0 to 6 falls back to the general help page, and index 6 picks the shortcuts page
		// variant according to Settings.isGoogleTV.
		Bundle b = getIntent().getExtras();
		switch (b.getInt("helpidx"))
		{
		case 0: res = R.raw.genhelp; break;
		case 1: res = R.raw.howtopool; break;
		case 2: res = R.raw.howtosnooker; break;
		case 3: res = R.raw.howtocarrom; break;
		case 4: res = R.raw.howtocrok; break;
		case 5: res = R.raw.scoring; break;
		case 6: 
			if (Settings.isGoogleTV)
				res = R.raw.shortcuts; 
			else
				res = R.raw.shortcutstouch; 
			break;							
		default:
			res = R.raw.genhelp; 
		}

		InputStream htmlStream = this.getResources().openRawResource(res);
		InputStreamReader isr = new InputStreamReader( htmlStream );
		BufferedReader reader = new BufferedReader( isr );
		StringBuilder sb = new StringBuilder();
		String line;
		try {
		     // Line breaks are restored as '\n'. A read error stops the loop, and the text read so
		     // far is still shown.
		     while ((line = reader.readLine()) != null) {
		            sb.append(line).append('\n');
		     }
		} catch (Exception e) {
		} finally {
			try { reader.close(); } catch (Exception e) {}
		}
		
	    // The base URL lets relative references in the HTML resolve against files in res/raw.
	    wv.loadDataWithBaseURL("file:///android_res/raw/", sb.toString(), "text/html", "UTF-8", null );
	    // The WebView is made transparent so the layout's background shows behind the page.
	    wv.setBackgroundColor(Color.TRANSPARENT);
		Helpers.DisableWebViewHardwareAccel(wv);
	}
}
