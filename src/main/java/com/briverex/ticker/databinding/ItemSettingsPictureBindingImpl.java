/*
 * Concrete binding for a settings row with a title, a summary and an icon. Each setter stores its
 * value, sets its dirty bit under the lock, notifies observers and schedules a rebind.
 * executeBindings takes and clears the bits and updates only the matching views. The full-refresh
 * bit set by invalidateAll makes every view update, and the flag mapping at the end names each
 * bit.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import bindingadapter.MomentBindingAdapters;

public class ItemSettingsPictureBindingImpl extends ItemSettingsPictureBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // iv_preview is not bound by any expression here, so it is located by id into slot 4.
    sViewsWithIds.put(R.id.iv_preview, 4);
  }

  private long mDirtyFlags = -1L;

  public ItemSettingsPictureBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root
  ) {
    // Five slots: 0 is the root ConstraintLayout, 1 the icon, 2 the summary, 3 the title and 4
    // iv_preview.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemSettingsPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3],
        (android.widget.ImageView) bindings[1],
        (com.google.android.material.imageview.ShapeableImageView) bindings[4],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
        (android.widget.TextView) bindings[2]
    );
    this.titleText.setTag(null);
    this.pictureIcon.setTag(null);
    // this.root is the base class's field for slot 0, not the constructor's root parameter.
    this.root.setTag(null);
    this.summaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 16 is 0x10, which is present in each of 0x11, 0x12 and 0x14, so all three views refresh.
      mDirtyFlags = 16;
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
   * Unknown ids return false; a value of the wrong type fails its cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (12 == variableId) {
      setSubtitle((java.lang.String) variable);
    } else if (47 == variableId) {
      setTitle((java.lang.String) variable);
    } else if (20 == variableId) {
      setIcon((android.graphics.drawable.Drawable) variable);
    } else if (5 == variableId) {
      setEnabled((java.lang.Boolean) variable);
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
    // Snapshotting and clearing under the lock lets a setter called during the pass mark bits for
    // the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitle = this.subtitle;
    java.lang.String title = this.title;
    android.graphics.drawable.Drawable icon = this.icon;
    // After only setTitle the flags are 0x2: 0x2 & 0x12 is nonzero, so the title updates, while
    // 0x2 & 0x14 and 0x2 & 0x11 are zero, so the icon and summary keep their state.
    if ((dirtyFlags & 0x12L) != 0) {

      // The title goes through MomentBindingAdapters, while the icon and summary use the androidx
      // adapters.
      MomentBindingAdapters.setText(this.titleText, title);
    }
    if ((dirtyFlags & 0x14L) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pictureIcon, icon);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, subtitle);
    }
  }

  @Override
  public void setEnabled(@Nullable java.lang.Boolean Enabled) {
    this.enabled = Enabled;
  }

  @Override
  public void setSubtitle(@Nullable java.lang.String Subtitle) {
    this.subtitle = Subtitle;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.title = Title;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
    this.icon = Icon;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  /* flag mapping
      flag 0 (0x1L): subtitle
      flag 1 (0x2L): title
      flag 2 (0x4L): icon
      flag 4 (0x10L): null
    flag mapping end*/
}
