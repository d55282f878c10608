/*
 * Writes Huangli objects into the ObjectBox store. put reads every property through its getter and
 * turns each null into property id 0, so that the native side skips that value. It sends the
 * values in several collect calls: the first carries PUT_FLAG_FIRST to open the write, and only
 * the last carries PUT_FLAG_COMPLETE, which stores the object and returns its id. Property ids
 * come from Huangli_, and the LocalDate is turned into a long by a converter that belongs to this
 * cursor.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.converters.LocalDateConverter;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import org.joda.time.LocalDate;

/**
 * Cursor for Huangli.
 */
public final class HuangliCursor extends Cursor<Huangli> {
    /**
     * Per-cursor converter that turns the entity's LocalDate into the long that the localDate
     * property is stored as.
     */
    private final LocalDateConverter localDateConverter = new LocalDateConverter();

    private static final Huangli_.HuangliIdGetter ID_GETTER = Huangli_.__ID_GETTER;

    /**
     * Property ids are copied once from Huangli_, so put does not read the Property objects on
     * each call; year resolves to 2 and status to 24.
     */
    private static final int __ID_year = Huangli_.year.id;
    private static final int __ID_month = Huangli_.month.id;
    private static final int __ID_dayOfMonth = Huangli_.dayOfMonth.id;
    private static final int __ID_suit = Huangli_.suit.id;
    private static final int __ID_avoid = Huangli_.avoid.id;
    private static final int __ID_festival = Huangli_.festival.id;
    private static final int __ID_lunarYear = Huangli_.lunarYear.id;
    private static final int __ID_lunarMonth = Huangli_.lunarMonth.id;
    private static final int __ID_lunarDayOfMonth = Huangli_.lunarDayOfMonth.id;
    private static final int __ID_lMonth = Huangli_.lMonth.id;
    private static final int __ID_lDayOfMonth = Huangli_.lDayOfMonth.id;
    private static final int __ID_gzDate = Huangli_.gzDate.id;
    private static final int __ID_gzMonth = Huangli_.gzMonth.id;
    private static final int __ID_gzYear = Huangli_.gzYear.id;
    private static final int __ID_isBigMonth = Huangli_.isBigMonth.id;
    private static final int __ID_animal = Huangli_.animal.id;
    private static final int __ID_solarTerm = Huangli_.solarTerm.id;
    private static final int __ID_cnDayOfWeek = Huangli_.cnDayOfWeek.id;
    private static final int __ID_type = Huangli_.type.id;
    private static final int __ID_term = Huangli_.term.id;
    private static final int __ID_desc = Huangli_.desc.id;
    private static final int __ID_status = Huangli_.status.id;
    private static final int __ID_localDate = Huangli_.localDate.id;

