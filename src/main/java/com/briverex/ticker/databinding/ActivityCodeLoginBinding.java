/*
 * Connects the code-login form to a LoginViewModel through AccountFormBinding. The code button and
 * the phone and code inputs go to the base, and btn_login is wired here to start the login. The
 * base gets each view's LiveData from field, codeText and codeEnabled, which read whichever model
 * is current.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.account.login.LoginViewModel;

/**
 * Binding for activity_code_login: phone and code bound to LoginViewModel, btn_login runs login().
 */
public class ActivityCodeLoginBinding extends AccountFormBinding {
    @Nullable
    private LoginViewModel mViewModel;

    public ActivityCodeLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, (TextView) root.findViewById(R.id.btn_code),
                (EditText) root.findViewById(R.id.et_phone), (EditText) root.findViewById(R.id.et_code));
        // The listener reads mViewModel at click time, so a model set later is used. A click
        // before any model is set does nothing.
        root.findViewById(R.id.btn_login).setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.login();
        });
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected MutableLiveData<String> field(int index) {
        if (mViewModel == null) return null;
        // Index 0 yields the phone and every other index yields the code, since this form has only
        // two inputs.
        return index == 0 ? mViewModel.getPhone() : mViewModel.getCode();
    }

    @Override
    protected LiveData<String> codeText() {
        return mViewModel != null ? mViewModel.getBtnText() : null;
    }

    @Override
    protected LiveData<Boolean> codeEnabled() {
        return mViewModel != null ? mViewModel.getEnable() : null;
    }
}
