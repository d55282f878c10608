/*
 * Static helpers that pass straight through to the calendar-event box from DBBox.INSTANCE and keep
 * no state of their own; each call fetches the box again.
 */
package com.briverex.ticker.db;

import com.briverex.ticker.bean.CalendarEvent;

import java.util.List;

public class CalendarEventService {
  public static List<CalendarEvent> getAll() {
    return DBBox.INSTANCE.getCalendarEventBox().query().build().find();
  }

  public static CalendarEvent get(long id) {
    return DBBox.INSTANCE.getCalendarEventBox().get(id);
  }

  /**
   * Loads the whole entity only to test it for null, since box get gives null for an id with no
   * stored object.
   */
  public static boolean exists(long id) {
    return (DBBox.INSTANCE.getCalendarEventBox().get(id) != null);
  }

  public static long count() {
    return DBBox.INSTANCE.getCalendarEventBox().count();
  }

  public static void remove(CalendarEvent entity) {
    DBBox.INSTANCE.getCalendarEventBox().remove(entity);
  }

  public static void remove(Long id) {
    DBBox.INSTANCE.getCalendarEventBox().remove(id);
  }
}
