/*
 * Gives typed access to the views of the activity_label_config layout (a ComposeView, a floating
 * action button, an image view and a text view) and holds an InHistoryViewModel as its one bound
 * variable. A caller gets an instance by inflating the layout or by binding an already inflated
 * root view. Every bind and inflate overload ends in ViewDataBinding's bind or inflateInternal
 * with the activity_label_config id fixed, then casts the result to this type. The view model is
 * stored through the abstract setter and read back through getViewModel.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.ticker.R;
import com.briverex.ticker.ui.inhistory.InHistoryViewModel;

public abstract class ActivityLabelConfigBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView imageView;

    @Bindable
    protected InHistoryViewModel viewModel;

    @NonNull
    public final TextView textView;

    protected ActivityLabelConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, FloatingActionButton fab, ImageView imageView,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.fab = fab;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Takes the default component from DataBindingUtil, which is null unless one was registered.
     * Through bind(view, component), view must be the root of activity_label_config for the cast
     * to this type to hold.
     */
    public static ActivityLabelConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLabelConfigBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLabelConfigBinding)bind(component, view, R.layout.activity_label_config);
    }

    @NonNull
    public static ActivityLabelConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLabelConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLabelConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ActivityLabelConfigBinding)inflateInternal(inflater, R.layout.activity_label_config, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityLabelConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLabelConfigBinding)inflateInternal(inflater, R.layout.activity_label_config, null, false, component);
    }

    @Nullable
    public InHistoryViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable InHistoryViewModel viewModel);
}
