package com.kb.Carrom3D.Help;

import android.view.View;
import android.webkit.WebView;

public class Helpers
{
	/**
	 * Draws the WebView in software, so its transparent background shows correctly.
	 */
	public static void DisableWebViewHardwareAccel(WebView wv)
	{
		wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
