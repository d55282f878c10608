/*
 * Builds the moment-type dialog's binding by one walk over the inflated tree that fills a
 * fourteen-slot array: the root in slot 0 and thirteen id-mapped views in slots 1 to 13. The
 * constructor hands those views to DialogMomentTypeBinding in its parameter order, tags the root
 * with this binding and marks it dirty. With no variables or expressions, a rebind does nothing
 * but reset the single dirty-flag word.
 */
package com.briverex.ticker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briverex.ticker.R;

public class DialogMomentTypeBindingImpl extends DialogMomentTypeBinding {
  /**
   * No included layouts, so mapBindings fills only view slots.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id its array slot; slot 0 is left for the root view.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.layout_buttons, 1);
    sViewsWithIds.put(R.id.btn_countdown, 2);
    sViewsWithIds.put(R.id.img_countdown, 3);
    sViewsWithIds.put(R.id.tv_countdown, 4);
    sViewsWithIds.put(R.id.btn_time_usage, 5);
    sViewsWithIds.put(R.id.img_count, 6);
    sViewsWithIds.put(R.id.btn_birthday, 7);
    sViewsWithIds.put(R.id.img_cake, 8);
    sViewsWithIds.put(R.id.btn_anniversary, 9);
    sViewsWithIds.put(R.id.img_anniversary, 10);
    sViewsWithIds.put(R.id.btn_time_progress, 11);
    sViewsWithIds.put(R.id.img_time_progress, 12);
    sViewsWithIds.put(R.id.btn_close, 13);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public DialogMomentTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is slot 0 plus the thirteen id entries; a new id entry needs this count raised or its
    // slot falls outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private DialogMomentTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are picked to match the parent's parameter order, so btnClose, the third parameter,
    // receives bindings[13], the slot registered for R.id.btn_close; the 0 means no observable
    // fields.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.LinearLayout) bindings[1]
        , (com.briverex.ticker.ui.text.EvaporateTextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's mapping tag is cleared once it has served its purpose, and setRootTag then
    // records this binding on root for later lookup from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings first runs, because the flag starts with
        // every bit set.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough since there are no variables to track separately; requestRebind
        // schedules the pass that clears it.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // No expressions exist, so the pass consists of clearing the flag.
          mDirtyFlags = 0;
      }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every id without storing a value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no observable fields are tracked.
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
