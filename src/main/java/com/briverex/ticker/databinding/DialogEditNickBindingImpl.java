/*
 * Maps the nick_input id to slot 1 of a two-slot array, with the root in slot 0, and passes the
 * EditText to the superclass. Because no variables are bound, invalidateAll only requests a rebind
 * and executeBindings does nothing. hasPendingBindings always reports false.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.R;

/**
 * Binding of dialog_edit_nick: the nick field; the layout binds no variables.
 */
public class DialogEditNickBindingImpl extends DialogEditNickBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nick_input, 1);
  }

  public DialogEditNickBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 2 covers the root plus the single id, so another id in sViewsWithIds needs this
    // raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private DialogEditNickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero means no observed fields; the EditText in slot 1 is the only view passed on.
    super(bindingComponent, root, 0, (EditText) bindings[1]);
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
    // With nothing bound, no pass is ever pending, even right after invalidateAll.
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
