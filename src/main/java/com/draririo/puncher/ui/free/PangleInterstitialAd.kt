/*
 * Loads and shows a Pangle interstitial ad and turns the SDK's load, show and revenue events into
 * calls on the given AdCallback. load starts a request whose result comes back to this object as
 * onAdLoaded or onError. The loaded ad is stored and gets the interaction callback, which then
 * reports clicks, showing, show failure, revenue and dismissal. Revenue strings from the SDK are
 * parsed as doubles and fall back to 0.0 when they are missing or not numeric.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel

class PangleInterstitialAd(
    private val context: Context,
    val adUnitId: String,
    val listener: AdCallback,
) : BaseAdManager(context, adUnitId, listener), PAGInterstitialAdLoadListener{
    override fun getAdType(): AdType {
        return AdType.Pangle
    }
    override fun getFormat(): AdFormat {
        return AdFormat.Interstitial
    }
    private var interstitialAd: PAGInterstitialAd? = null
    override fun getECPM(): Double {
        // Uses the winning bid's revenue: "1.25" gives 1.25, while no ad or a non-numeric text
        // gives 0.0.
        return interstitialAd?.pagRevenueInfo?.winEcpm?.revenue?.let {
            it.toDoubleOrNull()
        } ?:0.0
    }

    override fun isReady(): Boolean {
        return interstitialAd?.isReady ?: false
    }

    override fun load() {
        // The request is built from the application context obtained through Utils, not from the
        // constructor's context.
        val request = PAGInterstitialRequest(Utils.getApp())
        PAGInterstitialAd.loadAd(adUnitId, request, this)
    }

    override fun show(activity: Activity) {
        interstitialAd?.show(activity)
    }

    override fun onAdLoaded(ad: PAGInterstitialAd?) {
        // The ad is stored before the callback is attached, so interaction events can read its
        // revenue info.
        interstitialAd= ad
        interstitialAd?.setAdInteractionCallback(callback)
        interstitialAd?.let { loadedAd ->
            val ecpmInfo=loadedAd.pagRevenueInfo?.winEcpm
            LogUtils.dTag(StringFog.decrypt("", ""), StringFog.decrypt("", "").format(ecpmInfo, ecpmInfo?.revenue?.let { it1 ->
                it1.toDoubleOrNull()
            }), )
            // Missing win info reports 0.0 revenue and empty unit and network names.
            listener.onAdLoaded(
                (ecpmInfo?.revenue?.let { it.toDoubleOrNull() }) ?: 0.0,
                if (ecpmInfo != null) ecpmInfo.adUnit else "",
                if (ecpmInfo != null) ecpmInfo.adnName else ""
            )
        }
    }

    override fun onError(code: Int, message: String?) {
        listener.onAdFailed(code,message ?: StringFog.decrypt("", ""))
    }
    /**
     * Initialized together with the object, so it exists before any load can complete.
     */
    private val callback = object : PAGInterstitialAdInteractionCallback {
        override fun onAdClicked() {
            listener.onAdClicked()
        }
        override fun onAdDismissed() {
            // Dismissal is reported as a reward with true and the revenue of the shown ad.
            listener.onReward(true, interstitialAd?.pagRevenueInfo?.showEcpm?.revenue?.let {
                it.toDoubleOrNull()
            } ?:0.0)
        }

        override fun onAdReturnRevenue(info: PAGAdEcpmInfo?) {
            // The info argument is not read; values come from the stored ad, and nothing is
            // reported when the ad has no revenue info.
            interstitialAd?.pagRevenueInfo?.let {
            listener.onAdImpression(
                it.showEcpm?.revenue?.let { it1 ->
                    it1.toDoubleOrNull()
                } ?: (0.0),
                adUnitId,
                it.winEcpm?.adnName ?:"",
                it.winEcpm?.adUnit ?:"",
                it,
                mutableMapOf<String, Any>()
            )
            }
        }
        override fun onAdShowFailed(model: PAGErrorModel) {
            val adId= interstitialAd?.pagRevenueInfo?.showEcpm?.adnName ?:""
            // The error record carries the SDK code and message, an empty third field and the
            // shown network name.
            listener.onAdShowFailed(AdErrorInfo(model.errorCode, model.errorMessage, "", adId))
        }

        override fun onAdShowed() {
            var price = 0.0
            var adUnit: String? = ""
            var adnName: String? = ""
            interstitialAd?.pagRevenueInfo?.showEcpm?.let {
                price = it.revenue.toDoubleOrNull() ?: 0.0
                adUnit = it.adUnit
                adnName = it.adnName
            }
            val info = interstitialAd?.pagRevenueInfo
            // With no revenue info the price is still 0.0, since it would have come from that same
            // info.
            if (info == null) {
                listener.onAdShown(price, "", "", "", info, emptyMap())
            } else {
                listener.onAdShown(
                    info.showEcpm?.revenue?.let { it1 ->
                        it1.toDoubleOrNull()
                    } ?: 0.0,
                    adUnitId,
                    info.winEcpm?.adnName ?: "",
                    info.winEcpm?.adUnit ?: "",
                    info,
                    mutableMapOf()
                )
            }
            LogUtils.dTag(StringFog.decrypt("", ""), StringFog.decrypt("", "").format(price, adUnit, adnName))
        }
    }
}
