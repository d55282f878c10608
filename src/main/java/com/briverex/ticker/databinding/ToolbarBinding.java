/*
 * Wraps a layout whose root view is itself the Toolbar. With no variables and nothing observed,
 * every binding hook does nothing and setVariable refuses every id.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of toolbar, a screen's bar for setSupportActionBar; the layout binds no variables.
 */
public class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    public ToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The cast needs the root to be a Toolbar; any other root throws ClassCastException here.
        toolbar = (Toolbar) root;
        // Clears the root's tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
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
