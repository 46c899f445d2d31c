/*
 * Process-wide holder of one interstitial: load requests an ad only while none is held, and the
 * load callback stores the result.
 */
package data;

import android.content.Context;

import adsapi.AdRequestParams;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AppConfig;

/**
 * Holds the interstitial that the gallery shows on every third opening of an item.
 */
public final class AdManager {
    public static InterstitialAd interstitialAd;

    /**
     * Requests an interstitial when none is held and keeps it once it has loaded.
     */
    public static void load(Context context) {
        if (interstitialAd != null) {
            return;
        }
        // Only onAdLoaded is overridden, so a failed load leaves the field null and the next load
        // call tries again.
        InterstitialAd.load(context, AppConfig.interstitialAdUnitId, new AdRequestParams.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }
}
