package com.briverex.ticker.ui.label

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.LogUtils
import com.briverex.ticker.R
import com.briverex.ticker.bean.Label
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.util.WidgetUtils

/**
 * Adds a label when label is null, otherwise renames the given one; the title and the prefilled
 * text follow that choice.
 */
class LabelEditDialog(
    context: Context,
    var label: Label? = null,
    var listener: Listener? = null
) :
    AlertDialog(context, R.style.AlertDialogTheme) {

    private lateinit var editTagName: EditText

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_add_tag, null)

        editTagName = view.findViewById(R.id.editTagName)

        if (label == null) {
            setTitle(context.getString(R.string.add_tag))
        } else {
            setTitle(context.getString(R.string.edit_label))
            editTagName.setText(label!!.name)
            LogUtils.i(label!!.id.toString())
        }


        setButton(
            DialogInterface.BUTTON_POSITIVE,
            context.getString(android.R.string.ok)
        ) { dialog, which ->
            onConfirm(context, dialog, which)
        }

        setButton(
            DialogInterface.BUTTON_NEGATIVE,
            context.getString(android.R.string.cancel),
            DialogInterface.OnClickListener { dialog, which ->
                onCancel(dialog, which)
            })

        setView(view)

        editTagName.requestFocus()

        // Full width, content height, centered; the keyboard opens with the dialog and pans the
        // window instead of resizing it.
        val window = window
        if (window != null) {
            val lp = window.attributes
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setGravity(Gravity.CENTER)
            window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
    }

    private fun onConfirm(context: Context, dialog: DialogInterface?, which: Int) {
        // Spaces are stripped everywhere, not only at the ends, so " a b " is stored as "ab".
        val name = editTagName.text.toString().trim().replace(" ", "")
        if (name.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.err_empty_tag_name), Toast.LENGTH_SHORT).show()
            return
        }
        // Both checks return before any widget update or save, leaving the dialog open.
        if (LabelRepository.existsByName(name)) {
            Toast.makeText(context, context.getString(R.string.label_exists), Toast.LENGTH_SHORT).show()
            return
        }
        if (label == null) {
            label = Label()
            WidgetUtils.onLabelAdded(context, name)
        } else {
            // Must run before the name is assigned below, since it still needs the old name.
            WidgetUtils.onLabelRenamed(context, label!!.name, name)
        }
        label!!.name = name
        LabelRepository.saveLabel(label!!)
        listener?.onLabelUpdated(label!!)
        dismiss()
    }

    private fun onCancel(dialog: DialogInterface?, which: Int) {

    }

    fun clearInput() {
        editTagName.setText("")
    }

    interface Listener {
        fun onLabelUpdated(label: Label)
    }
}
