/*
 * Describes the DetailSettings entity to ObjectBox: its names, its model id, its property table,
 * its id getter and the factory for the cursor that writes it. The box reaches these static values
 * through the EntityInfo getters, and each getter returns the same shared object on every call.
 * Queries build their conditions from the Property fields. __INSTANCE is declared before the
 * Property fields because each Property is built with it as its owner, and Java runs static
 * initializers from top to bottom.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity DetailSettings.
 */
public final class DetailSettings_ implements EntityInfo<DetailSettings> {

    public static final String __ENTITY_NAME = "DetailSettings";

    /**
     * Entity id in the store's model, handed out by getEntityId.
     */
    public static final int __ENTITY_ID = 14;

    public static final Class<DetailSettings> __ENTITY_CLASS = DetailSettings.class;

    public static final String __DB_NAME = "DetailSettings";

    public static final CursorFactory<DetailSettings> __CURSOR_FACTORY = new DetailSettingsCursor.Factory();

    @Internal
    static final DetailSettingsIdGetter __ID_GETTER = new DetailSettingsIdGetter();

    public static final DetailSettings_ __INSTANCE = new DetailSettings_();

    /**
     * Each Property takes its owner, its ordinal (its index in __ALL_PROPERTIES), its property id
     * in the model, its Java type and its name. The extra true and "id" mark this one as the id
     * property and give its column name. The ids do not follow the ordinals: autoRotatePicture is
     * ordinal 2 but id 5, and oledMode is ordinal 5 but id 4.
     */
    public static final Property<DetailSettings> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<DetailSettings> animateBackground = new Property<>(__INSTANCE, 1, 2, boolean.class, "animateBackground");

    public static final Property<DetailSettings> autoRotatePicture = new Property<>(__INSTANCE, 2, 5, boolean.class, "autoRotatePicture");

    public static final Property<DetailSettings> transparentOverlap = new Property<>(__INSTANCE, 3, 3, boolean.class, "transparentOverlap");

    public static final Property<DetailSettings> blurBackgroundPicture = new Property<>(__INSTANCE, 4, 6, boolean.class, "blurBackgroundPicture");

    public static final Property<DetailSettings> oledMode = new Property<>(__INSTANCE, 5, 4, boolean.class, "oledMode");

    /**
     * Listed in ordinal order, so the property at index n has ordinal n.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DetailSettings>[] __ALL_PROPERTIES = new Property[]{
            id,
            animateBackground,
            autoRotatePicture,
            transparentOverlap,
            blurBackgroundPicture,
            oledMode
    };

    public static final Property<DetailSettings> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<DetailSettings> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<DetailSettings>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DetailSettings> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DetailSettings> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DetailSettings> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class DetailSettingsIdGetter implements IdGetter<DetailSettings> {
        @Override
        public long getId(DetailSettings object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
