package com.briverex.ticker.util

import android.content.ContentResolver
import android.content.res.Resources
import androidx.annotation.DrawableRes
import java.io.File

object FileUtils {

    /** The android.resource URI of a drawable, e.g. for Glide to load a bundled picture. */
    fun resourceUri(resources: Resources?, @DrawableRes id: Int): String {
        val res = resources ?: Resources.getSystem()
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(id) + "/" +
            res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id)
    }

    /** The local file a path or file: URI names, or null when it names none (e.g. a web address). */
    fun getFileFromPath(path: String?): File? {
        if (path.isNullOrEmpty() || path.contains("://") && !path.startsWith("file://")) return null
        val file = File(path.removePrefix("file://"))
        return if (file.exists()) file else null
    }
}
