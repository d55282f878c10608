/*
 * Exposes four views of the item_settings_switch layout: a title, an icon, a Switch and a
 * subtitle. It also carries four bindable values: a checked state, a subtitle string, an icon
 * Drawable and a title string. Each value has an abstract setter, whose body a subclass supplies,
 * and a getter that returns the protected field. The static factories inflate or bind the layout.
 */
package com.briverex.ticker.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ItemSettingsSwitchBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final Switch toggleSwitch;
    @NonNull
    public final TextView subtitleView;
    /**
     * A boxed Boolean, so it may be null as well as true or false. Code that unboxes getChecked()
     * must handle null to avoid a NullPointerException.
     */
    @Bindable
    protected Boolean mChecked;
    @Bindable
    protected String mSubtitle;
    /**
     * getIcon returns this field directly, so callers share the Drawable instance it holds rather
     * than a copy.
     */
    @Bindable
    protected Drawable mIcon;
    @Bindable
    protected String mTitle;

    /**
     * titleView and subtitleView are both TextView, so only their positions in this argument list
     * keep them apart.
     */
    protected ItemSettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, ImageView iconView, Switch toggleSwitch, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.toggleSwitch = toggleSwitch;
        this.subtitleView = subtitleView;
    }

    /**
     * Abstract. getChecked reflects this call only if the subclass body assigns mChecked.
     */
    public abstract void setChecked(@Nullable Boolean checked);

    @Nullable
    public Boolean getChecked() {
        return mChecked;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setIcon(@Nullable Drawable icon);

    @Nullable
    public Drawable getIcon() {
        return mIcon;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot,
                @Nullable Object component) {
        // Attaches the new row to root only if attachToRoot is true. A non-null root still lends
        // its layout parameters either way.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_switch, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_switch, null, false, component);
    }

    public static ItemSettingsSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSettingsSwitchBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemSettingsSwitchBinding) ViewDataBinding.bind(component, view, R.layout.item_settings_switch);
    }
}
