/*
 * Describes the ImageSwatch entity to ObjectBox: its names, model id 15, its five properties, its
 * id getter and the factory for ImageSwatchCursor. The cursor reads its property ids from here.
 * The store reaches everything else through the EntityInfo getters, which return shared static
 * values. __INSTANCE is initialized before the Property fields, which take it as their owner.
 */
package com.briverex.ticker.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity ImageSwatch.
 */
public final class ImageSwatch_ implements EntityInfo<ImageSwatch> {

    public static final String __ENTITY_NAME = "ImageSwatch";

    public static final int __ENTITY_ID = 15;

    public static final Class<ImageSwatch> __ENTITY_CLASS = ImageSwatch.class;

    public static final String __DB_NAME = "ImageSwatch";

    public static final CursorFactory<ImageSwatch> __CURSOR_FACTORY = new ImageSwatchCursor.Factory();

    @Internal
    static final ImageSwatchIdGetter __ID_GETTER = new ImageSwatchIdGetter();

    public static final ImageSwatch_ __INSTANCE = new ImageSwatch_();

    public static final Property<ImageSwatch> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<ImageSwatch> image = new Property<>(__INSTANCE, 1, 2, String.class, "image");

    /**
     * Property ids jump from 2 for image to 13, 14 and 15 for the colours. The cursor reads them
     * through these fields rather than assuming they run in sequence.
     */
    public static final Property<ImageSwatch> backgroundColor = new Property<>(__INSTANCE, 2, 13, int.class, "backgroundColor");

    public static final Property<ImageSwatch> primaryTextColor = new Property<>(__INSTANCE, 3, 14, int.class, "primaryTextColor");

    public static final Property<ImageSwatch> secondaryTextColor = new Property<>(__INSTANCE, 4, 15, int.class, "secondaryTextColor");

    /**
     * Listed in ordinal order, so index n holds the property with ordinal n.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ImageSwatch>[] __ALL_PROPERTIES = new Property[]{
            id,
            image,
            backgroundColor,
            primaryTextColor,
            secondaryTextColor
    };

    public static final Property<ImageSwatch> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<ImageSwatch> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<ImageSwatch>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ImageSwatch> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ImageSwatch> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ImageSwatch> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    static final class ImageSwatchIdGetter implements IdGetter<ImageSwatch> {
        @Override
        public long getId(ImageSwatch object) {
            // A null id comes back as 0, meaning not yet assigned; ImageSwatchCursor.getId goes
            // through this getter.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }
}
