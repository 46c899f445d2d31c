/*
 * Application subclass whose one hook forwards to AdManager.load, which requests an interstitial
 * only while none is held.
 */
package com.evvonor.easy_diy_bracelet_tutorials.config;

import android.app.Activity;
import android.app.Application;

import data.AdManager;

/**
 * The application class named in the manifest.
 */
public class MyApplication extends Application {

    /**
     * Called by the loading screen once the ads SDK has started: preloads the gallery's
     * interstitial.
     */
    public void onMobileAdsReady(Activity activity) {
        AdManager.load(activity);
    }
}
