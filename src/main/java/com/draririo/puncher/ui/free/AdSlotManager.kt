/*
 * Keeps one lazily created ad slot per placement (main, second, banner, list, app, exit). Each
 * slot is built from an id read through RemoteConfigHelper and an AdSlot with its own loader.
 * loadAll creates whichever slots are still missing, but only when ConsentGate allows it. It
 * reruns when an attribution event or a successful remote config fetch arrives on the event bus,
 * so registerBus must be called for those retries to happen. Loads start per slot through
 * updateSlotState, which also resets that slot's show counter in loadCounts; showSlot reads that
 * counter and the slot's loading and loaded state, reports each step to AdTracker and answers
 * through the callback.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.view.ViewGroup
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AdSlotManager {
    val logTag: String =
        StringFog.decrypt("", "")

    /**
     * Every slot created by the init methods is appended here once, alongside its matching field
     * below; nothing in this object removes entries.
     */
    val slots = ArrayList<AdSlot>()
    var mainSlot: AdSlot? = null
    var secondSlot: AdSlot? = null
    var bannerSlot: AdSlot? = null
    var listSlot: AdSlot? = null
    var appSlot: AdSlot? = null
    var exitSlot: AdSlot? = null

    /**
     * Per-slot show counter: updateSlotState writes 0 before each load and showSlot writes 1 after
     * a show, so a slot absent from the map has never been loaded through updateSlotState here.
     */
    val loadCounts: ConcurrentHashMap<AdSlot, Int> = ConcurrentHashMap()

    /**
     * 注册事件总线
     */
    fun registerBus(context: Context) {
        // onMessage and remoteConfigSuccess receive nothing until this registration happens;
        // EventBus throws if the same object is registered twice, so this should run once.
        EventBus.getDefault().register(this)
    }

    /**
     * 初始化主广告位
     */
    fun initMainSlot() {
        // This null check makes each init method idempotent: an existing slot is never rebuilt, so
        // repeated loadAll calls only fill in slots that are still missing.
        if (null != mainSlot) {
            return
        }
        val id = RemoteConfigHelper.readBannerText()
        // With no id the field stays null, so a later loadAll, for example after a remote config
        // fetch succeeds, can still create this slot.
        if (id.isEmpty()) {
            LogUtils.wTag(
                logTag,
                StringFog.decrypt("", "")
            )
            return
        }
        val mainSlotNew = AdSlot(
            AdStyle.MAIN,
            id,
            Utils.getApp(),
            MainAdLoader(Utils.getApp())
        )
        // The slot joins the list and becomes reachable through its field together; no load is
        // started here.
        slots.add(mainSlotNew)
        mainSlot = mainSlotNew
    }

    /**
     * 初始化第二广告位
     */
    fun initSecondSlot() {
        if (null != secondSlot) {
            return
        }
        val id = RemoteConfigHelper.readFooterText()
        if (id.isEmpty()) {
            return
        }
        LogUtils.dTag(
            logTag,
            String.format(StringFog.decrypt("", ""), id)
        )
        val secondSlotNew = AdSlot(
            AdStyle.LIST,
            id,
            Utils.getApp(),
            SecondAdLoader(Utils.getApp())
        )
        slots.add(secondSlotNew)
        secondSlot = secondSlotNew
    }

    /**
     * 初始化横幅广告位
     */
    fun initBannerSlot() {
        if (null != bannerSlot) {
            return
        }
        val id = RemoteConfigHelper.readHintText()
        if (id.isEmpty()) {
            return
        }
        LogUtils.vTag(
            logTag,
            String.format(StringFog.decrypt("", ""), id)
        )
        val bannerSlotNew = AdSlot(
            AdStyle.BANNER,
            id,
            Utils.getApp(),
            BannerAdLoader(Utils.getApp())
        )
        slots.add(bannerSlotNew)
        bannerSlot = bannerSlotNew
    }

    /**
     * 初始化列表广告位
     */
    fun initListSlot() {
        if (null != listSlot) {
            return
        }
        val id = RemoteConfigHelper.readCaptionText()
        if (id.isEmpty()) {
            return
        }
        LogUtils.dTag(
            logTag,
            String.format(StringFog.decrypt("", ""), id)
        )
        val listSlotNew = AdSlot(
            AdStyle.LIST,
            id,
            Utils.getApp(),
            ListAdLoader(Utils.getApp())
        )
        slots.add(listSlotNew)
        listSlot = listSlotNew
    }

    /**
     * 初始化应用广告位
     */
    fun initAppSlot() {
        if (null != appSlot) {
            return
        }
        val id = RemoteConfigHelper.readEntry()
        if (id.isEmpty()) {
            return
        }
        val appSlotNew = AdSlot(
            AdStyle.APP,
            id,
            Utils.getApp(),
            AppAdLoader(Utils.getApp())
        )
        slots.add(appSlotNew)
        appSlot = appSlotNew
    }

    /**
     * 初始化退出广告位
     */
    fun initExitSlot() {
        if (null != exitSlot) {
            return
        }
        val id = RemoteConfigHelper.readFirstArrayElement()
        if (id.isEmpty()) {
            return
        }
        LogUtils.vTag(
            logTag,
            String.format(StringFog.decrypt("", ""), id)
        )
        val exitSlotNew = AdSlot(
            AdStyle.EXIT,
            id,
            Utils.getApp(),
            ExitAdLoader(Utils.getApp())
        )
        slots.add(exitSlotNew)
        exitSlot = exitSlotNew
    }

    /**
     * 初始化广告位置
     */
    fun loadAll() {
        LogUtils.dTag(
            logTag,
            StringFog.decrypt("", "")
        )
        // Without consent, neither the mobile ads init nor any slot creation runs; the next event
        // that calls loadAll checks the gate again.
        if (ConsentGate.isAllowed()) {
            // Runs on every allowed loadAll, before the slots are created, including the repeated
            // calls from the event handlers.
            AdInitManager.instance.initMobileAds()
            initMainSlot()
            initListSlot()
            initAppSlot()
            initBannerSlot()
            initSecondSlot()
            initExitSlot()
        } else {
            LogUtils.iTag(
                logTag, StringFog.decrypt("", "")
            )
        }
    }

    /**
     * 列表广告是否就绪
     */
    fun loadListAd(map: Map<*, *>? = null): Boolean {
        // Starts no load; it returns requestAd's readiness answer for the list slot, which is
        // false while that slot has not been created.
        return requestAd(AdStyle.LIST, listSlot, map)
    }

    /**
     * 横幅广告是否就绪
     */
    fun loadBannerAd(map: Map<*, *>? = null): Boolean {
        return requestAd(AdStyle.BANNER, bannerSlot, map)
    }

    /**
     * 第二广告是否就绪
     */
    fun loadSecondAd(map: Map<*, *>? = null): Boolean {
        return requestAd(AdStyle.SECOND, secondSlot, map)
    }

    /**
     * 查询广告位是否已加载
     */
    fun requestAd(
        adStyle: AdStyle,
        adSlot: AdSlot?,
        map: Map<*, *>? = null,
        isDirectLoad: Boolean = false
    ): Boolean {
        // A slot that was never created counts as not ready rather than raising an error.
        if (adSlot == null) {
            return false
        }
        // 直接加载就跳过存在判断
        if (!isDirectLoad && adSlot.loadingInfo() != null) {
            LogUtils.wTag(
                logTag,
                String.format(StringFog.decrypt("", ""), adStyle.label())
            )
            return false
        }
        // Reached only when the slot reports no loading info or isDirectLoad is true; the answer
        // is then exactly isLoaded(). Example: with loadingInfo() non-null and isDirectLoad false,
        // the method returned false above without asking isLoaded.
        val result = adSlot.isLoaded()
        LogUtils.dTag(
            logTag,
            String.format(StringFog.decrypt("", ""), adStyle.label(), result, adSlot)
        )
        return result
    }

    fun requestMainAd(map: Map<*, *>? = null): Boolean {
        // The main slot skips the loading-info check, so its answer is just mainSlot.isLoaded(),
        // or false when there is no main slot.
        return requestAd(AdStyle.MAIN, mainSlot, map, true)
    }

    /**
     * 展示广告
     */
    fun showDefaultAd(
        adView: ViewGroup,
        adStub: AdConfig,
        adCallback: ((AdResult) -> Unit)?,
        map: Map<*, *>? = null,
        customConfig: ((Any) -> Unit)? = null
    ) {
        // The default placement is the list slot, matching loadDefaultAd.
        showListAd(adView, adStub, adCallback, map, customConfig)
    }

    fun showMainAd(
        adView: ViewGroup,
        adStub: AdConfig,
        adCallback: ((AdResult) -> Unit)?,
        map: Map<*, *>? = null,
        customConfig: ((Any) -> Unit)? = null
    ) {
        // The scene is set only when the main slot exists and before showSlot runs; showSlot
        // handles the null case.
        mainSlot?.setScene(ShowScene.Main)
        showSlot(AdStyle.MAIN, mainSlot, adView, adStub, adCallback, map, customConfig)
    }

    /**
     * 展示广告
     */
    fun showSecondAd(
        adView: ViewGroup,
        adStub: AdConfig,
        adCallback: ((AdResult) -> Unit)?,
        map: Map<*, *>? = null,
        customConfig: ((Any) -> Unit)? = null
    ) {
        showSlot(AdStyle.SECOND, secondSlot, adView, adStub, adCallback, map, customConfig)
    }

    /**
     * 展示广告
     */
    fun showBannerAd(
        adView: ViewGroup,
        adStub: AdConfig,
        adCallback: ((AdResult) -> Unit)?,
        map: Map<*, *>? = null,
        customConfig: ((Any) -> Unit)? = null
    ) {
        showSlot(AdStyle.BANNER, bannerSlot, adView, adStub, adCallback, map, customConfig)
    }

    /**
     * 展示广告
     */
    fun showListAd(
        adView: ViewGroup,
        adStub: AdConfig,
        adCallback: ((AdResult) -> Unit)?,
        map: Map<*, *>? = null,
        customConfig: ((Any) -> Unit)? = null
    ) {
        showSlot(AdStyle.LIST, listSlot, adView, adStub, adCallback, map, customConfig)
    }

    fun showSlot(
        adStyle: AdStyle,
        adSlot: AdSlot?,
        adView: ViewGroup,
        adStub: AdConfig,
        adCallback: ((AdResult) -> Unit)?,
        map: Map<*, *>? = null,
        customConfig: ((Any) -> Unit)? = null
    ) {
        // The main placement is left out of request, cache and ready tracking, but its failures
        // and shows are still tracked below.
        if (adStyle != AdStyle.MAIN) {
            AdTracker.instance.trackRequest(
                adStub.placement(),
                StringFog.decrypt("", "")
            )
        }
        // A missing slot is tracked as a failure with -999, and the callback, if given, still
        // receives a result.
        if (adSlot == null) {
            // 统计
            AdTracker.instance.trackFailure(
                adStub.placement(),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                -999,
                extra = TrackingContext.current.snapshot()
            )
            adCallback?.invoke(
                AdResult(
                    StringFog.decrypt("", "")
                )
            )
            return
        }
        val adInfo = adSlot.loadingInfo()
        // 检测下广告状态是否加载中
        if (adInfo != null) {
            // Loading info present means the show is refused: its first and second values go to
            // trackCache as a hit, then the callback gets a failure result.
            if (adStyle != AdStyle.MAIN) {
                AdTracker.instance.trackCache(
                    adStub.placement(),
                    adInfo.first,
                    StringFog.decrypt("", ""),
                    true,
                    adInfo.second
                )
            }
            adCallback?.invoke(
                AdResult(
                    StringFog.decrypt("", "")
                )
            )
            return
        }
        // 通知加载
        if (adStyle != AdStyle.MAIN) {
            // With no loading info, the cache step is recorded as a miss with empty details before
            // the show-once and loaded checks.
            AdTracker.instance.trackCache(
                adStub.placement(),
                "",
                StringFog.decrypt("", ""),
                false,
                ""
            )
        }
        // 检测下展示次数
        val runCount = loadCounts[adSlot]
        // Show-once slots can display once per load. Example: refreshListAd sets the count to 0
        // and a show sets it to 1. A second show before the next refresh stops here with -2.
        // Another refreshListAd resets it to 0. A slot with no count entry is never blocked here.
        if (runCount != null && runCount == 1 && adSlot.isShowOnce()) {
            val loadResult =
                String.format(
                    StringFog.decrypt("", ""),
                    adStyle.label(),
                    adStub.placement()
                )
            LogUtils.eTag(logTag, loadResult)
            // 统计
            AdTracker.instance.trackFailure(
                adStub.placement(),
                StringFog.decrypt("", ""),
                loadResult,
                -2,
                extra = TrackingContext.current.snapshot()
            )
            adCallback?.invoke(
                AdResult(
                    loadResult
                )
            )
            return
        }
        LogUtils.vTag(
            logTag,
            String.format(
                StringFog.decrypt("", ""),
                adStyle.label()
            )
        )
        if (adStyle != AdStyle.MAIN) {
            AdTracker.instance.trackReady(adStub.placement(), StringFog.decrypt("", ""), adSlot.isLoaded())
        }
        // 未加载
        if (!adSlot.isLoaded()) {
            // An unloaded slot only yields a failure result; no load is started, so the caller
            // must refresh the slot.
            val loadResult = StringFog.decrypt("", "")
            adCallback?.invoke(
                AdResult(
                    loadResult
                )
            )
            return
        }
        // The slot is marked as shown before show() is called, so the show-once check above blocks
        // later shows of this load even if this display fails inside the slot.
        loadCounts[adSlot] = 1
        adSlot.show(adView, adStub, adCallback, customConfig)
        // 通知展示
        AdTracker.instance.trackShow(
            adStub.placement(),
            StringFog.decrypt("", "")
        )
        // Only the main placement bumps counter C, and only after the show has been handed to the
        // slot.
        if (adStyle == AdStyle.MAIN) {
            // 主广告计数
            SettingsStore.instance.incrementCounterC()
        }
    }

    /**
     * 刷新第二广告
     */
    fun refreshSecondAd() {
        updateSlotState(AdStyle.SECOND, secondSlot, false)
    }

    /**
     * 刷新横幅广告
     */
    fun refreshBannerAd() {
        updateSlotState(AdStyle.BANNER, bannerSlot, false)
    }

    /**
     * 刷新列表广告
     */
    fun refreshListAd() {
        updateSlotState(AdStyle.LIST, listSlot, false)
    }

    /**
     * 获取列表广告价格
     */
    val listPrice get() = getPrice(AdStyle.LIST, listSlot)

    /**
     * 刷新列表广告
     */
    fun reloadListAd() {
        refreshListAd()
    }

    /**
     * 更新主广告缓存
     */
    fun setMainCached(initValue: Boolean = false) {
        updateSlotState(AdStyle.MAIN, mainSlot, initValue)
    }

    /**
     * 更新应用广告缓存
     */
    fun setAppCached(initValue: Boolean) {
        updateSlotState(AdStyle.APP, appSlot, initValue)
    }

    fun getPrice(adStyle: AdStyle, adSlot: AdSlot?): Double {
        // A missing slot prices at 0.0.
        val result = adSlot?.price() ?: 0.0
        return result
    }

    /**
     * 获取横幅广告价格
     */
    val bannerPrice get() = getPrice(AdStyle.BANNER, bannerSlot)

    /**
     * 获取第二广告价格
     */
    val secondPrice get() = getPrice(AdStyle.SECOND, secondSlot)

    /**
     * 获取主广告价格
     */
    val mainPrice get() = getPrice(AdStyle.MAIN, mainSlot)

    fun updateSlotState(
        adStyle: AdStyle,
        adSlot: AdSlot?,
        initValue: Boolean = false
    ) {
        if (adSlot != null) {
            // Resetting the counter is what lets a show-once slot display again after the new
            // load; nothing happens when the slot does not exist.
            loadCounts[adSlot] = 0
            // initValue goes straight to the slot's load. The refresh methods pass false,
            // setMainCached defaults to false, and setAppCached takes the caller's value.
            adSlot.load(initValue)
        }
    }

    /**
     * Null both when there is no main slot and when the slot reports no loading info.
     */
    val mainSlotInfo get() = mainSlot?.loadingInfo()

    val hasMainSlot: Boolean get() = mainSlot != null

    /**
     * 默认广告是否就绪
     */
    fun loadDefaultAd(map: Map<*, *>? = null): Boolean {
        // Same answer as loadListAd, matching showDefaultAd, which shows the list slot.
        return loadListAd(map)
    }

    /**
     * Runs on the main thread. Each attribution event reruns loadAll, which creates only the
     * missing slots and, if consent allows, calls initMobileAds again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: AttributionEvent) {
        LogUtils.iTag(
            logTag,
            String.format(StringFog.decrypt("", ""),
                event.isUnknown, event.network)
        )
        // 重新初始化广告位
        loadAll()
    }

    /**
     * 远程配置更新完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun remoteConfigSuccess(remoteConfigUpdateSuccess: RemoteConfigFetchEvent) {
        // Failed fetches are ignored. A success reruns loadAll, so slots whose ids were empty
        // before can now be created.
        if (remoteConfigUpdateSuccess.isSuccess) {
            loadAll()
        }
    }

}
