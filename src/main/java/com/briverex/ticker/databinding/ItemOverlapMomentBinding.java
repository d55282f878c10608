/*
 * Binds a moment's name into a row that declares its own view fields. setMoment observes the
 * moment as field 0, stores it and marks the whole row dirty, and any change the observed moment
 * reports does the same through onFieldChange. executeBindings writes only the name, into the view
 * in slot 3, which is found by its binding tag rather than through the id table. The image and
 * text fields are public so the caller can fill them.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;

/**
 * Binding for item_overlap_moment, a row of the floating window: the moment's name, bound here, over
 * its blurred picture and its count, which MomentOverlapAdapter fills.
 */
public class ItemOverlapMomentBinding extends ViewDataBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.text, 2);
  }

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  private final TextView nameView;

  @Bindable
  protected Moment moment;

  private long mDirtyFlags = -1L;

  public ItemOverlapMomentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses four slots: 0 is the root, 1 and 2 come from the id table, and 3 is the name view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemOverlapMomentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.image = (ImageView) bindings[1];
    this.text = (TextView) bindings[2];
    this.nameView = (TextView) bindings[3];
    this.nameView.setTag(null);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  public void setMoment(@Nullable Moment moment) {
    updateRegistration(0, moment);
    this.moment = moment;
    // Uses invalidateAll because the row has a single dirty bit, and that call also requests the
    // rebind, so the new name appears on the next pass.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every localFieldId is treated as a moment change. That holds because only slot 0 is ever
    // registered.
    synchronized (this) {
      mDirtyFlags = 1;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0) {
        return;
      }
      mDirtyFlags = 0;
    }
    // Reads the field directly, without taking a local copy first. A null moment clears the name.
    androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, moment == null ? null : moment.getName());
  }
}
