// Stand-in for BaseRecyclerViewAdapterHelper 3.x's row holder (not on Maven Central).
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
