/*
 * Builds the settings screen from R.xml.preferences and handles what the user changes or taps
 * there. onActivityCreated looks up the preferences, sets their summaries and registers the
 * fragment as their change and click listener. Value changes go through onPreferenceChange, which
 * starts or cancels work, writes extra flags to the default shared preferences, and restarts the
 * app for language or UI-mode changes. Taps go through onPreferenceClick and
 * onPreferenceTreeClick, which run permission-gated flows. Calendar import runs
 * requestCalendarPermission, then a calendar picker, then chooseEvents, then importEvents, and the
 * last two share the selectEventDialog field.
 */
package com.briverex.ticker.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.activity.BirthdayImportActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.SimpleCalendar
import com.briverex.ticker.bean.SimpleCalendarEvent
import com.briverex.ticker.db.repository.CalendarEventRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.service.worker.NotificationWorker
import com.briverex.ticker.service.worker.TodayInHistoryWorker
import com.briverex.ticker.ui.dialog.PremiumMessageDialog
import com.briverex.ticker.util.BatteryOptimizationHelper
import com.briverex.ticker.util.CalendarHelper
import com.briverex.ticker.util.LocaleManager
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.PermissionHelper
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.util.WorkScheduler
import com.briverex.ticker.util.ext.setDefaultNightMode
import org.greenrobot.eventbus.EventBus

