/*
 * Loads a key-value configuration from an encrypted app asset when the object is first used, and
 * answers string lookups from it. loadConfig finds the asset by an MD5 hash built from the package
 * name, base64-decodes it, deciphers it with ByteCipher using a second MD5-derived key, and parses
 * the text into Properties. Each accessor goes through lookup, which trims the stored value and
 * falls back to the caller's default.
 */
package com.draririo.puncher.ui.free

import android.content.res.AssetManager
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.google.common.io.BaseEncoding
import com.google.common.io.ByteSource
import java.io.StringReader
import java.util.Locale
import java.util.Properties

object AssetStrings {
    /**
     * Assigned only by loadConfig, which the init block runs before any member can be read.
     */
    lateinit var properties: Properties

    /**
     * A missing asset or bad Base64 throws here, so the failure shows up at the object's first
     * access.
     */
    init {
        loadConfig()
    }

    fun decryptWithKey(input: String, key: String): String {
        // Guava throws IllegalArgumentException if the asset text is not valid Base64.
        val bytes = BaseEncoding.base64().decode(input)
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        return ByteCipher.decryptToString(bytes, keyBytes)
    }

    fun value(): String {
        return lookup(StringFog.decrypt("", ""), "")
    }

    fun lookup(key: String, defaultValue: String): String {
        return if (properties.containsKey(key)) {
            val property = properties.getProperty(key)
            val value = property.trim()
            // A marker value stands for a missing entry
            if (value == StringFog.decrypt("", "")) {
                defaultValue
            } else {
                value
            }
        } else {
            defaultValue
        }
    }

    fun alias(): String {
        return lookup(StringFog.decrypt("", ""), "")
    }

    fun summary(): String {
        return lookup(StringFog.decrypt("", ""), "")
    }

    fun fallback(): String {
        return lookup(StringFog.decrypt("", ""), "")
    }

    // Both the asset name and the decryption key are hashes derived from the package-specific string.
    fun loadConfig() {
        val pkg = AppUtils.getAppPackageName()
        // The format string places the package name into the hashed text, so another package name
        // yields a different asset name.
        val assetName = md5(String.format(StringFog.decrypt("", ""), pkg)).lowercase(Locale.ROOT)
        val tableEntries = readAsset(Utils.getApp().assets, assetName)
        val key = md5(String.format(StringFog.decrypt("", ""), pkg)).lowercase(Locale.ROOT)
        val propertiesContent = decryptWithKey(tableEntries, key)
        properties = parseProperties(propertiesContent)
    }

    fun readAsset(assetManager: AssetManager, fileName: String): String {
        return ByteSource.wrap(assetManager.open(fileName).readBytes()).asCharSource(Charsets.UTF_8).read()
    }

    fun parseProperties(content: String): Properties {
        val properties = Properties()
        try {
            // A parse error is only printed, leaving whatever entries loaded, so lookups of the
            // missing keys return their defaults.
            properties.load(StringReader(content))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return properties
    }

    // Calling this only forces the object, and so the config, to be loaded.
    fun ensureLoaded() {}
}
