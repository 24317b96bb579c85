/*
 * Lists table shapes for a pool or snooker game, stores the tapped one in GameSelection.tableShape
 * and moves on. The launching intent's extras decide the labels (TableShapeOption) and whether the
 * game starts at once (NoOpponent) or goes to OpponentsActivity. They also decide whether SoloOnly
 * is passed along to it.
 */
package com.kb.Carrom3D.GameSelection;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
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

public class TableShape extends Activity {
	

	protected AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			
			switch(pos)
			{
				// Positions map to shapes by index alone, whatever label createRows gave the row,
				// so in the snooker list the row labelled poolRect7 still picks Regular8.
				case 0: GameSelection.tableShape = GameSelection.PoolTableShapes.Regular;   break;
				case 1: GameSelection.tableShape = GameSelection.PoolTableShapes.Regular8; 	break;
				case 2: GameSelection.tableShape = GameSelection.PoolTableShapes.Regular9; 	break;
				case 3: GameSelection.tableShape = GameSelection.PoolTableShapes.Hexagonal; break;
			}
			
			StartAndClose();
		}
	};

	IconRow[] icons = null;
	boolean soloOnly = false;
	boolean noOpponent = false;
	String tsOption = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Settings.SetLocale(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		// The shape defaults to Regular every time this screen is created, before any row is
		// tapped.
		GameSelection.tableShape = GameSelection.PoolTableShapes.Regular;

		Bundle b = getIntent().getExtras();
		if (b != null)
		{
			soloOnly = b.getBoolean("com.kb.Carrom3D.SoloOnly");
			noOpponent = b.getBoolean("com.kb.Carrom3D.NoOpponent");
			// createRows compares tsOption, so the launching intent needs to carry
			// TableShapeOption.
			tsOption = b.getString("com.kb.Carrom3D.TableShapeOption");
		}
		
		
		icons = createRows();

		ListView lv = (ListView) findViewById(R.id.ListView01);
		lv.setAdapter(new GenericRowAdapter(this, icons, null));
		lv.setOnItemClickListener(listItemClick);
	}
	
	
	/**
	 * With NoOpponent, the game starts straight away through ActivityMain with the same clear-top
	 * flags and popAllAndStartGame extra as the other start paths. Otherwise OpponentsActivity
	 * opens with SoloOnly forwarded, and there it disables the AI row.
	 */
	void StartAndClose()
    {
    	if(noOpponent)
    	{
    		Intent intent = new Intent();
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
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

	IconRow[] createRows() {
		IconRow[] icons;
		Resources res = getResources();

    	// "Snooker" in any letter case selects the snooker labels; any other value gets the pool
    	// labels.
    	if(tsOption.equalsIgnoreCase("Snooker"))
    	{
        	// Slender snooker lists leave out the hexagonal row, giving 3 rows instead of 4.
        	icons = new IconRow[Settings.slender ? 3 : 4];
        	icons[0] = new IconRow(R.drawable.poolrect, res.getString(R.string.poolRect));
    		icons[1] = new IconRow(R.drawable.poolrect, res.getString(R.string.poolRect7));
    		icons[2] = new IconRow(R.drawable.poolrect, res.getString(R.string.poolRect9));
    		
    		if(!Settings.slender)
    			icons[3] = new IconRow(R.drawable.poolhex,  res.getString(R.string.poolHex));
    			
    	}
    	else
    	{
        	// Slender layouts drop the hexagonal row except for Pool9Ball; for example, slender
        	// with Pool8Ball gives 3 rows and slender with Pool9Ball gives 4.
        	icons = new IconRow[(Settings.slender && (GameSelection.boardType != GameSelection.BoardType.Pool9Ball)) ? 3 : 4];
    		icons[0] = new IconRow(R.drawable.poolrect, res.getString(R.string.poolRect7));
    		icons[1] = new IconRow(R.drawable.poolrect, res.getString(R.string.poolRect8));
    		icons[2] = new IconRow(R.drawable.poolrect, res.getString(R.string.poolRect9));
    		
    		if(!Settings.slender || GameSelection.boardType == GameSelection.BoardType.Pool9Ball)
    			icons[3] = new IconRow(R.drawable.poolhex,  res.getString(R.string.poolHex));
    			
    	}

		return icons;
	}
}
