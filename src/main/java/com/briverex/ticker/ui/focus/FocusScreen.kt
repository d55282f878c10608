package com.briverex.ticker.ui.focus

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.DialogPomodoroSettingsBinding
import com.briverex.ticker.databinding.MomentFocusBinding
import com.briverex.ticker.ui.focus.history.TimeSpanAdapter
import org.joda.time.LocalDate

/**
 * The screen of a time-usage moment (MomentFocusBinding): its totals, its last seven days, its
 * recorded time spans, and the button that starts a focus (timer, pomodoro or stopwatch) or stops
 * the running one.
 */
class FocusScreen(private val activity: AppCompatActivity, private val moment: Moment) {

    private val binding: MomentFocusBinding = DataBindingUtil.setContentView(activity, R.layout.moment_focus)
    private val viewModel = ViewModelProvider(activity)[FocusViewModel::class.java]
    private val history = TimeSpanAdapter()
    private var settings by PreferenceDelegate("eHaew9EoPhee4", PomoSettings::class.java, PomoSettings())

    private val onStatus = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            binding.fab.setImageResource(if (viewModel.isRunning) R.drawable.ic_focus_stop else R.drawable.ic_focus_start)
            binding.root.keepScreenOn = viewModel.isRunning && settings.isKeepScreenOn
        }
    }

    fun show() {
        activity.supportActionBar?.hide()
        binding.lifecycleOwner = activity
        binding.moment = moment
        binding.viewModel = viewModel
        viewModel.load(moment.id)
        binding.btnBack.setOnClickListener { activity.finish() }
        binding.btnEdit.setOnClickListener { activity.startActivity(Intent(activity, FocusSettingsActivity::class.java)) }
        binding.fab.setOnClickListener {
            if (viewModel.isRunning) {
                viewModel.toggle(activity, 0)
            } else {
                AlertDialog.Builder(activity)
                    .setItems(R.array.focus_modes) { _, workType -> viewModel.toggle(activity, workType) }
                    .setNeutralButton(R.string.pomodoro_settings) { _, _ -> showPomodoroSettings() }
                    .show()
            }
        }
        val list = activity.findViewById<RecyclerView>(R.id.history_list)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = history
        history.setOnItemChildClickListener { _, _, position -> viewModel.delete(history.getItem(position)) }
        viewModel.timeSpans.observe(activity) { spans ->
            history.setList(spans)
            val today = LocalDate.now()
            val days = (6 downTo 0).map { today.minusDays(it) }
            binding.chart.values = days.map { day ->
                spans.filter { it.startAt.toLocalDate() == day }.sumOf { it.duration.standardMinutes }.toFloat()
            }
            binding.tvUsageChartVal.text = activity.getString(R.string.today_minutes, binding.chart.values.last().toInt())
        }
        val status = ClockWork.getInstance().status
        status.addOnPropertyChangedCallback(onStatus)
        onStatus.onPropertyChanged(status, 0)
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) status.removeOnPropertyChangedCallback(onStatus)
        })
    }

    /** The pomodoro's minutes, its break's and whether the next one starts by itself. */
    private fun showPomodoroSettings() {
        val dialog = DialogPomodoroSettingsBinding.inflate(activity.layoutInflater)
        val current = settings
        dialog.workSlider.addOnChangeListener { _, value, _ ->
            dialog.workLabel.text = activity.getString(R.string.pomodoro_minutes, value.toInt())
        }
        dialog.breakSlider.addOnChangeListener { _, value, _ ->
            dialog.breakLabel.text = activity.getString(R.string.break_minutes, value.toInt())
        }
        dialog.workSlider.value = current.workMinutes.toFloat()
        dialog.breakSlider.value = current.breakMinutes.toFloat()
        dialog.checkBox.isChecked = current.isAutoNext
        AlertDialog.Builder(activity)
            .setTitle(R.string.pomodoro_settings)
            .setView(dialog.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                settings = current.copy(
                    workMinutes = dialog.workSlider.value.toInt(),
                    breakMinutes = dialog.breakSlider.value.toInt(),
                    isAutoNext = dialog.checkBox.isChecked
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
