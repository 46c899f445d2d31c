/*
 * Lists articles from a bundled SQLite database and opens the tapped one in GuideDetails, with an
 * adaptive banner in ad_view_container and an interstitial shown on every fifth opening. On first
 * start, onCreate copies db.sqlite out of the assets, then loadArticles fills the ListView and the
 * click listener is attached. Ads wait for consent: initializeMobileAds runs once, guarded by
 * adsInitialized, and loads an interstitial when the SDK is ready. The banner is tied to two
 * events, the container's first layout pass and ad initialization, which share bannerInitialized.
 * The interstitialAd field is filled by load callbacks and cleared when the ad is dismissed, fails
 * to show or fails to load.
 */
package com.evvonor.easy_diy_bracelet_tutorials.guide;

import adapter.ArticleAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import article.Article;

import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import config.AppConfig;

import consent.ConsentManager;

import database.ArticleDatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdFailure;
import ads.FullScreenCallback;
import adsapi.AdLoadError;
import adsapi.AdRequestParams;
import adsinit.InitStatus;
import consentform.ConsentFormError;

public class MainActivityGuide extends Activity {

    private ListView listView;
    private ArticleAdapter adapter;
    private ArticleDatabaseHelper databaseHelper;
    /**
     * Raw list of Article objects; the position of a tapped list row is used directly as an index
     * into it.
     */
    private List articles;
    private List items;
    private TextView emptyView;
    private FrameLayout adContainer;
    private AdView bannerAdView;
    InterstitialAd interstitialAd;
    private ConsentManager consentInformation;
    /**
     * True only after the database exists and loadArticles has run; loadArticles sets it back to
     * false when there are no articles.
     */
    private boolean dataLoaded = false;
    /**
     * Counts article openings since the last interstitial, running from 0 to 4.
     */
    int adCounter = 0;
    private final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    /**
     * Set by the first layout of the ad container, whether or not a banner was loaded at that
     * moment.
     */
    private AtomicBoolean  bannerInitialized = new AtomicBoolean(false);

