/*
 * Shows a non-cancelable dialog that lists moments in a MomentAdapter, starting with
 * checkedMoments selected. The confirm button hands the adapter's current selection to the
 * listener. Without a type, a chip row of an All chip plus one chip per label filters the list,
 * and All shows every moment from findActiveExceptTimeUsage. With a type, the list holds
 * findByType results. showForType reloads the list for a given type before showing and creates the
 * dialog first so that binding exists. single and allowEmpty reach the adapter only once, in
 * onCreate.
 */
package com.briverex.ticker.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.chip.Chip
import com.briverex.ticker.R
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.DialogPickMomentBinding
import com.briverex.ticker.repository.LabelRepository
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.ui.SpacingItemDecoration
import com.briverex.ticker.ui.adapter.MomentAdapter
import com.briverex.ticker.util.ext.dp
import com.briverex.ticker.util.ext.hideView
import com.briverex.ticker.util.ext.showView

class PickMomentDialog(
    context: Context,
    private var checkedMoments: List<Moment>,
    var single: Boolean = true,
    val listener: OnMomentPickedListener? = null,
    val type: MomentType? = null,
    val allowEmpty: Boolean = false
) : Dialog(context, R.style.TransparentDialog) {

    private lateinit var binding: DialogPickMomentBinding
    private val adapter by lazy { MomentAdapter() }

    /**
     * Reads the adapter's selection at call time, so it reflects taps made in the dialog rather
     * than the checkedMoments passed in.
     */
    val moments: List<Moment>
        get() = adapter.selectedMoments

    override fun onBackPressed() {
        // The dialog is not cancelable, so dismiss it explicitly
        super.onBackPressed()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPickMomentBinding.inflate(LayoutInflater.from(context))
        // Taps outside the dialog do not close it, so the close icon, confirm and back are the
        // only exits.
        setCancelable(false)
        setContentView(binding.root)
        // checkedMoments is read only here, so changes to it after the first onCreate have no
        // effect on the selection.
        adapter.selectedMoments.addAll(checkedMoments)
        adapter.setSingleSelect(single)
        adapter.setAllowEmpty(allowEmpty)
        binding.momentList.addItemDecoration(SpacingItemDecoration(8.dp))
        binding.momentList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.momentList.adapter = adapter

        binding.confirmButton.setOnClickListener {
            // The listener is optional. With none set, confirm just closes the dialog.
            listener?.onMomentPicked(this.moments)
            dismiss()
        }
        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        if (type == null) {
            val allChip = Chip(context)
            // Checking a chip whose id matches no label, like this one, shows every moment from
            // findActiveExceptTimeUsage().
            allChip.id = R.id.label_all
            allChip.text = context.getText(R.string.all)
            allChip.setChipBackgroundColorResource(R.color.button_secondary)
            allChip.isCloseIconVisible = false
            allChip.isCheckable = true
            allChip.isChecked = true
            allChip.setTextColor(ContextCompat.getColor(context, R.color.black_space_shuttle))
            binding.groupLabel.addView(allChip)
            val labels = LabelRepository.getAllLabels()
            for (l in labels) {
                val chip = Chip(context)
                chip.text = l.name
                // Label ids are narrowed to Int to serve as view ids, and the checked listener
                // below matches on that same narrowed value.
                chip.id = l.id.toInt()
                chip.tag = l.moments
                chip.setChipBackgroundColorResource(R.color.button_secondary)
                chip.isCloseIconVisible = false
                chip.isCheckable = true
                chip.setTextColor(ContextCompat.getColor(context, R.color.black_space_shuttle))
                binding.groupLabel.addView(chip)
            }
            binding.groupLabel.setOnCheckedChangeListener { _, checkedId ->
                val label = labels.firstOrNull { it.id.toInt() == checkedId }
                // The All chip, or any other checked id that matches no label, reloads the full
                // active list from the repository.
                if (label == null) {
                    val moments = MomentRepository.findActiveExceptTimeUsage()
                    adapter.setList(moments.toList())
                } else {
                    adapter.setList(label.moments)
                    // A label with no moments shows the empty layout instead of a blank list.
                    if (label.moments.isEmpty()) {
                        adapter.setEmptyView(R.layout.dialog_pick_moment_empty)
                    }
                }
            }
            // The initial fill matches the All chip, which starts checked.
            val list = MomentRepository.findActiveExceptTimeUsage()
            if (list.isEmpty()) {
                adapter.setEmptyView(R.layout.dialog_pick_moment_empty)
            }
            adapter.setList(list.toList())
        } else {
            binding.groupLabel.showView()
            val list = MomentRepository.findByType(type)
            // addData appends to what the adapter holds, while showForType uses setList to replace
            // it.
            adapter.addData(list)
        }

        window?.attributes?.apply {
            // Leaves a 32dp margin on each side. Example: if 32.dp is 96px on a 1080px screen, the
            // width is 1080 - 192 = 888px.
            width = ScreenUtils.getScreenWidth() - 32.dp * 2
            // Assigning the edited attributes back is what applies the new width to the window.
            window?.attributes = this
        }
    }

    /**
     * binding is lateinit and set in onCreate, so the dialog is created first if it has not been
     * shown yet.
     */
    fun showForType(type: MomentType? = null) {
        // create() runs onCreate only on the first call, so later showForType calls reuse the same
        // binding, adapter and listeners.
        create()
        if (type != null) {
            binding.groupLabel.showView()
            val list = MomentRepository.findByType(type)
            adapter.setList(list)
        } else {
            binding.groupLabel.hideView()
            val list = MomentRepository.findActiveExceptTimeUsage()
            adapter.setList(list.toList())
        }

        super.show()
    }

    interface OnMomentPickedListener {
        fun onMomentPicked(moments: List<Moment>)
    }
}
