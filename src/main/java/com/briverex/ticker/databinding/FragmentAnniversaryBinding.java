/*
 * Exposes the views of the fragment_anniversary layout (text views, images, an animation view, a
 * countdown view and two ConstraintLayouts) along with three bindable values: a
 * MomentDetailViewModel, a day count and a Moment. The getters here read protected fields that
 * only the subclass's setters write, so each value is null until its setter is called. Instances
 * come from inflate, which builds the layout, or from bind, which wraps an already inflated one.
 * Both default the component through DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.SpLiteView;
import com.briverex.ticker.ui.moment.MomentDetailViewModel;
import com.briverex.ticker.ui.text.CountdownView;

public abstract class FragmentAnniversaryBinding extends ViewDataBinding {

  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CountdownView countdown;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final SpLiteView spLiteView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView daysView;

  @NonNull
  public final TextView unitView;

  @Bindable
  protected MomentDetailViewModel mMomentType;

  @Bindable
  protected Integer mDayCount;

  @Bindable
  protected Moment mMoment;

  protected FragmentAnniversaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ConstraintLayout container, CountdownView countdown,
      ShapeableImageView cover, LottieAnimationView lottieView, ImageView iconLeft,
      ImageView iconRight, ConstraintLayout infoContainer, SpLiteView spLiteView,
      TextView titleView, TextView dateView, TextView daysView, TextView unitView) {
    // All thirteen view references are final and assigned in the order the constructor lists them,
    // so a subclass must pass them in that same parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.container = container;
    this.countdown = countdown;
    this.cover = cover;
    this.lottieView = lottieView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.infoContainer = infoContainer;
    this.spLiteView = spLiteView;
    this.titleView = titleView;
    this.dateView = dateView;
    this.daysView = daysView;
    this.unitView = unitView;
  }

  public abstract void setMomentType(@Nullable MomentDetailViewModel momentType);

  @Nullable
  public MomentDetailViewModel getMomentType() {
    return mMomentType;
  }

  public abstract void setDayCount(@Nullable Integer dayCount);

  @Nullable
  public Integer getDayCount() {
    return mDayCount;
  }

  /**
   * Abstract like the other setters; getMoment only returns a value after this has been called on
   * the concrete binding.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }

  @NonNull
  public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the fully qualified R class; this is the same layout id that the bind overload checks
    // against.
    return ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.fragment_anniversary, null, false, component);
  }

  @NonNull
  public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnniversaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.briverex.ticker.R.layout.fragment_anniversary, root, attachToRoot, component);
  }

  public static FragmentAnniversaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAnniversaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_anniversary layout.
    return (FragmentAnniversaryBinding)ViewDataBinding.bind(component, view, com.briverex.ticker.R.layout.fragment_anniversary);
  }
}
