/*
 * Gives direct access to three text views of the item_anniversary layout, for a title, a date and
 * a tip. There are no bindable variables, so callers set the text by hand. The static inflate and
 * bind methods build or attach the binding for that layout.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ItemAnniversaryBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView tipText;

    /**
     * Stores the three views as received. All share the TextView type, so argument position alone
     * separates title, date and tip.
     */
    protected ItemAnniversaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView dateText, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dateText = dateText;
        this.tipText = tipText;
    }

    @NonNull
    public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, which is null unless one was set for
        // the whole process.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot,
                @Nullable Object component) {
        // With a non-null root the tree takes layout parameters from it. It is added to root only
        // when attachToRoot is true, as with LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_anniversary, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_anniversary, null, false, component);
    }

    public static ItemAnniversaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAnniversaryBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemAnniversaryBinding) ViewDataBinding.bind(component, view, R.layout.item_anniversary);
    }
}
