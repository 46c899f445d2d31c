// Stand-in for the mobile ads SDK's native ad (not served here): a plain test ad built from the request.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class a_2 {
    private final String adUnitId;
    private final adsapi.MediaContent media = new adsapi.MediaContent();
    private boolean destroyed;

    public a_2(String adUnitId) { this.adUnitId = adUnitId; }

    public void a() { destroyed = true; }
    public String b() { return null; }
    public String c() { return "Stand-in ad for " + adUnitId; }
    public String d() { return "Open"; }
    public String e() { return "Test ad: " + adUnitId; }
    public Image f() { return null; }
    public adsapi.MediaContent g() { return media; }
    public String h() { return null; }
    public Double j() { return null; }
    public String k() { return null; }

    public interface c_2 {
        void a(a_2 ad);
    }

    public abstract static class Image {
        public abstract Drawable a();
    }
}
