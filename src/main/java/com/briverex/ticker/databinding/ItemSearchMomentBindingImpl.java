/*
 * Maps a search-result card's views and keeps the moment it is given, but draws nothing from it.
 * setVariable accepts only BR.moment, and setMoment stores the value in mMoment. executeBindings
 * is empty, so every view is left to the code that holds this binding. Slot 0 is the card itself,
 * and slots 1 to 7 come from the id table.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.db.BR;

/**
 * Binding of item_search_moment: a found moment's card; nothing on it is bound from the moment.
 */
public class ItemSearchMomentBindingImpl extends ItemSearchMomentBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon1, 1);
    sViewsWithIds.put(R.id.icon2, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.text1, 4);
    sViewsWithIds.put(R.id.text2, 5);
    sViewsWithIds.put(R.id.text3, 6);
    sViewsWithIds.put(R.id.text4, 7);
  }

  public ItemSearchMomentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses eight slots: the root card at 0 and the seven id'd views at 1 to 7, matching the casts
    // in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemSearchMomentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setMoment(@Nullable Moment moment) {
    // Stores the reference only. No dirty bit is set, no property change is announced and no pass
    // is scheduled.
    mMoment = moment;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because this binding never holds pending state.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any other id returns false, which tells the caller the variable is not part of this layout.
    // A value under BR.moment that is not a Moment throws ClassCastException.
    if (variableId != BR.moment) {
      return false;
    }
    setMoment((Moment) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
