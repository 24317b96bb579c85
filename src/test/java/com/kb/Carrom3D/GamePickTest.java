/*
 * Robolectric tests that walk the main screen's panels through the game, table, opponent and skill
 * lists and check the summary shown afterwards, along with the network join screen and its
 * chat-terms gate. open, pick and gameText chain helpers inherited from LauncherTestBase: a click
 * followed by the activity it started, and the first list row's two lines read from its view
 * holder.
 */
package com.kb.Carrom3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.EditText;

import com.kb.Carrom3D.GameSelection.ActivityMain;
import com.kb.Carrom3D.GameSelection.GameSelection;
import com.kb.Carrom3D.GameSelection.JoinNetwork;
import com.kb.Carrom3D.GameSelection.OpponentsActivity;
import com.kb.Carrom3D.Settings.GenericRowAdapter;
import com.kb.Carrom3D.Settings.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GamePickTest extends LauncherTestBase
{
	static String gameText(Activity game)
	{
		// Row 0 of the main list carries the summary; the text and the second line are joined by a
		// newline, so each expected string starts with the game name on its own line.
		GenericRowAdapter.IconRowViewHolder row = (GenericRowAdapter.IconRowViewHolder) list(game).getChildAt(0).getTag();
		return row.text.getText() + "\n" + row.text02.getText();
	}

	Activity open(int panelId)
	{
		ActivityMain main = launchAccepted();
		main.findViewById(panelId).performClick();
		return next(main);
	}

	Activity pick(Activity from, int position)
	{
		click(from, position);
		return next(from);
	}

	@Test
	public void poolEightBallSolo()
	{
		Activity games = open(R.id.pool);
		// Nine pool boards are listed; position 8 is the drill used in drillSkipsTheOpponent.
		assertEquals(9, list(games).getCount());
		Activity shapes = pick(games, 0);
		// Three table shapes are offered for 8-ball, and position 0 in the opponents list is solo
		// play.
		assertEquals(3, list(shapes).getCount());
		Activity opponents = pick(shapes, 0);
		click(opponents, 0);
		String text = gameText(backToMain(opponents));
		assertEquals("8-Ball\nTable: Regular\nOpponent: Solo", text);
	}

	@Test
	public void snookerCarromAndCrokinole()
	{
		assertEquals(2, list(open(R.id.snooker)).getCount());
		Activity carrom = open(R.id.carrom);
		assertEquals(2, list(carrom).getCount());
		// Hex carrom at position 1 skips the table shape and opens the opponents list directly, as
		// the crokinole panel does below.
		assertTrue(pick(carrom, 1) instanceof OpponentsActivity);
		assertEquals(GameSelection.BoardType.HexCarrom, GameSelection.boardType);
		assertTrue(open(R.id.crokinole) instanceof OpponentsActivity);
		assertEquals(GameSelection.BoardType.Crokinole, GameSelection.boardType);
	}

	@Test
	public void drillSkipsTheOpponent()
	{
		// Set to Droid first, so the expected "Opponent: Solo" shows that choosing a drill
		// replaces the stored opponent.
		GameSelection.opponent = GameSelection.Opponent.Droid;
		Activity shapes = pick(open(R.id.pool), 8);
		String text = gameText(backToMainAfterClick(shapes, 1));
		assertEquals("Pool Drill\nTable: Regular8\nOpponent: Solo", text);
	}

	Activity backToMainAfterClick(Activity from, int position)
	{
		click(from, position);
		// After a drill's table is picked, the next screen is the main one rather than the
		// opponents list.
		assertEquals(ActivityMain.class.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
		return backToMain(from);
	}

	@Test
	public void againstTheComputer()
	{
		// Table position 2 leads to the opponents list, where position 1 opens a skill list with
		// one row per APSkill constant; position 3 there is AP_ROOKIE.
		Activity opponents = pick(pick(open(R.id.pool), 0), 2);
		Activity skills = pick(opponents, 1);
		assertEquals(4, list(skills).getCount());
		String text = gameText(backToMainAfterClick(skills, 3));
		assertEquals(Settings.APSkill.AP_ROOKIE, Settings.eAPSkillLevel);
		assertTrue(text, text.endsWith("Opponent: Against the computer, Rookie"));
	}

	Activity openJoinNetwork()
	{
		Activity opponents = pick(pick(open(R.id.pool), 0), 0);
		click(opponents, 2);
		return next(opponents);
	}

	@Test
	public void networkJoinNeedsTheChatTerms()
	{
		JoinNetwork join = (JoinNetwork) openJoinNetwork();
		// Declining the chat terms shown over the join screen finishes it with a toast. Accepting
		// keeps it open and stores the flag in "Carrom3DNetworkPrefs", as
		// ChatTerms.StoreAcceptance does.
		answer(join, R.id.btnDecline);
		assertEquals(context.getString(R.string.must_accept_chat_terms), ShadowToast.getTextOfLatestToast());
		assertTrue(join.isFinishing());

		join = (JoinNetwork) openJoinNetwork();
		answer(join, R.id.btnAccept);
		assertFalse(join.isFinishing());
		assertTrue(context.getSharedPreferences("Carrom3DNetworkPrefs", 0).getBoolean("ChatTermsAccepted", false));
	}

	@Test
	public void networkJoin()
	{
		// Stored up front so the join screen opens without asking for the chat terms.
		context.getSharedPreferences("Carrom3DNetworkPrefs", 0).edit().putBoolean("ChatTermsAccepted", true).commit();
		JoinNetwork join = (JoinNetwork) openJoinNetwork();
		SharedPreferences prefs = context.getSharedPreferences("Carrom3DNetworkPrefs", 0);
		assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
				join.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);

		// Joining with an empty name only prompts for one and stores nothing.
		join.findViewById(R.id.btnJoinPub).performClick();
		idle();
		assertEquals(context.getString(R.string.choose_screen_name), shadowOf(dialog()).getTitle().toString());
		assertFalse(prefs.contains("yourName"));

		((EditText) join.findViewById(R.id.txtPlayerName)).setText("a<b>:c&d");
		// Private join stays disabled while the board name is empty. Once a board name is set, the
		// stored name has <, > and : dropped and & turned into -.
		assertFalse(join.findViewById(R.id.btnJoinPvt).isEnabled());
		join.findViewById(R.id.btnJoinPvt).performClick();
		assertFalse(prefs.contains("yourName"));

		((EditText) join.findViewById(R.id.txtBoardName)).setText("club");
		join.findViewById(R.id.btnJoinPvt).performClick();
		assertEquals("abc-d", prefs.getString("yourName", null));
		assertEquals("club", prefs.getString("privateBoardId", null));
		String text = gameText(backToMain(join));
		assertTrue(text, text.endsWith("Opponent: Network, abc-d, Board: club"));

		join = (JoinNetwork) openJoinNetwork();
		((EditText) join.findViewById(R.id.txtPlayerName)).setText("You");
		join.findViewById(R.id.btnJoinPub).performClick();
		// A public join stores the name wrapped in underscores and leaves joinPvt false.
		assertEquals("_You_", prefs.getString("yourName", null));
		assertFalse(GameSelection.joinPvt);
	}

	@Test
	public void aimLinesAndResume()
	{
		OpponentsActivity opponents = (OpponentsActivity) pick(pick(open(R.id.pool), 0), 0);
		click(opponents, 3);
		// Dialog item 0 is CueShort, the first CollisionVector; the row label then shows it with
		// two spaces after the colon.
		shadowOf(dialog()).clickOnItem(0);
		idle();
		assertEquals(Settings.CollisionVector.CueShort.getVec(), context.getSharedPreferences("Carrom3DPreferences", 0).getInt("ShowTrajectory", -1));
		GenericRowAdapter.IconRowViewHolder aim = (GenericRowAdapter.IconRowViewHolder) list(opponents).getChildAt(3).getTag();
		assertEquals("Aim lines:  Cue ball, short", aim.text.getText().toString());

		boolean resume = Settings.resumeLastSession;
		// Position 4 is the resume check row; one click flips the static, the saved preference and
		// the checkbox together.
		click(opponents, 4);
		assertEquals(!resume, Settings.resumeLastSession);
		assertEquals(!resume, context.getSharedPreferences("Carrom3DPreferences", 0).getBoolean("resumeLastSession", resume));
		assertEquals(!resume, ((GenericRowAdapter.ChkRowViewHolder) list(opponents).getChildAt(4).getTag()).checkBox.isChecked());
	}
}
