package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.briverex.ticker.R;

/**
 * Binding of include_layout_account_login_password: the password row of the sign-in screen, its title
 * in label. The layout shows none of errorMessage, password and username: they are only kept.
 */
public class IncludeLayoutAccountLoginPasswordBindingImpl extends IncludeLayoutAccountLoginPasswordBinding {

    public IncludeLayoutAccountLoginPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1, root.findViewById(R.id.tv_input_title));
    }

    @Override
    public void setErrorMessage(@Nullable MutableLiveData<String> errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    @Override
    public void setUsername(@Nullable String username) {
        this.username = username;
    }
}
