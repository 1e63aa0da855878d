/*
 * Rewarded video ad obtained by bidding. The constructor splits the ad unit into an app ID and a
 * unit ID and registers with a BidManager. load resets the price and starts a bid. A successful
 * bid stores the response and price, then creates a video handler and loads it with the bid token.
 * isReady and show depend on that handler, so they do nothing useful until a bid succeeds. SDK
 * callbacks are forwarded to the AdCallback along with the price and unit ID.
 */
package com.draririo.puncher.ui.free;

import android.app.Activity;
import android.content.Context;

import com.android.launcher3.StringFog;
import com.blankj.utilcode.util.Utils;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RewardVideoBidAd extends BaseAdManager implements BidListennning, com.mbridge.msdk.video.bt.module.orglistener.g {
    public final Context context;
    public final String adUnit;
    public final AdCallback listener;

    public BidManager bidManager;
    public BidResponsed bidResponse;
    public String appId;
    public String unitId;
    public MBBidRewardVideoHandler rewardVideoHandler;
    /**
     * The bid price divided by 1000, reset to zero on each load and reported as the eCPM and in
     * listener events.
     */
    public double price;

    public RewardVideoBidAd(
            Context context,
            String adUnit,
            AdCallback listener) {
        super(context, adUnit, listener);
        Intrinsics.checkNotNullParameter(context, StringFog.decrypt("", ""));
        Intrinsics.checkNotNullParameter(adUnit, StringFog.decrypt("", ""));
        Intrinsics.checkNotNullParameter(listener, StringFog.decrypt("", ""));
        this.context = context;
        this.adUnit = adUnit;
        this.listener = listener;
        // adUnit must contain the separator; the first piece becomes the app ID and the second the
        // unit ID, and without a second piece get(1) throws IndexOutOfBoundsException.
        List splitResult = kotlin.text.StringsKt.split(
                adUnit, new String[]{StringFog.decrypt("", "")}, false, 0);
        this.appId = (String) splitResult.get(0);
        this.unitId = (String) splitResult.get(1);
        // Bid results come back to this object through onSuccessed and onFailed.
        bidManager = new BidManager(this.unitId, this.appId);
        bidManager.setBidListener(this);
    }

    @Override
    public AdType getAdType() {
        return AdType.Bidding.INSTANCE;
    }

    @Override
    public AdFormat getFormat() {
        return AdFormat.Rewarded.INSTANCE;
    }

    @Override
    public double getECPM() {
        return this.price;
    }

    @Override
    public boolean isReady() {
        MBBidRewardVideoHandler handler = this.rewardVideoHandler;
        // Reports not ready while no bid has succeeded, because the handler is still null.
        return handler != null ? handler.isBidReady() : false;
    }

    @Override
    public void load() {
        // getECPM returns zero from here until the new bid succeeds.
        this.price = 0.0;
        this.bidManager.bid();
    }

    @Override
    public void show(Activity act) {
        Intrinsics.checkNotNullParameter(act, StringFog.decrypt("", ""));
        MBBidRewardVideoHandler handler = this.rewardVideoHandler;
        // Before a successful bid this does nothing; the activity is only null-checked and is not
        // passed on.
        if (handler != null) {
            handler.showFromBid();
        }
    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo info) {
        AdCallback listener = this.listener;
        // A null RewardInfo counts as an incomplete view.
        boolean completed = info != null ? info.isCompleteView() : false;
        listener.onReward(completed, this.price, null);
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        // Falls back to the app ID, not the unit ID, when the SDK gives none.
        String unitId = ids != null ? ids.getUnitId() : null;
        if (unitId == null) {
            unitId = this.appId;
        }

        AdCallback listener = this.listener;
        double price = this.price;
        String sourceName = AdType.Bidding.INSTANCE.getName();
        BidResponsed response = this.bidResponse;
        Map extras = kotlin.collections.MapsKt.emptyMap();
        // Shown and impression are reported back to back with the same values; the unit string
        // fills two argument slots.
        listener.onAdShown(price, unitId, sourceName, unitId, response, extras);
        this.listener.onAdImpression(
                this.price,
                unitId,
                AdType.Bidding.INSTANCE.getName(),
                unitId,
                this.bidResponse,
                kotlin.collections.MapsKt.emptyMap());
    }

    @Override
    public void onEndcardShow(MBridgeIds ids) {}

    @Override
    public void onFailed(String error) {
        AdCallback listener = this.listener;
        if (error == null) {
            error = StringFog.decrypt("", "");
        }

        // Failure codes differ by stage: -3 for a failed bid, -2 for a failed show and -1 for a
        // failed video load.
        listener.onAdFailed(-3, error);
    }

    @Override
    public void onLoadSuccess(MBridgeIds ids) {
        AdCallback listener = this.listener;
        double price = this.price;
        String unitId = ids != null ? ids.getUnitId() : null;
        if (unitId == null) {
            unitId = this.appId;
        }

        listener.onAdLoaded(price, unitId, AdType.Bidding.INSTANCE.getName());
    }

    @Override
    public void onShowFail(MBridgeIds ids, String error) {
        AdCallback listener = this.listener;
        String message = error;
        if (error == null) {
            message = StringFog.decrypt("", "");
        }

        String idsText;
        resolveIds:
        {
            // Falls back to an empty string when ids is null or its toString returns null.
            if (ids != null) {
                idsText = ids.toString();
                if (idsText != null) {
                    break resolveIds;
                }
            }

            idsText = "";
        }

        listener.onAdShowFailed(new AdErrorInfo(-2, message, idsText, ""));
    }

    @Override
    public void onSuccessed(BidResponsed bidResponse) {
        Intrinsics.checkNotNullParameter(bidResponse, StringFog.decrypt("", ""));
        this.bidResponse = bidResponse;
        String token = bidResponse.getBidToken();
        String priceText = bidResponse.getPrice();
        Intrinsics.checkNotNull(priceText);
        // For example, a price string of "2.5" gives 0.0025; a null price fails the check above,
        // and non-numeric text makes parseDouble throw NumberFormatException.
        this.price = Double.parseDouble(priceText) / (double) 1000;
        // Each successful bid replaces the handler with a new one, which gets this object as its
        // listener before it loads with the bid token.
        this.rewardVideoHandler = new MBBidRewardVideoHandler(Utils.getApp(), this.unitId, this.appId);
        MBBidRewardVideoHandler handler = this.rewardVideoHandler;
        Intrinsics.checkNotNull(handler);
        handler.setRewardVideoListener(this);
        handler = this.rewardVideoHandler;
        Intrinsics.checkNotNull(handler);
        handler.loadFromBid(token);
    }

    @Override
    public void onVideoAdClicked(MBridgeIds ids) {
        this.listener.onAdClicked();
    }

    @Override
    public void onVideoComplete(MBridgeIds ids) {}

    @Override
    public void onVideoLoadFail(MBridgeIds ids, String error) {
        AdCallback listener = this.listener;
        String message = error;
        if (error == null) {
            message = StringFog.decrypt("", "");
        }

        listener.onAdFailed(-1, message);
    }

    /**
     * The loaded event is reported from onLoadSuccess; this callback, onVideoComplete and
     * onEndcardShow do nothing.
     */
    @Override
    public void onVideoLoadSuccess(MBridgeIds ids) {}
}
