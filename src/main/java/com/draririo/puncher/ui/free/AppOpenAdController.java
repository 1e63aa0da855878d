/*
 * Wraps a single app-open ad. load() requests it, the load callback stores it in `ad` and attaches
 * this object and the full-screen callback to it, and show() displays it only while `ad` is set.
 * Each lifecycle step is passed on to the AdCallback listener with the eCPM and the ad source
 * names. The eCPM is read from the loaded ad in micros and divided by 1,000,000, and each name
 * falls back to "" when the response lacks it. The field `ad` is the shared state: a new load, a
 * failed load, a dismissal and a failed show all clear it, so isReady() stays false until the next
 * successful load.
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
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdController extends BaseAdManager implements OnPaidEventListener {
    public final String adUnitId;
    public final AdCallback listener;
    public final AdRequest adRequest;
    public final Context context;
    /**
     * Holds the loaded ad from onAdLoaded until dismissal, a failed show or the next load(); null
     * means there is nothing to show and getECPM returns 0.0.
     */
    public AppOpenAd ad;
    /**
     * Set to true on the first paid event and never reset by this class, so it stays true across
     * later loads.
     */
    public boolean paidEventReceived;
    /**
     * Last paid value in currency units, written by onPaidEvent and sent with onReward on
     * dismissal; load() does not reset it, so a value from an earlier ad can carry over.
     */
    public double adValue;
    public final AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final FullScreenContentCallback contentCallback;

    public AppOpenAdController(Context context, String adUnitId, AdCallback listener) {
        super(context, adUnitId, listener);
        Intrinsics.checkNotNullParameter(context, StringFog.decrypt("", ""));
        Intrinsics.checkNotNullParameter(adUnitId, StringFog.decrypt("", ""));
        Intrinsics.checkNotNullParameter(listener, StringFog.decrypt("", ""));
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
        AdRequest build = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(build, StringFog.decrypt("", ""));
        this.adRequest = build;
        // The paid-event listener and content callback are attached before the listener hears of
        // the load, so a show started from inside onAdLoaded already reports paid and full-screen
        // events.
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                Intrinsics.checkNotNullParameter(appOpenAd, StringFog.decrypt("", ""));
                super.onAdLoaded(appOpenAd);
                // Stored before getECPM runs below, because getECPM reads `ad`; with the order
                // swapped the listener would get 0.0.
                ad = appOpenAd;
                appOpenAd.setOnPaidEventListener(AppOpenAdController.this);
                appOpenAd.setFullScreenContentCallback(contentCallback);
                AdCallback listener2 = getListener();
                double value = getECPM();
                AdapterResponseInfo loadedInfo = appOpenAd.getResponseInfo().getLoadedAdapterResponseInfo();
                String adSourceName = "";
                String adSourceId;
                // Both a missing loaded adapter and a missing source ID give "", so the listener
                // never receives null here.
                if (loadedInfo == null || (adSourceId = loadedInfo.getAdSourceId()) == null) {
                    adSourceId = "";
                }
                AdapterResponseInfo loadedInfo2 = appOpenAd.getResponseInfo().getLoadedAdapterResponseInfo();
                if (loadedInfo2 != null) {
                    String name = loadedInfo2.getAdSourceName();
                    if (name != null) {
                        adSourceName = name;
                    }
                }
                listener2.onAdLoaded(value, adSourceId, adSourceName);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Intrinsics.checkNotNullParameter(error, StringFog.decrypt("", ""));
                super.onAdFailedToLoad(error);
                // Cleared so that isReady() stays false and show() does nothing after a failed
                // load.
                ad = null;
                AdCallback listener2 = getListener();
                int code = error.getCode();
                String message = error.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, StringFog.decrypt("", ""));
                listener2.onAdFailed(code, message);
            }
        };
        this.contentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                getListener().onAdClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Dismissal ends this ad; a new load() is needed before another show. The reward
                // is always reported as earned, with the last paid value, for example 0.0 if no
                // paid event came.
                ad = null;
                getListener().onReward(true, adValue, null);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                Intrinsics.checkNotNullParameter(error, StringFog.decrypt("", ""));
                super.onAdFailedToShowFullScreenContent(error);
                // The source name is read before `ad` is cleared below; after that line it could
                // no longer be reached.
                AppOpenAd appOpenAd = ad;
                ResponseInfo responseInfo;
                AdapterResponseInfo loadedInfo;
                String adSourceName;
                if (appOpenAd == null || (responseInfo = appOpenAd.getResponseInfo()) == null
                        || (loadedInfo = responseInfo.getLoadedAdapterResponseInfo()) == null
                        || (adSourceName = loadedInfo.getAdSourceName()) == null) {
                    adSourceName = "";
                }
                // After a failed show the ad is dropped, so the caller must load again rather than
                // retry show().
                ad = null;
                AdCallback listener2 = getListener();
                int code = error.getCode();
                String message = error.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, StringFog.decrypt("", ""));
                String error2 = error.toString();
                Intrinsics.checkNotNullExpressionValue(error2, StringFog.decrypt("", ""));
                listener2.onAdShowFailed(new AdErrorInfo(code, message, error2, adSourceName));
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Without a response info the listener still gets the eCPM, with empty network,
                // source and instance names and an empty map.
                AppOpenAd appOpenAd = ad;
                ResponseInfo responseInfo = appOpenAd != null ? appOpenAd.getResponseInfo() : null;
                if (responseInfo == null) {
                    getListener().onAdShown(getECPM(), "", "", "", ad, new LinkedHashMap());
                    return;
                }
                AdapterResponseInfo loadedInfo = responseInfo.getLoadedAdapterResponseInfo();
                String adSourceName;
                if (loadedInfo == null || (adSourceName = loadedInfo.getAdSourceName()) == null) {
                    adSourceName = "";
                }
                AdCallback listener2 = getListener();
                double value = getECPM();
                AdResponseHelper adResponseHelper = AdResponseHelper.INSTANCE;
                String networkName = adResponseHelper.getNetworkName(responseInfo);
                AdapterResponseInfo loadedInfo2 = responseInfo.getLoadedAdapterResponseInfo();
                String adSourceInstanceName;
                if (loadedInfo2 == null || (adSourceInstanceName = loadedInfo2.getAdSourceInstanceName()) == null) {
                    adSourceInstanceName = "";
                }
                // Each report gets a fresh, empty map.
                listener2.onAdShown(value, networkName, adSourceName, adSourceInstanceName, ad, new LinkedHashMap());

            }
        };
    }

    @Override
    public AdFormat getFormat() {
        return AdFormat.Splash.INSTANCE;
    }

    @Override
    public AdType getAdType() {
        return AdType.Primary.INSTANCE;
    }

    @Override
    public double getECPM() {
        // Converts micros to units, for example 1,500,000 micros gives 1.5; with no ad loaded the
        // result is 0.0.
        AppOpenAd appOpenAd = ad;
        if (appOpenAd != null) {

            AdResponseHelper adResponseHelper = AdResponseHelper.INSTANCE;
            Intrinsics.checkNotNull(appOpenAd);
            long adValueMicros= adResponseHelper.getAdValueMicros(appOpenAd);
            return ((double) adValueMicros) / 1000000;
        }
        return 0.0d;
    }

    @Override
    public boolean isReady() {
        return ad != null;
    }

    @Override
    public void load() {
        // Clearing first makes isReady() false and show() a no-op while the new request is in
        // flight, even if an ad was already loaded.
        ad = null;
        AppOpenAd.load(context, adUnitId, adRequest, loadCallback);
    }

    @Override
    public void show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringFog.decrypt("", ""));
        AppOpenAd appOpenAd = ad;
        // With no ad loaded the call does nothing and sends no callback, so callers should check
        // isReady() first.
        if (appOpenAd != null) {
            appOpenAd.show(activity);
        }
    }

    public final AdCallback getListener() {
        return listener;
    }

    public final FullScreenContentCallback getContentCallback() {
        return contentCallback;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        Intrinsics.checkNotNullParameter(adValue, StringFog.decrypt("", ""));
        paidEventReceived = true;
        // Uses the same conversion as getECPM, for example 250,000 micros gives 0.25.
        double value = ((double) adValue.getValueMicros()) / 1000000;
        this.adValue = value;
        // A paid event that arrives with no stored ad is only logged; its value is still kept for
        // the later reward.
        if (ad == null) {
            LogUtils.eTag(StringFog.decrypt("", ""));
        }
        AppOpenAd appOpenAd = ad;
        if (appOpenAd != null) {
            ResponseInfo responseInfo = appOpenAd.getResponseInfo();
            if(responseInfo!=null) {
                AdapterResponseInfo loadedInfo = responseInfo.getLoadedAdapterResponseInfo();
                String adSourceName;
                if (loadedInfo == null || (adSourceName = loadedInfo.getAdSourceName()) == null) {
                    adSourceName = "";
                }
                AdCallback adCallback = this.listener;
                AdResponseHelper adResponseHelper = AdResponseHelper.INSTANCE;
                String networkName = adResponseHelper.getNetworkName(responseInfo);
                AdapterResponseInfo loadedInfo2 = responseInfo.getLoadedAdapterResponseInfo();
                String adSourceInstanceName;
                if (loadedInfo2 == null || (adSourceInstanceName = loadedInfo2.getAdSourceInstanceName()) == null) {
                    adSourceInstanceName = "";
                }
                // The impression reports the value from this paid event rather than getECPM().
                adCallback.onAdImpression(value, networkName, adSourceName, adSourceInstanceName, ad, new LinkedHashMap());
            }
        }
    }

    /**
     * Static accessors that read `ad` and `adValue` and write `ad` on a given controller.
     */
    public static final AppOpenAd access$getAd$p(AppOpenAdController appOpenAdController) {
        return appOpenAdController.ad;
    }

    public static final double access$getAdValue$p(AppOpenAdController appOpenAdController) {
        return appOpenAdController.adValue;
    }

    public static final void access$setAd$p(AppOpenAdController appOpenAdController, AppOpenAd appOpenAd) {
        appOpenAdController.ad = appOpenAd;
    }
}
