/*
 * Checks the usage stats app op for this app and opens the system page that grants it.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings
import com.blankj.utilcode.util.Utils

/** Usage access of the app: whether it is granted and the system page that grants it. */
object UsageHelper {
    fun isEnabled(): Boolean {
        val context = Utils.getApp()
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts; any other mode, MODE_DEFAULT included, reads as not granted.
        return appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName
        ) == AppOpsManager.MODE_ALLOWED
    }

    fun open(activity: Activity) {
        // Opens the system list. The result is not reported back, so isEnabled has to be read
        // again afterwards.
        activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
    }
}
