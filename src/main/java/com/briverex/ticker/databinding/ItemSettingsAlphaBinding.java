/*
 * Exposes the views of the item_settings_alpha layout and carries two bindable values, a title
 * string and an icon drawable, for the layout's expressions. Instances come from an inflate
 * overload, which builds the tree from R.layout.item_settings_alpha, or from bind on a tree
 * already built from it. The two values are set independently through abstract setters that the
 * concrete subclass implements, and each getter reads its own protected field back.
 */
package com.briverex.ticker.databinding;

import android.graphics.drawable.Drawable;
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

import com.rtugeek.android.colorseekbar.AlphaSeekBar;
import com.briverex.ticker.R;

public abstract class ItemSettingsAlphaBinding extends ViewDataBinding {
  /**
   * Typed as the library's AlphaSeekBar, so its own listener and value methods are usable without
   * a cast.
   */
  @NonNull
  public final AlphaSeekBar alphaSeekBar;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final TextView tvValue;

  @Bindable
  protected String title;

  @Bindable
  protected Drawable icon;

  /**
   * The subclass passes the views in this order after its observable-field count.
   */
  protected ItemSettingsAlphaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlphaSeekBar alphaSeekBar, ImageView imgPreview, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaSeekBar = alphaSeekBar;
    this.imgPreview = imgPreview;
    this.tvValue = tvValue;
  }

  @NonNull
  public static ItemSettingsAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates through the component overload without a parent, so the XML root's layout_
    // attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSettingsAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSettingsAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; otherwise root only provides layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_alpha, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSettingsAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_settings_alpha, null, false, component);
  }

  public static ItemSettingsAlphaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsAlphaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, which the cast depends on, so the view should be
    // the root of an item_settings_alpha tree.
    return (ItemSettingsAlphaBinding)bind(component, view, R.layout.item_settings_alpha);
  }

  @Nullable
  public Drawable getIcon() {
    // Returns whatever the setIcon implementation stored, or null if it was never called.
    return icon;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setTitle(@Nullable String title);
}
