/*
 * Binds each TimeSpan into a focus-history row, showing its length in minutes and its start time,
 * and routes taps on the row's delete button to the adapter's child-click listener.
 */
package com.briverex.ticker.ui.focus.history

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.R
import com.briverex.ticker.bean.TimeSpan
import com.briverex.ticker.databinding.ItemFoucusHistoryBinding

class TimeSpanAdapter : BaseQuickAdapter<TimeSpan, BaseDataBindingHolder<ItemFoucusHistoryBinding>>(R.layout.item_foucus_history) {

    override fun convert(holder: BaseDataBindingHolder<ItemFoucusHistoryBinding>, item: TimeSpan) {
        // Minutes are whole and truncated, so a 90-second span shows as 1.
        holder.dataBinding?.text2?.text = context.getString(R.string.how_many_minuts, item.duration.getStandardMinutes().toString())
        // The date pattern is read from a string resource on every bind, so it can differ by
        // locale.
        holder.setText(
            R.id.tv_date,
            TimeUtils.getSafeDateFormat(context.getString(R.string.format_date_hh_mm)).format(item.startAt.toDate())
        )
    }

    init {
        // Registering the id sends delete-button taps to the child-click listener instead of the
        // row click.
        addChildClickViewIds(R.id.btn_delete)
    }
}
