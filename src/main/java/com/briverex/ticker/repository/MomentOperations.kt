/*
 * Coordinates the removal, archiving and saving of moments with the app's other parts, and leaves
 * storage to MomentRepository. deleteMoment first removes each link a moment has: its
 * notification, calendar event, running focus session, on-screen display, labels and reminder
 * configuration. It then archives the moment or soft-deletes it, and both paths end in
 * MomentRepository.saveMoment. scheduleReminders walks the active periodic moments, and clearAll
 * wipes moments, reminder records and time spans.
 */
package com.briverex.ticker.repository

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.db.repository.CalendarEventRepository
import com.briverex.ticker.service.FocusService
import com.briverex.ticker.ui.CurrentMomentManager
import com.briverex.ticker.ui.focus.ClockWork
import com.briverex.ticker.util.CalendarHelper
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.WidgetUtils
import com.briverex.ticker.util.MomentTextBuilder

/**
 * 时刻仓库
 *
 * 时刻的保存、删除与批量清理操作。
 */
@Suppress("unused")
object MomentOperations {

    /* ============================== 保存 ============================== */

    /**
     * 保存 Moment（创建或更新）
     * - 同时更新 updateAt
     */
    fun saveMoment(moment: Moment) {
        // The default markUpdate of true stamps updateAt, and a newly set needUpdate may start a
        // sync upload.
        MomentRepository.saveMoment(moment)
    }

    /**
     * The returned list comes from findPeriodic, so it keeps that query's updateAt ordering.
     */
    fun scheduleReminders(): List<Moment> {
        val periodicMoments = MomentRepository.findPeriodic()

        // Only moments where nextDt.isBeforeNow holds go through MomentTextBuilder. The returned list
        // holds every periodic moment either way.
        periodicMoments.forEach { moment ->
            val nextDt = moment.solarDateTime
            if (nextDt.isBeforeNow) {
                MomentTextBuilder(Utils.getApp())
                    .setMoment(moment)
                    .recurrentMoment
            }
        }
        return periodicMoments
    }

    /* ============================== 删除 ============================== */

    /**
     * 删除时刻
     *
     * @param context 上下文
     * @param moment 要删除的时刻
     * @param archived true 表示归档，false 表示标记删除
     */
    fun deleteMoment(context: Context, moment: Moment, archived: Boolean = false) {
        LogUtils.d("删除计时：" + moment.name)
        val momentId = moment.id
        // Cancelled by id before anything else, so the notification goes away even if a later step
        // throws.
        NotificationHelper.cancel(context, momentId)

        // 1) 取消关联的日历事件
        if (CalendarEventRepository.exists(momentId)) {
            // get can still return null after exists; then the calendar binding is left untouched.
            CalendarEventRepository.get(momentId)?.let { binding ->
                CalendarHelper.deleteEvent(context, binding.eventId)
                // The binding is dropped only after the calendar event itself has been deleted.
                CalendarEventRepository.remove(momentId)
            }
        }

        // 2) 停止关联的专注服务
        if (ClockWork.getInstance().momentId == moment.id) {
            // The focus service is stopped only when the running ClockWork session belongs to this
            // moment.
            FocusService.stop(context, moment.id)
        }

        // 3) 清理通知与快捷方式标记
        moment.isShowNotification = false
        // These flags and the expiryAction reset below change only the object in memory. They are
        // stored because archive and markDeleted both save the moment afterwards.
        moment.isShowShortcut = false

        // 4) 关闭当前显示的该时刻
        if (CurrentMomentManager.getInstance().current()?.id == moment.id) {
            CurrentMomentManager.getInstance().close()
        }

        // 5) 重置过期动作
        moment.expiryAction = 0

        if (archived) {
            // 归档：不删除数据，仅更新状态
            WidgetUtils.onArchived(context, moment)
            MomentRepository.archive(moment)
        } else {
            // 删除：移除标签关联并标记删除
            val momentLabels = LabelRepository.findLabelsByMomentId(momentId)
            momentLabels.forEach { label ->
                label.moments.removeById(momentId)
                // attach binds the label to the box so its moments relation can be changed and
                // then stored by put.
                DBBox.labelBox.attach(label)
                DBBox.labelBox.put(label)
            }
            // Soft delete: the row stays with deleteAt and needUpdate set, so it is excluded from
            // active queries but still reaches sync.
            MomentRepository.markDeleted(moment)
        }

        // 6) 刷新通知
        NotificationHelper.refresh(context)

        // 7) 删除与该 Moment 绑定的提醒配置
        ReminderRepository.deleteAlertById(momentId)
    }

    /**
     * 删除所有 Moment、提醒记录与时间段记录
     */
    fun clearAll() {
        MomentRepository.clearAll()
        // Time spans are cleared here, because MomentRepository.clearAll removes only reminders
        // and moments.
        TimeSpanRepository.removeAll()
    }
}
