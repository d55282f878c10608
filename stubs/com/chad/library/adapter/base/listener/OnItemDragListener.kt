// Stand-in for BaseRecyclerViewAdapterHelper 3.x's drag listener: told where a dragged row was let go.
package com.chad.library.adapter.base.listener

import androidx.recyclerview.widget.RecyclerView

fun interface OnItemDragListener {
    fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int)
}
