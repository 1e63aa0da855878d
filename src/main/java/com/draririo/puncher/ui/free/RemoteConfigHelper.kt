/*
 * Wraps Firebase Remote Config. init disables the minimum fetch interval and calls fetchConfig. On
 * success, that path sets the log switch, publishes identity properties, posts a
 * RemoteConfigFetchEvent and schedules a refetch; on failure it posts a failed event and retries
 * after ten seconds. Reads go through getString, which tries the plain key first and then an
 * encrypted form whose value is decrypted with a key derived from the package name; getLong and
 * getBoolean parse its result. The two nested threshold objects parse a JSON array stored under
 * their own key and pick an entry by name.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import java.security.MessageDigest
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray

object RemoteConfigHelper {

    /**
     * Reads a JSON array of objects stored as a string under KEY, each object carrying a name
     * field and a threshold field.
     */
    object PrimaryThresholds {

        private val KEY = StringFog.decrypt(
            "",
            ""
        )

        private val FIELD_THRESHOLD = StringFog.decrypt(
            "",
            ""
        )
        private val FIELD_NAME = StringFog.decrypt(
            "",
            ""
        )

        private val rawValue: String
            get() = RemoteConfigHelper.getString(KEY, "")

        /**
         * Parsed again on every access, so it follows the active config; a missing or malformed
         * value gives an empty array instead of throwing.
         */
        val items: JSONArray get() = run {
            try {
                JSONArray(rawValue)
            } catch (e: Exception) {
                JSONArray()
            }
        }

        /** Name’e göre threshold döner (yoksa 100) */
        fun getThreshold(): Int {
            // Starts at 100 when no entry matches. The loop does not stop at a match, so the last
            // matching entry wins, and a match without a numeric threshold field gives 0 from
            // optInt. Because items is a getter, each iteration parses the raw string again.
            var threshold = 100
            try {
                val count = items.length()
                for (i in 0 until count) {
                    val obj = items.getJSONObject(i)
                    if (obj.optString(FIELD_NAME, "") == StringFog.decrypt("", "")) {
                        threshold = obj.optInt(FIELD_THRESHOLD)
                    }
                }
            } catch (e: Exception) {
                // A JSON error ends the scan, and the method returns whatever threshold was set so
                // far.
                e.printStackTrace()
            }
            return threshold
        }

        /**
         * Same last-match scan as getThreshold, but it returns 0 when nothing matches or the array
         * is empty.
         */
        fun getFallbackThreshold(): Int {
            var thr = 0
            try {
                val count = items.length()
                for (i in 0 until count) {
                    val obj = items.getJSONObject(i)
                    if (obj.optString(FIELD_NAME, "") == StringFog.decrypt("", "")) {
                        thr = obj.optInt(FIELD_THRESHOLD)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return thr
        }
    }

    /**
     * Same structure and lookup rules as PrimaryThresholds, reading the array stored under its own
     * KEY.
     */
    object SecondaryThresholds {

        private val KEY = StringFog.decrypt("", "")

        private val FIELD_THRESHOLD = StringFog.decrypt(
            "",
            ""
        )
        private val FIELD_NAME = StringFog.decrypt(
            "",
            ""
        )

        private val rawValue: String
            get() = RemoteConfigHelper.getString(KEY, "")

        val items: JSONArray get() = run {
            try {
                JSONArray(rawValue)
            } catch (e: Exception) {
                JSONArray()
            }
        }

        fun getThreshold(): Int {
            var threshold = 100
            try {
                val count = items.length()
                for (i in 0 until count) {
                    val obj = items.getJSONObject(i)
                    if (obj.optString(FIELD_NAME, "") == StringFog.decrypt("", "")) {
                        threshold = obj.optInt(FIELD_THRESHOLD)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return threshold
        }

        /**
         * Returns 0 when nothing matches, where getThreshold returns 100.
         */
        fun getFallbackThreshold(): Int {
            var thr = 0
            try {
                val count = items.length()
                for (i in 0 until count) {
                    val obj = items.getJSONObject(i)
                    if (obj.optString(FIELD_NAME, "") == StringFog.decrypt("", "")) {
                        thr = obj.optInt(FIELD_THRESHOLD)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return thr
        }
    }

    private val LOG_TAG = StringFog.decrypt(
        "",
        ""
    )
    private var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * Set by scheduleRefresh and never cleared here, so only the first successful fetch posts an
     * interval refetch; later successes only log.
     */
    private var retryScheduled = false

    /**
     * Keys of all values the active config knows, defaults included; getString uses them to decide
     * which form of a key is present.
     */
    fun getKeys(): Set<String> = remoteConfig.all.keys

    /**
     * Falls back to 15 minutes when the value is absent or is not an integer.
     */
    fun getIntervalMinutes(): Int {
        return try {
            getString(
                StringFog.decrypt("", ""), ""
            ).toInt()
        } catch (e: Exception) {
            15
        }
    }

    /**
     * A zero minimum interval makes each fetchAndActivate go to the backend instead of reusing a
     * recent fetch; the settings task is not awaited before the first fetch starts.
     */
    fun init() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        EventDispatcher.logEvent(StringFog.decrypt("", ""))
        fetchConfig()
    }

    /** Schedules a single refetch after the configured interval (in minutes). */
    fun scheduleRefresh() {
        val intervalMinutes = getIntervalMinutes()
        if (!retryScheduled) {
            retryScheduled = true
            LogUtils.iTag(
                LOG_TAG,
                String.format(StringFog.decrypt("", ""), intervalMinutes)
            )
            // Converts minutes to milliseconds: 15 minutes gives 15 * 60 * 1000 = 900000 ms, and
            // the Long literal keeps the product in Long arithmetic.
            TaskScheduler.postDelayed({ fetchConfig() }, intervalMinutes * 60 * 1000L)
        } else {
            LogUtils.iTag(
                LOG_TAG,
                String.format(StringFog.decrypt("", ""), intervalMinutes)
            )
        }
    }

    /**
     * Does nothing when readRawString returns an empty value; otherwise it sets that value as a
     * global event property and logs an event whose name is formatted from it.
     */
    fun saveIdentity() {
        val value = readRawString()
        if (value.isEmpty()) {
            return
        }
        val tag = String.format(StringFog.decrypt("", ""), value)
        val props = mapOf(StringFog.decrypt("", "") to value)
        EventDispatcher.setGlobalProperties(props)
        EventDispatcher.logEvent(tag)
    }

    fun fetchConfig() {
        LogUtils.iTag(LOG_TAG, StringFog.decrypt("", ""))
        // Fetched values become visible to getString only after activation; both listeners run on
        // the main thread.
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { activated ->
                onFetchSucceeded(activated)
            }.addOnFailureListener { e ->
                onFetchFailed(e)
            }
    }

    /**
     * activated is false when the fetched values were already active, and the success path still
     * runs in full.
     */
    private fun onFetchSucceeded(activated: Boolean?) {
        if (getString(StringFog.decrypt("", ""),
                StringFog.decrypt("", "")
            ) == StringFog.decrypt("", "")) {
            // Logging is turned on only when the config value equals the expected string; any
            // other value, the default included, turns it off.
            LogUtils.getConfig().setLogSwitch(true)
        } else
            LogUtils.getConfig().setLogSwitch(false)
        // Runs after activation so it sees the new values; scheduleRefresh comes last and does
        // nothing beyond logging after its first call.
        saveIdentity()
        EventDispatcher.logEvent(StringFog.decrypt("", ""))
        EventBus.getDefault().post(RemoteConfigFetchEvent(true, StringFog.decrypt("", "")))
        LogUtils.iTag(
            LOG_TAG,
            String.format(StringFog.decrypt("", ""), activated)
        )
        scheduleRefresh()
    }

    private fun onFetchFailed(e: Exception) {
        // Subscribers receive false plus the exception message, or a fixed string when the message
        // is null.
        EventBus.getDefault().post(RemoteConfigFetchEvent(false, e.message ?: StringFog.decrypt("", "")))
        LogUtils.eTag(
            LOG_TAG,
            String.format(StringFog.decrypt("", ""), e.message)
        )
        retryFetch()
    }

    private fun retryFetch() {
        // Each failure posts one more 10-second retry, so retries repeat until a fetch succeeds.
        TaskScheduler.postDelayed({ fetchConfig() }, 10000L)
    }

    /** Looks the key up as is first, then under its encrypted name with a decrypted value. */
    fun getString(key: String, default: String): String {
        // The plain key takes precedence. Plain values are returned as stored, while encrypted
        // ones go through decryptValue, which returns the stored text if decryption fails.
        val keys = getKeys()
        if (keys.contains(key)) {
            return remoteConfig.getString(key)
        }
        val encrypted = encryptKey(key)
        if (keys.contains(encrypted)) {
            return decryptValue(remoteConfig.getString(encrypted))
        }
        return default
    }

    /**
     * A missing key and an unparsable value both yield default.
     */
    fun getLong(key: String, default: Long): Long {
        return try {
            getString(key, default.toString()).toLong()
        } catch (e: Exception) {
            default
        }
    }

    /**
     * toBoolean never throws: any string other than "true", ignoring case, yields false, so an
     * unparsable value gives false rather than default.
     */
    fun getBoolean(key: String, default: Boolean): Boolean {
        return try {
            getString(key, default.toString()).toBoolean()
        } catch (e: Exception) {
            default
        }
    }

    // ========== Encryption of config keys and values ==========
    fun encryptKey(keyName: String): String {
        // The package name goes through IdEncoder and is upper-cased with the ROOT locale, so the
        // key does not vary with device language. If anything fails, the key name comes back
        // unchanged, and getString then checks the plain name a second time.
        return try {
            val identifier = IdEncoder.encode(AppUtils.getAppPackageName()).uppercase(Locale.ROOT)
            encryptAes(identifier, keyName)
        } catch (e: Exception) {
            keyName
        }
    }

    fun decryptValue(encryptedHex: String, context: Context = Utils.getApp()): String {
        return try {
            // Derives the same key string as encryptKey; on any failure the stored text is
            // returned unchanged.
            val keyRaw = IdEncoder.encode(AppUtils.getAppPackageName()).uppercase(Locale.ROOT)
            decryptAes(keyRaw, encryptedHex)
        } catch (e: Exception) {
            encryptedHex
        }
    }

    /**
     * Both inputs must be non-empty, since require throws IllegalArgumentException, which
     * encryptKey catches. The key string is hashed by digestKey into the raw key bytes, and the
     * cipher output is rendered by toHex in lower case.
     */
    fun encryptAes(key: String, value: String): String {
        require(key.isNotEmpty()) { StringFog.decrypt("", "") }
        require(value.isNotEmpty()) { StringFog.decrypt("", "") }
        val keyDigest = digestKey(key)
        val data = value.toByteArray(Charsets.UTF_8)
        val cipher = Cipher.getInstance(StringFog.decrypt("", ""))
        cipher.init(
            Cipher.ENCRYPT_MODE, SecretKeySpec(
                keyDigest,
                StringFog.decrypt("", "")
            )
        )
        val encrypted: ByteArray = cipher.doFinal(data)
        return toHex(encrypted).lowercase(Locale.ROOT)
    }

    /**
     * Mirrors encryptAes: the same digest-derived key and cipher name are used, the hex is decoded
     * by hexToBytes, and the output is read as UTF-8.
     */
    fun decryptAes(key: String, encryptedHex: String): String {
        require(key.isNotEmpty()) { StringFog.decrypt("", "") }
        require(encryptedHex.isNotEmpty()) { StringFog.decrypt("", "") }
        val keyDigest = digestKey(key)
        val cipherText = hexToBytes(encryptedHex)
        val cipher: Cipher = Cipher.getInstance(StringFog.decrypt("", ""))
        cipher.init(
            Cipher.DECRYPT_MODE, SecretKeySpec(
                keyDigest,
                StringFog.decrypt("", "")
            )
        )
        val plain: ByteArray = cipher.doFinal(cipherText)
        return String(plain, Charsets.UTF_8)
    }

    /**
     * The digest output is used directly as the key bytes, so the SecretKeySpec key length equals
     * the digest's output length.
     */
    fun digestKey(key: String): ByteArray {
        val messageDigest = MessageDigest.getInstance(StringFog.decrypt("", ""))
        val keyStr = key.toByteArray(Charsets.UTF_8)
        val keyBytes: ByteArray = messageDigest.digest(keyStr)
        return keyBytes
    }

    fun toHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) sb.append(
            String.format(
                StringFog.decrypt("", ""),
                b
            )
        )
        return sb.toString()
    }

    /**
     * Reads two characters per byte, the first as the high nibble: "1f" gives (1 shl 4) + 15 = 31.
     * An odd length makes hex[i + 1] throw StringIndexOutOfBoundsException, which decryptValue
     * catches.
     */
    fun hexToBytes(hex: String): ByteArray {
        val len = hex.length
        val data = ByteArray(len / 2)
        var i = 0

        while (i < len) {
            data[i / 2] = ((Character.digit(hex[i], 16) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
            i += 2
        }

        return data
    }

}
