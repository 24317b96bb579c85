/*
 * Holds the app-wide options as static fields that screens read directly, with helpers that write
 * a single value to the preferences file and restore the aim-line vector and the resume flag.
 * Initialize records the TV feature and starts the licence screen when no acceptance is stored.
 * SetLocale runs in a screen's onCreate before its layout is inflated. Enum choices are stored as
 * ordinals, so reordering constants changes what the saved numbers mean.
 */
package com.kb.Carrom3D.Settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Settings shared by every screen. Values the user keeps are written to the preferences file
 * "Carrom3DPreferences"; each enum maps to and from the index of its string array.
 */
public class Settings
{
	public enum APSkill
	{
		AP_FLAWLESS, AP_VETERAN, AP_GRADUATE, AP_ROOKIE;

		public int getSkill() { return ordinal(); }
		/**
		 * The index is the ordinal, so 3 gives AP_ROOKIE; anything outside 0 to 3 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static APSkill fromSkill(int idx) { return values()[idx]; }
	}

	public enum CollisionVector
	{
		CueShort, CueLong, ObjShort, ObjLong, CueObjShort, None;

		public int getVec() { return ordinal(); }
		/**
		 * Reads back the number stored under "ShowTrajectory": 0 is CueShort and 3 is ObjLong; a
		 * number outside 0 to 5 throws.
		 */
		public static CollisionVector fromVec(int idx) { return values()[idx]; }
		public static int getFriendlyNameId(CollisionVector vec) { return vec.ordinal(); }
	}

	public enum OnlineChat
	{
		Enabled, Disabled;

		public int getOnlineChat() { return ordinal(); }
		public static OnlineChat fromOnlineChat(int idx) { return values()[idx]; }
	}

	public enum Scenery
	{
		GameRoom, Plain;

		public int getScenery() { return ordinal(); }
		public static Scenery fromScenery(int idx) { return values()[idx]; }
	}

	public enum MeshComplexity
	{
		Low, Medium, High;

		public int getMeshComplexity() { return ordinal(); }
		public static MeshComplexity fromMeshComplexity(int idx) { return values()[idx]; }
	}

	public enum GamePieceRenderQuality
	{
		Low, Medium, High;

		public int getGamePieceRenderQuality() { return ordinal(); }
		public static GamePieceRenderQuality fromGamePieceRenderQuality(int idx) { return values()[idx]; }
	}

	public enum ShootOptions
	{
		ShootButton, ReleaseToShoot;

		public int getOption() { return ordinal(); }
		public static ShootOptions fromOption(int idx) { return values()[idx]; }
	}

	public enum UIControlsSize
	{
		Small, Medium, Large;

		public int getUIControlsSize() { return ordinal(); }
		public static UIControlsSize fromUIControlsSize(int idx) { return values()[idx]; }
	}

	static final String PREFS = "Carrom3DPreferences";

	// only the full version is not slender; ActivityMain sets it from the package name
	public static boolean slender = true;
	public static boolean isGoogleTV = false;
	public static String versionName = "";
	public static boolean resumeLastSession = false;
	public static boolean settingsModified = false;
	public static boolean notifyChatAvailability = false;
	public static boolean pollOnlinePlayers = true;

	// display
	public static boolean showShadows = true;
	public static boolean showPocketNets = true;
	public static boolean showScenery = true;
	public static boolean showPedestal = true;
	public static boolean hideOffBoardGamePieces = false;
	public static boolean hidePrompts = false;
	public static boolean trainingCueBall = false;
	public static boolean showZoomButton = true;
	public static boolean showMenuButton = true;
	public static boolean showExtrasButton = true;
	public static boolean showFBButton = false;
	public static boolean showCueContactImage = true;

	// general
	public static boolean enableSounds = true;
	public static boolean enablePanMode = false;
	public static boolean useVBOs = true;
	public static boolean preventSleep = true;
	public static boolean useGlFinish = false;
	public static boolean trueColorRendering = false;
	public static boolean resetFreeViewCamera = true;
	public static boolean enableScorePanelHiding = false;
	public static boolean enableCueMultiTouch = false;

