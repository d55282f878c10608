/*
 * Wraps DBBox's ObjectBox box of TimeSpan entities in single-call reads, writes and deletes. Most
 * lookups match the linked Moment's id, and the rest match the span's uuid, sync flag or startAt.
 * Each method builds a fresh query and runs it at once, except observeByMomentId, which hands the
 * built query to ObjectBoxLiveData.
 */
package com.briverex.ticker.repository

import com.briverex.ticker.bean.Moment_
import com.briverex.ticker.bean.TimeSpan
import com.briverex.ticker.bean.TimeSpan_
import com.briverex.ticker.db.DBBox
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.QueryBuilder
import org.joda.time.LocalDate

object TimeSpanRepository {
    
    fun save(timeSpan: TimeSpan) {
        DBBox.timeSpanBox.put(timeSpan)
    }
    
    fun remove(timeSpan: TimeSpan) {
        DBBox.timeSpanBox.remove(timeSpan)
    }
    
    fun findByMomentId(momentId: Long): List<TimeSpan> {
        val query = DBBox.timeSpanBox.query()
        // link returns a builder for the Moment side. The condition set on it narrows the TimeSpan
        // results of the same query, so its return value need not be kept.
        query.link(TimeSpan_.moment)
            .equal(Moment_.id, momentId)
        return query.build().find()
    }
    
    fun findByMomentIdOrderedByStartAt(momentId: Long): List<TimeSpan> {
        val query = DBBox.timeSpanBox.query()
            .order(TimeSpan_.startAt)
        query.link(TimeSpan_.moment)
            .equal(Moment_.id, momentId)
        return query.build().find()
    }
    
    /**
     * With the default false, this returns the spans whose sync flag is unset.
     */
    fun findBySync(sync: Boolean = false): List<TimeSpan> {
        val query = DBBox.timeSpanBox.query()
        query.equal(TimeSpan_.sync, sync)
        return query.build().find()
    }
    
    fun findTodayByMomentId(momentId: Long): List<TimeSpan> {
        val today = LocalDate.now()
        val tomorrow = today.plusDays(1)
        
        val query = DBBox.timeSpanBox.query()
        // The window runs from local midnight today to local midnight tomorrow in the device's
        // default zone, compared as epoch millis against startAt.
        query.between(TimeSpan_.startAt, today.toDateTimeAtStartOfDay().millis, tomorrow.toDateTimeAtStartOfDay().millis)
        query.link(TimeSpan_.moment)
            .equal(Moment_.id, momentId)
        return query.build().find()
    }
    
    fun findAll(): List<TimeSpan> {
        return DBBox.timeSpanBox.all
    }
    
    fun observeByMomentId(momentId: Long): ObjectBoxLiveData<TimeSpan> {
        val query = DBBox.timeSpanBox.query()
        query.link(TimeSpan_.moment)
            .equal(Moment_.id, momentId)
        // The LiveData runs the query when observed, and again after the box changes.
        return ObjectBoxLiveData(query.build())
    }
    
    fun existsByUuid(uuid: String): Boolean {
        val query = DBBox.timeSpanBox.query()
        query.equal(TimeSpan_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return query.build().count() > 0
    }
    
    fun removeAll() {
        DBBox.timeSpanBox.removeAll()
    }

    fun removeByMomentId(momentId: Long): Long {
        val query = DBBox.timeSpanBox.query()
        query.link(TimeSpan_.moment)
            .equal(Moment_.id, momentId)
        return query.build().remove()
    }

    fun removeByUuid(uuid: String): Long {
        val query = DBBox.timeSpanBox.query()
        // The uuid must match exactly, case included, and the result is how many spans were
        // deleted.
        query.equal(TimeSpan_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return query.build().remove()
    }
}
