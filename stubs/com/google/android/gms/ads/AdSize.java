// Stand-in for the mobile ads SDK's banner ad size (not served here).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    private AdSize(int width) { this.width = width; }

    /**
     * Keeps only the width and ignores the context; the SDK computes an adaptive height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) { return new AdSize(widthDp); }
}
