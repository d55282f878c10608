/*
 * Holds one progress widget's display settings and a to-one link to the Moment it shows, stored by
 * ObjectBox as entity 17 with an id the caller can assign.
 */
package com.briverex.ticker.bean;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Uid;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

@Entity
@Uid(8636654110060795609L)
public class ProgressWidget implements Serializable {
    /**
     * assignable = true lets a caller set the id before putting; the model gives this id flags
     * 131.
     */
    @Id(assignable = true)
    private Long id;
    /**
     * Marked transient so Java serialization skips the store handle.
     */
    transient BoxStore __boxStore;
    /**
     * Built in the field initializer, before the constructor body runs, so each new instance
     * starts with a ToOne bound to ProgressWidget_.moment; its target id lives in the momentId
     * column.
     */
    private ToOne<Moment> moment = new ToOne<>(this, ProgressWidget_.moment);
    private int backgroundAlpha;
    private int backgroundColor;
    private int cornerRadius;
    @Uid(2624546491253807811L)
    private int progressType = 0;
    private int layoutStyle = 0;
    /**
     * A new widget starts with textColor Integer.MAX_VALUE, progressType 0 and layoutStyle 0.
     */
    private int textColor = Integer.MAX_VALUE;


    /**
     * Sets the remaining defaults: backgroundColor Integer.MAX_VALUE, backgroundAlpha -1 and
     * cornerRadius 16.
     */
    public ProgressWidget() {
        this.backgroundColor = Integer.MAX_VALUE;
        this.backgroundAlpha = -1;
        this.cornerRadius = 16;
    }

    public int getBackgroundAlpha() {
        return this.backgroundAlpha;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    /**
     * Null on a new instance until setId or a put fills it.
     */
    public Long getId() {
        return this.id;
    }

    public int getLayoutStyle() {
        return this.layoutStyle;
    }

    public ToOne<Moment> getMoment() {
        return this.moment;
    }

    public int getProgressType() {
        return this.progressType;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setMoment(ToOne<Moment> moment) {
        this.moment = moment;
    }

    public void setProgressType(int progressType) {
        this.progressType = progressType;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

}
