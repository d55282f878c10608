/*
 * Shows and applies the function switches of a single moment's detail page: calendar event,
 * notification, home-screen shortcut, pause/resume and countdown format. Whenever the moment list
 * is delivered, onChanged copies the current moment's stored state onto the buttons. User toggles
 * then come back through onCheckedChanged or onClick, which change the moment and save it through
 * MomentRepository, then update widgets, workers or the calendar. The stored moment, not the
 * toggle's state argument, decides which way each switch goes. A preference listener is registered
 * when the view is created and removed in onDestroy.
 */
package com.briverex.ticker.ui.moment

import android.Manifest
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.bean.CalendarEvent
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.FragmentMomentFunctionsBinding
import com.briverex.ticker.db.repository.CalendarEventRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.ReminderRepository
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.service.worker.IconShortcutWorker
import com.briverex.ticker.service.worker.NotificationWorker
import com.briverex.ticker.ui.MomentFunctionButton
import com.briverex.ticker.ui.dialog.CountdownFormatDialog
import com.briverex.ticker.ui.drawable.PlayPauseDrawable
import com.briverex.ticker.util.CalendarHelper
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.PendingIntentHelper
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.util.WorkScheduler
import com.briverex.ticker.util.ext.animateRotation
import com.briverex.ticker.util.ext.hide
import com.briverex.ticker.util.ext.show

/**
 * 事件功能页
 */
