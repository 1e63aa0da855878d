/*
 * Wraps one ad placement for a chosen network and format, builds the matching controller at
 * construction, and receives that controller's load, show, impression, reward and failure
 * callbacks. Callers request an ad with loadAd, check it with isReady against remote-config caps
 * and cache age, and then call showAd with an activity and callbacks. Load requests run through
 * TaskScheduler and are guarded by the loading flag, which stays set until onAdLoaded or
 * onAdFailed clears it. Failed loads retry with growing delays tracked by retryCount. Show and
 * load outcomes feed AppSettings counters and AdInitManager stat maps keyed "provider:format".
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import kotlin.math.pow

class AdManager(
    private val context: Context,
    val placementId: String,
    val provider: AdType,
    val format: AdFormat
) : AdCallback {
    /**
     * Caller callbacks from the latest showAd; they stay null until a show is posted, so callbacks
     * arriving before then are dropped.
     */
    private var onClosed: ((Boolean, Double) -> Unit)? = null
    private var onShowFailed: ((AdErrorInfo) -> Unit)? = null
    private var onShown: (() -> Unit)? = null
    /**
     * Counts load attempts since the last successful load. Any value above 6 stops automatic
     * retries, and isReady forces it to 7 to mark the retry chain as finished.
     */
    var retryCount = 0
        private set

    // 标记当前是否正在请求广告（防抖核心）
    private var loading = false
    private var isDebug = false
    /**
     * Time of the last successful load; it stays 0 until then, so isReady treats the cache as
     * expired before the first fill.
     */
    private var lastLoadTime = 0L

    //子广告类
    private var adDelegate: AdController? = null

    /**
     * Copied from showAd and later passed to the impression event, so it always reflects the most
     * recent show request.
     */
    private var extraFirst: String = ""

    private var extraSecond: String = ""

    /**
     * Any provider and format pair not matched below, such as TopOn with Splash, leaves adDelegate
     * null. Then status and mode read Unknown, price is 0.0, isReady returns false, and load and
     * show do nothing.
     */
    init {
        // 根据广告平台和格式选择具体实现
        if (provider == AdType.Primary) {
            if (format == AdFormat.Interstitial) {
                adDelegate = InterstitialAdController(context, placementId, this)
            } else if (format == AdFormat.Rewarded) {
                adDelegate = RewardedAdController(context, placementId, this)
            } else if (format == AdFormat.Splash) {
                adDelegate = AppOpenAdController(context, placementId, this)
            }
        } else if (provider == AdType.TopOn) {
            if (format == AdFormat.Interstitial) {
                adDelegate = TopOnInterstitialAd(context, placementId, this)
            } else if (format == AdFormat.Rewarded) {
                adDelegate = TopOnRewardedAd(context, placementId, this)
            }
        } else if (provider == AdType.Pangle) {
            if (format == AdFormat.Interstitial) {
                adDelegate = PangleInterstitialAd(context, placementId, this)
            } else if (format == AdFormat.Rewarded) {
                adDelegate = PangleRewardAd(context, placementId, this)
            }
        } else if (provider == AdType.Bidding) {
            if (format == AdFormat.Interstitial) {
                adDelegate = RewardVideoBidInterstitialAd(context, placementId, this)
            } else if (format == AdFormat.Rewarded) {
                adDelegate = RewardVideoBidAd(context, placementId, this)
            }
        }
    }

    override fun onReward(rewarded: Boolean, amount: Double, extra: Any?) {
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), status.label, mode.label, placementId, rewarded, amount)
        )
        // The check time is stamped before the caller's close callback runs, so that callback
        // already sees the updated value.
        AppSettings.lastCheckTime = Clock.now()
        onClosed?.invoke(rewarded, amount)
        loadAd() // 发完奖励主动加一个广告
    }

    override fun onAdShown(
        revenue: Double,
        placement: String,
        network: String,
        adUnit: String,
        extra: Any?,
        params: Map<String, Any?>?
    ) {
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), status.label, mode.label, placement)
        )
        // Counts every show under the constructor's provider and format, even when the delegate
        // reports a different type.
        incrementStat(AdInitManager.instance.loadMap, provider.label + ":" + format.label)
        // The counters checked by isReady and loadAd (B, D and E) only grow for delegates that
        // report Primary, so only those placements use up the caps.
        if (status == AdType.Primary) {
            if (format == AdFormat.Rewarded)
                AppSettings.incrementCounterD()
            else if (format == AdFormat.Interstitial)
                AppSettings.incrementCounterB()
            else if (format == AdFormat.Splash)
                AppSettings.incrementCounterE()
        }
        // These counters follow the delegate's reported format for every provider and are not read
        // by any cap check here.
        if (mode == AdFormat.Rewarded)
            AppSettings.counterD0 = AppSettings.counterD0 + 1
        else if (mode == AdFormat.Interstitial)
            AppSettings.counterA0 = AppSettings.counterA0 + 1
        else if (mode == AdFormat.Splash)
            AppSettings.counterH0 = AppSettings.counterH0 + 1
        onShown?.invoke()
    }

    override fun onAdFailed(code: Int, error: String) {
        // Clearing the flag first lets the delayed loadAd below pass its guard.
        loading = false
        incrementStat(AdInitManager.instance.statusMap, provider.label + ":" + format.label)
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), status.label, mode.label, placementId, code, error, retryCount)
        )
        // loadAd increments retryCount before each load, so the first failure sees 1 and waits 2^1
        // s = 2000 ms. The sixth failure waits 64000 ms, and the seventh finds 7 and stops. A
        // scheduled loadAd that is stopped by a cap also ends the chain, because no new failure
        // follows.
        if (retryCount > 6) {
            LogUtils.wTag(
                StringFog.decrypt("", ""),
                String.format(StringFog.decrypt("", ""), status.label, mode.label, placementId, code, error, retryCount)
            )
            return
        }
        // 指数退避算法：2^(重试次数)秒后再试,最多6次
        val delay = (2.0.pow(retryCount) * 1000).toLong()
        TaskScheduler.postDelayed({ loadAd() }, delay)
    }

    override fun onAdImpression(
        revenue: Double,
        placement: String,
        network: String,
        adUnit: String,
        extra: Any?,
        params: Map<String, Any?>?
    ) {
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), status.label, mode.label, placement, revenue)
        )
        // extraFirst and isDebug come from the last showAd call. An impression reported before any
        // show sends an empty string and false.
        EventDispatcher.logTrackedEvent(
            mode,
            status,
            placement,
            revenue,
            extraFirst,
            network,
            adUnit,
            isDebug, extra, null
        )
    }

    override fun onAdShowFailed(info: AdErrorInfo) {
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), status.label, mode.label, placementId, info.code, info.message)
        )
        // A reload is queued before the caller hears of the failure, so a fresh ad can start
        // loading while the caller handles the error.
        loadAd()
        onShowFailed?.invoke(info)
    }

    override fun onAdLoaded(amount: Double, placement: String, network: String) {
        // A successful fill clears the load guard, marks the cache fresh for the expiry check in
        // isReady, and resets the retry budget.
        loading = false
        lastLoadTime = Clock.now()
        incrementStat(AdInitManager.instance.cacheMap, provider.label + ":" + format.label)
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), status.label, mode.label, placementId, amount, placement, network)
        )
        retryCount = 0
    }

    override fun onAdClicked() {}

    // 对外接口获取广告状态和类型
    val status: AdType
        get() = adDelegate?.getAdType() ?: AdType.Unknown

    val mode: AdFormat
        get() = adDelegate?.getFormat() ?: AdFormat.Unknown

    val price get() = adDelegate?.getECPM() ?: 0.0

    // 核心判断逻辑
    fun isReady(): Boolean {
        // 开屏广告不受总次数限制
        if (status == AdType.Primary) {
            // Counters B (interstitial) and D (rewarded) share one total cap. Splash skips that
            // cap and is limited only by its own counter E below.
            val adB = AppSettings.counterB
            val adD = AppSettings.counterD
            val total = adB + adD
            if (format != AdFormat.Splash) {
                // 1. 检查总广告次数 N
                val maxN =
                    RemoteConfigHelper.readIntOrZero()
                // With a cap of 0, as readIntOrZero's name suggests it may return, total >= 0
                // always holds, so every Primary interstitial and rewarded ad is refused.
                if (total >= maxN) {
                    LogUtils.wTag(
                        StringFog.decrypt("", ""),
                        String.format(StringFog.decrypt("", ""), total, maxN)
                    )
                    return false
                }

                // 2. 检查插屏和奖励广告各自的次数
                val adAlimitC = RemoteConfigHelper.readIntOrMax()
                val rewardedLimit = RemoteConfigHelper.readRewardedLimit()
                //全屏
                if (format == AdFormat.Rewarded && adD >= rewardedLimit) {
                    LogUtils.wTag(
                        StringFog.decrypt("", ""),
                        String.format(StringFog.decrypt("", ""), adD, rewardedLimit)
                    )
                    return false
                }
                //插屏
                if (format == AdFormat.Interstitial && adB >= adAlimitC) {
                    LogUtils.wTag(
                        StringFog.decrypt("", ""),
                        String.format(StringFog.decrypt("", ""), adB, adAlimitC)
                    )
                    return false
                }
            }
            // 3. 检查开屏广告独立次数
            val oNum = RemoteConfigHelper.readIntFromConfig()
            val adE = AppSettings.counterE
            if (format == AdFormat.Splash && adE >= oNum) {
                LogUtils.wTag(
                    StringFog.decrypt("", ""),
                    String.format(StringFog.decrypt("", ""), adE, oNum)
                )
                return false
            }

            // sdkVersion 有返回值时禁止开屏
            val needSdk = AdInitManager.instance.checkSdkVersion()
            // Any non-null result from checkSdkVersion blocks splash, whatever its contents.
            if (format == AdFormat.Splash && needSdk != null) {
                LogUtils.wTag(
                    StringFog.decrypt("", ""),
                    String.format(StringFog.decrypt("", ""), needSdk.second)
                )
                return false
            }
        }

        // 4. 检查缓存时效
        val expiry = RemoteConfigHelper.readTimeoutMs()
        // The timeout is multiplied by 1000, so the config value is taken as seconds. For example,
        // 3600 allows ads loaded within the last 3,600,000 ms. This check runs for every provider,
        // not only Primary.
        if (Clock.now() - lastLoadTime > expiry * 1000) {
            // Raising retryCount to 7 does not block loadAd, but any failure on the next load will
            // then exceed 6 and will not be retried.
            if (retryCount <= 6) retryCount = 7
            LogUtils.wTag(
                StringFog.decrypt("", ""),
                String.format(StringFog.decrypt("", ""), status.label, mode.label, placementId, retryCount)
            )
            return false
        }

        //调用sdk函数判断是否准备就绪
        val ready = adDelegate?.isReady() ?: false
        // A delegate that is not ready also ends the retry chain, in the same way as an expired
        // cache.
        if (!ready && retryCount <= 6) {
            LogUtils.wTag(
                StringFog.decrypt("", ""),
                String.format(StringFog.decrypt("", ""), status.label, mode.label, placementId, retryCount)
            )
            retryCount = 7
        }

        return ready
    }

    // 加载入口带防抖
    fun loadAd(onSuccess: ((Boolean, Double) -> Unit)? = null) {
        // All load logic runs inside a posted task, so the loading flag and counters are read on
        // the scheduler's thread and not the caller's. The onSuccess argument is never used.
        TaskScheduler.post {
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                String.format(StringFog.decrypt("", ""), status.label, mode.label, placementId, retryCount, loading)
            )
            // 1. 防抖拦截：如果正在加载，直接返回，不要发起新请求
            if (loading) return@post

            // 2. 次数判断
            // 开屏不受总次数影响
            if (status == AdType.Primary) {
                // These are the same caps as isReady, repeated so that requests which could not be
                // shown are never sent. Unlike isReady, this step lists the two formats
                // explicitly.
                if (format == AdFormat.Interstitial || format == AdFormat.Rewarded) {
                    val adB = AppSettings.counterB
                    val adD = AppSettings.counterD
                    val total = adB + adD
                    // 1. 检查总广告次数 N
                    val maxN =
                        RemoteConfigHelper.readIntOrZero()
                    if (total >= maxN) {
                        LogUtils.wTag(
                            StringFog.decrypt("", ""),
                            String.format(StringFog.decrypt("", ""), total, maxN)
                        )
                        return@post
                    }

                    // 2. 检查插屏和奖励广告各自的次数
                    val adAlimitC = RemoteConfigHelper.readIntOrMax()
                    val rewardedLimit = RemoteConfigHelper.readRewardedLimit()
                    //全屏
                    if (format == AdFormat.Rewarded && adD >= rewardedLimit) {
                        LogUtils.wTag(
                            StringFog.decrypt("", ""),
                            String.format(StringFog.decrypt("", ""), adD, rewardedLimit)
                        )
                        return@post
                    }
                    //插屏
                    if (format == AdFormat.Interstitial && adB >= adAlimitC) {
                        LogUtils.wTag(
                            StringFog.decrypt("", ""),
                            String.format(StringFog.decrypt("", ""), adB, adAlimitC)
                        )
                        return@post
                    }
                }
                // 3. 检查开屏广告独立次数
                val oNum = RemoteConfigHelper.readIntFromConfig()
                val adE = AppSettings.counterE
                if (format == AdFormat.Splash && adE >= oNum) {
                    LogUtils.wTag(
                        StringFog.decrypt("", ""),
                        String.format(StringFog.decrypt("", ""), adE, oNum)
                    )
                    return@post
                }

                // sdkVersion 有返回值时禁止开屏
                val needSdk = AdInitManager.instance.checkSdkVersion()
                if (format == AdFormat.Splash && needSdk != null) {
                    LogUtils.wTag(
                        StringFog.decrypt("", ""),
                        String.format(StringFog.decrypt("", ""), needSdk)
                    )
                    return@post
                }
            }
            // 3. 执行加载
            loading = true
            // Counting happens before the request, so onAdFailed sees the attempt number that sets
            // its backoff delay.
            retryCount++
            incrementStat(AdInitManager.instance.configMap, provider.label + ":" + format.label)
            adDelegate?.load()
        }
    }

    // 展示入口
    fun showAd(
        debug: Boolean,
        extraFirst: String,
        extraSecond: String,
        activity: Activity,
        onClosed: (Boolean, Double) -> Unit,
        onShowFailed: (AdErrorInfo) -> Unit,
        onShown: (() -> Unit)?
    ) {
        // These fields are set at once on the caller's thread, but the callbacks are stored inside
        // the posted task. An impression fired before that task runs already sees the new extras.
        isDebug = debug
        this.extraFirst = extraFirst
        this.extraSecond = extraSecond
        TaskScheduler.post {
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                String.format(StringFog.decrypt("", ""), status.label, mode.label, placementId, activity)
            )
            // Callbacks are assigned before delegate.show, so any event the show fires finds the
            // handlers for this request instead of the previous ones.
            this.onClosed = onClosed
            this.onShowFailed = onShowFailed
            this.onShown = onShown
            adDelegate?.show(activity)
        }
    }
}
