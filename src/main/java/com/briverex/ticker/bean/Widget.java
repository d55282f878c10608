/*
 * An observable, stored widget configuration holding colours, alpha, background image, corner and
 * blur radius, size limits and layout style. It links to many Moments through a ToMany, plus a
 * deprecated single ToOne moment. getCurrentMoment picks which Moment to show. It tries the
 * enabled moments at currentMomentIndex first, then the first enabled moment, then the legacy
 * ToOne target, and finally a placeholder built on the fly. setMoment and setLayoutStyle notify
 * data binding so bound views refresh.
 */
package com.briverex.ticker.bean;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import com.briverex.ticker.db.BR;

import com.briverex.ticker.bean.enumeration.WidgetType;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Uid;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.base.AbstractDateTime;

@Entity
public class Widget extends BaseObservable {

    /**
     * Store handle set by the generated cursor; transient, so it is not stored as a field.
     */
    transient BoxStore __boxStore;

    /**
     * The id is assignable, so a caller may set it before putting; a null id lets the store assign
     * one.
     */
    @Id(assignable = true)
    private Long id;
    private Long labelId;

    /**
     * The full list of related Moments. getEnabledMoments filters it, and currentMomentIndex
     * indexes into that filtered list.
     */
    private ToMany<Moment> moments = new ToMany<>(this, Widget_.moments);
    /**
     * Points into the enabled moments, not the full ToMany. A null value or one past the end makes
     * getCurrentMoment fall back to element 0.
     */
    private Integer currentMomentIndex;

    /**
     * Read only by getCurrentMoment, and only when no moment in the ToMany is enabled.
     */
    @Deprecated
    private ToOne<Moment> moment = new ToOne<>(this, Widget_.moment);

    /**
     * Stored as an Integer through WidgetTypeConverter, and starts as SMALL so it is never null on
     * a new widget.
     */
    @Convert(converter = WidgetType.WidgetTypeConverter.class, dbType = Integer.class)
    @NonNull
    private WidgetType type = WidgetType.SMALL;

    // 背景色
    private int bgColor = 0;
    /**
     * Alpha runs from 0 to 255, as the setter's range annotation states. The default of 255 is
     * fully opaque.
     */
    private int bgAlpha = 255;

    // 背景图片
    private String bgImage;

    /**
     * Text defaults to Color.WHITE.
     */
    private int textColor = Color.WHITE;
    @Uid(6762673633887439073L)
    private int fontSize = -1;

    /**
     * Added to height by getRealHeight. The setter caps it at the current height.
     */
    private int bgAdditionalHeight = 0;

    // 圆角半径
    @Uid(1371260250151998448L)
    private int bgCornerRadius;

    private int blurRadius = 0;

    /**
     * The getter never reports less than 200, whatever value is stored here.
     */
    @Deprecated
    private int width = 200;

    /**
     * The getter never reports less than 220, but getRealHeight uses the stored value directly.
     */
    @Deprecated
    private int height = 220;

    // 最大宽度与高度限制
    private int maxWidth = 200;
    private int maxHeight = 220;

    // 布局样式
    private int layoutStyle = 0;

    public Widget() {
        // A new widget starts with an empty image string rather than null.
        bgImage = "";
    }

    /**
     * The int field is autoboxed to Integer on return.
     */
    @ColorInt
    public Integer getBgColor() {
        return bgColor;
    }

