/*
 * Central singleton that starts four ad SDKs and keeps every AdManager it creates in one list.
 * Events on EventBus for SDK readiness and remote config drive it: both handlers call initAllSdks
 * and initAdsIfReady, and these stop early unless ConsentGate allows ads. Each SDK starts at most
 * once, guarded by its flag and using ids read from RemoteConfigHelper. Some loads happen only
 * later, from the init callbacks in AdInitListener and PagmInitCallback. Callers then ask
 * selectBestAdA, B or C for the ready ad with the highest price in one format, and checkSdkVersion
 * reports when a daily counter has reached its remote cap.
 */
package com.draririo.puncher.ui.free

import com.android.launcher3.StringFog
import com.anythink.core.api.ATSDK
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.openadsdk.api.init.PAGMConfig
import com.bytedance.sdk.openadsdk.api.init.PAGMSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.mbridge.msdk.out.MBridgeSDKFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.CopyOnWriteArrayList

object AdInitManager {
    /**
     * Returns the object itself, for callers that use an instance-style accessor.
     */
    val instance: AdInitManager get() = this

    private val TAG = StringFog.decrypt("", "")

    /**
     * Holds every AdManager created here, in creation order, so price ties in selectBestAd resolve
     * to the earliest entry. The copy-on-write list lets SDK callbacks add entries while find or
     * filter iterates a snapshot.
     */
    private val mAdManagers = CopyOnWriteArrayList<AdManager>()

    /**
     * Each flag is set just before its SDK's init call and is never cleared here, so every later
     * call of that init method returns early.
     */
    var mobileAdsInitialized = false
    var atSdkInitialized = false
    var pagmInitialized = false
    var mbridgeInitialized = false

    /**
     * Set only by AdInitListener on the first MBridge init success, so the bidding loads are not
     * repeated.
     */
    var adSdkReady = false

    /**
     * Holds the single rewarded manager from loadHighCpmAd; while it is non-null, that placement
     * is not loaded again.
     */
    var mHighCpmFullscreenAM: AdManager? = null
    /**
     * Holds the single interstitial manager from the second placement in loadHighCpmAd.
     */
    var mHighEcpmBannerAM: AdManager? = null

    private val mInitAdStatus = mutableMapOf<String, Any>()
    private val mInitAdConfig = mutableMapOf<String, Any>()
    private val mInitAdSize = mutableMapOf<String, Any>()
    private val mInitAdPrice = mutableMapOf<String, Any>()

    // the stat maps AdManager counts into: load attempts, loads, failures, shows
    val configMap get() = mInitAdConfig
    val cacheMap get() = mInitAdSize
    val statusMap get() = mInitAdStatus
    val loadMap get() = mInitAdPrice

