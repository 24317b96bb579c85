package com.crformeout.gl;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the interstitial ad network: ads are not rebuilt here, so it shows nothing.
 */
public class myAd
{
	public static void InitCount(Context context)
	{
	}

	public static void InitAd(Activity activity)
	{
	}

	public static void ShowAd()
	{
	}
}
