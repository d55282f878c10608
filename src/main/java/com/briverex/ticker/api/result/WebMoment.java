/*
 * Plain field holder for a moment in the shape the server sends and receives. MomentApi uploads
 * and deletes lists of these, and Joda types carry its dates and times.
 */
package com.briverex.ticker.api.result;

import com.briverex.ticker.api.result.enums.MomentType;
import com.briverex.ticker.api.result.enums.ReviewStatus;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * A moment as the server keeps it.
 */
public class WebMoment {
    /**
     * A boxed Long, so it can be null. Server records such as WebAlert and WebTimeSpan refer to a
     * moment by uuid, not by this id.
     */
    public Long id;
    public String uuid;
    public String name;
    public String note;
    public String image;
    public int periodType;
    public int dateType;
    public MomentType type;
    public LocalDate solarDate;
    public LocalDate sourceSolarDate;
    public LocalDate startDate;
    public LocalTime time;
    public DateTime createAt;
    public DateTime updateAt;
    public DateTime deleteAt;
    public DateTime pauseAt;
    public boolean isPublic;
    public ReviewStatus status;
}
