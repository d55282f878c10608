/*
 * Exposes the label text view of the included login-password layout and the three bound values
 * named in the class comment. Unlike the other bindings here, it extends
 * IncludeLayoutAccountInputBinding, so its constructor hands the component, root and local field
 * count to that class rather than straight to ViewDataBinding. Its static factories call bind and
 * inflateInternal with this layout's id and cast the result. The setters are abstract, and each
 * getter returns its protected field, which starts out null.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.briverex.ticker.R;

/**
 * This class binds R.layout.include_layout_account_login_password. It carries username, password
 * and an error message as bound variables.
 */
public abstract class IncludeLayoutAccountLoginPasswordBinding extends IncludeLayoutAccountInputBinding {
    @NonNull
    public final TextView label;

    /**
     * Held as a MutableLiveData rather than a String, so the text inside the holder can change
     * without setErrorMessage being called again.
     */
    @Bindable
    protected MutableLiveData<String> errorMessage;

    /**
     * password and username are plain Strings: the binding learns of a new value only through
     * another setter call, and null is accepted.
     */
    @Bindable
    protected String password;

    @Bindable
    protected String username;

    protected IncludeLayoutAccountLoginPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public static IncludeLayoutAccountLoginPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeLayoutAccountLoginPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of include_layout_account_login_password for the cast to this
        // type to succeed.
        return (IncludeLayoutAccountLoginPasswordBinding)bind(component, view, R.layout.include_layout_account_login_password);
    }

    @NonNull
    public static IncludeLayoutAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeLayoutAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeLayoutAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (IncludeLayoutAccountLoginPasswordBinding)inflateInternal(inflater, R.layout.include_layout_account_login_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeLayoutAccountLoginPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeLayoutAccountLoginPasswordBinding)inflateInternal(inflater, R.layout.include_layout_account_login_password, null, false, component);
    }

    @Nullable
    public MutableLiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    @Nullable
    public String getPassword() {
        return this.password;
    }

    @Nullable
    public String getUsername() {
        return this.username;
    }

    public abstract void setErrorMessage(@Nullable MutableLiveData<String> errorMessage);

    public abstract void setPassword(@Nullable String password);

    public abstract void setUsername(@Nullable String username);
}
