package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.dialog_premium_function: the picture of the premium function that the premium
 * screen offers; the layout declares no variables.
 */
public abstract class DialogPremiumFunctionBinding extends ViewDataBinding {

  @NonNull
  public final ImageView img;

  protected DialogPremiumFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
  }
}
