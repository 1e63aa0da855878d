// Stand-in for Google Mobile Ads SDK (ad SDK, not served): AdValue, the revenue of a paid event in micros of USD.
package com.google.android.gms.ads;

/**
 * The SDK's AdValue also gives a currency code and precision type.
 */
public class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
