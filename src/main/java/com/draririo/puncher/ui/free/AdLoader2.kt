/*
 * Decides whether a rewarded or interstitial ad may be shown, then shows it and reports each step
 * to EventTracker. Per-slot limits live in adConfigs, which loadConfigs fills from the remote
 * setting text at first access and again after each successful RemoteConfigFetchEvent.
 * showAdWithCheck increments the stored per-slot count, runs checkLoadAllowed, picks an ad from
 * AdInitManager and routes that ad's callbacks through the private report helpers. showAd follows
 * the same show path without counting or limit checks. The shared state is adConfigs,
 * startTimeMillis and the counts kept in SettingsStore.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import com.draririo.puncher.coeui.free.AdShowController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

object AdLoader2 {
    val logTag = StringFog.decrypt("", "")
    
    // 广告配置映射：配置键 -> AdSlotConfig
    val adConfigs = mutableMapOf<String, AdSlotConfig>()

    /**
     * Taken from SessionClock when the object is first initialized; the interval check measures
     * elapsed time from this value.
     */
    var startTimeMillis: Long = SessionClock.startTime()

    /**
     * Registration comes before the first load so that later successful config fetches reach
     * onMessage and replace what this initial load read.
     */
    init {
        EventBus.getDefault().register(this)
        loadConfigs()
    }

    fun reset() {
    }
    
    /**
     * 检查给定广告 ID 和 Slot ID 的加载是否允许
     * 将所有加载限制检查（时间、次数、配置）封装到一个位置。
     * @return 不允许加载时返回 Pair（第二项为错误信息）。如果允许，则返回 null。
     */
    fun checkLoadAllowed(adId: String, slotId: String, currentCount: Int, callback: ((Int, String) -> Unit)? = null): Pair<String, String>? {
        // With no config for the key, loading is allowed: the method returns null without calling
        // the callback.
        val config = adConfigs[adId]
        if (config == null) {
            LogUtils.dTag(logTag, StringFog.decrypt("", ""))
            return null
        }
        val now = Clock.now()
        // 时间限制
        val intervalThreshold = config.intervalSeconds()
        // Integer division truncates, so 45,900 ms since start counts as 45 s; with an interval of
        // 60 the load is refused.
        val elapsedSecondsSinceStart = (now - startTimeMillis) / 1_000L
        // The interval check and the count check below apply only while counterG is at most 1; a
        // larger value skips both.
        if (SettingsStore.instance.counterG <= 1 && elapsedSecondsSinceStart < intervalThreshold) {
            val errorMsg = String.format(
                StringFog.decrypt("", ""),
                elapsedSecondsSinceStart,
                intervalThreshold
            )
            LogUtils.dTag(logTag, errorMsg)
            callback?.invoke(-1, errorMsg)
            // The checks run in order and the first failure wins; each failure logs, calls the
            // callback with -1 and returns a reason and message pair that showAdWithCheck logs.
            return Pair(StringFog.decrypt("", ""), errorMsg)
        }
        // 次数限制
        val limit = config.dailyLimit()
        if (SettingsStore.instance.counterG <= 1 && currentCount <= limit) {
            val errorMsg = String.format(
                StringFog.decrypt("", ""),
                currentCount,
                limit
            )
            LogUtils.dTag(logTag, errorMsg)
            callback?.invoke(-1, errorMsg)
            return Pair(StringFog.decrypt("", ""), errorMsg)
        }
        // 冷却时间限制
        val cooldownThreshold = config.cooldownSeconds()
        // The cooldown counts from AppSettings.lastCheckTime, which this method reads but never
        // updates, and it applies whatever counterG holds; for example, a check 10 s ago with a
        // cooldown of 30 refuses the load.
        val elapsedSecondsSinceLast = (now - AppSettings.lastCheckTime) / 1000
        if (elapsedSecondsSinceLast < cooldownThreshold) {
            val errorMsg = String.format(StringFog.decrypt("", ""), elapsedSecondsSinceLast, cooldownThreshold)
            LogUtils.dTag(logTag, errorMsg)
            callback?.invoke(-1, errorMsg)
            return Pair(StringFog.decrypt("", ""), errorMsg)
        }
        val threshold = config.threshold()
        // The final decision is handed to AdShowController, using the configured threshold and the
        // current count.
        if (!AdShowController.isAllowShow(threshold, currentCount)) {
            val errorMsg = String.format(StringFog.decrypt("", ""), currentCount, threshold)
            LogUtils.dTag(logTag, errorMsg)
            callback?.invoke(-1, errorMsg)
            return Pair(StringFog.decrypt("", ""), errorMsg)
        }
        
        return null // 允许加载
    }
    
    fun getCount(adId: String): Int {
        // An unset count reads as 0.
        return SettingsStore.instance.getIntOrDefault(adId + "", 0)
    }

    /**
     * The stored count is read, raised by one, written back and returned; a stored 2 becomes 3.
     */
    fun incrementCount(adId: String): Int {
        val count = getCount(adId) + 1
        SettingsStore.instance.putIntForKey(adId + "", count)
        return count
    }


    
    /**
     * 检查广告在所有限制（时间、次数、配置）下是否可以加载。
     *
     * @param adId 广告 ID
     * @param slotId 广告 slot ID
     * @return 如果允许加载，则返回 true；否则返回 false。
     */
    fun canLoad(adId: String, slotId: String): Boolean {
        // canLoad reads the count without incrementing it and passes no callback, so a refusal is
        // reported only through the false result.
        val currentCount = getCount(adId)
        val result = checkLoadAllowed(adId, slotId, currentCount)
        return result == null // 如果返回 null，则表示允许加载
    }

    /**
     * 加载广告并根据配置当前应用限制
     * @param adId 广告ID
     * @param slotId 广告位
     * @param context 上下文
     * @param onReward 奖励回调 (res, amount)
     * @param onError 加载失败回调 (code, message)
     * @param onClose 关闭回调
     */
    fun showAdWithCheck(
        adId: String,
        slotId: AdSlot,
        context: Activity,
        onReward: (res: Boolean, amount: Double) -> Unit,
        onError: (Int, String) -> Unit,
        onClose: (() -> Unit)?
    ) {
        // The count goes up before the checks run, so a refused attempt is still counted and the
        // checks see the count including this attempt: a stored 0 is checked as 1.
        val currentCount = incrementCount(slotId.id())
        EventTracker.logEventWithTwoStrings(EventDispatcher, adId, StringFog.decrypt("", ""))

        // 统一限制检查
        val errorResult = checkLoadAllowed(slotId.id(), adId, currentCount, onError)
        // A refusal has already reached onError with code -1 through the callback, so this branch
        // only logs the reason and stops.
        if (errorResult != null) {
            EventTracker.logEventWithFlags(EventDispatcher, adId, errorResult.second, StringFog.decrypt("", ""), true, errorResult.first, slotId.id())
            return
        }
        
        EventTracker.logEventWithFlags(EventDispatcher, adId, "", StringFog.decrypt("", ""), false, "", slotId.id())

        val selectedAd = AdInitManager.instance.selectBestAdB()
        EventTracker.logEventWithSettings(EventDispatcher, adId, StringFog.decrypt("", ""), selectedAd != null, slotId.id())
        // When no ad is available, onError gets -2, which callers can tell apart from the -1 used
        // for limit refusals.
        if (selectedAd == null) {
            onError(-2, StringFog.decrypt("", ""))
            return
        }

        // The ad's onClosed callback carries the reward result, onShowFailed carries the provider
        // error, and onShown is routed to reportAdClosed, which calls the optional onClose.
        selectedAd.showAd(
            true,
            extraFirst = adId,
            extraSecond = StringFog.decrypt("", ""),
            activity = context,
            onClosed = { res, amount -> reportRewardResult(adId, slotId, onReward, res, amount) },
            onShowFailed = { info -> reportShowFailed(adId, slotId, selectedAd, onError, info) },
            onShown = { reportAdClosed(adId, slotId, onClose) }
        )
    }

    /**
     * The same show flow as showAdWithCheck, but with no count, no limit checks and a different ad
     * selector; the slot fields in events are empty, and a missing ad reports -1.
     */
    fun showAd(
        adId: String,
        context: Activity,
        onReward: (res: Boolean, amount: Double) -> Unit,
        onError: (Int, String) -> Unit,
        onClose: () -> Unit
    ) {
        EventTracker.logEventWithTwoStrings(EventDispatcher, adId, StringFog.decrypt("", ""))
        EventTracker.logEventWithFlags(EventDispatcher, adId, "", StringFog.decrypt("", ""), false, "", "")

        val selectedAd = AdInitManager.instance.selectBestAdC()
        EventTracker.logEventWithSettings(EventDispatcher, adId, StringFog.decrypt("", ""), selectedAd != null, "")
        if (selectedAd == null) {
            onError(-1, StringFog.decrypt("", ""))
            return
        }
        selectedAd.showAd(
            true,
            extraFirst = adId,
            extraSecond = "",
            activity = context,
            onClosed = { res, amount -> reportRewardResultSimple(adId, onReward, res, amount) },
            onShowFailed = { info -> reportShowFailedSimple(adId, selectedAd, onError, info) },
            onShown = { reportAdClosedSimple(adId, onClose) },
        )
    }

    private fun reportShowFailed(adId: String, slotId: AdSlot, ad: AdManager, onError: (Int, String) -> Unit, adErrorInfo: AdErrorInfo) {
        // The provider's error code and message go to onError unchanged after they are logged
        // together with network, provider name and request id.
        EventTracker.logEventWithDetails(EventDispatcher, adId, StringFog.decrypt("", ""), adErrorInfo.message(), adErrorInfo.code(), slotId.id(), adErrorInfo.network(), ad.provider.name, adErrorInfo.requestId())
        onError(adErrorInfo.code(), adErrorInfo.message())
    }

    private fun reportShowFailedSimple(adId: String, ad: AdManager, onError: (Int, String) -> Unit, adErrorInfo: AdErrorInfo) {
        EventTracker.logEventWithDetails(EventDispatcher, adId, StringFog.decrypt("", ""), adErrorInfo.message(), adErrorInfo.code(), "", adErrorInfo.network(), ad.provider.name, adErrorInfo.requestId())
        onError(adErrorInfo.code(), adErrorInfo.message())
    }

    private fun reportAdClosed(adId: String, slotId: AdSlot, onClose: (() -> Unit)?) {
        // Runs when the ad reports it was shown; onClose may be null here, unlike in the simple
        // variant.
        EventTracker.validateEventArgs(EventDispatcher, adId, StringFog.decrypt("", ""), null, slotId.id())
        onClose?.invoke()
    }

    private fun reportAdClosedSimple(adId: String, onClose: () -> Unit) {
        EventTracker.validateEventArgs(EventDispatcher, adId, StringFog.decrypt("", ""), null, "")
        onClose.invoke()
    }

    private fun reportRewardResult(adId: String, slotId: AdSlot, onReward: (rewarded: Boolean, rewardAmount: Double) -> Unit, rewarded: Boolean, rewardAmount: Double) {
        // The reward flag and amount are logged with the slot and then passed on unchanged.
        EventTracker.logEventWithExtra(EventDispatcher, adId, StringFog.decrypt("", ""), slotId.id())
        onReward.invoke(rewarded, rewardAmount)
    }

    private fun reportRewardResultSimple(adId: String, onReward: (rewarded: Boolean, rewardAmount: Double) -> Unit, rewarded: Boolean, rewardAmount: Double) {
        EventTracker.logEventWithExtra(EventDispatcher, adId, StringFog.decrypt("", ""), "")
        onReward.invoke(rewarded, rewardAmount)
    }

    /**
     * 接收配置变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: RemoteConfigFetchEvent) {
        LogUtils.iTag(logTag, String.format(StringFog.decrypt("", ""), event.isSuccess, event.message))
        // A failed fetch leaves the current map in place.
        if (event.isSuccess) {
            loadConfigs()
        }
    }

    /**
     * 从配置文本加载广告配置
     */
    fun loadConfigs() {
        try {
            val jsonStr = RemoteConfigHelper.readSettingText()
            // If the text does not parse as an array, the exception fires before the clear, so the
            // old configs stay; a bad element later in the loop leaves only the entries read
            // before it.
            val jsonArray = JSONArray(jsonStr)
            adConfigs.clear()
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                // optInt gives 0 for a missing or non-numeric field, so absent limits come through
                // as 0.
                val adSlotId = item.optInt(StringFog.decrypt("", ""), 0)
                val intervalSeconds = item.optInt(StringFog.decrypt("", ""), 0)
                val cooldownSeconds = item.optInt(StringFog.decrypt("", ""), 0)
                val threshold = item.optInt(StringFog.decrypt("", ""), 0)
                val dailyLimit = item.optInt(StringFog.decrypt("", ""), 0)
                val config = AdSlotConfig(adSlotId, intervalSeconds, cooldownSeconds, threshold, dailyLimit)
                // Each entry is stored under a key formatted from its id; ids 1 to 7 are also
                // stored under their AdSlot placement key, and a repeated id overwrites the
                // earlier entry.
                adConfigs[StringFog.decrypt("", "").format(adSlotId)] = config
                when (adSlotId) {
                    1 -> adConfigs[AdSlot.AD_ID_REWARD_INTERSTITIAL_STANDARD.placement.key()] = config
                    2 -> adConfigs[AdSlot.AD_ID_REWARD_SPLASH_APP_OPEN.placement.key()] = config
                    3 -> adConfigs[AdSlot.AD_ID_INTERSTITIAL_http.placement.key()] = config
                    4 -> adConfigs[AdSlot.AD_ID_INTERSTITIAL_PAGE_CHANGE_END.placement.key()] = config
                    5 -> adConfigs[AdSlot.AD_ID_BANNER_HOME.placement.key()] = config
                    6 -> adConfigs[AdSlot.AD_ID_NATIVE_LOCATION5.placement.key()] = config
                    7 -> adConfigs[AdSlot.AD_ID_APPOPEN_SPLASH_END.placement.key()] = config
                }
            }
            LogUtils.dTag(logTag, String.format(StringFog.decrypt("", ""), JSONObject(adConfigs.toMap()).toString()))
        } catch (e: Exception) {
            LogUtils.eTag(logTag, String.format(StringFog.decrypt("", ""), e.message))
        }
    }

}
