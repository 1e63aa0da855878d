/*
 * Holds keyboard settings where Unspecified or null means no choice was made, and resolves them to
 * concrete values only when read. The derived getters swap Unspecified for each option's Default,
 * a null autocorrect flag for true and null hint locales for LocaleList.Empty. toTextOptions
 * passes these resolved values, plus the multiline flag, into a TextInputOptions. Equality and
 * hashing use the raw fields, so two instances that resolve alike can still differ.
 */
package com.draririo.puncher.ui.free

class KeyboardOptions (
    val capitalization: CapitalizationMode = CapitalizationMode.Unspecified,
    val autoCorrectEnabled: Boolean? = null,
    val keyboardType: KeyboardTypeOption = KeyboardTypeOption.Unspecified,
    val imeAction: ImeActionOption = ImeActionOption.Unspecified,
    val platformImeOptions: CapitalizationOption? = null,
    val showKeyboardOnFocus: Boolean? = null,
    val hintLocales: LocaleList? = null
) {
    /**
     * A null setting means autocorrect is on, and only an explicit false turns it off.
     */
    val isAutoCorrectEnabled: Boolean
        get() {
            return this.autoCorrectEnabled ?: true
        }
    val keyboardCapitalization: CapitalizationMode
        get() {
            return this.capitalization.takeUnless { it == CapitalizationMode.Unspecified }
                ?: CapitalizationMode.Default
        }
    val keyboardHintLocales: LocaleList
        get() {
            return this.hintLocales ?: LocaleList.Empty
        }
    val keyboardImeAction: ImeActionOption
        get() {
            return this.imeAction.takeUnless { it == ImeActionOption.Unspecified }
                ?: ImeActionOption.Default
        }
    val keyboardTypeOrDefault: KeyboardTypeOption
        get() {
            return this.keyboardType.takeUnless { it == KeyboardTypeOption.Unspecified }
                ?: KeyboardTypeOption.Default
        }

    /**
     * Arguments follow the TextInputOptions constructor order; platformImeOptions goes through
     * unresolved and may be null, and showKeyboardOnFocus is not passed at all.
     */
    fun toTextOptions(multiline: Boolean): TextInputOptions {
        return TextInputOptions(
            multiline,
            this.keyboardCapitalization,
            this.isAutoCorrectEnabled,
            this.keyboardTypeOrDefault,
            this.keyboardImeAction,
            this.platformImeOptions,
            this.keyboardHintLocales
        )
    }

    /**
     * Example: KeyboardOptions() and KeyboardOptions(capitalization = CapitalizationMode.Default)
     * resolve to the same capitalization but are unequal here, since raw fields are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is KeyboardOptions) {
            return false
        }
        if (this.capitalization != other.capitalization) {
            return false
        }
        if (this.autoCorrectEnabled != other.autoCorrectEnabled) {
            return false
        }
        if (this.keyboardType != other.keyboardType) {
            return false
        }
        if (this.imeAction != other.imeAction) {
            return false
        }
        if (this.platformImeOptions != other.platformImeOptions) {
            return false
        }
        if (this.showKeyboardOnFocus != other.showKeyboardOnFocus) {
            return false
        }
        return this.hintLocales == other.hintLocales
    }

    /**
     * Combines the same seven fields as equals with a multiplier of 31, with null fields adding 0,
     * so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = this.capitalization.hashCode()
        result = 31 * result + (this.autoCorrectEnabled?.hashCode() ?: 0)
        result = 31 * result + this.keyboardType.hashCode()
        result = 31 * result + this.imeAction.hashCode()
        result = 31 * result + (this.platformImeOptions?.hashCode() ?: 0)
        result = 31 * result + (this.showKeyboardOnFocus?.hashCode() ?: 0)
        result = 31 * result + (this.hintLocales?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=" +
                this.capitalization + ", autoCorrectEnabled=" +
                this.autoCorrectEnabled + ", keyboardType=" +
                this.keyboardType + ", imeAction=" +
                this.imeAction + ", platformImeOptions=" +
                this.platformImeOptions + ", showKeyboardOnFocus=" +
                this.showKeyboardOnFocus + ", hintLocales=" +
                this.hintLocales + ")"
    }

    class Factory {
        /**
         * Reads the shared DEFAULT on each access rather than storing its own copy.
         */
        val getDefault: KeyboardOptions
            get() {
                return KeyboardOptions.getDefault()
            }
    }

    companion object {
        val FACTORY = Factory()
        val DEFAULT: KeyboardOptions = KeyboardOptions()
        fun getDefault(): KeyboardOptions {
            return DEFAULT
        }

        /**
         * Resolves to autocorrect off and a Password keyboard, and every other option falls back
         * to its default through the getters.
         */
        val DEFAULT_NO_AUTOCORRECT: KeyboardOptions = KeyboardOptions(
            capitalization = CapitalizationMode.Unspecified,
            autoCorrectEnabled = false,
            keyboardType = KeyboardTypeOption.Password,
            imeAction = ImeActionOption.Unspecified,
            platformImeOptions = null,
            showKeyboardOnFocus = null,
            hintLocales = null
        )
    }
}
