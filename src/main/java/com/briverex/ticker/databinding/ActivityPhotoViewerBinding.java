/*
 * Holds the photo view and its two buttons for a concrete subclass, which finds them and passes
 * them in; the layout has no variables.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binding for R.layout.activity_photo_viewer: the photo, its close (btn_back) and save (btn_save)
 * buttons; the layout declares no variables.
 */
public abstract class ActivityPhotoViewerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView saveButton;

  @NonNull
  public final PhotoView photoView;

  /**
   * Stores the views as given; _localFieldCount goes to ViewDataBinding as the number of observed
   * slots.
   */
  protected ActivityPhotoViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, ImageView saveButton, PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.photoView = photoView;
  }
}
