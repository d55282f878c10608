package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_image, whose root is the image itself; the layout declares no variables.
 */
public abstract class ItemImageBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  protected ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
