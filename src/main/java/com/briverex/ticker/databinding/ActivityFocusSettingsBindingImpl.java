/*
 * Fills the focus-settings screen from a PomoSettings. Four included row layouts (two switches,
 * two seekbars) are mapped into the container, and each binding pass sets their titles, icons,
 * seekbar limits and, when settings are present, their values. setSettings and invalidateAll raise
 * a single dirty flag; executeBindings clears it, pushes data into the rows, then runs the two
 * switch rows' bindings. Every pass re-applies everything rather than only what changed.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.ui.focus.PomoSettings;

/**
 * Binding for activity_focus_settings: the four rows of the focus settings (auto-next, pomodoro
 * minutes, break minutes, screen kept on) show the bound settings.
 */
public class ActivityFocusSettingsBindingImpl extends ActivityFocusSettingsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The four rows are included inside the LinearLayout in slot 1 and land in slots 2 to 5. The
    // named views take slots 6 to 8, so the array needs 9 slots, the count given to mapBindings.
    sIncludes.setIncludes(1,
        new String[] {"item_settings_switch", "item_settings_seekbar", "item_settings_seekbar", "item_settings_switch"},
        new int[] {2, 3, 4, 5},
        new int[] {R.layout.item_settings_switch, R.layout.item_settings_seekbar, R.layout.item_settings_seekbar, R.layout.item_settings_switch});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_save, 6);
    sViewsWithIds.put(R.id.img_icon, 7);
    sViewsWithIds.put(R.id.tv_title, 8);
  }

  /**
   * Starts at -1, with all bits set, so the binding counts as pending before the first pass.
   * invalidateAll later sets it to 1 and executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityFocusSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityFocusSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[6],
        (android.widget.ImageView) bindings[7], (ItemSettingsSwitchBinding) bindings[2],
        (ItemSettingsSeekbarBinding) bindings[3], (ItemSettingsSeekbarBinding) bindings[4],
        (ItemSettingsSwitchBinding) bindings[5], (android.widget.LinearLayout) bindings[1],
        (android.widget.TextView) bindings[8]);
    // Marks each row binding as contained in this one, so a rebind requested by a row is forwarded
    // to this binding.
    setContainedBinding(itemFirst);
    setContainedBinding(itemSecond);
    setContainedBinding(itemThird);
    setContainedBinding(itemFourth);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setSettings(@Nullable PomoSettings settings) {
    this.settings = settings;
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Once this binding's own flag is clear, only the first and fourth rows are asked whether they
    // still have pending work.
    return itemFirst.hasPendingBindings() || itemFourth.hasPendingBindings();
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
    synchronized (this) {
      // The flag is cleared before the views are touched. An invalidateAll arriving during the
      // pass therefore sets it again and schedules another pass.
      mDirtyFlags = 0;
    }
    android.content.Context context = getRoot().getContext();
    itemFirst.setTitle(context.getString(R.string.pomodoro_auto_next));
    itemSecond.setTitle(context.getString(R.string.pomodoro_minutes_title));
    itemSecond.setIcon(AppCompatResources.getDrawable(context, R.drawable.ic_focus_start));
    // Seekbar limits are fixed here: 90 for pomodoro minutes and 30 for break minutes.
    itemSecond.setMax(90);
    itemThird.setTitle(context.getString(R.string.break_minutes_title));
    itemThird.setIcon(AppCompatResources.getDrawable(context, R.drawable.ic_focus_stop));
    itemThird.setMax(30);
    itemFourth.setTitle(context.getString(R.string.keep_screen_on));
    // With null settings, the rows keep whatever values they already show, and only titles, icons
    // and limits are applied.
    if (settings != null) {
      itemFirst.setChecked(settings.isAutoNext());
      // Progress is written straight to the row's SeekBar view rather than through a binding
      // variable of that row.
      itemSecond.seekBar.setProgress(settings.getWorkMinutes());
      itemThird.seekBar.setProgress(settings.getBreakMinutes());
      itemFourth.setChecked(settings.isKeepScreenOn());
    }
    // Runs the pending bindings of the two switch rows within this pass, so their titles and
    // checked states are applied now.
    executeBindingsOn(itemFirst);
    executeBindingsOn(itemFourth);
  }
}
