/*
 * Exposes an image and a text view from the item_widget_preview layout and carries one bindable
 * WidgetLayoutStyleConfig for the layout's expressions. Instances come from an inflate overload,
 * which builds the tree from R.layout.item_widget_preview, or from bind on a tree already built
 * from it. The concrete subclass implements setStyleConfig, and getStyleConfig reads the stored
 * field back.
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
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig;

public abstract class ItemWidgetPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final TextView tvPreview;

  @Bindable
  protected WidgetLayoutStyleConfig styleConfig;

  /**
   * The subclass passes imgPreview and then tvPreview, after its observable-field count.
   */
  protected ItemWidgetPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPreview, TextView tvPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPreview = imgPreview;
    this.tvPreview = tvPreview;
  }

  @NonNull
  public static ItemWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent, so layout_ attributes on the XML
    // root are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false keeps it detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_widget_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_widget_preview, null, false, component);
  }

  public static ItemWidgetPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWidgetPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the view should root an
    // item_widget_preview tree for the cast to hold.
    return (ItemWidgetPreviewBinding)bind(component, view, R.layout.item_widget_preview);
  }

  @Nullable
  public WidgetLayoutStyleConfig getStyleConfig() {
    // Reflects only what the setter implementation stored in styleConfig.
    return styleConfig;
  }

  public abstract void setStyleConfig(@Nullable WidgetLayoutStyleConfig styleConfig);
}
