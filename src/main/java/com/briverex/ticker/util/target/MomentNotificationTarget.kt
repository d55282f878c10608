/*
 * Builds a notification for a moment from a Glide bitmap load. On success the loaded bitmap is
 * used. On failure the error drawable is turned into a bitmap instead. Either way the finished
 * notification is passed to the listener, with isCounting forwarded to NotificationHelper.
 */
package com.briverex.ticker.util.target

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.util.NotificationHelper
import com.briverex.ticker.util.NotificationHelper.NotificationListener
import com.briverex.ticker.util.toBitmap

class MomentNotificationTarget(val moment: Moment,val isCounting: Boolean = false,private val listener: NotificationListener) : BaseTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val notification = NotificationHelper.createNotification(moment, resource, isCounting)
        listener.onNotificationCreated(notification)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // The error drawable must be non-null here, because the !! throws on null before any
        // notification is built.
        val notification = NotificationHelper.createNotification(moment, errorDrawable!!.toBitmap(), isCounting)
        listener.onNotificationCreated(notification)
    }

    override fun getSize(cb: SizeReadyCallback) {

    }

    override fun removeCallback(cb: SizeReadyCallback) {
    }
}
