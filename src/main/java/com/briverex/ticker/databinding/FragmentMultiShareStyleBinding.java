/*
 * Wraps the inflated fragment_multi_share_style layout, whose root view is itself the ViewPager2,
 * so the viewPager field and getRoot return the same object; inflate is the only way in because
 * the constructor is private.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briverex.ticker.R;

/**
 * View binding for R.layout.fragment_multi_share_style: the pager of share styles, its root.
 */
public final class FragmentMultiShareStyleBinding implements ViewBinding {

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMultiShareStyleBinding(@NonNull ViewPager2 viewPager) {
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return viewPager;
  }

  @NonNull
  public static FragmentMultiShareStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_share_style, parent, attachToParent);
    // With attachToParent true, LayoutInflater returns the parent rather than the new view, so the
    // pager is taken as the parent's last child, the one just added; parent is dereferenced then
    // and must not be null.
    return new FragmentMultiShareStyleBinding((ViewPager2) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
  }
}
