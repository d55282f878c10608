/*
 * Binding for layout_focus_data_card that holds three bound Strings (title, subtitle and value)
 * and exposes no view fields of its own. Callers reach its views only through the root view kept
 * by ViewDataBinding. The protected fields back the getters, and the setters are abstract. Each
 * static overload ends in ViewDataBinding's bind or inflateInternal with this layout id and casts
 * the result.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class LayoutFocusDataCardBinding extends ViewDataBinding {
    /**
     * All three fields start out null, and each getter returns its field as it stands.
     */
    @Bindable
    protected String subtitle;

    @Bindable
    protected String title;

    @Bindable
    protected String value;

    /**
     * With no view parameters, the constructor only forwards the component, the root and the local
     * field count.
     */
    protected LayoutFocusDataCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static LayoutFocusDataCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutFocusDataCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFocusDataCardBinding)bind(component, view, R.layout.layout_focus_data_card);
    }

    @NonNull
    public static LayoutFocusDataCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutFocusDataCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutFocusDataCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (LayoutFocusDataCardBinding)inflateInternal(inflater, R.layout.layout_focus_data_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutFocusDataCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the card view comes back unattached
        // and without parent-derived layout params.
        return (LayoutFocusDataCardBinding)inflateInternal(inflater, R.layout.layout_focus_data_card, null, false, component);
    }

    @Nullable
    public String getSubtitle() {
        return this.subtitle;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    @Nullable
    public String getValue() {
        return this.value;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setTitle(@Nullable String title);

    public abstract void setValue(@Nullable String value);
}
