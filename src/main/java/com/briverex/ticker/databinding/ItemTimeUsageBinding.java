/*
 * Binds the item_time_usage layout. It exposes eight views, among them a CardView, a
 * StateEasySwipeLayout, a LinearLayout for actions and a MomentTextView, and carries one bindable
 * Moment. getMoment returns whatever the concrete subclass stored through setMoment, or null
 * before any call. The static inflate and bind methods create or wrap the view tree, defaulting
 * the component with DataBindingUtil.getDefaultComponent() before delegating to the deprecated
 * overloads.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.StateEasySwipeLayout;
import com.briverex.ticker.ui.text.MomentTextView;

public abstract class ItemTimeUsageBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final StateEasySwipeLayout swipeLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final MomentTextView momentText;

  @Bindable
  protected Moment mMoment;

  protected ItemTimeUsageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout contentLayout, ImageView iconView,
      LinearLayout actionsLayout, StateEasySwipeLayout swipeLayout, TextView titleView,
      TextView timeView, MomentTextView momentText) {
    // titleView and timeView are both TextViews, so a subclass must pass them in this order or the
    // two references silently swap.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.actionsLayout = actionsLayout;
    this.swipeLayout = swipeLayout;
    this.titleView = titleView;
    this.timeView = timeView;
    this.momentText = momentText;
  }

  /**
   * Abstract; the concrete binding stores the value in mMoment, which getMoment reads.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  @NonNull
  public static ItemTimeUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached and without parent
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_time_usage, null, false, component);
  }

  @NonNull
  public static ItemTimeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_time_usage, root, attachToRoot, component);
  }

  public static ItemTimeUsageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeUsageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an item_time_usage layout.
    return (ItemTimeUsageBinding)ViewDataBinding.bind(component, view, R.layout.item_time_usage);
  }
}
