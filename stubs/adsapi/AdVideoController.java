// Stand-in for the mobile ads SDK's video controller (not served here): the test ad has no video.
package adsapi;

public class AdVideoController {
    private LifecycleCallbacks callbacks;

    /**
     * Always false, and the stored callbacks are never called; the SDK's VideoController reports
     * real video content and fires them.
     */
    public boolean hasVideo() { return false; }
    public void setLifecycleCallbacks(LifecycleCallbacks c) { callbacks = c; }

    public abstract static class LifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
