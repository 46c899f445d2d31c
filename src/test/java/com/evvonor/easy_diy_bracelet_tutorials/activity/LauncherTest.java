/*
 * Robolectric tests for the screen the launcher opens. That screen waits five seconds, loads the
 * items named by AppConfig.dataFileName into the static FetchingDataActivityEVVONOR.wallpapers,
 * then starts MainActivityEVVONOR and finishes. launch() is shared with GalleryTest, whose main()
 * builds on it. Other tests cover leaving the screen early, showing it twice, and a data file that
 * cannot be parsed.
 */
package com.evvonor.easy_diy_bracelet_tutorials.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonor.easy_diy_bracelet_tutorials.R;

import config.AppConfig;

import data.AdManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The loading screen from the launcher; also the README's start command, which prints what the
 * main screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The item list and the ad are static, so they are cleared before each test; the early-exit
     * test depends on the list starting empty.
     */
    @Before
    public void reset() {
        FetchingDataActivityEVVONOR.wallpapers.clear();
        AdManager.interstitialAd = null;
    }

    @After
    public void restoreDataFile() {
        // The malformed-file test points the loader at db.sql. This puts the normal file name back
        // after every test so later tests load the four items.
        AppConfig.dataFileName = "tutorials.json";
    }

    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved through the package manager, so the test starts whatever activity the manifest
        // marks as MAIN and LAUNCHER for this package, not a class named in the test. asSubclass
        // fails if that class is not an Activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(start, intent).setup().get();
    }

    @Test
    public void launcherOpensMainScreenAfterCountdown() throws Exception {
        Activity loading = launch();
        // At four seconds the screen is still open. One more second ends the countdown, finishes
        // the screen and starts the main screen with all four items loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(loading.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(loading.isFinishing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivityEVVONOR.class.getName(), next.getComponent().getClassName());
        assertEquals(4, FetchingDataActivityEVVONOR.wallpapers.size());

        MainActivityEVVONOR main = Robolectric.buildActivity(MainActivityEVVONOR.class, next).setup().get();
        RecyclerView items = (RecyclerView) ((ViewGroup) main.findViewById(R.id.items_container)).getChildAt(0);
        items.measure(0, 0);
        items.layout(0, 0, 1080, 1920);
        // The titles are printed before the count is asserted, so they appear in the output even
        // when the count is wrong.
        StringBuilder shown = new StringBuilder("Main screen lists:");
        for (int i = 0; i < items.getChildCount(); i++) {
            shown.append("\n  ").append(((TextView) items.getChildAt(i).findViewById(R.id.wallpaperTitle)).getText());
        }
        System.out.println(shown);
        assertEquals(4, items.getChildCount());
    }

    @Test
    public void loadingScreenLeftEarlyOrShownAgainListsEachTutorialOnce() throws Exception {
        ActivityController<FetchingDataActivityEVVONOR> left =
                Robolectric.buildActivity(FetchingDataActivityEVVONOR.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // If the screen is destroyed after two seconds and the clock runs past the five-second
        // mark, nothing may start and no items may load.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        assertTrue(FetchingDataActivityEVVONOR.wallpapers.isEmpty());

        // Two full runs must still give four items, so a second load must not add the items again.
        for (int run = 0; run < 2; run++) {
            launch();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        assertEquals(4, FetchingDataActivityEVVONOR.wallpapers.size());
    }

    @Test
    public void malformedDataFileKeepsLoadingScreenOpen() throws Exception {
        // A data file the loader cannot parse must leave the screen open and start nothing, even a
        // second after the countdown would have ended.
        AppConfig.dataFileName = "db.sql";
        Activity loading = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(loading.isFinishing());
        assertNull(shadowOf(loading).getNextStartedActivity());
    }
}
