package com.briverex.ticker.ui.dialog

import com.blankj.utilcode.util.ActivityUtils

/**
 * Holds one shared LoadingDialog, tied to the activity on top when it was last shown.
 */
object DialogHolder {

    private var dialog: LoadingDialog? = null

    fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    fun getDialog(): LoadingDialog? = dialog


    fun setDialog(dialog: LoadingDialog?) {
        this.dialog = dialog
    }

    fun showDialog() {
        if (ActivityUtils.getTopActivity().isFinishing && ActivityUtils.getTopActivity().isDestroyed) return
        // None yet, or one made for another activity (which may be gone by now): made anew for the top one.
        val activity = ActivityUtils.getTopActivity()
        if (dialog?.ownerActivity !== activity) {
            dialog = LoadingDialog(activity).apply { setOwnerActivity(activity) }
        }
        // A dialog that is already showing is dismissed and shown again, not stacked.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        // Re-checks the top activity so show() is skipped on a finishing or destroyed one.
        if (!ActivityUtils.getTopActivity().isFinishing && !ActivityUtils.getTopActivity().isDestroyed) {
            dialog?.show()
        }
    }
}
