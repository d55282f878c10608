/*
 * Binds the Pomodoro settings dialog layout, which has no bound variables. Two labels, two sliders
 * and a checkbox are mapped by id into fixed slots, and the dirty-flag methods track only one
 * full-refresh bit, which executeBindings clears.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public class DialogPomodoroSettingsBindingImpl extends DialogPomodoroSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 come from these ids and slot 0 is the LinearLayout root, which gives the
        // array size of 6 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_pomo_time, 1);
        sViewsWithIds.put(R.id.pomo_time_slider, 2);
        sViewsWithIds.put(R.id.tv_break_time, 3);
        sViewsWithIds.put(R.id.break_time_slider, 4);
        sViewsWithIds.put(R.id.auto_next, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public DialogPomodoroSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPomodoroSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is registered, so onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (com.google.android.material.slider.Slider) bindings[2]
            , (com.google.android.material.slider.Slider) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; the pass that follows only resets
        // dirtyFlags, after which hasPendingBindings reports false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value of dirtyFlags with the single bit 0x1.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads dirtyFlags under the same lock that invalidateAll and executeBindings use, so it
        // sees the latest value they wrote.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
