/*
 * Keeps static Facebook flags, the registered user ID and a model object shared between screens,
 * and opens the active Facebook session with its login UI allowed.
 */
package com.kb.Carrom3D.Facebook;

import android.app.Activity;

import com.facebook.Session;

/**
 * Facebook state kept for the invite flow.
 */
public class Utility
{
	public static boolean fbNeedsLogin = false;
	public static boolean fbNoticeDisplayed = false;
	public static String fbRegisteredUserID = null;
	public static Object model = null;

	public static void openFBSession(Activity activity, Session.StatusCallback callback)
	{
		Session.openActiveSession(activity, true, callback);
	}
}
