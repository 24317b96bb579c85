package com.kb.Carrom3D;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.kb.Carrom3D.GameSelection.ActivityMain;
import com.kb.Carrom3D.GameSelection.GameSelection;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs the app as the launcher starts it, on a GLES 2.0 device, and follows the screens it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LauncherTestBase
{
	protected Context context;
	protected ActivityController<ActivityMain> mainController;
	/** The controller of the activity that next built last. */
	protected ActivityController<? extends Activity> nextController;

	@Before
	public void setUpDevice()
	{
		context = RuntimeEnvironment.getApplication();
		setGlEsVersion(0x20000);
		GameSelection.opponent = GameSelection.Opponent.Self;
	}

	protected void setGlEsVersion(int version)
	{
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = version;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
	}

	/** Starts ActivityMain from the launcher intent; the licence agreement it opens is left open. */
	protected ActivityMain launch()
	{
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		mainController = Robolectric.buildActivity(ActivityMain.class, intent).setup();
		return mainController.get();
	}

	/** Starts ActivityMain and taps Accept on the licence agreement that it opens, if it does. */
	protected ActivityMain launchAccepted()
	{
		ActivityMain main = launch();
		if( shadowOf(main).peekNextStartedActivity() != null )
			answer(main, R.id.btnAccept);
		return main;
	}

	/** Opens the screen that from started for result, taps the button, and hands the answer back. */
	protected Activity answer(Activity from, int buttonId)
	{
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		Activity terms = next(from);
		terms.findViewById(buttonId).performClick();
		shadowOf(from).receiveResult(intent, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
		idle();
		return terms;
	}

	/** Builds and shows the activity that from started last. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(Activity from)
	{
		Intent intent = shadowOf(from).getNextStartedActivity();
		try
		{
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
			nextController = controller;
			return controller.get();
		}
		catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Hands the intent that from sent back to ActivityMain (CLEAR_TOP) and opens the game it starts. */
	protected <T extends Activity> T backToMain(Activity from)
	{
		mainController.newIntent(shadowOf(from).getNextStartedActivity());
		return next(mainController.get());
	}

	/** Has ActivityMain start the game, as the pickers do, and opens the game screen. */
	protected Carrom3DActivity startGame(ActivityMain main)
	{
		mainController.newIntent(new Intent().putExtra("com.kb.Carrom3D.popAllAndStartGame", true));
		return next(main);
	}

	protected void click(Activity activity, int position)
	{
		ListView lv = (ListView) activity.findViewById(R.id.ListView01);
		if( position > lv.getLastVisiblePosition() )
		{
			lv.setSelection(position);
			lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
			lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
		}
		View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
		lv.performItemClick(row, position, position);
		idle();
	}

	protected static ListView list(Activity activity)
	{
		return (ListView) activity.findViewById(R.id.ListView01);
	}

	protected static AlertDialog dialog()
	{
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}
}
