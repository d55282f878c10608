/*
 * Exposes the card, icons, container and four text views of the item_search_moment layout, plus
 * one layout variable holding a Moment. setMoment is abstract, so storing the Moment and pushing
 * its values into the views is left to a subclass, while getMoment just returns the stored field.
 * Inflate and bind overloads without a component argument use DataBindingUtil's default component
 * and then reach ViewDataBinding with R.layout.item_search_moment.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ItemSearchMomentBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @Bindable
  protected Moment mMoment;

  /**
   * text1 to text4 are all TextViews assigned by position, so swapping two of these parameters
   * would still compile but attach the views to the wrong fields.
   */
  protected ItemSearchMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView icon1, ImageView icon2, ConstraintLayout container, TextView text1,
      TextView text2, TextView text3, TextView text4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.container = container;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @NonNull
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchMomentBinding>inflateInternal(inflater, R.layout.item_search_moment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view with no parent and no layout
    // params taken from one.
    return ViewDataBinding.<ItemSearchMomentBinding>inflateInternal(inflater, R.layout.item_search_moment, null, false, component);
  }

  public static ItemSearchMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchMomentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchMomentBinding)bind(component, view, R.layout.item_search_moment);
  }

  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return mMoment;
  }
}
