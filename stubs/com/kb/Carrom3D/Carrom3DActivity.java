package com.kb.Carrom3D;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kb.Carrom3D.GameSelection.GameSelection;
import com.kb.Carrom3D.GameServer.GameServerClient;
import com.kb.Carrom3D.Settings.GenericRowAdapter;
import com.kb.Carrom3D.Settings.IconRow;
import com.kb.Carrom3D.Settings.Settings;

/**
 * Stand-in for the 3D game screen, whose renderer and physics are not in this source. It names the
 * selected game, counts it, opens the in-game screens and, when a network game is left, abandons
 * its board on the game server.
 */
public class Carrom3DActivity extends Activity
{
	static final String PACKAGE_NAMESPACE = "com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3";

	protected AdapterView.OnItemClickListener listItemClick = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
		{
			Intent intent = new Intent();
			switch( pos )
			{
				case 1: intent.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.Settings.GeneralSettings"); break;
				case 2: intent.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.Settings.DisplaySettings"); break;
				case 3: intent.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.Settings.GameServerSettings"); break;
				case 4:
					intent.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.GameSelection.TrajActivity");
					intent.putExtra("com.kb.Carrom3D.NoOpponent", true);
					break;
				case 5:
					intent.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.Help.ShortcutsActivity");
					intent.putExtra("com.kb.Carrom3D.ShortcutsOpaque", false);
					break;
				case 6: intent.setClassName(PACKAGE_NAMESPACE, "com.kb.Carrom3D.Help.HelpActivity"); break;
				default: return;
			}
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Settings.SetLocale(this);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		GameSelection.numGamesPlayed++;
		Settings.UpdatePrefInt(this, "numGamesPlayed", GameSelection.numGamesPlayed);

		IconRow[] rows = {
			new IconRow(R.drawable.pool8, getString(GameSelection.GameNameResId(GameSelection.boardType)), DescribeGame()),
			new IconRow(R.drawable.settings, getString(R.string.Settings_General)),
			new IconRow(R.drawable.settings, getString(R.string.Settings_Display)),
			new IconRow(R.drawable.settings, getString(R.string.Settings_GameServer)),
			new IconRow(R.drawable.settings, getString(R.string.Settings_Phy_CollVec)),
			new IconRow(R.drawable.arrowr, getString(R.string.shortcuts)),
			new IconRow(R.drawable.arrowr, getString(R.string.help)) };

		ListView lv = (ListView) findViewById(R.id.ListView01);
		lv.setAdapter(new GenericRowAdapter(this, rows, null));
		lv.setOnItemClickListener(listItemClick);
	}

	/**
	 * The table shape for pool and snooker, then the opponent: the computer's skill, or the
	 * network player and board.
	 */
	String DescribeGame()
	{
		StringBuilder sb = new StringBuilder();
		if( GameSelection.gameType == GameSelection.GameType.Pool || GameSelection.gameType == GameSelection.GameType.Snooker )
			sb.append(getString(R.string.table_shape)).append(": ").append(GameSelection.tableShape.name()).append("\n");

		sb.append(getString(R.string.opponent)).append(": ");
		switch( GameSelection.opponent )
		{
			case Self: sb.append(getString(R.string.opp_solo)); break;
			case Droid:
				sb.append(getString(R.string.opp_droid)).append(", ")
					.append(getResources().getStringArray(R.array.skillLevel)[Settings.eAPSkillLevel.getSkill()]);
				break;
			default:
				sb.append(getString(R.string.opp_network)).append(", ").append(GameSelection.yourName).append(", ")
					.append(getString(R.string.board)).append(": ").append(GameSelection.privateBoardId);
		}
		return sb.toString();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if( isFinishing() && (GameSelection.opponent == GameSelection.Opponent.Network || GameSelection.opponent == GameSelection.Opponent.Facebook) )
			GameServerClient.AbandonBoard(GameSelection.privateBoardId, GameSelection.yourName);
	}
}
