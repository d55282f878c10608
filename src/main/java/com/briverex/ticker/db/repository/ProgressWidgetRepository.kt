/*
 * Reads, saves and deletes ProgressWidget rows keyed by the app widget id, widened from Int to the
 * Long ids that ObjectBox uses.
 */
package com.briverex.ticker.db.repository

import com.briverex.ticker.bean.ProgressWidget
import com.briverex.ticker.db.DBBox

/**
 * The time-progress widgets' settings, by app widget id.
 */
object ProgressWidgetRepository {

    /**
     * Returns null when no row has that id.
     */
    fun get(id: Int): ProgressWidget? = DBBox.progressWidgetBox.get(id.toLong())

    fun put(widget: ProgressWidget): Long = DBBox.progressWidgetBox.put(widget)

    fun remove(id: Int) {
        DBBox.progressWidgetBox.remove(id.toLong())
    }
}
