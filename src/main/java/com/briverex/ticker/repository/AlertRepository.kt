package com.briverex.ticker.repository

import com.briverex.ticker.bean.Alert
import com.briverex.ticker.bean.Alert_
import com.briverex.ticker.bean.Moment_
import com.briverex.ticker.db.DBBox
import io.objectbox.query.QueryBuilder

object AlertRepository {
    private val alertBox = DBBox.alertBox

    fun getAllAlerts(): List<Alert> = alertBox.k()

    fun findByMomentId(momentId: Long?): Alert? {
        // Null or non-positive ids return null without querying, since ObjectBox assigns stored
        // ids from 1 upward.
        if (momentId == null || momentId < 1) return null
        val query = DBBox.alertBox.L()
        // The condition is on Moment_.id through Alert_.moment, so momentId is a moment id, not an
        // alert id.
        query.G1(Alert_.moment).X(Moment_.id, momentId)
        return query.i().U0()
    }

    fun findByMomentUuid(uuid: String): Alert? {
        val query = DBBox.alertBox.L()
        // The uuid must match exactly, including letter case.
        query.G1(Alert_.moment).a0(Moment_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return query.i().U0()
    }

    fun findFirst(): Alert? = alertBox.k().firstOrNull()

    fun findLast(): Alert? = alertBox.k().lastOrNull()

    fun insert(alert: Alert): Long = alertBox.G(alert)

    fun remove(alert: Alert): Boolean = alertBox.U(alert)

    fun removeAll(): Unit = alertBox.V()

    fun countByMomentId(momentId: Long): Long {
        // Non-positive ids count as zero without running a query.
        if (momentId < 1) return 0
        val query = DBBox.alertBox.L()
        query.G1(Alert_.moment).X(Moment_.id, momentId)
        return query.i().s1()
    }
}
