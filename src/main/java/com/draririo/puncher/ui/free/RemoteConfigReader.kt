/*
 * Reads typed settings out of a RemoteConfigHelper, and most readers catch any failure and return
 * a fixed fallback such as an empty string, false, 0, -1, 100, 999, 6000 or 99999. Readers take
 * one of three paths: a plain getString or getLong on a single entry, a field of the JSON object
 * that parseConfigObject parses from one shared entry, or a field of the per-device JSON object
 * chosen by loadMatchingConfig. loadMatchingConfig builds a pattern from the lowercased
 * manufacturer and collects the keys that match it. It passes them, with the current RandomBucket
 * value, to pickBestKey, and falls back to a generic pattern when no manufacturer key fits.
 * Nothing is cached, so every read goes back to the helper and parses again.
 */
package com.draririo.puncher.ui.free

import android.os.Build
import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import org.json.JSONObject

/**
 * Typed readers for remote config values. Keys are stored encrypted and parsing
 * falls back to fixed defaults on any error.
 */
/** The text as a part of a config key: lowercase letters and digits only. */
fun String.toKeySegment(): String = lowercase(java.util.Locale.ROOT).filter { it.isLetterOrDigit() }

/**
 * Log tag passed to every LogUtils.dTag call in this file.
 */
@JvmField
val TAG = StringFog.decrypt("", "")

/**
 * Computed once at class load. A null manufacturer or any exception while reading it gives an
 * empty segment, so building the manufacturer pattern never fails on it.
 */
@JvmField
val MANUFACTURER: String = try { Build.MANUFACTURER?.toKeySegment() ?: "" } catch (e: Exception) { "" }

/**
 * Finds the config key for this device: first among keys built from the manufacturer,
 * then among the generic keys, picking the one whose range holds the current bucket.
 */
fun loadMatchingConfig(helper: RemoteConfigHelper): JSONObject {
    // Fetched once and reused for both pattern searches and for the membership check that follows
    // the manufacturer pass.
    val allKeys = helper.getKeys()

    // The manufacturer is formatted into a pattern. toKeySegment leaves only letters and digits,
    // so this insertion cannot add regex metacharacters.
    val nPattern = String.format(StringFog.decrypt("", ""), MANUFACTURER)
    val nRegex = Regex(nPattern)
    // A key counts if it equals the pattern text exactly or fully matches it as a regex.
    // Regex.matches must match the whole key, not a substring.
    val nMatchedKeys = allKeys.filter { it == nPattern || nRegex.matches(it) }

    // The same bucket is used for the manufacturer pass and the generic pass, so both choose by
    // one value.
    val bucket = RandomBucket.currentBucket()
    var bestKey = ""

    if (nMatchedKeys.isNotEmpty()) {
        bestKey = pickBestKey(bucket, nMatchedKeys, nPattern)
        LogUtils.dTag(TAG, String.format(StringFog.decrypt("", ""), nMatchedKeys.joinToString(StringFog.decrypt("", "")), bucket, bestKey))

        // pickBestKey returns the pattern text itself when no parsed range holds the bucket. If
        // that text is not a stored key it is cleared here, which lets the generic pass run.
        if (bestKey !in allKeys) {
            bestKey = ""
        }
    }

    val gPattern = StringFog.decrypt("", "")
    // Runs only when the manufacturer pass left nothing usable. Its result is not checked against
    // allKeys, so the generic pattern text itself can become bestKey.
    if (bestKey.isEmpty()) {
        val gRegex = Regex(gPattern)
        val gMatchedKeys = allKeys.filter { it == gPattern || gRegex.matches(it) }
        if (gMatchedKeys.isNotEmpty()) {
            bestKey = pickBestKey(bucket, gMatchedKeys, gPattern)
            LogUtils.dTag(TAG, String.format(StringFog.decrypt("", ""), gMatchedKeys.joinToString(StringFog.decrypt("", "")), bucket, bestKey))
        }
    }

    // Any failure, including malformed JSON, gives an empty JSONObject. Callers' getInt or
    // getJSONObject then throw, and they return their own defaults.
    return try {
        val raw = helper.getString(bestKey, StringFog.decrypt("", ""))
        LogUtils.dTag(TAG, String.format(StringFog.decrypt("", ""), bestKey, raw))
        JSONObject(raw)
    } catch (e: Exception) { JSONObject() }
}

/**
 * Picks the key whose numeric range (groups 1 and 2 of the pattern) contains the bucket,
 * preferring the lowest start and then the lowest end. Falls back to the pattern itself.
 */
