/*
 * Checks the game-choice screens and settings enums of the lite build. It covers the game rows for
 * each game type, the table-shape rows, the opponent rows with and without network play, name
 * cleaning on the private-board join screen, and enum-to-array round trips. Activities are built
 * directly with Robolectric, and each choice is read back from GameSelection's static fields,
 * which the screens set when a row is clicked.
 */
package com.kb.Carrom3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.kb.Carrom3D.GameSelection.ActivitySubGame;
import com.kb.Carrom3D.GameSelection.GameSelection;
import com.kb.Carrom3D.GameSelection.GameSelection.BoardType;
import com.kb.Carrom3D.GameSelection.GameSelection.PoolTableShapes;
import com.kb.Carrom3D.GameSelection.JoinNetwork;
import com.kb.Carrom3D.GameSelection.OpponentsActivity;
import com.kb.Carrom3D.GameSelection.TableShape;
import com.kb.Carrom3D.Settings.IconRow;
import com.kb.Carrom3D.Settings.Settings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesTest extends LauncherTestBase
{
	/**
	 * Runs before each test, so every screen is built after a full launch with the licence
	 * accepted.
	 */
	@Before
	public void acceptLicence()
	{
		launchAccepted();
	}

	/** Each lite row picks the board its label names; drills skip the opponent screen. */
	void assertRows(GameSelection.GameType type, BoardType... boards)
	{
		// The static gameType decides which rows ActivitySubGame lists.
		GameSelection.gameType = type;
		Activity games = Robolectric.buildActivity(ActivitySubGame.class).setup().get();
		assertEquals(boards.length, list(games).getCount());
		for( int i = 0; i < boards.length; i++ )
		{
			click(games, i);
			assertEquals(boards[i], GameSelection.boardType);
			// A row's label must be the name that GameNameResId gives for its board.
			assertEquals(context.getString(GameSelection.GameNameResId(boards[i])), ((IconRow) list(games).getItemAtPosition(i)).text);
			Intent next = shadowOf(games).getNextStartedActivity();
			// NoOpponent must be true exactly when AllowNetworkPlay() is false for the board the
			// click just set.
			assertEquals(!GameSelection.AllowNetworkPlay(), next.getBooleanExtra("com.kb.Carrom3D.NoOpponent", false));
		}
	}

	@Test
	public void liteGameRows()
	{
		// Pool lists nine boards in this order, snooker two and carrom two.
		assertRows(GameSelection.GameType.Pool, BoardType.Pool8Ball, BoardType.Pool9Ball, BoardType.Pool7Ball, BoardType.RotationPool,
				BoardType.CaromBilliards, BoardType.CaromBilliardsOneCushion, BoardType.Billiard4Ball, BoardType.PoolDrill2, BoardType.PoolDrill);
		assertRows(GameSelection.GameType.Snooker, BoardType.Snooker, BoardType.SnookerDrill2);
		assertRows(GameSelection.GameType.Carrom, BoardType.SquareCarrom, BoardType.HexCarrom);
	}

	/**
	 * boardType is set first because TableShape lists shapes for the current board, and the option
	 * extra names the table family.
	 */
	Activity tableShapes(BoardType board, String option)
	{
		GameSelection.boardType = board;
		Intent intent = new Intent().putExtra("com.kb.Carrom3D.TableShapeOption", option);
		return Robolectric.buildActivity(TableShape.class, intent).setup().get();
	}

	@Test
	public void liteTableShapes()
	{
		assertEquals(3, list(tableShapes(BoardType.Pool8Ball, "Pool")).getCount());
		assertEquals(3, list(tableShapes(BoardType.Snooker, "Snooker")).getCount());
		Activity shapes = tableShapes(BoardType.Pool9Ball, "Pool");
		// Pool9Ball has four shapes. Row i picks the i-th PoolTableShapes constant in declaration
		// order.
		assertEquals(4, list(shapes).getCount());
		PoolTableShapes[] expected = PoolTableShapes.values();
		for( int i = 0; i < expected.length; i++ )
		{
			click(shapes, i);
			assertEquals(expected[i], GameSelection.tableShape);
		}
	}

	@Test
	public void opponentRowsWithAndWithoutNetworkPlay()
	{
		// With no extras Pool8Ball gets 5 rows, and row 2 picks Network and starts JoinNetwork.
		GameSelection.boardType = BoardType.Pool8Ball;
		Activity opponents = Robolectric.buildActivity(OpponentsActivity.class).setup().get();
		assertEquals(5, list(opponents).getCount());
		click(opponents, 2);
		assertEquals(GameSelection.Opponent.Network, GameSelection.opponent);
		assertEquals(JoinNetwork.class.getName(), shadowOf(opponents).getNextStartedActivity().getComponent().getClassName());

		GameSelection.boardType = BoardType.PoolDrill;
		// With SoloOnly a drill gets 4 rows: row 1 is disabled, row 2 opens the aim-line dialog
		// and row 3 flips resumeLastSession.
		Intent soloOnly = new Intent().putExtra("com.kb.Carrom3D.SoloOnly", true);
		opponents = Robolectric.buildActivity(OpponentsActivity.class, soloOnly).setup().get();
		assertEquals(4, list(opponents).getCount());
		assertFalse(list(opponents).getAdapter().isEnabled(1));
		click(opponents, 2);
		assertEquals(context.getString(R.string.Settings_Phy_CollVec), shadowOf(dialog()).getTitle().toString());
		dialog().dismiss();
		boolean resume = Settings.resumeLastSession;
		click(opponents, 3);
		assertEquals(!resume, Settings.resumeLastSession);

		// With slender false, row 2 starts FBActivity instead, and row 3 opens a dialog rather
		// than an activity. Once that dialog is dismissed, the row text begins "Aim lines:".
		Settings.slender = false;
		opponents = Robolectric.buildActivity(OpponentsActivity.class).setup().get();
		assertEquals(5, list(opponents).getCount());
		click(opponents, 2);
		assertTrue(shadowOf(opponents).getNextStartedActivity().getComponent().getClassName().endsWith("FBActivity"));
		click(opponents, 3);
		assertEquals(null, shadowOf(opponents).getNextStartedActivity());
		dialog().dismiss();
		idle();
		assertTrue(((TextView) list(opponents).getChildAt(3).findViewById(R.id.rowText)).getText().toString().startsWith("Aim lines:"));
	}

	/**
	 * Fills both fields, taps private join and returns the values the screen stored, as
	 * "name|board".
	 */
	String joinAs(String name, String board)
	{
		JoinNetwork join = Robolectric.buildActivity(JoinNetwork.class).setup().get();
		((EditText) join.findViewById(R.id.txtPlayerName)).setText(name);
		((EditText) join.findViewById(R.id.txtBoardName)).setText(board);
		join.findViewById(R.id.btnJoinPvt).performClick();
		return GameSelection.yourName + "|" + GameSelection.privateBoardId;
	}

	@Test
	public void networkNamesAreSanitized()
	{
		// The chat terms are marked accepted beforehand, so each join goes straight through.
		context.getSharedPreferences("Carrom3DNetworkPrefs", 0).edit().putBoolean("ChatTermsAccepted", true).commit();
		// "a\nb#c;/=d" becomes "a b-cd": the newline turns into a space, '#' into '-', and ';',
		// '/' and '=' are dropped.
		assertEquals("a b-cd|x", joinAs("a\nb#c;/=d", "x"));
		// Names are trimmed and cut to 12 characters, and board names to 20.
		assertEquals("abcdefghijkl|12345678901234567890", joinAs(" abcdefghijklmnop ", "12345678901234567890XYZ"));
		// "yOU" is stored as "_You_".
		assertEquals("_You_|b", joinAs("yOU", "b"));
		assertTrue(GameSelection.joinPvt);
	}

	@Test
	public void settingsEnumsMapToTheirArrays()
	{
		String[] skill = context.getResources().getStringArray(R.array.skillLevel);
		for( Settings.APSkill s : Settings.APSkill.values() )
			assertEquals(s, Settings.APSkill.fromSkill(s.getSkill()));
		assertEquals("Flawless|Rookie", skill[Settings.APSkill.AP_FLAWLESS.getSkill()] + "|" + skill[Settings.APSkill.AP_ROOKIE.getSkill()]);
		for( Settings.CollisionVector v : Settings.CollisionVector.values() )
			assertEquals(v, Settings.CollisionVector.fromVec(Settings.CollisionVector.getFriendlyNameId(v)));
		// Array lengths match the number of constants, so indexing an array by an enum's code
		// stays in range.
		assertEquals(Settings.CollisionVector.values().length, context.getResources().getStringArray(R.array.collVector).length);
		assertEquals(Settings.OnlineChat.values().length, context.getResources().getStringArray(R.array.chat).length);
		assertEquals(Settings.Scenery.values().length, context.getResources().getStringArray(R.array.scenery).length);
		assertEquals(Settings.MeshComplexity.High, Settings.MeshComplexity.fromMeshComplexity(Settings.MeshComplexity.High.getMeshComplexity()));
		assertEquals(Settings.GamePieceRenderQuality.Low, Settings.GamePieceRenderQuality.fromGamePieceRenderQuality(0));
		assertEquals(Settings.ShootOptions.ReleaseToShoot, Settings.ShootOptions.fromOption(Settings.ShootOptions.ReleaseToShoot.getOption()));
		assertEquals(Settings.UIControlsSize.Large, Settings.UIControlsSize.fromUIControlsSize(Settings.UIControlsSize.Large.getUIControlsSize()));
	}
}
