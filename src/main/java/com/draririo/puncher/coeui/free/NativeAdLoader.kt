/*
 * Loads Google Mobile Ads native ads for one ad unit, keeps the newest one in nativeAd and shows
 * it in a NativeAdBaseView when asked. Construction links the view's close action to reportResult
 * and starts the first requestAd. AdLoader then hands the ad to onNativeAdLoaded and reports load,
 * failure, click and close to this object's AdListener methods. A failed load posts a delayed
 * retry whose delay grows with each failure. showAd, requestAd and hasAd all check checkLimits
 * first, and for the three refreshing styles scheduleRetry and deliverResult keep reloading ads.
 */
package com.draririo.puncher.coeui.free

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import com.draririo.puncher.ui.free.*
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlin.math.pow

class NativeAdLoader(
    val adStyle: AdStyle,
    val adUnitId: String,
    val context: Context,
    val view: NativeAdBaseView
) : AdListener(), OnPaidEventListener {
    /**
     * Grows by one on each failed load and goes back to zero in onNativeAdLoaded; it is the
     * exponent of the backoff delay.
     */
    var retryCount = 0
    var lastRevenue = 0.0
    /**
     * showAd sets this to 0.0 and each paid event overwrites it, so deliverResult reports revenue
     * only from a paid event after the latest showAd.
     */
    var pendingRevenue = 0.0
    var callback: ((AdResult) -> Unit)? = null
    var nativeAd: NativeAd? = null
    /**
     * Both handlers run on the main looper. mainHandler holds refresh timers, which reportResult
     * clears, and retryHandler holds failure backoff, which a successful load clears, so clearing
     * one kind leaves the other intact.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val retryHandler = Handler(Looper.getMainLooper())
    var placementId = ""
    /**
     * Loading makes requestAd return early, so only one load runs at a time; AdListener callbacks
     * move it on to Loaded or Failed.
     */
    var loadState: AdLoadState = AdLoadState.Idle

    init {
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), adStyle, adUnitId, context, view)
        )
        // Closing the view delivers a success result and, through deliverResult, requests the next
        // ad.
        view.onClose = { reportResult(true) }
        // The property initializers above run before this block, so requestAd sees the handlers
        // and Idle state already set.
        requestAd()
    }

    /**
     * 广告加载成功回调，更新加载状态
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        loadState = AdLoadState.Loaded
        LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), adUnitId))
    }

    /**
     * 广告加载失败回调，按指数退避延迟重试
     *
     * @param error 加载错误信息
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        loadState = AdLoadState.Failed
        // Example: the first failure makes retryCount 1, so the delay is 2 s, then 4, 8, 16, 32
        // and 64; from the seventh failure 2^7 = 128 is capped to 64. A very large power becomes
        // Int.MAX_VALUE in toInt and is also capped.
        val retryDelay = 2.0.pow((++retryCount).toDouble()).toInt().coerceAtMost(64)
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(
                StringFog.decrypt("", ""),
                adUnitId,
                adStyle.label(),
                retryCount,
                retryDelay,
                error.message
            )
        )
        // The delay is in milliseconds; the retry goes through requestAd, so the limits and the
        // Loading guard still apply.
        retryHandler.postDelayed({ retryRequest() }, retryDelay * 1000L)
    }

    /**
     * 广告被点击回调
     */
    override fun onAdClicked() {
        super.onAdClicked()
        LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), adUnitId))
    }

    /**
     * 广告关闭回调
     */
    override fun onAdClosed() {
        super.onAdClosed()
        LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), adUnitId))
    }

    /**
     * 广告付费事件回调，更新计数器和结果金额
     */
    override fun onPaidEvent(value: AdValue) {
        SettingsStore.recordPaidEvent()
        loadState = AdLoadState.Paid
        // Micros become currency units, e.g. 250000 gives 0.25.
        lastRevenue = value.valueMicros.toDouble() / 1000000
        pendingRevenue = lastRevenue
        // The tracked event is logged only when the ad has response info; missing network names
        // become empty strings.
        nativeAd?.responseInfo?.let { responseInfo ->
            val adNetwork = responseInfo.loadedAdapterResponseInfo?.adSourceName ?: ""
            EventDispatcher.logTrackedEvent(
                AdFormat.Native,
                AdType.Native,
                AdResponseHelper.getNetworkName(responseInfo),
                lastRevenue,
                placementId,
                adNetwork,
                responseInfo.loadedAdapterResponseInfo?.adSourceInstanceName ?: "",
                false, nativeAd, null
            )
        }
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), adUnitId, adStyle.label(), lastRevenue)
        )
        if (nativeAd != null && nativeAd!!.responseInfo != null) {
            SettingsStore.incrementPrimaryCounter()
        }
    }

    /**
     * 设置广告事件监听器
     *
     * @param listener 广告事件回调
     */
    fun setEventListener(listener: AdEventListener) {
        view.setEventListener(listener)
    }

    /**
     * 显示原生广告到指定容器视图
     *
     * @param container 广告容器视图
     * @param config 广告配置
     * @param callback 加载结果回调
     * @param revenueCallback 广告收益回调
     */
    fun showAd(
        container: ViewGroup,
        config: AdConfig,
        callback: ((AdResult) -> Unit)?,
        revenueCallback: ((AdRevenueInfo) -> Unit)?
    ) {
        // An empty placement falls back to the config's default.
        placementId = config.placement().ifEmpty { config.defaultPlacement() }
        val stateCheck = checkLimits()
        // When a limit is hit, the reason (first element of the pair) goes to the caller, and the
        // stored callback and pendingRevenue stay unchanged.
        if (stateCheck != null) {
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                String.format(StringFog.decrypt("", ""), stateCheck.first)
            )
            callback?.invoke(AdResult(stateCheck.first))
            return
        }
        // deliverResult later invokes this stored callback when the view is closed.
        this.callback = callback
        pendingRevenue = 0.0
        // Rendering is posted through TaskScheduler rather than run inline.
        TaskScheduler.post { renderAd(callback, container, config, revenueCallback) }
    }

    /**
     * 主线程上渲染广告到容器视图，无缓存时尝试重新加载
     */
    private fun renderAd(
        callback: ((AdResult) -> Unit)?,
        container: ViewGroup,
        config: AdConfig,
        revenueCallback: ((AdRevenueInfo) -> Unit)?
    ) {
        // hasAd re-runs checkLimits; with no ad the caller gets a failure result and a new load
        // starts.
        if (!hasAd() || nativeAd == null) {
            requestAdAndReport(callback)
            return
        }
        nativeAd?.let {
            view.show(it, container, config)
            // currentRevenue prefers the helper's value for the current ad and falls back to
            // lastRevenue.
            revenueCallback?.invoke(AdRevenueInfo(StringFog.decrypt("", ""), currentRevenue().toString()))
        }
        // Arms the refresh timer after each display, but only for refreshing styles.
        scheduleRetry()
    }

    /**
     * 报告失败结果并重新请求广告
     *
     * @param callback 结果回调
     */
    private fun requestAdAndReport(callback: ((AdResult) -> Unit)?): String {
        callback?.invoke(AdResult(StringFog.decrypt("", "")))
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), adUnitId, retryCount)
        )
        // Returns an empty string when a load started, otherwise the reason it did not.
        return requestAd()
    }

    /**
     * 视图可用时重新请求广告，否则停止检查，下次展示时重新调度
     */
    private fun checkAndRetry() {
        // When the view is not ready no new timer is posted, so refreshing stops until renderAd or
        // registerAd calls scheduleRetry again.
        if (isViewAvailable()) {
            requestAd()
        } else {
            LogUtils.dTag(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        }
    }

    /**
     * 检查限制条件，满足时请求新广告加载
     *
     * @return 未发起请求的原因，发起请求时为空串
     */
    fun requestAd(): String {
        LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), adUnitId))
        val stateCheck = checkLimits()
        if (stateCheck != null) {
            val reason = String.format(StringFog.decrypt("", ""), adUnitId)
            LogUtils.dTag(StringFog.decrypt("", ""), reason)
            return reason
        }
        // Limits are checked before the Loading guard, so a capped unit reports the limit reason
        // even during a load.
        if (loadState == AdLoadState.Loading) {
            val msg = String.format(StringFog.decrypt("", ""), adUnitId)
            LogUtils.dTag(StringFog.decrypt("", ""), msg)
            return msg
        }
        // Set before building the loader, so a second call before any callback returns early.
        loadState = AdLoadState.Loading
        // The ad itself goes to onNativeAdLoaded, while withAdListener routes load, failure, click
        // and close events to this object.
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                run {
                    onNativeAdLoaded(ad)
                    return@run
                }
            }.withAdListener(this)
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
        return ""
    }

    /**
     * 重试加载广告（由退避定时器触发）
     */
    private fun retryRequest() {
        requestAd()
    }

    /**
     * 原生广告加载完成回调，注册到视图
     */
    private fun onNativeAdLoaded(ad: NativeAd) {
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), adUnitId, adStyle.label())
        )
        // registerAd runs before nativeAd is assigned, so during that call the field still holds
        // the previous ad.
        registerAd(ad)
        nativeAd = ad
        retryCount = 0
        // Drops pending backoff retries so a successful load ends the retry chain.
        retryHandler.removeCallbacksAndMessages(null)
        // Required for onPaidEvent to fire for this ad.
        ad.setOnPaidEventListener(this)
    }

    /**
     * 将有效广告数据注册到原生广告视图
     */
    fun registerAd(ad: NativeAd) {
        // Only refreshing styles whose view already shows an ad are updated in place; otherwise
        // the ad waits in nativeAd for the next renderAd.
        if (!isStyleAllowed(adStyle) || !view.hasShownAd()) return
        if (isViewAvailable()) {
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                String.format(
                    StringFog.decrypt("", ""),
                    adUnitId, ad, ad.headline, ad.body, ad.price
                )
            )
            view.update(ad)
            EventDispatcher.logSimpleEvent(
                AdType.Native.eventName(),
                adUnitId,
                lastRevenue,
                StringFog.decrypt("", ""),
                placementId
            )
        }
        scheduleRetry()
    }

    /**
     * 通知广告结果回调并重新请求广告
     *
     * @param success 是否成功
     */
    fun reportResult(success: Boolean) {
        LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), adUnitId))
        // Drops refresh timers queued by scheduleRetry, since deliverResult requests a new ad
        // itself.
        mainHandler.removeCallbacksAndMessages(null)
        TaskScheduler.post { deliverResult(success) }
    }

    private fun deliverResult(success: Boolean) {
        // Read before view.clear() so it reflects the ad that was on screen.
        val linked = view.hasShownAd()
        if (linked) {
            EventDispatcher.logImpression(placementId, StringFog.decrypt("", ""))
        }
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), adUnitId, callback)
        )
        // The callback is not cleared, so a later close delivers to it again until showAd replaces
        // it.
        callback?.invoke(AdResult(StringFog.decrypt("", ""), success, linked, pendingRevenue.toString()))
        view.clear()
        requestAd()
    }

    /**
     * 检查广告样式是否属于可自动刷新的样式
     *
     * @param style 广告样式
     */
    fun isStyleAllowed(style: AdStyle): Boolean {
        return style == AdStyle.REFRESHING_PRIMARY ||
            style == AdStyle.REFRESHING_SECONDARY ||
            style == AdStyle.REFRESHING_TERTIARY
    }

    /**
     * 调度刷新定时器，延迟结束后检查视图并重新加载
     */
    fun scheduleRetry() {
        if (!isStyleAllowed(adStyle)) return
        // Cooldown is in seconds; zero or negative turns refresh off.
        val cooldown = RemoteConfigHelper.readIntFromString()
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), adUnitId, cooldown, isViewAvailable())
        )
        if (cooldown > 0) {
            mainHandler.postDelayed({ checkAndRetry() }, cooldown * 1000L)
        }
    }

    /**
     * 检查是否有可用的广告数据
     */
    fun hasAd(): Boolean {
        val stateCheck = checkLimits()
        if (stateCheck != null) {
            LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), adUnitId))
            return false
        }
        LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), adUnitId))
        return nativeAd != null
    }

    /**
     * 检查广告展示限制（最大展示数以及受限样式的单独上限）
     *
     * @return 限制原因对，未触发限制时返回 null
     */
    fun checkLimits(): Pair<String, String>? {
        val shownCount = SettingsStore.getShownCount()
        val dailyMax = RemoteConfigHelper.readMaxValue()
        LogUtils.dTag(StringFog.decrypt("", ""), StringFog.decrypt("", ""), shownCount, dailyMax)
        // E.g. shownCount 10 and dailyMax 10 blocks; a dailyMax of 0 always blocks.
        if (shownCount >= dailyMax) {
            val trigger = String.format(StringFog.decrypt("", ""), shownCount, dailyMax)
            LogUtils.dTag(StringFog.decrypt("", ""), trigger)
            return Pair(StringFog.decrypt("", ""), trigger)
        }
        // CAPPED adds a second cap; a styleMax of 0 blocks outright before any count is compared.
        if (adStyle == AdStyle.CAPPED) {
            val styleMax = RemoteConfigHelper.readStringAsInt()
            val shown = SettingsStore.getStyleShownCount()
            LogUtils.dTag(StringFog.decrypt("", ""), StringFog.decrypt("", ""), styleMax, shown)
            if (styleMax == 0) {
                val trigger = StringFog.decrypt("", "")
                LogUtils.dTag(StringFog.decrypt("", ""), trigger)
                return Pair(StringFog.decrypt("", ""), trigger)
            }
            if (shown >= styleMax) {
                val trigger = String.format(StringFog.decrypt("", ""), styleMax, shown)
                LogUtils.dTag(StringFog.decrypt("", ""), trigger)
                return Pair(StringFog.decrypt("", ""), trigger)
            }
        }
        return null
    }

    /**
     * 检查原生广告视图是否可用
     */
    fun isViewAvailable(): Boolean {
        return view.isReady()
    }

    /**
     * 获取当前广告收益，失败时返回最近一次付费事件的收益
     */
    fun currentRevenue(): Double {
        try {
            // Converts micros the same way as onPaidEvent; any exception from the helper falls
            // back to lastRevenue.
            if (nativeAd != null) return AdResponseHelper.getRevenueMicros(nativeAd!!).toDouble() / 1000000
            return lastRevenue
        } catch (e: Exception) {
            return lastRevenue
        }
    }
}
