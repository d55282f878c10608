/*
 * Maps the label-edit screen: the toolbar layout is included as its own ToolbarBinding, and the
 * compose view is found by id. This binding has no data of its own. Its invalidateAll only passes
 * the request on to the toolbar binding, and its own binding pass is empty.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

/**
 * Binding for activity_label_edit: the included toolbar and the compose view; the layout binds no
 * variables.
 */
public class ActivityLabelEditBindingImpl extends ActivityLabelEditBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The toolbar is included inside the root at slot 0 and lands in slot 1. The compose view
        // takes slot 2, so mapBindings needs 3 slots.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 2);
    }

    public ActivityLabelEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLabelEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[2], (ToolbarBinding) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Marking the toolbar binding as contained forwards its rebind requests to this binding.
        setContainedBinding(labelToolbar);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
        // Only the toolbar is invalidated, since this layout binds nothing itself.
        labelToolbar.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
