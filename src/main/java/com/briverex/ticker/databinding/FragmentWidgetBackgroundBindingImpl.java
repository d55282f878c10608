/*
 * Binds the widget-background chooser and keeps imgRight's enabled state and opacity in step with
 * the enabled variable. Setting it, directly or through setVariable with BR.enable, marks the
 * binding dirty and requests a rebind; executeBindings then clears the flag and applies the value
 * to imgRight.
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
import com.briverex.ticker.db.BR;

/**
 * Binding for fragment_widget_background, the choice of a widget's background picture: pick one
 * (imgLeft) or go back to the moment's own (imgRight, enabled while a picture is set).
 */
public class FragmentWidgetBackgroundBindingImpl extends FragmentWidgetBackgroundBinding {

  /**
   * Maps each view id to its slot in the array mapBindings fills; slot 0 is the root, so 4 slots
   * in all.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_left, 1);
    sViewsWithIds.put(R.id.img_right, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
  }

  /**
   * Starts with all bits set so the binding counts as pending before the first pass; any nonzero
   * value means a rebind is due.
   */
  private long mDirtyFlags = -1L;

  public FragmentWidgetBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentWidgetBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setEnabled(@Nullable Boolean enabled) {
    this.enabled = enabled;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.enable is accepted; any other id returns false so the caller knows this layout has
    // no such variable.
    if (BR.enable != variableId) {
      return false;
    }
    setEnabled((Boolean) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // safeUnbox turns a null enabled into false, so imgRight stays disabled and dimmed until true
    // is set.
    boolean on = safeUnbox(enabled);
    imgRight.setEnabled(on);
    // Disabled shows as 40% opacity: enabled false gives alpha 0.4, true restores 1.0.
    imgRight.setAlpha(on ? 1f : 0.4f);
  }
}
