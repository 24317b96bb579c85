/*
 * Shows a MobFox ad as soon as it finishes loading, but only while the ShowAds instance given to
 * the constructor reports itself in the foreground; the other callbacks do nothing.
 */
package com.kb.Carrom3D.GameSelection;

import com.mobfox.video.sdk.MobFoxAdListener;
import com.mobfox.video.sdk.MobFoxAdManager;
import com.mobfox.video.sdk.RequestException;
import com.mobfox.video.sdk.RichMediaAdData;

class AdLoadListener implements MobFoxAdListener {

	private final MobFoxAdManager manager;
	final ShowAds ads;

	AdLoadListener(ShowAds ads, MobFoxAdManager mgr) {
		this.ads = ads;
		this.manager = mgr;
	}

	@Override
	public void adClosed(RichMediaAdData data, boolean interstitial) {
	}

	@Override
	public void adLoadFailed(RequestException ex) {
	}

	@Override
	public void adLoadSucceeded(RichMediaAdData data) {
		// An ad that finishes loading while in the background is not shown.
		if( ads.isForeground)
			manager.showAd();
	}

	@Override
	public void adShown(RichMediaAdData data, boolean interstitial) {
	}

	@Override
	public void noAdFound() {
	}
	
	
}
