// Stand-in for the mobile ads SDK's entry point (not served here): init and config only.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static RequestConfiguration configuration;

    private MobileAds() {}

    public static String getVersion() { return "stand-in 1.0"; }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new adsinit.InitStatus()));
    }

    public static void setRequestConfiguration(RequestConfiguration config) { configuration = config; }
}
