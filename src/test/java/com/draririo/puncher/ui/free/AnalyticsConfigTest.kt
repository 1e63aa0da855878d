/*
 * Drives the analytics fan-out, the remote config readers and several small services under
 * Robolectric. Each test reaches the code under test through system properties and a local HTTP
 * server. A Catcher registered on the default EventBus records every fetch and attribution event,
 * and tear-down unregisters it, stops any server and clears the three properties so no test
 * inherits another's setup. Config is loaded by writing a JSON temp file, pointing the property at
 * it and fetching, then draining the main looper. Scheduled retries and refreshes are checked by
 * moving the paused looper clock, while background polls and pings are awaited in real time with
 * waitFor.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import cn.thinkingdata.analytics.TDAnalytics
import com.adjust.sdk.Adjust
import com.android.launcher3.R
import com.android.launcher3.model.data.WorkspaceItemInfo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

/** Analytics and remote config on their stand-ins (remoteconfig.file, adjust.network, adjust.adid). */
@RunWith(RobolectricTestRunner::class)
class AnalyticsConfigTest {
    /**
     * Records each RemoteConfigFetchEvent and AttributionEvent posted on the default bus.
     * Copy-on-write lists let a poster on another thread append while the test thread reads, which
     * the real-time waits below expect.
     */
    class Catcher {
        val fetches = CopyOnWriteArrayList<RemoteConfigFetchEvent>()
        val attributions = CopyOnWriteArrayList<AttributionEvent>()

        /**
         * EventBus picks a handler by the annotated method's parameter type, so both overloads can
         * share one name.
         */
        @Subscribe
        fun on(event: RemoteConfigFetchEvent) {
            fetches.add(event)
        }

        @Subscribe
        fun on(event: AttributionEvent) {
            attributions.add(event)
        }
    }

    /**
     * A getter rather than a stored value, so each access reads whatever Application Utils holds
     * at that moment.
     */
    private val context: Context get() = Utils.getApp()
    private val catcher = Catcher()
    /**
     * Set by serve and stopped in clear; it stays null in tests that start no server.
     */
    private var server: HttpServer? = null

    @Before
    fun register() {
        // Registering before each test means events posted earlier in the process never reach this
        // test's lists.
        EventBus.getDefault().register(catcher)
    }

    @After
    fun clear() {
        EventBus.getDefault().unregister(catcher)
        // stop(0) waits no time for exchanges still in progress.
        server?.stop(0)
        // Clearing these makes the next test start with no config file, network or adid unless it
        // sets them itself.
        listOf("remoteconfig.file", "adjust.network", "adjust.adid").forEach { System.clearProperty(it) }
    }

