package com.facebook;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK (sign-in is not rebuilt here): no session ever opens, and an
 * attempt to open one reports CLOSED_LOGIN_FAILED.
 */
public class Session
{
	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession = null;

	public static Session getActiveSession()
	{
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback)
	{
		activeSession = new Session();
		callback.call(activeSession, SessionState.CLOSED_LOGIN_FAILED, new Exception("Facebook sign-in is not available"));
		return activeSession;
	}

	public boolean isOpened()
	{
		return false;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
	{
		return false;
	}
}
