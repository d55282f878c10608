/*
 * Builds a new LoadingDialog on each call, attached to whichever activity is currently on top.
 */
package com.briverex.ticker.ui.account

import com.blankj.utilcode.util.ActivityUtils
import com.briverex.ticker.ui.dialog.LoadingDialog

object TopActivityDialogFactory : () -> LoadingDialog {
    override fun invoke(): LoadingDialog {
        return LoadingDialog(ActivityUtils.getTopActivity())
    }
}
