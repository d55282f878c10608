/*
 * Maps the label-config screen's compose view, add button, header icon and header text into the
 * binding by id, and holds an InHistoryViewModel in the inherited field for callers to read. No
 * view takes data from the binding: invalidateAll and executeBindings do nothing and no pending
 * work is ever reported. Setting the model therefore changes no view.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.ticker.R;
import com.briverex.ticker.ui.inhistory.InHistoryViewModel;

/**
 * Binding for activity_label_config: the compose view, the add button and the header; the view model
 * is kept for getViewModel, no view shows it.
 */
public class ActivityLabelConfigBindingImpl extends ActivityLabelConfigBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 hold the mapped views and slot 0 holds the root, hence the five slots asked
        // of mapBindings.
        sViewsWithIds.put(R.id.compose_view, 1);
        sViewsWithIds.put(R.id.fab, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.text_view, 4);
    }

    public ActivityLabelConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityLabelConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ComposeView) bindings[1], (FloatingActionButton) bindings[2],
                (ImageView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // No invalidateAll follows here, as a first binding pass would have nothing to apply.
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable InHistoryViewModel viewModel) {
        // Only stores the model; no rebind is requested.
        this.viewModel = viewModel;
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
