/*
 * Binds the view_moment_function_button layout. It holds four views (three ImageViews and a label
 * TextView) plus seven bindable values: text, visibility, checked and selected state, an icon
 * resource, an icon tint and a badge count. Each getter returns the protected field that the
 * matching abstract setter in the concrete subclass writes, so a value reads back as null until
 * its setter runs. Bindings come from inflate or bind, with the component defaulting through
 * DataBindingUtil.getDefaultComponent().
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ViewMomentFunctionButtonBinding extends ViewDataBinding {

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView labelView;

  @Bindable
  protected String mText;

  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected Boolean mChecked;

  @Bindable
  protected Integer mIconRes;

  @Bindable
  protected Integer mIconTint;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected Integer mBadgeCount;

  protected ViewMomentFunctionButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView primaryIcon, ImageView secondaryIcon, ImageView badgeIcon,
      TextView labelView) {
    // The view references are final and set once. primaryIcon, secondaryIcon and badgeIcon are all
    // ImageViews, so the argument order must match the parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.badgeIcon = badgeIcon;
    this.labelView = labelView;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setChecked(@Nullable Boolean checked);

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  public abstract void setIconRes(@Nullable Integer iconRes);

  @Nullable
  public Integer getIconRes() {
    return mIconRes;
  }

  public abstract void setIconTint(@Nullable Integer iconTint);

  @Nullable
  public Integer getIconTint() {
    return mIconTint;
  }

  /**
   * setSelected and setChecked write separate fields, mSelected and mChecked, so one can change
   * without the other.
   */
  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setBadgeCount(@Nullable Integer badgeCount);

  @Nullable
  public Integer getBadgeCount() {
    return mBadgeCount;
  }

  @NonNull
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root has no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_moment_function_button, null, false, component);
  }

  @NonNull
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMomentFunctionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_moment_function_button, root, attachToRoot, component);
  }

  public static ViewMomentFunctionButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMomentFunctionButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a view_moment_function_button layout.
    return (ViewMomentFunctionButtonBinding)ViewDataBinding.bind(component, view, R.layout.view_moment_function_button);
  }
}
