/*
 * Binds the register screen's four included input rows to a RegisterViewModel. setViewModel and
 * invalidateAll set one dirty flag and ask for a rebind; executeBindings then, if the flag was
 * set, gives each row its title, hint and model values, and always runs the rows' own bindings
 * afterwards. Lifecycle owner and pending checks are forwarded to the rows too.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.account.register.RegisterViewModel;

/**
 * Binding of activity_register: phone (toolbar), code with its send button (titleBar), password
 * (emailInput) and its confirmation (passwordInput) bound to RegisterViewModel.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 9 slots: the root, two laid-out views at 1 and 2, the four includes at 3 to 6 and the
        // two ids at 7 and 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // All four rows sit inside view 1; the password layout is included twice, at slots 5 and
        // 6, for the password and its confirmation.
        sIncludes.setIncludes(1, new String[]{"include_layout_account_input", "include_layout_account_code",
                        "include_layout_account_password", "include_layout_account_password"}, new int[]{3, 4, 5, 6},
                new int[]{R.layout.include_layout_account_input, R.layout.include_layout_account_code,
                        R.layout.include_layout_account_password, R.layout.include_layout_account_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 7);
        sViewsWithIds.put(R.id.tv_login, 8);
    }

    /**
     * One flag stands for the whole screen: any invalidation rebinds every row in full.
     */
    private boolean mDirty;

    public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include slots are cast to their row bindings here: 4 code, 5 and 6 password, 3 phone
        // input.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (IncludeLayoutAccountCodeBinding) bindings[4],
                (IncludeLayoutAccountPasswordBinding) bindings[5], (IncludeLayoutAccountPasswordBinding) bindings[6],
                (IncludeLayoutAccountInputBinding) bindings[3],
                (ImageView) bindings[7], (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        contentLayout.setTag(null);
        submitText.setTag(null);
        setContainedBinding(toolbar);
        setContainedBinding(titleBar);
        setContainedBinding(emailInput);
        setContainedBinding(passwordInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RegisterViewModel viewModel) {
        this.viewModel = viewModel;
        // A new or null model marks the whole screen dirty; with null, every row gets null content
        // and the code row a null button text and state.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
        emailInput.setLifecycleOwner(lifecycleOwner);
        passwordInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirty) {
                return true;
            }
        }
        // Short-circuits at the first row that still has work.
        return toolbar.hasPendingBindings() || titleBar.hasPendingBindings() || emailInput.hasPendingBindings()
                || passwordInput.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed slots were given to the superclass (the 0 above), so no change ever arrives
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean dirty;
        synchronized (this) {
            // Read and clear together under the lock, so an invalidation arriving during the pass
            // stays set for the next one.
            dirty = mDirty;
            mDirty = false;
        }
        if (dirty) {
            RegisterViewModel vm = viewModel;
            toolbar.setTitle(getRoot().getResources().getString(R.string.phone));
            toolbar.setHint(getRoot().getResources().getString(R.string.enter_phone));
            toolbar.setContent(vm != null ? vm.getPhone() : null);
            titleBar.setTitle(getRoot().getResources().getString(R.string.hint_verify_code));
            titleBar.setContent(vm != null ? vm.getCode() : null);
            titleBar.setButton(vm != null ? vm.getBtnText() : null, vm != null ? vm.getEnable() : null);
            emailInput.setTitle(getRoot().getResources().getString(R.string.password));
            emailInput.setHint(getRoot().getResources().getString(R.string.hint_enter_password));
            emailInput.setContent(vm != null ? vm.getPassword() : null);
            // The confirmation row gets a title but no hint, unlike the other password row.
            passwordInput.setTitle(getRoot().getResources().getString(R.string.hint_confirm_password));
            passwordInput.setContent(vm != null ? vm.getPassword2() : null);
        }
        // Runs even when this pass had nothing dirty, so rows still flush their own changes, and
        // after the setters above so they see this pass's values.
        executeBindingsOn(toolbar);
        executeBindingsOn(titleBar);
        executeBindingsOn(emailInput);
        executeBindingsOn(passwordInput);
    }
}
