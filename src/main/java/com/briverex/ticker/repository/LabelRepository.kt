/*
 * Gives one shared point of access to the ObjectBox box of Label entities: counting, lookups by
 * id, name or linked moment, writes, removals and a live query over all labels. Name checks are
 * case-sensitive. addLabel refuses a name that is already stored, so a repeated
 * insertDefaultLabels call adds none of the three labels again.
 */
package com.briverex.ticker.repository

import android.content.Context
import com.briverex.ticker.R
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Label_
import com.briverex.ticker.db.DBBox
import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.query.QueryBuilder

/**
 * 用于访问Label数据表
 *
 * 添加、删除标签；查看标签。
 */
object LabelRepository {

    /**
     * Loads the label's moment relation and checks whether any linked moment has this id.
     */
    private fun hasMomentWithId(momentId: Long, label: Label): Boolean =
        label.moments.map { it.id }.contains(momentId)

    fun countLabels(): Long = DBBox.labelBox.count()

    fun insertDefaultLabels(context: Context) {
        val tagStudy = Label().apply { name = context.getString(R.string.tag_study) }
        val tagWork = Label().apply { name = context.getString(R.string.tag_work) }
        val tagHoliday = Label().apply { name = context.getString(R.string.tag_holiday) }
        addLabel(tagStudy)
        addLabel(tagWork)
        addLabel(tagHoliday)
    }

    fun existsById(id: Long?): Boolean = DBBox.labelBox.query()
        .equal(Label_.id, id!!)
        .build().count() > 0

    fun existsByName(name: String?): Boolean {
        val query = DBBox.labelBox.query()
        query.equal(Label_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return query.build().count() > 0
    }

    fun getAllLabels(): List<Label> = DBBox.labelBox.query()
        .build().find()

    /**
     * The filter runs in memory on each stored label after the query, so every label and its
     * moments are loaded, and labels not linked to the moment are dropped.
     */
    fun findLabelsByMomentId(momentId: Long): List<Label> = DBBox.labelBox.query()
        .filter { return@filter hasMomentWithId(momentId, it) }
        .build().find()

    fun findLabel(id: Long): Label? =
        DBBox.labelBox.get(id)

    fun findLabelByName(name: String?): Label? {
        val query = DBBox.labelBox.query()
        query.equal(Label_.name, name, QueryBuilder.StringOrder.CASE_SENSITIVE)
        return query.build().findFirst()
    }

    /**
     * 添加标签。（需要保证标签不存在，否则返回-1）
     */
    fun addLabel(label: Label): Long {
        // Name uniqueness is checked only here. saveLabel writes without it.
        if (existsByName(label.name)) {
            // -1 marks a rejected duplicate name. Otherwise the id returned by put is passed back.
            return -1L
        }
        return saveLabel(label)
    }

    fun observeLabels(): ObjectBoxLiveData<Label> {
        val builder = DBBox.labelBox.query()
        // ObjectBoxLiveData re-runs the query and delivers a fresh label list to active observers
        // whenever the Label box changes.
        return ObjectBoxLiveData(builder.build())
    }

    /**
     * put inserts a label whose id is zero and otherwise updates the stored label, returning its
     * id in both cases.
     */
    fun saveLabel(label: Label): Long = DBBox.labelBox.put(label)

    fun removeLabel(id: Long) {
        DBBox.labelBox.remove(id)
    }

    fun removeLabel(label: Label) {
        DBBox.labelBox.remove(label)
    }

    fun removeAllLabels() = DBBox.labelBox.removeAll()
}
