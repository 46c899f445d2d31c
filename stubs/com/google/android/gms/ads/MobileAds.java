// Stand-in for the mobile ads SDK's entry point (not served here): init and config only.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private static o3.s_2 configuration;

    private MobileAds() {}

    public static String a() { return "stand-in 1.0"; }

    public static void b(Context context, u3.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new adsinit.InitStatus()));
    }

    public static void c(o3.s_2 config) { configuration = config; }
}
