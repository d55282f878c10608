/*
 * Base activity for widget configuration screens. After creation it wires a Lottie tip view to
 * open a help URL from the string resources. showStyles offers style configs as tappable preview
 * rows in a dialog, and SeekBar.onChange turns the three-method listener into one lambda.
 * isFirstConfig tells a system configure launch from any other.
 */
package com.briverex.ticker.widget.base

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog

import com.airbnb.lottie.LottieAnimationView
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.databinding.ItemWidgetPreviewBinding
import com.briverex.ticker.util.ext.onSafeClick

abstract class BaseWidgetConfigActivity : BaseActivity() {

    /**
     * This is true only when the activity was started with the system's widget configure action.
     * Any other launch action gives false.
     */
    val isFirstConfig get() = intent.action == AppWidgetManager.ACTION_APPWIDGET_CONFIGURE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs in onPostCreate, after the subclass's onCreate has set its content, so every
        // subclass layout must contain lottie_tip.
        val tip: LottieAnimationView = findViewById(R.id.lottie_tip)
        // Setting progress to 0.9 shows the frame at 90% of the animation.
        tip.progress = 0.9f
        tip.onSafeClick("kohth3hahZo8") {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        getString(
                            R.string.url_help_widget_tiktok
                        )
                    )
                )
            )
        }
    }

    /** Lists [configs] as preview rows; a tap on one hands it to [onPicked]. */
    fun showStyles(configs: List<WidgetLayoutStyleConfig>, onPicked: (WidgetLayoutStyleConfig) -> Unit) {
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val dialog = AlertDialog.Builder(this).setView(rows).create()
        configs.forEach { config ->
            val row = ItemWidgetPreviewBinding.inflate(layoutInflater, rows, true)
            row.setStyleConfig(config)
            row.root.setOnClickListener {
                // The callback runs before dismiss, so the dialog is still open while onPicked
                // executes.
                onPicked(config)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /** Hands each new value of the seek bar, the user's or the screen's, to [apply]. */
    fun SeekBar.onChange(apply: (Int) -> Unit) = setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = apply(progress)
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })

    override fun onStop() {
        super.onStop()
    }
}
