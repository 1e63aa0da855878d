// Stand-in for Firebase Crashlytics (FirebaseCrashlytics): records the custom keys it is given.
package com.google.firebase.crashlytics

import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {
    val customKeys = ConcurrentHashMap<String, String>()

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
