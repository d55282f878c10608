/*
 * Binds a list of image URL strings into image cells, loading each one through ImageLoader with a
 * default picture as the error image.
 */
package com.briverex.ticker.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.R
import com.briverex.ticker.databinding.ItemImageBinding
import com.briverex.ticker.util.ImageLoader

class PictureAdapter : BaseQuickAdapter<String, BaseDataBindingHolder<ItemImageBinding>>(
    R.layout.item_image
) {

    override fun convert(holder: BaseDataBindingHolder<ItemImageBinding>, item: String) {
        holder.dataBinding?.run {
            // The same view serves as the argument to with and as the load target.
            ImageLoader.with(imageView)
                    .load(item)
                    .error(R.drawable.default_picture)
                    .into(imageView)
        }
    }
}
