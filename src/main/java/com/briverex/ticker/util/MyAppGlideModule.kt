/*
 * Configures Glide for the whole app through the annotated module. It sets debug logging, default
 * options for every request, a 200 MB disk cache in internal storage and a 30 MB bitmap pool.
 */
package com.briverex.ticker.util

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.briverex.ticker.R
import com.bumptech.glide.annotation.GlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //Log V(2) D(3) I(4) W(5) E(6)
        builder.setLogLevel(Log.DEBUG)

        // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. The same drawable serves as
        // both the loading placeholder and the error image.
        val defaultRequestOptions: RequestOptions =
                RequestOptions()
                .format(DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_picture)
                .error(R.drawable.default_picture)

        //默认请求参数选项 defaultRequestOptions
        builder.setDefaultRequestOptions(defaultRequestOptions)

        //设置磁盘缓存大小
        val diskCacheSizeBytes = 1024 * 1024 * 200.toLong()
        // 1024 * 1024 * 200 gives 209,715,200 bytes. The Int product is widened to Long by the
        // multiplication.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSizeBytes))

        //设置图片池大小
        val bitmapPoolSize = 1024 * 1024 * 30.toLong()
        // 1024 * 1024 * 30 gives 31,457,280 bytes. Least recently used bitmaps are evicted beyond
        // that.
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSize))
    }

}
