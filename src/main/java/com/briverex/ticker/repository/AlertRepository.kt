/*
 * Keeps Alert entities in the ObjectBox alert box, with whole-box reads, writes and deletes. The
 * moment-based lookups and the removal each build a new query that links Alert to its moment
 * relation and filters on the moment's id or uuid.
 */
package com.briverex.ticker.repository

import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Alert_
import com.briverex.ticker.bean.Moment_
import com.briverex.ticker.db.DBBox
import io.objectbox.query.QueryBuilder

object AlertRepository {
    private val alertBox = DBBox.alertBox

    fun getAllAlerts(): List<Alert> = alertBox.all

    fun findByMomentId(momentId: Long?): Alert? {
        if (momentId == null || momentId < 1) return null
        val query = DBBox.alertBox.query()
        // findUnique returns null when no alert links to this moment, and throws if more than one
        // does.
        query.link(Alert_.moment).equal(Moment_.id, momentId)
        return query.build().findUnique()
    }

    fun findByMomentUuid(uuid: String): Alert? {
        val query = DBBox.alertBox.query()
        query.link(Alert_.moment).equal(Moment_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return query.build().findUnique()
    }

    /**
     * Every alert is loaded into memory before one is picked, and an empty box gives null.
     */
    fun findFirst(): Alert? = alertBox.all.firstOrNull()

    fun findLast(): Alert? = alertBox.all.lastOrNull()

    fun insert(alert: Alert): Long = alertBox.put(alert)

    fun remove(alert: Alert): Boolean = alertBox.remove(alert)

    fun removeAll(): Unit = alertBox.removeAll()

    fun removeByMomentId(momentId: Long): Long {
        // Non-positive ids remove nothing and return zero without running a query.
        if (momentId < 1) return 0
        val query = DBBox.alertBox.query()
        query.link(Alert_.moment).equal(Moment_.id, momentId)
        return query.build().remove()
    }
}
