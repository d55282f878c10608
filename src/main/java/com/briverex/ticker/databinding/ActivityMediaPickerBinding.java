/*
 * Holds the close button, tab layout and ViewPager2 of activity_media_picker, found by id through
 * mapBindings. No variables or observed fields exist, so each binding hook is empty or returns
 * false.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briverex.ticker.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.activity_media_picker: the pages, their tabs and the close button; the
 * layout declares no variables.
 */
public class ActivityMediaPickerBinding extends ViewDataBinding {
  /**
   * Ids map to slots 1 to 3 of the mapBindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.close_button, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityMediaPickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size, the root plus three id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityMediaPickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 gives ViewDataBinding no observed slots, so onFieldChange has nothing to route.
    super(bindingComponent, root, 0);
    this.closeButton = (ImageView) bindings[1];
    this.tabLayout = (TabLayout) bindings[2];
    this.viewPager = (ViewPager2) bindings[3];
    // The root is the only view whose tag is cleared here; setRootTag then marks it with this
    // binding.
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
