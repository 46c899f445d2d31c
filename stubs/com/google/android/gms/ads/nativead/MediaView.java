// Stand-in for the mobile ads SDK's media view (not served here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private adsapi.MediaContent content;

    public MediaView(Context c) { super(c); }
    public MediaView(Context c, AttributeSet a) { super(c, a); }

    public void setMediaContent(adsapi.MediaContent mc) { content = mc; }
}
