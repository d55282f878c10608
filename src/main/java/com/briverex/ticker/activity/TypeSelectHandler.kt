/*
 * Handles a moment type chosen in the type dialog. The dialog is dismissed first; a birthday opens
 * the birthday picker, and any other type shows a toast whose action opens AddActivity with the
 * type name.
 */
package com.briverex.ticker.activity

import android.content.Intent
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.service.core.config.AppConstants
import com.briverex.ticker.ui.UiToast
import com.briverex.ticker.ui.dialog.PickerDialogs
import com.briverex.ticker.ui.dialog.TypeSelectDialog

internal class TypeSelectHandler(private val mainActivity: MainActivity) :
    TypeSelectDialog.TypeSelectListener {
    override fun onTypeSelected(type: MomentType) {
        mainActivity.typeDialog.dismiss()
        if (type == MomentType.BIRTHDAY) return PickerDialogs.showBirthdayPicker(mainActivity.activity)

        val intent = Intent(mainActivity.activity, AddActivity::class.java)
        intent.putExtra("type", type.name)
        // The intent is not started here; it is launched only when the toast's action runs.
        UiToast.show(mainActivity.activity, mainActivity.mBinding.addButton)
                .setColor(AppConstants.defaultColor)
                .setAction {
                    mainActivity.activity.startActivity(intent)
                }
    }
}
