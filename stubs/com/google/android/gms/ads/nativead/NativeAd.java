// Stand-in for the mobile ads SDK's native ad (not served here): a plain test ad built from the request.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String adUnitId;
    private final adsapi.MediaContent media = new adsapi.MediaContent();
    private boolean destroyed;

    public NativeAd(String adUnitId) { this.adUnitId = adUnitId; }

    public void destroy() { destroyed = true; }
    /**
     * Optional assets are always null and text assets fixed, whereas a real ad returns what was
     * served.
     */
    public String getAdvertiser() { return null; }
    public String getBody() { return "Stand-in ad for " + adUnitId; }
    public String getCallToAction() { return "Open"; }
    public String getHeadline() { return "Test ad: " + adUnitId; }
    public Image getIcon() { return null; }
    public adsapi.MediaContent getMediaContent() { return media; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public String getStore() { return null; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
