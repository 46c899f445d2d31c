// Stand-in for the mobile ads SDK's native ad options (not served here).
package nativeoptions;

public class NativeOptions {
    public static class Builder {
        private adsapi.AdVideoOptions videoOptions;

        public Builder setVideoOptions(adsapi.AdVideoOptions o) { videoOptions = o; return this; }
        /**
         * Drops the video options, which the SDK's real options keep.
         */
        public NativeOptions build() { return new NativeOptions(); }
    }
}
