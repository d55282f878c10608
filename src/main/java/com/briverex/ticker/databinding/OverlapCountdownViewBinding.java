/*
 * Binding for the overlap_countdown_view layout. It holds the layout's card, countdown view,
 * image, content layout and title as fields, plus a bindable Moment that concrete subclasses set
 * through the abstract setMoment. All bind and inflate overloads end in ViewDataBinding.bind or
 * inflateInternal with that layout id, using the default component when none is given.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.text.CountdownView;

public abstract class OverlapCountdownViewBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CountdownView countdownView;

  @NonNull
  public final ShapeableImageView imageView2;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Only a subclass can assign this field; getMoment returns null until one does.
   */
  @Bindable
  protected Moment moment;

  /**
   * Stores the views that the subclass found in the inflated layout; the local field count passes
   * to ViewDataBinding unchanged.
   */
  protected OverlapCountdownViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, CountdownView countdownView, ShapeableImageView imageView2,
      LinearLayout contentLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.countdownView = countdownView;
    this.imageView2 = imageView2;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  /**
   * Each implementation decides how the new moment reaches the views and whether a rebind is
   * scheduled.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  /**
   * Binds a view already inflated from overlap_countdown_view, using the default component.
   */
  public static OverlapCountdownViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OverlapCountdownViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OverlapCountdownViewBinding)ViewDataBinding.bind(component, view, R.layout.overlap_countdown_view);
  }

  @NonNull
  public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true the inflated view is added to it, otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OverlapCountdownViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.overlap_countdown_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OverlapCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (OverlapCountdownViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.overlap_countdown_view, null, false, component);
  }
}
