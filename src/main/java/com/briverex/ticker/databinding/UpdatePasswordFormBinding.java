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
import com.briverex.ticker.ui.account.update.ChangePasswordViewModel;

/**
 * Binding for activity_update_password: the old and both new passwords bound to ChangePasswordViewModel,
 * btn_submit runs submit().
 */
public class UpdatePasswordFormBinding extends AccountFormBinding {
    @Nullable
    private ChangePasswordViewModel mViewModel;

    public UpdatePasswordFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, null, (EditText) root.findViewById(R.id.et_old_password),
                (EditText) root.findViewById(R.id.et_password), (EditText) root.findViewById(R.id.et_password2));
        root.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.submit();
        });
    }

    @Nullable
    public ChangePasswordViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable ChangePasswordViewModel viewModel) {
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
        switch (index) {
            case 0:
                return mViewModel.getOld();
            case 1:
                return mViewModel.getPassword();
            default:
                return mViewModel.getPassword2();
        }
    }

    @Override
    protected LiveData<String> codeText() {
        return null;
    }

    @Override
    protected LiveData<Boolean> codeEnabled() {
        return null;
    }
}