	public static APSkill eAPSkillLevel = APSkill.AP_VETERAN;
	public static CollisionVector eCollisionVector = CollisionVector.ObjShort;
	/**
	 * The vector in current use; RestoreUserSettings resets it to the saved eCollisionVector.
	 */
	public static CollisionVector eCurrentCollisionVector = CollisionVector.ObjShort;
	public static OnlineChat eOnlineChat = OnlineChat.Enabled;
	public static Scenery eScenery = Scenery.GameRoom;
	public static MeshComplexity eMeshComplexity = MeshComplexity.Medium;
	public static GamePieceRenderQuality eGamePieceRenderQuality = GamePieceRenderQuality.Medium;
	public static ShootOptions eShootOption = ShootOptions.ShootButton;
	public static UIControlsSize eUIControlsSize = UIControlsSize.Medium;

	/**
	 * Detects Google TV and, until the licence agreement is accepted, opens it for result 301.
	 */
	public static void Initialize(Activity activity)
	{
		// The result only sets isGoogleTV; the licence check below runs either way.
		isGoogleTV = activity.getPackageManager().hasSystemFeature("com.google.android.tv");

		// Mode 0 is MODE_PRIVATE. A missing "EulaAccepted" reads as false, and Eula's Accept
		// button writes it as true through UpdatePrefBoolean.
		if( !activity.getSharedPreferences(PREFS, 0).getBoolean("EulaAccepted", false) )
		{
			Intent intent = new Intent();
			intent.setClassName("com.messenger.ballz.ball.sport.play.pool.billiards.zhuoqiu3", "com.kb.Carrom3D.Help.Eula");
			// 301: license check
			activity.startActivityForResult(intent, 301);
		}
	}

	public static void RestoreUserSettings(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
		// With nothing saved this falls back to ObjShort's ordinal 2; a stored value goes straight
		// to fromVec as an index.
		eCollisionVector = CollisionVector.fromVec(prefs.getInt("ShowTrajectory", CollisionVector.ObjShort.getVec()));
		// After a restore both fields are equal, whatever the current vector had been changed to
		// before.
		eCurrentCollisionVector = eCollisionVector;
		resumeLastSession = prefs.getBoolean("resumeLastSession", false);
	}

	public static void UpdatePrefBoolean(Context context, String key, boolean value)
	{
		// commit() writes synchronously, so the value is stored before this returns; UpdatePrefInt
		// does the same.
		context.getSharedPreferences(PREFS, 0).edit().putBoolean(key, value).commit();
	}

	public static void UpdatePrefInt(Context context, String key, int value)
	{
		context.getSharedPreferences(PREFS, 0).edit().putInt(key, value).commit();
	}

	/**
	 * This build is the Google Play one.
	 */
	public static boolean isGoogleMarket()
	{
		return true;
	}

	public static String GetSavedLocale(Context context)
	{
		return context.getSharedPreferences(PREFS, 0).getString("Language", null);
	}

	public static void ChangeLanguage(Context context, String code)
	{
		// The code is written first because SetLocale reads it back from the preferences rather
		// than taking it as an argument.
		context.getSharedPreferences(PREFS, 0).edit().putString("Language", code).commit();
		SetLocale(context);
	}

	/**
	 * Applies the saved language ("pt_br" style codes carry a country) to the resources, or the
	 * system locale for "default" or none. Called before a screen inflates its layout.
	 */
	public static void SetLocale(Context context)
	{
		String code = GetSavedLocale(context);
		// Starts from the first system locale, which stays in use for a null code or for "default"
		// in any case.
		Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
		if( code != null && !code.equalsIgnoreCase("default") )
		{
			String[] parts = code.split("_");
			// "pt_br" splits into "pt" and "br" and gives Locale("pt", "BR"); "fr" has one part
			// and gives Locale("fr") with no country; any parts after the second are ignored.
			locale = parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.US)) : new Locale(parts[0]);
		}

		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		config.setLocale(locale);
		// updateConfiguration changes the configuration of the Resources behind this context, so
		// layouts inflated afterwards use the new locale.
		res.updateConfiguration(config, res.getDisplayMetrics());
	}
}
