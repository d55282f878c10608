/*
 * Builds the settings page: each row sends its click to one onClick, which opens a screen, a
 * dialog or a web page, or flips one of two switches. The lock-screen and floating-window switches
 * run through onLockScreenChanged and onOverlapChanged. These check the overlay permission and the
 * premium status, and may set the switch back to off. The overlay permission request uses code
 * 807, which onActivityResult handles. Theme color choices are saved to preferences, copied into
 * AppConstants.defaultColor and posted on the EventBus as event 40. A preference listener turns
 * the floating-window switch off when its stored start time is missing.
 */
package com.briverex.ticker.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.activity.CommonFragmentActivity
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.databinding.FragmentSettings2Binding
import com.briverex.ticker.service.LoginLauncher
import com.briverex.ticker.ui.account.ProfileActivity
import com.briverex.ticker.ui.account.login.LoginActivity
import com.briverex.ticker.ui.dialog.ColorPickerDialog
import com.briverex.ticker.ui.dialog.ICalendarDialog
import com.briverex.ticker.ui.lockscreen.LockScreenService
import com.briverex.ticker.ui.MainUi
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.util.ext.requestPermissionIfNeeded
import com.briverex.ticker.util.ext.isDarkMode
import com.briverex.ticker.util.ext.hide
import com.briverex.ticker.util.ext.show
import com.briverex.ticker.util.startAnimatedVector
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.service.core.impl.CoreService
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.get

/**
 * Acts as its own click listener for every row and as its own preference listener, so both
 * registrations point back at this instance.
 */
