/*
 * Exposes the title, message and button text views and the three icons of the dialog_ics layout as
 * final fields. It binds no data variables, so callers fill these views directly. inflate and bind
 * create or wrap the view tree, and each short overload delegates with DataBindingUtil's default
 * component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class DialogIcsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView buttonText;

    /**
     * Stores each view handed in by the caller. The fields never change after construction.
     */
    protected DialogIcsBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconFirst, ImageView iconSecond, ImageView iconThird
        , TextView titleText, TextView messageText, TextView buttonText) {
        super(bindingComponent, root, localFieldCount);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonText = buttonText;
    }

    /**
     * Delegates with the default component. When attachToRoot is true, the inflated dialog view
     * becomes a child of root.
     */
    @NonNull
    public static DialogIcsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the caller must attach the returned root.
     */
    @NonNull
    public static DialogIcsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view that was inflated from dialog_ics.
     */
    public static DialogIcsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogIcsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean no layout parameters come from a container.
        return (DialogIcsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ics, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogIcsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflating paths end here or in the overload above, both with R.layout.dialog_ics.
        return (DialogIcsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_ics, root, attachToRoot, component);
    }

    @Deprecated
    public static DialogIcsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view and the layout id must match, or the cast of the result fails.
        return (DialogIcsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_ics);
    }
}
