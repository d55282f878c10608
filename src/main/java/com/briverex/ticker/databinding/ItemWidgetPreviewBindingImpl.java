/*
 * Shows one WidgetLayoutStyleConfig as a preview image and a title. setStyleConfig, also reached
 * through setVariable with BR.config, stores the config and marks everything dirty.
 * executeBindings later copies the config's preview image resource and title into the two views.
 * Nothing is observed, so a change inside the config reaches the views only when it is set again
 * or invalidateAll is called.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.ticker.R;
import com.briverex.ticker.db.BR;
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig;

/**
 * Binding for item_widget_preview, one style of a widget's settings screen: its preview picture
 * and name.
 */
public class ItemWidgetPreviewBindingImpl extends ItemWidgetPreviewBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The two bound views are found by id at slots 1 and 2, and the root takes slot 0, which gives
    // mapBindings 3 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.img_preview, 1);
    sViewsWithIds.put(R.id.tv_preview, 2);
  }

  private long mDirtyFlags = -1L;

  public ItemWidgetPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemWidgetPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setStyleConfig(@Nullable WidgetLayoutStyleConfig styleConfig) {
    this.styleConfig = styleConfig;
    // invalidateAll both sets the dirty bit and requests the rebind.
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
    // Any id other than BR.config returns false, so the caller can tell the variable was not
    // taken.
    if (BR.config != variableId) {
      return false;
    }
    setStyleConfig((WidgetLayoutStyleConfig) variable);
    return true;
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
      // The flag is cleared before styleConfig is read, so a config set during the pass schedules
      // another one.
      mDirtyFlags = 0;
    }
    // With a null config, the pass still clears the flag but leaves both views as they were.
    if (styleConfig != null) {
      imgPreview.setImageResource(styleConfig.getPreviewImage());
      TextViewBindingAdapter.setText(tvPreview, styleConfig.getTitle());
    }
  }
}
