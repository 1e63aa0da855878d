/*
 * Records an item launch event with the item's title and package name, then asks AdShowController
 * to show an ad at PointType.Main. It passes a callback that logs the title and reports true to
 * the caller's function.
 */
package com.draririo.puncher.ui.free

import android.app.Activity

import com.android.launcher3.StringFog
import com.android.launcher3.model.data.ItemInfo
import com.android.launcher3.model.data.WorkspaceItemInfo
import com.blankj.utilcode.util.LogUtils
import com.draririo.puncher.coeui.free.AdShowController
import com.draririo.puncher.coeui.free.PointType

object ItemOpener
{
    private val TAG = StringFog.decrypt("", "")

    private fun logAndNotify(info: ItemInfo, function: (Boolean) -> Unit)
    {
        LogUtils.dTag(TAG, String.format(StringFog.decrypt("", ""), info.title))

        function(true)
    }

    fun openItem(activity: Activity, info: ItemInfo, function: (Boolean) -> Unit)
    {
        // The package name falls back from the component key, to the intent's package, to the
        // intent's component, and finally to an empty string.
        val packageName = info.componentKey?.componentName?.packageName ?: info.intent?.`package` ?: info.intent?.component?.packageName ?: ""
        val title = info.title?.toString() ?: ""
        val isWorkspaceItem = info is WorkspaceItemInfo
        EventTracker.logEventWithPair(EventDispatcher, title, packageName)
        LogUtils.dTag(TAG, String.format(StringFog.decrypt("", ""), info.title))

        AdShowController.showAdIfAllowed(activity, PointType.Main, { logAndNotify(info, function) })
    }
}
