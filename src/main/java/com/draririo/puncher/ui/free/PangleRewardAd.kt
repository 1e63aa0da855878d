package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.d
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

    var rewardedAd: PAGRewardedAd? = null
        private set

    private var rewardEarned = false

    override fun getAdType(): AdType = AdType.Reward

    override fun getPriceType(): AdFormat = AdFormat.Pangle

    override fun getEcpm(): Double = rewardedAd?.pagRevenueInfo?.winEcpm?.revenue?.toDoubleOrNull() ?: 0.0

    override fun isReady(): Boolean {
        return rewardedAd?.isReady == true
    }

    override fun load() {
        PAGRewardedAd.loadAd(adUnitId, PAGRewardedRequest(context), this)
    }

    override fun show(activity: Activity) {
        rewardEarned = false
        rewardedAd?.show(activity)
    }

    override fun onAdLoaded(ad: PAGRewardedAd?) {
        rewardedAd = ad
        ad?.setAdInteractionCallback(interactionCallback)
        rewardedAd?.let { ad ->
            val revenueInfo = ad.pagRevenueInfo
            val ecpmInfo = revenueInfo?.winEcpm
            d.j(
                StringFog.decrypt("", ""),
                "on ad loaded , winEcpm = $ecpmInfo , revenue = ${ecpmInfo?.revenue?.toDoubleOrNull()}"
            )

            listener.onAdLoaded(
                ecpm = ecpmInfo?.revenue?.toDoubleOrNull() ?: 0.0,
                adUnitId = if (ecpmInfo != null) ecpmInfo.adUnit else "",
                adnName = if (ecpmInfo != null) ecpmInfo.adnName else "",
            )
        }
    }

    override fun onError(code: Int, message: String?) {
        listener.onError(code, message ?: StringFog.decrypt("", ""))
    }

    private val interactionCallback = object : PAGRewardedAdInteractionCallback() {
        override fun onAdShowed() {
            super.onAdShowed()
            val showEcpm = rewardedAd?.pagRevenueInfo?.showEcpm
            val ecpm: Double
            val precision: String?
            val adnName: String?
            if (showEcpm != null) {
                ecpm = showEcpm.revenue.toDoubleOrNull() ?: 0.0
                precision = showEcpm.adUnit
                adnName = showEcpm.adnName
            } else {
                ecpm = 0.0
                precision = ""
                adnName = ""
            }
            val revenueInfo = rewardedAd?.pagRevenueInfo
            revenueInfo?.let {
                listener.onAdShowed(
                    ecpm = it.showEcpm?.revenue?.toDoubleOrNull() ?: 0.0,
                    adUnitId = adUnitId,
                    adnName = it.winEcpm?.adnName ?: "",
                    precision = it.winEcpm?.adUnit ?: "",
                    rawData = it,
                    adParameter = LinkedHashMap(),
                )
            } ?: run {
                listener.onAdShowed(
                    ecpm = ecpm,
                    adUnitId = "",
                    adnName = "",
                    precision = "",
                    rawData = revenueInfo,
                    adParameter = mapOf(),
                )
            }
            d.j(
                StringFog.decrypt("", ""),
                String.format(StringFog.decrypt("", ""), ecpm, precision, adnName)
            )
        }

        override fun onAdShowFailed(errorModel: PAGErrorModel) {
            super.onAdShowFailed(errorModel)
            val adapter = rewardedAd?.pagRevenueInfo?.showEcpm?.adnName ?: ""
            listener.onAdShowFailed(
                AdErrorInfo(
                    code = errorModel.errorCode,
                    desc = errorModel.errorMessage,
                    priceType = "",
                    adapter = adapter,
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
            listener.onAdDismissed(
                rewardEarned, ecpm
            )
        }

        override fun onAdReturnRevenue(info: PAGAdEcpmInfo?) {
            super.onAdReturnRevenue(info)
            rewardedAd?.pagRevenueInfo?.let {
                listener.onAdReturnRevenue(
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
            rewardEarned = true
        }

        override fun onUserEarnedRewardFail(errorModel: PAGErrorModel) {
            super.onUserEarnedRewardFail(errorModel)
        }
    }
}
