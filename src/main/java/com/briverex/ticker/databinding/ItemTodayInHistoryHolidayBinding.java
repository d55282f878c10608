/*
 * Gives typed access to the container, icon and four text views of the
 * item_today_in_history_holiday layout. It declares no layout variables, so callers set text and
 * images on the fields directly. Overloads without a component argument fill in DataBindingUtil's
 * default component and delegate. The remaining overloads pass
 * R.layout.item_today_in_history_holiday to ViewDataBinding, which inflates or binds the tree and
 * returns this type.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ItemTodayInHistoryHolidayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * The four TextViews are matched by position, text1 through text4 in order, so their parameter
   * order must mirror the assignments below.
   */
  protected ItemTodayInHistoryHolidayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, ImageView icon, TextView text1,
      TextView text2, TextView text3, TextView text4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @NonNull
  public static ItemTodayInHistoryHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTodayInHistoryHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTodayInHistoryHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTodayInHistoryHolidayBinding>inflateInternal(inflater, R.layout.item_today_in_history_holiday, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTodayInHistoryHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTodayInHistoryHolidayBinding>inflateInternal(inflater, R.layout.item_today_in_history_holiday, null, false, component);
  }

  public static ItemTodayInHistoryHolidayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodayInHistoryHolidayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an item_today_in_history_holiday tree for the cast to hold.
    return (ItemTodayInHistoryHolidayBinding)bind(component, view, R.layout.item_today_in_history_holiday);
  }
}
