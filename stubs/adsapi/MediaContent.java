// Stand-in for the mobile ads SDK's media content (not served here).
package adsapi;

public class MediaContent {
    /**
     * Gives only a video controller; the SDK's MediaContent also reports aspect ratio, duration
     * and main image.
     */
    private final AdVideoController controller = new AdVideoController();

    public AdVideoController getVideoController() { return controller; }
}
