package com.mobfox.video.sdk;

/**
 * Stand-in for the MobFox SDK's ad manager (ads are not rebuilt here): it shows nothing.
 */
public class MobFoxAdManager
{
	public void showAd()
	{
	}
}
