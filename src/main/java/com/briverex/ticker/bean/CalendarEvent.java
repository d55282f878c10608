/*
 * Stores a link between a Moment and an event id, with creation, update and deletion timestamps
 * kept as longs through the DateTime converter.
 */
package com.briverex.ticker.bean;

import androidx.annotation.NonNull;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import org.joda.time.DateTime;

@Entity
public class CalendarEvent {
    transient BoxStore __boxStore;

    /**
     * Assignable, so the id set through setId is the one kept, not one chosen by the store.
     */
    @Id(assignable = true)
    private Long id;

    private Long eventId;

    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime createAt;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime updateAt;
    @Convert(converter = ConverterUtil.DateTimeConverter.class, dbType = Long.class)
    private DateTime deleteAt;


    /**
     * Created in the constructor so that setMoment(Moment) has a relation to set the target on;
     * setMoment(ToOne) replaces the whole relation object instead.
     */
    @NonNull
    private ToOne<Moment> moment;

    public DateTime getCreateAt() {
        return createAt;
    }

    public DateTime getDeleteAt() {
        return deleteAt;
    }

    public Long getEventId() {
        return eventId;
    }

    public Long getId() {
        return id;
    }

    public ToOne<Moment> getMoment() {
        return moment;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }

    public void setCreateAt(DateTime createAt) {
        this.createAt = createAt;
    }

    public void setDeleteAt(DateTime deleteAt) {
        this.deleteAt = deleteAt;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMoment(Moment moment) {
        this.moment.setTarget(moment);
    }

    public void setUpdateAt(DateTime updateAt) {
        this.updateAt = updateAt;
    }

    public void setMoment(ToOne<Moment> moment) {
        this.moment = moment;
    }


    /**
     * Binds the new relation to this object and to CalendarEvent_.moment before any setter can
     * run.
     */
    public CalendarEvent() {
        moment = new ToOne<>(this, CalendarEvent_.moment);
    }
}
