/*
 * Exposes the views of the fragment_birthday_share layout and carries one bindable Moment value
 * for the layout's expressions. Callers obtain an instance from an inflate overload, which builds
 * the tree from R.layout.fragment_birthday_share, or from bind, which attaches to a tree already
 * built from that layout. The concrete subclass implements setMoment, and getMoment reads back the
 * stored field.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;

public abstract class FragmentBirthdayShareBinding extends ViewDataBinding {
  @NonNull
  public final View dividerStart;

  @NonNull
  public final View dividerEnd;

  /**
   * Card container for the share content, separate from the two divider views around it.
   */
  @NonNull
  public final CardView cardShare;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgCake;

  @NonNull
  public final ImageView imgLogo;

  @Bindable
  protected Moment moment;

  /**
   * The subclass passes the views in this exact order after the observable-field count.
   */
  protected FragmentBirthdayShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerStart, View dividerEnd, CardView cardShare,
      ImageView imgPhoto, ImageView imgCake, ImageView imgLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerStart = dividerStart;
    this.dividerEnd = dividerEnd;
    this.cardShare = cardShare;
    this.imgPhoto = imgPhoto;
    this.imgCake = imgCake;
    this.imgLogo = imgLogo;
  }

  @NonNull
  public static FragmentBirthdayShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component and inflates without a parent, so layout_ attributes on
    // the XML root are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBirthdayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBirthdayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false keeps it detached and uses root only for
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_birthday_share, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBirthdayShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_birthday_share, null, false, component);
  }

  public static FragmentBirthdayShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBirthdayShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type to build, which the cast relies on, so the view
    // should be the root of a fragment_birthday_share tree.
    return (FragmentBirthdayShareBinding)bind(component, view, R.layout.fragment_birthday_share);
  }

  @Nullable
  public Moment getMoment() {
    // Returns the protected moment field, so it reflects only what the setter implementation
    // stored there.
    return moment;
  }

  public abstract void setMoment(@Nullable Moment moment);
}
