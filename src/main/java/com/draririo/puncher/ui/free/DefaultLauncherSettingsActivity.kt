/*
 * Builds a settings screen with a grid of entries whose on/off state is read from system and
 * helper state, plus fixed entries for system settings, app preferences and choosing the home app.
 * The `items` list is shared with the adapter. `loadItems` rebuilds it on data init, resume, every
 * tap and every long tap, then redraws the grid. Taps on the grid are routed by each entry's
 * drawable id. Opening the home-settings screen sets `launcherOpened` and schedules a 500 ms
 * check, and `onResume` clears the flag, so the return is logged only if the activity has not
 * resumed within that window.
 */
package com.draririo.puncher.ui.free

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.lawnchair.ui.preferences.PreferenceActivity
import com.airbnb.lottie.LottieAnimationView
import com.android.launcher3.R
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import java.lang.reflect.Method

/**
 * 设置页面：开关面板网格、系统设置、应用设置和设置默认桌面入口
 */
class DefaultLauncherSettingsActivity : BaseActivity(R.layout.a49a7a25ebacc9e0cc480d9d),
    AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    lateinit var defaultLauncherLayout: RelativeLayout
    lateinit var defaultLauncherAnimation: LottieAnimationView
    lateinit var gridView: GridView
    lateinit var adapter: ItemListAdapter
    /**
     * The same list instance is handed to the adapter in `initViews`, so the adapter shows
     * whatever `loadItems` clears and adds here. Reassigning this field would detach it from the
     * adapter.
     */
    val items: MutableList<ListItem> = ArrayList()

    /**
     * Set true just before the home-settings screen is launched and reset in `onResume`.
     * `logSettingsReturn` reads it 500 ms after the launch.
     */
    var launcherOpened = false

    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.init(this)
        // Registration has to happen here: `registerForActivityResult` throws if it is called
        // after the lifecycle reaches STARTED, and `openDefaultLauncherSettings` needs the
        // launcher ready.
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onLauncherResult(it)
        }
    }

    private fun onLauncherResult(it: ActivityResult) {
        when (it.resultCode) {
            Activity.RESULT_OK -> {
            }
            Activity.RESULT_CANCELED -> {
            }
        }
    }

    // 设置默认桌面
    private fun onSetDefaultClick(it: View) {
        // The fixed entries log negative `icon_index` values (-1, -2, -3), so they never collide
        // with grid positions 0 and up, which `onItemClick` logs.
        EventDispatcher.logEvent("Click_ICON_In_Settings", mapOf("ICON" to "Set_Default", "icon_index" to -3))
        openDefaultLauncherSettings()
    }

    // 系统设置
    private fun onSystemSettingsClick(view: View) {
        EventDispatcher.logEvent("Click_ICON_In_Settings", mapOf("ICON" to "System_Settings", "icon_index" to -1))
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    // 应用设置
    private fun onAppSettingsClick(view: View) {
        EventDispatcher.logEvent("Click_ICON_In_Settings", mapOf("ICON" to "Settings", "icon_index" to -2))
        startActivity(PreferenceActivity.w.a(this, ""))
    }

    private fun openDefaultLauncherSettings() {
        // These three `AppSettings` writes come before the launch. `launcherOpened` is then set so
        // the delayed check can tell whether the activity resumed in between.
        AppSettings.setPendingFirstLaunch(false)
        AppSettings.setCurrentLabel("Settings")
        AppSettings.setPendingRefresh(true)
        launcherOpened = true
        settingsLauncher.launch(Intent(Settings.ACTION_HOME_SETTINGS))
        // If the system screen stays in front, this activity is not resumed, `launcherOpened` is
        // still true after 500 ms, and the return is logged. If `onResume` runs first, the flag is
        // false and nothing is logged.
        ThreadUtils.runOnUiThreadDelayed({
            logSettingsReturn()
        }, 500)
    }

    private fun logSettingsReturn() {
        if (launcherOpened) {
            LaunchLogger.tracker.log(
                context = this,
                trigger = "Settings",
                state = "Settings"
            )
        }
    }

    /**
     * `loadItems` calls `adapter.notifyDataSetChanged`, and `updateDefaultLauncherVisibility` uses
     * the layout and animation views, so both need `initViews` to have run first.
     */
    override fun initData() {
        super.initData()
        loadItems()
        updateDefaultLauncherVisibility()
    }

    override fun initListeners() {
        super.initListeners()
        gridView.onItemClickListener = this
        gridView.onItemLongClickListener = this
        GridDragHelper.attach(gridView, this)
        defaultLauncherLayout.setOnClickListener { onSetDefaultClick(it) }
        findViewById<View>(R.id.gl_ll_system_settings).setOnClickListener { onSystemSettingsClick(it) }
        findViewById<View>(R.id.gl_ll_app_settings).setOnClickListener { onAppSettingsClick(it) }
    }

    override fun initViews() {
        super.initViews()
        gridView = findViewById(R.id.gl_switch_panel_grid)
        defaultLauncherLayout = findViewById(R.id.gl_setting_set_default)
        defaultLauncherAnimation = findViewById(R.id.gl_lottie_set_default)
        // The adapter gets the live `items` list, not a copy, which is why `loadItems` only needs
        // to notify it.
        adapter = ItemListAdapter(this, items)
        gridView.adapter = adapter
    }

    /**
     * Hides the set-default entry when this app is the home app. Otherwise it shows the entry and
     * starts the animation only when it is not already playing, so repeated calls from `onResume`
     * do not restart it.
     */
    fun updateDefaultLauncherVisibility() {
        if (LauncherUtils.isDefaultLauncher(this)) {
            defaultLauncherLayout.isVisible = false
            defaultLauncherAnimation.clearAnimation()
        } else {
            defaultLauncherLayout.isVisible = true
            if (defaultLauncherAnimation.isAnimating.not()) {
                defaultLauncherAnimation.playAnimation()
            }
        }
    }

    /**
     * Returns true only when the active network reports cellular transport. It returns false when
     * there is no active network (null capabilities) or when any exception is thrown.
     */
    fun isMobileNetworkActive(context: Context): Boolean {
        try {
            val connectivityManager = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            return capabilities != null && capabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            )
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * On Q and later, returns true at the first network that has both cellular transport and
     * internet capability, and false if none does. For example, a device on Wi-Fi only gets false.
     * Below Q, it reads the hidden switch by reflection. Any exception falls back to
     * `isMobileNetworkActive`.
     */
    fun isMobileDataEnabled(context: Context): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val connectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val networks = connectivityManager.allNetworks
                for (network in networks) {
                    val capabilities =
                        connectivityManager.getNetworkCapabilities(network)
                    if (capabilities != null && capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) && capabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET
                        )
                    ) {
                        return true
                    }
                }
            } else {
                // 低版本通过反射读取移动数据开关
                val connectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                // `getDeclaredMethod` looks only at the runtime class of the manager. If the
                // method is absent, the resulting exception leads to the fallback in the catch
                // block.
                val getMobileDataMethod: Method =
                    connectivityManager.javaClass.getDeclaredMethod("getMobileDataEnabled")
                getMobileDataMethod.setAccessible(true)
                return getMobileDataMethod.invoke(
                    connectivityManager
                ) as Boolean
            }
            // Reached only on Q and later, when no network matched.
            return false
        } catch (e: Exception) {
            return isMobileNetworkActive(context)
        }
    }

    /**
     * P and later open the data usage screen; older versions open the wireless settings screen.
     */
    fun openDataUsageSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            startActivity(Intent(Settings.ACTION_DATA_USAGE_SETTINGS))
        } else {
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }

    fun openWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Entries wrapped in `try` are left out when their state lookup throws, so positions shift.
     * For example, if the Wi-Fi lookup throws, the theme entry moves to position 0. This is why
     * `onItemClick` dispatches by icon id and not by position.
     */
    fun loadItems() {
        items.clear()
        try {
            items.add(
                ListItem(
                    TextLocalizer.localize(getString(R.string.de15fe42022c65f)),
                    R.drawable.de15fe42022c65f,
                    NetworkUtils.getWifiEnabled()
                )
            )
        } catch (_: Exception) {
        }
        // This entry and the next are not wrapped in `try`, so an exception from
        // `ThemeHelper.isEnabled` or `isMobileDataEnabled` leaves `loadItems` before the later
        // entries are added.
        items.add(
            ListItem(
                TextLocalizer.localize(getString(R.string.baf2e2ec778da1a5a85bc4)),
                R.drawable.b7c7194c8123714d,
                ThemeHelper.isEnabled()
            )
        )
        items.add(
            ListItem(
                TextLocalizer.localize(getString(R.string.a10129eed32b00a1c116b4)),
                R.drawable.b5bd203091634b2,
                isMobileDataEnabled(this)
            )
        )
        items.add(
            ListItem(
                TextLocalizer.localize(getString(R.string.a1389acc1f8fc63450)),
                R.drawable.a1389acc1f8fc63450,
                NotificationHelper.isEnabled(this)
            )
        )
        try {
            items.add(
                ListItem(
                    TextLocalizer.localize(getString(R.string.eebd746450ae0f18c0eed)),
                    R.drawable.b923b2520f7005f,
                    UsageHelper.isEnabled()
                )
            )
        } catch (_: Exception) {
        }
        try {
            items.add(
                ListItem(
                    TextLocalizer.localize(getString(R.string.c64a74e46695e3)),
                    R.drawable.c64a74e46695e3,
                    BatterySaverHelper.isActive(this)
                )
            )
        } catch (_: Exception) {
        }
        try {
            items.add(
                ListItem(
                    TextLocalizer.localize(getString(R.string.e87616edb464c1)),
                    R.drawable.e87616edb464c1,
                    WriteSettingsHelper.INSTANCE.isEnabled(this)
                )
            )
        } catch (_: Exception) {
        }
        // The help and feedback entries are built without a state argument and appear only when
        // `AppSettings` allows them with `inMoreMenu = false`.
        if (AppSettings.isHelpEntryShown(inMoreMenu = false)) {
            items.add(
                ListItem(
                    TextLocalizer.localize(getString(R.string.ce976d156e05a0f)),
                    R.drawable.ce976d156e05a0f
                )
            )
        }
        if (AppSettings.isFeedbackEntryShown(inMoreMenu = false)) {
            items.add(
                ListItem(
                    TextLocalizer.localize(getString(R.string.ae1b1fe1bbbb4ba6)),
                    R.drawable.ae1b1fe1bbbb4ba6
                )
            )
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Logs the entry's label and position, then picks the action by drawable id. An id with no
     * branch does nothing, and any exception from an action is dropped. The list is rebuilt
     * afterwards either way, so the states shown are read again.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            val item = items[position]
            EventDispatcher.logEvent("Click_ICON_In_Settings", mapOf("ICON" to item.label, "icon_index" to position))
            when (item.icon) {
                R.drawable.b7c7194c8123714d -> ThemeHelper.setEnabled(this, true)
                R.drawable.de15fe42022c65f -> openWifiSettings()
                R.drawable.b5bd203091634b2 -> openDataUsageSettings()
                R.drawable.a1389acc1f8fc63450 -> NotificationHelper.open(this)
                R.drawable.e87616edb464c1 -> WriteSettingsHelper.INSTANCE.toggle(this)
                R.drawable.b923b2520f7005f -> UsageHelper.open(this)
                R.drawable.c64a74e46695e3 -> BatterySaverHelper.open(this)
                R.drawable.ce976d156e05a0f -> HelpCenterActivity.launch(this)
                R.drawable.ae1b1fe1bbbb4ba6 -> FeedbackTargetActivityTwo.launch(this)
            }
        } catch (_: Exception) {
        }
        loadItems()
    }

    /**
     * Returning false leaves the long click unconsumed. The only effect here is a refresh of the
     * entry states.
     */
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        loadItems()
        return false
    }

    /**
     * Clearing `launcherOpened` here stops a pending 500 ms check from logging. Visibility and
     * states are then read again, so changes made in other screens show on return.
     */
    override fun onResume() {
        super.onResume()
        launcherOpened = false
        updateDefaultLauncherVisibility()
        loadItems()
    }

    override fun onStart() {
        super.onStart()
        EventDispatcher.logEvent(
            "Settings_Page_Show"
        )
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DefaultLauncherSettingsActivity::class.java))
        }
    }
}
