/*
 * Wires the base fragment layout to its binding: a static id-to-slot table lets mapBindings find
 * the frame container and the toolbar, and the constructor hands those two views to the
 * superclass. Nothing is bound from data, so a rebind request ends in an empty executeBindings.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.R;

/**
 * Binding for activity_base_fragment: maps the frame container and the toolbar; the layout binds no
 * variables.
 */
public class ActivityBaseFragmentBindingImpl extends ActivityBaseFragmentBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers index the array that mapBindings returns, and slot 0 is the root. With ids in
    // slots 1 and 2, the array needs 3 entries, which is the count passed in the constructor.
    sViewsWithIds.put(R.id.frame_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public ActivityBaseFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityBaseFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1],
        (androidx.appcompat.widget.Toolbar) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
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