    @ColorInt
    public Integer getTextColor() {
        return textColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getBgAlpha() {
        return bgAlpha;
    }

    public int getBgCornerRadius() {
        return bgCornerRadius;
    }

    public String getBgImage() {
        return bgImage;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    @Deprecated
    public int getWidth() {
        // Clamps up to 200: a stored width of 150 reads as 200, while 300 reads as 300.
        return Math.max(width, 200);
    }

    @Deprecated
    public int getHeight() {
        return Math.max(height, 220);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @NonNull
    public WidgetType getType() {
        return type;
    }

    public Long getId() {
        return id;
    }

    @Bindable
    public int getLayoutStyle() {
        return layoutStyle;
    }

    public void setMoment(Moment moment) {
        this.moment.setTarget(moment);
        // Tells bindings that getCurrentMoment may now return a different value.
        this.notifyPropertyChanged(BR.currentMoment);
    }

    /**
     * Returns the enabled moment at the current index, or a placeholder for the coming year when none is set.
     */
    @Bindable
    public Moment getCurrentMoment() {
        // Builds a fresh filtered list on every call, so the index below applies only to enabled
        // moments.
        List<Moment> moments = getEnabledMoments();
        if (moments.isEmpty()) {
            if (this.moment.getTarget() == null) {
                // Builds an unsaved placeholder with id -1, named after the current year Y, whose
                // solar date is 1 January of Y + 1. It is rebuilt on each call.
                AbstractDateTime today = DateTime.now();
                Moment moment = new Moment();
                moment.setImage("https://cdn.example/default/1.jpg");
                moment.setName(String.valueOf(today.getYear()));
                moment.setId(-1L);
                moment.setSolarDate(new LocalDate(today.getYear() + 1, 1, 1));
                return moment;
            }
            return this.moment.getTarget();
        }

        // Example: with three enabled moments, an index of 5 or null returns element 0, and an
        // index of 1 returns element 1.
        if (currentMomentIndex == null || currentMomentIndex >= moments.size()) {
            return moments.get(0);
        }
        return moments.get(currentMomentIndex);
    }

    public ToMany<Moment> getMoments() {
        return moments;
    }

    public List<Moment> getEnabledMoments() {
        // Keeps the ToMany order and skips any moment whose isEnabled() is false. An empty ToMany
        // gives an empty list.
        List<Moment> enabledMoments = new ArrayList<>();
        for (Moment moment : moments) {
            if (moment.isEnabled()) {
                enabledMoments.add(moment);
            }
        }
        return enabledMoments;

    }

    public void setMoments(ToMany<Moment> moments) {
        this.moments = moments;
    }

    public Integer getCurrentMomentIndex() {
        return currentMomentIndex;
    }

    public void setCurrentMomentIndex(Integer currentMomentIndex) {
        this.currentMomentIndex = currentMomentIndex;
    }

    public ToOne<Moment> getMoment() {
        return moment;
    }

    @Deprecated
    public void setWidth(int width) {
        this.width = width;
    }

    @Deprecated
    public void setHeight(int height) {
        this.height = height;
    }

    public int getRealHeight() {
        // Uses the raw height field, not the clamped getHeight(). For example, height 220 plus 30
        // of extra height gives 250.
        return height + bgAdditionalHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setTextColor(@ColorInt Integer textColor) {
        this.textColor = textColor;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setType(@NonNull WidgetType type) {
        this.type = type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
        // Lets bindings on the @Bindable getLayoutStyle refresh after the change.
        this.notifyPropertyChanged(BR.layoutStyle);
    }

    public int getBgAdditionalHeight() {
        return bgAdditionalHeight;
    }

    public void setBgAdditionalHeight(int bgAdditionalHeight) {
        // Capped at the height stored at call time. For example, with height 220, passing 300
        // stores 220. A later setHeight does not recheck this value.
        this.bgAdditionalHeight = bgAdditionalHeight > height ? height : bgAdditionalHeight;
    }

    public void setId(Integer id) {
        // Overload that stores an Integer id by widening it to Long.
        this.id = Long.valueOf(id);
    }

    public void setBgColor(@ColorInt Integer bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgAlpha(@IntRange(from = 0, to = 255) int bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setBgCornerRadius(int bgCornerRadius) {
        this.bgCornerRadius = bgCornerRadius;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    /**
     * Writes the same field as setBgImage.
     */
    public void setBackgroundImage(String image) {
        this.bgImage = image;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public Long getLabelId() {
        return labelId;
    }

    @Override
    public String toString() {
        // Lists the display settings; it leaves out labelId, bgImage and the moment relations.
        return "Widget{" +
                "id=" + id +
                ", type=" + type +
                ", bgColor=" + this.bgColor +
                ", bgAlpha=" + this.bgAlpha +
                ", textColor=" + this.textColor +
                ", fontSize=" + this.fontSize +
                ", bgAdditionalHeight=" + bgAdditionalHeight +
                ", bgRadius=" + bgCornerRadius +
                ", blurRadius=" + blurRadius +
                ", width=" + width +
                ", height=" + height +
                ", maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", layoutStyle=" + layoutStyle +
                '}';
    }
}
