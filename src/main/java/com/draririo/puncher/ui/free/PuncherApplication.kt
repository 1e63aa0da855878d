/*
 * Sets up the app's libraries and services once per process, in a fixed order, when it starts.
 */
package com.draririo.puncher.ui.free

import android.app.Application
import com.blankj.utilcode.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * The app's start: creates the real classes and sets going what nothing else starts.
 */
class PuncherApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // Comes first so the helpers that later read the app through Utils find it.
        Utils.init(this)
        SessionClock.start(this)
        SettingsStore.counterG++

        RemoteConfigHelper.init()
        EventDispatcher.reportDeviceInfo()
        AdjustAnalytics.initIfConsented()

        AdInitManager.instance
        AdLoader2.reset()
        // The check keeps a second registration from throwing.
        if (!EventBus.getDefault().isRegistered(AdSlotManager)) AdSlotManager.registerBus(this)
        AssetStrings.ensureLoaded()
        PingChecker.pingServer()
        ConsentGate.check()
    }
}
