/*
 * Binding for the activity_base_fragment layout that exposes its frame layout and toolbar as
 * fields. Every bind and inflate overload ends in ViewDataBinding.bind or inflateInternal with
 * that layout id, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ActivityBaseFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass in views already looked up from the inflated layout, and the local field count
   * goes to ViewDataBinding unchanged.
   */
  protected ActivityBaseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  /**
   * Wraps a view already inflated from activity_base_fragment; the cast in the two-argument form
   * assumes the binding made for that layout is of this type.
   */
  public static ActivityBaseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBaseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseFragmentBinding)ViewDataBinding.bind(component, view, R.layout.activity_base_fragment);
  }

  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBaseFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBaseFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_base_fragment, null, false, component);
  }
}
