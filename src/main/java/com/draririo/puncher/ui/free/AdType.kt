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

    companion object {
        val RewardBid: AdType get() = Bidding

        // The obfuscated names, as AdInitManager pairs them with the SDK each one starts.
        val a: AdType get() = Primary
        val b: AdType get() = Bidding
        val d: AdType get() = Pangle
        val e: AdType get() = TopOn
    }
}

/** The kind of an ad. */
sealed class AdFormat(val formatName: String) {
    object Interstitial : AdFormat("interstitial")
    object Rewarded : AdFormat("rewarded")
    object Splash : AdFormat("app_open")
    object Native : AdFormat("native")
    object Unknown : AdFormat("unknown")

    val label: String get() = formatName
    fun label(): String = formatName
    fun formatName(): String = formatName
    fun value(): String = formatName
    fun subtype(): String = formatName
    override fun toString(): String = formatName

    companion object {
        // The obfuscated names: a is AdInitManager's AdMob-only kind, b and e the kinds every network loads.
        val a: AdFormat get() = Splash
        val b: AdFormat get() = Interstitial
        val e: AdFormat get() = Rewarded
    }
}
