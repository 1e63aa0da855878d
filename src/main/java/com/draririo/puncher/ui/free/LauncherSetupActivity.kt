/*
 * Runs the first-run screen that asks the user to set this app as the home app. `onCreate` closes
 * at once, after calling `AppSettings.showUpdatePrompt`, when setup is configured, `SettingsStore`
 * says to skip, or the app is already default. Otherwise it logs the page, registers the result
 * launcher and calls `StartupHelper.start`. The start button and the dialog's request button both
 * go through `openSettings`, which launches home settings and schedules a 500 ms log guarded by
 * `settingsOpened`. A cancelled result shows the dialog, and `onResume` repeats the configured and
 * default checks.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.android.launcher3.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils

class LauncherSetupActivity : BaseActivity(R.layout.cef18eb03577b8b1e4) {
    lateinit var startButton: View
    lateinit var newDialogView: View
    lateinit var dialogRequestButton: View
    lateinit var dialogIgnoreButton: View
    lateinit var termsTextView: AppCompatTextView

    /**
     * Set in `openSettings` and cleared in `onResume`; `logFirstLaunch` logs only while it is
     * still true.
     */
    var settingsOpened = false

    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppSettings.isConfigured()) {
            AppSettings.showUpdatePrompt(this)
            finish()
            return
        }

        if (SettingsStore.shouldSkipSetup()) {
            AppSettings.showUpdatePrompt(this)
            finish()
            return
        }

        if (LauncherUtils.isDefaultLauncher(this)) {
            AppSettings.showUpdatePrompt(this)
            finish()
            return
        }

        EventTracker.logSetupPageShow(EventDispatcher)

        // Registered only after the three early-exit checks pass.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPermissionResult(it)
        }
        StartupHelper.start(this)
    }

    override fun initListeners() {
        super.initListeners()

        termsTextView.movementMethod = LinkMovementMethod.getInstance()
        startButton.setOnClickListener { onStartClick(it) }
        newDialogView.setOnClickListener { hideNewDialog(it) }
        dialogRequestButton.setOnClickListener { onRequestClick(it) }
        dialogIgnoreButton.setOnClickListener { onIgnoreClick(it) }

        // Only the start button and the dialog's request button pulse.
        scaleView(startButton)
        scaleView(dialogRequestButton)
    }

    override fun initViews() {
        super.initViews()

        startButton = findViewById(R.id.d19859c7ba7ec856409)
        newDialogView = findViewById(R.id.e8b44fb3439ea4ad4a0)
        dialogRequestButton = findViewById(R.id.f0fd5c97657ea544411)
        dialogIgnoreButton = findViewById(R.id.c7e084c05d222929aad68d1f0)
        termsTextView = findViewById(R.id.eca56180c99699f36)
    }

    private fun onStartClick(view: View) {
        EventTracker.logStartClick(EventDispatcher)
        AdjustAnalytics.initAdjust()
        openSettings()
    }

    /**
     * `scaleView` and `resetScale` start each other from their end actions, so one call keeps the
     * view pulsing between 1.0 and `scale`, 1.3 by default.
     */
    fun scaleView(view: View, scale: Float = 1.3f) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(500L).withEndAction {
            resetScale(view, scale)
        }.start()
    }

    private fun resetScale(view: View, scale: Float) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(500L).withEndAction {
            // The pulse repeats only while ActivityUtils.isActivityAlive(this) returns true. Each
            // cycle is 500 ms scaling up plus 500 ms scaling back.
            if (ActivityUtils.isActivityAlive(this)) scaleView(view, scale)
        }.start()
    }

    /**
     * A tap on the overlay hides it without logging anything.
     */
    private fun hideNewDialog(view: View) {
        newDialogView.isVisible = false
    }

    private fun onRequestClick(view: View) {
        EventTracker.logDialogRequestClick(EventDispatcher)
        openSettings()
    }

    /**
     * `openSettings` sets the pending-first-launch flag to true, while this path sets it to false.
     */
    private fun onIgnoreClick(view: View) {
        EventTracker.logDialogIgnoreClick(EventDispatcher)
        AppSettings.setPendingFirstLaunch(false)
        AppSettings.showUpdatePrompt(this)
    }

    private fun onPermissionResult(it: ActivityResult) {
        LogUtils.dTag("c08120a570627177", "请求权限返回的结果 ${it.resultCode} ${it.data}")

        when (it.resultCode) {
            Activity.RESULT_OK -> {
            }
            Activity.RESULT_CANCELED -> {
                // 从权限设置中返回
                showNewDialogAndCheckIgnore()
            }
        }
    }

    /**
     * Clearing `settingsOpened` stops a pending `logFirstLaunch`. Any open `LaunchLogger` activity
     * is finished. Of the checks in `onCreate`, only the configured and default-launcher ones are
     * repeated here.
     */
    override fun onResume() {
        super.onResume()
        settingsOpened = false
        ActivityUtils.finishActivity(LaunchLogger::class.java)

        if (AppSettings.isConfigured()) {
            AppSettings.showUpdatePrompt(this)
            finish()
            return
        }

        if (LauncherUtils.isDefaultLauncher(this)) {
            AppSettings.showUpdatePrompt(this)
            finish()
            return
        }
    }

    /**
     * The show event is logged only when the dialog goes from GONE to visible, so repeated cancels
     * while it is showing log once. The ignore button appears only when
     * `RemoteConfigHelper.isOptionEnabled` is true.
     */
    fun showNewDialogAndCheckIgnore() {
        if (newDialogView.visibility == View.GONE) {
            EventTracker.logDialogShow(EventDispatcher)
        }
        newDialogView.isVisible = true
        dialogIgnoreButton.isVisible = RemoteConfigHelper.isOptionEnabled()
    }

    /**
     * The flag is written before the launch. The 500 ms check works as in the settings screen: if
     * `onResume` runs first, nothing is logged.
     */
    private fun openSettings() {
        AppSettings.setPendingFirstLaunch(true)
        settingsOpened = true
        settingsLauncher.launch(Intent(Settings.ACTION_HOME_SETTINGS))
        ThreadUtils.runOnUiThreadDelayed({
            logFirstLaunch()
        }, 500)
    }

    /**
     * The state is "Cold_Open" when `SessionClock.isColdStart` is true, otherwise "Hot_Open".
     */
    private fun logFirstLaunch() {
        if (settingsOpened) {
            LaunchLogger.tracker.log(
                context = this,
                trigger = "First_Launch",
                state = if (SessionClock.isColdStart()) "Cold_Open" else "Hot_Open"
            )
        }
    }
}
