/*
 * Limits drag moves so that a row moves only when both the dragged row and the target row have a
 * view type in the allowed list.
 */
package com.briverex.ticker.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback

class MomentDragCallback(draggableModule: BaseDraggableModule) :
    DragAndSwipeCallback(draggableModule) {

    // Item view types that may take part in a drag
    private val allowedTypes = intArrayOf(0, 2, 3, 4, 6, 8, 7)

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {

        // The two rows need not share a type, so any two allowed types may swap, for example type
        // 0 with type 7.
        return allowedTypes.indexOf(source.itemViewType) != -1 &&
                allowedTypes.indexOf(target.itemViewType) != -1
    }
}
