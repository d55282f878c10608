/*
 * Exposes the views of the item_import_from_contacts_card layout as final fields so a caller can
 * fill one card from its own data. The layout declares no variables, so there is no setter or
 * getter, only the view fields, the constructor that stores them and the inflate and bind entry
 * points. Inflate overloads build a tree from R.layout.item_import_from_contacts_card, bind
 * attaches to one already built, and overloads without a component use DataBindingUtil's default.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ItemImportFromContactsCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * dividerTop and dividerBottom are plain View instances, so only generic View calls such as
   * visibility apply to them.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * A named ConstraintLayout inside the card, reachable without a lookup by id.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvStatus;

  /**
   * The view arguments arrive in this order from the subclass after the observable-field count.
   */
  protected ItemImportFromContactsCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvName, TextView tvPhone, View dividerTop, View dividerBottom,
      ConstraintLayout layoutRoot, TextView tvAdd, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.layoutRoot = layoutRoot;
    this.tvAdd = tvAdd;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach through the component overload, so the XML root's
    // layout_ attributes are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows pass the parent with attachToRoot false, so layout parameters are resolved
    // while attaching stays with the list.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root at once.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_import_from_contacts_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemImportFromContactsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_import_from_contacts_card, null, false, component);
  }

  public static ItemImportFromContactsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImportFromContactsCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class is built and makes the cast valid, so the view
    // should be the root of an item_import_from_contacts_card tree.
    return (ItemImportFromContactsCardBinding)bind(component, view, R.layout.item_import_from_contacts_card);
  }
}
