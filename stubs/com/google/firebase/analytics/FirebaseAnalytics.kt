// Stand-in for Firebase Analytics (FirebaseAnalytics, Firebase.analytics): records what it is given.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {
    /** Logged events in order: name to parameters. */
    val events = CopyOnWriteArrayList<Pair<String, Bundle?>>()
    val userProperties = ConcurrentHashMap<String, String>()
    @Volatile
    var defaultEventParameters: Bundle? = null
        private set

    /**
     * Events stay in memory and are never sent, unlike Firebase Analytics.
     */
    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    fun setUserProperty(name: String, value: String) {
        userProperties[name] = value
    }

    fun setDefaultEventParameters(params: Bundle?) {
        defaultEventParameters = params
    }

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
