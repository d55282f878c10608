/*
 * Maps widget types to fixed int ids for storage, with SMALL (id 3) as the fallback both ways.
 */
package com.briverex.ticker.bean.enumeration;

import io.objectbox.converter.PropertyConverter;

public enum WidgetType {

    /**
     * The ids are stored values, not ordinals; 4 is unused.
     */
    MINI(1), LARGE(2), SMALL(3), BANNER(5), MEDIUM(6);

    final int id;

    WidgetType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Any id other than 1, 2, 5 or 6, including 3 and 4, gives SMALL.
     */
    public static WidgetType valueOf(int id) {
        switch (id) {
            case 1:
                return MINI;
            case 2:
                return LARGE;
            case 5:
                return BANNER;
            case 6:
                return MEDIUM;

            default:
                return SMALL;
        }
    }

    /**
     * Mirror of valueOf(int); any constant not listed, which leaves SMALL, returns 3.
     */
    public static int intValueOf(WidgetType type) {
        switch (type) {
            case MINI:
                return 1;
            case LARGE:
                return 2;
            case BANNER:
                return 5;
            case MEDIUM:
                return 6;
            default:
                return 3;
        }
    }

    /**
     * Used by Widget_ and WidgetCursor; unlike valueOf(int), it scans every constant's id.
     */
    public static class WidgetTypeConverter implements PropertyConverter<WidgetType, Integer> {

        @Override
        public WidgetType convertToEntityProperty(Integer databaseValue) {
            // A null or unmatched stored value reads back as SMALL.
            if (databaseValue == null) {
                return SMALL;
            }

            for (WidgetType type : WidgetType.values()) {
                if (type.id == databaseValue) {
                    return type;
                }
            }

            return SMALL;
        }

        @Override
        public Integer convertToDatabaseValue(WidgetType entityProperty) {
            // A null type is stored as SMALL's id, 3.
            return (entityProperty == null ? SMALL : entityProperty).id;
        }
    }


}
