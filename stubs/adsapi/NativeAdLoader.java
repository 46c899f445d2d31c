// Stand-in for the mobile ads SDK's native ad loader (not served here): loads always succeed.
package adsapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoader {
    private final Builder b;

    private NativeAdLoader(Builder b) { this.b = b; }

    /**
     * Always succeeds, posting a new NativeAd to the main looper and ignoring the request, the
     * options and the failure listener. The SDK's AdLoader can fail.
     */
    public void load(AdRequestParams request) {
        new Handler(Looper.getMainLooper()).post(() -> b.listener.onNativeAdLoaded(new NativeAd(b.adUnitId)));
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener listener;
        private nativeoptions.NativeOptions options;
        private AdLoadListener adListener;

        public Builder(Context context, String adUnitId) { this.adUnitId = adUnitId; }

        public Builder setNativeAdListener(NativeAd.OnNativeAdLoadedListener l) { listener = l; return this; }
        public Builder setNativeOptions(nativeoptions.NativeOptions o) { options = o; return this; }
        public Builder setAdListener(AdLoadListener l) { adListener = l; return this; }
        public NativeAdLoader build() { return new NativeAdLoader(this); }
    }
}
