/*
 * Exposes the views of the activity_focus_settings layout as final fields and carries one bindable
 * PomoSettings value for the layout's expressions. Callers get an instance from an inflate
 * overload, which builds the view tree from R.layout.activity_focus_settings, or from bind, which
 * attaches to a tree already inflated from that layout. Every overload without an explicit
 * component falls back to DataBindingUtil's default component. The concrete subclass supplies
 * setSettings, and all view fields are fixed once the constructor returns.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.briverex.ticker.R;
import com.briverex.ticker.ui.focus.PomoSettings;

public abstract class ActivityFocusSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final ImageView imgIcon;

  /**
   * itemFirst and itemFourth wrap included switch rows, and itemSecond and itemThird wrap included
   * seek-bar rows; each is a full binding with views of its own, reached through these fields.
   */
  @NonNull
  public final ItemSettingsSwitchBinding itemFirst;

  @NonNull
  public final ItemSettingsSeekbarBinding itemSecond;

  @NonNull
  public final ItemSettingsSeekbarBinding itemThird;

  @NonNull
  public final ItemSettingsSwitchBinding itemFourth;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PomoSettings settings;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the view
   * arguments come from the subclass's walk over the inflated tree.
   */
  protected ActivityFocusSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSave, ImageView imgIcon,
      ItemSettingsSwitchBinding itemFirst, ItemSettingsSeekbarBinding itemSecond,
      ItemSettingsSeekbarBinding itemThird, ItemSettingsSwitchBinding itemFourth,
      LinearLayout layoutContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.imgIcon = imgIcon;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityFocusSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation ignores the layout_ attributes on the XML root; use the
    // three-argument overload when a parent is at hand.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFocusSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFocusSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_focus_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFocusSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_focus_settings, null, false, component);
  }

  public static ActivityFocusSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFocusSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a tree inflated from activity_focus_settings, since
    // the layout id passed here selects the binding class that the cast assumes.
    return (ActivityFocusSettingsBinding)bind(component, view, R.layout.activity_focus_settings);
  }

  @Nullable
  public PomoSettings getSettings() {
    // Returns null until a settings value has been set.
    return settings;
  }

  /**
   * getSettings reads the protected settings field, so an implementation must store the value
   * there for the getter to reflect it.
   */
  public abstract void setSettings(@Nullable PomoSettings settings);
}
