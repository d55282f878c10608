/*
 * Holds typed references to the four views of the dialog_background_settings layout: a
 * MaterialButton, an ImageView, a TabLayout and a ViewPager2. It declares no bindable variables,
 * so its only job is view lookup. inflate builds the view tree and bind wraps an existing one. The
 * component-free overloads supply DataBindingUtil.getDefaultComponent() before delegating to the
 * deprecated overloads that name the layout.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.briverex.ticker.R;

public abstract class DialogBackgroundSettingsBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton backgroundButton;

  @NonNull
  public final ImageView backgroundIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected DialogBackgroundSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backgroundButton, ImageView backgroundIcon, TabLayout tabLayout,
      ViewPager2 viewPager) {
    // The four views are assigned once here and never change, so a binding stays tied to the tree
    // it was created from.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundButton = backgroundButton;
    this.backgroundIcon = backgroundIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBackgroundSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller has to add the returned root to
    // a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_background_settings, null, false, component);
  }

  @NonNull
  public static DialogBackgroundSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the root is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_background_settings, root, attachToRoot, component);
  }

  public static DialogBackgroundSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBackgroundSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBackgroundSettingsBinding)ViewDataBinding.bind(component, view, R.layout.dialog_background_settings);
  }
}
