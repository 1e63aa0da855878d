/*
 * Reads power save mode from the system power service, and opens the battery saver settings from
 * an activity.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings

/** The system battery saver: whether it is on and its settings page. */
object BatterySaverHelper {
    fun isActive(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode

    fun open(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))
    }
}
