/*
 * Declares the typed views of activity_login for a concrete binding class to fill. The constructor
 * only stores the views it is given and passes the binding component, root and local field count
 * to ViewDataBinding. The phone and password rows are kept as their own included bindings, so
 * their inner views are reached through includePhone and includePassword. The bindable view model
 * field is written by the concrete class's setViewModel.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.ui.account.login.PasswordLoginViewModel;

/**
 * Views of activity_login: the phone and password rows (included layouts), the sign-in button, the
 * back, SMS and WeChat icons, the register text and the title.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final TextView btnRegister;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final IncludeLayoutAccountLoginPasswordBinding includePassword;
    @NonNull
    public final IncludeLayoutAccountInputBinding includePhone;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSms;
    @NonNull
    public final ImageView ivWechat;
    @NonNull
    public final TextView tvTitle;
    /**
     * Protected so the concrete class can store the model in setViewModel and read it while
     * binding.
     */
    @Bindable
    protected PasswordLoginViewModel mViewModel;

    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout topBar,
            TextView btnRegister, TextView btnLogin, IncludeLayoutAccountLoginPasswordBinding includePassword,
            IncludeLayoutAccountInputBinding includePhone,
            ImageView ivBack, ImageView ivSms, ImageView ivWechat, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.btnRegister = btnRegister;
        this.btnLogin = btnLogin;
        this.includePassword = includePassword;
        this.includePhone = includePhone;
        this.ivBack = ivBack;
        this.ivSms = ivSms;
        this.ivWechat = ivWechat;
        this.tvTitle = tvTitle;
    }

    /**
     * Left to the concrete binding class, which decides how the stored model reaches the views.
     */
    public abstract void setViewModel(@Nullable PasswordLoginViewModel viewModel);
}