class MomentFunctionsFragment : BaseMomentFragment(), View.OnClickListener, MomentFunctionButton.OnCheckedChangeListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Preference-backed flag that defaults to false; it is set to true from the share callback in
     * the shortcut branch and then lets shortcuts be turned on without premium.
     */
    private var sharedApp by PreferenceDelegate("ashaiph7Ierb", false)
    /**
     * Defaults to true and is cleared only by the dialog's "don't show again" button, after which
     * showTipAppServiceDialog shows nothing.
     */
    private var tipAppService by PreferenceDelegate("lh8LdWr6eveO", true)


    private val detailViewModel: MomentDetailViewModel by activityViewModels()
    /**
     * Lazy because it needs a context; the same drawable instance is reused, so onChanged only
     * switches it between pause and play.
     */
    private val playPauseDrawable by lazy { PlayPauseDrawable(requireContext()) }
    lateinit var mBinding: FragmentMomentFunctionsBinding

    /**
     * Built once, on the first click of the format button, from the moment current at that time;
     * it throws if no moment is loaded then.
     */
    private val countdownFormatDialog: AlertDialog by lazy {
        CountdownFormatDialog.buildFormatDialog(
            currentMoment()!!,
            requireContext()
        )
    }

    private fun isServiceEnabled(): Boolean {
        return CoreService.getInstance().isPremium()
    }

    /**
     * Shortcuts need API 25 (7.1.1) or later. For example, with four shortcuts already counted and
     * this moment not among them, the check fails. If this moment is already one of the four, it
     * passes so the shortcut can still be switched off.
     */
    private fun checkShortcutAvailable(showToast: Boolean = false): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            if (showToast) {
                Toast.makeText(context, R.string.only_available_in_7_1_1, Toast.LENGTH_SHORT).show()
            }
            return false
        } else {
            if (MomentRepository.countShortcut() >= 4 && !currentMoment()!!.isShowShortcut) {
                if (showToast) {
                    Toast.makeText(context, R.string.shortcut_limited, Toast.LENGTH_SHORT).show()
                }
                return false
            }
        }
        return true
    }

    // Open calendar event
    private fun openCalendarEvent(eventId: Long, v: View) {
        CalendarHelper.viewEvent(requireContext(), eventId)
    }

    /**
     * Opens the calendar event linked to this moment's reminder, if one is found. It returns false
     * on every path, so the long click is never reported as consumed.
     */
    private fun onCalendarLongClick(v: View): Boolean {
        if (currentMoment() == null) {
            return false
        }
        // The chain stops quietly when there is no alert, the alert has no calendarReminderId, or
        // no event id is found for it.
        ReminderRepository.findAlert(currentMoment()!!.id!!)?.let { alert ->
            CalendarHelper.getEventIdForReminder(
                requireContext(),
                alert.calendarReminderId ?: return false
            )?.let { reminderId ->
                openCalendarEvent(reminderId.toLong(), v)
            }
        }
        return false
    }

    /**
     * The neutral button's listener is set after show(), which replaces the default handler.
     * Tapping "app settings" therefore opens the system app details screen without dismissing the
     * dialog.
     */
    private fun showTipAppServiceDialog(): Boolean {
        if (tipAppService) {
            AlertDialog.Builder(requireContext()).setMessage(R.string.tip_app_service).setNegativeButton(
                R.string.dont_show_again
            ) { dialog, which ->
                tipAppService = false
            }.setNeutralButton(R.string.show_app_settings, null).setPositiveButton(
                R.string.confirm,
                null,
            ).show().getButton(AlertDialog.BUTTON_NEUTRAL)
                .setOnClickListener {
                    PermissionUtils.launchAppDetailsSettings()
                }
        }
        // Returns the flag as it was when the dialog was shown, because the user's answer arrives
        // later through the button callback.
        return tipAppService

    }


    /**
     * Re-syncs every button with the stored moment each time the list changes, and does nothing
     * while no moment is current.
     */
    override fun onChanged(list: List<Moment>) {
        super.onChanged(list)
        if (currentMoment() == null) {
            return
        }
        mBinding.funcNotification.setChecked(currentMoment()!!.isShowNotification)

        mBinding.funcShortcut.setChecked(currentMoment()!!.isShowShortcut)
        // The calendar switch reflects whether a local CalendarEvent record exists for this moment
        // id, not any field on the moment itself.
        mBinding.funcCalender.setChecked(CalendarEventRepository.exists(currentMoment()!!.id!!))
        // A null pauseAt means the count is running, so the button offers "pause". A set pauseAt
        // means it is paused, so it offers "count" with the play icon.
        if (currentMoment()!!.pauseAt == null) {
            playPauseDrawable.showPause(true)
            mBinding.funcPause.setTitle(getString(R.string.pause))

        } else {
            playPauseDrawable.showPlay(true)
            mBinding.funcPause.setTitle(getString(R.string.count))
        }
        mBinding.funcPause.iconView.setImageDrawable(playPauseDrawable)

        // Anniversaries get the format button instead of pause, and only non-anniversaries start
        // the countdown.
        if (currentMoment()!!.isAnniversary) {
            mBinding.funcFormat.show()
            mBinding.funcPause.hide()
        } else {
            mBinding.funcFormat.hide()
            mBinding.funcPause.show()
        }
        if (!currentMoment()!!.isAnniversary) {
            startCountdown()
        }
    }

    /**
     * Each branch decides between enabling and disabling from stored data, such as the repository
     * record or the moment flags. The state argument is not read.
     */
    override fun onCheckedChanged(state: Boolean, button: MomentFunctionButton) {
        when (button) {
            mBinding.funcCalender -> {
                // Read before the permission checks; it decides insert versus delete.
                val isShowAdded = CalendarEventRepository.exists(currentMoment()!!.id!!)
                // Write and read calendar permissions are checked in turn with request codes 303
                // and 304. If either check fails, the switch is reset and nothing is written.
                if (!checkPermission(
                        requireActivity(), 303, Manifest.permission.WRITE_CALENDAR
                    )
                ) {
                    mBinding.funcCalender.setChecked(false)
                    return
                }
                if (!checkPermission(
                        requireActivity(),
                        304,
                        Manifest.permission.READ_CALENDAR
                    )
                ) {
                    mBinding.funcCalender.setChecked(false)
                    return
                }
                if (!isShowAdded) {
                    // Insert a calendar event
                    MobclickAgent.onEvent(requireContext(), "ENABLE_CALENDAR")
                    // If the insert yields no event id, the switch goes off, a toast is shown and
                    // nothing is stored locally.
                    val eventId =
                        CalendarHelper.addMomentToCalendar(requireContext(), currentMoment())
                            ?: return ToastUtils.showShort(getString(R.string.failed_to_write_data))
                                .also { mBinding.funcCalender.setChecked(false) }
                    // The local record reuses the moment's id as its own id, which is what exists
                    // and findById look up later.
                    val calendarEvent = CalendarEvent()
                    calendarEvent.setMoment(currentMoment())
                    calendarEvent.createAt = org.joda.time.DateTime()
                    calendarEvent.id = currentMoment()!!.id
                    calendarEvent.eventId = eventId
                    CalendarEventRepository.put(calendarEvent)
                    // The snackbar's "view" action opens the event that was just inserted, by its
                    // returned id.
                    SnackbarUtils.with(mBinding.funcCalender)
                        .setMessage(getString(R.string.calendar_event_added))
                        .setAction(getString(R.string.view)) { v -> openCalendarEvent(eventId, v) }
                        .show()
                    WidgetUtils.updateCalendarFlag(requireContext(), currentMoment()!!, true)

                } else {
                    // Remove the calendar event
                    val calendarEvent = CalendarEventRepository.findById(currentMoment()!!.id!!)
                    // Without a local record, only the widget flag is cleared. With a record but
                    // no eventId, the record is removed without touching the system calendar.
                    if (calendarEvent != null) {
                        calendarEvent.eventId?.let {
                            val code =
                                CalendarHelper.deleteEvent(
                                    requireContext(),
                                    calendarEvent.eventId
                                )
                            LogUtils.i("DELETE EVENT RESULT: $code")
                        }
                        CalendarEventRepository.remove(calendarEvent)
                    }
                    WidgetUtils.updateCalendarFlag(requireContext(), currentMoment()!!, false)
                }
            }
            // Toggles the notification based on the moment's current isShowNotification value.
            mBinding.funcNotification -> {
                // 开启或关闭通知
                if (false == currentMoment()!!.isShowNotification) {
                    // 检查权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!NotificationHelper.hasNotificationPermission(requireContext())) {
                            ToastUtils.showShort(
                                getString(R.string.grant_notification_permission)
                            )
                            NotificationHelper.requestNotificationPermission(requireContext())
                            mBinding.funcNotification.setChecked(false)
                            return
                        }
                    }
                    // The flag is saved first, so the stored moment already carries it before the
                    // widget update, the channel creation and the delayed NotificationWorker.
                    currentMoment()!!.isShowNotification = true
                    MomentRepository.saveMoment(currentMoment()!!)
                    showTipAppServiceDialog()
                    WidgetUtils.updateNotification(requireContext(), currentMoment()!!)
                    NotificationHelper.createChannel(currentMoment()!!)
                    WorkScheduler.enqueueDelayed(
                        requireContext(),
                        NotificationWorker::class.java
                    )
                } else {
                    // Turning off saves the flag and cancels the notification with the moment id.
                    currentMoment()!!.isShowNotification = false
                    MomentRepository.saveMoment(currentMoment()!!)
                    NotificationHelper.cancelNotification(
                        requireContext(),
                        currentMoment()!!.id!!
                    )
                }
            }
            mBinding.funcShortcut -> {

                // Runs even when switching off, but it only fails for a shortcut that is off when
                // the platform is too old or the limit is reached.
                if (!checkShortcutAvailable(true)) {
                    mBinding.funcShortcut.setChecked(false)
                    return
                }
                // The paywall applies only when turning a shortcut on, with no premium and no
                // recorded share. Turning one off is never blocked.
                if ((!currentMoment()!!.isShowShortcut) && !isServiceEnabled() && !sharedApp) {
                    mBinding.funcShortcut.setChecked(false)
                    Toast.makeText(
                        context,
                        R.string.share_to_unlock,
                        Toast.LENGTH_SHORT
                    ).show()
                    // The trailing lambda passed to PremiumActivity.start calls shareApp, whose
                    // callback sets sharedApp, which unlocks later attempts.
                    PremiumActivity.start(
                        requireActivity(),
                        PremiumActivity.shortcutFeature(),
                        R.string.share_to_unlock
                    )
                    {
                        PendingIntentHelper.shareApp(
                            requireActivity()
                        ) {
                            sharedApp = true
                        }
                    }

                    return
                }
                showTipAppServiceDialog()
                MobclickAgent.onEvent(context, "ENABLE_SHORTCUT")
                // Flips the stored flag, and the switch's state argument is not used. needUpdate
                // is set before saving, and the bus event and IconShortcutWorker follow the save.
                currentMoment()!!.isShowShortcut = (!currentMoment()!!.isShowShortcut)
                currentMoment()!!.needUpdate = true
                MomentRepository.saveMoment(currentMoment()!!)
                org.greenrobot.eventbus.EventBus.getDefault().post(BusEvent(BusEvent.SHORTCUT_CHANGED))
                WorkScheduler.enqueueDelayed(
                    requireContext(),
                    IconShortcutWorker::class.java
                )

            }

        }
    }


    /**
     * Rotates every button to the slide angle and moves the container's vertical padding. When the
     * slide state is centered, both top and bottom get centerPadding. Otherwise rotation 2 puts
     * edgePadding at the top, and any other value puts it at the bottom.
     */
    override fun onSlide(rotation: Int, currentAngle: Float) {
        super.onSlide(rotation, currentAngle)
        mBinding.funcShortcut.animateRotation(currentAngle)
        mBinding.funcCalender.animateRotation(currentAngle)
        mBinding.funcNotification.animateRotation(currentAngle)
        mBinding.funcPause.animateRotation(currentAngle)
        mBinding.funcFormat.animateRotation(currentAngle)
        if (slideState()!!.isCentered()) {
            mBinding.container.setPadding(
                mBinding.container.paddingLeft,
                centerPadding(),
                mBinding.container.paddingEnd,
                centerPadding()
            )
        } else {
            if (rotation == 2) {
                mBinding.container.setPadding(
                    mBinding.container.paddingLeft,
                    edgePadding(),
                    mBinding.container.paddingEnd,
                    0
                )
            } else {
                mBinding.container.setPadding(
                    mBinding.container.paddingLeft,
                    0,
                    mBinding.container.paddingEnd,
                    edgePadding()
                )
            }
        }
    }

    /**
     * Format opens the cached dialog. Pause sets pauseAt to now when running and clears it when
     * paused, then marks the moment for update and saves it.
     */
    override fun onClick(v: View) {
        if (v == mBinding.funcFormat) {
            countdownFormatDialog.show()
        } else if (v == mBinding.funcPause) {
            if (currentMoment()!!.pauseAt == null) {
                currentMoment()!!.pauseAt = org.joda.time.DateTime()
            } else {
                currentMoment()!!.pauseAt = null
            }
            currentMoment()!!.needUpdate = true
            MomentRepository.saveMoment(currentMoment()!!)
            MobclickAgent.onEvent(requireContext(), "CLICK_PAUSE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent; the binding is kept in mBinding, which every other method
        // reads.
        mBinding = FragmentMomentFunctionsBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated.
        defaultSharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * The lock icon on the shortcut button is hidden when premium is active or the app has been
     * shared. Nothing here shows it again.
     */
    override fun onResume() {
        super.onResume()
        if (isServiceEnabled()) {
            mBinding.funcShortcut.setShowLeftIcon(false)
        } else {
            if (sharedApp) {
                mBinding.funcShortcut.setShowLeftIcon(false)
            }
        }
    }

    /**
     * Reacts only to the key string that backs sharedApp, and then hides the notification button's
     * left icon.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        if (key == "ashaiph7Ierb") {
            mBinding.funcNotification.setShowLeftIcon(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.funcShortcut.setListener(this)
        mBinding.funcNotification.setListener(this)
        mBinding.funcCalender.setListener(this)
        mBinding.funcFormat.setListener(this)
        // Format is wired both as a checked-change listener and as a click listener, while pause
        // gets only the click listener.
        mBinding.funcFormat.setOnClickListener(this)
        mBinding.funcPause.setOnClickListener(this)
        mBinding.handler = detailViewModel
        // Long-pressing the calendar switch opens the linked system calendar event.
        mBinding.funcCalender.setOnLongClickListener(this::onCalendarLongClick)
        defaultSharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    companion object {
        val TAG = "MomentFunctionsFragment"

        /**
         * The moment id is passed in the arguments bundle under the key "id".
         */
        fun newInstance(momentId: Long) = MomentFunctionsFragment().apply {
            arguments = Bundle().apply {
                putLong("id", momentId)
            }
        }
    }

}
