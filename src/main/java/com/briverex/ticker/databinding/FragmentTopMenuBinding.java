/*
 * Exposes the views of the fragment_top_menu layout and holds two layout variables: a
 * MomentDetailViewModel as momentTab and an Integer as selectedTabIndex. The setters are abstract,
 * so storing a value and refreshing the bound views is left to a subclass, while the getters only
 * read the protected fields. The inflate and bind overloads without a component argument use
 * DataBindingUtil's default component and end in ViewDataBinding with R.layout.fragment_top_menu.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.moment.MomentDetailViewModel;

public abstract class FragmentTopMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected MomentDetailViewModel mMomentTab;

  /**
   * Boxed and null until set, so int i = getSelectedTabIndex() before any setSelectedTabIndex call
   * throws a NullPointerException on unboxing.
   */
  @Bindable
  protected Integer mSelectedTabIndex;

  protected FragmentTopMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5,
      ConstraintLayout container) {
    // The five icons and the container are fixed here; after construction only the two variables
    // can change.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.container = container;
  }

  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopMenuBinding>inflateInternal(inflater, R.layout.fragment_top_menu, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTopMenuBinding>inflateInternal(inflater, R.layout.fragment_top_menu, null, false, component);
  }

  public static FragmentTopMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTopMenuBinding)bind(component, view, R.layout.fragment_top_menu);
  }

  /**
   * Null is allowed by the annotation; what the layout then shows depends on its binding
   * expressions.
   */
  public abstract void setMomentTab(@Nullable MomentDetailViewModel momentTab);

  @Nullable
  public MomentDetailViewModel getMomentTab() {
    return mMomentTab;
  }

  public abstract void setSelectedTabIndex(@Nullable Integer selectedTabIndex);

  @Nullable
  public Integer getSelectedTabIndex() {
    return mSelectedTabIndex;
  }
}
