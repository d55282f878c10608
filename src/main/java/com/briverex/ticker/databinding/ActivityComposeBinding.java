/*
 * Gives typed access to the single ComposeView in the activity_compose layout and carries one
 * bindable InHistoryViewModel. Callers get an instance through inflate or bind. The overloads
 * without a component argument fall back to DataBindingUtil.getDefaultComponent() and then
 * delegate to the deprecated overloads, which pass R.layout.activity_compose to ViewDataBinding.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.inhistory.InHistoryViewModel;

public abstract class ActivityComposeBinding extends ViewDataBinding {

  @NonNull
  public final ComposeView composeView;

  @Bindable
  protected InHistoryViewModel mInHistoryState;

  protected ActivityComposeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its slots for observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  public abstract void setInHistoryState(@Nullable InHistoryViewModel inHistoryState);

  @Nullable
  public InHistoryViewModel getInHistoryState() {
    return mInHistoryState;
  }

  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the returned root is not attached and gets
    // no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_compose, null, false, component);
  }

  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_compose, root, attachToRoot, component);
  }

  public static ActivityComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComposeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_compose layout.
    return (ActivityComposeBinding)ViewDataBinding.bind(component, view, R.layout.activity_compose);
  }
}
