/*
 * Exposes the activity_label_edit layout as a binding with two views: a ComposeView and an
 * included toolbar held as its own ToolbarBinding. Its inflate and bind factories each end in
 * ViewDataBinding with that layout id. It declares no bindable variables, so callers inflate or
 * bind and then use the two fields directly.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ActivityLabelEditBinding extends ViewDataBinding {

  @NonNull
  public final ComposeView composeView;

  /**
   * An included layout is exposed as a nested binding, so the toolbar's own views are reached
   * through this object.
   */
  @NonNull
  public final ToolbarBinding labelToolbar;

  protected ActivityLabelEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ToolbarBinding labelToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.labelToolbar = labelToolbar;
  }

  /**
   * Chains through the two-argument overload with the default component, giving a tree that has no
   * parent and is not attached.
   */
  @NonNull
  public static ActivityLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityLabelEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_label_edit, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityLabelEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_label_edit, null, false, bindingComponent);
  }

  /**
   * Reuses an existing view inflated from activity_label_edit; the base result is cast to this
   * class.
   */
  public static ActivityLabelEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLabelEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityLabelEditBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_label_edit);
  }
}
