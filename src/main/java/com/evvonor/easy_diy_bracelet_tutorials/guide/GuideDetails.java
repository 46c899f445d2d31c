/*
 * Shows one article's HTML in a WebView, with a native ad placed in a frame on the same screen
 * once consent allows ads. onCreate reads the title and HTML body from the intent extras "title"
 * and "detail" and asks ConsentManager to gather consent. Two paths lead to initializeMobileAds:
 * the check in onCreate and the onConsentInfoUpdated callback. The mobileAdsInitialized flag lets
 * only the first of them initialize the SDK, and initialization completes by calling loadNativeAd.
 * The loader's listener swaps each new ad into fl_adplaceholder through populateNativeAdView and
 * keeps it in nativeAd, which is destroyed when replaced or in onDestroy.
 */
package com.evvonor.easy_diy_bracelet_tutorials.guide;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import article.ArticleWebViewClient;

import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import config.AppConfig;

import consent.ConsentManager;

import java.util.concurrent.atomic.AtomicBoolean;

import adsapi.AdLoadError;
import adsapi.AdLoadListener;
import adsapi.AdRequestParams;
import adsapi.AdVideoController;
import adsapi.AdVideoOptions;
import adsapi.NativeAdLoader;
import adsinit.InitStatus;
import consentform.ConsentFormError;
import nativeoptions.NativeOptions;

public class GuideDetails extends AppCompatActivity {

    WebView webView;
    ActionBar actionBar;
    /**
     * Drawable resource ids; homeIcon holds the up indicator actually used, which is the plain
     * arrow unless AppConfig.isRtl picks the mirrored one.
     */
    int backIconRtl, backIcon, homeIcon;

    /**
     * The ad currently attached to the placeholder; this activity destroys it when a newer ad
     * replaces it and in onDestroy.
     */
    private NativeAd nativeAd;
    private ConsentManager consentInformation;
    /**
     * Both onCreate and the consent callback can call initializeMobileAds, so this flag keeps SDK
     * initialization, and the native ad load it triggers, to one per activity instance.
     */
    private final AtomicBoolean mobileAdsInitialized = new AtomicBoolean(false);

    private void enableRtlLayout(){
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    private void initializeMobileAds(){
        // getAndSet returns the old value atomically: the first caller reads false and goes on,
        // while every later caller reads true and returns.
        if (mobileAdsInitialized.getAndSet(true)) {
            return;
        }
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitStatus initializationStatus) {
                // The native ad request starts only after SDK initialization reports completion.
                loadNativeAd();
            }
        });
    }

    /**
     * Receives the outcome of gatherConsent; an error is only logged, and whether ads start
     * depends solely on canRequestAds.
     */
    private void onConsentInfoUpdated(ConsentFormError formError){
        if (formError != null) {
            Log.w("GuideDetailsActivity", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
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
     * Populates a {@link NativeAdView}'s asset views with data from a
     * native ad.
     *
     * @param nativeAd the Native ad that holds ad assets.
     * @param adView the view that assets will be populated into.
     */
    private void populateNativeAdView(@NonNull NativeAd nativeAd, @NonNull NativeAdView adView) {

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Each asset view is registered before setNativeAd is called below, so the ad view knows
        // which child shows which asset.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout, whereas a missing icon below uses
            // GONE and its space collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // Called after every asset view has been filled, so the ad is bound to a fully populated
        // view.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        AdVideoController vc = nativeAd.getMediaContent().getVideoController();



        // Register a video lifecycle callback only when the ad has video content.
        if (vc.hasVideo()) {

            // The callback only forwards onVideoEnd to the superclass.
            vc.setLifecycleCallbacks(new AdVideoController.LifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private void loadNativeAd() {

        // The ad unit id comes from AppConfig.nativeAdUnitId.
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, AppConfig.nativeAdUnitId);

        builder.setNativeAdListener(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Called when the native ad has loaded.
                // An ad that arrives after the activity is finishing, destroyed or being recreated
                // is destroyed and never attached to the screen.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Destroy the previous ad before replacing it.
                if (GuideDetails.this.nativeAd != null) {
                    GuideDetails.this.nativeAd.destroy();
                }

                GuideDetails.this.nativeAd = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // The view is inflated without a parent and is attached to the frame by hand
                // below.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unified_banner_size, null);
                populateNativeAdView(nativeAd, adView);
                // Clearing the frame first leaves only the newest ad view in it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }

        });

        // Video ads begin with sound on.
        AdVideoOptions videoOptions = new AdVideoOptions.Builder()
                .setStartMuted(false)
                .build();


        NativeOptions adOptions = new NativeOptions.Builder().setVideoOptions(videoOptions).build();

        builder.setNativeOptions(adOptions);

        // Load failures trigger no action, so the placeholder keeps whatever it held before.
        NativeAdLoader adLoader = builder.setAdListener(new AdLoadListener() {
            @Override
            public void onAdFailedToLoad(AdLoadError adError) {

            }
        }).build();

        adLoader.load(new AdRequestParams.Builder().build());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_details);
        // Log the Mobile Ads SDK version.
        Log.d("GuideDetailsActivity", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The manager is obtained with the application context, not the activity.
        consentInformation = ConsentManager.getInstance(getApplicationContext());
        // Gather consent; the result is handled in onConsentInfoUpdated.
        consentInformation.gatherConsent(this, this::onConsentInfoUpdated);

        // Initialize ads right away if consent already allows it.
        if (consentInformation.canRequestAds()) {
            // If the consent callback also reaches initializeMobileAds, the mobileAdsInitialized
            // flag turns that second call into a no-op.
            initializeMobileAds();
        }

        backIcon = R.drawable.ic_arrow_back;
        backIconRtl = R.drawable.ic_arrow_back_rtl;
        homeIcon = backIcon;
        // With RTL on, the whole window is laid out right to left and the up arrow uses the
        // mirrored drawable.
        if (AppConfig.isRtl) {
            enableRtlLayout();
            homeIcon = backIconRtl;
        }

        setContentView(R.layout.guide_activity_details);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Uses the icon chosen above, so the arrow matches the layout direction.
        getSupportActionBar().setHomeAsUpIndicator(homeIcon);

        // Showing the data
        setTitle(getIntent().getStringExtra("title"));

        webView = findViewById(R.id.webView1);
        webView.getSettings().setJavaScriptEnabled(true);
        // Together with the viewport meta tag in the wrapper, these settings fit the page to the
        // screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new ArticleWebViewClient());
        String mimeType = "text/html";
        String encoding = "UTF-8";
        String htmlText = getIntent().getStringExtra("detail");
        // The article HTML is inserted unescaped between the styled body tags; if the "detail"
        // extra is null, Java concatenation inserts the text "null".
        String text = "<html><head>"
                + "<meta name='viewport' content='width=device-width, user-scalable=no' >"
                + "<style>body {line-height:150%; text-align:left; font-size:16px}</style>"
                + "</head>"
                + "<body style='padding:6px 10px 60px 10px; color:#3C3C3C'>"
                + htmlText
                + "</body></html>";

        // With a null base URL, the page is loaded as about:blank, so relative links in the
        // article have nothing to resolve against.
        webView.loadDataWithBaseURL(null, text, mimeType, encoding, null);
    }

    @Override
    protected void onDestroy() {
        // Destroy the native ad to prevent memory leaks.
        if (nativeAd != null) {
            // Releases the ad still attached when the activity ends.
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
