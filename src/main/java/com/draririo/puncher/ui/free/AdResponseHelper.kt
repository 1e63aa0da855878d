/*
 * Pulls two facts from a loaded ad's response info: the filling network, taken from the adapter
 * class name (a.b.SampleAdapter gives Sample, and a null class name gives empty text), and the
 * ad's value in micros, read from the response extras.
 */
package com.draririo.puncher.ui.free

import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/** Reads the network and the value of a loaded AdMob ad from its response. */
object AdResponseHelper {
    /** The mediation network that filled, from its adapter class name. */
    fun getNetworkName(info: ResponseInfo): String =
        info.mediationAdapterClassName?.substringAfterLast('.')?.removeSuffix("Adapter") ?: ""

    /**
     * Reads the value_micros long. A null response info or null extras gives 0, so an ad that
     * reports no value counts as worth nothing.
     */
    private fun micros(info: ResponseInfo?): Long = info?.responseExtras?.getLong("value_micros") ?: 0L

    fun getRevenueMicros(ad: RewardedAd): Long = micros(ad.responseInfo)

    fun getRevenueMicros(ad: InterstitialAd): Long = micros(ad.responseInfo)

    fun getRevenueMicros(ad: NativeAd): Long = micros(ad.responseInfo)

    fun getAdValueMicros(ad: AppOpenAd): Long = micros(ad.responseInfo)
}
