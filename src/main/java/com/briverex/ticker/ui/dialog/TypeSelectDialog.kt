package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.databinding.DialogMomentTypeBinding

/**
 * Asks which type of moment to add. Each type button reports its type to the listener, which decides
 * what follows (the dialog stays open until it is dismissed); the close button only dismisses.
 */
class TypeSelectDialog(context: Context, val listener: TypeSelectListener) :
    Dialog(context) {
    interface TypeSelectListener {
        fun onTypeSelected(type: MomentType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = DialogMomentTypeBinding.inflate(LayoutInflater.from(context))
        setContentView(root.root)

        root.btnCountdown.setOnClickListener { listener.onTypeSelected(MomentType.COUNTDOWN) }
        root.btnTimeUsage.setOnClickListener { listener.onTypeSelected(MomentType.TIME_USAGE) }
        root.btnBirthday.setOnClickListener { listener.onTypeSelected(MomentType.BIRTHDAY) }
        root.btnAnniversary.setOnClickListener { listener.onTypeSelected(MomentType.ANNIVERSARY) }
        root.btnTimeProgress.setOnClickListener { listener.onTypeSelected(MomentType.TIME_PROGRESS) }
        root.btnClose.setOnClickListener { dismiss() }
    }
}
