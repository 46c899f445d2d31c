/*
 * Robolectric tests that build screens and check where ads land: one native ad in a screen's
 * placeholder, a banner in the guide list's container, and a held interstitial after launch. The
 * ads found here carry the configured unit id in their text, which is how each test tells which
 * unit it got.
 */
package com.evvonor.easy_diy_bracelet_tutorials.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.evvonor.easy_diy_bracelet_tutorials.guide.GuideDetails;
import com.evvonor.easy_diy_bracelet_tutorials.guide.MainActivityGuide;
import com.google.android.gms.ads.nativead.NativeAdView;
import config.AppConfig;
import data.AdManager;
import model.TutorialItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Consent lets the SDK start and the ads land where each screen puts them. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void reset() {
        // Static state is shared across tests in one JVM, so it is cleared first: no items, no
        // held interstitial, and left-to-right layout.
        FetchingDataActivityEVVONOR.wallpapers.clear();
        AdManager.interstitialAd = null;
        AppConfig.isRtl = false;
    }

    /**
     * Runs all tasks queued on the main looper, so posted work finishes before the assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless the placeholder holds exactly one child, a NativeAdView whose headline names
     * the native unit id.
     */
    static NativeAdView onlyAd(Activity a) {
        ViewGroup holder = a.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, holder.getChildCount());
        NativeAdView ad = (NativeAdView) holder.getChildAt(0);
        assertTrue(((TextView) ad.findViewById(R.id.ad_headline)).getText().toString()
                .contains(AppConfig.nativeAdUnitId));
        return ad;
    }

    @Test
    public void detailShowsOneNativeAdWithMissingAssetsHidden() {
        TutorialItem item = new TutorialItem();
        item.name = "Beads";
        item.siteName = "Pinimg";
        item.siteUrl = "https://www.pinimg.com";
        item.url = "file:///android_asset/images/bracelet_beads.png";
        // The detail screen reads its item from this static field, so the field is set before the
        // activity is built.
        DetailEVVONOR.wallpaper = item;
        Activity a = Robolectric.buildActivity(DetailEVVONOR.class).setup().get();
        idle();
        NativeAdView ad = onlyAd(a);
        assertNotNull(ad.findViewById(R.id.ad_media));
        // These asset views stay hidden but keep their space (INVISIBLE), while the app icon is
        // removed from layout (GONE).
        for (int id : new int[] {R.id.ad_price, R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
            assertEquals(View.INVISIBLE, ad.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_body).getVisibility());
    }

    @Test
    public void guideArticleShowsBannerSizedNativeAd() {
        Intent i = new Intent().putExtra("title", "t").putExtra("detail", "d");
        Activity a = Robolectric.buildActivity(GuideDetails.class, i).setup().get();
        idle();
        // A null media view tells the banner-sized layout apart from the detail screen's.
        assertNull(onlyAd(a).findViewById(R.id.ad_media));
    }

    @Test
    public void guideListBannerLandsAfterFirstLayout() {
        Activity a = Robolectric.buildActivity(MainActivityGuide.class).setup().get();
        idle();
        ViewGroup container = a.findViewById(R.id.ad_view_container);
        assertEquals(1, container.getChildCount());
        // The banner text sits one level down, inside the container's only child.
        TextView banner = (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertTrue(banner.getText().toString().contains(AppConfig.bannerAdUnitId));
    }

    @Test
    public void loadingScreenHandsSdkReadinessToApplication() throws Exception {
        LauncherTest.launch();
        idle();
        // A held interstitial after launch and idling shows that the loading screen's readiness
        // call reached AdManager.
        assertNotNull(AdManager.interstitialAd);
    }
}
