package com.briverex.ticker.db;

import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.bean.Moment_;

import io.objectbox.query.QueryBuilder;

import java.util.List;

import org.joda.time.c_2;

public class MomentService {
  public static List<Moment> getMoments() {
    //过滤已删除和已归档的Moments，按创建时间排序
    return DBBox.INSTANCE.getMomentBox().L()
            .v1(Moment_.deleteAt)
            .v1(Moment_.archivedAt)
            .S1(Moment_.createAt).i().X();
  }

  public static Moment get(String uuid) {
    // The uuid must match exactly, case included.
    return DBBox.INSTANCE.getMomentBox().L()
            .a0(Moment_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .i().c0();
  }

  public static long countShowNotificationMoments() {
    // Only moments that are neither deleted nor archived are counted.
    return DBBox.INSTANCE.getMomentBox().L()
            .v1(Moment_.deleteAt)
            .v1(Moment_.archivedAt)
            .u0(Moment_.showNotification,true)
            .S1(Moment_.updateAt)
            .i().l();
  }

  public static long countShowShortcutMoments() {
    // Unlike the notification count, deleted and archived moments are not excluded here.
    return DBBox.INSTANCE.getMomentBox().L()
            .u0(Moment_.showShortcut,true)
            .S1(Moment_.updateAt)
            .i().l();
  }

  public static long put(Moment entity) {
    // Every write through this method refreshes updateAt. Writes made elsewhere keep the old
    // value.
    entity.setUpdateAt(new c_2());
    return DBBox.INSTANCE.getMomentBox().G(entity);
  }

  public static void remove(Moment entity) {
    DBBox.INSTANCE.getMomentBox().U(entity);
  }
}
