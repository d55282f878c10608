/*
 * Maps the views of this layout into the binding fields and keeps one dirty bit, since the layout
 * has no variables and no observed fields. The public constructor gathers the views with
 * mapBindings into an 8-slot array, and the private one passes them to the superclass.
 * invalidateAll then queues one pass, whose executeBindings only clears the bit.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

/** Binding of dialog_pick_moment, in the form the data-binding compiler generates for a layout without variables. */
public class DialogPickMomentBindingImpl extends DialogPickMomentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Values are slot indexes in the bindings array. Slot 0 is the root, so the highest index,
        // 7, needs the 8 slots given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.close_icon, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.group_label, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.moment_list, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }
    /**
     * -1L sets every bit, so hasPendingBindings reports true even before the constructor reaches
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DialogPickMomentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogPickMomentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed, which is why onFieldChange always returns
        // false. Each slot index is cast to its view type, in the order of the superclass
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.view.View) bindings[5]
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first binding pass. That pass only clears the flag, because the layout binds
        // nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since this single bit stands for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears under the same lock that invalidateAll uses, so hasPendingBindings stays
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
