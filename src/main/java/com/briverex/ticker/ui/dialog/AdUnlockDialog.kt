/*
 * Builds a message dialog on top of BaseMessageDialog: a colored header with the premium icon, a
 * centered 16sp text message, and one buy button. The buy button opens PremiumActivity and then
 * closes the dialog. All setup runs in the init block, so the dialog is complete once it is
 * constructed.
 */
package com.briverex.ticker.ui.dialog

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.briverex.ticker.R
import com.briverex.ticker.activity.PremiumActivity
import com.briverex.ticker.util.DisplayUtils

class AdUnlockDialog(context: Context) : BaseMessageDialog(context) {
    init {
        setHeaderColor(ContextCompat.getColor(context, R.color.summer_sky))
        setHeaderIcon(R.drawable.icon_premium)

        val messageView = TextView(context)
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        messageView.gravity = Gravity.CENTER
        // The pixel value is computed once and used on all four sides, so the text keeps equal
        // margins at any screen density.
        val padding = DisplayUtils.dpToPx(16f)
        messageView.setPadding(padding, padding, padding, padding)
        messageView.text = "观看广告以解锁字体，升级高级版可解除广告限制"
        // Full width lets Gravity.CENTER center the text across the whole dialog, while the height
        // follows the text.
        messageView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        setMessageView(messageView)

        addButton(R.string.premium_buy_now) { v ->
            openPremiumAndDismiss(context, v)
        }
    }

    /**
     * Starts the premium screen from the dialog's context first, then dismisses, so the dialog
     * does not stay above the new screen.
     */
    private fun openPremiumAndDismiss(context: Context, v: View) {
        val intent = Intent(context, PremiumActivity::class.java)
        context.startActivity(intent)
        dismiss()
    }
}
