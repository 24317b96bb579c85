/*
 * Drives the help list, the web help pages, the about screen and saved settings through
 * LauncherTestBase's helpers. Each test launches and accepts the licence, clicks list rows with
 * click, builds the started activity with next, and checks its intent, views or the HTML loaded
 * into its WebView. Settings fields are static, so webViewPageChoice puts isGoogleTV back to false
 * in a finally block, and later tests see it false.
 */
package com.kb.Carrom3D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.kb.Carrom3D.GameSelection.ActivityMain;
import com.kb.Carrom3D.Help.About;
import com.kb.Carrom3D.Help.ChatTerms;
import com.kb.Carrom3D.Help.Eula;
import com.kb.Carrom3D.Help.HelpActivity;
import com.kb.Carrom3D.Help.WebViewActivity;
import com.kb.Carrom3D.Settings.Settings;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpTest extends LauncherTestBase
{
	/**
	 * Reads the HTML last passed to loadDataWithBaseURL on the WebView01 view, so it only works
	 * once the activity has loaded its page that way.
	 */
	static String page(Activity webViewActivity)
	{
		return shadowOf((WebView) webViewActivity.findViewById(R.id.WebView01)).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Clicks a help row and builds the activity that the click started, so the row at that
	 * position must start one.
	 */
	Activity row(Activity help, int position)
	{
		click(help, position);
		return next(help);
	}

	@Test
	public void helpPagesTermsLanguageAndPurchase()
	{
		ActivityMain main = launchAccepted();
		main.findViewById(R.id.help).performClick();
		// Help is started for a result. Its intent is kept so that result code 8 can be handed
		// back to main at the end.
		Intent helpIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
		HelpActivity help = next(main);
		// From the main screen the list has 11 rows, with the language row at position 0. From the
		// game screen it has 10, so each later row sits one lower there (Eula is 8 here, 7 there).
		assertEquals(11, list(help).getCount());

		assertTrue(page(row(help, 1)).contains("General help"));
		// Opened from help, neither the licence nor the chat terms shows its llButtons bar of
		// answer buttons.
		Activity eula = row(help, 8);
		assertTrue(eula instanceof Eula && !(eula instanceof ChatTerms));
		assertEquals(View.GONE, eula.findViewById(R.id.llButtons).getVisibility());
		Activity terms = row(help, 9);
		assertTrue(terms instanceof ChatTerms);
		assertEquals(View.GONE, terms.findViewById(R.id.llButtons).getVisibility());

		// The last row opens the lite_ver dialog and starts no activity.
		click(help, 10);
		assertEquals(context.getString(R.string.lite_ver), shadowOf(dialog()).getTitle().toString());
		assertEquals(null, shadowOf(help).getNextStartedActivity());

		// Picking item 2 in the language dialog saves "fr" and ends help with code 8. On that
		// result main finishes and starts again, so the new ActivityMain has French resources.
		click(help, 0);
		shadowOf(dialog()).clickOnItem(2);
		assertEquals("fr", Settings.GetSavedLocale(help));
		assertEquals(8, shadowOf(help).getResultCode());
		shadowOf(main).receiveResult(helpIntent, 8, null);
		assertTrue(main.isFinishing());
		ActivityMain restarted = next(main);
		assertEquals("fr", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
	}

	@Test
	public void helpPositionsWithoutTheLanguageRow()
	{
		// Help opened through row 6 of the game screen's list.
		HelpActivity help = (HelpActivity) row(startGame(launchAccepted()), 6);
		assertEquals(10, list(help).getCount());
		assertEquals(0, row(help, 0).getIntent().getIntExtra("helpidx", -1));
		assertEquals(6, row(help, 6).getIntent().getIntExtra("helpidx", -1));
		assertTrue(row(help, 7) instanceof Eula);
		assertTrue(row(help, 8) instanceof ChatTerms);
		click(help, 9);
		assertEquals(context.getString(R.string.lite_ver), shadowOf(dialog()).getTitle().toString());
	}

	/**
	 * Builds WebViewActivity directly with a helpidx extra, without going through the help list.
	 */
	static Activity webPage(int helpidx)
	{
		return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("helpidx", helpidx)).setup().get();
	}

	@Test
	public void webViewPageChoice()
	{
		launchAccepted();
		assertTrue(page(webPage(3)).contains("How to play carrom"));
		assertTrue(page(webPage(9)).contains("General help"));
		// Page 6 is chosen by the static Settings.isGoogleTV flag: touch controls when it is
		// false, key controls when it is true.
		Settings.isGoogleTV = false;
		assertTrue(page(webPage(6)).contains("Touch controls"));
		Settings.isGoogleTV = true;
		try
		{
			assertTrue(page(webPage(6)).contains("Space shoots"));
		}
		finally
		{
			Settings.isGoogleTV = false;
		}
	}

	@Test
	public void aboutLikeAndShare()
	{
		ActivityMain main = launchAccepted();
		main.findViewById(R.id.about).performClick();
		About about = next(main);
		String text = ((TextView) about.findViewById(R.id.TextView04)).getText().toString();
		assertTrue(text, text.startsWith("Copyright") && text.endsWith(context.getString(R.string.about_text)));
		assertTrue(((TextView) about.findViewById(R.id.TextView05)).getText().toString().contains("@"));
		assertTrue(((TextView) about.findViewById(R.id.credits)).getText().toString().contains("Credits"));

		// idle runs the posted work so the dialog shows, and then so the browser intent from its
		// positive button is started.
		about.findViewById(R.id.btnFB).performClick();
		idle();
		dialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent browser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith("http"));

		about.findViewById(R.id.btnShare).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped in the chooser as EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ball Pool Billiards"));
	}

	@Test
	public void settingsAndLanguageComeBackOnTheNextLaunch()
	{
		launchAccepted();
		// Values are written to preferences, then the in-memory fields are set to different
		// values. The second launch passes only if it reads the preferences again.
		Settings.UpdatePrefInt(context, "ShowTrajectory", Settings.CollisionVector.CueObjShort.getVec());
		Settings.UpdatePrefBoolean(context, "resumeLastSession", true);
		Settings.ChangeLanguage(context, "pt_br");
		Settings.eCollisionVector = Settings.CollisionVector.None;
		Settings.resumeLastSession = false;

		ActivityMain main = launchAccepted();
		assertEquals(Settings.CollisionVector.CueObjShort, Settings.eCollisionVector);
		assertEquals(Settings.CollisionVector.CueObjShort, Settings.eCurrentCollisionVector);
		assertTrue(Settings.resumeLastSession);
		// "pt_br" is applied as language pt with region BR.
		assertEquals(new Locale("pt", "BR"), main.getResources().getConfiguration().getLocales().get(0));

		// "default" falls back to the device locale's language.
		Settings.ChangeLanguage(context, "default");
		assertEquals(Locale.getDefault().getLanguage(), main.getResources().getConfiguration().getLocales().get(0).getLanguage());
	}
}
