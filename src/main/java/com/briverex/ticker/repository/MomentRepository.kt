/*
 * Stores Moment entities in an ObjectBox box and classifies them by two timestamps. A row is
 * active when deleteAt and archivedAt are both null, archived when only archivedAt is set, and
 * deleted when deleteAt is set; soft-deleted rows stay stored. needUpdate marks rows waiting for
 * upload: saveMoment enqueues a sync job when the flag is newly set, and markSynced clears it.
 * Hard removals (deleteByUuid, removeAll) delete a moment's time spans before the moment, and
 * clearAll removes reminders first.
 */
package com.briverex.ticker.repository

import com.blankj.utilcode.util.Utils
import com.briverex.ticker.api.result.enums.MomentType
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Moment_
import com.briverex.ticker.db.DBBox
import com.briverex.ticker.service.core.impl.CoreService
import com.briverex.ticker.util.WorkScheduler
import com.briverex.ticker.util.ext.momentTime
import io.objectbox.query.QueryBuilder
import org.joda.time.DateTime

/**
 * 时刻仓储
 * 管理时刻数据的存取与查询
 */
object MomentRepository {

    /* ============== 创建/存储 ============== */

    /**
     * 保存 Moment（创建或更新）
     * - markUpdate 为 true 时设置更新时间
     */
    fun saveMoment(moment: Moment, markUpdate: Boolean = true): Long {
        // With markUpdate false, the stored updateAt is left as it is.
        if (markUpdate) {
            moment.updateAt = DateTime()
        }
        // A change newly marked for upload (needUpdate set on a moment not already waiting) starts
        // the upload for a signed-in user.
        val marked = moment.needUpdate && moment.id?.let { findById(it) }?.needUpdate != true
        // put returns the row id and assigns one to a new moment; the sync job is enqueued only
        // after the row is written.
        return DBBox.momentBox.put(moment).also {
            if (marked && CoreService.isSyncEnabled()) WorkScheduler.enqueueSync(Utils.getApp(), false)
        }
    }

    /**
     * This bulk put, like storeAll and persistAll, neither stamps updateAt nor enqueues sync.
     */
    fun putAll(moment: List<Moment>) {
        DBBox.momentBox.put(moment)
    }

    fun storeAll(moments: List<Moment>) {
        DBBox.momentBox.put(moments)
    }

    fun persistAll(moment: List<Moment>) {
        DBBox.momentBox.put(moment)
    }

    /* ============== 删除 ============== */

    fun removeMoment(moment: Moment) {
        // Hard delete of this row only; time spans are left as they are, unlike in deleteByUuid.
        DBBox.momentBox.remove(moment)
    }

    /**
     * An unknown uuid does nothing.
     */
    fun deleteByUuid(uuid: String) {
        findByUuid(uuid)?.let { moment ->
            TimeSpanRepository.removeByMomentId(moment.id)
            removeMoment(moment)
        }
    }

    fun removeAll(moments: List<Moment>) {
        // Time spans first: they are found through their link to a moment that still exists.
        moments.forEach { moment ->
            TimeSpanRepository.removeByMomentId(moment.id)
        }
        DBBox.momentBox.remove(moments)
    }

    /**
     * Time spans are not touched here.
     */
    fun clearAll() {
        ReminderRepository.clearAll()
        DBBox.momentBox.removeAll()
    }

    /**
     * 删除 uuid 重复的时刻（保留查询结果中的第一个）
     */
    fun removeDuplicates() {
        // Each active non-TIME_USAGE moment is checked against every row with the same uuid,
        // deleted and archived rows included, compared case-sensitively.
        findActiveExceptTimeUsage().forEach { moment ->
            val duplicates = DBBox.momentBox.query(Moment_.uuid.equal(moment.uuid, QueryBuilder.StringOrder.CASE_SENSITIVE))
                .build()
                .find()

            // 删除除第一个外的所有重复项
            if (duplicates.size > 1) {
                // The query has no ordering, so the survivor is whichever row the box returns
                // first. Example: three rows share uuid "a", so two are hard-removed.
                duplicates.drop(1).forEach { duplicate ->
                    DBBox.momentBox.remove(duplicate)
                }
            }
        }
    }

    /* ============== 归档 ============== */

