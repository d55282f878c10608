/*
 * Shows a single-choice dialog that switches a moment's countdown format between two options, then
 * applies the choice to the moment's widget and saves the moment. The checked row lives in one
 * IntRef shared by the choice listener and the OK handler, so the choice is applied only when OK
 * is pressed.
 */
package com.briverex.ticker.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R
import com.briverex.ticker.bean.CountdownFormat
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.WidgetUtils
import kotlin.jvm.internal.Ref

object CountdownFormatDialog {

    private fun onCheckedIndexChanged(
        checkedIndex: Ref.IntRef,
        dialogInterface: DialogInterface,
        i: Int
    ) {
        // Only records the row; nothing changes on the moment until OK.
        checkedIndex.element = i
    }

    private fun onCountdownFormatConfirm(
        moment: Moment,
        formatString: String,
        checkedIndex: Ref.IntRef,
        context: Context,
        alertDialog: AlertDialog,
        v: View
    ) {
        // The checked index picks one format character out of formatString
        val format = formatString[checkedIndex.element]
        // Example: row 1 picks 'H' from "mH", so fromString receives "H".
        moment.countdownFormat = CountdownFormat.fromString(format.toString())
        WidgetUtils.updateMomentWidget(context, moment)
        MomentRepository.saveMoment(moment)
        alertDialog.dismiss()
    }

    fun buildFormatDialog(moment: Moment, context: Context): AlertDialog {
        val titles = context.resources.getStringArray(R.array.time_usage_format_titles)
        val format = moment.countdownFormat
        val checkedIndex = Ref.IntRef()
        // Maps the current format back to a row, 0 when minutes are shown and otherwise 1; the
        // index must stay 0 or 1, since "mH" has only two characters.
        checkedIndex.element = if (format.isShowMinute) 0 else 1
        val alertDialog = AlertDialog.Builder(context)
            .setSingleChoiceItems(titles, checkedIndex.element) { dialogInterface, i ->
                onCheckedIndexChanged(checkedIndex, dialogInterface, i)
            }
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // getButton returns null before show(), so the OK handler is attached here; the dialog
        // then closes only through the dismiss in onCountdownFormatConfirm.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { v ->
            onCountdownFormatConfirm(
                moment,
                "mH",
                checkedIndex,
                context,
                alertDialog,
                v
            )
        }
        return alertDialog
    }
}
