/*
 * Binds the dialog card layout, which declares no variables. It looks up eight views, passes seven
 * of them to the base class and keeps the RelativeLayout root for itself. Its dirty-flag cycle has
 * nothing to update, so executeBindings only clears the pending flag that invalidateAll sets.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogCardBinding extends DialogCardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // which is why the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.briverex.ticker.R.id.cardView, 1);
        sViewsWithIds.put(com.briverex.ticker.R.id.linear_bg, 2);
        sViewsWithIds.put(com.briverex.ticker.R.id.title, 3);
        sViewsWithIds.put(com.briverex.ticker.R.id.subtitle, 4);
        sViewsWithIds.put(com.briverex.ticker.R.id.supportingText, 5);
        sViewsWithIds.put(com.briverex.ticker.R.id.divider, 6);
        sViewsWithIds.put(com.briverex.ticker.R.id.ok_button, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts as -1, with all bits set, so hasPendingBindings reports true before anything runs.
     * The constructor's invalidateAll then narrows it to 0x1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public DialogCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 8: the root in slot 0 plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // slot 7 (ok_button) is passed fourth, so a wrong index here binds the wrong view or
        // throws ClassCastException.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1], (android.view.View) bindings[6], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, whatever variableId is, and the method still returns true.
        boolean variableSet = true;
            return variableSet;
    }
}
