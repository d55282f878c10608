/*
 * Exposes three views of the fragment_widget_background layout and carries one bindable Boolean
 * for the layout's expressions. Instances come from an inflate overload, which builds the tree
 * from R.layout.fragment_widget_background, or from bind on a tree already built from it. The
 * concrete subclass implements setEnabled, and getEnabled reads the stored field back.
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

public abstract class FragmentWidgetBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Boolean enabled;

  /**
   * The subclass passes the views in this order after its observable-field count.
   */
  protected FragmentWidgetBackgroundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgLeft, ImageView imgRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentWidgetBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent, so layout_ attributes on the XML
    // root are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWidgetBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWidgetBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_widget_background, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWidgetBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_widget_background, null, false, component);
  }

  public static FragmentWidgetBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWidgetBackgroundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id chooses the binding class, so the view should root a
    // fragment_widget_background tree.
    return (FragmentWidgetBackgroundBinding)bind(component, view, R.layout.fragment_widget_background);
  }

  @Nullable
  public Boolean getEnabled() {
    // May return null as well as true or false, so callers that unbox it must handle null first.
    return enabled;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);
}
