/*
 * Exposes an icon and a text view from the widget_banner_pure_color layout and holds one layout
 * variable, a Widget. setWidget is abstract, so storing the value and updating the views is left
 * to a subclass, while getWidget only reads mWidget. Overloads without a component argument use
 * DataBindingUtil's default component and end in ViewDataBinding with
 * R.layout.widget_banner_pure_color.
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
import com.briverex.ticker.bean.Widget;

public abstract class WidgetBannerPureColorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @Bindable
  protected Widget mWidget;

  protected WidgetBannerPureColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public static WidgetBannerPureColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetBannerPureColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetBannerPureColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Callers of the three-argument overload reach this method with DataBindingUtil's default
    // component.
    return ViewDataBinding.<WidgetBannerPureColorBinding>inflateInternal(inflater, R.layout.widget_banner_pure_color, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WidgetBannerPureColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetBannerPureColorBinding>inflateInternal(inflater, R.layout.widget_banner_pure_color, null, false, component);
  }

  public static WidgetBannerPureColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetBannerPureColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a widget_banner_pure_color tree.
    return (WidgetBannerPureColorBinding)bind(component, view, R.layout.widget_banner_pure_color);
  }

  public abstract void setWidget(@Nullable Widget widget);

  @Nullable
  public Widget getWidget() {
    return mWidget;
  }
}
