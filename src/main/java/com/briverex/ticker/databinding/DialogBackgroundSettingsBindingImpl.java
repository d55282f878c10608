/*
 * Maps four view ids to slots 1 to 4 of a five-slot array, with slot 0 holding the root, and hands
 * those views to the superclass constructor. The layout has no variables or observed fields, so
 * invalidateAll only requests a rebind whose pass does nothing. hasPendingBindings returns false
 * at all times, and setVariable rejects any id.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.briverex.ticker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of dialog_background_settings: the background button and icon, tabs and pages; the layout binds no variables.
 */
public class DialogBackgroundSettingsBindingImpl extends DialogBackgroundSettingsBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background_button, 1);
    sViewsWithIds.put(R.id.background_icon, 2);
    sViewsWithIds.put(R.id.tab_layout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  public DialogBackgroundSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogBackgroundSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so nothing ever calls onFieldChange with a slot to handle.
    super(bindingComponent, root, 0, (MaterialButton) bindings[1], (ImageView) bindings[2], (TabLayout) bindings[3], (ViewPager2) bindings[4]);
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
    // Returning false tells the caller that no variable with this id exists in the layout.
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
