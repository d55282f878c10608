/*
 * Shows a checklist of the given moments by name and, when OK is pressed with at least one pick,
 * saves each picked moment and posts a bus event. The item listener and the OK handler share one
 * local list of picks. The OK listener is set once the dialog is shown, so the dialog stays open
 * when nothing is picked or when a non-premium user would go over the limit. In that case a
 * premium dialog opens with this one as its parent. Callers construct the object and then call
 * showDialog.
 */
package com.briverex.ticker.ui.dialog

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.briverex.ticker.R
import com.briverex.ticker.activity.BaseActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.service.core.bean.BusEvent
import com.briverex.ticker.service.core.impl.CoreService
import org.greenrobot.eventbus.EventBus

class MomentMultiChoiceDialog(context: BaseActivity, moments: List<Moment>) {
    private val dialog: AlertDialog

    init {
        // Names are built in list order, so the which index from the item listener maps straight
        // back into moments.
        val momentNames = Array(moments.size) { moments[it].name }
        val selectedMoments = ArrayList<Moment>()
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.please_select_moments)
            .setMultiChoiceItems(momentNames, null) { _, which, isChecked ->
                val moment = moments[which]
                // Picks are kept in tap order, not list order, and that order sets the offset each
                // one gets in its new id below.
                if (isChecked) {
                    selectedMoments.add(moment)
                } else if (selectedMoments.contains(moment)) {
                    selectedMoments.remove(moment)
                }
            }
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // Setting this listener in place of AlertDialog's default stops the automatic dismiss,
            // so only the success path below closes the dialog.
            button.setOnClickListener {
                if (selectedMoments.size < 1) {
                    Toast.makeText(context, R.string.at_lease_choose_one, Toast.LENGTH_SHORT).show()
                } else {
                    // Non-premium users may keep at most 5 moments
                    if (!CoreService.getInstance().isPremium() && MomentRepository.countActive() + selectedMoments.size > 5) {
                        // Example: 4 active plus 2 picked is 6, over 5, so nothing is saved and
                        // the premium dialog opens over this one.
                        PremiumMessageDialog(context).setParentDialog(dialog).show()
                        return@setOnClickListener
                    }
                    // Each pick is stored with a new id from the clock, one apart, and flagged needUpdate.
                    selectedMoments.forEach { current ->
                        current.id = System.currentTimeMillis() + selectedMoments.indexOf(current)
                        current.prepare()
                        current.needUpdate = true
                        MomentRepository.saveMoment(current)
                    }
                    dismissDialog()
                    // Posted only after every pick is saved and the dialog is dismissed.
                    EventBus.getDefault().post(BusEvent(20))
                }
            }
        }
    }

    fun dismissDialog() {
        dialog.dismiss()
    }

    fun showDialog() {
        dialog.show()
    }
}
