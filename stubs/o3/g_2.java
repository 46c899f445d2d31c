// Stand-in for the mobile ads SDK's banner ad size (not served here).
package o3;

import android.content.Context;

public class g_2 {
    private final int width;

    private g_2(int width) { this.width = width; }

    public static g_2 a(Context context, int widthDp) { return new g_2(widthDp); }
}
