package com.briverex.ticker.bean.converters;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.Duration;

/**
 * Stores a Duration as its milliseconds. A null value stays null in both directions.
 */
public class DurationConverter implements PropertyConverter<Duration, Long> {
    @Override
    public Duration convertToEntityProperty(Long databaseValue) {
        return databaseValue == null ? null : new Duration(databaseValue.longValue());
    }

    @Override
    public Long convertToDatabaseValue(Duration entityProperty) {
        return entityProperty == null ? null : entityProperty.getMillis();
    }
}
