/*
 * Plain values describing keyboard input options, grouped in TextInputOptions; the enums and
 * LocaleList carry no behaviour beyond equality.
 */
package com.draririo.puncher.ui.free

enum class CapitalizationMode { Unspecified, Default }

enum class KeyboardTypeOption { Unspecified, Default, Password }

enum class ImeActionOption { Unspecified, Default }

/** Platform IME options. */
class CapitalizationOption

/** Locales hinted to the keyboard. */
data class LocaleList(val tags: List<String>) {
    companion object {
        /**
         * A shared list with no locale tags, equal to any LocaleList built from an empty list.
         */
        val Empty = LocaleList(emptyList())
    }
}

/** The input options KeyboardOptions hands to the text input service. */
data class TextInputOptions(
    val multiline: Boolean,
    val capitalization: CapitalizationMode,
    val autoCorrect: Boolean,
    val keyboardType: KeyboardTypeOption,
    val imeAction: ImeActionOption,
    val platformImeOptions: CapitalizationOption?,
    val hintLocales: LocaleList,
)
