/*
 * Builds a message dialog with the premium header color and icon, a centered 16sp text body
 * showing messageRes (the moments-limit message by default), and a buy button. The button opens
 * PremiumActivity and then calls close. All setup runs in init through members inherited from
 * BaseMessageDialog, so the dialog is ready to show once constructed.
 */
package com.briverex.ticker.ui.dialog

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.briverex.ticker.R
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.util.DisplayUtils

class PremiumMessageDialog(context: Context, @StringRes messageRes: Int = R.string.premium_moments_limited) :
    BaseMessageDialog(context) {

    init {
        headerColor = ContextCompat.getColor(context, R.color.summer_sky)
        headerIcon = R.drawable.icon_premium

        setContent(
            TextView(context).also {
                it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                it.gravity = Gravity.CENTER
                val pad = DisplayUtils.dpToPx(16f)
                it.setPadding(pad, pad, pad, pad)
                it.setText(messageRes)
                // Full width with wrapped height lets the centered text span the content area.
                it.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        )

        addButton(R.string.premium_buy_now) {
            context.startActivity(Intent(context, PremiumActivity::class.java))
            close()
        }
        setDismissListener(null)
    }
}
