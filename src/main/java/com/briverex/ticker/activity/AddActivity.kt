package com.briverex.ticker.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.ActivityAddBaseBinding
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.util.ext.formatDateWithWeek
import org.joda.time.LocalDate

/**
 * Adds a moment of the type named by the string extra "type" (a MomentType name), dated today;
 * the save button stores it.
 */
class AddActivity : BaseActivity2() {

    lateinit var mBinding: ActivityAddBaseBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add)
        val moment = Moment()
        moment.initialize()
        moment.needUpdate = true
        intent.getStringExtra(AppConstants.EXTRA_TYPE)?.let { moment.type = MomentType.valueOf(it) }
        moment.solarDate = LocalDate.now()
        moment.sourceSolarDate = moment.solarDate
        mBinding.moment = moment
        mBinding.mTvDateTime.text = moment.solarDate.formatDateWithWeek()
        mBinding.btnBack.setOnClickListener { finish() }
        mBinding.btnSave.setOnClickListener {
            moment.position = MomentRepository.countActive().toInt()
            MomentRepository.saveMoment(moment)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun loadImage(view: ImageView, image: String?) {
            Glide.with(view).load(image).into(view)
        }

        /** Shows the repeat of periodType: 0 none, -1 weekly, -2 monthly, -3 yearly, n every n days. */
        @JvmStatic
        fun setPeriodIcon(view: TextView, periodType: Int) {
            view.text = when {
                periodType == -1 -> view.context.getString(R.string.period_week)
                periodType == -2 -> view.context.getString(R.string.period_month)
                periodType == -3 -> view.context.getString(R.string.period_year)
                periodType > 0 -> view.context.getString(R.string.period_days, periodType)
                else -> view.context.getString(R.string.period_none)
            }
        }
    }
}
