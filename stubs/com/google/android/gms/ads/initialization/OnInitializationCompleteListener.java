// Stand-in for the mobile ads SDK's init-complete listener (not served here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(adsinit.InitStatus status);
}
