/*
 * Shows a Moment in a layout whose root is a StateEasySwipeLayout. setMoment, also reached through
 * setVariable with BR.moment, stores and observes the moment, and any change to it sets the single
 * dirty bit. executeBindings later writes the moment's name to the title and the MomentTextBuilder
 * text to the moment text. The setters, onFieldChange and executeBindings share mDirtyFlags under
 * the binding's lock.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.db.BR;
import com.briverex.ticker.ui.StateEasySwipeLayout;
import com.briverex.ticker.ui.text.MomentTextView;
import com.briverex.ticker.util.MomentTextBuilder;

/**
 * Binding of item_time_usage: the moment's name on the title and its count on the moment text;
 * a change to the observed moment binds them again.
 */
public class ItemTimeUsageBindingImpl extends ItemTimeUsageBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Views bound only by id take slots 3 to 7. The tagged root, title and moment text take slots
    // 0 to 2, which is why mapBindings gets 8 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actions_layout, 3);
    sViewsWithIds.put(R.id.card_view, 4);
    sViewsWithIds.put(R.id.content_layout, 5);
    sViewsWithIds.put(R.id.icon_view, 6);
    sViewsWithIds.put(R.id.time_view, 7);
  }

  /**
   * -1 sets every bit, so the first pass binds even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ItemTimeUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemTimeUsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives one observable slot, slot 0, which setMoment uses for the
    // moment.
    super(bindingComponent, root, 1, (CardView) bindings[4], (ConstraintLayout) bindings[5], (ImageView) bindings[6],
        (LinearLayout) bindings[3], (StateEasySwipeLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[7],
        (MomentTextView) bindings[2]);
    // Clears the tags mapBindings used to find these bound views.
    this.swipeLayout.setTag(null);
    this.titleView.setTag(null);
    this.momentText.setTag(null);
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
    if (BR.moment == variableId) {
      setMoment((Moment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setMoment(@Nullable Moment moment) {
    // Observing the moment at slot 0 sends its property changes to onFieldChange with localFieldId
    // 0.
    updateRegistration(0, moment);
    this.mMoment = moment;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.moment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any property of the moment marks the row dirty, whatever its fieldId. Returning true lets
    // the base class schedule a rebind.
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
      if (mDirtyFlags == 0) {
        return;
      }
      // The flag is cleared before mMoment is read, so a setMoment during the pass sets the bit
      // again and gets its own pass.
      mDirtyFlags = 0;
    }
    Moment moment = mMoment;
    // A null moment sets null text on both views, which clears them.
    TextViewBindingAdapter.setText(this.titleView, moment == null ? null : moment.getName());
    TextViewBindingAdapter.setText(this.momentText,
        moment == null ? null : new MomentTextBuilder(getRoot().getContext()).setMoment(moment).buildText());
  }
}
