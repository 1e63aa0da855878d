/*
 * Loads and shows one AdMob interstitial at a time and reports each stage to the AdCallback.
 * load() fetches an ad; the loaded ad gets the shared full-screen callback and a paid-event
 * listener; show(activity) plays it if one is loaded. Dismissal and show failure both clear the
 * ad, so a new load() is needed before the next show.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** AdMob interstitial, as its siblings [RewardedAdController] and [AppOpenAdController]. */
class InterstitialAdController(
    private val context: Context,
    private val adUnitId: String,
    private val callback: AdCallback
) : BaseAdManager(context, adUnitId, callback) {
    private var ad: InterstitialAd? = null
    /**
     * Revenue of the latest paid event in currency units; it is also the value passed with the
     * reward on dismissal.
     */
    private var paidValue = 0.0

    private val contentCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() = callback.onAdClicked()

        override fun onAdDismissedFullScreenContent() {
            ad = null
            callback.onReward(true, paidValue)
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            // The source name is read before the ad is cleared, since afterwards there is no
            // response to read it from.
            val source = ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceName ?: ""
            ad = null
            callback.onAdShowFailed(AdErrorInfo(error.code, error.message, error.toString(), source))
        }

        override fun onAdShowedFullScreenContent() {
            val info = ad?.responseInfo
            val adapter = info?.loadedAdapterResponseInfo
            callback.onAdShown(
                getECPM(), info?.let { AdResponseHelper.getNetworkName(it) } ?: "", adapter?.adSourceName ?: "",
                adapter?.adSourceInstanceName ?: "", ad, LinkedHashMap<String, Any>()
            )
        }
    }

    override fun getAdType(): AdType = AdType.Primary

    override fun getFormat(): AdFormat = AdFormat.Interstitial

    /**
     * Revenue micros become currency units, so 2,500,000 micros give 2.5; with no ad loaded it is
     * 0.
     */
    override fun getECPM(): Double = ad?.let { AdResponseHelper.getRevenueMicros(it) / 1_000_000.0 } ?: 0.0

    override fun isReady(): Boolean = ad != null

    override fun load() {
        // The old ad is dropped first, so isReady stays false until this request succeeds.
        ad = null
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(loaded: InterstitialAd) {
                ad = loaded
                loaded.setFullScreenContentCallback(contentCallback)
                // Each paid event updates paidValue and reports an impression with it.
                loaded.setOnPaidEventListener { value ->
                    paidValue = value.valueMicros / 1_000_000.0
                    val info = loaded.responseInfo
                    val adapter = info.loadedAdapterResponseInfo
                    callback.onAdImpression(
                        paidValue, AdResponseHelper.getNetworkName(info), adapter?.adSourceName ?: "",
                        adapter?.adSourceInstanceName ?: "", loaded, LinkedHashMap<String, Any>()
                    )
                }
                val adapter = loaded.responseInfo.loadedAdapterResponseInfo
                callback.onAdLoaded(getECPM(), adapter?.adSourceId ?: "", adapter?.adSourceName ?: "")
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                ad = null
                callback.onAdFailed(error.code, error.message)
            }
        })
    }

    override fun show(activity: Activity) {
        // Does nothing when no ad is loaded.
        ad?.show(activity)
    }
}
