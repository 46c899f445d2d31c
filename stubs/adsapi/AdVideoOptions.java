// Stand-in for the mobile ads SDK's video options (not served here).
package adsapi;

public class AdVideoOptions {
    public static class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean muted) { startMuted = muted; return this; }
        /**
         * The startMuted value is dropped here, whereas the SDK's VideoOptions carries it into the
         * built options.
         */
        public AdVideoOptions build() { return new AdVideoOptions(); }
    }
}
