// Stand-in for the mobile ads SDK's interstitial ad (not served here): a plain test ad built from the request.
package z3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private final String adUnitId;
    private ads.FullScreenCallback callback;

    public a_2(String adUnitId) { this.adUnitId = adUnitId; }

    public static void b(Context context, String adUnitId, adsapi.AdRequestParams request, b_2 cb) {
        new Handler(Looper.getMainLooper()).post(() -> cb.b(new a_2(adUnitId)));
    }

    public void setFullScreenCallback(ads.FullScreenCallback cb) { callback = cb; }

    public void show(Activity activity) {
        if (callback != null) callback.onShown();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onDismissed();
        });
    }
}
