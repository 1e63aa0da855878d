// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, Firebase.remoteConfig): fetchAndActivate loads the
// JSON object file named by system property `remoteconfig.file` and fails when it is unset or unreadable.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import java.io.File
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var active: Map<String, String> = emptyMap()

    /** The activated key/values. */
    val all: Map<String, String>
        get() = active

    /**
     * The settings are ignored in this stub, unlike Remote Config, which applies them to later
     * fetches.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Task.forResult(null)

    /** Succeeds with true when the activated values changed. */
    fun fetchAndActivate(): Task<Boolean> {
        val loaded = try {
            val path = System.getProperty("remoteconfig.file")
                ?: throw IllegalStateException("remoteconfig.file is not set")
            val json = JSONObject(File(path).readText())
            json.keys().asSequence().associateWith { json.get(it).toString() }
        } catch (e: Exception) {
            return Task.forException(e)
        }
        val changed = loaded != active
        active = loaded
        return Task.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: ""

    internal companion object {
        val instance = FirebaseRemoteConfig()
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance
