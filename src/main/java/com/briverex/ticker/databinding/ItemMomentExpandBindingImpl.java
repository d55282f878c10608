/*
 * Shows a moment's name and note in a swipeable row and keeps them current. setMoment registers
 * the moment as observed field 0, stores it and sets the single dirty bit. When that moment
 * reports a change, onFieldChange sets the same bit. executeBindings then reads the stored moment
 * and writes both texts. The eight views in slots 3 to 10 are mapped only by id, for the owner's
 * use, and nothing here binds them.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;

/**
 * Binding for item_moment_expand: the moment's name and note fill the title and note views; a change
 * to the observed moment binds them again.
 */
public class ItemMomentExpandBindingImpl extends ItemMomentExpandBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.icon_first, 4);
    sViewsWithIds.put(R.id.icon_second, 5);
    sViewsWithIds.put(R.id.icon_third, 6);
    sViewsWithIds.put(R.id.card, 7);
    sViewsWithIds.put(R.id.date_view, 8);
    sViewsWithIds.put(R.id.days_view, 9);
    sViewsWithIds.put(R.id.countdown, 10);
  }

  /**
   * Only bit 1 is used, so any nonzero value makes the next pass rewrite both texts. The
   * constructor's invalidateAll narrows this all-ones start value to 1.
   */
  private long mDirtyFlags = -1L;

  public ItemMomentExpandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ItemMomentExpandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 passed here is the number of observed fields. It matches the single registration slot
    // 0 that setMoment uses.
    super(bindingComponent, root, 1, (androidx.cardview.widget.CardView) bindings[7],
        (com.briverex.ticker.ui.text.CountdownView) bindings[10],
        (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[6], (android.widget.LinearLayout) bindings[3],
        (com.briverex.ticker.ui.StateEasySwipeLayout) bindings[0],
        (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9]);
    this.swipeLayout.setTag(null);
    this.titleView.setTag(null);
    this.noteView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (com.briverex.ticker.db.BR.moment == variableId) {
      setMoment((Moment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setMoment(@Nullable Moment moment) {
    // Registering before storing moves the listener from the previous moment to this one. After
    // that, changes on the old moment no longer mark this row dirty.
    updateRegistration(0, moment);
    this.mMoment = moment;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(com.briverex.ticker.db.BR.moment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0 is ever registered, so any other id returns false and leaves the flags alone.
    // Returning true tells the framework to schedule a rebind.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Returning early when clean means a pass started for another reason does not rewrite the
      // texts.
      if (mDirtyFlags == 0) {
        return;
      }
      mDirtyFlags = 0;
    }
    Moment moment = mMoment;
    // A null moment passes null to both views and clears them, for example after setMoment(null).
    TextViewBindingAdapter.setText(this.titleView, moment == null ? null : moment.getName());
    TextViewBindingAdapter.setText(this.noteView, moment == null ? null : moment.getNote());
  }
}
