/*
 * Builds one new moment and stores it. onCreate fills a fresh Moment with defaults and binds it to
 * the layout. Each row's click opens a picker or dialog that writes one field of that same moment,
 * then either calls notifyChange for bound views or sets the row's text by hand. The save button
 * stores the moment, then schedules any alert chosen earlier. The companion's static functions
 * turn an image path and a periodType into view content.
 */
package com.briverex.ticker.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.ActivityAddBinding
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.ReminderRepository
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.ui.dialog.PickerDialogs
import com.briverex.ticker.ui.label.LabelEditDialog
import com.briverex.ticker.util.ext.formatDate
import com.briverex.ticker.util.ext.formatHourMinute
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Adds a moment of the type named by the string extra "type" (a MomentType name), dated today until
 * its rows choose the date (solar or lunar), time, cover, repeat, labels, reminder and expiry action;
 * the save button stores it with its reminder.
 */
class AddActivity : BaseActivity() {

    lateinit var mBinding: ActivityAddBinding

    /**
     * Every picker writes into this one moment and the save button stores it, so the binding set
     * in onCreate stays on it throughout.
     */
    val moment = Moment()

    /** The reminder kept with the moment when it is saved, if one is chosen. */
    var alert: Alert? = null

    /** The cover row: the picture (or video) picked becomes the moment's image. */
    private val pickCover = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        moment.image = result.data?.getStringExtra(MediaPickerActivity.EXTRA_PATH) ?: return@registerForActivityResult
        // A result with no path returns above and leaves the cover as it was; otherwise
        // notifyChange refreshes the views bound to the moment.
        moment.notifyChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add)
        moment.initialize()
        moment.needUpdate = true
        // An unknown name makes valueOf throw; with no extra the type stays as initialize left it.
        intent.getStringExtra(AppConstants.EXTRA_TYPE)?.let { moment.type = MomentType.valueOf(it) }
        moment.solarDate = LocalDate.now()
        moment.sourceSolarDate = moment.solarDate
        mBinding.moment = moment
        // The date text is set by hand here and after every date or time change, not through the
        // binding.
        mBinding.mTvDateTime.text = moment.formatDate(true)
        mBinding.btnBack.setOnClickListener { finish() }
        mBinding.rltDate.setOnClickListener { pickDate() }
        mBinding.layoutStartTime.setOnClickListener {
            PickerDialogs.createTimePicker(this) { date, _ ->
                moment.time = date?.let { LocalTime(it) }
                // A null date clears the time, and the row then reads as all day.
                mBinding.tvStartTime.text = moment.time?.formatHourMinute() ?: getString(R.string.all_day)
                mBinding.mTvDateTime.text = moment.formatDate(true)
            }.show()
        }
        mBinding.mRippleImage.setOnClickListener { pickCover.launch(Intent(this, MediaPickerActivity::class.java)) }
        mBinding.rltPeriod.setOnClickListener { pickPeriod() }
        mBinding.rltAddTag.setOnClickListener { pickLabels() }
        mBinding.layoutAlert.setOnClickListener { pickAlert() }
        mBinding.rltAutoDelete.setOnClickListener {
            val actions = resources.getStringArray(R.array.expiry_actions)
            AlertDialog.Builder(this).setItems(actions) { _, which ->
                moment.expiryAction = which
                mBinding.tvExpiryAction.text = actions[which]
            }.show()
        }
        mBinding.btnSave.setOnClickListener {
            // The count of active moments is read before saving, so with 5 active ones the new
            // moment gets position 5.
            moment.position = MomentRepository.countActive().toInt()
            MomentRepository.saveMoment(moment)
            // The alert is tied to the moment only after saveMoment has run, and nothing is
            // scheduled when no alert was chosen.
            alert?.let {
                it.moment.target = moment
                ReminderRepository.schedule(it)
            }
            finish()
        }
    }

    private fun pickDate() {
        // Declared before the picker is built because the callback reads picker itself; by the
        // time a date is confirmed, createLunarPicker has returned and the var is set.
        var picker: TimePickerView? = null
        // Opens at the moment's current date, in lunar mode when dateType is 1; on confirm,
        // dateType takes 1 or 0 from the picker's mode.
        picker = PickerDialogs.createLunarPicker(
            this,
            moment.solarDate.toDateTimeAtStartOfDay().toGregorianCalendar(),
            { date, _ ->
                moment.dateType = if (picker!!.isLunarCalendar()) 1 else 0
                moment.solarDate = LocalDate(date)
                moment.sourceSolarDate = moment.solarDate
                mBinding.mTvDateTime.text = moment.formatDate(true)
            },
            moment.dateType == 1
        )
        picker.show()
    }

    /** None, every week, month or year, or every so many days. */
    private fun pickPeriod() {
        // Entries 0 to 3 of names map onto these values and entry 4 asks for a day count; entering
        // 10, for example, sets periodType 10.
        val periods = intArrayOf(0, -1, -2, -3)
        val names = arrayOf(R.string.period_none, R.string.period_week, R.string.period_month, R.string.period_year, R.string.period_every_days)
        AlertDialog.Builder(this).setItems(names.map { getString(it) }.toTypedArray()) { _, which ->
            if (which < periods.size) return@setItems setPeriod(periods[which])
            val days = EditText(this).apply { inputType = InputType.TYPE_CLASS_NUMBER }
            // Anything but a positive whole number, such as 0 or empty text, closes the dialog
            // with the period unchanged.
            AlertDialog.Builder(this).setTitle(R.string.period_every_days).setView(days)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    days.text.toString().toIntOrNull()?.takeIf { it > 0 }?.let { setPeriod(it) }
                }.show()
        }.show()
    }

    private fun setPeriod(periodType: Int) {
        moment.periodType = periodType
        moment.notifyChange()
    }

    /** The saved labels to tick; a new one is added through the label dialog and comes back ticked. */
    private fun pickLabels() {
        // Read afresh on each call, so a reopened dialog lists the repository's current labels.
        val labels = LabelRepository.getAllLabels()
        // A label starts ticked when one of the moment's labels has the same id.
        val ticked = BooleanArray(labels.size) { i -> moment.labels.any { it.id == labels[i].id } }
        // Replaces the moment's labels with the ticked ones and shows their names joined, or the
        // add-labels text when none are ticked.
        val keep = {
            moment.labels.clear()
            moment.labels.addAll(labels.filterIndexed { i, _ -> ticked[i] })
            mBinding.tvTags.text = moment.labels.joinToString { it.name }.ifEmpty { getString(R.string.add_labels) }
        }
        AlertDialog.Builder(this).setTitle(R.string.add_labels)
            .setMultiChoiceItems(labels.map { it.name }.toTypedArray(), ticked) { _, i, on -> ticked[i] = on }
            .setPositiveButton(android.R.string.ok) { _, _ -> keep() }
            .setNeutralButton(R.string.add_tag) { _, _ ->
                keep()
                // Ticks made so far are kept before the edit dialog opens, since reopening
                // rebuilds them from moment.labels.
                LabelEditDialog(this, null, object : LabelEditDialog.Listener {
                    override fun onLabelUpdated(label: Label) {
                        moment.labels.add(label)
                        pickLabels()
                    }
                }).show()
            }.show()
    }

    /** No reminder, or one on the day or so many days before it. */
    private fun pickAlert() {
        // Choice 0 means no alert; choice n maps to days[n - 1], so choice 1 alerts on the day
        // itself and choice 4 seven days before.
        val days = intArrayOf(0, 1, 3, 7)
        val choices = resources.getStringArray(R.array.alert_choices)
        AlertDialog.Builder(this).setItems(choices) { _, which ->
            alert = if (which == 0) null else Alert(Duration.standardDays(days[which - 1].toLong()), choices[which])
            mBinding.tvAlertDesc.text = choices[which]
        }.show()
    }

    companion object {
        @JvmStatic
        fun loadImage(view: ImageView, image: String?) {
            Glide.with(view).load(image).into(view)
        }

        /** Shows the repeat of periodType: 0 none, -1 weekly, -2 monthly, -3 yearly, n every n days. */
        @JvmStatic
        fun setPeriodIcon(view: TextView, periodType: Int) {
            // Values outside the listed ones, 0 or a negative below -3, fall to the else and read
            // as no repeat.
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
