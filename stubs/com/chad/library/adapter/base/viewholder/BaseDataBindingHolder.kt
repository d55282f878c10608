// Stand-in for BaseRecyclerViewAdapterHelper 3.x's data-binding row holder: the row's binding,
// none for a view that is no binding layout (an adapter's empty view).
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    val dataBinding: BD? = if (view.tag is String) DataBindingUtil.bind(view) else null
}
