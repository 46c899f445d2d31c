// Stand-in for the mobile ads SDK's interstitial load callback (not served here).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(adsapi.AdLoadError error) {}
    public void onAdLoaded(InterstitialAd ad) {}
}
