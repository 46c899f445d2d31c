package data;

import android.content.Context;

import adsapi.AdRequestParams;

import config.AppConfig;

/**
 * Holds the interstitial that the gallery shows on every third opening of an item.
 */
public final class AdManager {
    public static z3.a_2 interstitialAd;

    /**
     * Requests an interstitial when none is held and keeps it once it has loaded.
     */
    public static void load(Context context) {
        if (interstitialAd != null) {
            return;
        }
        z3.a_2.b(context, AppConfig.interstitialAdUnitId, new AdRequestParams.Builder().build(), new z3.b_2() {
            @Override
            public void b(z3.a_2 ad) {
                interstitialAd = ad;
            }
        });
    }
}
