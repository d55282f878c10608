/*
 * The settings screen for a moment widget. onCreate first sets a cancelled result, then finds or
 * builds the Widget record for the id. It then wires the style picker, seek bars, background
 * chooser and moment list so they write straight into that record, which is only stored in
 * saveWidget. The showing flag wraps showConfig so that seek bars set from the record do not write
 * back into it. Subclasses supply the type and the styles, and may change how a new record starts
 * and how it is saved.
 */
package com.briverex.ticker.widget.base

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import com.briverex.ticker.R
import com.briverex.ticker.activity.MediaPickerActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.enumeration.WidgetType
import com.briverex.ticker.databinding.ActivityWidgetSettingsBinding
import com.briverex.ticker.databinding.FragmentWidgetBackgroundBinding
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.repository.WidgetRepository
import com.briverex.ticker.ui.dialog.ColorPickerDialog
import com.briverex.ticker.ui.dialog.PickMomentDialog
import com.briverex.ticker.widget.WidgetTools

/**
 * Configuration screen of a moment widget on ActivityWidgetSettingsBinding: loads (or, on first
 * placement, creates) the widget's record, offers the styles of [buildAvailableConfigs] and the
 * rows the chosen style shows, the widget's moments, then stores and redraws.
 */
abstract class BaseMomentWidgetConfig : BaseWidgetConfigActivity() {

