/*
 * Binds a layout that has no variables. The constructor maps six slots, with the root at 0 and
 * five views found by id at 1 to 5, and the rebind methods have nothing to apply.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.R;

/**
 * Binding of item_today_in_history_holiday: a holiday row with its icon and four texts; the layout binds no variables.
 */
public class ItemTodayInHistoryHolidayBindingImpl extends ItemTodayInHistoryHolidayBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.text1, 2);
    sViewsWithIds.put(R.id.text2, 3);
    sViewsWithIds.put(R.id.text3, 4);
    sViewsWithIds.put(R.id.text4, 5);
  }

  public ItemTodayInHistoryHolidayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemTodayInHistoryHolidayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // With no dirty state there is nothing to mark, so this only asks the base class to schedule a
    // pass, and that pass binds nothing.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, since no variable or observed field can change.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is refused, because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Empty, so the views keep whatever the layout or callers set on them.
   */
  @Override
  protected void executeBindings() {
  }
}
