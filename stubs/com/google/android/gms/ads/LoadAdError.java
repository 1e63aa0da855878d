// Stand-in for Google Mobile Ads SDK (ad SDK, not served): LoadAdError, why a load failed.
package com.google.android.gms.ads;

/**
 * Carries no ResponseInfo, unlike the SDK's LoadAdError.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
