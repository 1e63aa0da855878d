/*
 * Drives the app's screens under Robolectric: the setup screen, the default-launcher settings
 * grid, the help center, the contact form and the feedback pages. Each test starts a screen
 * through its lifecycle, clicks views by id or binds list rows by hand, then reads the intents the
 * screen started and the flags it wrote to the "app_settings" preferences. Frames are paused
 * before each test, so work the screens post runs only when idle advances the main looper's clock.
 * Preference flags and AdInitManager's static flag are set inside the tests that depend on them.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.lawnchair.ui.preferences.PreferenceActivity
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * A getter, not a stored value, so each use reads the application Robolectric set up for the
     * running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The screens keep their flags here: pending_first_launch, pending_refresh, configured and
     * check_skipped are all read or written through this file below.
     */
    private val appPrefs get() = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /** The setup screen pulses its buttons while alive: frames run only as the test clock advances. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * With the main looper paused, advancing its clock by ms runs every message due by then; the
     * default 0 runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * setup() drives the activity through create, start and resume and makes it visible, so click
     * handlers are attached before the test touches a view.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun makeDefaultLauncher() {
        // Registers this app as the handler of the Home intent, so a screen that asks the package
        // manager for the home activity finds this package.
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = app.packageName; name = "Home" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), info
        )
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Each call takes the oldest recorded start out of the queue and returns null once none is
     * left, so successive calls see successive starts.
     */
    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Binds the adapter's row at [position] into a fresh holder and taps it. */
    private fun tapRow(list: RecyclerView, position: Int, pick: (View) -> View = { it }) {
        // The cast lets createViewHolder and bindViewHolder accept the generic holder; binding by
        // hand reaches any position without the list having laid out.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        pick(holder.itemView).performClick()
    }

    @Test
    fun setupScreenStartsHomeSettingsAndShowsDialogOnCancel() {
        val activity = start(LauncherSetupActivity::class.java)
        assertFalse(activity.isFinishing)

        // The first button opens the system Home settings for a result and stores
        // pending_first_launch; reading it with default false means only a stored true passes.
        click(activity, R.id.d19859c7ba7ec856409)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_HOME_SETTINGS, request.intent.action)
        assertTrue(appPrefs.getBoolean("pending_first_launch", false))

        // Returning RESULT_CANCELED for that same request shows the in-layout dialog, whose ignore
        // button is visible exactly when RemoteConfigHelper.isOptionEnabled() is true.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        val dialog = activity.findViewById<View>(R.id.e8b44fb3439ea4ad4a0)
        assertEquals(View.VISIBLE, dialog.visibility)
        val ignore = activity.findViewById<View>(R.id.c7e084c05d222929aad68d1f0)
        assertEquals(RemoteConfigHelper.isOptionEnabled(), ignore.visibility == View.VISIBLE)

        ignore.performClick()
        // Read with default true, so this passes only if the ignore click stored false.
        assertFalse(appPrefs.getBoolean("pending_first_launch", true))
    }

    @Test
    fun setupAsksForAdConsentUntilAllowed() {
        // mobileAdsInitialized is static, so it is reset first to make the consent dialog appear
        // whatever ran earlier.
        AdInitManager.mobileAdsInitialized = false
        start(LauncherSetupActivity::class.java)
        val asked = ShadowDialog.getLatestDialog() as AlertDialog
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle(100) // a frame lifts the layout barrier that holds the dialog's button messages
        // Declining closes the dialog without initialising ads, and the next start of the screen
        // asks again.
        assertFalse(asked.isShowing || AdInitManager.mobileAdsInitialized)
        start(LauncherSetupActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(100)
        // Accepting initialises ads once the idle lets the button's message run.
        assertTrue(AdInitManager.mobileAdsInitialized)
    }

    @Test
    fun setupLogsTheLaunchOnlyWhenSettingsStayOpen() {
        val controller = Robolectric.buildActivity(LauncherSetupActivity::class.java).setup()
        val activity = controller.get()
        click(activity, R.id.d19859c7ba7ec856409)
        // Pausing and resuming stands for coming back to the screen; clearing drops the settings
        // intent, so the later read sees only what delayed work starts.
        controller.pause().resume()
        shadowOf(activity).clearNextStartedActivities()
        // No launch is logged within 600 ms when the screen was resumed after opening settings.
        idle(600)
        assertNull(next(activity))

        // After this other button the screen is not resumed, and within 600 ms it starts
        // LaunchLogger.
        click(activity, R.id.f0fd5c97657ea544411)
        shadowOf(activity).clearNextStartedActivities()
        idle(600)
        assertEquals(LaunchLogger::class.java.name, next(activity)?.component?.className)
    }

    @Test
    fun setupClosesWhenConfiguredOrDefaultLauncher() {
        // commit writes synchronously, so the flag is stored before the screen starts and reads
        // it.
        appPrefs.edit().putBoolean("configured", true).commit()
        assertTrue(start(LauncherSetupActivity::class.java).isFinishing)
        // Reset so the following screen instances start unconfigured.
        appPrefs.edit().putBoolean("configured", false).commit()

        val controller = Robolectric.buildActivity(LauncherSetupActivity::class.java).setup()
        assertFalse(controller.get().isFinishing)
        makeDefaultLauncher()
        // The screen stays open until this app becomes the default, then finishes on its next
        // resume, so the check runs on resume and not only at creation.
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
        assertTrue(start(LauncherSetupActivity::class.java).isFinishing)
    }

    @Test
    fun settingsGridRunsRowActionsByIcon() {
        val activity = start(DefaultLauncherSettingsActivity::class.java)
        // Nine rows in a fixed order; tap below finds a row by its icon rather than by a
        // hard-coded position.
        val icons = activity.items.map { it.icon }
        assertEquals(
            listOf(
                R.drawable.de15fe42022c65f, R.drawable.b7c7194c8123714d, R.drawable.b5bd203091634b2,
                R.drawable.a1389acc1f8fc63450, R.drawable.b923b2520f7005f, R.drawable.c64a74e46695e3,
                R.drawable.e87616edb464c1, R.drawable.ce976d156e05a0f, R.drawable.ae1b1fe1bbbb4ba6
            ), icons
        )
        // Row 3's check mark mirrors NotificationHelper.isEnabled for this activity.
        assertEquals(NotificationHelper.isEnabled(activity), activity.items[3].checked)
        val grid = activity.findViewById<GridView>(R.id.gl_switch_panel_grid)
        assertEquals(icons.size, grid.adapter.count)

        fun tap(icon: Int): Intent? {
            // performItemClick delivers the row's position with a null view, as the grid's item
            // listener would receive it; the intent of the row's action is then read from the
            // start queue.
            grid.performItemClick(null, activity.items.indexOfFirst { it.icon == icon }, 0)
            return next(activity)
        }
        assertEquals(Settings.ACTION_WIFI_SETTINGS, tap(R.drawable.de15fe42022c65f)?.action)
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, tap(R.drawable.c64a74e46695e3)?.action)
        assertEquals(HelpCenterActivity::class.java.name, tap(R.drawable.ce976d156e05a0f)?.component?.className)
        assertEquals(FeedbackTargetActivityTwo::class.java.name, tap(R.drawable.ae1b1fe1bbbb4ba6)?.component?.className)
        // an out-of-range position is swallowed and the list still reloads
        grid.performItemClick(null, 99, 0)
        assertEquals(icons, activity.items.map { it.icon })
    }

    @Test
    fun settingsEntriesOpenTheirScreens() {
        val activity = start(DefaultLauncherSettingsActivity::class.java)
        val setDefault = activity.findViewById<View>(R.id.gl_setting_set_default)
        assertEquals(View.VISIBLE, setDefault.visibility)
        // Set true first so the click can be seen to clear it: the set-default click stores
        // pending_first_launch false and pending_refresh true as it opens Home settings for a
        // result.
        appPrefs.edit().putBoolean("pending_first_launch", true).commit()
        setDefault.performClick()
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertFalse(appPrefs.getBoolean("pending_first_launch", true))
        assertTrue(appPrefs.getBoolean("pending_refresh", false))
        // Clearing drops anything that click left in the start queue, so the next reads see only
        // the two settings rows.
        shadowOf(activity).clearNextStartedActivities()

        click(activity, R.id.gl_ll_system_settings)
        assertEquals(Settings.ACTION_SETTINGS, next(activity)?.action)
        click(activity, R.id.gl_ll_app_settings)
        assertEquals(PreferenceActivity::class.java.name, next(activity)?.component?.className)

        makeDefaultLauncher()
        // Called directly because no resume runs here; once this app is the default, the
        // set-default row is hidden.
        activity.updateDefaultLauncherVisibility()
        assertEquals(View.GONE, setDefault.visibility)
    }

    @Test
    fun helpCenterListsRepositoryItemsAndOpensTheirPages() {
        val activity = start(HelpCenterActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.e20b7b17aef1f15e5d8)
        // The repository's item list is the reference: without check_skipped the screen leaves out
        // id 5, so indices in the filtered list give row positions.
        val ids = AppHolder.repository.getItems(activity).map { it.id }
        assertEquals(ids.filter { it != 5 }.size, list.adapter!!.itemCount)

        tapRow(list, ids.indexOf(2))
        val page = next(activity)!!
        assertEquals(FeedbackTargetActivityOne::class.java.name, page.component?.className)
        assertEquals(2, page.getIntExtra("id", 0))
        // Row 8 opens a web page only once remote config holds a privacy address; before the fetch
        // the tap starts nothing.
        tapRow(list, ids.filter { it != 5 }.indexOf(8))
        assertNull(next(activity)) // no privacy URL served yet
        // A temporary JSON file named by the remoteconfig.file property serves as the remote
        // config; the idle lets the fetch deliver on the main looper before the property is
        // cleared.
        val config = java.io.File.createTempFile("remote", ".json")
        config.writeText("{\"privacy_url\": \"https://localhost/privacy\"}")
        System.setProperty("remoteconfig.file", config.path)
        RemoteConfigHelper.fetchConfig()
        idle()
        System.clearProperty("remoteconfig.file")
        tapRow(list, ids.filter { it != 5 }.indexOf(8))
        assertEquals(Intent.ACTION_VIEW, next(activity)?.action)

        click(activity, R.id.bd90ab401115343b08034f1)
        assertEquals(ContactUsActivity::class.java.name, next(activity)?.component?.className)

        // With check_skipped set, a fresh screen lists every repository item, id 5 included.
        appPrefs.edit().putBoolean("check_skipped", true).commit()
        val skipped = start(HelpCenterActivity::class.java)
        assertEquals(ids.size, skipped.findViewById<RecyclerView>(R.id.e20b7b17aef1f15e5d8).adapter!!.itemCount)
    }

    @Test
    fun contactFormValidatesAndStoresCount() {
        val activity = start(ContactUsActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.e20b7b17aef1f15e5d8)
        val message = activity.findViewById<TextView>(R.id.eefdc5b972694244f9723405)
        val box = activity.findViewById<View>(R.id.d5a493f5ba33e8b0bef470f)
        val text = activity.findViewById<EditText>(R.id.f6ed8a42ceeb60a4b)
        // Expected texts come from LocalizedStringProvider rather than literals, so the checks
        // follow whatever the string resources resolve to.
        val invalid = LocalizedStringProvider.INSTANCE.formatString(activity, R.string.c0c170bb0b3a5)

        // Submitting with no reason chosen shows the invalid-input text.
        click(activity, R.id.d84ffb148094f552a1e29)
        assertEquals(invalid, message.text.toString())
        // The first press of this button only hides the box and leaves the screen open; after a
        // successful send the same button finishes the screen.
        click(activity, R.id.dbd66c01bb53cb3abae7)
        assertEquals(View.GONE, box.visibility)
        assertFalse(activity.isFinishing)

        val reasons = AppHolder.getFeedbackItems()
        // Reason type 9 shows the free-text field, which must not be empty: submitting it blank
        // gives the invalid text again.
        tapRow(list, reasons.indexOfFirst { it.type == 9 })
        assertEquals(View.VISIBLE, text.visibility)
        click(activity, R.id.d84ffb148094f552a1e29)
        assertEquals(invalid, message.text.toString())

        text.setText("slow")
        click(activity, R.id.d84ffb148094f552a1e29)
        assertEquals(LocalizedStringProvider.INSTANCE.formatString(activity, R.string.e8083bd2ae226), message.text.toString())
        val key = LocalizedStringProvider.INSTANCE.formatString(activity, R.string.da1fd6bb378697766f43d50d52cb)
        // A send with type 9 and text raises the count stored in "mmkv.default", under a key taken
        // from a string resource, from 0 to 1.
        assertEquals(1, activity.getSharedPreferences("mmkv.default", 0).getInt(key, 0))

        click(activity, R.id.dbd66c01bb53cb3abae7)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contactFormOtherTypesShowThanksWithoutCount() {
        val activity = start(ContactUsActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.e20b7b17aef1f15e5d8)
        val text = activity.findViewById<EditText>(R.id.f6ed8a42ceeb60a4b)
        val reasons = AppHolder.getFeedbackItems()
        // Switching from type 9 to type 1 empties and hides the text field, so the typed text is
        // not kept.
        tapRow(list, reasons.indexOfFirst { it.type == 9 })
        text.setText("kept")
        tapRow(list, reasons.indexOfFirst { it.type == 1 })
        assertEquals("", text.text.toString())
        assertEquals(View.GONE, text.visibility)

        click(activity, R.id.d84ffb148094f552a1e29)
        assertEquals(
            LocalizedStringProvider.INSTANCE.formatString(activity, R.string.ebc4b892cc1d7),
            activity.findViewById<TextView>(R.id.eefdc5b972694244f9723405).text.toString()
        )
        val key = LocalizedStringProvider.INSTANCE.formatString(activity, R.string.da1fd6bb378697766f43d50d52cb)
        // Type 1 shows the thanks text and leaves the stored count at its default 0.
        assertEquals(0, activity.getSharedPreferences("mmkv.default", 0).getInt(key, 0))
    }

    @Test
    fun feedbackPagesShowTheirViewsAndOpenTargets() {
        // Each page is a fresh FeedbackTargetActivityOne started with its id in the "id" extra.
        fun page(id: Int) = start(
            FeedbackTargetActivityOne::class.java,
            Intent(app, FeedbackTargetActivityOne::class.java).putExtra("id", id)
        )
        // Each id maps to the view its page must show; the loop also checks that the title is
        // hidden only on 96.
        val shown = mapOf(
            1 to R.id.e7ad7f2b21d301d, 2 to R.id.cf770d9f6141b85, 3 to R.id.f7c7ad077a1a069,
            4 to R.id.b297c7554785135, 5 to R.id.ee0e5d254a028f7, 6 to R.id.a85a1b4896d77cf,
            7 to R.id.b37a59562451bd9, 95 to R.id.ba119768f7d4834d, 96 to R.id.b2e44bbfe622a49b
        )
        for ((id, view) in shown) {
            val activity = page(id)
            assertEquals("page $id", View.VISIBLE, activity.findViewById<View>(view).visibility)
            // the title comes from the repository (ids 1-9) or, on 95, from the page itself
            val title = activity.findViewById<View>(R.id.fcee10e12fec87b8d).visibility
            assertEquals(if (id == 96) View.GONE else View.VISIBLE, title)
        }
        page(2).let {
            click(it, R.id.cad9c0636283657d573cb163ed9c46)
            assertEquals(Settings.ACTION_HOME_SETTINGS, next(it)?.action)
        }
        page(4).let {
            click(it, R.id.bd90ab401115343b08034f1)
            assertEquals(ContactUsActivity::class.java.name, next(it)?.component?.className)
        }
        page(95).let {
            click(it, R.id.d849aaa1972e83da127fca)
            assertEquals(DefaultLauncherSettingsActivity::class.java.name, next(it)?.component?.className)
        }
        // On page 5 the row at position 3 opens page 96, carried in the same "id" extra.
        page(5).let {
            tapRow(it.findViewById(R.id.a396d4d22fb013d452), 3)
            assertEquals(96, next(it)?.getIntExtra("id", 0))
        }

        // The second feedback screen is started with no extra, and its contact button opens the
        // contact form as on page 4.
        val two = start(FeedbackTargetActivityTwo::class.java)
        click(two, R.id.bd90ab401115343b08034f1)
        assertEquals(ContactUsActivity::class.java.name, next(two)?.component?.className)
    }
}
