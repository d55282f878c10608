/*
 * DialogFragment that shows a LoadingDialog and tracks a shown flag. Repeated show calls are
 * ignored, and a dismiss has effect only while the flag is set. Both show overloads set the flag
 * before delegating. dismiss goes through dismissAllowingStateLoss, which calls super only when
 * shown and attached to a fragment manager, and then clears the flag. onActivityCreated hides
 * showsDialog from super, then attaches the view, owner and saved state itself.
 */
package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class GuardedDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return LoadingDialog(requireContext())
    }

    override fun dismiss() {
        // Using the state-loss path avoids the exception a normal dismiss throws after the
        // activity has saved its state.
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        if (shown) {
            if (fragmentManager != null) {
                super.dismissAllowingStateLoss()
            }
        }
        // The flag is cleared even if nothing was dismissed, so a later show is allowed again.
        shown = false
    }

    /**
     * 自动保存的 Dialog 状态的 bundle key
     */
    private val SAVED_DIALOG_STATE_TAG = "android:savedDialogState"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val showedDialog = showsDialog
        if (showedDialog) {
            // With showsDialog false, super.onActivityCreated skips its own dialog setup; the
            // steps below do that setup instead.
            setShowsDialog(false)
        }
        super.onActivityCreated(savedInstanceState)
        showsDialog = true
        val view: View? = this.view
        if (view != null) {
            // Throws IllegalStateException if the fragment's view already sits in a parent, since
            // it becomes the dialog's content.
            check(view.parent == null) { "DialogFragment can not be attached to a container view" }
            dialog?.setContentView(view)
        }
        val activity: FragmentActivity? = this.activity
        if (activity != null) {
            dialog!!.setOwnerActivity(activity)
        }
        if (savedInstanceState != null) {
            // Reads the bundle saved under the dialog-state key and restores the dialog from it
            // only when the bundle is present.
            val dialogState = savedInstanceState.getBundle(SAVED_DIALOG_STATE_TAG)
            if (dialogState != null) {
                dialog!!.onRestoreInstanceState(dialogState)
            }
        }
    }

    private var shown = false // ignores repeated show() calls and dismiss() calls while not shown

    override fun show(manager: FragmentManager, tag: String?) {
        if (shown) {
            return
        }
        // The flag is set before super.show, so any nested show call returns early.
        shown = true
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        if (shown) {
            // When already shown, no transaction is committed and -1 is returned in place of a
            // back stack id.
            return -1
        }
        shown = true
        return super.show(transaction, tag)
    }
}
