// Stand-in for the mobile ads SDK's banner view (not served here): shows a plain test banner.
package o3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class h_2 extends FrameLayout {
    private String adUnitId;
    private g_2 adSize;
    private String state = "created";

    public h_2(Context context) { super(context); }

    public void setAdUnitId(String id) { adUnitId = id; }
    public void setAdSize(g_2 size) { adSize = size; }

    public void b(adsapi.AdRequestParams request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView text = new TextView(getContext());
            text.setText("Test banner: " + adUnitId);
            addView(text);
        });
    }

    public void a() { state = "destroyed"; }
    public void c() { state = "paused"; }
    public void d() { state = "resumed"; }
}
