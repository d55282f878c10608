/*
 * Builds the search screen's binding by walking the inflated tree once, collecting the root and
 * nine id-mapped views into a ten-slot array and passing them to the ActivitySearchBinding
 * constructor. A single dirty-flag word records whether a rebind is pending: invalidateAll in the
 * constructor sets it, and executeBindings resets it.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briverex.ticker.R;

/**
 * Concrete binding that fills the view fields of ActivitySearchBinding by id. It has no variables
 * and no expressions, so a rebind only clears the dirty flag.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {
  /**
   * No layout is included, so mapBindings has no include slots to fill.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the values
   * start at 1.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.textView4, 1);
    sViewsWithIds.put(R.id.img_close, 2);
    sViewsWithIds.put(R.id.input_search, 3);
    sViewsWithIds.put(R.id.chip_group, 4);
    sViewsWithIds.put(R.id.chip_local, 5);
    sViewsWithIds.put(R.id.chip_archived, 6);
    sViewsWithIds.put(R.id.chip_public, 7);
    sViewsWithIds.put(R.id.refresh_layout, 8);
    sViewsWithIds.put(R.id.recycler_view, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 10 covers slot 0 plus the nine id entries; adding an id entry requires raising it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Each cast reads the slot the id map assigned, for example slot 6, registered for
    // R.id.chip_archived, is cast to Chip and passed first; the 0 says no observable fields are
    // tracked.
    super(bindingComponent, root, 0
        , (com.google.android.material.chip.Chip) bindings[6]
        , (com.google.android.material.chip.ChipGroup) bindings[4]
        , (com.google.android.material.chip.Chip) bindings[5]
        , (com.google.android.material.chip.Chip) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tag used to find the root during mapping comes first; setRootTag then stores
    // this binding on root so it can be looked up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The flag starts as all ones, so this reports true until the first executeBindings runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 1 marks the single dirty bit, and requestRebind then schedules executeBindings.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // With no expressions to evaluate, executing only clears the pending state.
          mDirtyFlags = 0;
      }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change is never handled here.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
