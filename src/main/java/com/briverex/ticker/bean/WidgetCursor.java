/*
 * Writes Widget entities into an ObjectBox store through a cursor bound to one transaction.
 * Widget_ supplies the property IDs cached as constants here and creates instances through the
 * nested Factory. put first saves a pending Moment target if needed, then passes the property
 * values in three native collect calls that together form one record. After that it stores the
 * returned ID on the entity and applies the moments to-many list.
 */
package com.briverex.ticker.bean;

import com.briverex.ticker.bean.enumeration.WidgetType;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import io.objectbox.annotation.apihint.Internal;

public final class WidgetCursor extends Cursor<Widget> {
    /**
     * Per-cursor converter that put uses to turn a non-null WidgetType into its stored int id.
     */
    private final WidgetType.WidgetTypeConverter typeConverter = new WidgetType.WidgetTypeConverter();

    private static final Widget_.WidgetIdGetter ID_GETTER = Widget_.__ID_GETTER;


    /**
     * Property IDs, not ordinals, read from Widget_; for example __ID_type is 2 and __ID_bgColor
     * is 31, the third argument of each Property there.
     */
    private final static int __ID_type = Widget_.type.id;
    private final static int __ID_bgColor = Widget_.bgColor.id;
    private final static int __ID_bgAlpha = Widget_.bgAlpha.id;
    private final static int __ID_textColor = Widget_.textColor.id;
    private final static int __ID_fontSize = Widget_.fontSize.id;
    private final static int __ID_currentMomentIndex = Widget_.currentMomentIndex.id;
    private final static int __ID_bgAdditionalHeight = Widget_.bgAdditionalHeight.id;
    private final static int __ID_bgCornerRadius = Widget_.bgCornerRadius.id;
    private final static int __ID_blurRadius = Widget_.blurRadius.id;
    private final static int __ID_width = Widget_.width.id;
    private final static int __ID_height = Widget_.height.id;
    private final static int __ID_maxWidth = Widget_.maxWidth.id;
    private final static int __ID_maxHeight = Widget_.maxHeight.id;
    private final static int __ID_layoutStyle = Widget_.layoutStyle.id;
    private final static int __ID_bgImage = Widget_.bgImage.id;
    private final static int __ID_labelId = Widget_.labelId.id;
    private final static int __ID_momentId = Widget_.momentId.id;

    public WidgetCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Widget_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Widget entity) {
        // An entity whose ID is still null yields 0 here through WidgetIdGetter.
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into its database table and returns its ID.
     */
    @Override
    public final long put(Widget entity) {
        ToOne<Moment> moment = entity.getMoment();
        // The target cursor is opened only when the relation exists and internalRequiresPutTarget() is true. It is closed
        // in finally even if internalPutTarget() throws.
        if (moment != null && moment.internalRequiresPutTarget()) {
            Class<Moment> momentClass = Moment.class;
            Cursor<Moment> targetCursor = getRelationTargetCursor(momentClass);
            try {
                moment.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String bgImage = entity.getBgImage();
        // A property ID of 0 makes collect skip that slot, so null values are left out of the
        // record; for example a null labelId gives __id13 = 0 and its 0L value is ignored.
        int __id12 = bgImage != null ? __ID_bgImage : 0;
        Long labelId = entity.getLabelId();
        int __id13 = labelId != null ? __ID_labelId : 0;
        WidgetType type = entity.getType();
        int __id = type != null ? __ID_type : 0;

        // The first call passes flag 1 to begin the record; besides bgImage, labelId and type it
        // writes momentId from the ToOne's target ID, which the target put above may have just
        // set.
        collect313311(cursor, 0, 1, __id12, bgImage, 0, null, 0,null, 0,null, __id13, __id13 != 0 ? labelId.longValue() : 0L,
                __ID_momentId, entity.getMoment().getTargetId(), __id, __id != 0 ?
                typeConverter.convertToDatabaseValue(type).intValue() : 0L,__ID_bgColor, entity.getBgColor(),
                __ID_bgAlpha, entity.getBgAlpha(),__ID_textColor,entity.getTextColor(), 0,0.0F,0,0.0);

        Integer currentMomentIndex = entity.getCurrentMomentIndex();
        int __id1 = currentMomentIndex != null ? __ID_currentMomentIndex : 0;
        // The middle call passes flag 0 and adds more values to the same record;
        // currentMomentIndex is omitted when null, as above.
        collect313311(cursor, 0, 0,0,null,0,null,0,null,0,null,__ID_fontSize,entity.getFontSize(),
                __id1,__id1 != 0?currentMomentIndex.intValue():0L,
                __ID_bgAdditionalHeight,entity.getBgAdditionalHeight(),__ID_bgCornerRadius,entity.getBgCornerRadius(),__ID_blurRadius,entity.getBlurRadius(),
                __ID_width,entity.getWidth(),0,0.0F,0,0.0);

        Long id1 = entity.getId();
        // The last call passes flag 2 to complete the record and returns its ID; a null entity ID
        // is sent as 0 so the store assigns a new one.
        long id = collect004000(this.cursor, id1 != null ? id1.longValue() : 0L, 2, __ID_height,
                entity.getHeight(),__ID_maxWidth,entity.getMaxWidth(), __ID_maxHeight,
                entity.getMaxHeight(),__ID_layoutStyle,entity.getLayoutStyle());
        // Writing the ID back lets a later put of the same object update this record instead of
        // adding another.
        entity.setId(Long.valueOf(id));
        attachEntity(entity);
        // Runs after the ID is known, since the moments links are stored against this widget's ID.
        checkApplyToManyToDb(entity.getMoments(), Moment.class);
        return id;
    }

    /**
     * Gives the entity the cursor's store reference for its later relation use.
     */
    private void attachEntity(Widget entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * {@link io.objectbox.internal.CursorFactory} to create {@link WidgetCursor} with its needed {@link
     * BoxStore} reference.
     */
    @Internal
    static final class Factory implements CursorFactory<Widget> {
        @Override
        public Cursor<Widget> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Called with the native cursor handle that the new WidgetCursor wraps.
            return new WidgetCursor(tx, cursor, boxStore);
        }
    }
}
