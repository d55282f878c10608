/*
 * Binds a Moment onto the card layout. setMoment observes the moment and marks the single dirty
 * bit, and executeBindings later writes the name into titleView and hands the moment to
 * countdownView. Because the moment is observed in slot 0, any property change also goes through
 * onFieldChange and rebinds the same way.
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
 * Binding for overlap_countdown_view, a moment's card: its name and its countdown; a change to the
 * observed moment binds them again.
 */
public class OverlapCountdownViewBindingImpl extends OverlapCountdownViewBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 of the array that mapBindings builds is the root, so these five ids take slots 1 to 5
    // and the array size is 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_view, 1);
    sViewsWithIds.put(R.id.image_view2, 2);
    sViewsWithIds.put(R.id.content_layout, 3);
    sViewsWithIds.put(R.id.title_view, 4);
    sViewsWithIds.put(R.id.countdown_view, 5);
  }

  /**
   * One bit, 0x1, covers the only binding. The initial -1 already has it set, so the first pass
   * binds.
   */
  private long mDirtyFlags = -1L;

  public OverlapCountdownViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private OverlapCountdownViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves slot 0 for the observed moment.
    super(bindingComponent, root, 1, (androidx.cardview.widget.CardView) bindings[1],
        (com.briverex.ticker.ui.text.CountdownView) bindings[5],
        (com.google.android.material.imageview.ShapeableImageView) bindings[2],
        (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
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
    // Registers the new moment in slot 0 and drops the old registration before storing it, so only
    // changes to the current moment reach onFieldChange.
    updateRegistration(0, moment);
    this.moment = moment;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(com.briverex.ticker.db.BR.moment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any field id of the moment sets the bit, so a change to any of its properties rebinds both
    // views.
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
      mDirtyFlags = 0;
    }
    Moment moment = this.moment;
    // With no moment, the title is set to null and countdownView keeps whatever moment it last
    // received.
    TextViewBindingAdapter.setText(this.titleView, moment == null ? null : moment.getName());
    if (moment != null) {
      this.countdownView.setMoment(moment);
    }
  }
}
