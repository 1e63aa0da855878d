/*
 * Decides, for each trigger point, whether to show a full-screen ad or only run the caller's
 * continuation, and then shows the highest-priced candidate. showAdIfAllowed walks a chain of
 * gates: skip setting, switch, recent unclosed open, selection in progress, daily cap, startup
 * delay, skip count, time interval and interval count. Any gate that blocks logs an event and
 * returns, and most of them run the callback first. Once every gate passes, it sets bypassFlag and
 * currentType and, on the main dispatcher, compares the B and optional C candidates by price and
 * shows the winner. lastOpenTime and lastAdShowTime are shared across calls: the first feeds
 * recentOpenReason, the second feeds the interval gate. When the winner closes, a ShowResult code
 * picked by a container-versus-A price comparison decides whether the callback runs directly, an A
 * ad follows, or the container ad's own callback takes over.
 */
package com.draririo.puncher.coeui.free

import android.app.Activity
import android.view.ViewGroup
import com.android.launcher3.R
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.draririo.puncher.ui.free.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdShowController {

    /**
     * Tag used by the logs of this object that pass logTag; other log calls pass their own
     * decrypted tag.
     */
    private val logTag = StringFog.decrypt("", "")

    /**
     * Written only in the winner's close callback and read by the interval gate, so failed shows
     * never restart the interval.
     */
    var lastAdShowTime: Long = 0
    /**
     * Set just before the winner is shown and reset to 0 on its close or failure; recentOpenReason
     * treats a value within 10 seconds of now as an open that never closed.
     */
    var lastOpenTime: Long = 0
    /**
     * True from the moment every gate passes until the coroutine has fetched its candidates; while
     * it is true, new calls stop at the in-progress gate.
     */
    var bypassFlag = false
    /**
     * Point type of the selection in progress, compared against the incoming point only while
     * bypassFlag is true.
     */
    var currentType: PointType = PointType.Main

    /**
     * 通用配置检查函数
     *
     * @param interval         配置间隔值（例如：0表示全展示，1表示每2次展示1次，2表示每3次展示1次）
     * @param currentShowCount 当前展示次数（必须≥1）
     * @return true表示当前次数需要展示，false表示不需要
     */
    fun isAllowShow(interval: Int, currentShowCount: Int): Boolean {
        // The require failures are caught below together with any other exception, so an invalid
        // interval or count yields false and suppresses the ad instead of throwing to the caller.
        try {
            // 1. 边界校验：保证输入合法性
            require(interval >= 0) { "配置间隔值（interval）不能为负数，当前值：$interval" }
            require(currentShowCount >= 1) { "当前展示次数（currentShowCount）必须≥1，当前值：$currentShowCount" }

            // 2. 间隔为0时所有次数都展示
            if (interval == 0) return true

            // 3. 通用展示逻辑（核心：周期=interval+1）
            val cycle = interval + 1
            // Example: interval 2 gives cycle 3; counts 1, 4 and 7 give index 0 and show, while 2,
            // 3, 5 and 6 are suppressed.
            val cycleIndex = (currentShowCount - 1) % cycle
            return cycleIndex == 0 // 周期首次才展示，返回true
        } catch (e: Exception) { // 捕获所有异常（包括IllegalArgumentException）
            LogUtils.eTag(
                logTag,
                "isAllowShow fail , e : ${e.message}"
            )
            return false
        }
    }


    /**
     * 近期打开原因检查
     * 判断近期是否有未收到关闭事件的广告打开事件
     *
     * 工作原理：
     * 1. 比较当前时间与记录的最后一次广告打开时间
     * 2. 相隔不超过10秒时视为"打开但未关闭"的异常状态
     * 3. 如果存在异常状态，返回包含事件详情的描述；否则返回null
     *
     * @return String? 如果存在异常打开事件，返回包含详细信息的描述字符串；否则返回null
     */
    fun recentOpenReason(): String? {
        val currentTime = Clock.now()  // 获取当前时间戳

        // 检查是否有最近的广告打开事件
        return if (currentTime - lastOpenTime > 10 * 1000L) {
            null  // 距上次打开已超过10秒
        } else {
            // 存在异常打开事件，构建包含详细信息的描述

            val last_open = lastOpenTime
            // Example: last open at 1000 and now at 4000 give timeDiff 3000; the current time and
            // the difference are appended to the reason with no separator.
            val timeDiff = currentTime - last_open
            val reason = "没有收到关闭的事件，且上次打开的时间 $last_open"

            // 拼接最终原因字符串
            "$reason$currentTime$timeDiff"

        }
    }

    /**
     * Most blocking paths run function before returning. The in-progress gate runs it only when a
     * Main call arrives while a non-Main selection is active, so other calls dropped there never
     * invoke it. On the show path, function runs from the ad callbacks.
     */
    fun showAdIfAllowed(activity: Activity, cw: PointType, function: () -> Unit) {
        // 读取在线控制开关（1=额外选取C广告参与比价）
        val onlineB = RemoteConfigHelper.readIntField() == 1
        LogUtils.dTag(
            logTag,
            String.format(
                StringFog.decrypt("", ""),
                cw.key(),
                onlineB
            )
        )
        // The label for onlineB is computed once and attached to every event below.
        val onlineBstr = if (onlineB) StringFog.decrypt("", "") else StringFog.decrypt("", "")


        // First gate: when checks are skipped, the callback runs at once and no counter or
        // timestamp is touched.
        if (AppSettings.isCheckSkipped) {
            LogUtils.dTag(logTag, StringFog.decrypt("", ""))
            function()
            EventDispatcher.logEvent(
                StringFog.decrypt("", ""), mapOf(
                    Pair(
                        StringFog.decrypt("", ""),
                        cw.key()
                    ),
                    Pair(StringFog.decrypt("", ""), StringFog.decrypt("", "")),
                    Pair(StringFog.decrypt("", ""), onlineBstr)
                )
            )
            return
        }

        // 检查开关是否打开
        val switchIsOn = AppSettings.isIconSwitchOn
        // An enabled icon switch bypasses ads the same way, before any counting.
        if (switchIsOn) {
            LogUtils.dTag(logTag, StringFog.decrypt("", ""))
            function()
            EventDispatcher.logEvent(
                StringFog.decrypt("", ""), mapOf(
                    Pair(
                        StringFog.decrypt("", ""),
                        cw.key()
                    ),
                    Pair(StringFog.decrypt("", ""), StringFog.decrypt("", "")),
                    Pair(StringFog.decrypt("", ""), onlineBstr)
                )
            )
            return
        }


        // A non-empty reason means an earlier ad opened less than 10 seconds ago with neither a
        // close nor a failure callback. The reason is logged and the event carries it as detail.
        val stopReason = recentOpenReason()  // 获取近期异常打开原因（如果有）
        if (stopReason.isNullOrEmpty()) {
            // 无异常情况，继续正常广告展示流程
        } else {
            // 有异常情况，跳过广告展示并记录原因
            function()
            LogUtils.wTag(logTag, StringFog.decrypt("", "").format(stopReason))
            // 记录跳过广告展示的统计事件
            EventDispatcher.logEvent(
                StringFog.decrypt("", ""), mapOf(
                    Pair(
                        StringFog.decrypt("", ""),
                        cw.key()
                    ),
                    Pair(StringFog.decrypt("", ""), stopReason),
                    Pair(StringFog.decrypt("", ""), onlineBstr)
                )
            )
            return  // 提前返回，不执行广告展示
        }

        // 根据广告位类型获取对应的展示范围配置
        val rangeConfig =
            when (cw) {
                // The mapping is crossed as written: Main reads range B, Second reads range A,
                // Third reads range C.
                PointType.Main -> RemoteConfigHelper.readRangeB()    // 主广告位配置
                PointType.Second -> RemoteConfigHelper.readRangeA()     // 第二广告位配置
                PointType.Third -> RemoteConfigHelper.readRangeC()     // 第三广告位配置
            }

        // Captured once and shared by the startup-delay and interval gates, so both measure
        // against the same instant.
        val now: Long = Clock.now()

        // 记录广告展示检查事件到统计系统
        EventTracker.logEventWithTwoStrings(EventDispatcher, cw.key(), onlineBstr)

        // 检查是否正在选取广告
        if (bypassFlag) {
            // 正在处理的不是主广告位而本次是主广告位时，直接执行回调
            if (currentType != PointType.Main && cw == PointType.Main) {
                // Only a Main call that meets a non-Main selection in progress gets its callback
                // run here; the event below is logged either way.
                LogUtils.dTag(logTag, String.format(StringFog.decrypt("", ""), cw.key()))
                function()  // 执行回调函数
            }

            // 记录因正在选取广告而跳过的事件
            EventTracker.logEventWithFlags(EventDispatcher,
                cw.key(),
                StringFog.decrypt("", ""),
                onlineBstr,
                true,
                StringFog.decrypt("", ""), ""
            )
            return  // 提前返回
        }

        // The count rises before the cap is compared, so with maxDaily 3 the fourth counted call
        // is the first one blocked (4 > 3). Calls stopped by the earlier gates are not counted.
        PointCounter.incrementShowCount(cw)  // 增加该广告位的累计展示次数
        val currentCount = PointCounter.getShowCount(cw)  // 获取当前累计展示次数
        val maxCount = rangeConfig.maxDaily()    // 获取最大展示限制

        // 检查是否超过累计展示次数限制
        if (currentCount > maxCount) {
            val detail = "次数限制，当前点位今日显示次数为 $currentCount , 在线参数配置的最大今日次数为 $maxCount"
            // 记录超过次数限制的事件
            EventTracker.logEventWithFlags(EventDispatcher,
                cw.key(),
                detail,
                onlineBstr,
                true,
                StringFog.decrypt("", ""), ""
            )
            bypassFlag = false  // 重置展示标志

            // 输出日志：已达到最大展示次数
            LogUtils.dTag(logTag, detail)
            function()  // 执行回调函数

            return  // 提前返回
        }

        // 检查启动后时间限制
        val startModel = rangeConfig.startDelay()
        // Whole seconds since AppSettings.startTime, truncated by integer division.
        val afterStart = (now - AppSettings.startTime) / 1000  // 计算启动后时间（秒）
        // Applies only while SettingsStore.counterG is at most 1. Example: startDelay 30 and 12
        // seconds since start block the ad.
        if (SettingsStore.counterG <= 1 && afterStart < startModel) {
            LogUtils.dTag(logTag, String.format(StringFog.decrypt("", ""), cw.key(), onlineB))

            // 记录因启动时间不足而跳过的事件
            val detail = "$afterStart , 在线参数配置启动的时间 $startModel"
            EventTracker.logEventWithFlags(EventDispatcher, cw.key(), detail, onlineBstr, true, StringFog.decrypt("", ""), "")
            bypassFlag = false  // 重置展示标志

            function()  // 执行回调函数

            return  // 提前返回
        }


        // 检查跳过次数限制
        val skipperLimit = rangeConfig.skipLimit()
        // The skip count is read here, not incremented, and it also drives the interval-count gate
        // below.
        val skipCount = PointCounter.getSkipCount(cw)
        // Also limited to counterG <= 1. Example: skipLimit 2 blocks while the count is 0, 1 or 2,
        // and lets the call through from 3 on.
        if (SettingsStore.counterG <= 1 && skipCount <= skipperLimit) {
            // 记录因跳过次数不足而跳过的事件
            val detail = "当前触发点位的次数为 $skipCount , 在线参数配置的跳过次数为 $skipperLimit"
            EventTracker.logEventWithFlags(EventDispatcher, cw.key(), detail, onlineBstr, true, StringFog.decrypt("", ""), "")
            bypassFlag = false  // 重置展示标志
            LogUtils.dTag(logTag, String.format(StringFog.decrypt("", ""), cw.key(), onlineB))


            function()  // 执行回调函数
            return  // 提前返回
        }

        // 检查广告间隔时间限制
        val intervalTime = rangeConfig.intervalSec()
        // Whole seconds since the last winner closed. Example: interval 60 and a close 45 seconds
        // ago block the ad.
        val timeDiff = (now - lastAdShowTime) / 1000  // 计算距离上次广告展示的时间（秒）
        if (timeDiff < intervalTime) {
            val detail = "当前广告和上一次广告的间隔时间为 $timeDiff , 在线参数配置的间隔时间为 $intervalTime"
            // 记录因间隔时间不足而跳过的事件
            EventTracker.logEventWithFlags(EventDispatcher, cw.key(), detail, onlineBstr, true, StringFog.decrypt("", ""), "")
            bypassFlag = false  // 重置展示标志

            LogUtils.dTag(logTag, String.format(StringFog.decrypt("", ""), cw.key(), onlineB))
            function()  // 执行回调函数
            return  // 提前返回
        }

        // 检查间隔次数限制
        val cascadeCount = rangeConfig.intervalCount()


        // A skipCount of 0 fails the require in isAllowShow and yields false, so it blocks.
        // Example: intervalCount 1 with skipCount 3 gives (3-1)%2=0 and shows, while 4 is blocked.
        if (!isAllowShow(cascadeCount, skipCount)) {

            val detail = "当前广告位触发次数为 $skipCount , 在线参数配置的间隔次数为 $cascadeCount"
            EventTracker.logEventWithFlags(EventDispatcher, cw.key(), detail, onlineBstr, true, StringFog.decrypt("", ""), "")

            LogUtils.dTag(
                logTag,
                String.format(StringFog.decrypt("", ""), cw.key(), onlineB)
            )
            function()  // 执行回调函数
            return  // 提前返回
        }

        // 记录通过条件检查的事件，准备开始广告展示

        EventTracker.logEventWithFlags(EventDispatcher, cw.key(), "", onlineBstr, false, "", "")

        // 设置当前处理的广告位类型和展示标志
        bypassFlag = true
        currentType = cw

        // 在协程中选取并展示广告
        GlobalScope.launch(Dispatchers.Main) {

            // C广告价格高于B广告时优先展示C广告

            val memoryB = AdInitManager.selectBestAdB()
            val memoryC = if (onlineB) AdInitManager.selectBestAdC() else null


            // Cleared once the candidates are fetched, whether or not any was found.
            bypassFlag = false

            var winer: AdManager?
            winer = memoryB
            EventTracker.logEventWithSettings(EventDispatcher,
                cw.key(),
                StringFog.decrypt("", ""),
                memoryB != null,
                ""
            )
            if (onlineB) {


                // C wins only on a strictly higher price, and a missing B counts as -1.0. Example:
                // B 0.8 and C 0.8 keep B, while a missing B and C at 0.1 pick C.
                if (memoryC != null && memoryC.price > (memoryB?.price ?: -1.0)) {
                    winer = memoryC
                }

                EventTracker.logEventWithSettings(EventDispatcher,
                    cw.key(),
                    StringFog.decrypt("", ""),
                    memoryC != null,
                    ""
                )
            }

            // A missing candidate is logged with price -1.0.
            val priceLog = String.format(
                StringFog.decrypt(
                    "",
                    ""
                ), memoryB?.price ?: -1.0, memoryC?.price ?: -1.0
            )

            LogUtils.dTag(StringFog.decrypt("", ""), priceLog)

            // 广告展示后的后续动作：0 直接回调，1 再展示A广告，2 已展示容器广告
            val result = ShowResult()

            if (winer != null) {
                // 记录最后一次广告打开时间（用于检测未收到关闭事件）
                lastOpenTime = Clock.now()

                // The A candidate is fetched before the winner shows, so it is ready as the
                // follow-up when the code ends up 1.
                val memoryA = AdInitManager.selectBestAdA()

                // 展示当前选中的广告
                winer.showAd(
                    false,
                    cw.key(),
                    cw.scene(),
                    activity,
                    { _, _ ->
                        // 重置打开时间标志
                        lastOpenTime = 0
                        // 更新最后一次广告展示时间（用于间隔控制）
                        lastAdShowTime = Clock.now()

                        LogUtils.dTag(
                            StringFog.decrypt("", ""),
                            String.format(StringFog.decrypt("", ""), cw.key(), result.code)
                        )

                        // 检查展示结果并执行相应操作
                        if (result.code == 0) {
                            LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), cw.key(), result.code))

                            function()  // 执行回调函数
                        }
                        if (result.code == 1) {
                            // With code 1 but no A candidate, the flow falls back to running the
                            // callback directly.
                            if (memoryA == null) {
                                LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), cw.key(), result.code))

                                function()  // 执行回调函数
                            } else {
                                // A backgrounded app skips the A ad: an event with code -11 and
                                // the A provider is logged, and the callback runs.
                                if (!AppUtils.isAppForeground()) {
                                    EventTracker.logEventWithDetails(EventDispatcher,
                                        cw.key(),
                                        cw.scene(),
                                        StringFog.decrypt("", ""),
                                        -11,
                                        "",
                                        "",
                                        memoryA.provider.value(), ""
                                    )
                                    LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), cw.key(), result.code))

                                    function()  // 执行回调函数
                                } else {
                                    // Both the close and the failure callbacks of the A ad run
                                    // function; its last callback only logs and marks the ad
                                    // closed in SettingsStore.
                                    memoryA.showAd(
                                        false,
                                        cw.key(),
                                        cw.scene(),
                                        activity,
                                        { _, _ ->

                                            LogUtils.dTag(
                                                StringFog.decrypt("", ""),
                                                String.format(StringFog.decrypt("", ""), cw.key(), result.code)
                                            )
                                            EventTracker.logEventWithNote(EventDispatcher,
                                                cw.key(),
                                                StringFog.decrypt("", "")
                                            )
                                            function()  // 执行回调函数
                                        },
                                        { err ->
                                            EventTracker.logEventWithDetails(EventDispatcher,
                                                cw.key(),
                                                StringFog.decrypt("", ""),
                                                err.errorMessage(),
                                                err.errorCode(),
                                                err.errorDetail(), "",
                                                memoryA.status.value(),
                                                err.errorExtra()
                                            )
                                            LogUtils.dTag(
                                                StringFog.decrypt("", ""),
                                                String.format(StringFog.decrypt("", ""), cw.key(), result.code)
                                            )
                                            function()  // 执行回调函数
                                        },
                                        fun() {
                                            LogUtils.dTag(
                                                StringFog.decrypt("", ""),
                                                String.format(StringFog.decrypt("", ""))
                                            )
                                            EventTracker.logEventWithOptionals(EventDispatcher,
                                                cw.key(),
                                                StringFog.decrypt("", "")
                                            )
                                            SettingsStore.markAdClosed()
                                        }
                                    )


                                }


                            }
                        }


                        // Logged after the code branches on every close of the winner, whatever
                        // the code was.
                        EventTracker.logEventWithExtra(EventDispatcher, cw.key(), winer.mode.label(), "")
                    },
                    {
                        LogUtils.dTag(
                            StringFog.decrypt("", ""),
                            String.format(StringFog.decrypt("", ""), cw.key(), result.code, it.errorDetail())
                        )
                        // On failure, the callback runs and the open marker is cleared, but
                        // lastAdShowTime is left unchanged, so a failed show does not delay the
                        // next ad.
                        function()  // 执行回调函数
                        lastOpenTime = 0
                        EventTracker.logEventWithDetails(EventDispatcher,
                            cw.key(),
                            winer.mode.label(),
                            it.errorMessage(),
                            it.errorCode(),
                            "",
                            it.errorDetail(),
                            winer.status.value(),
                            it.errorExtra()
                        )

                    },

                    fun() {


                        // Clears PointCounter's count for this point when the winner reports
                        // through this callback.
                        PointCounter.resetCount(
                            cw
                        )
                        EventTracker.logEventWithOptionals(EventDispatcher, cw.key(), winer.mode.label())

                    }
                )

                // Container and A availability are gathered after the winner's show has started,
                // to choose the follow-up code.
                val containerEnabled = AdSlotManager.hasMainSlot
                val containerAd = AdSlotManager.mainSlotInfo
                val containerReady = AdSlotManager.requestMainAd()
                val currentA = AdInitManager.checkSdkVersion()
                val containerKey = containerAd?.second ?: ""
                val currentAKey = currentA?.second ?: ""
                LogUtils.dTag(
                    StringFog.decrypt("", ""),
                    String.format(
                        StringFog.decrypt("", ""),
                        containerEnabled, containerAd, containerReady, currentA, containerKey, currentAKey
                    )
                )

                // && binds tighter than ||, so this reads as (containerEnabled && containerAd ==
                // null) || currentA == null.
                if (containerEnabled && containerAd == null || currentA == null) {
                    EventTracker.logEventWithTwoStrings(EventDispatcher, cw.key(), StringFog.decrypt("", ""))
                    val group: ViewGroup? = activity.findViewById(R.id.cb155fb1c332c0c2d1)
                    // 容器广告不可用时价格记为-1
                    val containerPrice = if (group != null && containerEnabled && containerAd == null && containerReady) {
                        AdSlotManager.mainPrice
                    } else {
                        -1.0
                    }
                    var priceA = -1.0
                    // A is priced from the fetched candidate only when currentA is null.
                    if (currentA == null && memoryA != null) {
                        priceA = memoryA.price
                    }
                    LogUtils.dTag(
                        StringFog.decrypt("", ""),
                        String.format(StringFog.decrypt("", ""), containerPrice, priceA)
                    )
                    if (group != null && containerEnabled && containerAd == null) {
                        EventTracker.logEventWithResult(EventDispatcher, cw.key(), StringFog.decrypt("", ""), containerPrice >= 0.0)
                    }
                    if (currentA == null) {
                        EventTracker.logEventWithResult(EventDispatcher, cw.key(), StringFog.decrypt("", ""), priceA >= 0.0)
                    }
                    // Neither priced gives 0; A strictly higher gives 1; otherwise 2. Examples:
                    // container 0.5 and A 0.3 give 2; container -1 and A 0.2 give 1; a tie at 0.4
                    // gives 2.
                    if (!(containerPrice >= 0.0) && !(priceA >= 0.0)) {
                        LogUtils.wTag(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
                        result.code = 0
                    } else if (priceA > containerPrice) {
                        LogUtils.wTag(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
                        result.code = 1
                    } else {
                        LogUtils.wTag(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
                        result.code = 2
                        // Reaching this branch means containerPrice >= 0, since otherwise priceA
                        // <= containerPrice < 0 would have chosen code 0. A non-negative container
                        // price requires a non-null group, so the !! holds here.
                        AdSlotManager.showMainAd(
                            group!!,
                            AdConfig(cw.key(), emptyMap()),
                            {
                                LogUtils.dTag(
                                    StringFog.decrypt("", ""),
                                    String.format(StringFog.decrypt("", ""), cw.key(), result.code)
                                )
                                // For code 2, this container callback is the place that runs
                                // function.
                                function()  // 执行回调函数
                            },
                            mapOf(StringFog.decrypt("", "") to true),
                            {
                                LogUtils.dTag(
                                    StringFog.decrypt("", ""),
                                    String.format(StringFog.decrypt("", ""), cw.key(), result.code)
                                )
                            }
                        )
                    }
                } else {
                    // When neither condition holds, the result code is never assigned here, and
                    // the close callback sees whatever ShowResult holds by default.
                    LogUtils.wTag(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
                }

            } else {
                // No winner: the flag is cleared again and the callback runs immediately.
                bypassFlag = false
                LogUtils.dTag(
                    StringFog.decrypt("", ""),
                    String.format(StringFog.decrypt("", ""), cw.key())
                )
                function()  // 执行回调函数
            }

        }

    }
}
