package com.briverex.ticker.bean.converters;

import com.briverex.ticker.api.result.enums.MomentType;

import io.objectbox.converter.PropertyConverter;

/**
 * Stores a MomentType by its name, the value the repositories compare the column with. An unknown
 * or null name reads back as null.
 */
public class MomentTypeConverter implements PropertyConverter<MomentType, String> {
    @Override
    public MomentType convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        for (MomentType type : MomentType.values()) {
            if (type.name().equalsIgnoreCase(databaseValue)) {
                return type;
            }
        }
        return null;
    }

    @Override
    public String convertToDatabaseValue(MomentType entityProperty) {
        return entityProperty == null ? null : entityProperty.name();
    }
}
