package com.briverex.ticker.repository

import com.briverex.ticker.bean.Moment_
import com.briverex.ticker.bean.TimeSpan
import com.briverex.ticker.bean.TimeSpan_
import com.briverex.ticker.db.DBBox
import io.objectbox.android.g_2
import io.objectbox.query.QueryBuilder
import org.joda.time.t_2

/**
 * Every lookup by momentId goes through the TimeSpan_.moment link and compares Moment_.id, so it
 * never reads a stored foreign key directly.
 */
object TimeSpanRepository {
    
    fun save(timeSpan: TimeSpan) {
        DBBox.timeSpanBox.G(timeSpan)
    }
    
    fun update(timeSpan: TimeSpan) {
        DBBox.timeSpanBox.U(timeSpan)
    }
    
    fun findByMomentId(momentId: Long): List<TimeSpan> {
        val query = DBBox.timeSpanBox.L()
        query.G1(TimeSpan_.moment)
            .X(Moment_.id, momentId)
        return query.i().X()
    }
    
    fun findByMomentIdOrderedByStartAt(momentId: Long): List<TimeSpan> {
        val query = DBBox.timeSpanBox.L()
            .S1(TimeSpan_.startAt)
        query.G1(TimeSpan_.moment)
            .X(Moment_.id, momentId)
        return query.i().X()
    }
    
    /**
     * A call with no argument passes false as the TimeSpan_.sync value.
     */
    fun findBySync(sync: Boolean = false): List<TimeSpan> {
        val query = DBBox.timeSpanBox.L()
        query.u0(TimeSpan_.sync, sync)
        return query.i().X()
    }
    
    fun findTodayByMomentId(momentId: Long): List<TimeSpan> {
        // Both range ends on TimeSpan_.startAt come from today and tomorrow, so the window follows
        // the device's current day.
        val today = t_2.J0()
        val tomorrow = today.U0(1)
        
        val query = DBBox.timeSpanBox.L()
        query.g(TimeSpan_.startAt, today.v1().e(), tomorrow.v1().e())
        query.G1(TimeSpan_.moment)
            .X(Moment_.id, momentId)
        return query.i().X()
    }
    
    fun findAll(): List<TimeSpan> {
        return DBBox.timeSpanBox.k()
    }
    
    fun observeByMomentId(momentId: Long): g_2<TimeSpan> {
        val query = DBBox.timeSpanBox.L()
        query.G1(TimeSpan_.moment)
            .X(Moment_.id, momentId)
        return g_2(query.i())
    }
    
    /**
     * Returns true for any result above zero, so duplicate uuids still count as existing.
     */
    fun existsByUuid(uuid: String): Boolean {
        val query = DBBox.timeSpanBox.L()
        // Uuid matching is case sensitive: values differing only in letter case count as
        // different.
        query.a0(TimeSpan_.uuid, uuid, QueryBuilder.b_2.CASE_SENSITIVE)
        return query.i().l() > 0
    }
    
    fun removeAll() {
        DBBox.timeSpanBox.V()
    }

    fun countByMomentId(momentId: Long): Long {
        val query = DBBox.timeSpanBox.L()
        query.G1(TimeSpan_.moment)
            .X(Moment_.id, momentId)
        return query.i().s1()
    }

    fun countByUuid(uuid: String): Long {
        val query = DBBox.timeSpanBox.L()
        query.a0(TimeSpan_.uuid, uuid, QueryBuilder.b_2.CASE_SENSITIVE)
        return query.i().s1()
    }
}
