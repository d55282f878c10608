/*
 * A stored reminder linked to one Moment, holding text, a next time, a duration, a status and an
 * optional calendar reminder id. AlertCursor writes it and Alert_ describes its properties. The id
 * stays null until the first put sets it, and nextTime and duration are stored as longs through
 * their converters.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.converters.DurationConverter;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;
import org.joda.time.Duration;

@Entity
public class Alert {
    /**
     * Not stored as a property; AlertCursor.put sets it to the cursor's store after each write.
     */
    transient BoxStore __boxStore;

    @Id
    private Long id;

    private String content;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime nextTime;

    @Convert(converter = DurationConverter.class, dbType = Long.class)
    private Duration duration;

    private Integer status;

    /**
     * Relation to one Moment, whose target id AlertCursor writes as the momentId property.
     */
    public ToOne<Moment> moment = new ToOne<>(this, Alert_.moment);

    private Long calendarReminderId;

    public Long getCalendarReminderId() {
        return calendarReminderId;
    }

    public String getContent() {
        return content;
    }

    public Duration getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
    }

    public DateTime getNextTime() {
        return nextTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCalendarReminderId(Long calendarReminderId) {
        this.calendarReminderId = calendarReminderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNextTime(DateTime nextTime) {
        this.nextTime = nextTime;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Leaves id, nextTime, status and the reminder id null; only duration, content and the moment
     * relation from the field initializer are set.
     */
    public Alert(Duration duration, String content) {
        this.duration = duration;
        this.content = content;
    }

    public Alert() {
    }
}
