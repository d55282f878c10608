/*
 * Binds Media items into fixed-height grid cells through data binding, and registers the close and
 * cover views for child clicks. A picture shows its own url, and any other type shows its
 * coverUrl. An item with neither is bound as the add-button cell with a cleared thumbnail. A
 * progress bar is visible while downloadProgress is zero or higher.
 */
package com.briverex.ticker.ui.adapter

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.briverex.ticker.R
import com.briverex.ticker.api.result.Media
import com.briverex.ticker.api.result.enums.MediaType
import com.briverex.ticker.databinding.ItemMediaBinding
import com.briverex.ticker.db.BR
import com.briverex.ticker.util.ImageLoader
import com.briverex.ticker.util.ext.hide
import com.briverex.ticker.util.ext.show

class MediaAdapter : BaseQuickAdapter<Media, BaseDataBindingHolder<ItemMediaBinding>>(
    R.layout.item_media
){

    /**
     * Each cell is one third of the screen width, at a 9:14 ratio. For example, 1080 gives
     * a width of 360 and a height of 560.
     */
    private val width = ScreenUtils.getScreenWidth() / 3
    private val height = width * 14 / 9

    init {
        // Clicks on these ids are delivered through the adapter's child click listener rather than
        // handled here.
        addChildClickViewIds(R.id.img_close,R.id.img_cover)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemMediaBinding>, item: Media) {
        holder.dataBinding?.run {
            setVariable(BR.media, item)
            // Only the height is set here, from the precomputed value, and the width field is used
            // only to derive it.
            thumbnail.layoutParams.height = height
            val url = (if (item.type == MediaType.PICTURE) {
                item.url
            } else {
                item.coverUrl
            }).orEmpty()
            if (url.isEmpty()) {
                setVariable(BR.isAddButton,true)
                // Clearing the bitmap keeps a recycled view from showing the image of an item it
                // held before.
                thumbnail.setImageBitmap(null)
            } else {
                setVariable(BR.isAddButton,false)
                ImageLoader.with(thumbnail)
                        .load(url)
                        .placeholder(R.drawable.default_picture)
                        .into(thumbnail)
            }
            val bar = progressBar
            // A value of -1 hides the bar, while 0 already shows it.
            if (item.downloadProgress > -1) {
                bar.show()
            } else {
                bar.hide()
            }
        }
    }
}
