/*
 * Connects the app's analytics layer to the Adjust SDK: it forwards named events and ad-revenue
 * records, sets up the SDK once, then resolves the install attribution and passes it on.
 * initAdjust is entered from initIfConsented or from the EventBus callback; while the
 * remote-config app token is missing it subscribes itself and returns, so a later successful
 * RemoteConfigFetchEvent calls it again. After setup, a network already saved in SettingsStore is
 * posted at once; otherwise a coroutine polls Adjust for the attribution. processAttribution and
 * storeAttribution save the result, push it as properties through EventDispatcher and post an
 * AttributionEvent.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import cn.thinkingdata.analytics.TDAnalytics
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.LogLevel
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * TDAnalytics.getDistinctId()
 * 初始化Adjust
 * 拿到adid googleadid
 * 调用adjust get attribution
 */
object AdjustAnalytics : Analytics {
    /**
     * Tag for the debug logs here, except the polling loop's log, which passes its own tag.
     */
    private val LOG_TAG = StringFog.decrypt("", "")

    /**
     * Set only at the end of a full initAdjust run, so the global parameters, the lifecycle
     * callbacks and the attribution poll are set up once per process.
     */
    private var sdkInitialized = false
    /**
     * Fallback token table for logEvent, read only when the remote config gives no non-empty token
     * for the event name.
     */
    private val eventTokens = mutableMapOf<String, String>()

    /**
     * Callback for Adjust.getAdid; a null or empty id is ignored, so a saved adid is never
     * cleared, while a new non-empty one overwrites it and is also set as a Crashlytics custom
     * key.
     */
    private fun setAdId(adid: String?) {
        if (adid.isNullOrEmpty()) {
            return
        }

        SettingsStore.adjustAdid = adid
        FirebaseCrashlytics.getInstance().setCustomKey(StringFog.decrypt("", ""), adid)
    }


    /**
     * Unlike setAdId, keeps only the first non-empty Google ad id; once SettingsStore holds one,
     * later values are dropped.
     */
    private fun setGoogleAdId(gaid: String?) {
        if (gaid.isNullOrEmpty()) {
            return
        }

        SettingsStore.let {
            if (it.googleAdId.isEmpty()) {
                it.googleAdId = gaid
            }
        }
    }

    /**
     * Gets the first attribution reply when no network was saved; only a bare event is logged and
     * the attribution itself is not read.
     */
    private fun onAttributionMissing(glue: AdjustAttribution) {
        EventTracker.logBareEventB(EventDispatcher)
    }

    /**
     * Token order: the remote-config value for eventName if non-empty, then eventTokens, else
     * empty, which drops the event. Example: config {"purchase":"abc"} gives token abc; a name
     * found in neither sends nothing.
     */
    override fun logEvent(eventName: String, params: Map<String, Any>?) {
        val token = readConfigValue(eventName)
            .takeIf { it.isNullOrEmpty().not() }
            ?: eventTokens.getOrDefault(eventName, "")
        if (token.isEmpty()) {
            return
        }

        val event = AdjustEvent(token)
        params?.forEach {
            event.addPartnerParameter(it.key, it.value.toString())
        }
        LogUtils.dTag(LOG_TAG, String.format(StringFog.decrypt("", ""), eventName, token))
        Adjust.trackEvent(event)
    }

