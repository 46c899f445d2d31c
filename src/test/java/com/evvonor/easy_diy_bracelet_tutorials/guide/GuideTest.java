/*
 * Robolectric tests for MainActivityGuide, which lists article titles from the SQLite file
 * db.sqlite in the app's database folder, and for GuideDetails, which shows one article in a
 * WebView. Opening an article passes its title and HTML detail to GuideDetails as intent extras
 * and replaces the held interstitial, which is cleared on the fifth opening. No new ad is
 * requested while ConsentService's updated flag is false. Each test resets the static items, the
 * ad and the RTL flag first.
 */
package com.evvonor.easy_diy_bracelet_tutorials.guide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adapter.ArticleAdapter;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.evvonor.easy_diy_bracelet_tutorials.activity.FetchingDataActivityEVVONOR;
import config.AppConfig;
import consentform.ConsentService;
import data.AdManager;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guide list and its articles. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /**
     * Path of the database the guide uses. The first-run test asserts the file is absent at its
     * start, and the empty-table test creates the file itself before the screen starts.
     */
    private final File db = RuntimeEnvironment.getApplication().getDatabasePath("db.sqlite");

    @Before
    public void reset() {
        FetchingDataActivityEVVONOR.wallpapers.clear();
        AdManager.interstitialAd = null;
        // isRtl is static and the RTL test sets it, so it is cleared both before and after each
        // test.
        AppConfig.isRtl = false;
    }

    @After
    public void restore() {
        AppConfig.isRtl = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivityGuide guide() {
        MainActivityGuide a = Robolectric.buildActivity(MainActivityGuide.class).setup().get();
        // Idling after setup lets whatever the screen posted to the main looper run before the
        // test reads its views or its ad field.
        idle();
        return a;
    }

    static GuideDetails details(Intent i) {
        GuideDetails d = Robolectric.buildActivity(GuideDetails.class, i).setup().get();
        idle();
        return d;
    }

    @Test
    public void firstRunCopiesDatabaseAndListsTitlesInTableOrder() {
        // No database file exists before the screen starts. Starting the screen creates it, and
        // the adapter then lists the three titles in table order.
        assertFalse(db.exists());
        MainActivityGuide a = guide();
        assertTrue(db.exists());
        ListView list = a.findViewById(R.id.listViewtest);
        assertTrue(list.getAdapter() instanceof ArticleAdapter);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Calling the adapter's getView for each position reads the titles without laying out
            // the ListView; each row view is a TextView.
            titles.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        assertEquals(Arrays.asList("Beaded Stretch Bracelet", "Braided Friendship Bracelet",
                "Leather Wrap Bracelet"), titles);
        assertEquals(View.GONE, a.findViewById(R.id.noArticles).getVisibility());
    }

    @Test
    public void databaseWithoutArticlesShowsNoArticles() {
        db.getParentFile().mkdirs();
        // A database with an empty articles table and user_version 1, made before the screen
        // starts, is read as it is. The screen then shows noArticles and sets no adapter.
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(db, null);
        d.execSQL("CREATE TABLE articles (id INTEGER PRIMARY KEY, title TEXT, detail TEXT)");
        d.setVersion(1);
        d.close();
        MainActivityGuide a = guide();
        assertEquals(View.VISIBLE, a.findViewById(R.id.noArticles).getVisibility());
        assertNull(((ListView) a.findViewById(R.id.listViewtest)).getAdapter());
    }

    @Test
    public void rowOpensArticleWithTitleAndWrappedHtml() {
        MainActivityGuide a = guide();
        ListView list = a.findViewById(R.id.listViewtest);
        // Clicking row 1 sends that article's title and HTML detail as the title and detail
        // extras.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GuideDetails.class.getName(), i.getComponent().getClassName());
        assertEquals("Braided Friendship Bracelet", i.getStringExtra("title"));
        String detail = i.getStringExtra("detail");
        assertTrue(detail.contains("three-strand braid"));

        GuideDetails d = details(i);
        assertEquals("Braided Friendship Bracelet", d.getSupportActionBar().getTitle().toString());
        String html = shadowOf((WebView) d.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
        // The detail must sit unchanged inside the body element. The pattern allows attributes on
        // the body tag and quotes the detail so its characters match literally.
        assertTrue(Pattern.compile("<body[^>]*>" + Pattern.quote(detail) + "</body>").matcher(html).find());
    }

    @Test
    public void interstitialShowsOnFifthOpeningOnly() {
        MainActivityGuide a = guide();
        ListView list = a.findViewById(R.id.listViewtest);
        for (int n = 1; n <= 5; n++) {
            // Each opening replaces the held ad. After a single main-looper task the ad field is
            // null only on the fifth opening, and after a full idle a new, different ad is held.
            Object held = a.interstitialAd;
            assertNotNull(held);
            list.performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals("opening " + n, n == 5, a.interstitialAd == null);
            idle();
            assertNotNull(a.interstitialAd);
            assertNotSame(held, a.interstitialAd);
        }
    }

    @Test
    public void openingArticleRequestsNoAdWhileConsentForbidsIt() throws Exception {
        MainActivityGuide a = guide();
        Object held = a.interstitialAd;
        // Forces ConsentService's private updated flag to false on the instance getInstance(a)
        // returns. With the flag false, opening an article keeps the same ad object. The finally
        // block sets the flag back to true so later tests see it as before.
        Field updated = ConsentService.class.getDeclaredField("updated");
        updated.setAccessible(true);
        updated.setBoolean(ConsentService.getInstance(a), false);
        try {
            ((ListView) a.findViewById(R.id.listViewtest)).performItemClick(null, 0, 0);
            idle();
            assertSame(held, a.interstitialAd);
        } finally {
            updated.setBoolean(ConsentService.getInstance(a), true);
        }
    }

    @Test
    public void rtlConfigMirrorsArticle() {
        // With isRtl set before the article screen starts, the screen's window decor view is laid
        // out right to left.
        AppConfig.isRtl = true;
        GuideDetails d = details(new Intent().putExtra("title", "t").putExtra("detail", "d"));
        assertEquals(View.LAYOUT_DIRECTION_RTL, d.getWindow().getDecorView().getLayoutDirection());
    }
}
