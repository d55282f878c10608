/*
 * Turns a bitmap that Glide has loaded into a launcher shortcut for one moment. Glide hands the
 * bitmap to onResourceReady, which builds the shortcut and passes it to ShortcutManager; the
 * target keeps nothing once the load is cleared.
 */
package com.briverex.ticker.util.target

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Build
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.briverex.ticker.bean.Moment

/**
 * Publishes a moment's dynamic launcher shortcut once its icon has loaded; the shortcut opens
 * ShortcutActivity, which refreshes the moments.
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
class ShortcutIconTarget(private val moment: Moment, private val context: Context) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val intent = Intent(Intent.ACTION_VIEW).setClassName(context, "com.briverex.ticker.activity.ShortcutActivity")
        // The moment's uuid is the shortcut id, so loading the icon again for the same moment
        // updates its shortcut instead of adding a second one. A null name gives an empty label.
        val shortcut = ShortcutInfo.Builder(context, moment.uuid)
            .setShortLabel(moment.name ?: "")
            .setIcon(Icon.createWithBitmap(resource))
            .setIntent(intent)
            .build()
        // If getSystemService returns null, no shortcut is published.
        context.getSystemService(ShortcutManager::class.java)?.addDynamicShortcuts(listOf(shortcut))
    }

    /**
     * The bitmap is only used inside onResourceReady, so there is nothing to release here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
