/*
 * The settings screen for a time-progress widget. onCreate sets a cancelled result, finds or
 * creates the ProgressWidget record, and points each row's listener straight at its field.
 * saveWidget writes the refresh choice to a preference, lets the subclass persist and draw the
 * widget, and starts the real-time refresh when the choice is on. Unlike the moment screen,
 * onInitWidget only runs for a record that did not exist yet.
 */
package com.briverex.ticker.widget.base

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.ProgressWidget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.databinding.ActivityWidgetProgressSettingsBinding
import com.briverex.ticker.db.repository.ProgressWidgetRepository
import com.briverex.ticker.service.RealTimeService
import com.briverex.ticker.ui.dialog.PickMomentDialog
import com.briverex.ticker.PreferenceDelegate

/**
 * Configuration screen of a time-progress widget on ActivityWidgetProgressSettingsBinding: loads
 * (or creates) its ProgressWidget record, offers the styles of [buildAvailableConfigs] and the
 * rows the style shows (category, the moment of a moment's progress, corner radius, opacity, the
 * minute refresh); the subclass stores and redraws in [onSaveWidget].
 */
abstract class BaseProgressWidgetConfig : BaseWidgetConfigActivity() {

    lateinit var binding: ActivityWidgetProgressSettingsBinding
    lateinit var widget: ProgressWidget
    /**
     * The minute-refresh choice is kept under a single preference key rather than on the record,
     * so it is one setting shared by every progress widget.
     */
    private var realtimeRefresh by PreferenceDelegate("siegoeX5ued4", false)

    abstract fun getWidgetType(): WidgetType
    abstract fun buildAvailableConfigs(): MutableList<WidgetLayoutStyleConfig>

    open fun onInitWidget(widget: ProgressWidget) {}

    open fun onSaveWidget(widget: ProgressWidget) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetProgressSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        widget = ProgressWidgetRepository.get(id) ?: ProgressWidget().also {
            it.id = id.toLong()
            // Only a new record goes through onInitWidget; a stored one keeps its values.
            onInitWidget(it)
        }
        val configs = buildAvailableConfigs()
        showConfig(configs.firstOrNull { it.layoutStyle == widget.layoutStyle } ?: configs[0])
        binding.rootLayout.setOnClickListener {
            showStyles(configs) {
                widget.layoutStyle = it.layoutStyle
                showConfig(it)
            }
        }
        // The custom-progress entry is appended after the resource's titles, so it is always
        // lastIndex, and progressType indexes into this same list.
        val categories = resources.getStringArray(R.array.time_progress_widget_title) + getString(R.string.custom_progress)
        showCategory(categories)
        binding.itemCategory.root.setOnClickListener {
            AlertDialog.Builder(this).setItems(categories) { _, which ->
                widget.progressType = which
                showCategory(categories)
                // Choosing the last category opens the moment picker at once. Other categories
                // keep any moment that is already set.
                if (which == categories.lastIndex) pickMoment()
            }.show()
        }
        // The moment row shows the current target, which may be null.
        binding.moment = widget.moment.target
        binding.itemCustomProgress.root.setOnClickListener { pickMoment() }
        binding.itemRadius.seekBar.progress = widget.cornerRadius
        binding.itemRadius.seekBar.onChange { widget.cornerRadius = it }
        // A negative stored alpha is shown on the bar as fully opaque 255. The record keeps its
        // own value until the bar is moved.
        binding.itemAlpha.alphaSeekBar.progress = if (widget.backgroundAlpha < 0) 255 else widget.backgroundAlpha
        binding.itemAlpha.alphaSeekBar.onChange { widget.backgroundAlpha = it }
        binding.enabled = realtimeRefresh
        // The switch only changes the binding's flag; the preference is written in saveWidget.
        binding.itemRefreshInterval.toggleSwitch.setOnCheckedChangeListener { _, checked -> binding.enabled = checked }
        binding.button.setOnClickListener { saveWidget() }
        binding.leftIcon.setOnClickListener { finish() }
    }

    private fun showConfig(config: WidgetLayoutStyleConfig) {
        binding.styleConfig = config
        binding.executePendingBindings()
    }

    private fun showCategory(categories: Array<String>) {
        // A progressType outside the list, such as a negative one, shows the first title.
        binding.title = categories.getOrElse(widget.progressType) { categories[0] }
    }

    /** The time-progress moment whose progress the widget shows. */
    private fun pickMoment() {
        // Only TIME_PROGRESS moments are offered, with the current one passed in when it is set.
        // The first moment picked becomes the target, and picking none clears it.
        PickMomentDialog(this, listOfNotNull(widget.moment.target), true, object : PickMomentDialog.OnMomentPickedListener {
            override fun onMomentPicked(moments: List<Moment>) {
                widget.moment.target = moments.firstOrNull()
                binding.moment = widget.moment.target
            }
        }).showForType(MomentType.TIME_PROGRESS)
    }

    fun saveWidget() {
        // The == true check counts a null flag as off.
        realtimeRefresh = binding.enabled == true
        onSaveWidget(widget)
        // RealTimeService is only called when refresh is on; turning refresh off here does not
        // call it.
        if (realtimeRefresh) RealTimeService.refreshWidget(this)
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.id.toInt()))
        finish()
    }
}
