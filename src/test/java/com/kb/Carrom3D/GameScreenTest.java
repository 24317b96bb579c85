/*
 * Robolectric tests for the in-game list and the main screen's buttons. Each game-screen row opens
 * its settings, aim-line, shortcuts or help screen, and leaving a network game reports the
 * abandoned board to a GameServerStandIn. The rate button appears after five games, and settings
 * rows flip the static Settings fields they show. row and summary use LauncherTestBase helpers to
 * open a row's screen and to read a row's second line through its IconRowViewHolder.
 */
package com.kb.Carrom3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.kb.Carrom3D.GameSelection.ActivityMain;
import com.kb.Carrom3D.GameSelection.GameSelection;
import com.kb.Carrom3D.GameSelection.OpponentsActivity;
import com.kb.Carrom3D.GameSelection.TrajActivity;
import com.kb.Carrom3D.GameServer.GameServerClient;
import com.kb.Carrom3D.GameServer.GameServerStandIn;
import com.kb.Carrom3D.Help.HelpActivity;
import com.kb.Carrom3D.Help.ShortcutsActivity;
import com.kb.Carrom3D.Settings.DisplaySettings;
import com.kb.Carrom3D.Settings.GameServerSettings;
import com.kb.Carrom3D.Settings.GeneralSettings;
import com.kb.Carrom3D.Settings.GenericRowAdapter;
import com.kb.Carrom3D.Settings.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameScreenTest extends LauncherTestBase
{
	Activity row(Activity game, int position)
	{
		click(game, position);
		return next(game);
	}

	static String summary(Activity activity, int position)
	{
		return ((GenericRowAdapter.IconRowViewHolder) list(activity).getChildAt(position).getTag()).text02.getText().toString();
	}

	@Test
	public void gameScreenOpensTheInGameScreens()
	{
		Carrom3DActivity game = startGame(launchAccepted());
		assertTrue(row(game, 1) instanceof GeneralSettings);
		assertTrue(row(game, 2) instanceof DisplaySettings);
		assertTrue(row(game, 3) instanceof GameServerSettings);
		// Row 4 opens the aim-line screen with the NoOpponent extra set, which later sends it back
		// to the main screen instead of the opponents list.
		assertTrue(row(game, 4).getIntent().getBooleanExtra("com.kb.Carrom3D.NoOpponent", false));
		ShortcutsActivity shortcuts = (ShortcutsActivity) row(game, 5);
		// Translucent black, with alpha 0xC0 of 0xFF; opaqueShortcuts covers the opaque image
		// background.
		assertEquals(0xC0000000, ((ColorDrawable) shortcuts.findViewById(R.id.svShortcuts).getBackground()).getColor());
		assertTrue(row(game, 6) instanceof HelpActivity);
	}

	@Test
	public void leavingANetworkGameAbandonsItsBoard() throws Exception
	{
		GameServerStandIn server = new GameServerStandIn(0);
		try
		{
			// serviceUri is static, so pointing it at the server's port sends the client's POSTs
			// there for this test.
			GameServerClient.serviceUri = "http://localhost:" + server.port();
			GameSelection.opponent = GameSelection.Opponent.Network;
			GameSelection.privateBoardId = "club";
			GameSelection.yourName = "ann";
			Carrom3DActivity game = startGame(launchAccepted());
			game.finish();
			// Moving the finished game through pause, stop and destroy lets its teardown send the
			// abandon call.
			nextController.pause().stop().destroy();
			// AbandonBoard posts from a background task, so the test polls up to 100 times at 50
			// ms, about five seconds, before asserting.
			for( int i = 0; i < 100 && server.abandoned.isEmpty(); i++ )
				Thread.sleep(50);
			// One entry, made of the private board id and the player name from the statics set
			// above.
			assertEquals("[club/ann]", server.abandoned.toString());
		}
		finally
		{
			server.stop();
		}
	}

	@Test
	public void rateAfterFiveGames()
	{
		ActivityMain main = launchAccepted();
		for( int i = 0; i < 5; i++ )
			startGame(main);
		// Launching again lets the new main screen read the count of five games and show the rate
		// button.
		main = launchAccepted();
		View rate = main.findViewById(R.id.btnRate);
		assertEquals(View.VISIBLE, rate.getVisibility());
		rate.performClick();
		idle();
		dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("market://details?id=" + context.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
		// Confirming stores ratingAdded and hides the button on the same screen.
		assertTrue(context.getSharedPreferences("Carrom3DPreferences", 0).getBoolean("ratingAdded", false));
		assertEquals(View.GONE, rate.getVisibility());
	}

	@Test
	public void getProShowsTheLiteDialog()
	{
		ActivityMain main = launchAccepted();
		main.findViewById(R.id.btnGetPro).performClick();
		idle();
		android.app.AlertDialog dlg = dialog();
		assertEquals(context.getString(R.string.lite_ver), shadowOf(dlg).getTitle().toString());
		assertTrue(shadowOf(dlg).getMessage().toString().endsWith("games. " + context.getString(R.string.pro_not_avail)));
		assertEquals(context.getString(R.string.purchase), dlg.getButton(android.app.AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals(context.getString(R.string.cancel), dlg.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void generalDisplayAndGameServerSettings()
	{
		Carrom3DActivity game = startGame(launchAccepted());
		Activity general = row(game, 1);
		click(general, 0);
		// Item 3 is the fourth APSkill, AP_ROOKIE, which the row's summary shows as "Rookie".
		shadowOf(dialog()).clickOnItem(3);
		dialog().dismiss();
		idle();
		assertEquals(Settings.APSkill.AP_ROOKIE, Settings.eAPSkillLevel);
		assertEquals("Rookie", summary(general, 0));
		boolean sounds = Settings.enableSounds;
		// Row 6 of the general screen and row 0 of the display screen are single-click toggles of
		// enableSounds and showShadows.
		click(general, 6);
		assertEquals(!sounds, Settings.enableSounds);

		boolean shadows = Settings.showShadows;
		click(row(game, 2), 0);
		assertEquals(!shadows, Settings.showShadows);

		Activity server = row(game, 3);
		boolean poll = Settings.pollOnlinePlayers;
		click(server, 0);
		assertEquals(!poll, Settings.pollOnlinePlayers);
		click(server, 1);
		// Item 1 is OnlineChat.Disabled, the enum's second ordinal.
		shadowOf(dialog()).clickOnItem(1);
		dialog().dismiss();
		idle();
		assertEquals(Settings.OnlineChat.Disabled, Settings.eOnlineChat);
		assertEquals("Disabled", summary(server, 1));
	}

	@Test
	public void aimLinesScreenStoresTheVectorAndGoesOn()
	{
		Activity traj = row(startGame(launchAccepted()), 4);
		// Position 3 is ObjLong, ordinal 3. Opened from the game screen with NoOpponent, the
		// aim-line screen then returns to the main screen.
		click(traj, 3);
		assertEquals(Settings.CollisionVector.ObjLong.getVec(), context.getSharedPreferences("Carrom3DPreferences", 0).getInt("ShowTrajectory", -1));
		assertEquals(ActivityMain.class.getName(), shadowOf(traj).getNextStartedActivity().getComponent().getClassName());

		// Built without that extra, the same screen stores the choice and then goes on to the
		// opponents list.
		traj = Robolectric.buildActivity(TrajActivity.class).setup().get();
		click(traj, 0);
		assertEquals(Settings.CollisionVector.CueShort, Settings.eCollisionVector);
		assertEquals(OpponentsActivity.class.getName(), shadowOf(traj).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void opaqueShortcuts()
	{
		launchAccepted();
		// With ShortcutsOpaque set, the shortcuts get the bkgnd1 drawable instead of the
		// translucent colour.
		Intent intent = new Intent().putExtra("com.kb.Carrom3D.ShortcutsOpaque", true);
		Activity shortcuts = Robolectric.buildActivity(ShortcutsActivity.class, intent).setup().get();
		assertEquals(R.drawable.bkgnd1, shadowOf(shortcuts.findViewById(R.id.svShortcuts).getBackground()).getCreatedFromResId());
	}
}
