/*
 * Gives typed access to the views of the activity_register layout and holds the RegisterViewModel
 * that layout binds to. Callers get an instance from inflate or bind. The short overloads pass
 * DataBindingUtil's default component to the deprecated overloads, and those hand
 * R.layout.activity_register to ViewDataBinding. The constructor stores every view and included
 * binding once, so these fields keep the same objects for the binding's lifetime. A concrete
 * subclass must supply setViewModel.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.account.register.RegisterViewModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final IncludeLayoutAccountCodeBinding titleBar;
    @NonNull
    public final IncludeLayoutAccountPasswordBinding emailInput;
    @NonNull
    public final IncludeLayoutAccountPasswordBinding passwordInput;
    @NonNull
    public final IncludeLayoutAccountInputBinding toolbar;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView loginText;
    /**
     * Holds the bound model. It is written through the abstract setViewModel, read back by
     * getViewModel, and stays null until a model is set.
     */
    @Bindable
    protected RegisterViewModel viewModel;

    /**
     * Receives views that the caller has already resolved from the inflated hierarchy.
     * localFieldCount goes to ViewDataBinding as the number of observed slots.
     */
    protected ActivityRegisterBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout contentLayout, TextView submitText, IncludeLayoutAccountCodeBinding titleBar
        , IncludeLayoutAccountPasswordBinding emailInput, IncludeLayoutAccountPasswordBinding passwordInput
        , IncludeLayoutAccountInputBinding toolbar
        , ImageView logoImage, TextView loginText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.submitText = submitText;
        this.titleBar = titleBar;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.loginText = loginText;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the new hierarchy is added to
     * root.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller must place the returned root view.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from activity_register instead of inflating a new
     * one.
     */
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the layout gets no parent layout parameters.
        return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_register, because the layout id is passed along for the
        // cast to succeed.
        return (ActivityRegisterBinding) ViewDataBinding.bind(component, view, R.layout.activity_register);
    }

    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

    @Nullable
    public RegisterViewModel getViewModel() {
        return viewModel;
    }
}
