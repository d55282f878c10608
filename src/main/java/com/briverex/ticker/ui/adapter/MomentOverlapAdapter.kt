/*
 * Shows the moments returned by findActiveExceptTimeUsage as rows with a blurred background image
 * and countdown text. The list is read from MomentRepository once, when the adapter is
 * constructed, and is not refreshed here.
 */
package com.briverex.ticker.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.R
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.databinding.ItemOverlapMomentBinding
import com.briverex.ticker.repository.MomentRepository
import com.briverex.ticker.util.MomentTextBuilder
import com.briverex.ticker.util.getImageOrDefault
import com.briverex.ticker.util.transformation.BlurTransformation

class MomentOverlapAdapter : BaseQuickAdapter<Moment, BaseDataBindingHolder<ItemOverlapMomentBinding>>(
    R.layout.item_overlap_moment
) {

    init {
        // The items are added to data before any view is attached, so no notify call is made.
        data.addAll(MomentRepository.findActiveExceptTimeUsage())
    }

    override fun convert(holder: BaseDataBindingHolder<ItemOverlapMomentBinding>, item: Moment) {
        holder.dataBinding?.run {
            moment = item
            val textBuilder = MomentTextBuilder(context)
                    .setMoment(item)
                    .setFlexibleBuild(true)
            Glide.with(context)
                    .asBitmap()
                    .load(item.getImageOrDefault(context))
                    .override(100,50)
                    .transform(BlurTransformation(5))
                    .into(image)
            text.text = textBuilder.buildText()
        }
    }
}
