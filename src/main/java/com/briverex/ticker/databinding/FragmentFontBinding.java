/*
 * Holds the FrameLayout root of fragment_font and its RecyclerView. inflate builds the view
 * without a parent and finds the list by id.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.briverex.ticker.R;

/**
 * View binding for R.layout.fragment_font: the list of typefaces.
 */
public final class FragmentFontBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFontBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the view detached, so the caller must add
    // getRoot() to its own container.
    View root = inflater.inflate(R.layout.fragment_font, null, false);
    return new FragmentFontBinding((FrameLayout) root, root.findViewById(R.id.recycler_view));
  }
}
