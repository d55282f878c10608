/*
 * Binds a layout whose root view is the RecyclerView itself, passed up as the list field. There
 * are no variables, no observed fields and no dirty state, so invalidateAll does nothing,
 * hasPendingBindings stays false and executeBindings is empty.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/** The generated side of FragmentMediaBinding: the root is the list itself, with nothing bound. */
public class FragmentMediaBindingImpl extends FragmentMediaBinding {
  public FragmentMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, (RecyclerView) root);
    // Clears the root's layout tag before setRootTag links the view to this binding.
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
