/*
 * Checks the system's choice of home app.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

object LauncherUtils {
    /** True when the system's default home activity belongs to this app. */
    fun isDefaultLauncher(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // With no default chosen, the system resolves to its chooser, whose package differs, so
        // the check is false; a null result also gives false.
        val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return info?.activityInfo?.packageName == context.packageName
    }
}