    /**
     * Streams the asset db.sqlite in 1024-byte chunks to ArticleDatabaseHelper.databasePath +
     * "db.sqlite". It returns true only if the whole copy finished; any exception is printed and
     * false is returned.
     */
    private boolean copyDatabaseFromAssets(Context context){
        boolean copied = false;
        String outFileName = ArticleDatabaseHelper.databasePath + "db.sqlite";
        try (InputStream database = context.getAssets().open("db.sqlite");
             OutputStream dbOut = new FileOutputStream(outFileName)) {

            //transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // The loop ends when read returns -1 at the end of the stream.
            while ((length = database.read(buffer)) > 0) {
                dbOut.write(buffer, 0, length);
            }
            //Close the streams
            dbOut.flush();
            dbOut.close();
            copied = true;
            Log.w("Splash", "DB copied");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return copied;
    }

    private void enableRtlLayout(){
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    /**
     * Returns an adaptive banner size for the container width in dp. For example, before layout
     * the width is 0, so on a 1080-px screen with density 2.625 it falls back to 1080 / 2.625 =
     * 411.4, which is truncated to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The container width is measured in pixels and is 0 until the container has been laid
        // out.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void initializeMobileAds(){

        if (adsInitialized.getAndSet(true)) {
            return;
        }

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitStatus initializationStatus) {
                loadInterstitialAd();
            }
        });

        // Covers the case where the first layout already happened while consent did not yet allow
        // ads, so loadBannerAdOnLayout skipped the banner.
        if (bannerInitialized.get())
            loadBannerAd();

    }

    private void setupItemClickListener() {
        listView.setOnItemClickListener((parent, view, position, id) -> onArticleClicked(parent, view, position, id));
    }

    private void onArticleClicked(AdapterView<?> parent, View view, int position, long id) {
        if (dataLoaded) {

            // Relies on the adapter showing the articles in the same order as this list.
            Article selectedArticle = (Article) articles.get(position);
            try {
                Intent intent = new Intent(this, GuideDetails.class);
                // Appending "" turns a null detail or title into the string "null" rather than
                // passing a null extra.
                intent.putExtra("detail", selectedArticle.getDetail() + "");
                intent.putExtra("title", selectedArticle.getTitle() + "");
                startActivityForResult(intent, 1);
                // Trace from 0: openings one to four raise the counter to 4, the fifth resets it
                // and shows the interstitial, and the cycle then repeats every five openings.
                if (adCounter <= 3)
                    adCounter++;
                else {
                    adCounter = 0;
                    showInterstitialAd();
                }
                // A new load starts on every open that consent allows. Its callback replaces
                // interstitialAd when it completes.
                if (consentInformation.canRequestAds())
                    loadInterstitialAd();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else if (!dataLoaded) {
            String v = (String) items.get(position);
        }

    }

    private void onConsentInfoUpdated(ConsentFormError formError){
        if (formError != null) {
            Log.w("WallpaperPreview", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }

        if (consentInformation.canRequestAds()) {

            initializeMobileAds();
        }

        if (consentInformation.isPrivacyOptionsRequired()) {
            // Regenerate the options menu.
            invalidateOptionsMenu();
        }
    }

    /**
     * The global layout listener fires on every layout pass, but getAndSet lets only the first
     * call act; after that it returns at once.
     */
    private void loadBannerAdOnLayout(){

        // The 1st time when layout created initialize Banner Ad
        if(!bannerInitialized.getAndSet(true)) {
            if (consentInformation.canRequestAds())
                loadBannerAd();
        }
    }

    private void loadBannerAd(){

        // Each call builds a new AdView, and clearing the container below leaves only that banner
        // attached.
        bannerAdView = new AdView(this);

        // Set the ad unit ID on the AdView.
        bannerAdView.setAdUnitId(AppConfig.bannerAdUnitId);

        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);

        // Determine the ad size to request and set it on the AdView.
        AdSize adSize = getAdSize();
        bannerAdView.setAdSize(adSize);
        // Start loading the ad into the ad view.
        AdRequestParams adRequest = new AdRequestParams.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        // With no ad loaded yet, this opening shows nothing and starts a load for a later opening
        // instead.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {

            if (consentInformation.canRequestAds()) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * When the query returns no rows, the empty view is shown, no adapter is set and dataLoaded
     * becomes false, so taps on list rows are ignored.
     */
    public void loadArticles(){

        articles = databaseHelper.getArticles();
        if (articles.size() == 0) {
            dataLoaded = false;
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            adapter = new ArticleAdapter(this, articles);
            listView.setAdapter(adapter);
        }


    }

    public void loadInterstitialAd(){
        AdRequestParams adRequest = new AdRequestParams.Builder().build();

        // Loading is asynchronous; interstitialAd stays unchanged until one of the callbacks runs.
        InterstitialAd.load(
                this,
                AppConfig.interstitialAdUnitId,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(AdLoadError loadAdError) {
                        Log.i("WallpaperPreview", loadAdError.getMessage());
                        // Clearing the field makes the next showInterstitialAd start a fresh load
                        // instead of showing.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // A newly loaded ad replaces any earlier one held in the field.
                        interstitialAd = ad;
                        Log.i("WallpaperPreview", "onAdLoaded");
                        interstitialAd.setFullScreenCallback(
                                new FullScreenCallback() {
                                    @Override
                                    public void onDismissed() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onShowFailed(AdFailure adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onShown() {
                                        // Called when fullscreen content is shown.
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_main_activity);

        adContainer = findViewById(R.id.ad_view_container);

        // Log the Mobile Ads SDK version.
        Log.d("WallpaperPreview", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        consentInformation = ConsentManager.getInstance(getApplicationContext());
        // Gather consent; the result is handled in onConsentInfoUpdated.
        consentInformation.gatherConsent(this, this::onConsentInfoUpdated);

        // Initialize ads right away if consent already allows it.
        if (consentInformation.canRequestAds()) {
            initializeMobileAds();
        }

        // Ties the banner to the container's first layout, when its real width is known.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                this::loadBannerAdOnLayout);

        // Applies a RequestConfiguration with no options set.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());

        if (AppConfig.isRtl)
            enableRtlLayout();

        databaseHelper = new ArticleDatabaseHelper(this);
        listView = findViewById(R.id.listViewtest);

        // Setup the database source
        String mPath = getApplicationContext().getDatabasePath("db.sqlite").toString();
        File file = new File(mPath);
        if (!file.exists()){
            databaseHelper.getReadableDatabase();
            if (!copyDatabaseFromAssets(this)) {
                Toast.makeText(this, "Copy data error" + ArticleDatabaseHelper.databasePath, Toast.LENGTH_LONG).show();
                // On a failed copy, onCreate stops here: emptyView stays unset, dataLoaded stays
                // false and no click listener is attached.
                return;
            }
        }

        /// Initialize Views
        emptyView = findViewById(R.id.noArticles);

        // Set before loadArticles, which clears it again if the table is empty.
        dataLoaded = true;
        loadArticles();
        setupItemClickListener();
    }

    @Override
    public void onDestroy() {
        // Releases the banner, if one was created, before the activity goes away.
        if (bannerAdView != null)
        bannerAdView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses and resumes the banner together with the activity's own lifecycle.
        if (bannerAdView != null)
            bannerAdView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerAdView != null)
        bannerAdView.resume();
    }


}
