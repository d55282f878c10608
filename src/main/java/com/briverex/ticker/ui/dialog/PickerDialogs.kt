/*
 * Builds date and time wheel pickers with custom layouts, and uses the date picker to create a
 * yearly birthday moment. The buttons in each layout callback call back into the picker being
 * built, so each builder keeps the picker in a nullable local that those callbacks read once
 * build() has assigned it. The date picker shows only year, month and day, and a check box
 * switches it to the lunar calendar. The time picker shows only hours and minutes and adds an
 * ignore button. Pressing OK calls returnData(), which hands the selected date to the listener.
 */
package com.briverex.ticker.ui.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.bigkoo.pickerview.view.TimePickerView
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ext.gone
import java.util.Calendar
import java.util.Date
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener

object PickerDialogs {

    fun createLunarPicker(
        context: Context,
        currentDate: Calendar = Calendar.getInstance(),
        listener: OnTimeSelectListener? = null,
        isLunar: Boolean = false,
        supportLunar: Boolean = true,
        startDate: Calendar? = null,
        endDate: Calendar? = null,
        title: String? = null,
        isDialog: Boolean = false
    ): TimePickerView {
        // Declared before assignment so the click listeners inside the layout callback can capture
        // it. They use safe calls because it stays null until build() returns.
        var timePicker: TimePickerView? = null
        timePicker = TimePickerBuilder(context, listener)
            .setDate(currentDate)
            .setRangDate(startDate, endDate)
            .isCyclic(true)
            .setOutSideCancelable(true)
            .setLayoutRes(R.layout.pickerview_custom_lunar) { v ->
                v.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                    // returnData() passes the selected date to the listener given to the builder,
                    // and dismiss() then closes the picker after delivery.
                    timePicker?.returnData()
                    timePicker?.dismiss()
                }
                title?.let { t ->
                    v.findViewById<TextView>(R.id.tv_title).text = t
                }
                val chkLunar = v.findViewById<CheckBox>(R.id.chk_lunar)
                chkLunar.isChecked = isLunar
                // Toggling the box switches the live picker between solar and lunar dates. Any
                // change made while timePicker is still null, such as the uncheck below, reaches
                // no picker.
                chkLunar.setOnCheckedChangeListener { _, isChecked ->
                    timePicker?.setLunarCalendar(isChecked)
                }
                // When lunar is unsupported, the box is unchecked and hidden so the user cannot
                // switch; the starting mode still comes from setLunarCalendar(isLunar) further
                // down.
                if (!supportLunar) {
                    chkLunar.isChecked = false
                    chkLunar.gone()
                }
            }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setLunarCalendar(isLunar)
            .isAlphaGradient(true)
            .setLineSpacingMultiplier(2f)
            .isDialog(isDialog)
            .setDividerColor(AppConstants.defaultColor)
            .build()
        // By this point timePicker holds the result of build(). It is nullable only for the captures
        // above.
        return timePicker!!
    }


    fun createTimePicker(context: Context, listener: OnTimeSelectListener? = null): TimePickerView {
        var timePicker: TimePickerView? = null
        timePicker = TimePickerBuilder(context, listener)
            .setOutSideCancelable(true)
            .setLayoutRes(R.layout.pickerview_custom_time) { v ->
                val tvConfirm = v.findViewById<TextView>(R.id.tv_ok)
                val tvIgnore = v.findViewById<TextView>(R.id.tv_ignore)
                tvConfirm.setOnClickListener {
                    timePicker?.returnData()
                    timePicker?.dismiss()
                }
                // Ignore passes null for both arguments instead of a picked date, then calls dismiss()
                // as the OK button does.
                tvIgnore.setOnClickListener {
                    listener?.onTimeSelect(null, null)
                    timePicker?.dismiss()
                }
            }
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .isCenterLabel(false)
            .setLunarCalendar(false)
            .isCyclic(true)
            .isAlphaGradient(true)
            .setLineSpacingMultiplier(2f)
            .isDialog(false)
            .setDividerColor(AppConstants.defaultColor)
            .build()
        return timePicker!!
    }

    fun showBirthdayPicker(context: Context) {
        var pvTime: TimePickerView? = null
        val title = context.getString(R.string.choose_your_birthday)
        pvTime = createLunarPicker(
            context,
            listener = { date: Date, _: View ->
                val time = org.joda.time.LocalDate(date)
                val moment = Moment()
                moment.initialize()
                moment.name = context.getString(R.string.birthday)
                moment.expiryAction = 0
                moment.needUpdate = true
                moment.type = MomentType.BIRTHDAY
                moment.dateType = if (pvTime!!.isLunarCalendar()) 1 else 0
                moment.periodType = -3
                moment.image = context.getString(R.string.url_birthday_image)
                moment.solarDate = time
                moment.sourceSolarDate = time
                MomentRepository.saveMoment(
                    MomentTextBuilder(context)
                        .setMoment(moment)
                        .recurrentMoment
                )
            },
            title = title
        )
        pvTime.show()
    }
}
