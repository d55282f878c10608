/*
 * Converts Joda LocalTime to and from a millisecond-of-day Integer for storage.
 */
package com.briverex.ticker.bean.converters;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

/**
 * Stores LocalTime as an Integer. A null value stays null in both directions.
 */
public class LocalTimeConverter implements PropertyConverter<LocalTime, Integer> {
    @Override
    public Integer convertToDatabaseValue(LocalTime localTime) {
        if (localTime == null) {
            return null;
        } else {
            // For example 01:30 is stored as 5,400,000.
            return localTime.getMillisOfDay();
        }
    }

    @Override
    public LocalTime convertToEntityProperty(Integer databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // The value is read as an instant in UTC, so 5,400,000 returns 01:30:00.000 with no
            // zone shift.
            return new LocalTime(databaseValue.intValue(), DateTimeZone.UTC);
        }
    }
}
