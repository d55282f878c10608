/*
 * Exposes the five views of the item_pick_moment layout: a ConstraintLayout, two ImageViews, a
 * FontTextView and a TextView. It holds no bindable values, and nothing in this class fills the
 * views. The overloads that lack a component fall back to DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated overloads that name the layout.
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
import com.briverex.ticker.ui.text.FontTextView;

public abstract class ItemPickMomentBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ImageView iconView;

  /**
   * Typed as FontTextView, so callers can use its own methods without casting.
   */
  @NonNull
  public final FontTextView nameView;

  @NonNull
  public final TextView timeView;

  protected ItemPickMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView coverView, ImageView iconView, FontTextView nameView,
      TextView timeView) {
    // Each view is assigned once; the fields are final and annotated non-null, so a subclass must
    // supply every one.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverView = coverView;
    this.iconView = iconView;
    this.nameView = nameView;
    this.timeView = timeView;
  }

  @NonNull
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no parent layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_pick_moment, null, false, component);
  }

  @NonNull
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPickMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_pick_moment, root, attachToRoot, component);
  }

  public static ItemPickMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_pick_moment layout for this cast to hold.
    return (ItemPickMomentBinding)ViewDataBinding.bind(component, view, R.layout.item_pick_moment);
  }
}
