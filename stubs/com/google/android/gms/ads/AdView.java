// Stand-in for the mobile ads SDK's banner view (not served here): shows a plain test banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private String state = "created";

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String id) { adUnitId = id; }
    public void setAdSize(AdSize size) { adSize = size; }

    /**
     * Always shows a text label once the main looper runs, whereas the SDK loads a real banner and
     * can fail.
     */
    public void loadAd(adsapi.AdRequestParams request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Test banner: " + adUnitId);
            addView(text);
        });
    }

    public void destroy() { state = "destroyed"; }
    public void pause() { state = "paused"; }
    public void resume() { state = "resumed"; }
}
