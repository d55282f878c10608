/*
 * Gives typed access to the dialog_pick_moment layout: a title, a close icon, a confirm button, a
 * divider, a chip group inside a horizontal scroll view, and a recycler view list. It declares no
 * bound variables and holds no model state. Once built, it is only a fixed set of view references
 * assigned in the constructor. Each static bind or inflate overload forwards to ViewDataBinding
 * with this layout id and casts the result back to this type.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.briverex.ticker.R;

public abstract class DialogPickMomentBinding extends ViewDataBinding {
    /**
     * groupLabel is declared first but is the fourth view parameter of the constructor. Field
     * order here has no effect; only the constructor's parameter order decides which view lands in
     * which field.
     */
    @NonNull
    public final ChipGroup groupLabel;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView momentList;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TextView titleText;

    protected DialogPickMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIcon, MaterialButton confirmButton,
            View divider, ChipGroup groupLabel, RecyclerView momentList, HorizontalScrollView scrollView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.confirmButton = confirmButton;
        this.divider = divider;
        this.groupLabel = groupLabel;
        this.momentList = momentList;
        this.scrollView = scrollView;
        this.titleText = titleText;
    }

    public static DialogPickMomentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPickMomentBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPickMomentBinding)bind(component, view, R.layout.dialog_pick_moment);
    }

    @NonNull
    public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout params. With attachToRoot true, the inflated view is
        // also added to root, and the binding still refers to the inflated layout, not to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (DialogPickMomentBinding)inflateInternal(inflater, R.layout.dialog_pick_moment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogPickMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogPickMomentBinding)inflateInternal(inflater, R.layout.dialog_pick_moment, null, false, component);
    }
}