    /**
     * 归档时刻
     */
    fun archive(moment: Moment) {
        moment.archivedAt = DateTime()
        // Setting needUpdate before saving lets saveMoment enqueue a sync job when the flag was
        // previously clear.
        moment.needUpdate = true
        saveMoment(moment)
    }

    /* ============== 同步与云状态 ============== */

    fun markSynced(uuid: String) {
        findByUuid(uuid)?.let {
            it.needUpdate = false
            // Clearing needUpdate never counts as newly marked, so this save never enqueues
            // another sync.
            saveMoment(it)
        }
    }

    /**
     * 标记删除（软删除）
     */
    fun markDeleted(moment: Moment) {
        // One timestamp serves both fields; the row stays visible to findDeleted and
        // findNeedUpdate.
        val now = DateTime()
        moment.deleteAt = now
        moment.updateAt = now
        moment.needUpdate = true
        saveMoment(moment)
    }

    /* ============== 统计 ============== */

    fun countActive(): Long =
        DBBox.momentBox.query(Moment_.deleteAt.isNull().and(Moment_.archivedAt.isNull()))
            .build()
            .count()

    fun countArchived(): Long =
        DBBox.momentBox.query(Moment_.deleteAt.isNull().and(Moment_.archivedAt.isNotNull()))
            .build()
            .count()

