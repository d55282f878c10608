package com.briverex.ticker.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briverex.ticker.PreferenceDelegate
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.DialogPomodoroSettingsBinding
import com.briverex.ticker.databinding.MomentFocusBinding
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.focus.ClockWork
import com.briverex.ticker.ui.focus.FocusSettingsActivity
import com.briverex.ticker.ui.focus.FocusViewModel
import com.briverex.ticker.ui.focus.PomoSettings
import com.briverex.ticker.ui.focus.history.TimeSpanAdapter
import com.briverex.ticker.ui.fragment.share.ShareActivity
import com.briverex.ticker.ui.moment.MomentDetailViewModel
import com.briverex.ticker.ui.moment.MomentFunctionsFragment
import com.briverex.ticker.util.MomentTextBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * The moment screen, opened from the main list and the list widget: the moment (extra "id") with
 * its count, kept up to date, and below it the functions panel, shown once the screen has settled.
 */
class MomentActivity : BaseActivity() {

    private val viewModel: MomentDetailViewModel by viewModels()

    /** The background row: the picture or video picked becomes the moment's background. */
    private val pickBackground = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        val moment = MomentRepository.findById(intent.getLongExtra("id", 0)) ?: return@registerForActivityResult
        val path = data.getStringExtra(MediaPickerActivity.EXTRA_PATH)
        if (data.getStringExtra(MediaPickerActivity.EXTRA_TYPE) == MediaType.VIDEO.name) moment.bgVideoPath = path else moment.bgPicturePath = path
        MomentRepository.saveMoment(moment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getLongExtra("id", 0)
        val moment = MomentRepository.findById(id) ?: return finish()
        // A time-usage moment's screen is its focus screen.
        if (moment.type == MomentType.TIME_USAGE) return showFocus(moment)
        setContentView(R.layout.activity_moment)
        lifecycleScope.launch(Dispatchers.IO) { momentOnCreateCoroutine() }
        viewModel.moments.observe(this) { showMoment() }
        viewModel.ticks.observe(this) { showMoment() }
        if (savedInstanceState == null) {
            replaceFragment(MomentFunctionsFragment.newInstance(id))
        }
        findViewById<View>(R.id.btn_share).setOnClickListener { ShareActivity.start(this, id) }
        findViewById<View>(R.id.btn_background).setOnClickListener { pickBackground.launch(Intent(this, MediaPickerActivity::class.java)) }
        lifecycleScope.launch {
            momentShowComponentsCoroutine()
            findViewById<View>(R.id.frame_layout).visibility = View.VISIBLE
        }
    }

    private fun showMoment() {
        // The moment is gone once deleted elsewhere.
        val moment = viewModel.moments.value?.firstOrNull() ?: return finish()
        findViewById<TextView>(R.id.tv_title).text = moment.name
        findViewById<TextView>(R.id.tv_days).text = MomentTextBuilder(this).setMoment(moment).buildText()
    }

    private val focusViewModel: FocusViewModel by viewModels()
    private var pomoSettings by PreferenceDelegate("eHaew9EoPhee4", PomoSettings::class.java, PomoSettings())

    /**
     * The focus screen (MomentFocusBinding): the moment's totals, its last seven days, its recorded
     * time spans, and the button that starts a focus (timer, pomodoro or stopwatch) or stops the
     * running one.
     */
    private fun showFocus(moment: Moment) {
        val binding: MomentFocusBinding = DataBindingUtil.setContentView(this, R.layout.moment_focus)
        supportActionBar?.hide()
        binding.lifecycleOwner = this
        binding.moment = moment
        binding.viewModel = focusViewModel
        focusViewModel.load(moment.id)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnEdit.setOnClickListener { startActivity(Intent(this, FocusSettingsActivity::class.java)) }
        binding.fab.setOnClickListener {
            if (focusViewModel.isRunning) {
                focusViewModel.toggle(this, 0)
            } else {
                AlertDialog.Builder(this)
                    .setItems(R.array.focus_modes) { _, workType -> focusViewModel.toggle(this, workType) }
                    .setNeutralButton(R.string.pomodoro_settings) { _, _ -> showPomodoroSettings() }
                    .show()
            }
        }
        val history = TimeSpanAdapter()
        val list = findViewById<RecyclerView>(R.id.history_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = history
        history.setOnItemChildClickListener { _, _, position -> focusViewModel.delete(history.getItem(position)) }
        focusViewModel.timeSpans.observe(this) { spans ->
            history.setList(spans)
            val today = LocalDate.now()
            binding.chart.values = (6 downTo 0).map { today.minusDays(it) }.map { day ->
                spans.filter { it.startAt.toLocalDate() == day }.sumOf { it.duration.standardMinutes }.toFloat()
            }
            binding.tvUsageChartVal.text = getString(R.string.today_minutes, binding.chart.values.last().toInt())
        }
        val onStatus = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                binding.fab.setImageResource(if (focusViewModel.isRunning) R.drawable.ic_focus_stop else R.drawable.ic_focus_start)
                binding.root.keepScreenOn = focusViewModel.isRunning && pomoSettings.isKeepScreenOn
            }
        }
        val status = ClockWork.getInstance().status
        status.addOnPropertyChangedCallback(onStatus)
        onStatus.onPropertyChanged(status, 0)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) status.removeOnPropertyChangedCallback(onStatus)
        })
    }

    /** The pomodoro's minutes, its break's and whether the next one starts by itself. */
    private fun showPomodoroSettings() {
        val dialog = DialogPomodoroSettingsBinding.inflate(layoutInflater)
        val current = pomoSettings
        dialog.workSlider.addOnChangeListener { _, value, _ ->
            dialog.workLabel.text = getString(R.string.pomodoro_minutes, value.toInt())
        }
        dialog.breakSlider.addOnChangeListener { _, value, _ ->
            dialog.breakLabel.text = getString(R.string.break_minutes, value.toInt())
        }
        dialog.workSlider.value = current.workMinutes.toFloat()
        dialog.breakSlider.value = current.breakMinutes.toFloat()
        dialog.checkBox.isChecked = current.isAutoNext
        AlertDialog.Builder(this)
            .setTitle(R.string.pomodoro_settings)
            .setView(dialog.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                pomoSettings = current.copy(
                    workMinutes = dialog.workSlider.value.toInt(),
                    breakMinutes = dialog.breakSlider.value.toInt(),
                    isAutoNext = dialog.checkBox.isChecked
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
