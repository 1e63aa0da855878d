// Stand-in for Google Mobile Ads SDK (ad SDK, not served): OnPaidEventListener, the revenue of a shown ad.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
