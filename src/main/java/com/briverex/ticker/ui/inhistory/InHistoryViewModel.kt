package com.briverex.ticker.ui.inhistory

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.TimeUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import java.util.Date
import org.joda.time.LocalDate

/**
 * What the today-in-history screen shows now: today's date and the moments whose day falls in the
 * daily notification's window (from today to six days ahead).
 */
class InHistoryViewModel : ViewModel() {

    var today by mutableStateOf("")
        private set

    var moments by mutableStateOf(emptyList<Moment>())
        private set

    fun load(context: Context) {
        today = context.getString(R.string.today_is, TimeUtils.getSafeDateFormat(context.getString(R.string.format_date)).format(Date()))
        moments = MomentRepository.findActiveExceptTimeUsage().filter {
            it.targetDate.isAfter(LocalDate().minusDays(1)) && it.targetDate.isBefore(LocalDate().plusDays(7))
        }
    }
}
