/*
 * Wraps a TopOn rewarded video in BaseAdManager and passes its SDK callbacks on to an AdCallback.
 * load clears the ready flag and the SDK's loaded callback sets it again. show clears the reward
 * flag and the SDK's reward callback sets it, so the close callback can report whether this
 * showing earned a reward.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener

/** TopOn rewarded video, as [TopOnInterstitialAd]. */
class TopOnRewardedAd(
    context: Context,
    private val placementId: String,
    private val listener: AdCallback
) : BaseAdManager(context, placementId, listener), ATRewardVideoListener {
    private var loaded = false
    private var rewarded = false
    private val rewardVideo = ATRewardVideoAd(context, placementId)

    init {
        rewardVideo.setAdListener(this)
    }

    override fun getAdType(): AdType = AdType.TopOn

    override fun getFormat(): AdFormat = AdFormat.Rewarded

    override fun getECPM(): Double = rewardVideo.checkAdStatus().getATTopAdInfo()?.publisherRevenue ?: 0.0

    /**
     * Both must hold: while a new load runs, loaded is false even if the SDK still holds an ad.
     */
    override fun isReady(): Boolean = rewardVideo.isAdReady && loaded

    override fun load() {
        loaded = false
        rewardVideo.load()
    }

    override fun show(activity: Activity) {
        rewarded = false
        rewardVideo.show(activity)
    }

    /**
     * TopOn gives codes as strings: "4001" gives 4001, and a null error or a non-numeric code
     * gives -2.
     */
    private fun codeOf(adError: AdError?): Int = adError?.code?.toIntOrNull() ?: -2

    override fun onRewardedVideoAdLoaded() {
        loaded = true
        val info = rewardVideo.checkAdStatus().getATTopAdInfo()
        listener.onAdLoaded(info?.publisherRevenue ?: 0.0, info?.getNetworkPlacementId() ?: "", info?.getNetworkName() ?: "")
    }

    override fun onRewardedVideoAdFailed(adError: AdError?) {
        listener.onAdFailed(codeOf(adError), "error:${adError?.code}\t${adError?.desc}")
    }

    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
        adInfo?.let {
            // The network label is Topon_ plus the firm id. placementId is this wrapper's TopOn
            // id, while the network's own id is passed as the ad unit.
            val network = "Topon_${it.getNetworkFirmId()}"
            listener.onAdShown(it.publisherRevenue.toDouble(), placementId, network, it.getNetworkPlacementId(), it, mutableMapOf<String, Any>())
            // Shown and impression are both reported at play start, with the same revenue.
            listener.onAdImpression(it.publisherRevenue.toDouble(), placementId, network, it.getNetworkPlacementId(), it, mutableMapOf<String, Any>())
        }
    }

    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {}

    override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
        listener.onAdShowFailed(
            AdErrorInfo(codeOf(adError), "error:${adError?.code}\t${adError?.desc}", adError?.printStackTrace() ?: "", adInfo?.getNetworkName() ?: "")
        )
    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
        listener.onReward(rewarded, adInfo?.publisherRevenue ?: 0.0, adInfo)
    }

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
        listener.onAdClicked()
    }

    override fun onReward(adInfo: ATAdInfo?) {
        rewarded = true
    }
}