    public HuangliCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Huangli_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Huangli entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box. A null value is passed as property id 0 and is not written.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Huangli entity) {
        Integer year = entity.getYear();
        // Holds either the property id or 0. A 0 id tells collect to ignore the value passed with
        // it, which is how a null field is left out instead of stored.
        int __id_year = year != null ? __ID_year : 0;
        Integer month = entity.getMonth();
        int __id_month = month != null ? __ID_month : 0;
        Integer dayOfMonth = entity.getDayOfMonth();
        int __id_dayOfMonth = dayOfMonth != null ? __ID_dayOfMonth : 0;
        String suit = entity.getSuit();
        int __id_suit = suit != null ? __ID_suit : 0;
        String avoid = entity.getAvoid();
        int __id_avoid = avoid != null ? __ID_avoid : 0;
        String festival = entity.getFestival();
        int __id_festival = festival != null ? __ID_festival : 0;
        Integer lunarYear = entity.getLunarYear();
        int __id_lunarYear = lunarYear != null ? __ID_lunarYear : 0;
        Integer lunarMonth = entity.getLunarMonth();
        int __id_lunarMonth = lunarMonth != null ? __ID_lunarMonth : 0;
        Integer lunarDayOfMonth = entity.getLunarDayOfMonth();
        int __id_lunarDayOfMonth = lunarDayOfMonth != null ? __ID_lunarDayOfMonth : 0;
        String lMonth = entity.getLMonth();
        int __id_lMonth = lMonth != null ? __ID_lMonth : 0;
        String lDayOfMonth = entity.getLDayOfMonth();
        int __id_lDayOfMonth = lDayOfMonth != null ? __ID_lDayOfMonth : 0;
        String gzDate = entity.getGzDate();
        int __id_gzDate = gzDate != null ? __ID_gzDate : 0;
        String gzMonth = entity.getGzMonth();
        int __id_gzMonth = gzMonth != null ? __ID_gzMonth : 0;
        String gzYear = entity.getGzYear();
        int __id_gzYear = gzYear != null ? __ID_gzYear : 0;
        Boolean isBigMonth = entity.isBigMonth();
        int __id_isBigMonth = isBigMonth != null ? __ID_isBigMonth : 0;
        String animal = entity.getAnimal();
        int __id_animal = animal != null ? __ID_animal : 0;
        String solarTerm = entity.getSolarTerm();
        int __id_solarTerm = solarTerm != null ? __ID_solarTerm : 0;
        String cnDayOfWeek = entity.getCnDayOfWeek();
        int __id_cnDayOfWeek = cnDayOfWeek != null ? __ID_cnDayOfWeek : 0;
        String type = entity.getType();
        int __id_type = type != null ? __ID_type : 0;
        String term = entity.getTerm();
        int __id_term = term != null ? __ID_term : 0;
        String desc = entity.getDesc();
        int __id_desc = desc != null ? __ID_desc : 0;
        Integer status = entity.getStatus();
        int __id_status = status != null ? __ID_status : 0;
        // Huangli.localDate is a Kotlin lateinit, whose getter throws when it was never set. An
        // unset date therefore fails the put here instead of reaching the null test.
        LocalDate localDate = entity.getLocalDate();
        int __id_localDate = localDate != null ? __ID_localDate : 0;
        // Opens the write with PUT_FLAG_FIRST and sends four string properties. The key 0 plays no
        // part here; only the completing call supplies the object's id.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_suit, __id_suit != 0 ? suit : null, __id_avoid, __id_avoid != 0 ? avoid : null, __id_festival, __id_festival != 0 ? festival : null, __id_lMonth, __id_lMonth != 0 ? lMonth : null);
        collect400000(cursor, 0, 0,
                __id_lDayOfMonth, __id_lDayOfMonth != 0 ? lDayOfMonth : null, __id_gzDate, __id_gzDate != 0 ? gzDate : null, __id_gzMonth, __id_gzMonth != 0 ? gzMonth : null, __id_gzYear, __id_gzYear != 0 ? gzYear : null);
        collect400000(cursor, 0, 0,
                __id_animal, __id_animal != 0 ? animal : null, __id_solarTerm, __id_solarTerm != 0 ? solarTerm : null, __id_cnDayOfWeek, __id_cnDayOfWeek != 0 ? cnDayOfWeek : null, __id_type, __id_type != 0 ? type : null);
        // This overload takes three string slots and a byte-array slot, then three long slots,
        // three int slots, a float slot and a double slot. term and desc fill the first two string
        // slots, the converted localDate fills the first long slot, and year, month and dayOfMonth
        // fill the int slots. Every unused slot gets id 0. Each ternary unboxes its Integer only
        // when its id is non-zero, so a null value is never unboxed.
        collect313311(cursor, 0, 0,
                __id_term, __id_term != 0 ? term : null, __id_desc, __id_desc != 0 ? desc : null, 0, null, 0, null,
                __id_localDate, __id_localDate != 0 ? localDateConverter.convertToDatabaseValue(localDate) : 0, 0, 0, 0, 0,
                __id_year, __id_year != 0 ? year : 0, __id_month, __id_month != 0 ? month : 0, __id_dayOfMonth, __id_dayOfMonth != 0 ? dayOfMonth : 0,
                0, 0, 0, 0);
        // Only the int slots are used here, for the three lunar date parts. Each call has room for
        // just three ints, so the integer properties are spread over three calls.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __id_lunarYear, __id_lunarYear != 0 ? lunarYear : 0, __id_lunarMonth, __id_lunarMonth != 0 ? lunarMonth : 0, __id_lunarDayOfMonth, __id_lunarDayOfMonth != 0 ? lunarDayOfMonth : 0,
                0, 0, 0, 0);
        // The && short-circuits, so a null isBigMonth is never unboxed. true is sent as 1; false
        // and null are sent as 0, and null also sends id 0. status is the only other value in this
        // call.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                __id_isBigMonth, (__id_isBigMonth != 0 && isBigMonth) ? 1 : 0, __id_status, __id_status != 0 ? status : 0, 0, 0,
                0, 0, 0, 0);

        // A null id is sent as key 0, so the store assigns a new id. A set id, which Huangli
        // allows because its id is assignable, writes to that id.
        Long id = entity.getId();
        // PUT_FLAG_COMPLETE stores everything collected since PUT_FLAG_FIRST and returns the
        // object's id. The four long slots, all with id 0, carry nothing.
        long __assignedId = collect004000(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Writes the id back to the object, so a later put of the same object goes to the same id
        // instead of a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Huangli_ hands out this factory as __CURSOR_FACTORY, and the store calls it with a
     * transaction and a native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<Huangli> {
        @Override
        public Cursor<Huangli> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HuangliCursor(tx, cursor, boxStore);
        }
    }
}
