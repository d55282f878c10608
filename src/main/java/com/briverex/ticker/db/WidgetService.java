/*
 * Static pass-through helpers over the widget box from DBBox.INSTANCE, plus a list of every stored
 * widget id as an int.
 */
package com.briverex.ticker.db;

import com.briverex.ticker.bean.Widget;

import java.util.ArrayList;
import java.util.List;

public class WidgetService {
  public static List<Widget> getAll() {
    return DBBox.INSTANCE.getWidgetBox().getAll();
  }

  /**
   * Reads all widgets, then narrows each id with intValue; an empty box gives an empty list.
   */
  public static List<Integer> getWidgetIds() {
    List<Widget> all = WidgetService.getAll();
    List<Integer> ids = new ArrayList<>();
    for (Widget widget : all) {
      ids.add(widget.getId().intValue());
    }
    return ids;
  }

  public static Widget get(int id){
    // -1 returns null without touching the box; any other id goes to get, which also returns null
    // when nothing has that id.
    if(id == -1){
      return null;
    }
    return DBBox.INSTANCE.getWidgetBox().get(id);
  }

  public static long count() {
    return DBBox.INSTANCE.getWidgetBox().count();
  }

  public static long put(Widget entity) {
    return DBBox.INSTANCE.getWidgetBox().put(entity);
  }

  public static void remove(Widget entity) {
    DBBox.INSTANCE.getWidgetBox().remove(entity);
  }

  public static void remove(long id) {
    DBBox.INSTANCE.getWidgetBox().remove(id);
  }
}
