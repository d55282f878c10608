// Stand-in for BaseRecyclerViewAdapterHelper 3.x's drag callback: rows move up and down
// while the module allows dragging, a row only onto a row of its own view type unless onMove says otherwise.
package com.chad.library.adapter.base.dragswipe

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.BaseDraggableModule

open class DragAndSwipeCallback(private val draggableModule: BaseDraggableModule) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = draggableModule.isDragEnabled

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        makeMovementFlags(if (draggableModule.isDragEnabled) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = source.itemViewType == target.itemViewType

    override fun onMoved(
        recyclerView: RecyclerView, source: RecyclerView.ViewHolder, fromPos: Int,
        target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
    ) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y)
        draggableModule.onItemDragMoving(fromPos, toPos)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        draggableModule.onItemDragEnd(viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
