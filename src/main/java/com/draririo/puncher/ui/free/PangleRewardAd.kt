/*
 * Loads and shows a Pangle rewarded ad and forwards its load, show, click, revenue and reward
 * events to an `AdCallback`. Each event carries eCPM, placement and network values read from the
 * ad's revenue info. `load` registers this object as the load listener. `onAdLoaded` stores the ad
 * and attaches `interactionCallback`, so `show` does nothing until a load succeeds. `rewardEarned`
 * is reset by `show`, set when the user earns the reward, and reported on dismissal.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionCallback
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import java.util.LinkedHashMap

class PangleRewardAd(
    private val context: Context,
    val adUnitId: String,
    val listener: AdCallback,
) : BaseAdManager(context, adUnitId, listener), PAGRewardedAdLoadListener {

    /**
     * This is set only in `onAdLoaded`. While it is null, `isReady` is false, `getECPM` is 0.0 and
     * `show` is a no-op.
     */
    var rewardedAd: PAGRewardedAd? = null
        private set

    private var rewardEarned = false

    override fun getAdType(): AdType = AdType.Pangle

    override fun getFormat(): AdFormat = AdFormat.Rewarded

    /**
     * The revenue string is parsed into a number, so "1.25" gives 1.25. A missing or non-numeric
     * value gives 0.0.
     */
    override fun getECPM(): Double = rewardedAd?.pagRevenueInfo?.winEcpm?.revenue?.toDoubleOrNull() ?: 0.0

    override fun isReady(): Boolean {
        return rewardedAd?.isReady == true
    }

    override fun load() {
        // The result arrives in `onAdLoaded` or `onError` on this object.
        PAGRewardedAd.loadAd(adUnitId, PAGRewardedRequest(context), this)
    }

    override fun show(activity: Activity) {
        // The flag is cleared before showing, so a reward from an earlier showing is not reported
        // again.
        rewardEarned = false
        rewardedAd?.show(activity)
    }

    override fun onAdLoaded(ad: PAGRewardedAd?) {
        rewardedAd = ad
        ad?.setAdInteractionCallback(interactionCallback)
        // If the SDK passes a null ad, the listener is not notified of the load.
        rewardedAd?.let { ad ->
            val revenueInfo = ad.pagRevenueInfo
            val ecpmInfo = revenueInfo?.winEcpm
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                "on ad loaded , winEcpm = $ecpmInfo , revenue = ${ecpmInfo?.revenue?.toDoubleOrNull()}"
            )

            listener.onAdLoaded(
                amount = ecpmInfo?.revenue?.toDoubleOrNull() ?: 0.0,
                placement = if (ecpmInfo != null) ecpmInfo.adUnit else "",
                network = if (ecpmInfo != null) ecpmInfo.adnName else "",
            )
        }
    }

    override fun onError(code: Int, message: String?) {
        // A null message is replaced with a fixed text.
        listener.onAdFailed(code, message ?: StringFog.decrypt("", ""))
    }

    private val interactionCallback = object : PAGRewardedAdInteractionCallback() {
        override fun onAdShowed() {
            super.onAdShowed()
            // The values read from `showEcpm` here feed only the log line below.
            val showEcpm = rewardedAd?.pagRevenueInfo?.showEcpm
            val ecpm: Double
            val adUnit: String?
            val adnName: String?
            if (showEcpm != null) {
                ecpm = showEcpm.revenue.toDoubleOrNull() ?: 0.0
                adUnit = showEcpm.adUnit
                adnName = showEcpm.adnName
            } else {
                ecpm = 0.0
                adUnit = ""
                adnName = ""
            }
            val revenueInfo = rewardedAd?.pagRevenueInfo
            // With revenue info present, the reported revenue comes from `showEcpm`, the network
            // and ad unit come from `winEcpm`, and the placement is this object's `adUnitId`.
            revenueInfo?.let {
                listener.onAdShown(
                    revenue = it.showEcpm?.revenue?.toDoubleOrNull() ?: 0.0,
                    placement = adUnitId,
                    network = it.winEcpm?.adnName ?: "",
                    adUnit = it.winEcpm?.adUnit ?: "",
                    extra = it,
                    params = LinkedHashMap<String, Any>(),
                )
            } ?: run {
                // This branch runs only when the revenue info is null, so `showEcpm` was also
                // null. The revenue is therefore always 0.0 and `extra` is null.
                listener.onAdShown(
                    revenue = ecpm,
                    placement = "",
                    network = "",
                    adUnit = "",
                    extra = revenueInfo,
                    params = mapOf<String, Any>(),
                )
            }
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                String.format(StringFog.decrypt("", ""), ecpm, adUnit, adnName)
            )
        }

        override fun onAdShowFailed(errorModel: PAGErrorModel) {
            super.onAdShowFailed(errorModel)
            // The network for the failure is taken from `showEcpm`, or is empty if none is
            // available.
            val adapter = rewardedAd?.pagRevenueInfo?.showEcpm?.adnName ?: ""
            listener.onAdShowFailed(
                AdErrorInfo(
                    code = errorModel.errorCode,
                    message = errorModel.errorMessage,
                    detail = "",
                    network = adapter,
                ),
            )
        }

        override fun onAdClicked() {
            super.onAdClicked()
            listener.onAdClicked()
        }

        override fun onAdDismissed() {
            super.onAdDismissed()
            val ecpm = rewardedAd?.pagRevenueInfo?.showEcpm?.revenue?.toDoubleOrNull() ?: 0.0
            // Reports whether this showing granted the reward. For example, closing the ad before
            // earning reports false, together with the show eCPM.
            listener.onReward(
                rewardEarned, ecpm
            )
        }

        override fun onAdReturnRevenue(info: PAGAdEcpmInfo?) {
            super.onAdReturnRevenue(info)
            // The `info` argument is not used. The values are read from the stored ad's revenue
            // info, and nothing is reported if that info is null.
            rewardedAd?.pagRevenueInfo?.let {
                listener.onAdImpression(
                    it.showEcpm?.revenue?.toDoubleOrNull() ?: 0.0,
                    adUnitId,
                    it.winEcpm?.adnName ?: "",
                    it.winEcpm?.adUnit ?: "",
                    it,
                    LinkedHashMap(),
                )
            }
        }

        override fun onUserEarnedReward(item: PAGRewardItem?) {
            super.onUserEarnedReward(item)
            // This flag is read by `onAdDismissed`.
            rewardEarned = true
        }

        override fun onUserEarnedRewardFail(errorModel: PAGErrorModel) {
            // Only the superclass handler runs, so `rewardEarned` keeps the false value set by
            // `show`.
            super.onUserEarnedRewardFail(errorModel)
        }
    }
}
