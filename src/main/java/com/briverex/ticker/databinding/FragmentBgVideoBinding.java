/*
 * Exposes the ExoPlayer PlayerView of the fragment_bg_video layout as a final field. Inflate and
 * bind overloads without a component argument fill in DataBindingUtil's default component, and
 * every one of them reaches ViewDataBinding with R.layout.fragment_bg_video.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.briverex.ticker.R;

public abstract class FragmentBgVideoBinding extends ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  protected FragmentBgVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The PlayerView arrives already inflated; this binding only keeps the reference and attaches
    // no player to it.
    this.playerView = playerView;
  }

  @NonNull
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When called from a fragment's onCreateView, attachToRoot must be false because the
   * FragmentManager adds the returned view to the container itself; passing the container still
   * lets its layout params apply.
   */
  @NonNull
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBgVideoBinding>inflateInternal(inflater, R.layout.fragment_bg_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBgVideoBinding>inflateInternal(inflater, R.layout.fragment_bg_video, null, false, component);
  }

  public static FragmentBgVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBgVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_bg_video tree.
    return (FragmentBgVideoBinding)bind(component, view, R.layout.fragment_bg_video);
  }
}
