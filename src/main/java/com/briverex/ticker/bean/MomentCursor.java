/*
 * Writes Moment entities into an ObjectBox store one property at a time. put reads each property
 * from the entity and converts the ones that are not primitives with the converter fields. It then
 * passes the values to the native cursor in five collect calls: the first call carries
 * PUT_FLAG_FIRST, and the last carries PUT_FLAG_COMPLETE with the key and returns the stored ID.
 * Each value travels with a property id constant read from Moment_, which names its column. After
 * the write, put sets the ID on the entity, binds the entity to the store and writes pending
 * changes to its labels relation.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.api.result.UnionDate;
import com.briverex.ticker.api.result.enums.MomentType;
import com.briverex.ticker.bean.converters.CountdownFormatConverter;
import com.briverex.ticker.bean.converters.LocalDateConverter;
import com.briverex.ticker.bean.converters.LocalTimeConverter;
import com.briverex.ticker.bean.converters.MomentTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Cursor for Moment.
 */
public final class MomentCursor extends Cursor<Moment> {
    /**
     * These converters are created once with the cursor and reused for every put made through it.
     */
    private final ConverterUtil.DateTimeConverter dateTimeConverter = new ConverterUtil.DateTimeConverter();
    private final ConverterUtil.UnionDateConverter unionDateConverter = new ConverterUtil.UnionDateConverter();
    private final CountdownFormatConverter countdownFormatConverter = new CountdownFormatConverter();
    private final LocalDateConverter localDateConverter = new LocalDateConverter();
    private final MomentTypeConverter typeConverter = new MomentTypeConverter();
    private final LocalTimeConverter timeConverter = new LocalTimeConverter();

    /**
     * getId uses this to read an entity's id without reflection.
     */
    private static final Moment_.MomentIdGetter ID_GETTER = Moment_.__ID_GETTER;

    /**
     * Column ids taken from the Moment_ metadata when the class loads. put passes one of them
     * beside each value, and an id of 0 in its place tells the native call to skip that slot.
     */
    private static final int __ID_deleteAt = Moment_.deleteAt.id;
    private static final int __ID_updateAt = Moment_.updateAt.id;
    private static final int __ID_createAt = Moment_.createAt.id;
    private static final int __ID_name = Moment_.name.id;
    private static final int __ID_note = Moment_.note.id;
    private static final int __ID_dateTime = Moment_.dateTime.id;
    private static final int __ID_unionDate = Moment_.unionDate.id;
    private static final int __ID_periodType = Moment_.periodType.id;
    private static final int __ID_countdownFormat = Moment_.countdownFormat.id;
    private static final int __ID_image = Moment_.image.id;
    private static final int __ID_imagePrimaryColor = Moment_.imagePrimaryColor.id;
    private static final int __ID_uuid = Moment_.uuid.id;
    private static final int __ID_solarDate = Moment_.solarDate.id;
    private static final int __ID_type = Moment_.type.id;
    private static final int __ID_showInLockScreen = Moment_.showInLockScreen.id;
    private static final int __ID_sourceSolarDate = Moment_.sourceSolarDate.id;
    private static final int __ID_time = Moment_.time.id;
    private static final int __ID_pauseAt = Moment_.pauseAt.id;
    private static final int __ID_archivedAt = Moment_.archivedAt.id;
    private static final int __ID_startDate = Moment_.startDate.id;
    private static final int __ID_anniversaryMode = Moment_.anniversaryMode.id;
    private static final int __ID_position = Moment_.position.id;
    private static final int __ID_showShortcut = Moment_.showShortcut.id;
    private static final int __ID_showNotification = Moment_.showNotification.id;
    private static final int __ID_needUpdate = Moment_.needUpdate.id;
    private static final int __ID_dateType = Moment_.dateType.id;
    private static final int __ID_expiryAction = Moment_.expiryAction.id;
    private static final int __ID_isExpanded = Moment_.isExpanded.id;
    private static final int __ID_bgVideoPath = Moment_.bgVideoPath.id;
    private static final int __ID_bgPicturePath = Moment_.bgPicturePath.id;
    private static final int __ID_rrule = Moment_.rrule.id;

