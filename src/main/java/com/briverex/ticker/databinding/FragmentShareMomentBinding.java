/*
 * Gives typed access to the twelve views of the fragment_share_moment layout: a Constraints
 * helper, two ConstraintLayouts, two ImageViews, a divider View and six TextViews. No bindable
 * variables are declared, and nothing in this class writes to the views. The binding comes from
 * inflate or bind. The overloads without a component use DataBindingUtil.getDefaultComponent() and
 * route to the deprecated overloads that name the layout.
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
import androidx.constraintlayout.widget.Constraints;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class FragmentShareMomentBinding extends ViewDataBinding {

  @NonNull
  public final Constraints shareConstraints;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView shareDateView;

  @NonNull
  public final TextView dayView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView footerView;

  protected FragmentShareMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Constraints shareConstraints, View divider, ImageView qrCode, ImageView logo,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout, TextView titleView,
      TextView subtitleView, TextView shareDateView, TextView dayView, TextView noteView,
      TextView footerView) {
    // Every field is final and set once, so the references always point at the views of the tree
    // this binding was made for.
    super(_bindingComponent, _root, _localFieldCount);
    this.shareConstraints = shareConstraints;
    this.divider = divider;
    this.qrCode = qrCode;
    this.logo = logo;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.shareDateView = shareDateView;
    this.dayView = dayView;
    this.noteView = noteView;
    this.footerView = footerView;
  }

  @NonNull
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the deprecated overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null for the parent and false for attachToRoot, so the root comes back detached and
    // without parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_moment, null, false, component);
  }

  @NonNull
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_share_moment, root, attachToRoot, component);
  }

  public static FragmentShareMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // For the cast to succeed, view has to be the root of a fragment_share_moment layout.
    return (FragmentShareMomentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_share_moment);
  }
}
