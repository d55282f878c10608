/*
 * Declares 58 int constants whose values run without gaps from 0 to 57: _all takes 0 and the other
 * 57 names follow in alphabetical order, from backgroundColor at 1 to widget at 57. No two names
 * share a value, and there are no methods or state.
 */
package com.briverex.ticker.db;

/**
 * Holds only public static final ints, which are compile-time constants, so code that reads them
 * embeds the number itself; a changed value reaches that code only once it is compiled again.
 */
public class BR {
  /**
   * Zero, the one value that stands outside the alphabetical run; the InnerBrLookup table in
   * DataBinderMapperImpl also pairs 0 with the string "_all".
   */
  public static final int _all = 0;

  public static final int backgroundColor = 1;

  public static final int bean = 2;

  public static final int btnText = 3;

  public static final int checkable = 4;

  public static final int checked = 5;

  public static final int config = 6;

  public static final int content = 7;

  public static final int counting = 8;

  public static final int currentMoment = 9;

  public static final int data = 10;

  public static final int date = 11;

  public static final int desc = 12;

  public static final int detailSettings = 13;

  public static final int detailViewModel = 14;

  public static final int enable = 15;

  public static final int expiryAction = 16;

  public static final int focusMode = 17;

  public static final int foregroundColor = 18;

  public static final int hint = 19;

  public static final int icon = 20;

  public static final int iconTint = 21;

  public static final int image = 22;

  public static final int isAddButton = 23;

  public static final int isChecked = 24;

  public static final int layoutStyle = 25;

  public static final int leftIcon = 26;

  public static final int lineColor = 27;

  public static final int max = 28;

  public static final int media = 29;

  public static final int moment = 30;

  public static final int name = 31;

  public static final int note = 32;

  public static final int periodType = 33;

  public static final int plan = 34;

  public static final int pomoSettings = 35;

  public static final int pomoTime = 36;

  public static final int portrait = 37;

  public static final int realTimeRefresh = 38;

  public static final int shortBreakTime = 39;

  public static final int showAdd = 40;

  public static final int showLeftIcon = 41;

  public static final int solarDate = 42;

  public static final int sourceSolarDate = 43;

  public static final int startDate = 44;

  public static final int status = 45;

  public static final int time = 46;

  public static final int title = 47;

  public static final int totalDays = 48;

  public static final int totalRecord = 49;

  public static final int totalTime = 50;

  public static final int type = 51;

  public static final int unionDate = 52;

  public static final int unit = 53;

  public static final int useDefaultPic = 54;

  public static final int value = 55;

  public static final int vm = 56;

  /**
   * Highest value, 57; inserting a name alphabetically before it while keeping the run gapless and
   * ordered would shift every later value by one.
   */
  public static final int widget = 57;
}
