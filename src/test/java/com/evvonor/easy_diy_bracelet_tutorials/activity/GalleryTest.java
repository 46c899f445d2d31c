/*
 * Robolectric tests walk the app from its launcher through the main screen's item and favorite
 * lists, the favorite dialog, the detail screen, the full-image preview and the disclaimer. main()
 * reaches the main screen the way a user does, so the loading screen fills the static item list
 * before the main screen reads it. Other helpers lay out a list so its rows can be read, answer a
 * row's dialog, or start the detail screen from an item placed in its static field. Each test
 * starts from cleared statics and cleared default preferences.
 */
package com.evvonor.easy_diy_bracelet_tutorials.activity;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.evvonor.easy_diy_bracelet_tutorials.guide.MainActivityGuide;
import com.google.gson.Gson;
import config.AppConfig;
import data.AdManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import model.TutorialItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import photo.PhotoFragment;

/** The gallery, from the main screen the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Asset URLs of two items in the data file. The tests show BEADS as item 0's url and LEATHER
     * as item 2's, and favorites are stored and matched by these urls.
     */
    static final String BEADS = "file:///android_asset/images/bracelet_beads.png";
    static final String LEATHER = "file:///android_asset/images/leather_bracelet.jpeg";

    @Before
    public void reset() {
        // The screens read the items, the ad and the favorites straight from static fields and app
        // preferences, so each test clears them to start without another test's loaded items, ad
        // or favorites.
        FetchingDataActivityEVVONOR.wallpapers.clear();
        AdManager.interstitialAd = null;
        prefs().edit().clear().commit();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every task already due on the main looper without advancing the clock, so posted work,
     * such as what a dialog answer triggers, finishes before the test asserts.
     */
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views exist
     * when this returns.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Robolectric records started activities instead of running them. This pops the next recorded
     * intent, fails unless it targets the expected class, and returns the intent so the caller can
     * start that screen itself.
     */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Launcher + 5 s countdown, then the main screen it opens. */
    static MainActivityEVVONOR main() throws Exception {
        // The loading screen fills FetchingDataActivityEVVONOR.wallpapers during its countdown.
        // Five seconds of clock is when LauncherTest sees it finish and start the main screen.
        Activity loading = LauncherTest.launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        return start(MainActivityEVVONOR.class, next(loading, MainActivityEVVONOR.class));
    }

    static RecyclerView list(Activity a, int container) {
        RecyclerView r = (RecyclerView) ((ViewGroup) a.findViewById(container)).getChildAt(0);
        // The container's first child is the RecyclerView. Measuring it and laying it out in a
        // 1080 by 1920 box makes it bind rows as child views; titles and answer index into those
        // children.
        r.measure(0, 0);
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    static List<String> titles(Activity a, int container) {
        RecyclerView r = list(a, container);
        List<String> t = new ArrayList<>();
        // Reads each child row's title in child order, so it covers only rows that were laid out,
        // not the adapter's whole data.
        for (int i = 0; i < r.getChildCount(); i++) {
            t.add(((TextView) r.getChildAt(i).findViewById(R.id.wallpaperTitle)).getText().toString());
        }
        return t;
    }

    /** Clicks a row's button, answers the dialog it opens. */
    static void answer(Activity a, int container, int row, int button) {
        // Assumes the dialog the heart button opens is the latest one shown. In these tests the
        // positive button toggles the row's favorite and the negative button leaves it as it was.
        list(a, container).getChildAt(row).findViewById(R.id.wallpaperFavorite).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static String stored() {
        // Null when nothing was ever written under "favorites"; after the last favorite is removed
        // it holds "[]" instead, as the dialog test shows.
        return prefs().getString("favorites", null);
    }

    static String title(int i) {
        // Expected titles come from the loaded items by position, so the tests follow whatever
        // names the data file gives.
        return ((TutorialItem) FetchingDataActivityEVVONOR.wallpapers.get(i)).name;
    }

    static DetailEVVONOR detail(String name, String site, String url) {
        TutorialItem item = new TutorialItem();
        item.name = name;
        item.siteName = site;
        item.siteUrl = "https://" + site;
        item.url = url;
        DetailEVVONOR.wallpaper = item;
        return start(DetailEVVONOR.class, new Intent());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenListsAllItemsStoredFavoritesAndOpensGuide() throws Exception {
        // With only LEATHER stored before the main screen starts, the favorites list must show
        // item 2, while the items list still shows all four items in data order.
        prefs().edit().putString("favorites", "[\"" + LEATHER + "\"]").commit();
        MainActivityEVVONOR main = main();
        assertEquals(asList(title(0), title(1), title(2), title(3)), titles(main, R.id.items_container));
        assertEquals(asList(title(2)), titles(main, R.id.favorites_container));
        main.findViewById(R.id.open_guide).performClick();
        next(main, MainActivityGuide.class);
    }

    @Test
    public void heartDialogTogglesFavoriteAndStoresItForTheNextMainScreen() throws Exception {
        MainActivityEVVONOR main = main();
        // Declining leaves the favorites empty and writes nothing, so stored() stays null.
        answer(main, R.id.items_container, 0, BUTTON_NEGATIVE);
        assertTrue(titles(main, R.id.favorites_container).isEmpty());
        assertNull(stored());
        // Accepting on row 0 stores BEADS as a one-element JSON array. Accepting again on the same
        // row removes it and leaves an empty array stored.
        answer(main, R.id.items_container, 0, BUTTON_POSITIVE);
        assertEquals(asList(title(0)), titles(main, R.id.favorites_container));
        assertEquals(new Gson().toJson(asList(BEADS)), stored());
        answer(main, R.id.items_container, 0, BUTTON_POSITIVE);
        assertTrue(titles(main, R.id.favorites_container).isEmpty());
        assertEquals("[]", stored());
        // A new main screen built from a plain intent reads row 1's favorite back from
        // preferences, using the items still held in the static list.
        answer(main, R.id.items_container, 1, BUTTON_POSITIVE);
        MainActivityEVVONOR again = start(MainActivityEVVONOR.class, new Intent());
        assertEquals(asList(title(1)), titles(again, R.id.favorites_container));
    }

    @Test
    public void favoriteDeleteRemovesItEverywhere() throws Exception {
        // The two stored favorites appear in item order: item 0, then item 2.
        prefs().edit().putString("favorites", new Gson().toJson(asList(BEADS, LEATHER))).commit();
        MainActivityEVVONOR main = main();
        assertEquals(asList(title(0), title(2)), titles(main, R.id.favorites_container));
        // Deleting the first favorites row removes BEADS from the screen's static imageList and
        // favorites and from preferences, leaving only item 2 everywhere.
        answer(main, R.id.favorites_container, 0, BUTTON_POSITIVE);
        assertEquals(asList(title(2)), titles(main, R.id.favorites_container));
        assertEquals(asList(FetchingDataActivityEVVONOR.wallpapers.get(2)), MainActivityEVVONOR.imageList);
        assertFalse(MainActivityEVVONOR.favorites.contains(BEADS));
        assertEquals(new Gson().toJson(asList(LEATHER)), stored());
    }

    @Test
    public void thumbnailOpensDetailAndEveryThirdOpeningShowsInterstitial() throws Exception {
        MainActivityEVVONOR main = main();
        // main() leaves a loaded interstitial. The same object must still be held before each of
        // the first three thumbnail clicks, and each click opens the detail screen with that exact
        // item in its static field.
        Object ad = AdManager.interstitialAd;
        assertNotNull(ad);
        for (int i = 0; i < 3; i++) {
            assertSame(ad, AdManager.interstitialAd);
            list(main, R.id.items_container).getChildAt(i).findViewById(R.id.wallpaperThumb).performClick();
            idle();
            next(main, DetailEVVONOR.class);
            assertSame(FetchingDataActivityEVVONOR.wallpapers.get(i), DetailEVVONOR.wallpaper);
        }
        // After the third opening a different, non-null ad object is held. That is how the test
        // sees the first ad used and a new one loaded.
        assertNotNull(AdManager.interstitialAd);
        assertNotSame(ad, AdManager.interstitialAd);
    }

    @Test
    public void detailShowsItemFormatAndLicenceAndBackArrowFinishes() {
        String pd = RuntimeEnvironment.getApplication().getString(R.string.public_domain);
        String cc = RuntimeEnvironment.getApplication().getString(R.string.creative_commons);
        // Each row gives file name, site name, expected format text and expected licence. The
        // format is the extension in lower case, so b.JPG gives "Format jpg", and a query after
        // the extension, as in e.png?w=1, gives "Unknown". Among these rows only the exact names
        // Pinimg and Imgur get public domain; Imgur.com and lower-case pinimg get Creative
        // Commons, as Flickr does.
        String[][] cases = {
            {"a.png", "Pinimg", "Format png", pd},
            {"b.JPG", "Imgur", "Format jpg", pd},
            {"c.jpeg", "Imgur.com", "Format jpeg", cc},
            {"d.gif", "pinimg", "Format gif", cc},
            {"e.png?w=1", "Flickr", "Unknown", cc},
        };
        // Kept outside the loop so that the back arrow is tried on the last detail screen started.
        DetailEVVONOR d = null;
        for (String[] c : cases) {
            d = detail("T " + c[0], c[1], "file:///x/" + c[0]);
            assertEquals("T " + c[0], text(d, R.id.wallstufftitle));
            assertEquals(c[1], text(d, R.id.wallstuffsite));
            assertEquals("https://" + c[1], text(d, R.id.wallstufflink));
            // The file name is the failure message, so a failure names the row that failed.
            assertEquals(c[0], c[2], text(d, R.id.wallpaperType));
            assertEquals(c[0], c[3], text(d, R.id.wallstufflicense));
        }
        d.findViewById(R.id.arrow_back).performClick();
        assertTrue(d.isFinishing());
    }

    @Test
    public void previewShowsFullImageInPhotoFragment() throws Exception {
        // The preview button opens ImageActivityEVVONOR. That screen holds PhotoFragment under the
        // fragment's simple class name as its tag, and the fragment's root view is an ImageView.
        DetailEVVONOR d = detail("Beads", "Pinimg", BEADS);
        d.findViewById(R.id.preview).performClick();
        FragmentActivity image = start(ImageActivityEVVONOR.class, next(d, ImageActivityEVVONOR.class));
        PhotoFragment f = (PhotoFragment) image.getSupportFragmentManager()
                .findFragmentByTag(PhotoFragment.class.getSimpleName());
        ImageView view = (ImageView) f.getView();
        Drawable shown = null;
        // Polls up to 100 rounds, about two seconds in all. Each round sleeps 20 ms to give other
        // threads time, then idles the main looper so anything they posted back runs. The loop
        // stops once a drawable is set whose intrinsic width is not 96, the width the assertion
        // treats as the placeholder or error drawable.
        for (int i = 0; i < 100 && (shown == null || shown.getIntrinsicWidth() == 96); i++) {
            Thread.sleep(20);
            idle();
            shown = view.getDrawable();
        }
        assertNotEquals("placeholder or error drawable, not the image", 96, shown.getIntrinsicWidth());
    }

    @Test
    public void licenceLinkOpensDisclaimerWhichReportsByEmailAndGoesBack() {
        DetailEVVONOR d = detail("Beads", "Pinimg", BEADS);
        Spanned licence = (Spanned) ((TextView) d.findViewById(R.id.copyright)).getText();
        ClickableSpan[] spans = licence.getSpans(0, licence.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(320, licence.getSpanStart(spans[0]));
        assertEquals(331, licence.getSpanEnd(spans[0]));
        // Calling the span's onClick acts as a tap on the link, which opens
        // DisclaimerActivityEVVONOR.
        spans[0].onClick(d.findViewById(R.id.copyright));
        DisclaimerActivityEVVONOR disc = start(DisclaimerActivityEVVONOR.class,
                next(d, DisclaimerActivityEVVONOR.class));

        // The report button sends a chooser wrapping an ACTION_SENDTO mailto intent addressed to
        // AppConfig.contactEmail. Its subject is the app name, a colon and email_subject, and its
        // body joins email_body_1, enter_links and email_body_2 in that order.
        disc.findViewById(R.id.report_email).performClick();
        Intent chooser = shadowOf(disc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(AppConfig.contactEmail, mail.getData().getSchemeSpecificPart());
        assertEquals("Easy DIY Bracelet Tutorials: " + disc.getString(R.string.email_subject),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(disc.getString(R.string.email_body_1) + disc.getString(R.string.enter_links)
                + disc.getString(R.string.email_body_2), mail.getStringExtra(Intent.EXTRA_TEXT));

        assertFalse(disc.isFinishing());
        // Clicking the home menu item, which is the action bar's up arrow, finishes the disclaimer
        // screen.
        shadowOf(disc).clickMenuItem(android.R.id.home);
        assertTrue(disc.isFinishing());
    }
}
