/*
 * Maps the contact-import card's views once, when the binding is built, and never binds data to
 * them. The id table puts six views into slots 1 to 6 of a seven-slot array, and slot 0 holds the
 * root. The private constructor then hands those slots to the superclass as its view fields. Every
 * binding hook does nothing, so the row changes only when its owner calls the views directly.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.R;

/**
 * Binding for item_import_from_contacts_card: maps the row's views; the layout binds no variables.
 */
public class ItemImportFromContactsCardBindingImpl extends ItemImportFromContactsCardBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers must stay distinct and below the 7 given to mapBindings. The superclass
    // constructor casts by these indexes, so a reordered entry would put the wrong view in a field
    // or throw ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_name, 1);
    sViewsWithIds.put(R.id.tv_phone, 2);
    sViewsWithIds.put(R.id.divider_top, 3);
    sViewsWithIds.put(R.id.divider_bottom, 4);
    sViewsWithIds.put(R.id.tv_add, 5);
    sViewsWithIds.put(R.id.tv_status, 6);
  }

  public ItemImportFromContactsCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ItemImportFromContactsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (View) bindings[3],
        (View) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[6]);
    this.layoutRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only schedules a pass, and because executeBindings is empty that pass changes no view.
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