    override fun logTrackedEvent(
        role: AdFormat,
        format: AdType,
        currencyCode: String,
        revenue: Double,
        ad: String,
        mediationSource: String,
        placement: String,
        trackExtraRevenue: Boolean,
        payload: Any?,
        extraParams: Map<String, Any>?
    ) {
        // Primary and fallback thresholds; ParamEncoder folds both into the string used as the
        // source of the first revenue record.
        val threshold = RemoteConfigHelper.PrimaryThresholds.run {
            getThreshold() to getFallbackThreshold()
        }
        // Gap between the two clocks, sent as a callback parameter on every revenue record from
        // this call.
        val diff = Clock.now() - SessionClock.now()
        val encoded = ParamEncoder.encode(
                mapOf(
                        StringFog.decrypt("", "") to threshold.first,
                        StringFog.decrypt("", "") to threshold.second,
                )
        )
        LogUtils.dTag(
                LOG_TAG,
                String.format(StringFog.decrypt("", ""), threshold.first, threshold.second, encoded, ad)
        )
        // Sent on each call; the fixed callback parameters are added first, then each extra
        // parameter as a string.
        AdjustAdRevenue(encoded).apply {
            setRevenue(revenue, StringFog.decrypt("", ""))
            setAdRevenueUnit(currencyCode)
            setAdRevenueNetwork(mediationSource)
            setAdRevenuePlacement(placement)
            addCallbackParameter(StringFog.decrypt("", ""), role.label())
            addCallbackParameter(StringFog.decrypt("", ""), ad)
            addCallbackParameter(StringFog.decrypt("", ""), diff.toString())

            extraParams?.forEach {
                addCallbackParameter(it.key, it.value.toString())
            }
            Adjust.trackAdRevenue(this)
        }

        // With trackExtraRevenue set, a second record with the same amount, network, placement and
        // parameters but a fixed source is sent, so the revenue reaches Adjust twice.
        if (trackExtraRevenue.not()) {
            return
        }
        AdjustAdRevenue(StringFog.decrypt("", "")).apply {
            setRevenue(revenue, StringFog.decrypt("", ""))
            setAdRevenueUnit(currencyCode)
            setAdRevenueNetwork(mediationSource)
            setAdRevenuePlacement(placement)
            addCallbackParameter(StringFog.decrypt("", ""), role.label())
            addCallbackParameter(StringFog.decrypt("", ""), ad)
            addCallbackParameter(StringFog.decrypt("", ""), diff.toString())
            extraParams?.forEach {
                addCallbackParameter(it.key, it.value.toString())
            }
            Adjust.trackAdRevenue(this)
        }
    }

    override fun updateUserProperties(permissionsMap: Map<String, Any>, policyAccepted: Boolean) {
    }

    /**
     * Each property becomes both a global callback and a global partner parameter, as a string, so
     * it rides on every later Adjust event and revenue record.
     */
    override fun setSuperProperties(universalProps: Map<String, Any>) {
        universalProps.forEach {
            Adjust.addGlobalCallbackParameter(it.key, it.value.toString())
            Adjust.addGlobalPartnerParameter(it.key, it.value.toString())
        }
    }

    override fun setGlobalProperties(userParams: Map<String, Any>) {
    }

    /**
     * Subscribers receive the network name together with whether isUnknownNetwork counts it as
     * unknown.
     */
    private fun postEvent(name: String) {
        LogUtils.dTag(LOG_TAG, String.format(StringFog.decrypt("", ""), name))
        EventBus.getDefault().post(AttributionEvent(isUnknownNetwork(name), name))
    }

    /**
     * Turns the callback-style getAttribution into a suspend call that resumes with the reply.
     */
    private suspend fun fetchAttribution(): AdjustAttribution = suspendCoroutine { continuation ->
        Adjust.getAttribution { continuation.resume(it) }
    }


