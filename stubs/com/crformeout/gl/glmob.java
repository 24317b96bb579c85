package com.crformeout.gl;

import android.app.Activity;

/**
 * Stand-in for the ad network's app promotion: ads are not rebuilt here, so it shows nothing.
 */
public class glmob
{
	public static void ShowAPPs(Activity activity)
	{
	}
}