    lateinit var binding: ActivityWidgetSettingsBinding
    lateinit var widget: Widget
    /**
     * Holds the names of the widget's moments as Compose state, so the Text in composeView redraws
     * whenever showMoments sets it.
     */
    private val momentNames = mutableStateOf("")
    /**
     * True only while showConfig is setting the seek bars; onValue checks it.
     */
    private var showing = false
    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. A result without a path leaves the background image as it was.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra(MediaPickerActivity.EXTRA_PATH)?.let { widget.bgImage = it }
    }

    abstract fun getWidgetType(): WidgetType
    abstract fun buildAvailableConfigs(): List<WidgetLayoutStyleConfig>

    open fun onInitWidget(widget: Widget) {
        widget.bgColor = Int.MAX_VALUE
    }

    open fun onSaveWidget(widget: Widget) {
        WidgetRepository.save(widget)
    }

    open fun onConfigChanged(config: WidgetLayoutStyleConfig) {
        // Only the layout style changes. The other values stay as they are, and showConfig then
        // shows them in the new style's rows.
        widget.layoutStyle = config.layoutStyle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // The cancelled result is set first, so leaving by back or by the close button does not
        // keep a newly placed widget. saveWidget replaces it with RESULT_OK.
        setResult(RESULT_CANCELED, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        val stored = WidgetRepository.findWidget(id)
        // A new record takes the widget type, the minimum size from the provider info when the
        // system has one, and the first active moment. It is then attached to DBBox.widgetBox.
        widget = stored ?: Widget().also {
            it.id = id.toLong()
            it.type = getWidgetType()
            AppWidgetManager.getInstance(this).getAppWidgetInfo(id)?.let { info ->
                it.width = info.minWidth
                it.height = info.minHeight
            }
            it.setMoment(MomentRepository.findFirstActive())
            DBBox.widgetBox.attach(it)
        }
        // The provider may have stored the record first: a first configuration still starts
        // from the unset markers, so the style's defaults fill in on saving.
        if (stored == null || isFirstConfig) onInitWidget(widget)
        binding.setWidget(widget)

        val configs = buildAvailableConfigs()
        // The saved style is shown if the list contains it, otherwise the first style; an empty
        // list would throw here.
        showConfig(configs.firstOrNull { it.layoutStyle == widget.layoutStyle } ?: configs[0])
        binding.viewStyle.setOnClickListener {
            showStyles(configs) {
                onConfigChanged(it)
                showConfig(it)
            }
        }
        // The seek bar starts at 0, so the stored size is the start of the range plus the
        // progress. With a range starting at 10, progress 14 stores 24; showConfig subtracts the
        // same offset.
        binding.includeFontSize.seekBar.onValue { widget.fontSize = binding.layoutStyleConfig!!.fontSizeRange.first + it }
        binding.includeAlpha.alphaSeekBar.onValue { widget.bgAlpha = it }
        binding.includeBlur.seekBar.onValue { widget.blurRadius = it }
        binding.includeBgHeight.seekBar.onValue { widget.bgAdditionalHeight = it }
        binding.includeCornerRadius.seekBar.onValue { widget.bgCornerRadius = it }
        binding.includeBackground.root.setOnClickListener {
            // The current style decides whether the background row picks a picture or a colour.
            if (binding.layoutStyleConfig!!.backgroundImage) pickPicture() else pickColor()
        }
        showMoments()
        // momentNames.value is read inside the composable, so each change made by showMoments
        // recomposes the text.
        binding.composeView.setContent { Text(stringResource(R.string.widget_moments) + ": " + momentNames.value) }
        binding.composeView.setOnClickListener {
            PickMomentDialog(this, widget.moments, false, object : PickMomentDialog.OnMomentPickedListener {
                override fun onMomentPicked(moments: List<Moment>) {
                    // The picked list replaces the old one in place, and the index restarts at the
                    // first moment.
                    widget.moments.clear()
                    widget.moments.addAll(moments)
                    widget.currentMomentIndex = 0
                    showMoments()
                }
            }).showForType()
        }
        binding.btnOk.setOnClickListener { saveWidget() }
        binding.imgClose.setOnClickListener { finish() }
    }

    /** Shows the style's rows, set from the widget's values. */
    private fun showConfig(config: WidgetLayoutStyleConfig) {
        showing = true
        binding.setLayoutStyleConfig(config)
        // The bindings are applied now rather than on the next frame, so the rows the new style
        // shows or hides are updated before the seek bars are set.
        binding.executePendingBindings()
        binding.imgStylePreview.setImageResource(config.previewImage)
        binding.includeFontSize.seekBar.progress = widget.fontSize - config.fontSizeRange.first
        binding.includeAlpha.alphaSeekBar.progress = widget.bgAlpha
        binding.includeBlur.seekBar.progress = widget.blurRadius
        binding.includeBgHeight.seekBar.progress = widget.bgAdditionalHeight
        binding.includeCornerRadius.seekBar.progress = widget.bgCornerRadius
        // The moment row only appears for styles that show a moment.
        binding.composeView.visibility = if (config.moment) View.VISIBLE else View.GONE
        showing = false
    }

    private fun showMoments() {
        // Names are joined with the default separator; an empty list gives an empty string.
        momentNames.value = widget.moments.joinToString { it.name }
    }

    /** A picture style: pick a picture, or go back to the moment's own. */
    private fun pickPicture() {
        val choice = FragmentWidgetBackgroundBinding.inflate(layoutInflater)
        choice.setEnabled(!widget.bgImage.isNullOrEmpty())
        choice.executePendingBindings()
        val dialog = AlertDialog.Builder(this).setView(choice.root).show()
        choice.imgLeft.setOnClickListener {
            dialog.dismiss()
            picker.launch(Intent(this, MediaPickerActivity::class.java))
        }
        choice.imgRight.setOnClickListener {
            dialog.dismiss()
            // An empty path clears the chosen picture, and pickPicture's check then treats the
            // widget as having none.
            widget.bgImage = ""
        }
    }

    private fun pickColor() {
        val dialog = ColorPickerDialog(this)
        dialog.setOnColorSelectedListener { picked, color ->
            widget.bgColor = color
            picked.dismiss()
        }
        dialog.show()
    }

    /** Values the screen sets while it shows a style are the widget's own: only later ones are stored. */
    private fun SeekBar.onValue(apply: (Int) -> Unit) = onChange { if (!showing) apply(it) }

    fun saveWidget() {
        // Subclasses adjust or store the record in onSaveWidget. The repository store follows,
        // then WidgetTools redraws the widget for its id before RESULT_OK is reported with that
        // same id.
        onSaveWidget(widget)
        WidgetRepository.save(widget)
        WidgetTools.update(applicationContext, widget.id.toInt())
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget.id.toInt()))
        finish()
    }
}
