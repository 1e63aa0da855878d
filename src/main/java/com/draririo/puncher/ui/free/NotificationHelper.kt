/*
 * Reads whether this app may post notifications and opens the system page where the user changes
 * that.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/** The app's notification permission: its state and the system page that changes it. */
object NotificationHelper {
    fun isEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun open(activity: Activity) {
        // The page is this app's own notification page, picked by its package name.
        activity.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        )
    }
}
