package com.briverex.ticker.ui.inhistory

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity2
import com.briverex.ticker.repository.MomentRepository
import java.util.Date
import org.joda.time.LocalDate

/**
 * The screen the daily notification opens: today's date and the moments whose day falls in the
 * notification's window (from today to six days ahead).
 */
class TodayInHistoryActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        title = getString(R.string.today_is, TimeUtils.getSafeDateFormat(getString(R.string.format_date)).format(Date()))
        for (moment in MomentRepository.findTimeUsage()) {
            if (moment.targetDate.isAfter(LocalDate().minusDays(1)) && moment.targetDate.isBefore(LocalDate().plusDays(7))) {
                page.addView(TextView(this).apply { text = moment.name })
            }
        }
        setContentView(page)
    }
}
