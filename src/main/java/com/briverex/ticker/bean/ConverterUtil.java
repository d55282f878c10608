package com.briverex.ticker.bean;

import com.briverex.ticker.api.result.UnionDate;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.DateTime;

/**
 * Column converters of the entities: each value is stored as a number, null stays null.
 */
public class ConverterUtil {

    public static class DateTimeConverter implements PropertyConverter<DateTime, Long> {
        @Override
        public DateTime convertToEntityProperty(Long databaseValue) {
            return databaseValue == null ? null : new DateTime(databaseValue.longValue());
        }

        @Override
        public Long convertToDatabaseValue(DateTime entityProperty) {
            return entityProperty == null ? null : entityProperty.getMillis();
        }
    }

    /** The Duration converter of bean.converters, under the name TimeSpan's column gives. */
    public static class DurationConverter extends com.briverex.ticker.bean.converters.DurationConverter {
    }

    public static class UnionDateConverter implements PropertyConverter<UnionDate, Integer> {
        @Override
        public UnionDate convertToEntityProperty(Integer databaseValue) {
            return databaseValue == null ? null : new UnionDate(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(UnionDate entityProperty) {
            return entityProperty == null ? null : entityProperty.getValue();
        }
    }
}
