/*
 * Gives typed access to the nickInput EditText of the dialog_edit_nick layout. Overloads without a
 * component argument fill in DataBindingUtil's default component and delegate. The overloads that
 * take a component hand R.layout.dialog_edit_nick to ViewDataBinding, which inflates or binds the
 * tree and returns this type.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

public abstract class DialogEditNickBinding extends ViewDataBinding {
  @NonNull
  public final EditText nickInput;

  protected DialogEditNickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nickInput) {
    super(_bindingComponent, _root, _localFieldCount);
    // nickInput is final, so the same EditText is returned for the binding's whole life.
    this.nickInput = nickInput;
  }

  @NonNull
  public static DialogEditNickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated view, and the
    // view is not added to it.
    return ViewDataBinding.<DialogEditNickBinding>inflateInternal(inflater, R.layout.dialog_edit_nick, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogEditNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEditNickBinding>inflateInternal(inflater, R.layout.dialog_edit_nick, null, false, component);
  }

  public static DialogEditNickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditNickBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects view to be the root of a dialog_edit_nick tree, and the cast to this type
    // relies on that.
    return (DialogEditNickBinding)bind(component, view, R.layout.dialog_edit_nick);
  }
}
