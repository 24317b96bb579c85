package com.mobfox.video.sdk;

/**
 * Stand-in for the MobFox SDK's listener (ads are not rebuilt here).
 */
public interface MobFoxAdListener
{
	void adClosed(RichMediaAdData data, boolean interstitial);
	void adLoadFailed(RequestException ex);
	void adLoadSucceeded(RichMediaAdData data);
	void adShown(RichMediaAdData data, boolean interstitial);
	void noAdFound();
}