    init {
        // Registration happens on first access to the object, so events posted before anything
        // touches AdInitManager are not received here.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: AdSdkStateEvent) {
        LogUtils.iTag(TAG, String.format(StringFog.decrypt("", ""), event.isReady, event.message))
        // Only a ready state starts work, and here the ads are set up before the SDK wiring, the
        // reverse of the order in the remote-config handler.
        if (event.isReady) {
            initAdsIfReady()
            initAllSdks()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: RemoteConfigFetchEvent) {
        LogUtils.iTag(TAG, String.format(StringFog.decrypt("", ""), event.isSuccess, event.message))
        // Runs whether or not the fetch succeeded. Both init methods read the config again and
        // skip anything that is still empty.
        initAllSdks()
        initAdsIfReady()
    }

    /**
     * Runs the MobileAds path: it initializes MobileAds, then loads the default splash placement
     * and the two high-CPM placements. All three steps are skipped without consent.
     */
    fun initAdsIfReady() {
        if (!ConsentGate.isAllowed()) {
            LogUtils.iTag(TAG, String.format(StringFog.decrypt("", "")))
            return
        }
        initMobileAds()
        loadDefaultAd()
        loadHighCpmAd()
    }

    /**
     * Creates at most one Splash-format AdManager per placement id. The second call that
     * initAdsIfReady makes after initMobileAds finds the first manager and returns.
     */
    fun loadDefaultAd() {
        if (!ConsentGate.isAllowed()) {
            LogUtils.iTag(TAG, StringFog.decrypt("", ""))
            return
        }
        LogUtils.dTag(TAG, StringFog.decrypt("", ""))
        val id = RemoteConfigHelper.readBadgeText()
        if (id.isEmpty()) {
            LogUtils.dTag(TAG, StringFog.decrypt("", ""))
            return
        }

        // Matches on both format and id, so a new id from remote config creates another manager
        // beside the old one.
        val defaultInterstitial = mAdManagers.find {
            it.format == AdFormat.Splash && it.placementId == id
        }

        if (defaultInterstitial != null) {
            LogUtils.dTag(TAG, StringFog.decrypt("", ""))
            return
        } else {
            val ad = AdManager(Utils.getApp(), id, AdType.Primary, AdFormat.Splash)
            ad.loadAd()
            mAdManagers.add(ad)
        }
    }

    /**
     * Has no consent check of its own and is reached only through initAdsIfReady, after the gate.
     * Each of the two placements loads once, tracked by its field rather than by the list.
     */
    private fun loadHighCpmAd() {
        val placeA = RemoteConfigHelper.readTagText()
        val placeB = RemoteConfigHelper.readDescriptionText()
        LogUtils.dTag(TAG, String.format(StringFog.decrypt("", ""), placeA, placeB))

        if (placeA.isNotEmpty() && mHighCpmFullscreenAM == null) {
            val ad = AdManager(Utils.getApp(), placeA, AdType.Primary, AdFormat.Rewarded)
            ad.loadAd()
            mHighCpmFullscreenAM = ad
            mAdManagers.add(ad)
        }

        if (placeB.isNotEmpty() && mHighEcpmBannerAM == null) {
            val ad = AdManager(Utils.getApp(), placeB, AdType.Primary, AdFormat.Interstitial)
            ad.loadAd()
            mAdManagers.add(ad)
            mHighEcpmBannerAM = ad
        }
        LogUtils.dTag(TAG, StringFog.decrypt("", ""))
    }

    /**
     * Initializes Google Mobile Ads only once, then loads the default ad.
     */
    fun initMobileAds() {
        if (mobileAdsInitialized) {
            return
        }
        LogUtils.dTag(TAG, StringFog.decrypt("", ""))
        // The flag is set before the initialization callback arrives, so repeated calls during
        // startup do not initialize twice.
        mobileAdsInitialized = true
        MobileAds.initialize(Utils.getApp()) { initializationStatus ->
            onMobileAdsInitialized(initializationStatus)
        }
        // Loads right away without waiting for the initialization callback, which only logs
        // adapter names.
        loadDefaultAd()
    }

    private fun onMobileAdsInitialized(initializationStatus: InitializationStatus) {
        LogUtils.dTag(
            TAG,
            String.format(
                StringFog.decrypt("", ""),
                initializationStatus.adapterStatusMap.keys.joinToString(StringFog.decrypt("", ""))
            )
        )
    }

    private fun initMBridge() {

        if (mbridgeInitialized) {
            LogUtils.wTag(TAG, String.format(StringFog.decrypt("", "")))
            return
        }

        val appId = RemoteConfigHelper.getMBridgeAppId()
        val appKey = RemoteConfigHelper.getMBridgeAppKey()

        // An empty app id or key returns before the flag is set, so a later initAllSdks, such as
        // one after a remote config fetch, can try again.
        if (appId.isEmpty() || appKey.isEmpty()) {
            LogUtils.wTag(TAG, String.format(StringFog.decrypt("", ""), appId, appKey))
            return
        }

        mbridgeInitialized = true
        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        val configurationMap = sdk.getMBConfigurationMap(
            appId, appKey
        )
        // AdInitListener receives the result and, on the first success, starts the bidding
        // rewarded and interstitial loads.
        sdk.init(
            configurationMap, Utils.getApp(), AdInitListener()
        )
    }

    private fun initPangle() {
        LogUtils.dTag(TAG, StringFog.decrypt("", ""))
        if (pagmInitialized) {
            return
        }
        val appId =
            RemoteConfigHelper.readTextField()
        if (appId.isEmpty()) {
            LogUtils.wTag(TAG, StringFog.decrypt("", ""))
            return
        }
        pagmInitialized = true
        // SDK debug logging follows AppSettings.isPolicyAccepted, and PagmInitCallback loads the
        // two Pangle-type placements on success.
        val config = PAGMConfig.Builder().appId(appId).debugLog(AppSettings.isPolicyAccepted).build()
        PAGMSdk.init(Utils.getApp(), config, PagmInitCallback())
    }

    private fun initAtSdk() {
        LogUtils.dTag(TAG, StringFog.decrypt("", ""))
        if (atSdkInitialized) {
            return
        }

        val appId =
            RemoteConfigHelper.readStringField()
        val appKey =
            RemoteConfigHelper.readStringValue()
        if (appId.isEmpty() || appKey.isEmpty()) {
            LogUtils.wTag(TAG, StringFog.decrypt("", ""))
            return
        }
        atSdkInitialized = true

        ATSDK.setNetworkLogDebug(AppSettings.isPolicyAccepted)
        ATSDK.init(Utils.getApp(), appId, appKey)

        // Unlike the MBridge and Pangle paths, the TopOn-type loads start right after ATSDK.init
        // with no callback, and only on the call that initializes the SDK.
        val rewardedVideo = RemoteConfigHelper.readFirstEntry()

        if (!rewardedVideo.isEmpty()) {
            val ad = AdManager(Utils.getApp(), rewardedVideo, AdType.TopOn, AdFormat.Rewarded)
            ad.loadAd()
            mAdManagers.add(ad)
        }

        val interstitial =
            RemoteConfigHelper.readFirstItem()
        if (!interstitial.isEmpty()) {
            val ad = AdManager(Utils.getApp(), interstitial, AdType.TopOn, AdFormat.Interstitial)
            ad.loadAd()
            mAdManagers.add(ad)
        }

    }

    /**
     * Runs MobileAds, MBridge, Pangle, then ATSDK. Each step has its own once-only flag and
     * empty-config check, so repeated calls only start what has not started yet.
     */
    fun initAllSdks() {
        if (!ConsentGate.isAllowed()) {
            LogUtils.iTag(TAG, String.format(StringFog.decrypt("", "")))
            return
        }
        initMobileAds()
        initMBridge()
        initPangle()
        initAtSdk()
    }

    /**
     * Returns a reason pair when one of the daily limits has been reached, else null.
     */
    fun checkSdkVersion(): Pair<String, String>? {
        // Checks two daily caps in turn and returns at the first one reached. For example, a
        // remote cap of 5 with dailyCounterR at 5 gives 5 >= 5, so the first pair returns and the
        // second cap is never read. A cap of 0 is always reached.
        val remoteSdkVersion = RemoteConfigHelper.readIntFromConfig()
        val dailyCount = SettingsStore.dailyCounterR
        val countLog = String.format(
            StringFog.decrypt("", ""), remoteSdkVersion, dailyCount
        )
        LogUtils.dTag(TAG, countLog)
        if (dailyCount >= remoteSdkVersion) {
            val limitReason = String.format(StringFog.decrypt("", ""), dailyCount, remoteSdkVersion)
            LogUtils.dTag(TAG, limitReason)
            return StringFog.decrypt("", "") to limitReason
        }
        val remoteVerCode =
            RemoteConfigHelper.readVersionCode()
        val dailyC = SettingsStore.dailyCounterS
        val secondCountLog = String.format(StringFog.decrypt("", ""), remoteVerCode, dailyC)
        LogUtils.dTag(TAG, secondCountLog)
        // Reached only when the first counter is under its cap. A null result means both counters
        // are still below their limits.
        if (dailyC >= remoteVerCode) {
            val secondLimitReason = String.format(StringFog.decrypt("", ""), dailyC, remoteVerCode)
            LogUtils.dTag(TAG, secondLimitReason)
            return StringFog.decrypt("", "") to secondLimitReason
        }
        return null
    }

    /**
     * Adds a new manager on every call, with no lookup by placement id. It is called from
     * PagmInitCallback.success.
     */
    fun loadInterstitialAd() {
        val interstitial = RemoteConfigHelper.readTextValue()
        if (interstitial.isEmpty()) {
            LogUtils.dTag(TAG, StringFog.decrypt("", ""))
            return
        } else {
            val ad = AdManager(Utils.getApp(), interstitial, AdType.Pangle, AdFormat.Rewarded)
            ad.loadAd()
            mAdManagers.add(ad)
        }
    }

    /**
     * The manager uses AdFormat.Interstitial, so only selectBestAdB considers it.
     */
    fun loadBannerAd() {
        val banner = RemoteConfigHelper.readSettingText()
        if (banner.isEmpty()) {
            LogUtils.dTag(TAG, StringFog.decrypt("", ""))
            return
        } else {
            val ad = AdManager(Utils.getApp(), banner, AdType.Pangle, AdFormat.Interstitial)
            ad.loadAd()
            mAdManagers.add(ad)
        }
    }

    /**
     * Called from AdInitListener once MBridge is ready. The Bidding-type rewarded manager can be
     * picked by selectBestAdC.
     */
    fun loadRewardedAd() {
        val id = RemoteConfigHelper.formatEntryPair()
        if (id.isEmpty()) {
            return
        }
        val rewardAd = AdManager(Utils.getApp(), id, AdType.Bidding, AdFormat.Rewarded)
        rewardAd.loadAd()
        mAdManagers.add(rewardAd)
    }


    /**
     * Creates an Interstitial-format manager, so selectBestAdB can pick it and selectBestAdA
     * cannot.
     */
    fun loadSplashAd() {
        val id = RemoteConfigHelper.formatFirstEntry()
        if (id.isEmpty()) {
            return
        }
        val rewardAd = AdManager(Utils.getApp(), id, AdType.Bidding, AdFormat.Interstitial)
        rewardAd.loadAd()
        mAdManagers.add(rewardAd)
    }

    /**
     * Picks the showable ad with the highest price; ads that cannot show and
     * have retried more than 6 times are loaded again.
     */
    fun selectBestAdA(): AdManager? {
        // With AppSettings.isIconSwitchOn, only Primary-type managers compete, and only the
        // MobileAds placements are created with that type.
        val enableDefaultAd = AppSettings.isIconSwitchOn
        val adList = if (enableDefaultAd) {
            mAdManagers.filter {
                it.status == AdType.Primary
            }
        } else mAdManagers

        var bestAd: AdManager? = null
        val candidates = adList.filter { it.mode == AdFormat.Splash }
        candidates.forEach { mAd ->
            val adRetryCount = mAd.retryCount
            val adStatus = mAd.status.typeName
            val adMode = mAd.mode.formatName
            val adPrice = mAd.price
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                String.format(
                    StringFog.decrypt("", ""),
                    adMode,
                    adStatus,
                    mAd.isReady(),
                    adPrice,
                    adRetryCount
                )
            )
            if (mAd.isReady()) {
                // Starting from -1.0 lets any ready ad with a price above -1.0 win the first
                // comparison, and the strict > keeps the earlier ad on ties. For example, ready
                // prices 0.5, 1.2 and 1.2 pick the second ad.
                val bestAdPrice = bestAd?.price ?: -1.0.toDouble()
                if (mAd.price > bestAdPrice) {
                    bestAd = mAd
                }
            } else {
                // An ad that is not ready is reloaded only once retryCount reaches 7; lower counts
                // are left unchanged.
                if (mAd.retryCount > 6) {
                    mAd.loadAd()
                }
            }
        }
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(
                StringFog.decrypt("", ""),
                bestAd?.mode?.formatName ?: "",
                bestAd?.status?.typeName ?: "",
                bestAd?.isReady() ?: "",
                bestAd?.price ?: "",
            )
        )
        // Null when no Splash-format ad is ready.
        return bestAd
    }

    /**
     * Same selection as selectBestAdA, limited to Interstitial-format managers. These come from
     * loadSplashAd, loadBannerAd, the ATSDK interstitial and the second high-CPM placement.
     */
    fun selectBestAdB(): AdManager? {
        val enableDefaultAd = AppSettings.isIconSwitchOn
        val adList = if (enableDefaultAd) {
            mAdManagers.filter {
                it.status == AdType.Primary
            }
        } else mAdManagers

        var bestAd: AdManager? = null
        val candidates = adList.filter { it.mode == AdFormat.Interstitial }
        candidates.forEach { mAd ->
            val adRetryCount = mAd.retryCount
            val adStatus = mAd.status.typeName
            val adMode = mAd.mode.formatName
            val adPrice = mAd.price
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                String.format(
                    StringFog.decrypt("", ""),
                    adMode,
                    adStatus,
                    mAd.isReady(),
                    adPrice,
                    adRetryCount
                )
            )
            if (mAd.isReady()) {
                val bestAdPrice = bestAd?.price ?: -1.0.toDouble()
                if (mAd.price > bestAdPrice) {
                    bestAd = mAd
                }
            } else {
                if (mAd.retryCount > 6) {
                    mAd.loadAd()
                }
            }
        }
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(
                StringFog.decrypt("", ""),
                bestAd?.mode?.formatName ?: "",
                bestAd?.status?.typeName ?: "",
                bestAd?.isReady() ?: "",
                bestAd?.price ?: "",
            )
        )
        return bestAd
    }

    /**
     * Same selection for Rewarded-format managers, which come from loadHighCpmAd, initAtSdk,
     * loadInterstitialAd and loadRewardedAd.
     */
    fun selectBestAdC(): AdManager? {
        val enableDefaultAd = AppSettings.isIconSwitchOn
        val adList = if (enableDefaultAd) {
            mAdManagers.filter {
                it.status == AdType.Primary
            }
        } else mAdManagers

        var bestAd: AdManager? = null
        val candidates = adList.filter { it.mode == AdFormat.Rewarded }
        candidates.forEach { mAd ->
            val adRetryCount = mAd.retryCount
            val adStatus = mAd.status.typeName
            val adMode = mAd.mode.formatName
            val adPrice = mAd.price
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                String.format(
                    StringFog.decrypt("", ""),
                    adMode,
                    adStatus,
                    mAd.isReady(),
                    adPrice,
                    adRetryCount
                )
            )
            if (mAd.isReady()) {
                val bestAdPrice = bestAd?.price ?: -1.0.toDouble()
                if (mAd.price > bestAdPrice) {
                    bestAd = mAd
                }
            } else {
                if (mAd.retryCount > 6) {
                    mAd.loadAd()
                }
            }
        }
        LogUtils.dTag(
            StringFog.decrypt("", ""),
            String.format(
                StringFog.decrypt("", ""),
                bestAd?.mode?.formatName ?: "",
                bestAd?.status?.typeName ?: "",
                bestAd?.isReady() ?: "",
                bestAd?.price ?: ""
            )
        )
        return bestAd
    }

    /**
     * Returns the live map, the same object as statusMap, so changes made through it reach every
     * reader.
     */
    fun getStatusMapValues(): MutableMap<String, Any> {
        return mInitAdStatus
    }

    fun getConfigMapValues(): MutableMap<String, Any> {
        return mInitAdConfig
    }

    fun getSizeMapValues(): MutableMap<String, Any> {
        return mInitAdSize
    }

    fun getPriceMapValues(): MutableMap<String, Any> {
        return mInitAdPrice
    }

    /**
     * SDKs that already started return early on their flags, so this only retries steps that
     * stopped on missing consent or empty config.
     */
    fun retryInit() {
        initAllSdks()
    }
}
