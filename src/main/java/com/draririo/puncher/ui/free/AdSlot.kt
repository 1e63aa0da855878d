/*
 * Pairs each native slot with a placement and, when it is built with both a context and a view, a
 * NativeAdLoader that every query and action passes through to. A slot without a loader, such as
 * the placement-only companion slots, answers as empty. It is not loaded, its price is 0.0, it
 * shows once and it reports no limit, while load and show do nothing. The placement can be changed
 * later with setScene, and it is what id returns.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.view.ViewGroup
import com.draririo.puncher.coeui.free.NativeAdLoader

/** The kinds of native slot; the refreshing ones reload on a timer, the capped one has its own daily cap. */
enum class AdStyle {
    MAIN, LIST, BANNER, APP, EXIT, SECOND;

    /**
     * Lower-case name used in toString, for example BANNER gives banner.
     */
    fun label(): String = name.lowercase()

    companion object {
        // AdSlotManager refreshes the banner, list and second slots, and counts the main slot's shows.
        val REFRESHING_PRIMARY = BANNER
        val REFRESHING_SECONDARY = LIST
        val REFRESHING_TERTIARY = SECOND
        val CAPPED = MAIN
    }
}

/** Where an ad shows: its placement key names it in events and in AdLoader2's rules. */
enum class ShowScene {
    Main, RewardInterstitialStandard, RewardSplashAppOpen, InterstitialHttp, InterstitialPageChangeEnd,
    BannerHome, NativeLocation5, AppOpenSplashEnd;

    fun key(): String = name
}

/** What a show asks for: its placement and extras. */
class AdConfig(private val placement: String, val extras: Map<String, Any?> = emptyMap()) {
    fun placement(): String = placement
    fun defaultPlacement(): String = ShowScene.Main.key()
}

/** The outcome handed to a native show's callback. */
class AdResult(val message: String, val success: Boolean = false, val linked: Boolean = false, val revenue: String = "")

/**
 * A native ad slot: one [NativeAdLoader] filling [view]. The AD_ID_ slots carry only their placement,
 * for [AdLoader2]'s rules.
 */
class AdSlot(val style: AdStyle, val unitId: String, context: Context?, view: NativeAdBaseView?) {
    var placement: ShowScene = ShowScene.Main
        private set
    /**
     * Null unless both context and view are given; every member below reaches it only through safe
     * calls.
     */
    private val loader = if (context != null && view != null) NativeAdLoader(style, unitId, context, view) else null

    /**
     * A placement-only slot: style MAIN, an empty unit id and no loader.
     */
    private constructor(placement: ShowScene) : this(AdStyle.MAIN, "", null, null) {
        this.placement = placement
    }

    /**
     * Gives the placement key, which is the ShowScene name, for example BannerHome for
     * AD_ID_BANNER_HOME.
     */
    fun id(): String = placement.key()

    fun setScene(scene: ShowScene) {
        placement = scene
    }

    /** The limit that stops this slot, or null. */
    fun loadingInfo(): Pair<String, String>? = loader?.checkLimits()

    fun isLoaded(): Boolean = loader?.hasAd() ?: false

    /** Slots that don't refresh show each loaded ad once. */
    fun isShowOnce(): Boolean = loader?.isStyleAllowed(style) != true

    fun price(): Double = loader?.currentRevenue() ?: 0.0

    /** Requests a new ad; [fresh] drops the one held first. */
    fun load(fresh: Boolean) {
        if (fresh) loader?.nativeAd = null
        loader?.requestAd()
    }

    fun show(container: ViewGroup, config: AdConfig, callback: ((AdResult) -> Unit)?, revenueCallback: ((Any) -> Unit)?) {
        loader?.showAd(container, config, callback, revenueCallback)
    }

    /**
     * Example: a LIST slot with unit id u1 prints list:u1.
     */
    override fun toString(): String = "${style.label()}:$unitId"

    companion object {
        val AD_ID_REWARD_INTERSTITIAL_STANDARD = AdSlot(ShowScene.RewardInterstitialStandard)
        val AD_ID_REWARD_SPLASH_APP_OPEN = AdSlot(ShowScene.RewardSplashAppOpen)
        val AD_ID_INTERSTITIAL_http = AdSlot(ShowScene.InterstitialHttp)
        val AD_ID_INTERSTITIAL_PAGE_CHANGE_END = AdSlot(ShowScene.InterstitialPageChangeEnd)
        val AD_ID_BANNER_HOME = AdSlot(ShowScene.BannerHome)
        val AD_ID_NATIVE_LOCATION5 = AdSlot(ShowScene.NativeLocation5)
        val AD_ID_APPOPEN_SPLASH_END = AdSlot(ShowScene.AppOpenSplashEnd)
    }
}
