// Stand-in for the mobile ads SDK's native ad view (not served here): holds its asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private MediaView media;
    private View headline, body, cta, icon, price, rating, store, advertiser;
    private NativeAd ad;

    public NativeAdView(Context c) { super(c); }
    public NativeAdView(Context c, AttributeSet a) { super(c, a); }

    public void setMediaView(MediaView v) { media = v; }
    public MediaView getMediaView() { return media; }
    public void setHeadlineView(View v) { headline = v; }
    public View getHeadlineView() { return headline; }
    public void setBodyView(View v) { body = v; }
    public View getBodyView() { return body; }
    public void setCallToActionView(View v) { cta = v; }
    public View getCallToActionView() { return cta; }
    public void setIconView(View v) { icon = v; }
    public View getIconView() { return icon; }
    public void setPriceView(View v) { price = v; }
    public View getPriceView() { return price; }
    public void setStarRatingView(View v) { rating = v; }
    public View getStarRatingView() { return rating; }
    public void setStoreView(View v) { store = v; }
    public View getStoreView() { return store; }
    public void setAdvertiserView(View v) { advertiser = v; }
    public View getAdvertiserView() { return advertiser; }
    /**
     * Only keeps the ad, whereas the real view registers it with the asset views to track
     * impressions and clicks.
     */
    public void setNativeAd(NativeAd nativeAd) { ad = nativeAd; }
}
