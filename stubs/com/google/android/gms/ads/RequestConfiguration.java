// Stand-in for the mobile ads SDK's request configuration (not served here).
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static class Builder {
        public RequestConfiguration build() { return new RequestConfiguration(); }
    }
}