fun pickBestKey(
    bucket: Int,
    keys: List<String>,
    defPattern: String
): String {
    val regex = Regex(defPattern)
    // Dropped here: keys that don't fully match, keys without two integer groups, a start of 0 or
    // below, and an end before the start.
    val parsedKeys = keys.mapNotNull { key ->
        val match = regex.matchEntire(key)
        if (match != null) {
            // getOrNull covers patterns with fewer than two groups, and toIntOrNull turns
            // non-numeric or overflowing text into null.
            val start = match.groupValues.getOrNull(1)?.toIntOrNull()
            val end = match.groupValues.getOrNull(2)?.toIntOrNull()
            if (start != null && end != null && start > 0 && end >= start) Triple(key, start, end) else null
        } else null
    }

    // Ranges include both ends. Example: bucket 37 with ranges 1..100, 30..40 and 1..50 keeps all
    // three, and sorting by start and then end puts 1..50 first, so its key wins. With bucket 150
    // none holds it, and defPattern is returned.
    val containingKeys = parsedKeys.filter { bucket in it.second..it.third }
    val bestSpecific = containingKeys.sortedWith(compareBy({ it.second }, { it.third })).firstOrNull()?.first

    return bestSpecific ?: defPattern
}

/**
 * Parses one fixed entry. A missing or malformed value yields an empty object instead of an
 * exception, so the readers below fail later, on the field lookup.
 */
