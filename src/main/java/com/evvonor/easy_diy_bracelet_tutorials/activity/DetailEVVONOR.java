/*
 * Shows one tutorial item's details, taken from the static wallpaper field: title, site, link, a
 * format read from the image URL, a license line and the image loaded through Glide, with a native
 * ad under a consent check. onCreate asks ConsentManager to gather consent. Either the consent
 * callback or an immediate check calls loadAds, and the adsRequested flag lets only the first call
 * initialize the Mobile Ads SDK, whose completion runs loadNativeAd. The loaded ad is kept in
 * nativeAd and shown in the fl_adplaceholder frame. It is destroyed when a newer ad replaces it,
 * on back press and in onDestroy. The preview button and the tappable part of the license text
 * open other activities.
 */
package com.evvonor.easy_diy_bracelet_tutorials.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvonor.easy_diy_bracelet_tutorials.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adsapi.AdLoadError;
import adsapi.AdLoadListener;
import adsapi.AdRequestParams;
import adsapi.AdVideoController;
import adsapi.AdVideoOptions;
import adsapi.NativeAdLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import consent.ConsentManager;

import consentform.ConsentFormError;

import java.util.concurrent.atomic.AtomicBoolean;

import model.TutorialItem;

import nativeoptions.NativeOptions;

import config.AppConfig;

public class DetailEVVONOR extends AppCompatActivity {

    /**
     * Item shown by this screen. It is static and read during onCreate, so it must be assigned
     * before this activity starts, and its url and siteName must be non-null.
     */
    public static TutorialItem wallpaper;
    ImageView backButton;
    TextView copyrightView;
    TextView titleView;
    TextView linkView;
    TextView licenseView;
    TextView typeView;
    TextView sizeView;
    TextView siteView;
    ImageView wallpaperImage;
    Button previewButton;
    /**
     * Extension matching the detected format, set in bindWallpaperDetails. It is .jpg when the
     * format is unknown.
     */
    String imageSuffix;
    /**
     * Ad currently on screen, or null before the first load. A replaced ad is destroyed first, so
     * at most one is held.
     */
    private NativeAd nativeAd;
    /**
     * Both onCreate and the consent callback may call loadAds, so this flag keeps SDK
     * initialization and the ad request to once per activity instance.
     */
    private final AtomicBoolean adsRequested = new AtomicBoolean(false);
    private ConsentManager consentInformation;

    /**
     * Must run after setContentView and before the setup methods that dereference these fields.
     */
    private void bindViews() {
        copyrightView = findViewById(R.id.copyright);
        titleView = findViewById(R.id.wallstufftitle);
        sizeView = findViewById(R.id.wallpaperSize);
        typeView = findViewById(R.id.wallpaperType);
        siteView = findViewById(R.id.wallstuffsite);
        linkView = findViewById(R.id.wallstufflink);
        wallpaperImage = findViewById(R.id.wallstuffimage);
        backButton = findViewById(R.id.arrow_back);
        licenseView = findViewById(R.id.wallstufflicense);
        previewButton = findViewById(R.id.preview);
    }

    /**
     * getAndSet returns the old value and stores true atomically. A later call, for example from
     * the consent callback after onCreate already started ads, therefore returns at once.
     */
    private void loadAds() {
        // Don't initialize and load ads if they've already been requested.
        if (adsRequested.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, initStatus -> loadNativeAd());
    }

    /**
     * Callback of gatherConsent. A non-null error is only logged, and ads still load if the stored
     * consent already allows requests.
     */
    private void onConsentInfoUpdated(ConsentFormError error) {
        if (error != null) {
            Log.w("WallpaperDetail", String.format("%s: %s", error.getErrorCode(), error.getMessage()));
        }

        // Start loading ads once they may be requested.
        if (consentInformation.canRequestAds()) {
            loadAds();
        }

        // Refresh the options menu.
        if (consentInformation.isPrivacyOptionsRequired()) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Opens the full image screen. The Intent carries no extras.
     */
    private void onPreviewClicked(View unused) {
        Intent i = new Intent(this, ImageActivityEVVONOR.class);
        startActivity(i);
    }

    /**
     * Populates a {@link NativeAdView} with data from the given native ad.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAdView(
            NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Each asset view is registered on the NativeAdView before setNativeAd is called further
        // down.
        adView.setMediaView(mediaView);

        // Set other ad assets
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media are used without null checks, unlike the optional assets handled
        // below.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Hide the optional assets that the ad does not provide.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the missing asset's space in the layout, so the other ad views do
            // not shift.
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
            // The icon alone uses GONE, so a missing icon gives up its space instead of leaving a
            // gap.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // getStarRating returns a Double that is narrowed for RatingBar, so 4.5 becomes 4.5f.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attach the native ad to the populated view.
        adView.setNativeAd(nativeAd);

        // The controller comes from the same media content placed in the MediaView above.
        AdVideoController videoController = nativeAd.getMediaContent().getVideoController();

        // Register video lifecycle callbacks when the ad has video content.
        if (videoController.hasVideo()) {
            videoController.setLifecycleCallbacks(
                    new AdVideoController.LifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });
        }
    }

    /**
     * Runs once SDK initialization completes. It builds a loader for AppConfig.nativeAdUnitId,
     * sets the display callback, the unmuted video options and an ad listener, then sends one
     * request.
     */
    private void loadNativeAd() {

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, AppConfig.nativeAdUnitId);

        builder.setNativeAdListener(
                loadedAd -> {
                    // Discard the ad if the activity is going away.
                    if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                        // The screen can no longer show the ad, and onDestroy may already have
                        // run, so the new ad is released here instead of being stored.
                        loadedAd.destroy();
                        return;
                    }

                    // Release the previous ad before keeping the new one.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    // Only the newest ad is kept. Any earlier one has already been destroyed.
                    nativeAd = loadedAd;

                    // Frame in activity_wallpaper_detail that receives the ad view.
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);

                    // Inflated without a parent because it is populated first and then added to
                    // the frame by hand.
                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                            .inflate(R.layout.ad_unified, null);
                    populateNativeAdView(loadedAd, adView);
                    // Clears any earlier ad view so the frame holds exactly one.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                });

        // Set ad loader options.
        AdVideoOptions videoOptions =
                new AdVideoOptions.Builder()

                        .setStartMuted(false)
                        .build();

        // setStartMuted(false) makes video ads play with sound from the start.
        builder.setNativeOptions(new NativeOptions.Builder().setVideoOptions(videoOptions).build());


        NativeAdLoader adLoader =
                builder
                        .setAdListener(
                                new AdLoadListener() {
                                    @Override
                                    public void onAdFailedToLoad(AdLoadError adError) {

                                    }
                                })
                        .build();

        // Sends one request with default parameters. Results arrive in the listeners set on the
        // builder.
        adLoader.load(new AdRequestParams.Builder().build());
    }

