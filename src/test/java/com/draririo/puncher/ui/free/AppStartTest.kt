/*
 * Starts the app the way a launch would: it checks that Robolectric created PuncherApplication,
 * resolves the package's launch intent to its activity class, and builds that activity through
 * setup. After the main looper drains, it prints the content view tree and any showing dialog, one
 * line per view, so the first screen can be read from the output. The assertions fix that screen:
 * a LauncherSetupActivity that stays open, two views shown, one gone, and a dialog showing.
 */
package com.draririo.puncher.ui.free

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * The start: Robolectric (the host) creates the manifest's Application, then the manifest's
 * launcher activity, and this prints what its screen shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsLauncherActivityAndShowsItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is PuncherApplication)
        // Pausing the Choreographer keeps frame callbacks from running, so the tree is printed
        // before any frame changes it.
        ShadowChoreographer.setPaused(true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Loading the class named in the intent's component lets the test follow whichever
        // activity the manifest marks for launch.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A finishing activity is marked in the output, so a redirect to another screen becomes
        // visible.
        println("screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finished)" else ""}")
        val lines = mutableListOf<String>()
        dump(activity.window.decorView.findViewById(android.R.id.content), 0, lines)
        // Only the latest dialog is dumped, and only while it is showing, one level deep under a
        // dialog: line.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            lines += "dialog:"
            dump(it.window!!.decorView, 1, lines)
        }
        lines.forEach(::println)
        assertTrue(activity is LauncherSetupActivity && !activity.isFinishing)
        assertTrue(activity.findViewById<View>(R.id.d19859c7ba7ec856409).isShown)
        assertTrue(activity.findViewById<View>(R.id.eca56180c99699f36).isShown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.e8b44fb3439ea4ad4a0).visibility)
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // ad consent, asked on a fresh install
    }

    /**
     * Each view's line is indented two spaces per level and holds the class name, #entry when the
     * id resolves, quoted text for a TextView, and the visibility. Children follow in index order,
     * so a TextView at depth 1 prints as two spaces then TextView "text" [visible]. runCatching
     * skips ids that have no resource entry.
     */
    private fun dump(view: View, depth: Int, out: MutableList<String>) {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val shown = when (view.visibility) { View.VISIBLE -> "visible"; View.INVISIBLE -> "invisible"; else -> "gone" }
        out += "  ".repeat(depth) + "${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text [$shown]"
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }
}
