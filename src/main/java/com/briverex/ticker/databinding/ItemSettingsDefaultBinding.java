/*
 * Gives a settings row whose values go straight into its views. The constructor maps the root and
 * the three views with ids, and setIcon, setTitle and setSummary write to those views immediately.
 * There are no variables or dirty bits, so every binding hook is empty. Nothing appears until the
 * owner calls the setters.
 */
package com.briverex.ticker.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;

/**
 * Binding for item_settings_default, a settings row that opens a choice: its icon, title and the
 * summary of what is chosen.
 */
public class ItemSettingsDefaultBinding extends ViewDataBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_view, 1);
    sViewsWithIds.put(R.id.title_view, 2);
    sViewsWithIds.put(R.id.summary_view, 3);
  }

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView summaryView;

  public ItemSettingsDefaultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses four slots: the root at 0 and the id'd views at 1 to 3, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemSettingsDefaultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.iconView = (ImageView) bindings[1];
    this.titleView = (TextView) bindings[2];
    this.summaryView = (TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    // No invalidateAll here, since there is nothing to bind and so no pass to schedule.
    setRootTag(root);
  }

  public void setIcon(@Nullable Drawable icon) {
    // Applied immediately on the calling thread rather than in a later pass, so the call must come
    // from the main thread like any view update.
    iconView.setImageDrawable(icon);
  }

  public void setTitle(@Nullable String title) {
    titleView.setText(title);
  }

  public void setSummary(@Nullable String summary) {
    summaryView.setText(summary);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