class SettingsPageFragment : BaseFragment(), View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    private lateinit var binding: FragmentSettings2Binding
    /**
     * Backed by a stored boolean that defaults to false. It seeds the lock-screen switch, and only
     * onLockScreenChanged writes it.
     */
    private var mLockScreen by PreferenceDelegate("4oBjx2A9", false)
    /**
     * Resolved from Koin on first use. Its premium LiveData updates the premium card after the
     * first label set in onViewCreated.
     */
    val mPremiumModel: PremiumModel by lazy {
        get<PremiumModel>()
    }
    /**
     * Created once and reused across openings. showColorPicker resets its listeners and colors
     * before each show, so settings from an earlier opening do not carry over.
     */
    private val mColorPicker by lazy {
        ColorPickerDialog(mActivity)
    }

    /**
     * Defaults to true. The tip dialog's negative button sets it to false, after which enabling
     * the lock screen no longer shows the tip.
     */
    private var showLockScreenTip by PreferenceDelegate("zee9Iefoh6iw", true)

    /**
     * Built once. The neutral button gets no listener here; onLockScreenChanged sets one on the
     * button after show(). Setting it on the button itself replaces the dialog's own handler, so
     * that button opens app settings without closing the dialog.
     */
    private val lockScreenTip: AlertDialog by lazy {
        AlertDialog.Builder(mActivity)
                .setMessage(R.string.tip_lock_screen_service)
                .setNegativeButton(R.string.dont_show_again) { _, _ ->
                    showLockScreenTip = false
                }
                .setNeutralButton(R.string.show_app_settings, null)
                .setPositiveButton(R.string.confirm) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
    }

    /**
     * Uses requireContext(), so its first access must come after the fragment is attached. onClick
     * only opens it for signed-in users.
     */
    private val iCalendarDialog by lazy {
        ICalendarDialog(requireContext())
    }

    companion object {
        @JvmStatic
        val KEY = "SETTINGS_FRAGMENT"

        fun newInstance(): SettingsPageFragment {
            val args = Bundle()
            val fragment = SettingsPageFragment()
            fragment.arguments = args
            return fragment
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates without a parent container. Because binding is lateinit, any access before this
     * call throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettings2Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            llAccount.setOnClickListener(this@SettingsPageFragment)
            cardPremium.setOnClickListener(this@SettingsPageFragment)
            llAbout.setOnClickListener(this@SettingsPageFragment)
            llHelpFeedback.setOnClickListener(this@SettingsPageFragment)
            llIcs.setOnClickListener(this@SettingsPageFragment)
            llLockScreen.setOnClickListener(this@SettingsPageFragment)
            llNumeralsTypeface.setOnClickListener(this@SettingsPageFragment)
            llPreferences.setOnClickListener(this@SettingsPageFragment)
            llRateApp.setOnClickListener(this@SettingsPageFragment)
            llShareApp.setOnClickListener(this@SettingsPageFragment)
            llThemeColor.setOnClickListener(this@SettingsPageFragment)
            llWidgets.setOnClickListener(this@SettingsPageFragment)
            linearOverlap.setOnClickListener(this@SettingsPageFragment)

            // The theme-color row and its divider are only made visible in dark mode. Otherwise
            // they keep the visibility the layout gives them.
            if (requireContext().isDarkMode()) {
                llThemeColor.show()
                shapeLine.show()
            }

            // The saved state is applied before the listener is attached, so restoring it does not
            // run onLockScreenChanged or start any service.
            swLockScreen.isChecked = mLockScreen
            swLockScreen.setOnCheckedChangeListener { button, checked ->
                onLockScreenChanged(button, checked)
            }

            // The same order applies here, so creating the view neither starts nor stops MainUi.
            swOverlap.isChecked = MainUi.isEnabled()
            swOverlap.setOnCheckedChangeListener { button, checked ->
                onOverlapChanged(button, checked)
            }

            // Gives the premium card a label right away. The observer below replaces it whenever
            // the premium LiveData emits.
            if (CoreService.getAccount().isPremium()) {
                tvPremium.text = getString(R.string.unlocked)
            } else {
                tvPremium.text = getString(R.string.unlock_now)
            }

        }
        mPremiumModel.premium.observe(viewLifecycleOwner) {
            onPremiumChanged(it)
        }
        // Sends preference changes to onSharedPreferenceChanged; onDestroy removes the listener
        // again.
        mPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Re-read on each resume, so the account label and feedback row reflect changes made while
     * another screen was in front. A null current user shows the login label.
     */
    override fun onResume() {
        super.onResume()
        binding.tvAccount.text = CoreService.currentUser()?.nick ?: getString(R.string.login)
        if (PendingIntentHelper.isFeedbackEnabled(requireContext())) {
            binding.llHelpFeedback.show()
            binding.dividerFeedback.show()
        } else {
            binding.llHelpFeedback.hide()
            binding.dividerFeedback.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 807 is the overlay-permission request code used by both switches; the floating
            // window's comes back here. A cancelled result skips starting MainUi.
            807 -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    return
                }
                // The switch went off while the permission was asked: on again, it starts the window.
                binding.swOverlap.isChecked = true
                MainUi.getInstance().start()
            }
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            // The way into the account: the profile when signed in, else the sign-in.
            R.id.ll_account -> {
                if (CoreService.isLoggedIn()) startActivity(ProfileActivity::class.java) else LoginLauncher().navigateToLogin(mActivity)
            }
            R.id.card_premium -> {
                startActivity(PremiumActivity::class.java)
            }
            R.id.linear_overlap -> {
                // Tapping the row toggles the switch, which runs onOverlapChanged exactly as a
                // direct tap on the switch would.
                binding.swOverlap.isChecked = !binding.swOverlap.isChecked
            }
            R.id.ll_about -> {
                CommonFragmentActivity.act(mActivity, 2)
            }
            R.id.ll_help_feedback -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_help))))
            }

            R.id.ll_ics -> {
                // Without a session the calendar dialog is not shown. The user gets a toast and
                // the sign-in screen instead.
                if (CoreService.isLoggedIn()) {
                    iCalendarDialog.show()
                } else {
                    showToast(R.string.login_in_first)
                    startActivity(LoginActivity::class.java)
                }
            }
            R.id.ll_lock_screen -> {
                // The same toggle pattern, running onLockScreenChanged.
                binding.swLockScreen.isChecked = !binding.swLockScreen.isChecked
            }
            R.id.ll_numerals_typeface -> {
                CommonFragmentActivity.act(mActivity, 4)
            }
            R.id.ll_preferences -> {
                CommonFragmentActivity.act(mActivity, 3)
            }
            R.id.ll_rate_app -> {
                PendingIntentHelper.rateApp(mActivity)
                WidgetUtils.logEvent(requireContext(), "RATE_APP")

            }
            R.id.ll_share_app -> {
                mActivity.requestPermissionIfNeeded(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PendingIntentHelper.shareApp(requireActivity())

            }
            R.id.ll_theme_color -> {
                showColorPicker()
            }
            R.id.ll_widgets -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example/widgets")))
            }

        }
    }

    override fun onSharedPreferenceChanged(
            preferences: SharedPreferences?, key: String?) {
        // Only one key is handled; every other key falls through the when.
        when(key) {
            "aeph7iGhi2ko" -> {
                // A missing key reads as -1, which counts as failure. For example, a stored 0
                // leaves the switch alone, while a missing value turns it off. If the switch was
                // on, that also runs onOverlapChanged with false, which stops MainUi.
                val startTime = mPreferences.getLong("aeph7iGhi2ko", -1)
                val success = startTime!=-1L
                LogUtils.i("KEY_OVERLAP_EVENT:$startTime")
                if (!success) {
                    binding.swOverlap.isChecked = false
                }
            }
        }

    }

    private fun showColorPicker() {
        // The listener is cleared first, so any callback from the two setters below cannot reach
        // onColorSelected with the preset color.
        mColorPicker.setOnColorSelectedListener(null)
        // Both the initial and selected colors come from the current AppConstants.defaultColor, so
        // the picker opens on the color in use.
        mColorPicker.setInitialColor(AppConstants.defaultColor)
        mColorPicker.setSelectedColor(AppConstants.defaultColor)
        mColorPicker.setOnColorSelectedListener { _, color -> onColorSelected(color) }
        mColorPicker.setNegativeButton(android.R.string.cancel) { dialog, which -> onColorPickerCancel() }
        mColorPicker.setNeutralButton(R.string.restore_default) { dialog, which -> onColorPickerRestoreDefault() }
        mColorPicker.setPositiveButton(android.R.string.ok) { dialog, which -> onColorPickerOk() }
                .setNegativeButton(android.R.string.cancel) { dialog, which -> onColorPickerCancel() }
        mColorPicker.show()
        MobclickAgent.onEvent(mActivity, "CHANGE_THEME_COLOR")
    }

    private fun onColorPickerConfirm() {

        var colorTemp = mColorPicker.color
        mPreferences.edit().putInt("Eij3neis6ma9", colorTemp).apply()
        AppConstants.defaultColor = colorTemp
        EventBus.getDefault().post(BusEvent(40, colorTemp))

        mColorPicker.dismiss()
    }

    /**
     * Each pick is applied as soon as it is made, before any button is pressed. It writes the
     * preference, updates AppConstants.defaultColor and posts event 40 with the color.
     */
    private fun onColorSelected(color: Int) {
        mPreferences.edit().putInt("Eij3neis6ma9", color).apply()
        AppConstants.defaultColor = color
        EventBus.getDefault().post(BusEvent(40, color))
    }

    /**
     * Re-applies the picker's current color in memory and on the bus, but writes nothing to
     * preferences.
     */
    private fun onColorPickerCancel() {
        AppConstants.defaultColor = mColorPicker.color
        EventBus.getDefault().post(BusEvent(40, mColorPicker.color))
    }

    /**
     * Resets to the black_space_shuttle color resource, saving and posting it the same way as a
     * pick, then closes the picker.
     */
    private fun onColorPickerRestoreDefault() {
        val colorTemp: Int = ContextCompat.getColor(requireContext(), R.color.black_space_shuttle)
        mPreferences.edit().putInt("Eij3neis6ma9", colorTemp).apply()
        AppConstants.defaultColor = colorTemp
        EventBus.getDefault().post(BusEvent(40, colorTemp))

        mColorPicker.dismiss()

    }

    /**
     * Only closes the dialog, because onColorSelected has already saved and posted each pick.
     */
    private fun onColorPickerOk() {
        mColorPicker.dismiss()
    }

    /**
     * Called by the premium LiveData observer. Unlike the first label in onViewCreated, it decides
     * from the response's expiry, not from the account's premium flag.
     */
    private fun onPremiumChanged(response: Premium?) {
        LogUtils.i("Premium Info updated")
        // A null response or an expireAt already past both show the unlock prompt.
        if (response != null && !response.expireAt.isBeforeNow) {
            binding.tvPremium.text = getString(R.string.unlocked)
        } else {
            binding.tvPremium.text = getString(R.string.unlock_now)
        }
    }

    /**
     * Every toggle animates the icon first. From API 23 (M), turning the switch on needs the
     * overlay permission. If it is missing, the overlay settings open with code 807 and the switch
     * is set back to off. That re-enters this method with false, which stores false and logs the
     * disable event. With the permission, a premium account stores true and starts the service. A
     * non-premium account is sent to the premium screen and the switch is reverted.
     */
    private fun onLockScreenChanged(button: CompoundButton, checked: Boolean) {
        binding.imgLockScreen.startAnimatedVector()
        // False is written before LockScreenService.start is called, so anything reading the flag
        // during that call already sees false.
        if (!checked) {
            mLockScreen = false
            LockScreenService.start(requireContext())
            MobclickAgent.onEvent(activity, "DISABLE_LOCK_SCREEN")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(activity).not()) {
                requireActivity().startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireActivity().packageName)), 807)
                Toast.makeText(requireContext(), "请授予显示权限", Toast.LENGTH_SHORT).show()
                button.isChecked = false
            } else {
                if (CoreService.getAccount().isPremium()) {
                    mLockScreen = true
                    MobclickAgent.onEvent(activity, "ENABLE_LOCK_SCREEN")
                    LockScreenService.start(requireContext())
                    if (showLockScreenTip) {
                        lockScreenTip.show()
                        lockScreenTip.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener { view -> onShowAppSettingsClick(view) }
                    }
                } else {
                    PremiumActivity.start(requireContext(), PremiumActivity.getLockScreenFeature())
                    button.isChecked = false
                    mLockScreen = false
                }
            }
        }
    }

    private fun onShowAppSettingsClick(view: View) {
        PermissionUtils.launchAppDetailsSettings()
    }

    /**
     * The premium check comes first, so a non-premium account never reaches the permission
     * request. Setting the switch to false inside this listener re-enters it with false, which
     * calls MainUi stop.
     */
    private fun onOverlapChanged(button: CompoundButton, checked: Boolean) {

        binding.imgOverlap.startAnimatedVector()


        if (checked && CoreService.getAccount().isPremium().not()) {
            binding.swOverlap.isChecked = false
            PremiumActivity.start(requireContext(), PremiumActivity.getOverlapFeature())
            return
        }
        if (checked) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(activity).not()) {
                startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireActivity().packageName)), 807)
                Toast.makeText(requireContext(), "请授予显示权限", Toast.LENGTH_SHORT).show()
                binding.swOverlap.isChecked = false
            } else {
                MobclickAgent.onEvent(requireActivity(), "ENABLE_OVERLAP_WINDOW")
                // A local property delegated to a preference, so assigning 1 writes the value to
                // storage rather than to a field.
                var status by PreferenceDelegate("riteiqu1yooM", 0)
                status = 1
                MainUi.getInstance().start()
                MainUi.getInstance().refresh()
            }
        } else {
            // Every switch-off goes through here, including the revert from the preference
            // listener and the premium and permission checks above.
            MainUi.getInstance().stop()
        }
    }
}
