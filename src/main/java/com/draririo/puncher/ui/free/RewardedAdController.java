/*
 * Loads and shows a Google Mobile Ads rewarded ad and relays its lifecycle to an AdCallback.
 * load() drops the held ad and requests a new one; the load callback stores the ad, routes its
 * paid and full-screen events here, and reports eCPM with source id and name. show() resets the
 * reward flag and shows the held ad, and the reward listener sets rewardEarned. onPaidEvent
 * records the paid value and reports an impression. On dismissal the callback gets the reward
 * outcome and the ad is dropped, so isReady stays false until the next successful load.
 */
package com.draririo.puncher.ui.free;

import android.app.Activity;
import android.content.Context;

import com.android.launcher3.StringFog;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdController extends BaseAdManager implements OnPaidEventListener {
    /**
     * The currently loaded ad, or null before a load completes and after a failed load, dismissal
     * or show failure; isReady and getECPM depend on it.
     */
    public RewardedAd rewardedAd;
    /**
     * Set by the reward listener during show and handed to onReward on dismissal; show resets it
     * first.
     */
    public boolean rewardEarned;
    /**
     * Paid value from the last paid event, micros divided by 1,000,000, passed to onReward on
     * dismissal.
     */
    public double earnedValue;
    public boolean paidEventReceived;
    public final Context context;
    public final String adUnitId;
    public final AdCallback callback;
    /**
     * Built once and reused for every load.
     */
    public final AdRequest adRequest;
    public final RewardedAdLoadCallback loadCallback;
    public final FullScreenContentCallback fullScreenCallback;

    public RewardedAdController(final Context context, final String adUnitId, final AdCallback watcher) {
        super(context, adUnitId, watcher);
        // Kotlin null checks: any null argument throws before fields are set.
        Intrinsics.checkNotNullParameter(context, StringFog.decrypt("", ""));
        Intrinsics.checkNotNullParameter(adUnitId, StringFog.decrypt("", ""));
        Intrinsics.checkNotNullParameter(watcher, StringFog.decrypt("", ""));
        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = watcher;
        final AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, StringFog.decrypt("", ""));
        this.adRequest = build;
        this.loadCallback = new RewardedAdLoadCallback() {
            public void onAdLoaded(final RewardedAd rewardedAd) {
                Intrinsics.checkNotNullParameter(rewardedAd, StringFog.decrypt("", ""));
                super.onAdLoaded(rewardedAd);
                // The ad is stored before getECPM is called below, since getECPM reads this field
                // and would report 0.0 without it.
                RewardedAdController.this.rewardedAd = rewardedAd;
                // Paid events and full-screen events of this ad now route to this controller.
                rewardedAd.setOnPaidEventListener(RewardedAdController.this);
                rewardedAd.setFullScreenContentCallback(RewardedAdController.this.getFullScreenCallback());
                final AdCallback adCallback = RewardedAdController.this.getCallback();
                final double value = RewardedAdController.this.getECPM();
                final AdapterResponseInfo loadedAdapterResponseInfo = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
                String adSourceId;
                // A missing loaded-adapter entry yields an empty source id and name rather than
                // null.
                if (loadedAdapterResponseInfo != null) {
                    adSourceId = loadedAdapterResponseInfo.getAdSourceId();
                } else {
                    adSourceId = null;
                }
                String sourceId = adSourceId;
                if (adSourceId == null) {
                    sourceId = "";
                }
                final AdapterResponseInfo loadedAdapterResponseInfo2 = rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo();
                String adSourceName;
                if (loadedAdapterResponseInfo2 != null) {
                    adSourceName = loadedAdapterResponseInfo2.getAdSourceName();
                } else {
                    adSourceName = null;
                }
                String sourceName = adSourceName;
                if (adSourceName == null) {
                    sourceName = "";
                }
                adCallback.onAdLoaded(value, sourceId, sourceName);
            }

            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                Intrinsics.checkNotNullParameter(loadAdError, StringFog.decrypt("", ""));
                super.onAdFailedToLoad(loadAdError);
                // A failed load leaves no ad, so isReady stays false; the error code and message
                // go to the callback.
                RewardedAdController.this.rewardedAd = null;
                final AdCallback adCallback = RewardedAdController.this.getCallback();
                final int code = loadAdError.getCode();
                final String message = loadAdError.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, StringFog.decrypt("", ""));
                adCallback.onAdFailed(code, message);
            }
        };
        // Full-screen events: a click is forwarded as is, while dismissal and show failure also
        // drop the held ad.
        this.fullScreenCallback = new FullScreenContentCallback() {
            public void onAdClicked() {
                super.onAdClicked();
                RewardedAdController.this.getCallback().onAdClicked();
            }

            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // The reward outcome is reported before the ad is dropped: rewardEarned is true
                // only if the listener fired during this show, and earnedValue holds the last paid
                // value.
                RewardedAdController.this.getCallback().onReward(RewardedAdController.this.rewardEarned, RewardedAdController.this.earnedValue, null);
                RewardedAdController.this.rewardedAd = null;
            }

            public void onAdFailedToShowFullScreenContent(final AdError adError) {
                Intrinsics.checkNotNullParameter(adError, StringFog.decrypt("", ""));
                super.onAdFailedToShowFullScreenContent(adError);
                // The source name is read from the still-held ad, since the field is cleared only
                // at the end; a null ad, response info or adapter entry gives an empty name.
                final RewardedAd ad = RewardedAdController.this.rewardedAd;
                String adSourceName;
                if (ad != null) {
                    final ResponseInfo responseInfo = ad.getResponseInfo();
                    if (responseInfo != null) {
                        final AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                        if (loadedAdapterResponseInfo != null) {
                            adSourceName = loadedAdapterResponseInfo.getAdSourceName();
                        } else {
                            adSourceName = null;
                        }
                    } else {
                        adSourceName = null;
                    }
                } else {
                    adSourceName = null;
                }
                String sourceName = adSourceName;
                if (adSourceName == null) {
                    sourceName = "";
                }
                final AdCallback adCallback = RewardedAdController.this.getCallback();
                final int code = adError.getCode();
                final String message = adError.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, StringFog.decrypt("", ""));
                final String string = adError.toString();
                Intrinsics.checkNotNullExpressionValue(string, StringFog.decrypt("", ""));
                // AdErrorInfo carries the code, message, full error text and source name.
                adCallback.onAdShowFailed(new AdErrorInfo(code, message, string, sourceName));
                RewardedAdController.this.rewardedAd = null;
            }

            public void onAdShowedFullScreenContent() {
                // A successful show leaves the ad held; it is cleared on dismissal.
                super.onAdShowedFullScreenContent();
                final RewardedAd ad = RewardedAdController.this.rewardedAd;
                ResponseInfo responseInfo = null;
                if (ad != null) {
                    responseInfo = ad.getResponseInfo();
                }
                // With no ad or no response info, the shown event still reports eCPM but empty
                // network, source and instance names.
                if (responseInfo == null) {
                    RewardedAdController.this.getCallback().onAdShown(RewardedAdController.this.getECPM(), "", "", "", RewardedAdController.this.rewardedAd, new LinkedHashMap());
                } else {
                    AdapterResponseInfo loadedAdapterResponseInfo;
                    String adSourceName;
                    if (responseInfo != null) {
                        loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
                    } else {
                        loadedAdapterResponseInfo = null;
                    }
                    if (loadedAdapterResponseInfo != null) {
                        adSourceName = loadedAdapterResponseInfo.getAdSourceName();
                    } else {
                        adSourceName = null;
                    }
                    String sourceName = adSourceName;
                    if (adSourceName == null) {
                        sourceName = "";
                    }
                    final AdCallback adCallback = RewardedAdController.this.getCallback();
                    final double value = RewardedAdController.this.getECPM();
                    // Otherwise the network name comes from AdResponseHelper and missing source or
                    // instance names become empty strings.
                    final String networkName = AdResponseHelper.INSTANCE.getNetworkName(responseInfo);
                    final AdapterResponseInfo loadedAdapterResponseInfo2 = responseInfo.getLoadedAdapterResponseInfo();
                    String adSourceInstanceName;
                    if (loadedAdapterResponseInfo2 != null) {
                        adSourceInstanceName = loadedAdapterResponseInfo2.getAdSourceInstanceName();
                    } else {
                        adSourceInstanceName = null;
                    }
                    String sourceInstanceName = adSourceInstanceName;
                    if (adSourceInstanceName == null) {
                        sourceInstanceName = "";
                    }
                    adCallback.onAdShown(value, networkName, sourceName, sourceInstanceName, RewardedAdController.this.rewardedAd, new LinkedHashMap());
                }
            }
        };
    }

    @Override
    public AdType getAdType() {
        // Constant singletons identifying this manager as a primary rewarded placement.
        return AdType.Primary.INSTANCE;
    }

    @Override
    public AdFormat getFormat() {
        return AdFormat.Rewarded.INSTANCE;
    }

    // Revenue is reported in micros.
    @Override
    public double getECPM() {
        final RewardedAd ad = this.rewardedAd;
        if (ad == null) {
            return 0.0;
        }
        // A revenue of 1,500,000 micros gives 1.5; with no ad the method returns 0.0 above.
        return AdResponseHelper.INSTANCE.getRevenueMicros(ad) / 1000000.0;
    }

    @Override
    public boolean isReady() {
        return this.rewardedAd != null;
    }

    @Override
    public void load() {
        // Dropping the old ad first makes isReady false until the new request succeeds; the result
        // arrives later through loadCallback.
        this.rewardedAd = null;
        RewardedAd.load(this.context, this.adUnitId, this.adRequest, this.loadCallback);
    }

    @Override
    public void show(final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringFog.decrypt("", ""));
        // Cleared before showing so a reward from an earlier ad cannot count for this one; if no
        // ad is held, nothing is shown and no callback follows.
        this.rewardEarned = false;
        final RewardedAd ad = this.rewardedAd;
        if (ad != null) {
            ad.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(final RewardItem rewardItem) {
                    Intrinsics.checkNotNullParameter(rewardItem, StringFog.decrypt("", ""));
                    // Only flags the reward; the callback learns of it at dismissal.
                    RewardedAdController.this.rewardEarned = true;
                }
            });
        }
    }

    /**
     * Accessors that the anonymous callbacks use to reach the watcher and the full-screen
     * callback.
     */
    public final AdCallback getCallback() {
        return this.callback;
    }

    public final FullScreenContentCallback getFullScreenCallback() {
        return this.fullScreenCallback;
    }

    public void onPaidEvent(final AdValue adValue) {
        Intrinsics.checkNotNullParameter(adValue, StringFog.decrypt("", ""));
        // The value is recorded even when no ad is held, so a later dismissal still reports it.
        this.paidEventReceived = true;
        final double value = adValue.getValueMicros() / 1000000.0;
        this.earnedValue = value;
        // Without a held ad an error is logged and the method returns before any impression
        // report; missing response info also ends it without a report.
        if (this.rewardedAd == null) {
            LogUtils.eTag(StringFog.decrypt("", ""));
        }
        final RewardedAd rewardedAd = this.rewardedAd;
        if (rewardedAd == null) {
            return;
        }
        final ResponseInfo responseInfo = rewardedAd.getResponseInfo();
        if (responseInfo == null) {
            return;
        }
        final AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        String adSourceName;
        if (loadedAdapterResponseInfo != null) {
            adSourceName = loadedAdapterResponseInfo.getAdSourceName();
        } else {
            adSourceName = null;
        }
        String sourceName = adSourceName;
        if (adSourceName == null) {
            sourceName = "";
        }
        final AdCallback callback = this.callback;
        final String networkName = AdResponseHelper.INSTANCE.getNetworkName(responseInfo);
        final AdapterResponseInfo loadedAdapterResponseInfo2 = responseInfo.getLoadedAdapterResponseInfo();
        String adSourceInstanceName;
        if (loadedAdapterResponseInfo2 != null) {
            adSourceInstanceName = loadedAdapterResponseInfo2.getAdSourceInstanceName();
        } else {
            adSourceInstanceName = null;
        }
        String sourceInstanceName = adSourceInstanceName;
        if (adSourceInstanceName == null) {
            sourceInstanceName = "";
        }
        // The impression uses the paid event's own value rather than getECPM, with empty strings
        // for missing source or instance names.
        callback.onAdImpression(value, networkName, sourceName, sourceInstanceName, this.rewardedAd, new LinkedHashMap());
    }

}
