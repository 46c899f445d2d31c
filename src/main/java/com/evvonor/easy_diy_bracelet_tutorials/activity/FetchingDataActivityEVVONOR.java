/*
 * Splash screen that waits five seconds, then loads the tutorial list from a JSON asset into the
 * static wallpapers list and moves to the main screen. Meanwhile it gathers consent and, once ads
 * may be requested, initializes the Mobile Ads SDK once and hands this activity to
 * MyApplication.onMobileAdsReady. The CountDownTimer started in onCreate drives the data load, and
 * onDestroy cancels it so loading cannot run after the activity is gone.
 */
package com.evvonor.easy_diy_bracelet_tutorials.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.evvonor.easy_diy_bracelet_tutorials.config.MyApplication;
import com.google.android.gms.ads.MobileAds;

import adsinit.InitStatus;

import consent.ConsentManager;

import consentform.ConsentFormError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import model.TutorialItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

public class FetchingDataActivityEVVONOR extends AppCompatActivity {
    /**
     * Shared list filled by loadWallpapers. It is cleared before each fill, so a second load does
     * not duplicate entries.
     */
    public static List wallpapers = new ArrayList<TutorialItem>();
    private final AtomicBoolean adsRequested = new AtomicBoolean(false);
    /**
     * Seconds left, rounded up in onTick and set to 0 at finish. For example, 4,200 ms left gives
     * 4 + 1 = 5.
     */
    private long countdownSeconds;
    private ConsentManager consentInformation;
    private CountDownTimer countdownTimer;

    private void startCountdown(long duration) {
        // Duration and interval are in milliseconds, so startCountdown(5) runs 5,000 ms with a
        // tick every 1,000 ms.
        countdownTimer = new CountDownTimer(duration * 1000, 1000) {
            @Override
            public void onFinish() {
                countdownSeconds = 0;
                loadWallpapers();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                countdownSeconds = (millisUntilFinished / 1000) + 1;
            }
        }.start();
    }

    private void initAds() {
        // Don't initialize and load ads if they've already been requested.
        if (adsRequested.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                this,
                this::onMobileAdsInitialized);
    }

    /**
     * Runs after SDK initialization. The cast requires the app's Application class to be
     * MyApplication.
     */
    private void onMobileAdsInitialized(InitStatus initializationStatus) {
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.onMobileAdsReady(this);
    }

    private void onConsentInfoUpdated(ConsentFormError error) {
        if (error != null) {
            Log.w("FetchingActivityEvvonor", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }

        // Start initializing ads once they may be requested.
        if (consentInformation.canRequestAds()) {
            initAds();
        }

        // Refresh the options menu.
        if (consentInformation.isPrivacyOptionsRequired()) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Every array element must hold an int wallpaper_index and the four string keys. Any missing
     * key throws JSONException, which is logged and leaves the activity on the splash screen
     * without starting MainActivityEVVONOR.
     */
    private void loadWallpapers() {
        String jsonString;
        try {
            jsonString = readAssetJson();
            JSONArray jsonArray = new JSONArray(jsonString);
            wallpapers.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                TutorialItem wallpaper = new TutorialItem();

                wallpaper.index = jsonobject.getInt("wallpaper_index");
                wallpaper.name = jsonobject.getString("wallpaper_name");
                wallpaper.siteName = jsonobject.getString("wallpaper_site_name");
                wallpaper.siteUrl = jsonobject.getString("wallpaper_site_url");
                wallpaper.url = jsonobject.getString("wallpaper_url");

                wallpapers.add(wallpaper);
            }
            Intent intent = new Intent(this, MainActivityEVVONOR.class);
            startActivity(intent);
            // finish takes the splash screen off the back stack, so going back from the main
            // screen does not return here.
            finish();

        } catch (IOException | JSONException ex) {
            Log.e(MainActivityEVVONOR.class.getName(), "Unable to parse JSON file.", ex);
        }
    }

    /**
     * Lines are joined without line breaks, which JSON parsing tolerates because newlines are only
     * whitespace between tokens. The stream is closed in finally even when reading throws.
     */
    private String readAssetJson() throws IOException {
        final StringBuilder builder = new StringBuilder();
        InputStream in = null;
        try {
            in = getAssets().open(AppConfig.dataFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            if (in != null) {
                in.close();
            }
        }
        return new String(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_app);


        // Started before consent is gathered, so the five-second wait runs whatever the consent
        // outcome.
        startCountdown(5);

        // Set up a consent helper for updating consent information.
        consentInformation = ConsentManager.getInstance(this.getApplicationContext());
        consentInformation.gatherConsent(
                this,
                this::onConsentInfoUpdated);

        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending countdown so onFinish, which starts another activity, cannot fire
        // after this one is destroyed. The timer is always assigned in onCreate before this runs.
        countdownTimer.cancel();
        super.onDestroy();
    }
}
