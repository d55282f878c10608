/*
 * Binds a settings row with a picture from item_settings_picture. Its views are title and summary
 * texts, a picture icon, a shapeable picture and a ConstraintLayout exposed as root. Four bound
 * values, enabled, icon, subtitle and title, live in protected fields that start out null and are
 * read back by the getters. The abstract setters are left to a concrete subclass. Each factory
 * overload passes the item_settings_picture id to ViewDataBinding and casts the result to this
 * type.
 */
package com.briverex.ticker.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;

public abstract class ItemSettingsPictureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pictureIcon;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView titleText;

    /**
     * Not the same member as ViewDataBinding.getRoot(), which returns the _root given to the
     * constructor. This field holds the ConstraintLayout passed as its own separate parameter.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView picture;

    /**
     * Boxed Boolean, so getEnabled can return null besides true or false, and callers must check
     * before unboxing.
     */
    @Bindable
    protected Boolean enabled;

    @Bindable
    protected Drawable icon;

    @Bindable
    protected String subtitle;

    @Bindable
    protected String title;

    /**
     * Views arrive in the order title, picture icon, picture, root, summary, which differs from
     * the field declarations above.
     */
    protected ItemSettingsPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView pictureIcon,
            ShapeableImageView picture, ConstraintLayout root, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.pictureIcon = pictureIcon;
        this.picture = picture;
        this.root = root;
        this.summaryText = summaryText;
    }

    public static ItemSettingsPictureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSettingsPictureBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_settings_picture. The one-argument bind above ends here
        // with the default component.
        return (ItemSettingsPictureBinding)bind(component, view, R.layout.item_settings_picture);
    }

    @NonNull
    public static ItemSettingsPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSettingsPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSettingsPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ItemSettingsPictureBinding)inflateInternal(inflater, R.layout.item_settings_picture, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSettingsPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSettingsPictureBinding)inflateInternal(inflater, R.layout.item_settings_picture, null, false, component);
    }

    @Nullable
    public Boolean getEnabled() {
        return this.enabled;
    }

    @Nullable
    public Drawable getIcon() {
        return this.icon;
    }

    @Nullable
    public String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setIcon(@Nullable Drawable icon);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);
}
