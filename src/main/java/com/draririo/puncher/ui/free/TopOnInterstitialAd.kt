/*
 * Presents a TopOn interstitial ad through the BaseAdManager interface and forwards the SDK's
 * callbacks to an AdCallback. The object registers itself as the SDK listener when it is built.
 * load() clears the loaded flag and onInterstitialAdLoaded sets it again, so isReady needs both
 * that flag and the SDK's own readiness. show() first puts the showing activity into an SDK
 * singleton by reflection and then shows the ad. Revenue and network values are read from the
 * SDK's top cached ad info and fall back to 0.0 or an empty string.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import com.android.launcher3.StringFog
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.core.common.c.t
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.blankj.utilcode.util.LogUtils
import java.lang.ref.WeakReference

class TopOnInterstitialAd(
    private val context: Context,
    private val placementId: String,
    private val listener: AdCallback
) : BaseAdManager(context, placementId, listener), ATInterstitialListener {

    /**
     * Stays false from each load() call until the loaded callback arrives, so isReady cannot
     * report a ready state left over from an earlier ad.
     */
    private var loaded: Boolean = false
    private var interstitial = ATInterstitial(context, placementId)

    init {
        interstitial.setAdListener(this)
    }

    override fun getFormat(): AdFormat {
        return AdFormat.Interstitial
    }

    override fun getAdType(): AdType {
        return AdType.TopOn
    }

    override fun getECPM(): Double {
        // Gives 0.0 when the SDK has no cached ad info.
        return interstitial.checkAdStatus().getATTopAdInfo()?.publisherRevenue ?: 0.0
    }

    override fun isReady(): Boolean {
        return interstitial.isAdReady && loaded
    }

    override fun load() {
        loaded = false
        interstitial.load()
    }

    override fun show(activity: Activity) {
        // Point the SDK's activity reference at the showing activity via reflection
        try {
            // Any failure here is logged and ignored, and the ad is still shown below.
            val instance = t.b()
            val declaredField = instance.javaClass.getDeclaredField(
                StringFog.decrypt("", ""))
            declaredField.isAccessible = true
            declaredField.set(instance, WeakReference<Activity>(activity))
        } catch (e: Exception) {
            LogUtils.eTag(
                StringFog.decrypt("", ""),
                String.format(
                    StringFog.decrypt("", ""),
                    e.message ?: ""
                )
            )
        }
        interstitial.show(activity)
    }

    override fun onInterstitialAdLoadFail(adError: AdError?) {
        // A null error or a null or non-numeric code gives -2, and an exception while reading the
        // code gives -1. For example, "4001" becomes 4001 and "abc" becomes -2.
        val code = if (adError != null) {
            try {
                adError.code?.toIntOrNull() ?: -2
            } catch (e: Exception) {
                -1
            }
        } else {
            -2
        }
        listener.onAdFailed(
            code, "error:${adError?.code}\t${adError?.desc}"
        )
    }

    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
        listener.onAdClicked()
    }

    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
        // When adInfo is null, neither the shown nor the impression callback fires. When it is
        // present, both get the same revenue, placement and network label, such as "Topon_"
        // followed by the firm id.
        adInfo?.let {
            listener.onAdShown(
                it.publisherRevenue.toDouble(), placementId, "Topon_${it.getNetworkFirmId()}", it.getNetworkPlacementId(),
                it, mutableMapOf<String, Any>()
            )
            listener.onAdImpression(
                it.publisherRevenue.toDouble(), placementId, "Topon_${it.getNetworkFirmId()}", it.getNetworkPlacementId(),
                it, mutableMapOf<String, Any>()
            )
        }
    }

    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
        // Closing the ad is always reported as a granted reward. Revenue is 0.0 when the info is
        // absent.
        listener.onReward(true, adInfo?.publisherRevenue ?: 0.0, adInfo)
    }

    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {

    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
        val code = if (adError != null) {
            try {
                adError.code?.toIntOrNull() ?: -2
            } catch (e: Exception) {
                -1
            }
        } else {
            -2
        }
        // An empty platform is used when the lookup throws or finds no info.
        val adPlatform = try {
            interstitial.checkAdStatus().getATTopAdInfo()?.networkName ?: ""
        } catch (e: Exception) {
            ""
        }
        listener.onAdShowFailed(AdErrorInfo(code, "error:${adError?.code}\t${adError?.desc}", adError?.printStackTrace() ?: "", adPlatform))
    }

    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {

    }

    override fun onInterstitialAdLoaded() {
        loaded = true
        // Queries the ad status three times and falls back separately for revenue, network
        // placement id and network name.
        listener.onAdLoaded(
            interstitial.checkAdStatus().getATTopAdInfo()?.publisherRevenue ?: 0.0,
            interstitial.checkAdStatus().getATTopAdInfo()?.getNetworkPlacementId() ?: "",
            interstitial.checkAdStatus().getATTopAdInfo()?.getNetworkName() ?: "")
    }
}
