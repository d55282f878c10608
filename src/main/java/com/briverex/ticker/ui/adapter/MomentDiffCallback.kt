/*
 * Tells DiffUtil how to compare Moment rows. Rows match by id, and their contents match when every
 * field listed below is equal. A change in any field left off the list does not rebind an existing
 * row.
 */
package com.briverex.ticker.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.briverex.ticker.bean.Moment

class MomentDiffCallback : DiffUtil.ItemCallback<Moment>() {

    override fun areItemsTheSame(oldItem: Moment, newItem: Moment): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * isExpanded and position are both compared, so toggling expansion or reordering counts as a
     * content change. Each field is compared with ==, so the equals of its type decides.
     */
    override fun areContentsTheSame(oldItem: Moment, newItem: Moment): Boolean {
        return oldItem.name == newItem.name
                && oldItem.note == newItem.note
                && oldItem.dateType == newItem.dateType
                && oldItem.solarDate == newItem.solarDate
                && oldItem.sourceSolarDate == newItem.sourceSolarDate
                && oldItem.image == newItem.image
                && oldItem.deleteAt == newItem.deleteAt
                && oldItem.pauseAt == newItem.pauseAt
                && oldItem.anniversaryMode == newItem.anniversaryMode
                && oldItem.isExpanded == newItem.isExpanded
                && oldItem.archivedAt == newItem.archivedAt
                && oldItem.countdownFormat == newItem.countdownFormat
                && oldItem.time == newItem.time
                && oldItem.position == newItem.position
    }
}
