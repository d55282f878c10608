package com.briverex.ticker.ui.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.bigkoo.pickerview.view.c_2
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ext.gone
import java.util.Calendar
import java.util.Date
import r.b_2
import t.g_2

object PickerDialogs {

    fun createLunarPicker(
        context: Context,
        currentDate: Calendar = Calendar.getInstance(),
        listener: g_2? = null,
        isLunar: Boolean = false,
        supportLunar: Boolean = true,
        startDate: Calendar? = null,
        endDate: Calendar? = null,
        title: String? = null,
        isDialog: Boolean = false
    ): c_2 {
        // Declared before assignment so the click listeners inside the layout callback can capture
        // it. They use safe calls because it stays null until b() returns.
        var timePicker: c_2? = null
        timePicker = b_2(context, listener)
            .l(currentDate)
            .x(startDate, endDate)
            .e(true)
            .v(true)
            .s(R.layout.pickerview_custom_lunar) { v ->
                v.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                    timePicker?.H()
                    timePicker?.f()
                }
                title?.let { t ->
                    v.findViewById<TextView>(R.id.tv_title).text = t
                }
                val chkLunar = v.findViewById<CheckBox>(R.id.chk_lunar)
                chkLunar.isChecked = isLunar
                chkLunar.setOnCheckedChangeListener { _, isChecked ->
                    timePicker?.J(isChecked)
                }
                // This runs after isLunar is applied, so an unsupported lunar mode overrides
                // isLunar: the box is forced off and hidden.
                if (!supportLunar) {
                    chkLunar.isChecked = false
                    chkLunar.gone()
                }
            }
            .J(booleanArrayOf(true, true, true, false, false, false))
            .d(false)
            .u(isLunar)
            .c(true)
            .t(2f)
            .f(isDialog)
            .n(AppConstants.defaultColor)
            .b()
        // By this point timePicker holds the result of b(). It is nullable only for the captures
        // above.
        return timePicker!!
    }


    fun createTimePicker(context: Context, listener: g_2? = null): c_2 {
        var timePicker: c_2? = null
        timePicker = b_2(context, listener)
            .v(true)
            .s(R.layout.pickerview_custom_time) { v ->
                val tvConfirm = v.findViewById<TextView>(R.id.tv_ok)
                val tvIgnore = v.findViewById<TextView>(R.id.tv_ignore)
                tvConfirm.setOnClickListener {
                    timePicker?.H()
                    timePicker?.f()
                }
                // Ignore passes null for both arguments instead of a picked date, then calls f()
                // as the OK button does.
                tvIgnore.setOnClickListener {
                    if (listener != null)
                        listener?.c(null, null)
                    timePicker?.f()
                }
            }
            .J(booleanArrayOf(false, false, false, true, true, false))
            .d(false)
            .u(false)
            .e(true)
            .c(true)
            .t(2f)
            .f(false)
            .n(AppConstants.defaultColor)
            .b()
        return timePicker!!
    }

    fun showBirthdayPicker(context: Context) {
        // The listener reads pvTime, so pvTime must be assigned before the listener is invoked. It
        // is set once createLunarPicker returns.
        var pvTime: c_2? = null
        val title = context.getString(R.string.choose_your_birthday)
        pvTime = createLunarPicker(
            context,
            listener = { date: Date, _: View ->
                val time = org.joda.time.t_2(date)
                val moment = Moment()
                moment.initialize()
                moment.name = context.getString(R.string.birthday)
                moment.expiryAction = 0
                moment.needUpdate = true
                moment.type = MomentType.BIRTHDAY
                moment.dateType = if (pvTime!!.G()) 1 else 0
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
        pvTime.x()
    }
}
