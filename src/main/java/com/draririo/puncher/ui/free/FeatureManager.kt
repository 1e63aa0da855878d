/*
 * Decides from the default locale's country code whether the device falls under the listed consent
 * rules. The code is upper-cased with the root locale, so matching works the same in every
 * language, and a locale with no country never matches.
 */
package com.draririo.puncher.ui.free

import java.util.Locale

object FeatureManager {
    /** Countries of the EEA, the UK and Switzerland, where the platform's consent rules (Google's DMA) apply. */
    private val DMA_COUNTRIES = setOf(
        "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
        "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH"
    )

    /** Whether the device's country falls under the platform's consent rules. */
    fun isPlatformRelated(): Boolean = Locale.getDefault().country.uppercase(Locale.ROOT) in DMA_COUNTRIES
}
