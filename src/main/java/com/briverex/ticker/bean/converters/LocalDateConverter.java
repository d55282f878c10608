package com.briverex.ticker.bean.converters;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.LocalDate;

/**
 * Stores a LocalDate as the millis of its start of day in the default zone, the value the
 * repositories query with (date.toDateTimeAtStartOfDay().millis). Null stays null.
 */
public class LocalDateConverter implements PropertyConverter<LocalDate, Long> {
    @Override
    public LocalDate convertToEntityProperty(Long databaseValue) {
        return databaseValue == null ? null : new LocalDate(databaseValue.longValue());
    }

    @Override
    public Long convertToDatabaseValue(LocalDate entityProperty) {
        return entityProperty == null ? null : entityProperty.toDateTimeAtStartOfDay().getMillis();
    }
}
