package com.briverex.ticker.bean;

import com.briverex.ticker.api.result.UnionDate;
import com.briverex.ticker.api.result.enums.MomentType;
import com.briverex.ticker.bean.converters.CountdownFormatConverter;
import com.briverex.ticker.bean.converters.LocalDateConverter;
import com.briverex.ticker.bean.converters.LocalTimeConverter;
import com.briverex.ticker.bean.converters.MomentTypeConverter;

import io.objectbox.h_2;
import io.objectbox.internal.d_2;
import io.objectbox.m_2;
import io.objectbox.relation.b_2;

import java.util.List;

import org.joda.time.c_2;
import org.joda.time.t_2;
import org.joda.time.v_2;

/**
 * Describes the stored Moment entity: one field per stored column plus the labels relation. Every
 * number and name here must agree with buildEntityMoment in MyObjectBox.
 */
public final class Moment_ implements h_2<Moment> {
    /**
     * Assigned in the static block only after Label_.__INSTANCE has been read. Its last argument,
     * 1, matches the relation number that Label gives "moments" in MyObjectBox.
     */
    public static final b_2<Moment, Label> labels;
    public static final m_2<Moment> __ID_PROPERTY;
    public static final Class<Moment> __ENTITY_CLASS = Moment.class;

    public static final io.objectbox.internal.b_2<Moment> __CURSOR_FACTORY = new MomentCursor.Factory();
    @v1.c_2
    static final MomentIdGetter __ID_GETTER = new MomentIdGetter();
    // Must be created before any property, since every property refers to it
    public static final Moment_ __INSTANCE = new Moment_();
    /**
     * The second argument is the field's index in __ALL_PROPERTIES. The third must equal the
     * number passed to d(...) for the same name in buildEntityMoment, for example deleteAt 8,
     * unionDate 17 and rrule 41.
     */
    public static final m_2<Moment> deleteAt = new m_2(__INSTANCE, 0, 8, Long.TYPE, "deleteAt", false, "deleteAt", ConverterUtil.DateTimeConverter.class, c_2.class);
    public static final m_2<Moment> updateAt;
    public static final m_2<Moment> createAt;
    public static final m_2<Moment> id;
    public static final m_2<Moment> name;
    public static final m_2<Moment> note;
    public static final m_2<Moment> dateTime;
    public static final m_2<Moment> unionDate;
    public static final m_2<Moment> periodType;
    public static final m_2<Moment> countdownFormat;
    public static final m_2<Moment> image;
    public static final m_2<Moment> imagePrimaryColor;
    public static final m_2<Moment> uuid;
    public static final m_2<Moment> solarDate;
    public static final m_2<Moment> type;
    public static final m_2<Moment> showInLockScreen;
    public static final m_2<Moment> sourceSolarDate;
    public static final m_2<Moment> time;
    public static final m_2<Moment> pauseAt;
    public static final m_2<Moment> archivedAt;
    public static final m_2<Moment> startDate;
    public static final m_2<Moment> anniversaryMode;
    public static final m_2<Moment> position;
    public static final m_2<Moment> showShortcut;
    public static final m_2<Moment> showNotification;
    public static final m_2<Moment> needUpdate;
    public static final m_2<Moment> dateType;
    public static final m_2<Moment> expiryAction;
    public static final m_2<Moment> isExpanded;
    public static final m_2<Moment> bgVideoPath;
    public static final m_2<Moment> bgPicturePath;
    public static final m_2<Moment> rrule;
    public static final m_2<Moment>[] __ALL_PROPERTIES;
    public static final String __DB_NAME = "Moment";
    public static final String __ENTITY_NAME = "Moment";
    public static final int __ENTITY_ID = 3;

