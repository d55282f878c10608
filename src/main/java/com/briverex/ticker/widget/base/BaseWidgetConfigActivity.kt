package com.briverex.ticker.widget.base

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.airbnb.lottie.LottieAnimationView
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity2
import com.briverex.ticker.util.ext.onSafeClick

abstract class BaseWidgetConfigActivity : BaseActivity2() {

    /**
     * True only when the launcher opened this screen to place a new widget.
     */
    val isFirstConfig get() = intent.action == AppWidgetManager.ACTION_APPWIDGET_CONFIGURE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The layout must already hold R.id.lottie_tip here, so this runs after onCreate.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val tip: LottieAnimationView = findViewById(R.id.lottie_tip)
        // Shows the animation at 90% of its progress. A tap opens the help link with ACTION_VIEW.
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

    override fun onStop() {
        super.onStop()
    }
}
