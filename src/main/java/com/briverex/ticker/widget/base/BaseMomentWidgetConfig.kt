package com.briverex.ticker.widget.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.briverex.ticker.R
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.WidgetRepository
import com.briverex.ticker.widget.WidgetTools

/**
 * Configuration screen of a moment widget: loads (or, on first placement, creates) the widget's
 * record, offers the styles of [buildAvailableConfigs], stores the chosen style and redraws.
 */
abstract class BaseMomentWidgetConfig : BaseWidgetConfigActivity() {

    class Settings(activity: Activity) {
        val fontSizeSeekBar: SeekBar = activity.findViewById(R.id.font_size_seek_bar)
    }

    class Binding(activity: Activity) {
        val settings = Settings(activity)
        val styles: LinearLayout = activity.findViewById(R.id.widget_styles)
        val save: Button = activity.findViewById(R.id.btn_save)
    }

    lateinit var binding: Binding
    lateinit var widget: Widget
    private var fontSizeChosen = false

    abstract fun getWidgetType(): WidgetType
    abstract fun buildAvailableConfigs(): List<WidgetLayoutStyleConfig>

    open fun onInitWidget(widget: Widget) {
        widget.bgColor = Int.MAX_VALUE
    }

    open fun onSaveWidget(widget: Widget) {
        if (fontSizeChosen) widget.fontSize = binding.settings.fontSizeSeekBar.progress
        WidgetRepository.save(widget)
    }

    open fun onConfigChanged(config: WidgetLayoutStyleConfig) {
        widget.layoutStyle = config.layoutStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_config)
        binding = Binding(this)
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        val stored = WidgetRepository.findWidget(id)
        widget = stored ?: Widget().also {
            it.id = id.toLong()
            it.type = getWidgetType()
            AppWidgetManager.getInstance(this).getAppWidgetInfo(id)?.let { info ->
                it.width = info.minWidth
                it.height = info.minHeight
            }
            it.setMoment(MomentRepository.findFirstActive())
        }
        // The provider may have stored the record first: a first configuration still starts
        // from the unset markers, so the style's defaults fill in on saving.
        if (stored == null || isFirstConfig) onInitWidget(widget)
        buildAvailableConfigs().forEach { config ->
            val item = TextView(this)
            item.text = config.name
            item.setOnClickListener { onConfigChanged(config) }
            binding.styles.addView(item)
        }
        binding.settings.fontSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                fontSizeChosen = true
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.save.setOnClickListener { saveWidget() }
    }

    fun saveWidget() {
        onSaveWidget(widget)
        WidgetRepository.save(widget)
        WidgetTools.update(applicationContext, widget.id.toInt())
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.id.toInt()))
        finish()
    }
}
