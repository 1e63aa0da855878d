/*
 * Holds one configuration entry with eighteen properties and builds it from a JSONObject.
 * Factory.create reads each value with optString or optInt, so absent keys yield fallback values
 * instead of exceptions, then passes them by name to the constructor. equals and hashCode cover
 * every property in the same order, so two configs are equal only when all eighteen match. key and
 * the numeric and text settings are read-only, while extras and label can be reassigned after
 * construction.
 */
package com.draririo.puncher.ui.free

import com.android.launcher3.StringFog
import org.json.JSONObject

/**
 * Width through sortOrder arrive as plain constructor parameters and are copied into read-only
 * properties below; only key, extras and label are declared in the header.
 */
class PunchConfig (
    val key: String,
    var extras: Map<*, *>,
    var label: String,
    width: Int,
    height: Int,
    minLevel: Int,
    maxLevel: Int,
    url: String,
    title: String,
    description: String,
    timeoutSeconds: Int,
    retryCount: Int,
    category: String,
    packageName: String,
    priority: Int,
    placement: String,
    weight: Int,
    sortOrder: Int
) {
    val width: Int = width
    val height: Int = height
    val minLevel: Int = minLevel
    val maxLevel: Int = maxLevel
    val url: String = url
    val title: String = title
    val description: String = description
    val timeoutSeconds: Int = timeoutSeconds
    val retryCount: Int = retryCount
    val category: String = category
    val packageName: String = packageName
    val priority: Int = priority
    val placement: String = placement
    val weight: Int = weight
    val sortOrder: Int = sortOrder

    /**
     * Fields are compared in declaration order and the first mismatch returns false; extras uses
     * Map equality, so contents matter, not identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PunchConfig) {
            return false
        }
        if (this.key != other.key) {
            return false
        }
        if (this.extras != other.extras) {
            return false
        }
        if (this.label != other.label) {
            return false
        }
        if (this.width != other.width) {
            return false
        }
        if (this.height != other.height) {
            return false
        }
        if (this.minLevel != other.minLevel) {
            return false
        }
        if (this.maxLevel != other.maxLevel) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.description != other.description) {
            return false
        }
        if (this.timeoutSeconds != other.timeoutSeconds) {
            return false
        }
        if (this.retryCount != other.retryCount) {
            return false
        }
        if (this.category != other.category) {
            return false
        }
        if (this.packageName != other.packageName) {
            return false
        }
        if (this.priority != other.priority) {
            return false
        }
        if (this.placement != other.placement) {
            return false
        }
        if (this.weight != other.weight) {
            return false
        }
        return this.sortOrder == other.sortOrder
    }

    /**
     * extras and label are vars and feed this hash, so reassigning them on a config held in a
     * HashSet or used as a HashMap key makes it hard to find again.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + extras.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + minLevel.hashCode()
        result = 31 * result + maxLevel.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + timeoutSeconds.hashCode()
        result = 31 * result + retryCount.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + placement.hashCode()
        result = 31 * result + weight.hashCode()
        result = 31 * result + sortOrder.hashCode()
        return result
    }

    override fun toString(): String {
        return ""
    }

    class Factory {
        fun create(json: JSONObject): PunchConfig {
            // Each lookup key comes from a StringFog.decrypt call, and a missing string entry
            // falls back to the default argument passed alongside it.
            val configKey = json.optString(StringFog.decrypt("", ""), "")
            // extras is always an empty map, whatever the JSON holds.
            val configExtras = emptyMap<Any, Any>()
            val configLabel = json.optString(StringFog.decrypt("", ""), "")
            // The inner optInt is evaluated first and becomes the default, so the outer key wins
            // when present; otherwise the second key is used, and 0 if neither exists. Example:
            // with only the second key set to 120, width is 120.
            val configWidth = json.optInt(StringFog.decrypt("", ""), json.optInt(StringFog.decrypt("", ""), 0))
            val configHeight = json.optInt(StringFog.decrypt("", ""), json.optInt(StringFog.decrypt("", ""), 0))
            // Level bounds default to 0 when absent, while timeout, retry count, priority, weight
            // and sort order default to -1, so an absent value there reads as -1 rather than 0.
            val configMinLevel = json.optInt(StringFog.decrypt("", ""), 0)
            val configMaxLevel = json.optInt(StringFog.decrypt("", ""), 0)
            val configUrl = json.optString(StringFog.decrypt("", ""), "")
            val configTitle = json.optString(StringFog.decrypt("", ""), "")
            val configDescription = json.optString(StringFog.decrypt("", ""), "")
            val configTimeoutSeconds = json.optInt(StringFog.decrypt("", ""), -1)
            val configRetryCount = json.optInt(StringFog.decrypt("", ""), -1)
            val configCategory = json.optString(StringFog.decrypt("", ""), "")
            val configPackageName = json.optString(StringFog.decrypt("", ""), "")
            val configPriority = json.optInt(StringFog.decrypt("", ""), -1)
            val configPlacement = json.optString(StringFog.decrypt("", ""), "")
            val configWeight = json.optInt(StringFog.decrypt("", ""), -1)
            val configSortOrder = json.optInt(StringFog.decrypt("", ""), -1)
            // Named arguments map each local to its property, and the constructor does no
            // validation, so negative or out-of-order levels pass through as read.
            return PunchConfig(
                key = configKey,
                extras = configExtras,
                label = configLabel,
                width = configWidth,
                height = configHeight,
                minLevel = configMinLevel,
                maxLevel = configMaxLevel,
                url = configUrl,
                title = configTitle,
                description = configDescription,
                timeoutSeconds = configTimeoutSeconds,
                retryCount = configRetryCount,
                category = configCategory,
                packageName = configPackageName,
                priority = configPriority,
                placement = configPlacement,
                weight = configWeight,
                sortOrder = configSortOrder
            )
        }
    }

    companion object {
        val FACTORY = Factory()
    }
}
