/*
 * Runs a Mintegral interstitial in two steps. load() asks BidManager for a bid; a successful bid
 * creates a handler that loads the ad from the bid token; show(activity) plays it once loaded.
 * Each stage reports to the AdCallback, with codes -3, -1 and -2 for a failed bid, load and show.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.Utils
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

/** Mintegral bidding interstitial, as [RewardVideoBidAd]: its unit is "appId<separator>unitId". */
class RewardVideoBidInterstitialAd(
    context: Context,
    adUnit: String,
    private val listener: AdCallback
) : BaseAdManager(context, adUnit, listener), BidListennning, NewInterstitialListener {
    private val appId: String
    private val unitId: String
    private val bidManager: BidManager
    private var bidResponse: BidResponsed? = null
    private var handler: MBBidNewInterstitialHandler? = null
    private var price = 0.0

    init {
        // The first part is the app id and the second the unit id.
        val parts = adUnit.split(StringFog.decrypt("", ""))
        appId = parts[0]
        unitId = parts[1]
        bidManager = BidManager(unitId, appId)
        bidManager.setBidListener(this)
    }

    override fun getAdType(): AdType = AdType.Bidding

    override fun getFormat(): AdFormat = AdFormat.Interstitial

    override fun getECPM(): Double = price

    /**
     * False until a handler exists and its bid ad is ready.
     */
    override fun isReady(): Boolean = handler?.isBidReady ?: false

    override fun load() {
        // Resetting price makes getECPM 0 until the new bid succeeds.
        price = 0.0
        bidManager.bid()
    }

    override fun show(activity: Activity) {
        handler?.showFromBid()
    }

    override fun onSuccessed(bidResponse: BidResponsed) {
        this.bidResponse = bidResponse
        // The bid price is divided by 1000: a bid of 2.5 gives 0.0025.
        price = bidResponse.price!!.toDouble() / 1000
        // Each successful bid builds a new handler on the application context, replacing the old
        // one.
        handler = MBBidNewInterstitialHandler(Utils.getApp(), unitId, appId).also {
            it.setInterstitialVideoListener(this)
            it.loadFromBid(bidResponse.bidToken)
        }
    }

    override fun onFailed(error: String?) {
        listener.onAdFailed(-3, error ?: StringFog.decrypt("", ""))
    }

    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        listener.onAdLoaded(price, ids?.unitId ?: appId, AdType.Bidding.name)
    }

    override fun onResourceLoadFail(ids: MBridgeIds?, error: String?) {
        listener.onAdFailed(-1, error ?: StringFog.decrypt("", ""))
    }

    override fun onAdShow(ids: MBridgeIds?) {
        val unit = ids?.unitId ?: appId
        // One show event is reported both as the show and as its impression, with the bid price.
        listener.onAdShown(price, unit, AdType.Bidding.name, unit, bidResponse, emptyMap<String, Any>())
        listener.onAdImpression(price, unit, AdType.Bidding.name, unit, bidResponse, emptyMap<String, Any>())
    }

    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        // The reward counts only when the SDK reports a complete view; missing info gives false.
        listener.onReward(info?.isCompleteView ?: false, price)
    }

    override fun onShowFail(ids: MBridgeIds?, error: String?) {
        listener.onAdShowFailed(AdErrorInfo(-2, error ?: StringFog.decrypt("", ""), ids?.toString() ?: "", ""))
    }

    override fun onAdClicked(ids: MBridgeIds?) {
        listener.onAdClicked()
    }
}