fun RemoteConfigHelper.parseConfigObject(): JSONObject = try {
    JSONObject(getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")))
} catch (e: Exception) {
    JSONObject()
}

/**
 * getString throws when the field is absent, and the catch turns that into an empty string.
 */
fun RemoteConfigHelper.readStringValue(): String = try {
    parseConfigObject().getString(StringFog.decrypt("", ""))
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readTextField(): String {
    return try {
        parseConfigObject().getString(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.readSettingText(): String {
    // No try here: whatever the helper returns, including its fallback, passes through unchanged.
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
}

fun RemoteConfigHelper.readSettingValue(): String {
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
}

fun RemoteConfigHelper.readBooleanSafe(): Boolean {
    return try {
        // True only when the stored text equals the expected value exactly, so any difference in
        // case or whitespace gives false.
        getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")) == StringFog.decrypt("", "")
    } catch (e: Exception) {
        false
    }
}

fun RemoteConfigHelper.readIntFromConfig(): Int {
    return try {
        loadMatchingConfig(this).getInt(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        // The result is also 99999 when the matched object is empty, since getInt throws on a
        // missing key.
        99999
    }
}

fun RemoteConfigHelper.readIntOrZero(): Int {
    return try {
        loadMatchingConfig(this).getInt(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        // Same lookup shape as readIntFromConfig, but a failure reads as 0.
        0
    }
}

fun RemoteConfigHelper.readTimeoutMs(): Int {
    return try {
        // optString supplies its fallback for a missing field, so the catch runs only when the
        // resulting text does not parse as an Int, and 6000 is used then.
        parseConfigObject().optString(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        ).toInt()
    } catch (e: Exception) {
        6_000
    }
}

fun RemoteConfigHelper.isMarked(): Boolean {
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")) == StringFog.decrypt("", "")
}

fun RemoteConfigHelper.readBannerText(): String = try {
    // An empty array makes getString(0) throw, which yields an empty string. Only the first
    // element is ever read.
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readFooterText(): String = try {
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readHintText(): String = try {
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readCaptionText(): String = try {
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readTagText(): String = try {
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readBadgeText(): String = try {
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readVersionCode(): Int {
    return try {
        // optString accepts the field stored either as a JSON number or as numeric text, and toInt
        // then parses it. Non-numeric text gives 999.
        loadMatchingConfig(this).optString(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        ).toInt()
    } catch (e: Exception) {
        999
    }
}

fun RemoteConfigHelper.readFirstEntry(): String = try {
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readMaxValue(): Int {
    return try {
        loadMatchingConfig(this).getInt(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        99999
    }
}

fun RemoteConfigHelper.readLimitValue(): Int {
    return try {
        loadMatchingConfig(this).getInt(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        99999
    }
}

fun RemoteConfigHelper.readLongAsInt(): Int {
    // Not wrapped in try. toInt keeps the low 32 bits, so 4294967297 becomes 1 and 2147483648
    // becomes -2147483648.
    return getLong(StringFog.decrypt("", ""), 0L).toInt()
}

fun RemoteConfigHelper.readIntField(): Int {
    return try {
        loadMatchingConfig(this).getInt(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        0
    }
}

fun RemoteConfigHelper.formatEntryPair(): String {
    return try {
        // Reads two string fields from the first object of the array and formats them together. A
        // missing array, an empty array or a missing field gives an empty string.
        val entry = parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getJSONObject(0)
        String.format(
            StringFog.decrypt("", ""),
            entry.getString(StringFog.decrypt("", "")),
            entry.getString(StringFog.decrypt("", ""))
        )
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.formatFirstEntry(): String {
    return try {
        // Same shape as formatEntryPair, with its own array, fields and format.
        val entry = parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getJSONObject(0)
        String.format(
            StringFog.decrypt("", ""),
            entry.getString(StringFog.decrypt("", "")),
            entry.getString(StringFog.decrypt("", ""))
        )
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.readSettingOrEmpty(): String {
    // The fallback here is a literal empty string, not a decrypted one.
    return getString(StringFog.decrypt("", ""), "")
}

fun RemoteConfigHelper.readIntOrMax(): Int {
    return try {
        loadMatchingConfig(this).getInt(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        99999
    }
}

fun RemoteConfigHelper.readRangeOrDefault(key: String): RangeConfig {
    return try {
        // Expects an object under key with five integer fields. If any one is missing or not
        // numeric, the result is RangeConfig(0, 0, 0, 0, 0), never a partial one.
        val obj = loadMatchingConfig(this).getJSONObject(key)
        RangeConfig(
            obj.getInt(StringFog.decrypt("", "")),
            obj.getInt(StringFog.decrypt("", "")),
            obj.getInt(StringFog.decrypt("", "")),
            obj.getInt(StringFog.decrypt("", "")),
            obj.getInt(StringFog.decrypt("", ""))
        )
    } catch (e: Exception) {
        RangeConfig(0, 0, 0, 0, 0)
    }
}

/**
 * The three range readers differ only in the key they pass to readRangeOrDefault.
 */
fun RemoteConfigHelper.readRangeA(): RangeConfig = readRangeOrDefault(StringFog.decrypt("", ""))
fun RemoteConfigHelper.readRangeB(): RangeConfig = readRangeOrDefault(StringFog.decrypt("", ""))
fun RemoteConfigHelper.readRangeC(): RangeConfig = readRangeOrDefault(StringFog.decrypt("", ""))

fun RemoteConfigHelper.readSettingTrueOn(): Boolean {
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")) == StringFog.decrypt("", "")
}

fun RemoteConfigHelper.readIntFromString(): Int {
    return try {
        // -1 marks a value that does not parse as an integer.
        getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")).toInt()
    } catch (e: Exception) {
        -1
    }
}

fun RemoteConfigHelper.readRawString(): String {
    return getString(StringFog.decrypt("", ""), "")
}

fun RemoteConfigHelper.readSettingDone(): Boolean {
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")) == StringFog.decrypt("", "")
}

fun RemoteConfigHelper.readEntry(): String = try {
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readFirstArrayElement(): String = try {
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.readRawStringWithFallback(): String {
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
}

fun RemoteConfigHelper.readLabel(): String {
    return try {
        parseConfigObject().getString(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.readNestedInt(): Int {
    return try {
        // Parses its own entry directly instead of going through parseConfigObject. optInt gives 0
        // for a missing or non-numeric field, and malformed JSON also ends in 0.
        val json = org.json.JSONObject(getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")))
        json.optInt(StringFog.decrypt("", ""), 0)
    } catch (e: Exception) {
        0
    }
}

fun RemoteConfigHelper.readTitleText(): String {
    return try {
        parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.readFirstItem(): String {
    return try {
        parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.readStringField(): String {
    return try {
        parseConfigObject().getString(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.readNestedCount(): Int {
    return try {
        // Same structure as readNestedInt, with its own entry and field.
        val json = org.json.JSONObject(getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")))
        json.optInt(StringFog.decrypt("", ""), 0)
    } catch (e: Exception) {
        0
    }
}

fun RemoteConfigHelper.isFlagSet(): Boolean {
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")) == StringFog.decrypt("", "")
}

fun RemoteConfigHelper.readStringAsInt(): Int {
    return try {
        loadMatchingConfig(this).optString(
            StringFog.decrypt("", ""),
            StringFog.decrypt("", "")
        ).toInt()
    } catch (e: Exception) {
        999
    }
}

fun RemoteConfigHelper.readDescriptionText(): String {
    return try {
        parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.readPercentOr100(): Int {
    return try {
        // 100 when the text does not parse as an integer.
        getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")).toInt()
    } catch (e: Exception) {
        100
    }
}

fun RemoteConfigHelper.readPercentAlt(): Int {
    return try {
        getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")).toInt()
    } catch (e: Exception) {
        100
    }
}

fun RemoteConfigHelper.readSubtitleText(): String {
    return try {
        parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getString(0)
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.readSetting(): String {
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", ""))
}

fun RemoteConfigHelper.isActiveFlag(): Boolean {
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")) == StringFog.decrypt("", "")
}

fun RemoteConfigHelper.readTextValue(): String {
    return try {
        parseConfigObject().getString(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        ""
    }
}

fun RemoteConfigHelper.getMBridgeAppId(): String = try {
    // Walks from the array to its first object and then to one string field. A failure at any step
    // gives an empty string.
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getJSONObject(0).getString(StringFog.decrypt("", ""))
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.getMBridgeAppKey(): String = try {
    // Same path as getMBridgeAppId, with its own array and field keys.
    parseConfigObject().getJSONArray(StringFog.decrypt("", "")).getJSONObject(0).getString(StringFog.decrypt("", ""))
} catch (e: Exception) {
    ""
}

fun RemoteConfigHelper.isOptionEnabled(): Boolean {
    return getString(StringFog.decrypt("", ""), StringFog.decrypt("", "")) == StringFog.decrypt("", "")
}

fun RemoteConfigHelper.readRewardedLimit(): Int {
    return try {
        // Falls back to 99999 when the matched object lacks the field, like readMaxValue and
        // readLimitValue.
        loadMatchingConfig(this).getInt(StringFog.decrypt("", ""))
    } catch (e: Exception) {
        99999
    }
}
