// Stand-in for BaseRecyclerViewAdapterHelper 3.x's drag module: with isDragEnabled, a
// long press picks a row up, a drag moves it in the adapter's data, and the listener hears where it was let go.
package com.chad.library.adapter.base.module

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener

open class BaseDraggableModule(private val adapter: BaseQuickAdapter<*, *>) {

    var isDragEnabled = false

    /** The touch callback that decides which rows move; set it before the adapter joins its list. */
    var itemTouchHelperCallback: DragAndSwipeCallback = DragAndSwipeCallback(this)

    private var onItemDragListener: OnItemDragListener? = null

    fun setOnItemDragListener(listener: OnItemDragListener?) {
        onItemDragListener = listener
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(recyclerView)
    }

    /** Moves the row at [from] to [to] in the adapter's data. */
    open fun onItemDragMoving(from: Int, to: Int) {
        @Suppress("UNCHECKED_CAST")
        val data = adapter.data as MutableList<Any?>
        data.add(to, data.removeAt(from))
        adapter.notifyItemMoved(from, to)
    }

    open fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder) {
        onItemDragListener?.onItemDragEnd(viewHolder, viewHolder.adapterPosition)
    }
}
