// Stand-in for the mobile ads SDK's ad request (not served here).
package adsapi;

public class AdRequestParams {
    public static class Builder {
        /**
         * Builds an empty request; the SDK's AdRequest.Builder also takes keywords and extras.
         */
        public AdRequestParams build() { return new AdRequestParams(); }
    }
}
