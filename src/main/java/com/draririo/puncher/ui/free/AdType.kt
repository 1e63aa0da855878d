/*
 * Names the ad networks and ad formats as fixed singletons, each carrying one lower-case string.
 * Every accessor and toString on a type return that same string, so AdFormat.Splash gives app_open
 * whichever one a caller uses.
 */
package com.draririo.puncher.ui.free

/** The ad network an ad comes from. */
sealed class AdType(val name: String) {
    object Primary : AdType("admob")
    object TopOn : AdType("topon")
    object Pangle : AdType("pangle")
    object Bidding : AdType("mintegral")
    object Native : AdType("native")
    object Unknown : AdType("unknown")

    val label: String get() = name
    val typeName: String get() = name
    fun value(): String = name
    fun eventName(): String = name
    override fun toString(): String = name
}

/** The kind of an ad. */
sealed class AdFormat(val formatName: String) {
    object Interstitial : AdFormat("interstitial")
    object Rewarded : AdFormat("rewarded")
    /**
     * Its string is app_open, not splash.
     */
    object Splash : AdFormat("app_open")
    object Native : AdFormat("native")
    object Unknown : AdFormat("unknown")

    val label: String get() = formatName
    fun label(): String = formatName
    fun formatName(): String = formatName
    fun value(): String = formatName
    fun subtype(): String = formatName
    override fun toString(): String = formatName
}
