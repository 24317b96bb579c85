/*
 * Holds ad display state: a foreground flag set through setForeground, which AdLoadListener reads
 * before showing a loaded ad, and a dismiss listener slot. The load methods do no loading;
 * showReceivedAd always returns false and HideGameScreenAds always returns true.
 */
package com.kb.Carrom3D.GameSelection;

import android.app.Activity;

public class ShowAds 
{

	public interface DismissListener {
        public void onDismissAd();
    }
    
    private DismissListener dismissListner = null;
    boolean isForeground = false;
    
    public void setDismissListener(DismissListener listner) {
        this.dismissListner = listner;
    }
    
    public void setForeground(boolean fore)
    {
    	isForeground = fore;
    }
    
    private boolean adReceived = false;

    
    public void LoadInterstitialAd(Activity activity) {
    		adReceived = false;
    }
    public void LoadMobFoxInstertitialAd(Activity activity) {
    }
    
    public boolean showReceivedAd()
    {
    	return false;
    }
    
    public static boolean HideGameScreenAds(Activity act) { return true; }
    public static void ShowGameScreenAds(Activity act){}
}
