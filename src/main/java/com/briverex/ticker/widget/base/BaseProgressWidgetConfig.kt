package com.briverex.ticker.widget.base

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.briverex.ticker.R
import com.briverex.ticker.bean.ProgressWidget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.db.repository.ProgressWidgetRepository

/**
 * Configuration screen of a time-progress widget: loads (or creates) its ProgressWidget record and
 * offers the styles of [buildAvailableConfigs]; the subclass stores and redraws in [onSaveWidget].
 */
abstract class BaseProgressWidgetConfig : BaseWidgetConfigActivity() {

    lateinit var widget: ProgressWidget

    abstract fun getWidgetType(): WidgetType
    abstract fun buildAvailableConfigs(): MutableList<WidgetLayoutStyleConfig>

    open fun onInitWidget(widget: ProgressWidget) {}

    open fun onSaveWidget(widget: ProgressWidget) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_config)
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        widget = ProgressWidgetRepository.get(id) ?: ProgressWidget().also {
            it.id = id.toLong()
            onInitWidget(it)
        }
        buildAvailableConfigs().forEach { config ->
            val item = TextView(this)
            item.text = config.name
            item.setOnClickListener { widget.layoutStyle = config.layoutStyle }
            findViewById<android.widget.LinearLayout>(R.id.widget_styles).addView(item)
        }
        findViewById<android.view.View>(R.id.btn_save).setOnClickListener { saveWidget() }
    }

    fun saveWidget() {
        onSaveWidget(widget)
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.id.toInt()))
        finish()
    }
}
