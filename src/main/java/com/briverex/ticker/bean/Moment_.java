/*
 * Describes to ObjectBox how Moment is stored: one Property per persisted field, the id property,
 * the cursor factory, the id getter and the labels relation. All of these live in static fields,
 * and the EntityInfo methods return them. The static fields are built in declaration order, so
 * __INSTANCE exists before any Property that refers to it, and __ALL_PROPERTIES is filled only
 * after all 32 properties exist. Each Property's model number and stored column type must agree
 * with buildEntityMoment in MyObjectBox, which builds the model the store is opened with.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.api.result.UnionDate;
import com.briverex.ticker.api.result.enums.MomentType;
import com.briverex.ticker.bean.converters.CountdownFormatConverter;
import com.briverex.ticker.bean.converters.LocalDateConverter;
import com.briverex.ticker.bean.converters.LocalTimeConverter;
import com.briverex.ticker.bean.converters.MomentTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.internal.IdGetter;
import io.objectbox.Property;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public final class Moment_ implements EntityInfo<Moment> {
    /**
     * Many-to-many link between Moment and Label, assigned at the end of the static block. Its
     * number 1 is the relation that buildEntityLabel declares on the Label side under the name
     * "moments".
     */
    public static final RelationInfo<Moment, Label> labels;
    public static final Property<Moment> __ID_PROPERTY;
    public static final Class<Moment> __ENTITY_CLASS = Moment.class;

    public static final io.objectbox.internal.CursorFactory<Moment> __CURSOR_FACTORY = new MomentCursor.Factory();
    @io.objectbox.annotation.apihint.Internal
    static final MomentIdGetter __ID_GETTER = new MomentIdGetter();
    // Must be created before any property, since every property refers to it
    public static final Moment_ __INSTANCE = new Moment_();
    /**
     * The second argument is the field's index in __ALL_PROPERTIES. The third must equal the
     * number passed to id(...) for the same name in buildEntityMoment, for example deleteAt 8,
     * unionDate 17 and rrule 41.
     */
    public static final Property<Moment> deleteAt = new Property(__INSTANCE, 0, 8, Long.TYPE, "deleteAt", false, "deleteAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
    public static final Property<Moment> updateAt;
    public static final Property<Moment> createAt;
    /**
     * Assigned in the static block like the rest; after all properties are built it also becomes
     * __ID_PROPERTY.
     */
    public static final Property<Moment> id;
    public static final Property<Moment> name;
    public static final Property<Moment> note;
    public static final Property<Moment> dateTime;
    public static final Property<Moment> unionDate;
    public static final Property<Moment> periodType;
    public static final Property<Moment> countdownFormat;
    public static final Property<Moment> image;
    public static final Property<Moment> imagePrimaryColor;
    public static final Property<Moment> uuid;
    public static final Property<Moment> solarDate;
    public static final Property<Moment> type;
    public static final Property<Moment> showInLockScreen;
    public static final Property<Moment> sourceSolarDate;
    public static final Property<Moment> time;
    public static final Property<Moment> pauseAt;
    public static final Property<Moment> archivedAt;
    public static final Property<Moment> startDate;
    public static final Property<Moment> anniversaryMode;
    public static final Property<Moment> position;
    public static final Property<Moment> showShortcut;
    public static final Property<Moment> showNotification;
    public static final Property<Moment> needUpdate;
    public static final Property<Moment> dateType;
    public static final Property<Moment> expiryAction;
    public static final Property<Moment> isExpanded;
    public static final Property<Moment> bgVideoPath;
    public static final Property<Moment> bgPicturePath;
    public static final Property<Moment> rrule;
    public static final Property<Moment>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "Moment";
    public static final String __ENTITY_NAME = "Moment";
    public static final int __ENTITY_ID = 3;

    static {
        // The class given here is the type the column holds, not the field's type. The converter
        // class maps between the two, for example a long column holding a DateTime value.
        Class longType = Long.TYPE;
        updateAt = new Property(__INSTANCE, 1, 9, longType, "updateAt", false, "updateAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
        createAt = new Property(__INSTANCE, 2, 10, longType, "createAt", false, "createAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
        // Only id passes true as the sixth argument, which marks it as the key. Its column class
        // is Long.class rather than Long.TYPE, so a new Moment can hold a null id, and the model
        // gives it flags 131 where the other long columns get 2.
        id = new Property(__INSTANCE, 3, 1, Long.class, "id", true, "id");
        name = new Property(__INSTANCE, 4, 2, String.class, "name");
        note = new Property(__INSTANCE, 5, 3, String.class, "note");
        dateTime = new Property(__INSTANCE, 6, 4, longType, "dateTime", false, "dateTime", ConverterUtil.DateTimeConverter.class, DateTime.class);
        Class intType = Integer.TYPE;
        unionDate = new Property(__INSTANCE, 7, 17, intType, "unionDate", false, "unionDate", ConverterUtil.UnionDateConverter.class, UnionDate.class);
        periodType = new Property(__INSTANCE, 8, 5, intType, "periodType");
        // Worked match: countdownFormat sits at index 9 with model number 42. buildEntityMoment
        // lists countdownFormat as type 9 (String) under id 42, and CountdownFormatConverter maps
        // the stored text to and from a CountdownFormat.
        countdownFormat = new Property(__INSTANCE, 9, 42, String.class, "countdownFormat", false, "countdownFormat", CountdownFormatConverter.class, CountdownFormat.class);
        image = new Property(__INSTANCE, 10, 12, String.class, "image");
        imagePrimaryColor = new Property(__INSTANCE, 11, 22, intType, "imagePrimaryColor");
        uuid = new Property(__INSTANCE, 12, 13, String.class, "uuid");
        // LocalDate values go into a long column through LocalDateConverter, the same pairing used
        // by sourceSolarDate and startDate.
        solarDate = new Property(__INSTANCE, 13, 32, longType, "solarDate", false, "solarDate", LocalDateConverter.class, LocalDate.class);
        // The MomentType value is kept as a String column through MomentTypeConverter, so the
        // model lists type as code 9 under id 39.
        type = new Property(__INSTANCE, 14, 39, String.class, "type", false, "type", MomentTypeConverter.class, MomentType.class);
        // Plain fields such as this boolean pass only the column class and name, with no converter
        // or custom type.
        showInLockScreen = new Property(__INSTANCE, 15, 36, Boolean.TYPE, "showInLockScreen");
        sourceSolarDate = new Property(__INSTANCE, 16, 35, longType, "sourceSolarDate", false, "sourceSolarDate", LocalDateConverter.class, LocalDate.class);
        // time keeps a LocalTime in an int column, so buildEntityMoment gives it type 5 under id
        // 33.
        time = new Property(__INSTANCE, 17, 33, intType, "time", false, "time", LocalTimeConverter.class, LocalTime.class);
        pauseAt = new Property(__INSTANCE, 18, 29, longType, "pauseAt", false, "pauseAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
        archivedAt = new Property(__INSTANCE, 19, 49, longType, "archivedAt", false, "archivedAt", ConverterUtil.DateTimeConverter.class, DateTime.class);
        startDate = new Property(__INSTANCE, 20, 40, longType, "startDate", false, "startDate", LocalDateConverter.class, LocalDate.class);
        anniversaryMode = new Property(__INSTANCE, 21, 52, intType, "anniversaryMode");
        position = new Property(__INSTANCE, 22, 21, intType, "position");
        showShortcut = new Property(__INSTANCE, 23, 14, Boolean.TYPE, "showShortcut");
        showNotification = new Property(__INSTANCE, 24, 23, Boolean.TYPE, "showNotification");
        needUpdate = new Property(__INSTANCE, 25, 11, Boolean.TYPE, "needUpdate");
        dateType = new Property(__INSTANCE, 26, 34, intType, "dateType");
        expiryAction = new Property(__INSTANCE, 27, 50, intType, "expiryAction");
        isExpanded = new Property(__INSTANCE, 28, 27, Boolean.TYPE, "isExpanded");
        bgVideoPath = new Property(__INSTANCE, 29, 47, String.class, "bgVideoPath");
        bgPicturePath = new Property(__INSTANCE, 30, 48, String.class, "bgPicturePath");
        rrule = new Property(__INSTANCE, 31, 41, String.class, "rrule");
        // Must stay in index order, deleteAt at 0 through rrule at 31, so that each Property sits
        // at the position given as its second argument.
        __ALL_PROPERTIES = new Property[]{deleteAt, updateAt, createAt, id, name, note, dateTime, unionDate, periodType, countdownFormat, image, imagePrimaryColor, uuid, solarDate, type, showInLockScreen, sourceSolarDate, time, pauseAt, archivedAt, startDate, anniversaryMode, position, showShortcut, showNotification, needUpdate, dateType, expiryAction, isExpanded, bgVideoPath, bgPicturePath, rrule};
        __ID_PROPERTY = id;
        // Reading Label_.__INSTANCE starts Label_'s static setup if it has not already run, so the
        // target info exists before the relation below is built.
        Label_ labelInfo = Label_.__INSTANCE;

        // Reads the Moment side of the link: the Label list held in a Moment's labels field.
        io.objectbox.internal.ToManyGetter momentToLabels = new io.objectbox.internal.ToManyGetter<Moment>() {
            public List<Label> getToMany(Moment moment) {
                return moment.labels;
            }
        };
        // Reads the opposite side: the Moments held in a Label's moments field, the field that
        // buildEntityLabel's relation is named after.
        io.objectbox.internal.ToManyGetter labelToMoments = new io.objectbox.internal.ToManyGetter<Label>() {
            public List<Moment> getToMany(Label label) {
                return label.moments;
            }
        };
        // The last argument, 1, must equal the relation number passed to relation(...) in
        // buildEntityLabel. Both getters are given so the link can be followed from either entity.
        labels = new RelationInfo(__INSTANCE, labelInfo, momentToLabels, labelToMoments, 1);
    }

    /**
     * Hands back the static array itself, in the order set up in the static block.
     */
    public Property<Moment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.internal.CursorFactory<Moment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public Class<Moment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public IdGetter<Moment> getIdGetter() {
        return __ID_GETTER;
    }

    public Property<Moment> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        // Must stay equal to __DB_NAME and to the name passed to modelBuilder.entity in
        // buildEntityMoment.
        return "Moment";
    }

    public int getEntityId() {
        // Must equal __ENTITY_ID and the first number in buildEntityMoment's id(3, ...). The
        // "moments" relations of Label and Widget also end in 3.
        return 3;
    }

    /**
     * Returns the same text as __ENTITY_NAME.
     */
    public String getEntityName() {
        return "Moment";
    }

    @io.objectbox.annotation.apihint.Internal
    static final class MomentIdGetter implements IdGetter<Moment> {
        MomentIdGetter() {
        }

        /**
         * A null id, as on a Moment that has not been put yet, comes back as 0L. ObjectBox reads
         * id 0 as an object that is not yet stored.
         */
        public long getId(Moment moment) {
            Long id = moment.getId();
            return id != null ? id : 0L;
        }
    }
}
