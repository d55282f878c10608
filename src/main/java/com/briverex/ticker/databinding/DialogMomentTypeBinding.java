/*
 * Exposes the views of the dialog_moment_type layout as final fields so a caller can wire clicks
 * and content for each choice without looking views up by id. The layout declares no variables, so
 * the class has only view fields, the inflate and bind entry points and the constructor that
 * stores the views. Inflate overloads build a new tree from R.layout.dialog_moment_type; bind
 * attaches to a tree already inflated from it. Calls without a component use DataBindingUtil's
 * default component.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.text.EvaporateTextView;

public abstract class DialogMomentTypeBinding extends ViewDataBinding {
  /**
   * The choice rows are LinearLayouts, so a click listener goes on the whole row; btnClose is the
   * exception and is a plain ImageView.
   */
  @NonNull
  public final LinearLayout btnAnniversary;

  @NonNull
  public final LinearLayout btnBirthday;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnCountdown;

  @NonNull
  public final LinearLayout btnTimeProgress;

  @NonNull
  public final LinearLayout btnTimeUsage;

  @NonNull
  public final ImageView imgAnniversary;

  @NonNull
  public final ImageView imgCake;

  @NonNull
  public final ImageView imgCount;

  @NonNull
  public final ImageView imgCountdown;

  @NonNull
  public final ImageView imgTimeProgress;

  /**
   * Container view that holds the choice rows.
   */
  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Typed as the app's EvaporateTextView, so callers can use that class's own methods without a
   * cast.
   */
  @NonNull
  public final EvaporateTextView tvCountdown;

  /**
   * The argument order must match the subclass's super call, which passes the views in this order
   * after the count of observable fields.
   */
  protected DialogMomentTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAnniversary, LinearLayout btnBirthday, ImageView btnClose,
      LinearLayout btnCountdown, LinearLayout btnTimeProgress, LinearLayout btnTimeUsage,
      ImageView imgAnniversary, ImageView imgCake, ImageView imgCount, ImageView imgCountdown,
      ImageView imgTimeProgress, LinearLayout layoutButtons, EvaporateTextView tvCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnniversary = btnAnniversary;
    this.btnBirthday = btnBirthday;
    this.btnClose = btnClose;
    this.btnCountdown = btnCountdown;
    this.btnTimeProgress = btnTimeProgress;
    this.btnTimeUsage = btnTimeUsage;
    this.imgAnniversary = imgAnniversary;
    this.imgCake = imgCake;
    this.imgCount = imgCount;
    this.imgCountdown = imgCountdown;
    this.imgTimeProgress = imgTimeProgress;
    this.layoutButtons = layoutButtons;
    this.tvCountdown = tvCountdown;
  }

  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the component overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters for the inflated root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_moment_type, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMomentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_moment_type, null, false, component);
  }

  public static DialogMomentTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMomentTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells the library which binding class to build, which is why the
    // result can be cast to this type; the view should be the root of a dialog_moment_type tree.
    return (DialogMomentTypeBinding)bind(component, view, R.layout.dialog_moment_type);
  }
}
