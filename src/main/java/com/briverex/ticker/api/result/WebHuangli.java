package com.briverex.ticker.api.result;

/**
 * One almanac day as the server computes it; its fields carry the names of bean.Huangli, so a
 * JSON copy fills one. status: 1 a day off, 2 a working day in a holiday run; term names the
 * holiday.
 */
public class WebHuangli {
    public Long id;
    public Integer year;
    public Integer month;
    public Integer dayOfMonth;
    public String suit;
    public String avoid;
    public String festival;
    public Integer lunarYear;
    public Integer lunarMonth;
    public Integer lunarDayOfMonth;
    public String lMonth;
    public String lDayOfMonth;
    public String gzDate;
    public String gzMonth;
    public String gzYear;
    public Boolean isBigMonth;
    public String animal;
    public String solarTerm;
    public String cnDayOfWeek;
    public String term;
    public Integer status;
}