    static {
        // The class given here is the type the column holds, not the field's type. The converter
        // class maps between the two, for example a long column holding a c_2 value.
        Class longType = Long.TYPE;
        updateAt = new m_2(__INSTANCE, 1, 9, longType, "updateAt", false, "updateAt", ConverterUtil.DateTimeConverter.class, c_2.class);
        createAt = new m_2(__INSTANCE, 2, 10, longType, "createAt", false, "createAt", ConverterUtil.DateTimeConverter.class, c_2.class);
        // id is the only property built with true. It uses the Long wrapper, so a Moment can carry
        // a null id.
        id = new m_2(__INSTANCE, 3, 1, Long.class, "id", true, "id");
        name = new m_2(__INSTANCE, 4, 2, String.class, "name");
        note = new m_2(__INSTANCE, 5, 3, String.class, "note");
        dateTime = new m_2(__INSTANCE, 6, 4, longType, "dateTime", false, "dateTime", ConverterUtil.DateTimeConverter.class, c_2.class);
        Class intType = Integer.TYPE;
        // An int column backs a UnionDate field; buildEntityMoment gives unionDate the int code 5
        // to match.
        unionDate = new m_2(__INSTANCE, 7, 17, intType, "unionDate", false, "unionDate", ConverterUtil.UnionDateConverter.class, UnionDate.class);
        periodType = new m_2(__INSTANCE, 8, 5, intType, "periodType");
        countdownFormat = new m_2(__INSTANCE, 9, 42, String.class, "countdownFormat", false, "countdownFormat", CountdownFormatConverter.class, CountdownFormat.class);
        image = new m_2(__INSTANCE, 10, 12, String.class, "image");
        imagePrimaryColor = new m_2(__INSTANCE, 11, 22, intType, "imagePrimaryColor");
        uuid = new m_2(__INSTANCE, 12, 13, String.class, "uuid");
        solarDate = new m_2(__INSTANCE, 13, 32, longType, "solarDate", false, "solarDate", LocalDateConverter.class, t_2.class);
        type = new m_2(__INSTANCE, 14, 39, String.class, "type", false, "type", MomentTypeConverter.class, MomentType.class);
        showInLockScreen = new m_2(__INSTANCE, 15, 36, Boolean.TYPE, "showInLockScreen");
        sourceSolarDate = new m_2(__INSTANCE, 16, 35, longType, "sourceSolarDate", false, "sourceSolarDate", LocalDateConverter.class, t_2.class);
        time = new m_2(__INSTANCE, 17, 33, intType, "time", false, "time", LocalTimeConverter.class, v_2.class);
        pauseAt = new m_2(__INSTANCE, 18, 29, longType, "pauseAt", false, "pauseAt", ConverterUtil.DateTimeConverter.class, c_2.class);
        archivedAt = new m_2(__INSTANCE, 19, 49, longType, "archivedAt", false, "archivedAt", ConverterUtil.DateTimeConverter.class, c_2.class);
        startDate = new m_2(__INSTANCE, 20, 40, longType, "startDate", false, "startDate", LocalDateConverter.class, t_2.class);
        anniversaryMode = new m_2(__INSTANCE, 21, 52, intType, "anniversaryMode");
        position = new m_2(__INSTANCE, 22, 21, intType, "position");
        showShortcut = new m_2(__INSTANCE, 23, 14, Boolean.TYPE, "showShortcut");
        showNotification = new m_2(__INSTANCE, 24, 23, Boolean.TYPE, "showNotification");
        needUpdate = new m_2(__INSTANCE, 25, 11, Boolean.TYPE, "needUpdate");
        dateType = new m_2(__INSTANCE, 26, 34, intType, "dateType");
        expiryAction = new m_2(__INSTANCE, 27, 50, intType, "expiryAction");
        isExpanded = new m_2(__INSTANCE, 28, 27, Boolean.TYPE, "isExpanded");
        bgVideoPath = new m_2(__INSTANCE, 29, 47, String.class, "bgVideoPath");
        bgPicturePath = new m_2(__INSTANCE, 30, 48, String.class, "bgPicturePath");
        rrule = new m_2(__INSTANCE, 31, 41, String.class, "rrule");
        // The order must follow each field's second constructor argument: deleteAt is 0 and comes
        // first, rrule is 31 and comes last. A new property is appended with index 32.
        __ALL_PROPERTIES = new m_2[]{deleteAt, updateAt, createAt, id, name, note, dateTime, unionDate, periodType, countdownFormat, image, imagePrimaryColor, uuid, solarDate, type, showInLockScreen, sourceSolarDate, time, pauseAt, archivedAt, startDate, anniversaryMode, position, showShortcut, showNotification, needUpdate, dateType, expiryAction, isExpanded, bgVideoPath, bgPicturePath, rrule};
        __ID_PROPERTY = id;
        Label_ labelInfo = Label_.__INSTANCE;

        // Each accessor returns the list held on its own side, so the relation can be walked from
        // a Moment or from a Label.
        io.objectbox.internal.h_2 momentToLabels = new io.objectbox.internal.h_2<Moment>() {
            public List<Label> getToMany(Moment moment) {
                return moment.labels;
            }
        };
        io.objectbox.internal.h_2 labelToMoments = new io.objectbox.internal.h_2<Label>() {
            public List<Moment> getToMany(Label label) {
                return label.moments;
            }
        };
        labels = new b_2(__INSTANCE, labelInfo, momentToLabels, labelToMoments, 1);
    }

    public m_2<Moment>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public io.objectbox.internal.b_2<Moment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public Class<Moment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public d_2<Moment> getIdGetter() {
        return __ID_GETTER;
    }

    public m_2<Moment> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getDbName() {
        // Must stay equal to __DB_NAME and to the name passed to modelBuilder.c in
        // buildEntityMoment.
        return "Moment";
    }

    public int getEntityId() {
        // Must equal __ENTITY_ID and the first number in buildEntityMoment's e(3, ...). The
        // "moments" relations of Label and Widget also end in 3.
        return 3;
    }

    public String getEntityName() {
        return "Moment";
    }

    @v1.c_2
    static final class MomentIdGetter implements d_2<Moment> {
        MomentIdGetter() {
        }

        /**
         * A Moment whose id is still null is reported as 0L instead of failing on unboxing.
         */
        public long getId(Moment moment) {
            Long id = moment.getId();
            return id != null ? id : 0L;
        }
    }
}
