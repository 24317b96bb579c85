/*
 * Lists a single row with how many games have been played, read once from
 * GameSelection.numGamesPlayed in onCreate, so the number does not change while the screen stays
 * open.
 */
package com.kb.Carrom3D;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.kb.Carrom3D.GameSelection.GameSelection;
import com.kb.Carrom3D.Settings.GenericRowAdapter;
import com.kb.Carrom3D.Settings.IconRow;
import com.kb.Carrom3D.Settings.Settings;

/**
 * The cash panel's screen: the number of games played that the app keeps.
 */
public class ScoresActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Settings.SetLocale(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		// The count becomes the row's second line; the adapter hides that line only for null, so a
		// count of zero still shows as "0".
		IconRow[] rows = { new IconRow(R.drawable.solo, getString(R.string.games_played), String.valueOf(GameSelection.numGamesPlayed)) };
		((ListView) findViewById(R.id.ListView01)).setAdapter(new GenericRowAdapter(this, rows, null));
	}
}