    /**
     * The type is stored as the enum name and compared without regard to case.
     */
    fun countByType(type: MomentType): Long =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
                .and(Moment_.type.equal(type.name, QueryBuilder.StringOrder.CASE_INSENSITIVE))
        )
            .build()
            .count()

    fun countShortcut(): Long =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
                .and(Moment_.showShortcut.equal(true))
        )
            .build()
            .count()

    fun hasNotifiable(): Boolean =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
                .and(Moment_.showNotification.equal(true))
        )
            .order(Moment_.updateAt)
            .build()
            .count() > 0

    /**
     * Ids below 1 belong to unsaved entities in ObjectBox, so they return false without a query.
     */
    fun existsById(id: Long): Boolean {
        if (id < 1) {
            return false
        }
        return DBBox.momentBox.query(Moment_.id.equal(id)).build().count() > 0
    }

    /**
     * Counts deleted and archived rows too; only the uuid is checked.
     */
    fun existsByUuid(uuid: String): Boolean =
        DBBox.momentBox.query(Moment_.uuid.equal(uuid, QueryBuilder.StringOrder.CASE_SENSITIVE))
            .build()
            .count() > 0

    /**
     * 判断是否存在有效的Moment
     * - 条件：未删除 且 未归档 且 id 匹配
     */
    fun isActive(id: Long): Boolean =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
                .and(Moment_.id.equal(id))
        )
            .build()
            .count() > 0

    /**
     * 判断指定 id 且指定类型的 Moment 是否存在
     */
    fun existsByIdAndType(id: Long, type: MomentType): Boolean {
        // Same unsaved-id shortcut as existsById; deleted and archived rows still match.
        if (id < 1) {
            return false
        }
        return DBBox.momentBox.query(
            Moment_.id.equal(id)
                .and(Moment_.type.equal(type.name, QueryBuilder.StringOrder.CASE_INSENSITIVE))
        )
            .build()
            .count() > 0
    }

    /* ============== 查询 - 基础 ============== */

    fun findAll(): List<Moment> = DBBox.momentBox.all

    /**
     * Returns null for unsaved ids instead of querying the box.
     */
    fun findById(id: Long): Moment? = if (id < 1) null else DBBox.momentBox.get(id)

    /**
     * id 不参与查询：返回第一个未删除且未归档的时刻
     */
    fun findActiveFor(id: Long): Moment? =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
        )
            .build()
            .findFirst()

    /**
     * If uuids repeat, the match returned is whichever row the unordered query yields first.
     */
    fun findByUuid(uuid: String): Moment? =
        DBBox.momentBox.query(Moment_.uuid.equal(uuid, QueryBuilder.StringOrder.CASE_SENSITIVE))
            .build()
            .findFirst()

    /**
     * The query has no ordering.
     */
    fun findArchived(): List<Moment> =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNotNull())
        )
            .build()
            .find()

    /**
     * Ordered by createAt, oldest first.
     */
    fun findActive(): List<Moment> =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
        )
            .order(Moment_.createAt)
            .build()
            .find()

    /**
     * No ordering, so "first" means whatever the box returns first.
     */
    fun findFirstActive(): Moment? =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
        )
            .build()
            .findFirst()

    /**
     * Includes moments that were archived before being deleted.
     */
    fun findDeleted(): List<Moment> = DBBox.momentBox.query(Moment_.deleteAt.isNotNull()).build().find()

    /**
     * Rows in any state, deleted ones included, as long as they still await upload.
     */
    fun findNeedUpdate(): List<Moment> = DBBox.momentBox.query(Moment_.needUpdate.equal(true)).build().find()

    fun findSynced(): List<Moment> = DBBox.momentBox.query(Moment_.needUpdate.equal(false)).build().find()

    /* ============== 查询 - 预构建列表 ============== */

    fun findActiveExceptTimeUsage(): List<Moment> =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
                .and(Moment_.type.notEqual(MomentType.TIME_USAGE.name, QueryBuilder.StringOrder.CASE_INSENSITIVE))
        ).order(Moment_.createAt)
            .build()
            .find()

    /**
     * 返回 findActiveExceptTimeUsage 列表中 currentMoment 的下一个（循环），currentMoment 为空时返回第一个
     */
    fun findNext(currentMoment: Moment?): Moment? {
        // The list is read fresh on each call, ordered by createAt.
        val list = findActiveExceptTimeUsage()
        return if (list.isEmpty()) {
            null
        } else if (currentMoment == null) {
            list[0]
        } else {
            // Positions are found with Moment.equals. Example: list [A, B, C] and current C gives
            // (2+1)%3 = 0, so A. A current moment not in the list gives index -1+1 = 0, so the
            // first.
            list[(list.indexOf(currentMoment) + 1) % list.size]
        }
    }

    /**
     * periodType 0 means non-repeating here; any other value counts as periodic.
     */
    fun findPeriodic(): List<Moment> =
        DBBox.momentBox.query(
            Moment_.periodType.notEqual(0)
                .and(Moment_.deleteAt.isNull())
                .and(Moment_.archivedAt.isNull())
        )
            .order(Moment_.updateAt)
            .build()
            .find()

    /**
     * 查询所有开启通知的moment
     */
    fun findNotifiable(): List<Moment> =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
                .and(Moment_.showNotification.equal(true))
        )
            .order(Moment_.updateAt)
            .build()
            .find()

    /**
     * 查询开启快捷方式的moment
     */
    fun findShortcuts(): List<Moment> =
        DBBox.momentBox.query(
            Moment_.showShortcut.equal(true)
                .and(Moment_.deleteAt.isNull())
                .and(Moment_.archivedAt.isNull())
        )
            .order(Moment_.updateAt)
            .build()
            .find()

    /* ============== 查询 - 分组/统计 ============== */

    fun findAnniversaries(): List<Moment> =
        DBBox.momentBox.query()
            .`in`(
                Moment_.type,
                arrayOf(MomentType.ANNIVERSARY.name, MomentType.BIRTHDAY.name),
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().find()

    fun findByType(type: MomentType): List<Moment> =
        DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
                .and(Moment_.type.equal(type.name, QueryBuilder.StringOrder.CASE_INSENSITIVE))
        )
            .build()
            .find()

    /**
     * now is captured once so every row is compared against the same instant, and the filter runs
     * in memory after the database conditions.
     */
    fun findUpcoming(): List<Moment> {
        val now = DateTime.now()
        return DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
        )
            .filter { isUpcoming(now, it) }
            .order(Moment_.createAt)
            .build()
            .find()
    }

    /**
     * A moment whose momentTime equals now exactly is in neither this list nor findUpcoming.
     */
    fun findPast(): List<Moment> {
        val now = DateTime.now()
        return DBBox.momentBox.query(
            Moment_.deleteAt.isNull()
                .and(Moment_.archivedAt.isNull())
        )
            .filter { isPast(now, it) }
            .order(Moment_.createAt)
            .build()
            .find()
    }

    /**
     * compareTo greater than 0 means momentTime falls strictly after now.
     */
    private fun isUpcoming(now: DateTime, moment: Moment): Boolean =
        moment.momentTime().compareTo(now) > 0

    private fun isPast(now: DateTime, moment: Moment): Boolean =
        moment.momentTime().compareTo(now) < 0
}
