/*
 * Converts between a CountdownFormat property and the String column ObjectBox stores. Reading uses
 * CountdownFormat.fromString and writing uses toString, so a value survives a save and load only
 * if the two round-trip.
 */
package com.briverex.ticker.bean.converters;

import com.briverex.ticker.bean.CountdownFormat;

import io.objectbox.converter.PropertyConverter;

/**
 * Stores a CountdownFormat as its pattern letters. Null stays null.
 */
public class CountdownFormatConverter implements PropertyConverter<CountdownFormat, String> {
    @Override
    public CountdownFormat convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : CountdownFormat.fromString(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(CountdownFormat entityProperty) {
        return entityProperty == null ? null : entityProperty.toString();
    }
}
