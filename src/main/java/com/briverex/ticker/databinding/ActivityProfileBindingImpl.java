/*
 * Wires the profile screen's views into the base binding: mapBindings finds the nine icons, seven
 * row layouts, the nick view and six text views by id, and the constructor hands them to the
 * superclass in that order, with the root swipe-refresh layout placed between the layouts and the
 * texts. No variables or observed fields exist, so the binding hooks either do nothing or return
 * false, and a binding pass changes no view.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briverex.ticker.R;

/**
 * Binding of activity_profile: its rows (layoutN with iconN and textN, the nick in nickView) under the
 * refresh layout at the root; the layout binds no variables.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, so the 23 ids take slots 1 to 23; the icon, layout and text groups each
    // use consecutive slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon1, 1);
    sViewsWithIds.put(R.id.icon2, 2);
    sViewsWithIds.put(R.id.icon3, 3);
    sViewsWithIds.put(R.id.icon4, 4);
    sViewsWithIds.put(R.id.icon5, 5);
    sViewsWithIds.put(R.id.icon6, 6);
    sViewsWithIds.put(R.id.icon7, 7);
    sViewsWithIds.put(R.id.icon8, 8);
    sViewsWithIds.put(R.id.icon9, 9);
    sViewsWithIds.put(R.id.layout1, 10);
    sViewsWithIds.put(R.id.layout2, 11);
    sViewsWithIds.put(R.id.layout3, 12);
    sViewsWithIds.put(R.id.layout4, 13);
    sViewsWithIds.put(R.id.layout5, 14);
    sViewsWithIds.put(R.id.layout6, 15);
    sViewsWithIds.put(R.id.layout7, 16);
    sViewsWithIds.put(R.id.nick_view, 17);
    sViewsWithIds.put(R.id.text2, 18);
    sViewsWithIds.put(R.id.text3, 19);
    sViewsWithIds.put(R.id.text4, 20);
    sViewsWithIds.put(R.id.text5, 21);
    sViewsWithIds.put(R.id.text6, 22);
    sViewsWithIds.put(R.id.text7, 23);
  }

  public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 must be the highest slot plus one, since the constructor reads up to bindings[23].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
  }

  private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Cast order must match the superclass parameters; bindings[0], the root, goes in as the
    // SwipeRefreshLayout.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2],
        (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5],
        (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8],
        (ImageView) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[11],
        (LinearLayout) bindings[12], (LinearLayout) bindings[13], (LinearLayout) bindings[14],
        (LinearLayout) bindings[15], (LinearLayout) bindings[16], (SwipeRefreshLayout) bindings[0],
        (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19],
        (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[22],
        (TextView) bindings[23]);
    // refreshLayout is the root from bindings[0]; setRootTag then tags it with this binding.
    refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because executeBindings has no work to leave pending.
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
