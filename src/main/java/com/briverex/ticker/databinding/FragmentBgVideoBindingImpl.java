/*
 * Wraps a layout whose root is the PlayerView, with no variables and no dirty state. mapBindings
 * fills a single slot, index 0, which is the root, and the superclass receives it as the player
 * view. invalidateAll only requests a rebind, and executeBindings does nothing.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding of fragment_bg_video: the PlayerView is the root; the layout binds no variables.
 */
public class FragmentBgVideoBindingImpl extends FragmentBgVideoBinding {

  public FragmentBgVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FragmentBgVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (PlayerView) bindings[0]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // With no dirty field, hasPendingBindings stays false, and this request leads only to an empty
    // executeBindings.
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
