/*
 * Hands the time-span row's delete button, date and duration views to ItemFoucusHistoryBinding and
 * binds nothing, since the layout has no variables.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.R;

/**
 * Binding for item_foucus_history, a recorded time span: its date, its minutes and the delete
 * button; the layout binds no variables.
 */
public class ItemFoucusHistoryBindingImpl extends ItemFoucusHistoryBinding {

  /**
   * Slots for mapBindings: 1 delete button, 2 date, 3 duration; slot 0 is the root, so 4 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_delete, 1);
    sViewsWithIds.put(R.id.tv_date, 2);
    sViewsWithIds.put(R.id.tv_duration, 3);
  }

  public ItemFoucusHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemFoucusHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
        (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // The constructor requests no first pass, and none is needed, since nothing is bound.
    setRootTag(root);
  }

  /**
   * Does nothing and schedules no rebind, as there are no values to refresh.
   */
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
