// Stand-in for the mobile ads SDK's full-screen content callback (not served here).
package ads;

/**
 * Lacks the click and impression callbacks of the SDK's FullScreenContentCallback.
 */
public abstract class FullScreenCallback {
    public void onDismissed() {}
    public void onShowFailed(AdFailure error) {}
    public void onShown() {}
}
