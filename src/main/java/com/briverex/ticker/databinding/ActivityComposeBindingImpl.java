/*
 * Wraps activity_compose, whose root is a ComposeView, and keeps the InHistoryViewModel passed to
 * setInHistoryState in the inherited field for the Compose content. Only one slot is mapped, the
 * root itself, and no view takes data from the binding, so rebinding does nothing.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.ui.inhistory.InHistoryViewModel;

/**
 * Binding of activity_compose: the ComposeView is the root; the state it draws is kept for its content.
 */
public class ActivityComposeBindingImpl extends ActivityComposeBinding {

  public ActivityComposeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ActivityComposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ComposeView) bindings[0]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setInHistoryState(@Nullable InHistoryViewModel inHistoryState) {
    // Only stores the state. No rebind is requested, because executeBindings has nothing to
    // update.
    mInHistoryState = inHistoryState;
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