    /**
     * Sends the arrow through onBackPressed, so the ad is destroyed just as with the system back
     * action.
     */
    private void setBackButtonListener() {
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }


    /**
     * Turns characters 320 up to, but not including, 331 of licence_text into a link to the
     * disclaimer screen. setSpan throws if the string is shorter than 331 characters, so a change
     * to the resource text needs both offsets checked.
     */
    private void setLicenseText() {
        String licenseTextDescription = getResources().getString(R.string.licence_text);
        Spannable spannableLicenseText = new SpannableString(licenseTextDescription);
        spannableLicenseText.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(DetailEVVONOR.this, DisclaimerActivityEVVONOR.class);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        // The default drawing gives the link its link color and an underline. Only
                        // the underline is removed here.
                        textPaint.setUnderlineText(false);
                    }
                },
                320,
                331,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        copyrightView.setText(spannableLicenseText);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        copyrightView.setMovementMethod(LinkMovementMethod.getInstance());
        copyrightView.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background
        // when highlighted.
    }

    /**
     * The url must be non-null and at least three characters long, or substring throws. The
     * siteName must be non-null for matches.
     */
    private void bindWallpaperDetails() {
        titleView.setText(wallpaper.name);
        siteView.setText(wallpaper.siteName);
        linkView.setText(wallpaper.siteUrl);
        sizeView.setText("Type");
        // The format is taken from the last three characters of the image URL.
        switch (wallpaper.url.toLowerCase().substring(wallpaper.url.length() - 3)) {
            case "jpg": {
                imageSuffix = ".jpg";
                typeView.setText("Format jpg");
                break;
            }
            // Only the last three characters are compared, so a URL ending in .jpeg arrives here
            // as "peg".
            case "peg": {
                imageSuffix = ".jpeg";
                typeView.setText("Format jpeg");
                break;
            }
            case "png": {
                imageSuffix = ".png";
                typeView.setText("Format png");
                break;
            }
            case "gif": {
                imageSuffix = ".gif";
                typeView.setText("Format gif");
                break;
            }
            // Any other ending falls back to .jpg and shows Unknown. For example, a .webp URL
            // yields "ebp".
            default: {
                imageSuffix = ".jpg";
                typeView.setText("Unknown");
            }
        }
        // String.matches needs the whole string to match, so only a siteName exactly equal to one
        // of these two names gets public_domain. Longer names such as "Imgur Album" get
        // creative_commons.
        if (wallpaper.siteName.matches("Pinimg") || (wallpaper.siteName.matches("Imgur"))) {
            licenseView.setText(R.string.public_domain);
        } else {
            licenseView.setText(R.string.creative_commons);
        }
        // The placeholder shows while loading and on error. The image is cropped to fill the view,
        // and Glide picks what to cache on disk.
        Glide.with(this)
                .load(wallpaper.url)
                .error(R.drawable.ic_placeholder_wallpaper_head)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_wallpaper_head)
                .into(wallpaperImage);
    }

    private void setPreviewListener() {
        previewButton.setOnClickListener(this::onPreviewClicked);
    }

    /**
     * Both the system back action and the arrow button end here, so the held ad is released before
     * leaving.
     */
    @Override
    public void onBackPressed() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onBackPressed();
    }

    /**
     * Consent is gathered asynchronously. The immediate canRequestAds check lets consent stored in
     * an earlier session start ads without waiting. loadAds may run before bindViews because the
     * ad reaches the layout only from later callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_detail);

        Log.d("WallpaperDetail", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Set up a consent helper for updating consent information.
        consentInformation = ConsentManager.getInstance(this.getApplicationContext());
        consentInformation.gatherConsent(
                this,
                this::onConsentInfoUpdated);

        if (consentInformation.canRequestAds()) {
            loadAds();
        }


        bindViews();
        setLicenseText();
        bindWallpaperDetails();
        setBackButtonListener();
        setPreviewListener();
    }

    /**
     * Releases the held ad when the activity ends in any way.
     */
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
