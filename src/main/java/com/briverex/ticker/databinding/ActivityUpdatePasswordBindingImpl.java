/*
 * Binds the change-password screen. mapBindings fills seven slots, the three included password
 * rows are registered as children, and setViewModel sets the single mDirty flag and requests a
 * rebind. executeBindings then copies and clears that flag under the lock and fills each row's
 * title, hint and content from ChangePasswordViewModel. It then runs each child's own pass.
 * Lifecycle owner and pending-binding checks are forwarded to the same three rows.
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
import com.briverex.ticker.ui.account.update.ChangePasswordViewModel;

/**
 * Binding of activity_update_password: the old, new and repeated password bound to ChangePasswordViewModel.
 */
public class ActivityUpdatePasswordBindingImpl extends ActivityUpdatePasswordBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 is the submit text, 2 to 4 are the included rows, and 5
        // and 6 are id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The includes sit inside slot 0. The name, slot and layout arrays are parallel, so slot 2
        // is the old-password row, 3 the new one and 4 the repeat, matching the casts in the
        // constructor.
        sIncludes.setIncludes(0, new String[]{"include_layout_account_password", "include_layout_account_password",
                        "include_layout_account_password"}, new int[]{2, 3, 4},
                new int[]{R.layout.include_layout_account_password, R.layout.include_layout_account_password,
                        R.layout.include_layout_account_password});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.img_close, 6);
    }

    /**
     * One boolean stands for every binding, so any change redoes all assignments in
     * executeBindings.
     */
    private boolean mDirty;

    public ActivityUpdatePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityUpdatePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match its slot above. For example, tv_title was put at 5, so bindings[5]
        // is the second view argument. A local field count of 0 means nothing is observed.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[5],
                (IncludeLayoutAccountPasswordBinding) bindings[2], (IncludeLayoutAccountPasswordBinding) bindings[3],
                (IncludeLayoutAccountPasswordBinding) bindings[4], (ImageView) bindings[6], (TextView) bindings[1]);
        rootLayout.setTag(null);
        submitText.setTag(null);
        // Registering the rows as children lets the base class reach them.
        setContainedBinding(oldPasswordInput);
        setContainedBinding(newPasswordInput);
        setContainedBinding(confirmPasswordInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ChangePasswordViewModel viewModel) {
        this.viewModel = viewModel;
        // The view model is not observed, since onFieldChange always returns false, so calling
        // this setter is what schedules a pass after a replacement.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        oldPasswordInput.setLifecycleOwner(lifecycleOwner);
        newPasswordInput.setLifecycleOwner(lifecycleOwner);
        confirmPasswordInput.setLifecycleOwner(lifecycleOwner);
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
        // Pending work in a row counts as pending here, because executeBindings also runs the
        // rows.
        return oldPasswordInput.hasPendingBindings() || newPasswordInput.hasPendingBindings()
                || confirmPasswordInput.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This returns false for every id, so the view model can only be set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean dirty;
        // Copy and clear under the lock, so a setter that runs during this pass marks a fresh pass
        // instead of being lost.
        synchronized (this) {
            dirty = mDirty;
            mDirty = false;
        }
        if (dirty) {
            // Read once into a local. A null view model gives every row null content, while the
            // titles and hint are still set.
            ChangePasswordViewModel vm = viewModel;
            oldPasswordInput.setTitle(getRoot().getResources().getString(R.string.hint_old_password));
            oldPasswordInput.setContent(vm != null ? vm.getOld() : null);
            newPasswordInput.setTitle(getRoot().getResources().getString(R.string.password));
            newPasswordInput.setHint(getRoot().getResources().getString(R.string.hint_enter_password));
            newPasswordInput.setContent(vm != null ? vm.getPassword() : null);
            confirmPasswordInput.setTitle(getRoot().getResources().getString(R.string.hint_confirm_password));
            confirmPasswordInput.setContent(vm != null ? vm.getPassword2() : null);
        }
        // Children run even when this binding is clean, so their own pending work is flushed. They
        // run after the assignments above, so new values apply in this same pass.
        executeBindingsOn(oldPasswordInput);
        executeBindingsOn(newPasswordInput);
        executeBindingsOn(confirmPasswordInput);
    }
}
