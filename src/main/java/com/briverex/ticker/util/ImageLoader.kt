package com.briverex.ticker.util

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** The app's entry to Glide (its generated API), set up by MyAppGlideModule. */
object ImageLoader {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    @JvmStatic
    fun with(view: View): RequestManager = Glide.with(view)
}

/** A Glide request of the app's generated API. */
typealias GlideRequestBuilder<T> = RequestBuilder<T>
