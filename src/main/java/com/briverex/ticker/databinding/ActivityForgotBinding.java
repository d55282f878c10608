/*
 * Connects the password-reset form to a ForgotPasswordViewModel through AccountFormBinding. The
 * code button and the phone, code and two password inputs go to the base, and btn_submit is wired
 * here to request the reset. The base reads each view's LiveData through field, codeText and
 * codeEnabled, which all return null until a model is set.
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
import com.briverex.ticker.ui.account.forgot.ForgotPasswordViewModel;

/**
 * Binding for activity_forgot: phone, code and both passwords bound to ForgotPasswordViewModel,
 * btn_submit runs resetPassword().
 */
public class ActivityForgotBinding extends AccountFormBinding {
    @Nullable
    private ForgotPasswordViewModel mViewModel;

    public ActivityForgotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, (TextView) root.findViewById(R.id.btn_code),
                (EditText) root.findViewById(R.id.et_phone), (EditText) root.findViewById(R.id.et_code),
                (EditText) root.findViewById(R.id.et_password), (EditText) root.findViewById(R.id.et_password2));
        // Looks up mViewModel on each click, so the model set last is used. With no model, the
        // click is ignored.
        root.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.resetPassword();
        });
    }

    @Nullable
    public ForgotPasswordViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable ForgotPasswordViewModel viewModel) {
        mViewModel = viewModel;
        // Schedules a rebind so the base reads the LiveData of the newly set model.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected MutableLiveData<String> field(int index) {
        // Index 0 is the phone, 1 is the code and 2 is the password. Any other index, 3 included,
        // yields the second password.
        if (mViewModel == null) return null;
        switch (index) {
            case 0:
                return mViewModel.getPhone();
            case 1:
                return mViewModel.getCode();
            case 2:
                return mViewModel.getPassword();
            default:
                return mViewModel.getPassword2();
        }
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
