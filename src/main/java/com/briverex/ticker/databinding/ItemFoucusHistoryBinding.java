/*
 * Gives typed access to the icon and two text views of the item_foucus_history layout. It declares
 * no layout variables, so callers fill the views directly. Overloads without a component argument
 * use DataBindingUtil's default component and delegate to the ones that pass
 * R.layout.item_foucus_history to ViewDataBinding.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class ItemFoucusHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Views are assigned by argument position (icon, text1, text2), so reordering the parameters
   * would swap text1 and text2 without a compile error.
   */
  protected ItemFoucusHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text1, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text1 = text1;
    this.text2 = text2;
  }

  @NonNull
  public static ItemFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a RecyclerView row, pass the parent with attachToRoot false: the parent's layout params
   * are applied, but the RecyclerView adds the row itself.
   */
  @NonNull
  public static ItemFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFoucusHistoryBinding>inflateInternal(inflater, R.layout.item_foucus_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFoucusHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFoucusHistoryBinding>inflateInternal(inflater, R.layout.item_foucus_history, null, false, component);
  }

  public static ItemFoucusHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFoucusHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of an item_foucus_history tree.
    return (ItemFoucusHistoryBinding)bind(component, view, R.layout.item_foucus_history);
  }
}
