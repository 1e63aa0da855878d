/*
 * Robolectric tests for the ad layer: loading, show counters, retry backoff, cache expiry,
 * consent, daily and show rules, native slots and each network controller. Fill and value come
 * from the ads.fill and ads.value system properties. Remote config comes from a temp JSON file
 * named by remoteconfig.file, and all three properties are cleared after every test. The main
 * looper runs only when idle is called, so every step that posts work is followed by idle before
 * its asserts. Singletons such as AdInitManager, AppSettings and SettingsStore keep their state
 * between tests, which is why some tests first reset ads and consent.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.android.launcher3.R
import com.blankj.utilcode.util.Utils
import com.draririo.puncher.coeui.free.AdShowController
import com.draririo.puncher.coeui.free.NativeAdLoader
import com.draririo.puncher.coeui.free.PointType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Ads on the ad SDK stand-ins (ads.fill, ads.value) and remote config (remoteconfig.file). */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val context: Context get() = Utils.getApp()

    @After
    fun clear() {
        // Clearing stops one test's fill, value or config from reaching the next test.
        listOf("ads.fill", "ads.value", "remoteconfig.file").forEach { System.clearProperty(it) }
    }

    private fun idle(seconds: Long = 0) {
        // idleFor moves the looper clock forward and runs the tasks due within that span; idle
        // then runs whatever is due now. For example, idle(2) runs a retry posted 2 s ahead.
        if (seconds > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Serves [value] under the (hidden, so empty) remote config key. */
    private fun remote(value: String) {
        val file = File.createTempFile("remote", ".json")
        // The given text is stored as a JSON string value, so remote("5") stores the text 5, and
        // an object literal is stored as that literal's text.
        file.writeText(org.json.JSONObject(mapOf("" to value)).toString())
        System.setProperty("remoteconfig.file", file.path)
        // Fetches after pointing the property at the file; idle lets the posted results apply
        // before the asserts.
        RemoteConfigHelper.fetchConfig()
        idle()
    }

    private fun ads(fill: Boolean, value: Double = 0.0) {
        // With fill false the tests expect every load to fail; value becomes the loaded ad's price
        // and eCPM.
        System.setProperty("ads.fill", fill.toString())
        System.setProperty("ads.value", value.toString())
    }

    /** Drops the managers and SDK starts that earlier tests left in AdInitManager. */
    private fun resetAds() {
        // mAdManagers is private, so it is reached through reflection.
        val field = AdInitManager::class.java.getDeclaredField("mAdManagers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(AdInitManager) as MutableList<AdManager>).clear()
        AdInitManager.mobileAdsInitialized = false
        AdInitManager.atSdkInitialized = false
        AdInitManager.pagmInitialized = false
        AdInitManager.mbridgeInitialized = false
        AdInitManager.mHighCpmFullscreenAM = null
        AdInitManager.mHighEcpmBannerAM = null
    }

    /**
     * setup runs create, start and resume, giving a live activity to show ads on.
     */
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Records what a controller reports. */
    private class Recorder : AdCallback {
        // Callback names in the order they arrive; the containsAll checks below ignore that order.
        val calls = mutableListOf<String>()
        var failed = 0
        // The amount from the last onReward, which is the value reported at close.
        var closedValue = 0.0
        override fun onAdLoaded(amount: Double, placement: String, network: String) { calls += "loaded" }
        override fun onAdFailed(code: Int, error: String) { calls += "failed"; failed++ }
        override fun onAdShown(revenue: Double, placement: String, network: String, adUnit: String, extra: Any?, params: Map<String, Any?>?) { calls += "shown" }
        override fun onAdImpression(revenue: Double, placement: String, network: String, adUnit: String, extra: Any?, params: Map<String, Any?>?) { calls += "revenue" }
        override fun onReward(rewarded: Boolean, amount: Double, extra: Any?) { calls += "closed"; closedValue = amount }
        override fun onAdShowFailed(info: AdErrorInfo) { calls += "showFailed" }
        override fun onAdClicked() {}
    }

    @Test
    fun adManagerLoadsShowsAndCounts() {
        ads(true, 0.5)
        remote("{\"\": 5}")
        // A Primary interstitial is counted under the admob:interstitial key of loadMap.
        val ad = AdManager(context, "unit", AdType.Primary, AdFormat.Interstitial)
        ad.loadAd()
        idle()
        assertTrue(ad.isReady())
        assertEquals(0.5, ad.price, 1e-9)
        var closed = false
        var shown = false
        // The first lambda is called at close and the last one at show; idle lets both run.
        ad.showAd(false, "main", "scene", activity(), { _, _ -> closed = true }, {}, { shown = true })
        idle()
        assertTrue(shown && closed)
        // One show raises counterB and counterA0 once each and sets lastCheckTime.
        assertEquals(1, AppSettings.counterB)
        assertEquals(1, AppSettings.counterA0)
        assertEquals(1, AdInitManager.loadMap["admob:interstitial"])
        assertTrue(AppSettings.lastCheckTime > 0)
    }

    @Test
    fun loadSkippedPastTotalAndSplashLimits() {
        ads(true)
        remote("{\"\": 1}")
        // With the limit at 1, one counted show reaches it, so the interstitial load is refused
        // before any attempt: no retry, and the ad is not ready.
        AppSettings.incrementCounterB()
        val interstitial = AdManager(context, "unit", AdType.Primary, AdFormat.Interstitial)
        interstitial.loadAd()
        idle()
        assertEquals(0, interstitial.retryCount)
        assertFalse(interstitial.isReady())
        // counterE then reaches the same limit for the splash format.
        AppSettings.incrementCounterE()
        val splash = AdManager(context, "unit", AdType.Primary, AdFormat.Splash)
        splash.loadAd()
        idle()
        assertEquals(0, splash.retryCount)
        // Raising the limit to 9 lets the same manager load.
        remote("{\"\": 9}")
        interstitial.loadAd() // the refusal left no load running
        idle()
        assertTrue(interstitial.isReady())
        // other networks have no count limits
        val topOn = AdManager(context, "unit", AdType.TopOn, AdFormat.Interstitial)
        // configMap counts load attempts for each key; reading it first keeps the check
        // independent of earlier tests.
        val attempts = AdInitManager.configMap["topon:interstitial"] as? Int ?: 0
        topOn.loadAd()
        topOn.loadAd() // skipped: a load is running
        idle()
        assertEquals(attempts + 1, AdInitManager.configMap["topon:interstitial"])
        assertEquals(0, topOn.retryCount)
        assertTrue(topOn.isReady())
    }

    @Test
    fun failedLoadRetriesWithBackoffSixTimes() {
        // With no fill every attempt fails. retryCount counts the failures, and the wait after the
        // nth failure is 2^n s.
        ads(false)
        val ad = AdManager(context, "unit", AdType.TopOn, AdFormat.Rewarded)
        val failures = { (AdInitManager.statusMap["topon:rewarded"] as? Int) ?: 0 }
        val before = failures()
        ad.loadAd()
        idle()
        assertEquals(1, ad.retryCount)
        idle(1)
        assertEquals(1, ad.retryCount) // 2 s after the first failure
        idle(1)
        assertEquals(2, ad.retryCount)
        // Waits of 4, 8, 16, 32 and 64 s bring five more failures, seven in all.
        idle(4 + 8 + 16 + 32 + 64)
        assertEquals(7, ad.retryCount)
        // Ten more minutes add nothing, because no retry follows the seventh failure.
        idle(600)
        assertEquals(7, ad.retryCount)
        // statusMap counts the failures under topon:rewarded, and all seven are recorded.
        assertEquals(7, failures() - before)
    }

    @Test
    fun readyEndsWhenTheCacheExpires() {
        // With a remote value of 0, a loaded ad counts as expired almost at once.
        ads(true)
        remote("{\"\": 0}")
        val ad = AdManager(context, "unit", AdType.TopOn, AdFormat.Interstitial)
        ad.loadAd()
        idle()
        // A few milliseconds of real time must pass after loading before the expiry check.
        Thread.sleep(5)
        assertFalse(ad.isReady())
        assertEquals(7, ad.retryCount)
    }

    @Test
    fun consentStartsSdksAndBestAdIsTheHighestPrice() {
        // Consent is off and there are no managers, so no SDK has started and there is no best ad.
        ConsentGate.update(false)
        resetAds()
        ads(true, 0.1)
        remote("{\"\": [\"unit\"]}")
        assertNull(AdInitManager.selectBestAdC())
        // Granting consent starts the SDKs; after idle, an ad loaded at 0.1 is the best.
        ConsentGate.update(true)
        idle()
        val low = AdInitManager.selectBestAdC()
        assertNotNull(low)
        assertEquals(0.1, low!!.price, 1e-9)
        ads(true, 0.9)
        AdInitManager.loadInterstitialAd() // another Pangle rewarded
        idle()
        val best = AdInitManager.selectBestAdC()!!
        assertEquals(0.9, best.price, 1e-9)
        // The 0.9 Pangle ad outranks the earlier 0.1 ad, so selectBestAdC picks by price.
        assertEquals(AdType.Pangle, best.status)
    }

    @Test
    fun dailyLimitsGiveAReason() {
        remote("{\"\": 2}")
        // checkSdkVersion returns null while under the daily limits and a reason once a limit is
        // reached.
        assertNull(AdInitManager.checkSdkVersion())
        SettingsStore.recordPaidEvent()
        // Two paid events bring dailyCounterR up to the limit of 2.
        SettingsStore.recordPaidEvent()
        assertNotNull(AdInitManager.checkSdkVersion())
    }

    @Test
    fun showAdIfAllowedSkipsAtOnceInEachSkipCase() {
        val act = activity()
        remote("0")
        // runs counts callbacks. No case calls idle, so each skip has to run the callback at once.
        var runs = 0
        fun trigger() = AdShowController.showAdIfAllowed(act, PointType.Main) { runs++ }

        // Each case below sets one skip condition and clears the one before it.
        prefs("app_settings").edit().putBoolean("check_skipped", true).commit()
        trigger(); assertEquals(1, runs)
        prefs("app_settings").edit().putBoolean("check_skipped", false).putBoolean("icon_switch", true).commit()
        trigger(); assertEquals(2, runs)
        prefs("app_settings").edit().putBoolean("icon_switch", false).commit()
        AdShowController.lastOpenTime = Clock.now() // opened, never closed
        trigger(); assertEquals(3, runs)
        AdShowController.lastOpenTime = 0
        trigger(); assertEquals(4, runs) // no range config: daily count 0
        remote("{\"\": {\"\": 5}}")
        trigger(); assertEquals(5, runs) // start delay of 5 s on the first start
        // With counterG above 1 the start delay no longer applies, so the later skips come from
        // other rules.
        SettingsStore.counterG = 2
        AdShowController.lastAdShowTime = Clock.now()
        trigger(); assertEquals(6, runs) // interval of 5 s since the last ad
        AdShowController.lastAdShowTime = 0
        trigger(); assertEquals(7, runs) // cycle of 6: the 4th trigger since the last ad is not its first
        trigger(); assertEquals(8, runs) // cycle of 6: the 5th trigger since the last ad is not its first
    }

    @Test
    fun cycleRule() {
        // A first argument of 0 allows any count.
        assertTrue(AdShowController.isAllowShow(0, 5))
        // With 2, counts 1 and 4 pass while counts 2 and 3 do not.
        assertTrue(AdShowController.isAllowShow(2, 1))
        assertFalse(AdShowController.isAllowShow(2, 2))
        assertFalse(AdShowController.isAllowShow(2, 3))
        assertTrue(AdShowController.isAllowShow(2, 4))
        // A negative first argument fails, and so does a count of 0.
        assertFalse(AdShowController.isAllowShow(-1, 1))
        assertFalse(AdShowController.isAllowShow(1, 0))
    }

    @Test
    fun showAdIfAllowedShowsTheInterstitialAndCallsBackAfterClose() {
        // Starts with no consent and an empty manager list, so the list holds just the ad added
        // below.
        ConsentGate.update(false)
        resetAds()
        ads(true, 0.3)
        remote("{\"\": {\"\": 0}}")
        // Not a first start, no recent ad and nothing open, so no skip rule applies.
        SettingsStore.counterG = 2
        AdShowController.lastAdShowTime = 0
        AdShowController.lastOpenTime = 0
        val ad = AdManager(context, "unit", AdType.TopOn, AdFormat.Interstitial)
        ad.loadAd(); idle()
        assertTrue(ad.isReady())
        // put it where selectBestAdB looks
        val field = AdInitManager::class.java.getDeclaredField("mAdManagers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(AdInitManager) as MutableList<AdManager>).add(ad)
        var runs = 0
        // A 5 s start delay is set, but with counterG at 2 it does not apply.
        remote("{\"\": {\"\": 5}}")
        AdShowController.showAdIfAllowed(activity(), PointType.Second) { runs++ }
        idle()
        // The callback runs once, after the ad closes: lastOpenTime is back at 0 and
        // lastAdShowTime is set.
        assertEquals(1, runs)
        assertEquals(0L, AdShowController.lastOpenTime)
        assertTrue(AdShowController.lastAdShowTime > 0)
    }

    @Test
    fun rewardedRulesFromJson() {
        ConsentGate.update(false)
        resetAds()
        remote("[{\"\": 5}]")
        // Loads the slot configs from the remote array; the home banner key is expected among
        // them.
        AdLoader2.loadConfigs()
        assertNotNull(AdLoader2.adConfigs[AdSlot.AD_ID_BANNER_HOME.placement.key()])

        val slot = AdSlot.AD_ID_REWARD_INTERSTITIAL_STANDARD
        val act = activity()
        val errors = mutableListOf<Int>()
        fun show(config: AdSlotConfig) {
            // Each call replaces the slot's config before showing, so only that config's rules can
            // refuse.
            AdLoader2.adConfigs[slot.id()] = config
            AdLoader2.showAdWithCheck("reward", slot, act, { _, _ -> }, { code, _ -> errors += code }, null)
        }
        // The start time is now, so the start interval of the first config has not passed.
        AdLoader2.startTimeMillis = Clock.now()
        show(AdSlotConfig(1, 100, 0, 0, 0)) // start interval
        AdLoader2.startTimeMillis = 0
        show(AdSlotConfig(1, 0, 0, 0, 50)) // count at most 50 on the first start
        // counterG at 2 ends the first-start rule, so the cooldown is tested on its own.
        SettingsStore.counterG = 2
        // lastCheckTime is the field that markAdClosed sets.
        AppSettings.lastCheckTime = Clock.now()
        show(AdSlotConfig(1, 0, 100, 0, 0)) // cooldown since the last close
        AppSettings.lastCheckTime = 0
        show(AdSlotConfig(1, 0, 0, 1000, 0)) // threshold cycle: this is not the cycle's first count
        // Each refusal reports -1 to the error callback.
        assertEquals(listOf(-1, -1, -1, -1), errors)
        AdLoader2.adConfigs.remove(slot.id())
        // With no config for the slot, no rule refuses it.
        AdLoader2.showAdWithCheck("reward", slot, act, { _, _ -> }, { code, _ -> errors += code }, null)
        assertEquals(-2, errors.last()) // allowed, no ad ready
    }

    @Test
    fun nativeSlotsFromRemoteIdsShowOncePerLoad() {
        ConsentGate.update(true)
        ads(true, 0.2)
        remote("{\"\": [\"unit\"]}")
        // loadAll builds the main slot, and a second call keeps the same instance.
        AdSlotManager.loadAll()
        val main = AdSlotManager.mainSlot!!
        AdSlotManager.loadAll()
        assertSame(main, AdSlotManager.mainSlot)
        idle()
        // After idle the main slot holds an ad.
        assertTrue(AdSlotManager.requestMainAd())
        val container = FrameLayout(activity())
        val results = mutableListOf<AdResult>()
        // Showing adds one view and counts one show of the main slot and one paid event today.
        AdSlotManager.showMainAd(container, AdConfig("home"), { results += it })
        idle()
        assertEquals(1, container.childCount)
        assertEquals(1, SettingsStore.getStyleShownCount())
        assertEquals(1, SettingsStore.dailyCounterR) // the paid event
        AdSlotManager.showMainAd(container, AdConfig("home"), { results += it })
        assertEquals(1, results.size) // once per load
        // Even after setMainCached and idle, a further show adds no result.
        AdSlotManager.setMainCached()
        idle()
        AdSlotManager.showMainAd(container, AdConfig("home"), { results += it })
        assertEquals(1, results.size)
    }

    @Test
    fun closingTheShownNativeAdHandsSuccessToTheShowCallback() {
        ConsentGate.update(true)
        ads(true, 0.2)
        remote("{\"\": [\"unit\"]}")
        AdSlotManager.loadAll()
        AdSlotManager.setMainCached()
        idle()
        val container = FrameLayout(activity())
        val results = mutableListOf<AdResult>()
        AdSlotManager.showMainAd(container, AdConfig("home"), { results += it })
        idle()
        // The close button is the second child of the ad view and carries the accessibility close
        // string.
        val close = (container.getChildAt(0) as ViewGroup).getChildAt(1) as Button
        assertEquals(context.getString(R.string.accessibility_close), close.text)
        close.performClick()
        idle()
        // Closing gives exactly one result, a success, and removes the ad view.
        assertTrue(results.single().success)
        assertEquals(0, container.childCount)
    }

    @Test
    fun nativeLoaderLimitsBackoffAndRefresh() {
        // The loader starts loading when it is constructed, and with no fill every load fails.
        ads(false)
        val loader = NativeAdLoader(AdStyle.BANNER, "unit", context, BannerAdLoader(context))
        idle()
        assertEquals(1, loader.retryCount)
        idle(2)
        assertEquals(2, loader.retryCount)
        // Waits of 4 to 64 s, plus one more capped at 64 s, bring the total to eight failures.
        idle(4 + 8 + 16 + 32 + 64 + 64)
        assertEquals(8, loader.retryCount) // 2^n s, at most 64 s
        // A BANNER loader allows REFRESHING_PRIMARY but not MAIN.
        assertTrue(loader.isStyleAllowed(AdStyle.REFRESHING_PRIMARY))
        assertFalse(loader.isStyleAllowed(AdStyle.MAIN))
        remote("{\"\": 0}")
        assertNotNull(loader.checkLimits()) // shown count 0 >= daily max 0
        // With no fill the loader holds no ad.
        assertFalse(loader.hasAd())
    }

    @Test
    fun nativeLoaderReportsAMissingAdOnceAndStopsRefreshingOffScreen() {
        ads(false)
        remote("5") // refresh every 5 s
        val loader = NativeAdLoader(AdStyle.BANNER, "unit", context, BannerAdLoader(context))
        idle()
        val results = mutableListOf<AdResult>()
        loader.showAd(FrameLayout(context), AdConfig("home"), { results += it }, null)
        idle()
        assertEquals(1, results.size) // no ad yet: reported once
        ads(true)
        // Ten seconds give the retries time to load an ad now that fill is on.
        idle(10)
        // This container is never attached to a window.
        loader.showAd(FrameLayout(context), AdConfig("home"), null, null)
        idle()
        assertTrue(loader.mainHandler.hasMessages(0)) // the refresh check is scheduled
        idle(5)
        assertFalse(loader.mainHandler.hasMessages(0)) // the container is not on screen: no more checks
    }

    @Test
    fun controllersReportThroughAdCallback() {
        val act = activity()
        val makers: List<(Recorder) -> BaseAdManager> = listOf(
            { InterstitialAdController(context, "unit", it) },
            { RewardedAdController(context, "unit", it) },
            { AppOpenAdController(context, "unit", it) },
            { TopOnInterstitialAd(context, "unit", it) },
            { TopOnRewardedAd(context, "unit", it) },
            { PangleInterstitialAd(context, "unit", it) },
            { PangleRewardAd(context, "unit", it) },
            { RewardVideoBidAd(context, "app|unit", it) },
            { RewardVideoBidInterstitialAd(context, "app|unit", it) }
        )
        // Each maker runs twice. A failing load must give one onAdFailed. A filled load at 0.4
        // must become ready and report load, show, impression and close, all with that value.
        for (make in makers) {
            // Set again for every maker, because the previous pass left fill on.
            ads(false)
            val failing = Recorder()
            make(failing).load()
            idle()
            assertEquals(1, failing.failed)
            ads(true, 0.4)
            val rec = Recorder()
            val ad = make(rec)
            ad.load()
            idle()
            // The class name is the assert message, naming the controller that failed.
            assertTrue(ad.javaClass.simpleName, ad.isReady())
            assertEquals(ad.javaClass.simpleName, 0.4, ad.getECPM(), 1e-9)
            ad.show(act)
            idle()
            assertTrue(ad.javaClass.simpleName + rec.calls, rec.calls.containsAll(listOf("loaded", "shown", "revenue", "closed")))
            assertEquals(ad.javaClass.simpleName, 0.4, rec.closedValue, 1e-9)
        }
    }
}
