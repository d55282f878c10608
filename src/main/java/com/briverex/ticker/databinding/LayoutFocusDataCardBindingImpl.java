/*
 * Concrete binding for a card of three text lines. The title, value and subtitle setters each
 * store a string, set a dirty bit under the lock, notify observers and schedule a rebind.
 * executeBindings copies the strings whose bits are set into the three TextViews. The views are
 * private fields of this class, since the base constructor takes none.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class LayoutFocusDataCardBindingImpl extends LayoutFocusDataCardBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  /**
   * No view is located by id; each bound view is found through its binding tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView textPrimary;

  @NonNull
  private final TextView textSecondary;

  @NonNull
  private final TextView textTertiary;

  private long mDirtyFlags = -1L;

  public LayoutFocusDataCardBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root
  ) {
    // Four slots: 0 is the root LinearLayout and 1 to 3 are the primary, secondary and tertiary
    // texts.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutFocusDataCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields, so no observable objects are watched and onFieldChange returns false.
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textPrimary = (TextView) bindings[1];
    this.textPrimary.setTag(null);
    this.textSecondary = (TextView) bindings[2];
    this.textSecondary.setTag(null);
    this.textTertiary = (TextView) bindings[3];
    this.textTertiary.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 appears in 0x9, 0xa and 0xc, so a full refresh sets all three texts.
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Unknown ids return false; a non-String value fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (47 == variableId) {
      setTitle((java.lang.String) variable);
    } else if (53 == variableId) {
      setValue((java.lang.String) variable);
    } else if (55 == variableId) {
      setSubtitle((java.lang.String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = this.title;
    java.lang.String value = this.value;
    java.lang.String subtitle = this.subtitle;
    // title feeds textPrimary, subtitle feeds textSecondary and value feeds textTertiary; after
    // only setValue the flags are 0x2, and only 0x2 & 0xa is nonzero, so just textTertiary
    // changes.
    if ((dirtyFlags & 0x9L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPrimary, title);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSecondary, subtitle);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTertiary, value);
    }
  }

  /**
   * Each setter sets its own bit, notifies under the same id that setVariable uses, then schedules
   * a rebind instead of updating the view at once.
   */
  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.title = Title;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setValue(@Nullable java.lang.String Value) {
    this.value = Value;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(53);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable java.lang.String Subtitle) {
    this.subtitle = Subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): value
      flag 2 (0x4L): subtitle
      flag 3 (0x8L): null
    flag mapping end*/
}
