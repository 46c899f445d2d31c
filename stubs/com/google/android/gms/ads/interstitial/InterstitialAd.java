// Stand-in for the mobile ads SDK's interstitial ad (not served here): a plain test ad built from the request.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final String adUnitId;
    private ads.FullScreenCallback callback;

    public InterstitialAd(String adUnitId) { this.adUnitId = adUnitId; }

    /**
     * Always reports success on the main thread and never calls onAdFailedToLoad, while the real
     * SDK fetches an ad and can fail.
     */
    public static void load(Context context, String adUnitId, adsapi.AdRequestParams request, InterstitialAdLoadCallback cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void setFullScreenCallback(ads.FullScreenCallback cb) { callback = cb; }

    public void show(Activity activity) {
        // Dismissal follows at once with no user action, unlike a real interstitial, which closes
        // when the user dismisses it.
        if (callback != null) callback.onShown();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onDismissed();
        });
    }
}