    /**
     * With seconds > 0 it first advances the paused main looper clock, running every delayed task
     * due in that span, and then runs whatever is ready now. For example, idle(11) runs a task
     * posted 10 s ahead, while idle() with no argument only drains tasks that are already due.
     */
    private fun idle(seconds: Long = 0) {
        if (seconds > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Points remote config at a file holding [values] and fetches it. */
    private fun useConfig(values: Map<String, String>) {
        // deleteOnExit removes the file only when the JVM ends, so it stays readable for later
        // fetches in the same run, such as scheduled refreshes.
        val file = File.createTempFile("remoteconfig", ".json").apply { deleteOnExit() }
        // The map becomes one flat JSON object; nested objects must be passed in already
        // serialized as strings, as eventAndRevenueReachEverySdk does.
        file.writeText(JSONObject(values).toString())
        System.setProperty("remoteconfig.file", file.path)
        RemoteConfigHelper.fetchConfig()
        // The fetch result reaches readers and the bus only once the main looper runs, so callers
        // can read the new values and the fetch event as soon as this returns.
        idle()
    }

    /** Clears a once-only flag the app keeps for its process (the test process runs many starts). */
    private fun resetFlag(owner: Any, name: String) {
        // setBoolean(null, …) works only on a static field; a Kotlin object keeps its properties
        // in static fields of its class. A wrong name throws NoSuchFieldException.
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * Polls every 50 ms in real time until the condition holds or the deadline passes. For
     * example, waitFor(5) gives up after about 5000 ms.
     */
    private fun waitFor(seconds: Long, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(50)
        // The final check lets a condition that became true during the last sleep still count as
        // met.
        return condition()
    }

    // --- EventDispatcher and EventTracker ---

    @Test
    fun eventAndRevenueReachEverySdk() {
        // The config holds one JSON-encoded entry that gives event Open the token tok1, so the
        // Adjust event can be matched to it.
        useConfig(mapOf("" to JSONObject(mapOf("Open" to "tok1")).toString()))
        // One logEvent call reaches the Firebase logger, Adjust and TDAnalytics; each is checked
        // through its last recorded event.
        EventDispatcher.logEvent("Open", mapOf("a" to "b"))

        // Each sink also carries an extra numeric value beside the caller's parameters, checked
        // here only as non-negative.
        val (name, bundle) = FirebaseEventLogger.analytics.events.last()
        assertEquals("Open", name)
        assertEquals("b", bundle!!.getString("a"))
        assertTrue((bundle.get("") as Long) >= 0)
        val adjustEvent = Adjust.events.last()
        assertEquals("tok1", adjustEvent.eventToken)
        assertEquals("b", adjustEvent.partnerParameters["a"])
        assertTrue(adjustEvent.partnerParameters.containsKey(""))
        assertEquals("Open", TDAnalytics.events.last().name)
        assertTrue(TDAnalytics.events.last().properties.getLong("") >= 0)

        // Within this test the first tracked call reports 1 and the second reports 2 in all three
        // sinks, with Adjust's callback parameter holding the count as a string.
        for (count in 1..2) {
            // Measured before each call because Adjust's lists are static and keep entries from
            // earlier tests.
            val revenues = Adjust.adRevenues.size
            EventDispatcher.logTrackedEvent(AdFormat.Interstitial, AdType.Primary, "pl", 0.5, "USD", "net", "src", false, null, null)
            assertEquals(count, FirebaseEventLogger.analytics.events.last().second!!.getInt(""))
            assertEquals(revenues + 1, Adjust.adRevenues.size)
            assertEquals(count.toString(), Adjust.adRevenues.last().callbackParameters[""])
            assertEquals(count, TDAnalytics.events.last().properties.getInt(""))
        }
    }

    @Test
    fun trackerOnceOnlyAndCounter() {
        // onceLogged lives for the whole process, so it is reset in case an earlier test already
        // set it.
        EventTracker.onceLogged = false
        val sent = TDAnalytics.events.size
        // The second logOnce call sends nothing, so the event count rises by exactly one.
        EventTracker.logOnce(EventDispatcher)
        EventTracker.logOnce(EventDispatcher)
        assertEquals(sent + 1, TDAnalytics.events.size)

        val count = SettingsStore.eventCount
        // One call both bumps the stored eventCount and sends one more TDAnalytics event.
        EventTracker.logEventWithCounter(EventDispatcher, "e", "detail")
        assertEquals(count + 1, SettingsStore.eventCount)
        assertEquals(sent + 2, TDAnalytics.events.size)
    }

    // --- FirebaseEventLogger ---

    @Test
    fun toBundleAndRevenueEvent() {
        // Only strings, ints, longs, doubles and booleans are kept; other objects and nulls are
        // dropped. Strings are cut to 100 characters, so 150 in gives 100 out.
        val bundle = FirebaseEventLogger.toBundle(
            mapOf("s" to "x".repeat(150), "i" to 3, "l" to 4L, "d" to 1.5, "b" to true, "o" to Any(), "n" to null)
        )
        assertEquals(100, bundle.getString("s")!!.length)
        assertEquals(3, bundle.getInt("i"))
        assertEquals(4L, bundle.getLong("l"))
        assertEquals(1.5, bundle.getDouble("d"), 0.0)
        assertTrue(bundle.getBoolean("b"))
        assertFalse(bundle.containsKey("o"))
        assertFalse(bundle.containsKey("n"))
        // A null map gives an empty bundle instead of failing.
        assertTrue(FirebaseEventLogger.toBundle(null).isEmpty)

        // Past 15 parameters the reserved keys go first; at 15 they stay
        val fifteen = (1..14).associate { "k$it" to it } + ("" to 0)
        assertTrue(FirebaseEventLogger.toBundle(fifteen).containsKey(""))
        // Adding k15 makes 16 entries; the reserved key is dropped to bring the bundle back to 15,
        // which the size check confirms.
        val over = FirebaseEventLogger.toBundle(fifteen + ("k15" to 15))
        assertEquals(15, over.size())
        assertFalse(over.containsKey(""))

        // The extra map passed in lands in the revenue bundle next to a Long-valued entry that the
        // logger adds.
        FirebaseEventLogger.logTrackedEvent(AdFormat.Rewarded, AdType.TopOn, "pl", 0.2, "USD", "net", "src", true, null, mapOf("x" to 1))
        val revenue = FirebaseEventLogger.analytics.events.last().second!!
        assertEquals(1, revenue.getInt("x"))
        assertTrue(revenue.get("") is Long)
    }

    // --- AdjustAnalytics ---

    @Test
    fun adjustStartsOncePollsAttributionAndTracksRevenue() {
        // Clearing sdkInitialized lets initAdjust run its full start here even if an earlier test
        // already started Adjust.
        resetFlag(AdjustAnalytics, "sdkInitialized")
        // initAdjust is expected to copy this adid into SettingsStore, which is checked below.
        System.setProperty("adjust.adid", "adid-1")
        // The start, having no token yet, waits for the config result: the fetch itself may start Adjust
        val sharings = Adjust.thirdPartySharings.size
        useConfig(mapOf("" to "app-token"))

        AdjustAnalytics.initAdjust()
        assertEquals("app-token", Adjust.config.appToken)
        assertTrue(Adjust.globalCallbackParameters.containsKey(""))
        assertEquals(sharings + 1, Adjust.thirdPartySharings.size)
        assertEquals(3, Adjust.thirdPartySharings.last().granularOptions.size)
        assertTrue(SettingsStore.isAdjustInitialized)
        assertEquals("adid-1", SettingsStore.adjustAdid)
        // The repeated call adds no sharing entry, so the start runs only once while the flag is
        // set.
        AdjustAnalytics.initAdjust()
        assertEquals(sharings + 1, Adjust.thirdPartySharings.size)

        // No network known yet: it polls until one arrives, then stores and posts it
        Thread.sleep(1500)
        assertTrue(catcher.attributions.none { it.network == "Facebook" })
        System.setProperty("adjust.network", "Facebook")
        // Once the property exists, a later poll picks it up; waitFor allows 5 s for it to post a
        // known attribution.
        assertTrue(waitFor(5) { catcher.attributions.any { it.network == "Facebook" && !it.isUnknown } })
        assertEquals("Facebook", SettingsStore.attributionNetwork)

        val revenues = Adjust.adRevenues.size
        // The argument order differs from EventDispatcher's: here the currency comes before the
        // amount. Map values become string callback parameters, so 1 becomes "1".
        AdjustAnalytics.logTrackedEvent(AdFormat.Rewarded, AdType.Primary, "USD", 0.3, "ad", "admob", "pl", false, null, mapOf("k" to 1))
        assertEquals(revenues + 1, Adjust.adRevenues.size)
        assertEquals("1", Adjust.adRevenues.last().callbackParameters["k"])
        assertEquals(0.3, Adjust.adRevenues.last().revenue!!, 0.0)
        // With the flag argument true, one call records two revenues, so the count goes from
        // revenues + 1 to revenues + 3.
        AdjustAnalytics.logTrackedEvent(AdFormat.Rewarded, AdType.Primary, "USD", 0.3, "ad", "admob", "pl", true, null, null)
        assertEquals(revenues + 3, Adjust.adRevenues.size)
    }

    @Test
    fun noEventTokenNoAdjustEvent() {
        // With an empty config no event has a token, so logEvent skips Adjust and its event list
        // keeps its size.
        useConfig(emptyMap())
        val events = Adjust.events.size
        AdjustAnalytics.logEvent("Unknown_Event", null)
        assertEquals(events, Adjust.events.size)
    }

    // --- RemoteConfigHelper and RemoteConfigReader ---

    @Test
    fun fetchSuccessRefreshesOnceAndSetsLogSwitch() {
        // Reset so this test sees the retry scheduling that a fresh process would do.
        resetFlag(RemoteConfigHelper, "retryScheduled")
        useConfig(mapOf("plain" to "v"))
        assertTrue(catcher.fetches.last().isSuccess)
        // A successful fetch switches LogUtils logging on; the off value loaded at the end
        // switches it back off.
        assertTrue(LogUtils.getConfig().isLogSwitch)
        assertEquals("v", RemoteConfigHelper.getString("plain", "d"))
        // Not there in plain nor under its encrypted name
        assertEquals("d", RemoteConfigHelper.getString("absent", "d"))

        idle(11) // a retry pending from the start's fetch now succeeds and schedules nothing more
        // After the pending retry, looper time drives the refresh: one fetch fires within the next
        // 15 minutes and none in the 15 minutes after that.
        val fetches = catcher.fetches.size
        idle(15 * 60)
        assertEquals(fetches + 1, catcher.fetches.size)
        idle(15 * 60)
        assertEquals(fetches + 1, catcher.fetches.size)

        useConfig(mapOf("" to "off"))
        assertFalse(LogUtils.getConfig().isLogSwitch)
    }

    @Test
    fun fetchFailurePostsAndRetriesAfterTenSeconds() {
        // With no config file the fetch fails and posts an unsuccessful fetch event.
        System.clearProperty("remoteconfig.file")
        RemoteConfigHelper.fetchConfig()
        idle()
        assertFalse(catcher.fetches.last().isSuccess)
        val fetches = catcher.fetches.size
        // After 9 s of looper time no retry has run. The tenth second triggers it, and it fails
        // again because the file is still missing.
        idle(9)
        assertEquals(fetches, catcher.fetches.size)
        idle(1)
        assertTrue(catcher.fetches.size > fetches)
        assertFalse(catcher.fetches.last().isSuccess)
    }

    @Test
    fun readersGiveDefaultsOnMissingOrBadValues() {
        // With the key absent, each reader falls back to its own value: 99999, 0, 6000 ms, 999,
        // 100 and -1.
        useConfig(emptyMap())
        assertEquals(99999, RemoteConfigHelper.readIntFromConfig())
        assertEquals(0, RemoteConfigHelper.readIntOrZero())
        assertEquals(6000, RemoteConfigHelper.readTimeoutMs())
        assertEquals(999, RemoteConfigHelper.readVersionCode())
        assertEquals(100, RemoteConfigHelper.readPercentOr100())
        assertEquals(-1, RemoteConfigHelper.readIntFromString())

        // A non-numeric value gives the same fallbacks, and getLong returns the default it was
        // given, 7.
        useConfig(mapOf("" to "abc"))
        assertEquals(100, RemoteConfigHelper.readPercentOr100())
        assertEquals(-1, RemoteConfigHelper.readIntFromString())
        assertEquals(6000, RemoteConfigHelper.readTimeoutMs())
        assertEquals(7L, RemoteConfigHelper.getLong("", 7L))

        // A numeric string is parsed, so both the percent reader and getLong return 42.
        useConfig(mapOf("" to "42"))
        assertEquals(42, RemoteConfigHelper.readPercentOr100())
        assertEquals(42L, RemoteConfigHelper.getLong("", 7L))

        // readTimeoutMs takes its number from a nested JSON object stored as a string, giving 7000
        // here.
        useConfig(mapOf("" to JSONObject(mapOf("" to "7000")).toString()))
        assertEquals(7000, RemoteConfigHelper.readTimeoutMs())
        // A value that does not decipher is kept as it is
        assertEquals("zz", RemoteConfigHelper.decryptValue("zz"))
    }

    @Test
    fun keyPickTakesTheRangeHoldingTheBucket() {
        // For bucket 37 both ads_30_60 and ads_1_50 contain it, and ads_1_50 is the key returned.
        // For 70 only ads_51_100 qualifies.
        val pattern = "ads_(\\d+)_(\\d+)"
        val keys = listOf("ads_30_60", "ads_1_50", "ads_51_100", "ads_0_100", "ads_x")
        assertEquals("ads_1_50", pickBestKey(37, keys, pattern))
        assertEquals("ads_51_100", pickBestKey(70, keys, pattern))
        // Start 0 and unparsable keys never match: the pattern itself is the fallback
        assertEquals(pattern, pickBestKey(70, listOf("ads_0_100", "ads_x", "ads_60_50"), pattern))

        // The bucket lies in 1..100 and stays the same across calls.
        val bucket = RandomBucket.currentBucket()
        assertTrue(bucket in 1..100)
        assertEquals(bucket, RandomBucket.currentBucket())
    }

    // --- AssetStrings and PingChecker ---

    @Test
    fun assetTableLookup() {
        // loadConfig rereads the asset table, which undoes property edits made by other tests. A
        // blank value counts as missing and yields the default.
        AssetStrings.loadConfig()
        assertEquals("http://localhost/generate_204", AssetStrings.value())
        assertEquals("dflt", AssetStrings.lookup("absent", "dflt"))
        AssetStrings.properties.setProperty("", "  ")
        assertEquals("dflt", AssetStrings.lookup("", "dflt"))
        // Reloaded so the blank entry written here does not carry into later tests.
        AssetStrings.loadConfig()
    }

    /** Serves each request with the next status of [statuses] (the last one repeats). */
    private fun serve(vararg statuses: Int): AtomicInteger {
        val hits = AtomicInteger()
        // Port 0 lets the OS choose a free port. The returned counter records how many requests
        // arrived.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val status = statuses[minOf(hits.getAndIncrement(), statuses.size - 1)]
                // The status index is clamped to the last entry, so serve(500) answers every
                // request with 500. A length of -1 sends headers with no body.
                exchange.sendResponseHeaders(status, -1)
                exchange.close()
            }
            start()
        }
        // Rewriting the table's URL makes the ping target this server's port.
        AssetStrings.properties.setProperty("", "http://127.0.0.1:${server!!.address.port}/ping")
        return hits
    }

    /** Waits for [count] requests and for every ping to end, the one each start sets going included (~9 s). */
    private fun pingsDone(hits: AtomicInteger, count: Int): Boolean {
        // The private executor is read by reflection. The expected hit count together with no
        // active threads means every ping has ended, including one left running by an earlier
        // start.
        val field = TaskExecutor::class.java.getDeclaredField("executor").apply { isAccessible = true }
        val pool = field.get(null) as ThreadPoolExecutor
        return waitFor(15) { hits.get() == count && pool.activeCount == 0 }
    }

    @Test
    fun pingStoresStatusByResponse() {
        try {
            // Three failures: it gives up and stores -1 (once this ends, no ping of an earlier start writes any more)
            var hits = serve(500)
            // With 500 on every request, the ping makes three requests and then stores -1.
            SettingsStore.setPingStatus(0)
            PingChecker.pingServer()
            assertTrue(pingsDone(hits, 3))
            assertEquals(-1, SettingsStore.getPingStatus())
            server!!.stop(0)

            // A 200 counts as a failure after a single request and stores -1, while a 204 stores
            // 1.
            for ((status, stored) in listOf(200 to -1, 204 to 1)) {
                hits = serve(status)
                SettingsStore.setPingStatus(0)
                PingChecker.pingServer()
                assertTrue(pingsDone(hits, 1))
                assertEquals(stored, SettingsStore.getPingStatus())
                server!!.stop(0)
            }

            // A stored status ends it before any request
            hits = serve(204)
            // Status 1 is still stored from the 204 round, so the ping ends before any request.
            // The 300 ms sleep gives a stray request time to arrive.
            PingChecker.pingServer()
            Thread.sleep(300)
            assertEquals(0, hits.get())

            // Empty URL: nothing is requested
            SettingsStore.setPingStatus(0)
            AssetStrings.properties.setProperty("", "")
            PingChecker.pingServer()
            Thread.sleep(300)
            assertEquals(0, hits.get())
            // The status stays 0, so an empty URL neither sends a request nor records a result.
            assertEquals(0, SettingsStore.getPingStatus())
        } finally {
            // Running in finally restores the URL that serve rewrote even when an assertion fails.
            AssetStrings.loadConfig()
        }
    }

    // --- Small services ---

    @Test
    fun smallServices() {
        // Write settings: reads the global switch, asks the system screen to change it
        assertFalse(WriteSettingsHelper.INSTANCE.isEnabled(context))
        // Setting the global value to 1 makes isEnabled true. toggle then starts an activity from
        // the Application context, which requires FLAG_ACTIVITY_NEW_TASK.
        Settings.Global.putInt(context.contentResolver, "", 1)
        assertTrue(WriteSettingsHelper.INSTANCE.isEnabled(context))
        WriteSettingsHelper.INSTANCE.toggle(context)
        val started = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        // Item opener: logs, passes the interstitial gate, then reports the item opened
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val info = WorkspaceItemInfo().apply { title = "Mail"; intent = Intent().setPackage("com.mail") }
        var opened: Boolean? = null
        // The result arrives through the callback, and idle runs the main looper work that
        // delivers it.
        ItemOpener.openItem(activity, info) { opened = it }
        idle()
        assertEquals(true, opened)

        // Punch config from JSON, with its defaults
        val empty = PunchConfig.Factory().create(JSONObject())
        // An empty object gives timeoutSeconds -1 and width 0. A single int value fills both key,
        // as its string, and width, and two configs built from the same JSON compare equal.
        assertEquals(-1, empty.timeoutSeconds)
        assertEquals(0, empty.width)
        val seven = PunchConfig.Factory().create(JSONObject(mapOf("" to 7)))
        assertEquals("7", seven.key)
        assertEquals(7, seven.width)
        assertEquals(seven, PunchConfig.Factory().create(JSONObject(mapOf("" to 7))))
        assertFalse(seven == empty)

        // Theme colors keyed by their preference names
        val colors = ThemeColorCache(context)
        // getEntry maps preference names to label resources and throws for an unknown name.
        assertEquals(R.string.accent_color, colors.getEntry("accent_color").labelRes)
        assertEquals(R.string.folder_preview_bg_color_label, colors.getEntry("folder_color").labelRes)
        assertTrue(runCatching { colors.getEntry("absent") }.isFailure)

        // Hotseat search modes
        assertSame(DisabledSearchEngine, SearchProvider.FACTORY.fromValue("disabled"))
        assertSame(GoogleSearchEngine, SearchProvider.FACTORY.fromValue("google_search"))
        assertSame(LawnchairHotseatMode.INSTANCE, SearchProvider.FACTORY.fromValue("other"))
        assertEquals(3, SearchProvider.FACTORY.values().size)
        assertEquals(R.string.hotseat_mode_lawnchair, LawnchairHotseatMode.INSTANCE.getLabel())

        // process returns null for an empty JSON object.
        assertNull(JsonProcessor().process(JSONObject()))
    }
}
