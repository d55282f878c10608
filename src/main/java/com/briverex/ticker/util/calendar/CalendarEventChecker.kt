/*
 * Reports whether a content provider table has a row whose given column equals an id, by running a
 * filtered query and counting the results.
 */
package com.briverex.ticker.util.calendar

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri

object CalendarEventChecker {

    fun hasRow(context: Context, id: Long, uri: Uri, idField: String): Boolean {
        val contentResolver: ContentResolver = context.contentResolver
        val itemCheckCursor: Cursor? = contentResolver.query(
            uri,
            arrayOf(idField),
            "$idField = ?",
            arrayOf(id.toString()),
            null
        )
        // A null cursor counts as no rows.
        val itemCount: Int = itemCheckCursor?.count ?: 0
        itemCheckCursor?.close()
        return itemCount > 0
    }

}
