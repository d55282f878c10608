/*
 * Gives typed access to the change-password screen layout: a root linear layout, a title, a close
 * icon, a submit text and the three nested input bindings, plus a ChangePasswordViewModel as its
 * bound variable. Instances come only from the static factories. Each factory passes the
 * activity_update_password id to ViewDataBinding, so the returned object can be cast to this type.
 * setViewModel is abstract and is left to a concrete subclass, while getViewModel reads the
 * protected field.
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
import com.briverex.ticker.ui.account.update.ChangePasswordViewModel;

/**
 * Binding for activity_update_password. The three IncludeLayoutAccountPasswordBinding fields are
 * nested bindings for included layouts, one each for the old, new and confirm password input.
 */
public abstract class ActivityUpdatePasswordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final IncludeLayoutAccountPasswordBinding confirmPasswordInput;

    @NonNull
    public final IncludeLayoutAccountPasswordBinding newPasswordInput;

    @NonNull
    public final IncludeLayoutAccountPasswordBinding oldPasswordInput;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final TextView titleText;

    @Bindable
    protected ChangePasswordViewModel viewModel;

    protected ActivityUpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, TextView titleText,
            IncludeLayoutAccountPasswordBinding oldPasswordInput, IncludeLayoutAccountPasswordBinding newPasswordInput,
            IncludeLayoutAccountPasswordBinding confirmPasswordInput, ImageView closeIcon,
            TextView submitText) {
        // The parameters come in the order root, title, old, new and confirm inputs, close icon,
        // submit, which differs from the field declarations above. Anyone calling this constructor
        // must match arguments by this signature, not by the field listing.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.closeIcon = closeIcon;
        this.submitText = submitText;
    }

    public static ActivityUpdatePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands this layout's id to ViewDataBinding.bind. The view must be the root of
        // activity_update_password for the result to be this type.
        return (ActivityUpdatePasswordBinding)bind(component, view, R.layout.activity_update_password);
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Traced: inflate(inflater) passes the default component to the two-argument overload.
        // That overload calls inflateInternal with a null parent and attachToRoot false, so the
        // inflated root comes back detached and takes no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ActivityUpdatePasswordBinding)inflateInternal(inflater, R.layout.activity_update_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityUpdatePasswordBinding)inflateInternal(inflater, R.layout.activity_update_password, null, false, component);
    }

    @Nullable
    public ChangePasswordViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);
}