    /**
     * A missing key, an unreadable setting or unparsable JSON all yield null, which sends logEvent
     * to eventTokens.
     */
    private fun readConfigValue(key: String): String? {
        try {
            val config = RemoteConfigHelper.readSettingValue()
            val json = JSONObject(config)
            if (json.has(key)) {
                return json.getString(key)
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Subscribed only by initAdjust while the app token is missing; failed fetches are ignored so
     * a later success can still trigger setup, and once set up, initAdjust returns early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun remoteConfigSuccess(event: RemoteConfigFetchEvent) {
        if (event.isSuccess == false) {
            return
        }
        initAdjust()
    }

    /**
     * Setup through this entry needs the stored Adjust consent flag; without it nothing happens
     * here.
     */
    fun initIfConsented() {
        if (SettingsStore.isAdjustAllowed) {
            LogUtils.dTag(LOG_TAG, StringFog.decrypt("", ""))
            initAdjust()
        }
    }

    /**
     * The empty string counts as unknown along with two fixed names; the poll keeps waiting while
     * this returns true.
     */
    fun isUnknownNetwork(network: String): Boolean {
        return network == StringFog.decrypt("", "") || network == StringFog.decrypt("", "") || network.isEmpty()
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun initAdjust() {
        if (sdkInitialized) {
            return
        }

        // Without an app token there is no config to build; the isRegistered check keeps repeated
        // calls from subscribing twice, which EventBus rejects, and sdkInitialized stays false.
        val appToken = RemoteConfigHelper.readSettingOrEmpty()
        if (appToken.isEmpty()) {
            LogUtils.wTag(LOG_TAG, StringFog.decrypt("", ""))
            if (EventBus.getDefault().isRegistered(this).not()) {
                LogUtils.wTag(LOG_TAG, StringFog.decrypt("", ""))
                EventBus.getDefault().register(this)
            }
            return
        }

        // The ThinkingData distinct id goes into both the callback and partner payloads of every
        // Adjust event.
        val distinctId = TDAnalytics.getDistinctId()
        Adjust.addGlobalCallbackParameter(StringFog.decrypt("", ""), distinctId)
        Adjust.addGlobalCallbackParameter(StringFog.decrypt("", ""), "")
        Adjust.addGlobalPartnerParameter(StringFog.decrypt("", ""), distinctId)
        Adjust.addGlobalPartnerParameter(StringFog.decrypt("", ""), "")

        // These global parameters are set before initSdk, so they are attached from the SDK's
        // first event onward.
        Adjust.addGlobalCallbackParameter(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        Adjust.addGlobalPartnerParameter(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        Adjust.addGlobalCallbackParameter(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        Adjust.addGlobalPartnerParameter(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        Adjust.addGlobalCallbackParameter(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        Adjust.addGlobalPartnerParameter(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        Adjust.addGlobalCallbackParameter(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        Adjust.addGlobalPartnerParameter(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
        // Encodes a percent and its complement; for percent 30 the map holds 30 and 70.
        val percent = RemoteConfigHelper.readPercentOr100()
        val percentChoice = ParamEncoder.encode(
            mapOf(
                StringFog.decrypt("", "") to percent,
                StringFog.decrypt("", "") to 100 - percent
            )
        )
        val altPercent = RemoteConfigHelper.readPercentAlt()
        val altPercentChoice = ParamEncoder.encode(
            mapOf(
                StringFog.decrypt("", "") to altPercent,
                StringFog.decrypt("", "") to 100 - altPercent
            )
        )
        val platformFlag = if (FeatureManager.isPlatformRelated()) {
            StringFog.decrypt("", "")
        } else {
            StringFog.decrypt("", "")
        }
        LogUtils.dTag(
            LOG_TAG, String.format(
                StringFog.decrypt("", ""),
                platformFlag, percent, percentChoice, altPercent, altPercentChoice
            )
        )
        // Sharing is enabled with three granular options, the flag and both encoded splits, sent
        // before initSdk.
        Adjust.trackThirdPartySharing(AdjustThirdPartySharing(true).also {
            it.addGranularOption(StringFog.decrypt("", ""), StringFog.decrypt("", ""), platformFlag)
            it.addGranularOption(StringFog.decrypt("", ""), StringFog.decrypt("", ""), percentChoice)
            it.addGranularOption(StringFog.decrypt("", ""), StringFog.decrypt("", ""), altPercentChoice)
        })
        // The environment is one of two fixed strings, picked by comparing a remote setting with a
        // fixed value.
        val environment = if (StringFog.decrypt("", "") == RemoteConfigHelper.readSetting()) {
            StringFog.decrypt("", "")
        } else {
            StringFog.decrypt("", "")
        }
        val config = AdjustConfig(
            Utils.getApp(), appToken,
            environment, false
        )
        // Lets the SDK send while the app is in the background; verbose logging is turned on only
        // after the policy is accepted.
        config.enableSendingInBackground()
        if (AppSettings.isPolicyAccepted) {
            config.setLogLevel(LogLevel.VERBOSE)
        }
        Adjust.initSdk(config)
        EventTracker.logSimpleEventAlt(EventDispatcher)
        // The current activity's resume has already passed, and the callback registered below only
        // sees later ones, so the SDK is resumed by hand once.
        Adjust.onResume()

        // Both ids arrive asynchronously and are handled by setAdId and setGoogleAdId.
        Adjust.getAdid { setAdId(it) }
        Adjust.getGoogleAdId(Utils.getApp()) { setGoogleAdId(it) }

        // From here on, every activity pause and resume is forwarded to Adjust.
        ActivityUtils.addActivityLifecycleCallbacks(object : Utils.ActivityLifecycleCallbacks() {
            override fun onActivityPaused(activity: Activity) {
                super.onActivityPaused(activity)
                Adjust.onPause()
            }

            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                Adjust.onResume()
            }
        })
        // The saved flag and the in-memory guard are both set before the attribution is known.
        SettingsStore.isAdjustInitialized = true
        sdkInitialized = true;

        // A network saved by an earlier run is posted straight away, with no query to Adjust.
        val adjustType = SettingsStore.attributionNetwork;
        LogUtils.dTag(LOG_TAG, String.format(StringFog.decrypt("", ""), adjustType))
        if (adjustType.isEmpty()) {
            Adjust.getAttribution { onAttributionMissing(it) }

            // Polls the attribution once a second until a known network arrives
            GlobalScope.launch {
                // Up to 60 tries about a second apart; an unknown reply waits 1000 ms and retries,
                // and a known one is processed, logged with the seconds since the session clock,
                // and ends the loop. Example: a known network on the third reply comes after two
                // delays, about 2 s plus call time.
                var attempt = 0
                while (attempt < 60) {
                    EventTracker.logBareEventC(EventDispatcher)
                    val glue = fetchAttribution()
                    LogUtils.dTag(
                        StringFog.decrypt("", ""), String.format(
                            StringFog.decrypt("", ""),
                            glue.network, attempt
                        )
                    )
                    val network = glue.network ?: ""
                    attempt += 1
                    if (isUnknownNetwork(network)) {
                        delay(1000)
                        continue
                    }
                    processAttribution(glue)
                    EventTracker.logEventWithLongAndString(EventDispatcher, (Clock.now() - SessionClock.now()) / 1000, network)
                    return@launch
                }
                // After 60 unknown replies, a fixed network name is stored with empty campaign,
                // adgroup and creative, and posted; what is stored here decides whether later
                // launches poll again.
                SettingsStore.attributionNetwork = StringFog.decrypt("", "")
                storeAttribution(StringFog.decrypt("", ""), "", "", "")
                postEvent(StringFog.decrypt("", ""))
            }
        } else {
            postEvent(adjustType)
        }
        return
    }

    private fun processAttribution(glue: AdjustAttribution) {
        // Adjust's campaign, adgroup and creative are the defaults; a Facebook install referrer
        // JSON, if present, replaces each with its primary key's value or, if that is empty, its
        // alternate key's. Example: primary empty and alternate "123" gives "123"; both empty
        // gives "".
        var campaignType: String? = glue.campaign ?: ""
        var adsetType: String? = glue.adgroup ?: ""
        var adType: String? = glue.creative ?: ""
        val adjustType: String? = glue.network
        try {
            val json = glue.fbInstallReferrer
            if (!json.isNullOrEmpty()) {
                EventTracker.logEventWithMap(EventDispatcher, json)
                JSONObject(json).run {
                    val campaignNew = optString(StringFog.decrypt("", ""), "")
                    val campTemp = optString(StringFog.decrypt("", ""), "")
                    val adsetId = optString(StringFog.decrypt("", ""), "")
                    val adsetTemp = optString(StringFog.decrypt("", ""), "")
                    val adId = optString(StringFog.decrypt("", ""), "")
                    val adTemp = optString(StringFog.decrypt("", ""), "")
                    campaignType = campaignNew.takeIf { it.isEmpty().not() } ?: campTemp
                    adsetType = adsetId.takeIf { it.isEmpty().not() } ?: adsetTemp
                    adType = adId.takeIf { it.isEmpty().not() } ?: adTemp
                }
            }
        } catch (e: Exception) {
        }

        // Whole seconds since AppSettings.startTime; the !! on adjustType holds because the poll
        // calls this only when glue.network is non-null and not unknown.
        val times = (Clock.now() - AppSettings.startTime).toInt() / 1000
        EventTracker.logEventWithIntAndStrings(EventDispatcher, times, adjustType!!, campaignType!!)
        storeAttribution(adjustType, campaignType!!, adsetType!!, adType!!)
        postEvent(adjustType)
    }

    private fun storeAttribution(
            adjustType: String,
            campaignType: String,
            adsetType: String,
            adType: String
    ) {
        // One map of the four attribution values is pushed through EventDispatcher as both super
        // and global properties.
        mapOf(
                StringFog.decrypt("", "") to adjustType,
                StringFog.decrypt("", "") to campaignType,
                StringFog.decrypt("", "") to adsetType,
                StringFog.decrypt("", "") to adType
        ).let {
            EventDispatcher.setSuperProperties(it)
            EventDispatcher.setGlobalProperties(it)
        }
        // Saving attributionNetwork here is what lets later launches skip the attribution poll.
        SettingsStore.apply {
            attributionNetwork = adjustType
            attributionCampaign = campaignType
            attributionAdgroup = adsetType
            attributionCreative = adType
        }
        // Seconds since app start, logged with the network in two separate events.
        val times = (Clock.now() - AppSettings.startTime).toInt() / 1000
        EventTracker.logAdjustType(EventDispatcher, adjustType, times)

        EventTracker.logEventWithIntAndStringsAlt(EventDispatcher, times, adjustType, campaignType)
    }
}
