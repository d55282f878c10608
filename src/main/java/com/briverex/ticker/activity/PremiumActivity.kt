package com.briverex.ticker.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.briverex.ticker.R
import com.briverex.ticker.api.result.Premium
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.databinding.DialogPremiumFunctionBinding
import org.koin.android.ext.android.inject

/**
 * The premium screen that the upsell dialogs and the settings open: the account's premium as
 * PremiumModel holds it, and, when a feature led here (the "feature" extra), that feature with its
 * premium function dialog and the free way to it that the caller may offer.
 */
class PremiumActivity : BaseActivity() {

    private val premiumModel: PremiumModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        title = getString(R.string.premium_buy_now)
        val state = findViewById<TextView>(R.id.tv_premium_state)
        val show = Observer<Premium?> { premium ->
            state.text = if (premium?.expireAt?.isAfterNow == true) {
                getString(R.string.premium_until, premium.expireAt.toString("yyyy-MM-dd"))
            } else {
                getString(R.string.premium_none)
            }
        }
        show.onChanged(premiumModel.premium.value)
        // Follows the model, so a WeChat Pay result shows here at once.
        premiumModel.premium.observe(this, show)
        val name = when (intent.getStringExtra("feature")) {
            getLockScreenFeature() -> R.string.settings_lock_screen
            getOverlapFeature() -> R.string.settings_overlap
            shortcutFeature() -> R.string.premium_feature_shortcut
            else -> return
        }
        findViewById<TextView>(R.id.tv_feature).text = getString(R.string.premium_feature, getString(name))
        val function: DialogPremiumFunctionBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.dialog_premium_function, null, false)
        function.img.setImageResource(R.drawable.icon_premium)
        AlertDialog.Builder(this).setTitle(name).setView(function.root).setPositiveButton(R.string.confirm, null).show()
        val action = alternative ?: return
        alternative = null
        findViewById<Button>(R.id.btn_alternative).apply {
            visibility = View.VISIBLE
            setText(intent.getIntExtra("alternative", 0))
            setOnClickListener {
                action()
                finish()
            }
        }
    }

    companion object {
        /** The free way to the feature that the last start offered, taken by the screen it opened. */
        private var alternative: (() -> Unit)? = null

        fun getLockScreenFeature() = "lock_screen"

        fun getOverlapFeature() = "overlap"

        fun shortcutFeature() = "shortcut"

        fun start(context: Context, feature: String) {
            context.startActivity(Intent(context, PremiumActivity::class.java).putExtra("feature", feature))
        }

        /** Opens the screen for [feature], offering [alternative] under the text [alternativeText] beside premium. */
        fun start(activity: Activity, feature: String, @StringRes alternativeText: Int, alternative: () -> Unit) {
            this.alternative = alternative
            activity.startActivity(
                Intent(activity, PremiumActivity::class.java).putExtra("feature", feature).putExtra("alternative", alternativeText)
            )
        }
    }
}
