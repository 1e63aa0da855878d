/*
 * Tracks the process start time and the start of the current session by counting started
 * activities through lifecycle callbacks. start must run first so that the callbacks get
 * registered and the times are reset.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's start time and the start of its current session: a session begins when the
 * process starts (cold) and again each time an activity comes back after all were stopped (hot).
 */
object SessionClock : Application.ActivityLifecycleCallbacks {
    /**
     * Set when the object is first used; start overwrites both times.
     */
    private var startTime = Clock.now()
    private var sessionStart = startTime
    private var started = 0
    private var coldStart = true

    /** Called once by the Application when the process starts. */
    fun start(app: Application) {
        startTime = Clock.now()
        sessionStart = startTime
        coldStart = true
        app.registerActivityLifecycleCallbacks(this)
    }

    fun startTime(): Long = startTime

    /** Start time of the current session. */
    fun now(): Long = sessionStart

    fun isColdStart(): Boolean = coldStart

    override fun onActivityStarted(activity: Activity) {
        // Postfix ++ tests the count before this start. Only the first activity started after all
        // were stopped opens a new session, and not while coldStart is still true.
        if (started++ == 0 && coldStart.not()) {
            sessionStart = Clock.now()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // A configuration change stops and restarts the activity, so skipping it keeps a rotation
        // from ending the cold start. Once false, coldStart stays false until start runs again.
        if (--started == 0 && activity.isChangingConfigurations.not()) {
            coldStart = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
