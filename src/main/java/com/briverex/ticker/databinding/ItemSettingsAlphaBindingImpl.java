/*
 * Binds an icon and a title into the two views that carry no ids. Each setter stores its value,
 * sets its own dirty bit, announces the property and requests a rebind. executeBindings then
 * writes only the views whose bit, or the full-rebind bit, is set. The seek bar, preview and value
 * text come from the id table and are left to the row's owner. Flags are read and written under
 * the object's lock, so setters may run while a pass is being prepared.
 */
package com.briverex.ticker.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.ticker.R;
import com.rtugeek.android.colorseekbar.AlphaSeekBar;
import com.briverex.ticker.db.BR;

/**
 * Binding for item_settings_alpha: the row's icon and title; dirty bits 0x1 icon, 0x2 title, 0x4
 * full rebind.
 */
public class ItemSettingsAlphaBindingImpl extends ItemSettingsAlphaBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.alpha_seek_bar, 3);
    sViewsWithIds.put(R.id.img_preview, 4);
    sViewsWithIds.put(R.id.tv_value, 5);
  }

  /**
   * Slots 1 and 2 are the views bound by expressions. They have no id-table entries, so they are
   * held here privately.
   */
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  /**
   * Starts with all bits set. The constructor's invalidateAll narrows this to 0x4, which both
   * masks in executeBindings include.
   */
  private long mDirtyFlags = -1L;

  public ItemSettingsAlphaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemSettingsAlphaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AlphaSeekBar) bindings[3], (ImageView) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    mboundView1 = (ImageView) bindings[1];
    mboundView1.setTag(null);
    mboundView2 = (TextView) bindings[2];
    mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4;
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
    // Ids are compared with BR constants. A value of the wrong type throws ClassCastException at
    // the cast, for example an Integer under BR.icon.
    if (BR.icon == variableId) {
      setIcon((Drawable) variable);
    } else if (BR.title == variableId) {
      setTitle((String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setIcon(@Nullable Drawable icon) {
    this.icon = icon;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.icon);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String title) {
    this.title = title;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and then zeroing under the lock means a setter that runs after this block sets a
    // fresh bit and triggers another pass, so its change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x5 means the icon bit or the full-rebind bit. After setTitle alone the flags are 0x2, and
    // 0x2 & 0x5 = 0, so only the title is written.
    if ((dirtyFlags & 0x5L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(mboundView1, icon);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(mboundView2, title);
    }
  }
}
