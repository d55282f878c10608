/*
 * Holds the TextView of a single-label layout and the label bound to it. setLabel is left to a
 * generated subclass, and getLabel returns mLabel, which is null until it is assigned.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Base of SingleTextBinding: a TextView root that shows the bound label. */
public abstract class SingleTextBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView tvLabel;
    @Bindable
    protected String mLabel;

    protected SingleTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLabel = tvLabel;
    }

    public abstract void setLabel(@Nullable String label);

    @Nullable
    public String getLabel() {
        return mLabel;
    }
}
