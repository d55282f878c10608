/*
 * Stores reminders as Alert entities through AlertRepository and sets each alert's nextTime to its
 * moment's start time minus the alert's duration. Alerts are found by their moment's id, so
 * findAlert, rescheduleForMoment and deleteAlertById all take a moment id, not an alert id.
 * Deletion also removes the linked calendar event when calendar permission is granted and the
 * alert holds a calendar reminder id.
 */
package com.briverex.ticker.repository

import android.app.Application
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.PermissionUtils
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.CalendarHelper
import com.briverex.ticker.util.ext.startTimeOf

object ReminderRepository {

    /**
     * 创建提醒
     */
    fun schedule(alert: Alert): Long {
        val moment = alert.moment
        // Nothing is stored when moment.isNull is true, and -1 is returned instead of an id.
        if (moment.isNull) {
            return -1L
        }
        moment.target.let {
            // nextTime is derived from the start time of moment.target and the alert's duration.
            val nextTime = it.startTimeOf().minus(alert.duration)
            alert.nextTime = nextTime
            LogUtils.i("创建提醒：${it.name},$nextTime")
        }
        // put updates an alert that already has an id, so the reschedule methods can reuse
        // schedule to overwrite the stored alert.
        return AlertRepository.insert(alert)
    }

    /**
     * 判断是否存在下一个提醒
     */
    fun hasPendingReminder(): Boolean {
        for (alert in listAlerts()) {
            // Returns on the first alert whose nextTime is in the future. An empty box, or one
            // holding only past alerts, gives false.
            if (alert.nextTime.isAfterNow) {
                return true
            }
        }
        return false
    }

    fun listAlerts(): List<Alert> = AlertRepository.getAllAlerts()

    fun findAlert(id: Long): Alert? = AlertRepository.findByMomentId(id)
    fun deleteAlert(alert: Alert) {
        AlertRepository.remove(alert)
    }

    fun reschedule(alert: Alert) {
        if (alert.moment.target != null) {
            val nextTime = alert.moment.target!!.startTimeOf().minus(alert.duration)
            alert.nextTime = nextTime
            schedule(alert)
        }
    }

    fun rescheduleForMoment(moment: Moment) {
        findAlert(moment.id)?.let { alert ->
            val nextTime = moment.startTimeOf().minus(alert.duration)
            // schedule then recomputes nextTime from the alert's own linked moment and stores that
            // value.
            alert.nextTime = nextTime
            schedule(alert)
        }
    }

    fun clearAll() {
        AlertRepository.removeAll()
    }

    /**
     * 删除提醒。
     */
    fun deleteAlertById(id: Long): Long {
        val alert: Alert? = findAlert(id)
        alert?.let {
            // The calendar event is deleted before the alert rows, and only when looking up an
            // event id for the reminder id returns non-null.
            if (PermissionUtils.isGranted("CALENDAR") && it.calendarReminderId != null) {
                val context: Application = Utils.getApp()
                val eventId =
                    CalendarHelper.getEventIdForReminder(context, it.calendarReminderId!!)
                eventId?.let { eventId ->
                    CalendarHelper.deleteEvent(
                        context,
                        eventId
                    )
                }
            }
        }
        // Removes the alerts linked to this moment id and returns how many, or zero for ids below 1.
        return AlertRepository.removeByMomentId(id)
    }
}
