/*
 * Mutable public static fields that are read at use time, so a change takes effect for any later
 * screen or ad request. Tests reset isRtl to false.
 */
package config;

/**
 * App-wide settings: ad unit ids, layout direction, contact address and the gallery's data file
 * in assets.
 */
public final class AppConfig {
    public static String nativeAdUnitId = "native-ad-unit";
    public static String bannerAdUnitId = "banner-ad-unit";
    public static String interstitialAdUnitId = "interstitial-ad-unit";
    public static boolean isRtl = false;
    public static String contactEmail = "contact@example.com";
    public static String dataFileName = "tutorials.json";
}
