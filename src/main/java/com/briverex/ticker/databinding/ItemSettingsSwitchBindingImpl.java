/*
 * Draws a switch row from four values and rewrites every view on each pass. Each setter stores its
 * value and calls invalidateAll, which sets the single dirty bit and requests a rebind.
 * executeBindings clears that bit and writes the title, subtitle, icon and checked state together.
 * Several setter calls made before a pass are applied in that one pass. setVariable accepts no id,
 * so values arrive only through the typed setters.
 */
package com.briverex.ticker.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.ticker.R;

/**
 * Binding for item_settings_switch, a settings row: its icon, title, subtitle and switch.
 */
public class ItemSettingsSwitchBindingImpl extends ItemSettingsSwitchBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_view, 1);
    sViewsWithIds.put(R.id.title_view, 2);
    sViewsWithIds.put(R.id.subtitle_view, 3);
    sViewsWithIds.put(R.id.toggle_switch, 4);
  }

  /**
   * Only bit 1 matters, and any change marks the whole row for rewriting.
   */
  private long mDirtyFlags = -1L;

  public ItemSettingsSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemSettingsSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2],
        (android.widget.ImageView) bindings[1], (android.widget.Switch) bindings[4],
        (android.widget.TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setChecked(@Nullable Boolean checked) {
    mChecked = checked;
    invalidateAll();
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    mSubtitle = subtitle;
    invalidateAll();
  }

  @Override
  public void setIcon(@Nullable Drawable icon) {
    mIcon = icon;
    invalidateAll();
  }

  @Override
  public void setTitle(@Nullable String title) {
    mTitle = title;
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
    // Always false, because the four values are set only through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0) {
        return;
      }
      mDirtyFlags = 0;
    }
    TextViewBindingAdapter.setText(titleView, mTitle);
    TextViewBindingAdapter.setText(subtitleView, mSubtitle);
    // A null subtitle hides the line with GONE so the row collapses. An empty string keeps it
    // VISIBLE.
    subtitleView.setVisibility(mSubtitle == null ? View.GONE : View.VISIBLE);
    iconView.setImageDrawable(mIcon);
    // Only Boolean.TRUE turns the switch on, so a null value shows it off. If the switch has a
    // change listener, setChecked fires it when the state flips.
    toggleSwitch.setChecked(Boolean.TRUE.equals(mChecked));
  }
}
