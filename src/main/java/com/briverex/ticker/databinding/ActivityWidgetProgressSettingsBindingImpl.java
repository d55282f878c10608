/*
 * Drives the widget progress settings screen: five included settings rows plus a preview image, a
 * style title and a settings container, filled from four variables (moment, style config, enabled
 * flag, title). Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits and runs each group of view updates only when a
 * bit in that group's mask is set. Bit 0x400 is in every mask, so invalidateAll repaints the whole
 * screen, and invalidation, pending checks, lifecycle owner and execution are all passed on to the
 * five row bindings.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import adapter.MomentBindingAdapters;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig;

public class ActivityWidgetProgressSettingsBindingImpl extends ActivityWidgetProgressSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table covers 18 slots; the five rows are included inside the view at slot 1
        // and take slots 4 to 8, with two of them sharing item_settings_default.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"item_settings_default", "item_settings_default", "item_settings_seekbar", "item_settings_alpha", "item_settings_switch"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.item_settings_default, R.layout.item_settings_default, R.layout.item_settings_seekbar, R.layout.item_settings_alpha, R.layout.item_settings_switch});
        // Slots 9 to 17 are found by view id; slots 0 to 3 have no id entry here and are the views
        // whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.lottie_tip, 10);
        sViewsWithIds.put(R.id.nestedScrollView, 11);
        sViewsWithIds.put(R.id.view_style, 12);
        sViewsWithIds.put(R.id.img_style, 13);
        sViewsWithIds.put(R.id.tv_style, 14);
        sViewsWithIds.put(R.id.compose_view, 15);
        sViewsWithIds.put(R.id.img_close, 16);
        sViewsWithIds.put(R.id.btn_ok, 17);
    }
    @NonNull
    private final ConstraintLayout rootLayout2;

    public ActivityWidgetProgressSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityWidgetProgressSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots are reserved: 0 for the moment and 1 to 5 for the included row
        // bindings, matching the cases in onFieldChange; each cast must match the view or binding
        // type at its slot.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.compose.ui.platform.ComposeView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (com.briverex.ticker.databinding.ItemSettingsAlphaBinding) bindings[7]
            , (com.briverex.ticker.databinding.ItemSettingsSeekbarBinding) bindings[6]
            , (com.briverex.ticker.databinding.ItemSettingsDefaultBinding) bindings[4]
            , (com.briverex.ticker.databinding.ItemSettingsSwitchBinding) bindings[8]
            , (com.briverex.ticker.databinding.ItemSettingsDefaultBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        this.imgPreview.setTag(null);
        // Registers each row binding as contained in this one; the overrides below also forward
        // invalidation, pending checks, lifecycle owner and execution to the same five.
        setContainedBinding(this.itemAlpha);
        setContainedBinding(this.itemRadius);
        setContainedBinding(this.itemCustomProgress);
        setContainedBinding(this.itemRefreshInterval);
        setContainedBinding(this.itemCategory);
        this.layoutSettings.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.styleTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x400 alone; the variable bits are not
                // needed because every update mask in executeBindings includes 0x400.
                dirtyFlags = 0x400L;
        }
        itemCustomProgress.invalidateAll();
        itemCategory.invalidateAll();
        itemRadius.invalidateAll();
        itemAlpha.invalidateAll();
        itemRefreshInterval.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first and then each row binding in turn; the first one with work
        // pending makes the answer true.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (itemCustomProgress.hasPendingBindings()) {
            return true;
        }
        if (itemCategory.hasPendingBindings()) {
            return true;
        }
        if (itemRadius.hasPendingBindings()) {
            return true;
        }
        if (itemAlpha.hasPendingBindings()) {
            return true;
        }
        if (itemRefreshInterval.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 30, 6, 38 and 51 route to the four setters and are the same ids those setters pass
        // to notifyPropertyChanged; any other id returns false, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (30 == variableId) {
            setMoment((Moment) variable);
        }
        else if (6 == variableId) {
            setStyleConfig((WidgetLayoutStyleConfig) variable);
        }
        else if (38 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (51 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoment(@Nullable Moment Moment) {
        // Registers the moment in slot 0 so its later property changes arrive through
        // onFieldChange case 0; the other setters register nothing, so changing a style config
        // object in place is not seen until its setter is called again.
        updateRegistration(0, Moment);
        this.mMoment = Moment;
        synchronized(this) {
            // Bit 0x1 falls only in mask 0x601, so a new moment refreshes just the custom-progress
            // summary.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setStyleConfig(@Nullable WidgetLayoutStyleConfig StyleConfig) {
        this.mStyleConfig = StyleConfig;
        synchronized(this) {
            // Bit 0x40 is only in mask 0x440, so a new style config updates the preview image, row
            // visibility, radius maximum and style title.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            // Bit 0x80 matches mask 0x480, which sets only the refresh-interval row's checked
            // state.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x100 matches mask 0x500: setTitle("x") leaves flags at 0x100, and 0x100 & 0x500
            // is nonzero while every other mask gives 0, so only the category row's summary
            // changes.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemCustomProgress.setLifecycleOwner(lifecycleOwner);
        itemCategory.setLifecycleOwner(lifecycleOwner);
        itemRadius.setLifecycleOwner(lifecycleOwner);
        itemAlpha.setLifecycleOwner(lifecycleOwner);
        itemRefreshInterval.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed slot; returning true tells the base class that the change
        // mattered, and it then schedules a rebind, while unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onMomentChanged((com.briverex.ticker.bean.Moment) object, fieldId);
            case 1 :
                return onAlphaChanged((com.briverex.ticker.databinding.ItemSettingsAlphaBinding) object, fieldId);
            case 2 :
                return onSeekbarChanged((com.briverex.ticker.databinding.ItemSettingsSeekbarBinding) object, fieldId);
            case 3 :
                return onSwitchChanged((com.briverex.ticker.databinding.ItemSettingsSwitchBinding) object, fieldId);
            case 4 :
                return onFirstDefaultChanged((com.briverex.ticker.databinding.ItemSettingsDefaultBinding) object, fieldId);
            case 5 :
                return onSecondDefaultChanged((com.briverex.ticker.databinding.ItemSettingsDefaultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMomentChanged(com.briverex.ticker.bean.Moment object, int fieldId) {
        // Field id 0 marks the whole moment as changed (bit 0x1) and id 31 sets bit 0x200; both
        // sit in mask 0x601, so either one refreshes the moment name summary, and other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlphaChanged(com.briverex.ticker.databinding.ItemSettingsAlphaBinding binding, int fieldId) {
        // Only field id 0 from this row binding is recorded, as bit 0x2; the four handlers below
        // do the same with bits 0x4, 0x8, 0x10 and 0x20.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onSeekbarChanged(com.briverex.ticker.databinding.ItemSettingsSeekbarBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onSwitchChanged(com.briverex.ticker.databinding.ItemSettingsSwitchBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onFirstDefaultChanged(com.briverex.ticker.databinding.ItemSettingsDefaultBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean onSecondDefaultChanged(com.briverex.ticker.databinding.ItemSettingsDefaultBinding binding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, then works from local copies of the four
        // variables, so a setter that runs mid-pass leaves its bit set for the next pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.briverex.ticker.bean.Moment moment = mMoment;
        com.briverex.ticker.widget.base.WidgetLayoutStyleConfig styleConfig = mStyleConfig;
        java.lang.Boolean enabled = mEnabled;
        java.lang.String title = mTitle;
        boolean styleConfigTimeProgressType = false;
        boolean momentIsNull = false;
        java.lang.String styleConfigTitle = null;
        boolean styleConfigMoment = false;
        int styleConfigPreviewImage = 0;
        int cornerRadiusRangeValue = 0;
        boolean styleConfigCornerRadius = false;
        boolean styleConfigBackgroundAlpha = false;
        java.lang.String momentName = null;

        // Derives bit 0x1000 for a null moment and 0x800 otherwise; these bits are set on the
        // local copy only and decide below whether the name is read or replaced by an empty
        // string.
        if ((dirtyFlags & 0x601L) != 0) {
                // read moment == null
                momentIsNull = (moment) == (null);
            if ((dirtyFlags & 0x601L) != 0) {
                if(momentIsNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x440L) != 0) {
                kotlin.ranges.IntRange styleConfigCornerRadiusRange = null;

                // With a null style config every value keeps its default, so all four visibility
                // calls receive false, the preview gets resource 0, the title is null and the
                // radius maximum is 0.
                if (styleConfig != null) {
                    styleConfigTimeProgressType = styleConfig.getTimeProgressType();
                    styleConfigTitle = styleConfig.getTitle();
                    styleConfigMoment = styleConfig.getMoment();
                    styleConfigPreviewImage = styleConfig.getPreviewImage();
                    styleConfigCornerRadius = styleConfig.getCornerRadius();
                    styleConfigBackgroundAlpha = styleConfig.getBackgroundAlpha();
                    styleConfigCornerRadiusRange = styleConfig.getCornerRadiusRange();
                }

                if (styleConfigCornerRadiusRange != null) {
                    // The radius maximum is the range's last element, so a range of 0..30 gives
                    // setMax(30).
                    cornerRadiusRangeValue = styleConfigCornerRadiusRange.getLast();
                }
        }

        // Bit 0x800 is set only when the moment was non-null in the check above.
        if ((dirtyFlags & 0x800L) != 0) {
                if (moment != null) {
                    // read moment.name
                    momentName = moment.getName();
                }
        }

        if ((dirtyFlags & 0x601L) != 0) {
                // a missing moment shows an empty name
                if (momentIsNull) {
                    momentName = "";
                }
        }
        else {
                // When no moment-related bit is set, the summary update below is skipped, so this
                // null is never applied.
                momentName = null;
        }

        if ((dirtyFlags & 0x440L) != 0) {
            MomentBindingAdapters.setImageResource(this.imgPreview, styleConfigPreviewImage);
            MomentBindingAdapters.setVisible(this.itemAlpha.getRoot(), styleConfigBackgroundAlpha);
            MomentBindingAdapters.setVisible(this.itemRadius.getRoot(), styleConfigCornerRadius);
            this.itemRadius.setMax(cornerRadiusRangeValue);
            MomentBindingAdapters.setVisible(this.itemCustomProgress.getRoot(), styleConfigMoment);
            MomentBindingAdapters.setVisible(this.itemCategory.getRoot(), styleConfigTimeProgressType);
            TextViewBindingAdapter.setText(this.styleTitle, styleConfigTitle);
        }
        // These icons and titles come only from resources and depend on no variable, so they are
        // set only on a full refresh.
        if ((dirtyFlags & 0x400L) != 0) {
            this.itemAlpha.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_water_outline));
            this.itemAlpha.setTitle(getRoot().getResources().getString(R.string.opacity));
            this.itemRadius.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_rounded_corner));
            this.itemRadius.setTitle(getRoot().getResources().getString(R.string.radius));
            this.itemCustomProgress.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_hourglass_empty_white_24dp));
            this.itemCustomProgress.setTitle(getRoot().getResources().getString(R.string.custom_progress));
            this.itemRefreshInterval.setSubtitle(getRoot().getResources().getString(R.string.widget_refresh_interval_desc));
            this.itemRefreshInterval.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.anim_refresh));
            this.itemRefreshInterval.setTitle(getRoot().getResources().getString(R.string.widget_refresh_interval));
            this.itemCategory.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_hourglass_empty_white_24dp));
            this.itemCategory.setTitle(getRoot().getResources().getString(R.string.category));
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.itemCustomProgress.setSummary(momentName);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // Passes the Boolean as given, including null when no value has been set.
            this.itemRefreshInterval.setChecked(enabled);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.itemCategory.setSummary(title);
        }
        // Flushes the row bindings after the values above are pushed into them, so their views
        // update within this same pass.
        ViewDataBinding.executeBindingsOn(this.itemCustomProgress);
        ViewDataBinding.executeBindingsOn(this.itemCategory);
        ViewDataBinding.executeBindingsOn(this.itemRadius);
        ViewDataBinding.executeBindingsOn(this.itemAlpha);
        ViewDataBinding.executeBindingsOn(this.itemRefreshInterval);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