class SettingsFragment : PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener,
    Preference.OnPreferenceClickListener {
    /**
     * These lateinit fields are assigned only in onActivityCreated. onPreferenceChange compares
     * against them, so a listener callback that ran before that assignment would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var calendarPreference: Preference
    private lateinit var lockScreenMomentsPreference: Preference
    private lateinit var importBirthdayPreference: Preference
    private lateinit var openAppDetailsPreference: Preference
    private lateinit var ignoreBatteryOptimizePreference: Preference
    private lateinit var timeProgressPreference: SwitchPreference
    private lateinit var uiModePreference: ListPreference
    private lateinit var languagePreference: ListPreference
    private lateinit var roundDaysPreference: SwitchPreference
    private lateinit var dailyRemindPreference: SwitchPreference
    private lateinit var foldNotificationPreference: SwitchPreference
    /**
     * Assigned only in chooseEvents and read in importEvents as the parent of the premium dialog.
     * importEvents is reached only from that dialog's OK button, so the field is set by then.
     */
    private lateinit var selectEventDialog: androidx.appcompat.app.AlertDialog
    /**
     * Resolved on first use. It is the same default store the preference screen writes to, so the
     * extra keys used below sit beside the preference-backed values.
     */
    private val mPreference by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewCompat.setNestedScrollingEnabled(requireView().findViewById<RecyclerView>(R.id.recycler_view), false)
        // Each lookup uses !!, so a key missing from R.xml.preferences throws here rather than
        // later in a listener.
        calendarPreference = findPreference(getString(R.string.key_calendar))!!
        timeProgressPreference = findPreference(getString(R.string.key_time_progress))!!
        languagePreference = findPreference(getString(R.string.key_pref_languages))!!
        uiModePreference = findPreference(getString(R.string.key_pref_ui_mode))!!
        roundDaysPreference = findPreference(getString(R.string.key_round_days))!!
        lockScreenMomentsPreference = findPreference(getString(R.string.key_lock_screen_moments))!!
        importBirthdayPreference = findPreference(getString(R.string.key_import_birthday))!!
        openAppDetailsPreference = findPreference(getString(R.string.key_open_app_details_settings))!!
        ignoreBatteryOptimizePreference = findPreference(getString(R.string.key_ignore_battery_optimize))!!
        foldNotificationPreference = findPreference(getString(R.string.key_fold_notification))!!
        dailyRemindPreference = findPreference(getString(R.string.key_daily_remind))!!
        // findIndexOfValue returns -1 for a value not among entryValues, which would make this
        // indexing throw. The stored value must therefore be one of the listed entry values.
        languagePreference.summary = languagePreference.entries[languagePreference.findIndexOfValue(languagePreference.value)]
        uiModePreference.summary = uiModePreference.entries[uiModePreference.findIndexOfValue(uiModePreference.value)]
        languagePreference.onPreferenceChangeListener = this
        roundDaysPreference.onPreferenceChangeListener = this
        uiModePreference.onPreferenceChangeListener = this
        foldNotificationPreference.onPreferenceChangeListener = this
        dailyRemindPreference.onPreferenceChangeListener = this
        ignoreBatteryOptimizePreference.onPreferenceClickListener = this
        calendarPreference.onPreferenceClickListener = this
        importBirthdayPreference.onPreferenceClickListener = this
        openAppDetailsPreference.onPreferenceClickListener = this
        timeProgressPreference.onPreferenceChangeListener = this
        // The battery-optimization exemption exists only from API 23 (M), so the entry is hidden
        // on older devices.
        ignoreBatteryOptimizePreference.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        // The switch state is read from the separate "Nah0ooco" key, which onPreferenceChange
        // keeps in step when the switch is toggled.
        timeProgressPreference.isChecked = mPreference.getBoolean("Nah0ooco", false)
        // Posts a BusEvent with code 602 each time this runs.
        EventBus.getDefault().post(BusEvent(602))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("requestCode-%d-resultCode-%d", requestCode, resultCode)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
    }

    /**
     * Always returns true, so the framework stores newValue for every preference. Two independent
     * chains run in turn. The first is an identity chain for side effects. The second is a
     * type-based chain for summaries and analytics. A preference can hit both: the fold switch is
     * a SwitchPreference, but the second chain acts only on the round-days key.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        val value = newValue.toString()
        if (preference == foldNotificationPreference) {
            // The worker always receives true under foldNotificationKey. The actual on/off state
            // is passed separately through WidgetUtils.setFoldNotification.
            val inputData = workDataOf(NotificationWorker.foldNotificationKey to true)
            val dailyNoteWorkRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                .setInputData(inputData)
                .build()
            WorkManager.getInstance(requireContext()).enqueue(dailyNoteWorkRequest)
            WidgetUtils.setFoldNotification(requireContext(), newValue as Boolean)
        } else if (preference == timeProgressPreference) {
            mPreference.edit { putBoolean("Nah0ooco", newValue as Boolean) }
        } else if (preference == dailyRemindPreference) {
            if (newValue as Boolean) {
                TodayInHistoryWorker.enqueue()
            } else {
                // Cancels both the unique work of this name and any work tagged with it, so a
                // request queued either way is stopped.
                WorkScheduler.cancelWorkByName("TodayInHistoryWorker")
                WorkManager.getInstance(Utils.getApp()).cancelAllWorkByTag("TodayInHistoryWorker")
            }
        }
        if (preference is ListPreference) {
            LogUtils.d("OnPreferenceChangeListener:" + preference.key + "-" + preference.entry + "-" + newValue)
            if (preference.key == getString(R.string.key_pref_languages)) {
                // The language is applied and then the app is restarted, so every screen is
                // rebuilt with the new locale.
                LocaleManager.wrapWithLanguage(requireContext(), value)
                PendingIntentHelper.restartApp(requireContext())
                MobclickAgent.onEvent(getContext(), "CHANGE_LANGUAGE")
            } else if (preference.key == getString(R.string.key_pref_ui_mode)) {
                if (newValue is String) {
                    // Integer.parseInt requires the UI-mode entryValues to be integer strings, or
                    // it throws NumberFormatException.
                    setDefaultNightMode(Integer.parseInt(newValue))
                    MobclickAgent.onEvent(getContext(), "CHANGE_UI_MODE")
                    PendingIntentHelper.restartApp(requireContext())
                }
            } else if (preference.key == getString(R.string.key_auto_notify)) {
                MobclickAgent.onEvent(getContext(), "CHANGE_AUTO_NOTIFY")
            }
            // The change listener runs before the new value is saved, so the summary is looked up
            // from newValue rather than from preference.value.
            preference.summary = preference.entries[preference.findIndexOfValue(value)]
        } else if (preference is SwitchPreference) {
            if (preference.key == getString(R.string.key_round_days)) {
                val roundDaysUp = newValue as Boolean
                // The flag is written under "xou4EiCh" as well as under the preference's own key.
                // MomentTextBuilder.roundDaysUp is updated in memory so text formatting switches
                // at once. The periodic refresh is then rescheduled to redraw with the new
                // rounding.
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit { putBoolean("xou4EiCh", roundDaysUp) }
                MomentTextBuilder.roundDaysUp = roundDaysUp
                WorkScheduler.schedulePeriodicRefresh(requireContext())
                MobclickAgent.onEvent(getContext(), "CHANGE_ROUND_DAYS", roundDaysUp.toString())
            }
        } else {
            // Other preference types show the raw new value as their summary.
            preference.summary = value
        }
        return true
    }

    /**
     * Returns false, so Preference.performClick goes on to onPreferenceTreeClick for the same
     * preference.
     */
    override fun onPreferenceClick(preference: Preference?): Boolean {
        if (preference != null) {
            if (preference.key == getString(R.string.key_import_birthday)) {
                // If the CONTACTS group is missing, the activity opens only from the grant
                // callback. Otherwise it opens directly.
                if (!PermissionUtils.isGranted("CONTACTS")) {
                    PermissionHelper.requestContactsPermission {
                        ActivityUtils.startActivity(BirthdayImportActivity::class.java)
                    }
                } else {
                    ActivityUtils.startActivity(BirthdayImportActivity::class.java)
                }
            } else if (preference.key == getString(R.string.key_open_app_details_settings)) {
                PermissionUtils.launchAppDetailsSettings()
            } else if (preference.key == getString(R.string.key_calendar)) {
                // The denied callback is empty, so a refused permission shows nothing. On OK, the
                // app's calendar is deleted from the system calendar and all locally stored
                // calendar events are cleared.
                requestCalendarPermission({
                    androidx.appcompat.app.AlertDialog.Builder(requireContext())
                        .setMessage(getString(R.string.message_remove_calendar))
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok) { dialog, which ->
                            CalendarHelper.deleteCalendar(requireContext())
                            CalendarEventRepository.removeAll()
                        }
                        .show()
                }, {})
            }
        }
        return false
    }

    /**
     * Dispatches on the preference key and always ends in super, so the default handling, such as
     * a preference's own intent, still applies.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        LogUtils.i(preference.key)
        if (preference.key == getString(R.string.key_lock_screen_moments)) {
            MobclickAgent.onEvent(getContext(), "CHANGE_LOCK_SCREEN_MOMENTS")
            val moments = MomentRepository.findActiveExceptTimeUsage()
            val texts = Array(moments.size) { moments[it].name }
            val ids = Array(moments.size) { moments[it].id }
            // Defaults to true, so moments are treated as all selected until the user saves a
            // choice with OK.
            val isAllSelected = mPreference.getBoolean("aXa2thegee7d", true)
            // When everything counts as selected, each moment is also marked visible in memory
            // while the checked array is built. The dialog then opens all-checked, and a later
            // putAll saves them as visible.
            val showInLockSelection = BooleanArray(ids.size) {
                if (isAllSelected) {
                    moments[it].setShowInLockScreen(true)
                    true
                } else {
                    moments[it].isShowInLockScreen
                }
            }
            // Set by any toggle. OK with no toggles saves nothing and leaves the all-selected flag
            // unchanged.
            var modified = false
            androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setMultiChoiceItems(texts, showInLockSelection) { dialog, which, isChecked ->
                    modified = true
                    moments[which].setShowInLockScreen(isChecked)
                }
                .setNeutralButton(getString(R.string.show_all)) { dialog, which ->
                    Array(moments.size) { moments[it].setShowInLockScreen(true) }
                    MomentRepository.putAll(moments)
                    mPreference.edit { putBoolean("aXa2thegee7d", true) }
                }
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    if (modified) {
                        // With the flag false, the next opening uses each moment's own
                        // isShowInLockScreen value.
                        mPreference.edit { putBoolean("aXa2thegee7d", false) }
                        MomentRepository.putAll(moments)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else if (preference.key == getString(R.string.key_ignore_battery_optimize)) {
            BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(requireActivity())
        } else if (preference.key == getString(R.string.key_import_from_calendar)) {
            // This key gets no listener in onActivityCreated, so it is handled only here. A
            // refused permission shows a short toast.
            requestCalendarPermission({
                val calendars = CalendarHelper.getCalendars(requireContext())
                val calendarNames = Array(calendars.size) { calendars[it].name }
                if (calendars.isEmpty()) {
                    Toast.makeText(getContext(), R.string.no_calendars_found, Toast.LENGTH_SHORT).show()
                    // Returns from the permission lambda only, so no picker is shown when no
                    // calendars exist.
                    return@requestCalendarPermission
                }
                androidx.appcompat.app.AlertDialog.Builder(requireContext())
                    .setTitle(R.string.choose_calendar)
                    .setItems(calendarNames) { dialog, which ->
                        chooseEvents(calendars[which])
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }, { ToastUtils.showShort(getString(R.string.message_no_permission)) })
        }
        return super.onPreferenceTreeClick(preference)
    }

    private fun chooseEvents(calendar: SimpleCalendar) {
        // The calendar id is narrowed to Int for the query.
        val events = CalendarHelper.queryCalendarEvents(requireContext(), calendar.id.toInt())
        if (events.isEmpty()) {
            Toast.makeText(getContext(), R.string.none_events, Toast.LENGTH_SHORT).show()
            return
        }
        val selectedEvents = ArrayList<SimpleCalendarEvent>()
        // Each label is the name plus the time in full-width parentheses. For example, name "Trip"
        // with timeString "10:00" becomes "Trip（10:00）".
        val eventNames = Array(events.size) { events[it].name + "（" + events[it].timeString + "）" }
        selectEventDialog = androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle(R.string.choose_events)
            .setMultiChoiceItems(eventNames, null) { dialog, which, isChecked ->
                if (isChecked) {
                    selectedEvents.add(events[which])
                } else {
                    selectedEvents.remove(events[which])
                }
            }
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                importEvents(selectedEvents)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun importEvents(selectedEvents: ArrayList<SimpleCalendarEvent>) {
        // An empty selection imports nothing and shows no toast.
        if (selectedEvents.size == 0) {
            return
        }
        val premium = CoreService.getInstance().isPremium()
        // Non-premium users may hold at most five moments
        if (!premium && MomentRepository.countActive() + selectedEvents.size > 5) {
            PremiumMessageDialog(requireContext()).setParentDialog(selectEventDialog).showDialog()
            return
        }
        for ((index, selectedEvent) in selectedEvents.withIndex()) {
            val moment = Moment()
            // Adding the loop index keeps ids distinct within one import even in the same
            // millisecond. Three events at time t get t, t+1 and t+2.
            moment.setId(System.currentTimeMillis() + index)
            moment.setNeedUpdate(true)
            // A random entry of R.array.template_images becomes the moment's image.
            moment.image = resources.getStringArray(R.array.template_images).random()
            // Date, time and name are set after initialize, so they override anything it fills in.
            moment.initialize()
            moment.note = selectedEvent.note
            moment.solarDate = selectedEvent.startTime.toLocalDate()
            moment.time = selectedEvent.startTime.toLocalTime()
            moment.name = selectedEvent.name
            MomentRepository.saveMoment(moment)
        }
        // The events_imported string receives the number of selected events as its format
        // argument.
        Toast.makeText(getContext(), String.format(getString(R.string.events_imported), selectedEvents.size), Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result array occurs when the request was cancelled, so there is nothing to
        // check.
        if (grantResults.isEmpty()) {
            return
        }
        when (requestCode) {
            REQUEST_WRITE_CALENDAR -> if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), R.string.grant_permission_fail, Toast.LENGTH_SHORT).show()
            }

            PERMISSIONS_REQUEST_READ_CALENDAR -> if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A granted read permission chains straight into the write permission request,
                // whose answer returns under REQUEST_WRITE_CALENDAR.
                activity?.let { ensurePermission(it, REQUEST_WRITE_CALENDAR, Manifest.permission.WRITE_CALENDAR) }
            } else {
                Toast.makeText(getContext(), R.string.grant_permission_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Adapts two plain lambdas to PermissionUtils.SimpleCallback so callers can pass grant and
     * denial actions inline.
     */
    private inner class PermissionCallback(
        private val grantCallback: () -> Unit,
        private val deniedCallback: () -> Unit,
    ) : PermissionUtils.SimpleCallback {
        override fun onGranted() {
            grantCallback()
        }

        override fun onDenied() {
            deniedCallback()
        }
    }

    fun requestCalendarPermission(
        grantCallback: () -> Unit,
        deniedCallback: () -> Unit,
    ) {
        // Requests the "CALENDAR" group through PermissionUtils and routes the outcome to
        // whichever lambda matches.
        PermissionUtils.permission("CALENDAR").callback(PermissionCallback(grantCallback, deniedCallback)).request()
    }

    /**
     * Returns true when [permission] is already granted, otherwise requests it and returns false.
     */
    fun ensurePermission(context: Activity, requestCode: Int, permission: String): Boolean {
        // A false result means only that the request was started. The user's answer arrives later,
        // tagged with requestCode.
        var granted = true
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            granted = false
            ActivityCompat.requestPermissions(context, arrayOf(permission), requestCode)
        }
        return granted
    }

    companion object {
        /**
         * These request codes let onRequestPermissionsResult tell the write answer apart from the
         * read answer.
         */
        private const val REQUEST_WRITE_CALENDAR = 303
        private const val PERMISSIONS_REQUEST_READ_CALENDAR = 304
    }
}
