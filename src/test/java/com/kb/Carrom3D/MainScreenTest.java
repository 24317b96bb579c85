/*
 * Checks what a launch shows first: the licence agreement on the first start, the lite main screen
 * once it is accepted, the refusal on devices without GLES 2.0, and the games-played count on the
 * scores screen. LauncherTestBase sets GLES 2.0 before each test, and a test can lower it before
 * it launches.
 */
package com.kb.Carrom3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.kb.Carrom3D.GameSelection.ActivityMain;
import com.kb.Carrom3D.Help.Eula;
import com.kb.Carrom3D.Settings.GenericRowAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends LauncherTestBase
{
	@Test
	public void firstLaunchAsksForTheLicenceAndDecliningEnds()
	{
		ActivityMain main = launch();
		// A first launch starts Eula for a result.
		assertEquals(Eula.class.getName(), shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName());

		// Declining shows a toast and ends main.
		answer(main, R.id.btnDecline);
		assertEquals(context.getString(R.string.license_not_accepted), ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}

	@Test
	public void acceptedLicenceShowsTheLiteMainScreenAndIsNotAskedAgain()
	{
		ActivityMain main = launchAccepted();
		assertEquals("BALL POOL BILLIARDS", ((android.widget.TextView) main.findViewById(R.id.TextView01)).getText().toString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnGetPro).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btnFB).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.btnRate).getVisibility());
		assertTrue(!main.isFinishing());

		// A second launch starts nothing, because the acceptance was kept.
		main = launch();
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void deviceWithoutGles2IsNotSupported()
	{
		// reqGlEsVersion holds the major version in its high 16 bits, so 0x10000 means GLES 1.0.
		setGlEsVersion(0x10000);
		ActivityMain main = launchAccepted();
		AlertDialog dlg = dialog();
		assertEquals(context.getString(R.string.device_no_support), shadowOf(dlg).getTitle().toString());
		dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void scoresShowTheGamesPlayed()
	{
		// The count is stored before launch, and the scores screen shows it in the second text of
		// row 0.
		context.getSharedPreferences("Carrom3DPreferences", 0).edit().putInt("numGamesPlayed", 3).commit();
		ActivityMain main = launchAccepted();
		main.findViewById(R.id.cash).performClick();
		ScoresActivity scores = next(main);
		GenericRowAdapter.IconRowViewHolder row = (GenericRowAdapter.IconRowViewHolder) list(scores).getChildAt(0).getTag();
		assertEquals("3", row.text02.getText().toString());
	}
}
