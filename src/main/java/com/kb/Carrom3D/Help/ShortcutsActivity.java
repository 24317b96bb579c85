/*
 * Shows the shortcuts layout full screen. When the intent carries extras, the ShortcutsOpaque flag
 * sets the scrolling view's background to either an opaque drawable or translucent black.
 */
package com.kb.Carrom3D.Help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.kb.Carrom3D.R;
import com.kb.Carrom3D.Settings.Settings;

public class ShortcutsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Settings.SetLocale(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.shortcuts);

		// Get parameters.
		Bundle b = getIntent().getExtras();
		// Without extras the layout's own background is kept. 0xC0000000 is black at alpha 0xC0,
		// about 75 percent opaque.
		if (b != null) {
			View sv = findViewById(R.id.svShortcuts);
			if (b.getBoolean("com.kb.Carrom3D.ShortcutsOpaque"))
				sv.setBackgroundResource(R.drawable.bkgnd1);
			else
				sv.setBackgroundColor(0xC0000000);
		}
	}
}
