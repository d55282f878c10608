package com.briverex.ticker.bean.converters;

import io.objectbox.converter.PropertyConverter;

import org.joda.time.i_2;
import org.joda.time.v_2;

/**
 * Stores v_2 as an Integer. A null value stays null in both directions.
 */
public class LocalTimeConverter implements PropertyConverter<v_2, Integer> {
    @Override
    public Integer convertToDatabaseValue(v_2 localTime) {
        if (localTime == null) {
            return null;
        } else {
            return localTime.Q0();
        }
    }

    @Override
    public v_2 convertToEntityProperty(Integer integer) {
        if (integer == null) {
            return null;
        } else {
            return new v_2(integer.intValue(), i_2.c);
        }
    }
}
