/*
 * A time span entity with a name, start and finish times, a duration, an indexed uuid and a sync
 * flag, linked to one Moment through a ToOne. It is observable for data binding and Serializable.
 * The Joda DateTime and Duration fields are stored as longs through converters that TimeSpanCursor
 * applies on put.
 */
package com.briverex.ticker.bean;

import androidx.databinding.BaseObservable;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.Duration;

@Entity
public class TimeSpan extends BaseObservable implements Serializable {
    /**
     * Set by TimeSpanCursor after each put. Being transient, it is left out of Java serialization.
     */
    transient BoxStore __boxStore;

    /**
     * With assignable = true the caller may set an id before putting. A null id is sent as 0, and
     * the store then assigns one.
     */
    @Id(assignable = true)
    private Long id;

    private String name;

    /**
     * Stored as a long by DateTimeConverter. When this is null the cursor leaves the column
     * unwritten.
     */
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime startAt;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime finishAt;

    @Convert(converter = ConverterUtil.DurationConverter.class, dbType = Long.class)
    private Duration duration;

    /**
     * Indexed so that lookups by uuid do not have to scan every stored span.
     */
    @Index
    private String uuid;

    private boolean sync;

    /**
     * Bound to TimeSpan_.moment; the id of its target is what gets stored in the momentId column.
     */
    private ToOne<Moment> moment = new ToOne<>(this, TimeSpan_.moment);

    /**
     * New spans start with sync false, which put stores as 0.
     */
    public TimeSpan() {
        this.sync = false;
    }

    public Duration getDuration() {
        return duration;
    }

    public DateTime getFinishAt() {
        return finishAt;
    }

    public Long getId() {
        return id;
    }

    public ToOne<Moment> getMoment() {
        return moment;
    }

    public String getName() {
        return name;
    }

    public DateTime getStartAt() {
        return startAt;
    }

    public boolean getSync() {
        return sync;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setFinishAt(DateTime finishAt) {
        this.finishAt = finishAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMoment(ToOne<Moment> moment) {
        this.moment = moment;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartAt(DateTime startAt) {
        this.startAt = startAt;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
