// Stand-in for Google Mobile Ads SDK (ad SDK, not served): NativeAdOptions and its Builder.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {}

    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
