// Stand-in for the mobile ads SDK's ad load listener (not served here).
package adsapi;

/**
 * Only the failure callback, unlike the SDK's AdListener, which also reports loads, clicks, opens
 * and closes.
 */
public abstract class AdLoadListener {
    public void onAdFailedToLoad(AdLoadError error) {}
}
