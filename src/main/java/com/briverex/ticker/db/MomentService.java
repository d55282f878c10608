/*
 * Static reads and writes on the moment box from DBBox.INSTANCE. Queries for live moments filter
 * with isNull on deleteAt and archivedAt, and put stamps updateAt before saving.
 */
package com.briverex.ticker.db;

import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.bean.Moment_;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import org.joda.time.DateTime;

public class MomentService {
  public static List<Moment> getMoments() {
    //过滤已删除和已归档的Moments，按创建时间排序
    return DBBox.INSTANCE.getMomentBox().query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .order(Moment_.createAt).build().find();
  }

  /**
   * Matches uuid case-sensitively; findFirst gives null when nothing matches, and the query sets
   * no order to choose among several matches.
   */
  public static Moment get(String uuid) {
    return DBBox.INSTANCE.getMomentBox().query()
            .equal(Moment_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().findFirst();
  }

  /**
   * Counts live moments with showNotification set; the order clause has no effect on a count.
   */
  public static long countShowNotificationMoments() {
    return DBBox.INSTANCE.getMomentBox().query()
            .isNull(Moment_.deleteAt)
            .isNull(Moment_.archivedAt)
            .equal(Moment_.showNotification,true)
            .order(Moment_.updateAt)
            .build().count();
  }

  /**
   * Unlike the notification count, this one does not filter on deleteAt or archivedAt, so deleted
   * and archived moments with showShortcut set are counted too.
   */
  public static long countShowShortcutMoments() {
    return DBBox.INSTANCE.getMomentBox().query()
            .equal(Moment_.showShortcut,true)
            .order(Moment_.updateAt)
            .build().count();
  }

  /**
   * Sets updateAt to now on the caller's own object before saving, then returns the id that box
   * put reports.
   */
  public static long put(Moment entity) {
    entity.setUpdateAt(new DateTime());
    return DBBox.INSTANCE.getMomentBox().put(entity);
  }

  public static void remove(Moment entity) {
    DBBox.INSTANCE.getMomentBox().remove(entity);
  }
}
