/*
 * Maps six view ids to slots 1 to 6 of a seven-slot array, with slot 0 holding the root. Those
 * views go to the superclass in the order icons first, then title, message and button text. The
 * layout has no variables or observed fields, so invalidateAll only requests a rebind.
 * executeBindings has nothing to do, and hasPendingBindings, setVariable and onFieldChange all
 * return false.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.R;

/**
 * Binding for dialog_ics: maps the three icons and the three texts; the layout binds no variables.
 */
public class DialogIcsBindingImpl extends DialogIcsBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here must match the bindings indices that the private constructor casts.
    sViewsWithIds.put(R.id.icon_first, 1);
    sViewsWithIds.put(R.id.icon_second, 2);
    sViewsWithIds.put(R.id.icon_third, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.message_text, 5);
    sViewsWithIds.put(R.id.button_text, 6);
  }

  public DialogIcsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 is the root plus six ids, and adding an id means raising it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private DialogIcsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The three ImageViews and the three TextViews each share a type, so reordering these casts
    // would still compile but swap views.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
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
