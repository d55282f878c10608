/*
 * Writes Label objects, stored under the name "Tag". A single collect313311 call both opens and
 * completes the put, and then the labels' moments relation is stored. The label's long id is
 * passed as the key, so an id of 0 gets a new one.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for Label.
 */
public final class LabelCursor extends Cursor<Label> {
    private static final Label_.LabelIdGetter ID_GETTER = Label_.__ID_GETTER;

    private static final int __ID_name = Label_.name.id;

    public LabelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Label_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Label entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Label entity) {
        String name = entity.getName();
        // A null name turns the id into 0. The name itself is passed unchanged, and with id 0 that
        // value is ignored.
        int __id1 = name != null ? __ID_name : 0;
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, name, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        // Attaches the store to the label, so that its moments ToMany can load and save its
        // targets.
        entity.__boxStore = boxStoreForEntities;
        // Runs after setId, because the relation entries refer to the label's id. It writes any
        // changes made to the moments list.
        checkApplyToManyToDb(entity.moments, Moment.class);
        return __assignedId;
    }

    @Internal
    static final class Factory implements CursorFactory<Label> {
        @Override
        public Cursor<Label> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LabelCursor(tx, cursor, boxStore);
        }
    }
}
