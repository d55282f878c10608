package com.briverex.ticker.ui.adapter

import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.ItemMomentExpandBinding
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.ext.formatMoment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * Rows of moments (item_moment_expand): name, note, date, and the running count. Unless its owner
 * sets another tap listener, a tap ticks or unticks a moment in selectedMoments: one at a time with
 * single select, and the last one stays ticked unless empty is allowed. Unticked rows are dimmed
 * while any is ticked.
 */
class MomentAdapter : BaseQuickAdapter<Moment, BaseDataBindingHolder<ItemMomentExpandBinding>>(
    R.layout.item_moment_expand
) {

    val selectedMoments = mutableListOf<Moment>()
    private var singleSelect = false
    private var allowEmpty = true

    init {
        setOnItemClickListener { _, _, position -> toggle(getItem(position)) }
    }

    fun setSingleSelect(single: Boolean) {
        singleSelect = single
    }

    fun setAllowEmpty(allow: Boolean) {
        allowEmpty = allow
    }

    private fun toggle(moment: Moment) {
        val ticked = selectedMoments.firstOrNull { it.id == moment.id }
        if (ticked == null) {
            if (singleSelect) selectedMoments.clear()
            selectedMoments.add(moment)
        } else if (allowEmpty || selectedMoments.size > 1) {
            selectedMoments.remove(ticked)
        }
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseDataBindingHolder<ItemMomentExpandBinding>, item: Moment) {
        holder.dataBinding?.run {
            moment = item
            executePendingBindings()
            swipeLayout.setOpen(false)
            dateView.text = item.formatMoment()
            daysView.text = MomentTextBuilder(context).setMoment(item).getPrefixText()
            countdown.setMoment(item)
            card.alpha = if (selectedMoments.isEmpty() || selectedMoments.any { it.id == item.id }) 1f else 0.5f
        }
    }
}