    /**
     * Factory supplies the transaction and native handle. Moment_.__INSTANCE gives the base class
     * the entity's metadata.
     */
    public MomentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Moment_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Moment entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null value is passed as property id 0 and is not written.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Moment entity) {
        // A nullable value gets its column id only when it is present; otherwise id 0 leaves that
        // column unwritten. The converter is called only when the id is non-zero, so no converter
        // here is ever handed null.
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;
        String note = entity.getNote();
        int __id5 = note != null ? __ID_note : 0;
        CountdownFormat countdownFormat = entity.getCountdownFormat();
        int __id9 = countdownFormat != null ? __ID_countdownFormat : 0;
        String image = entity.getImage();
        int __id10 = image != null ? __ID_image : 0;
        // This is the first batch, holding four text columns. PUT_FLAG_FIRST opens a new put, and
        // the key of 0 is not used until the final call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id4, name, __id5, note,
                __id9, __id9 != 0 ? countdownFormatConverter.convertToDatabaseValue(countdownFormat) : null, __id10, image);

        String uuid = entity.getUuid();
        int __id12 = uuid != null ? __ID_uuid : 0;
        MomentType type = entity.getType();
        int __id14 = type != null ? __ID_type : 0;
        String bgVideoPath = entity.getBgVideoPath();
        int __id29 = bgVideoPath != null ? __ID_bgVideoPath : 0;
        String bgPicturePath = entity.getBgPicturePath();
        int __id30 = bgPicturePath != null ? __ID_bgPicturePath : 0;
        // This is the second batch of four text columns; type goes in as the string its converter
        // makes.
        collect400000(cursor, 0, 0,
                __id12, uuid, __id14, __id14 != 0 ? typeConverter.convertToDatabaseValue(type) : null,
                __id29, bgVideoPath, __id30, bgPicturePath);

        String rrule = entity.getRrule();
        int __id31 = rrule != null ? __ID_rrule : 0;
        DateTime deleteAt = entity.getDeleteAt();
        int __id0 = deleteAt != null ? __ID_deleteAt : 0;
        DateTime updateAt = entity.getUpdateAt();
        int __id1 = updateAt != null ? __ID_updateAt : 0;
        DateTime createAt = entity.getCreateAt();
        int __id2 = createAt != null ? __ID_createAt : 0;
        UnionDate unionDate = entity.getUnionDate();
        int __id7 = unionDate != null ? __ID_unionDate : 0;
        // This mixed batch holds rrule in the first text slot, then the three timestamps and
        // unionDate through their converters. periodType and imagePrimaryColor are primitives, so
        // they are always written with their real ids. Unused slots pass id 0. Example: a moment
        // with a null deleteAt passes id 0 and value 0, so that column gets no value rather than a
        // stored 0.
        collect313311(cursor, 0, 0,
                __id31, rrule, 0, null, 0, null, 0, null,
                __id0, __id0 != 0 ? dateTimeConverter.convertToDatabaseValue(deleteAt) : 0,
                __id1, __id1 != 0 ? dateTimeConverter.convertToDatabaseValue(updateAt) : 0,
                __id2, __id2 != 0 ? dateTimeConverter.convertToDatabaseValue(createAt) : 0,
                __id7, __id7 != 0 ? unionDateConverter.convertToDatabaseValue(unionDate) : 0,
                __ID_periodType, entity.getPeriodType(), __ID_imagePrimaryColor, entity.getImagePrimaryColor(),
                0, 0, 0, 0);

        DateTime dateTime = entity.getDateTime();
        int __id6 = dateTime != null ? __ID_dateTime : 0;
        LocalDate solarDate = entity.getSolarDate();
        int __id13 = solarDate != null ? __ID_solarDate : 0;
        LocalDate sourceSolarDate = entity.getSourceSolarDate();
        int __id16 = sourceSolarDate != null ? __ID_sourceSolarDate : 0;
        LocalTime time = entity.getTime();
        int __id17 = time != null ? __ID_time : 0;
        // This batch has the same shape, carrying dateTime, the two solar dates, time, and the
        // primitives anniversaryMode and position.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id6, __id6 != 0 ? dateTimeConverter.convertToDatabaseValue(dateTime) : 0,
                __id13, __id13 != 0 ? localDateConverter.convertToDatabaseValue(solarDate) : 0,
                __id16, __id16 != 0 ? localDateConverter.convertToDatabaseValue(sourceSolarDate) : 0,
                __id17, __id17 != 0 ? timeConverter.convertToDatabaseValue(time) : 0,
                __ID_anniversaryMode, entity.getAnniversaryMode(), __ID_position, entity.getPosition(),
                0, 0, 0, 0);

        DateTime pauseAt = entity.getPauseAt();
        int __id18 = pauseAt != null ? __ID_pauseAt : 0;
        DateTime archivedAt = entity.getArchivedAt();
        int __id19 = archivedAt != null ? __ID_archivedAt : 0;
        LocalDate startDate = entity.getStartDate();
        int __id20 = startDate != null ? __ID_startDate : 0;
        // Booleans go into numeric slots as 1 or 0, here and in the final batch.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __id18, __id18 != 0 ? dateTimeConverter.convertToDatabaseValue(pauseAt) : 0,
                __id19, __id19 != 0 ? dateTimeConverter.convertToDatabaseValue(archivedAt) : 0,
                __id20, __id20 != 0 ? localDateConverter.convertToDatabaseValue(startDate) : 0,
                __ID_dateType, entity.getDateType(), __ID_expiryAction, entity.getExpiryAction(),
                __ID_showInLockScreen, entity.isShowInLockScreen() ? 1 : 0,
                0, 0, 0, 0);

        // A null id is sent as key 0, which asks the store to assign a new ID. A non-zero id
        // writes the object under that ID. Example: a new moment with id null comes back with,
        // say, 12, and setId stores 12 on the entity.
        Long id = entity.getId();
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __ID_showShortcut, entity.isShowShortcut() ? 1 : 0,
                __ID_showNotification, entity.isShowNotification() ? 1 : 0,
                __ID_needUpdate, entity.getNeedUpdate() ? 1 : 0,
                __ID_isExpanded, entity.isExpanded() ? 1 : 0);
        // The ID is set before the relation step below, because the labels relation links to the
        // entity through this ID.
        entity.setId(__assignedId);

        // Setting __boxStore lets the entity's relations, such as labels, reach the store later.
        attachEntity(entity);
        // Applies pending additions and removals on the labels relation within this same
        // transaction.
        checkApplyToManyToDb(entity.labels, Label.class);
        return __assignedId;
    }

    private void attachEntity(Moment entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * The store uses this factory; each call wraps the given transaction and native handle in a
     * new MomentCursor.
     */
    @Internal
    static final class Factory implements CursorFactory<Moment> {
        @Override
        public Cursor<Moment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MomentCursor(tx, cursor, boxStore);
        }
    }
}
