/*
 * Binds the widget settings screen to a WidgetLayoutStyleConfig. It maps the screen's views and
 * six included setting rows, then shows or hides each row and sets the title text and the
 * font-size maximum from the config. Setters and observed children OR bits into mDirtyFlags under
 * the lock, and executeBindings snapshots and clears them before acting on two masks. The 0x180
 * mask drives config-based visibility; the 0x100 mask drives the icons, titles and maxima that
 * invalidateAll requests once. Every pass ends by running each included row's pending work.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.briverex.ticker.bean.Widget;
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig;

import bindingadapter.MomentBindingAdapters;
import com.briverex.ticker.db.BR;

public class ActivityWidgetSettingsBindingImpl extends ActivityWidgetSettingsBinding {

    /**
     * Six rows are included inside the view at slot 1, at slots 3 to 8 of the 18-entry bindings
     * array; four of them reuse the seekbar layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 9 to 17 hold views found by id that no expression in this class updates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, new String[]{"item_settings_seekbar", "item_settings_picture", "item_settings_seekbar", "item_settings_seekbar", "item_settings_alpha", "item_settings_seekbar"}, new int[]{3, 4, 5, 6, 7, 8}, new int[]{com.briverex.ticker.R.layout.item_settings_seekbar, com.briverex.ticker.R.layout.item_settings_picture, com.briverex.ticker.R.layout.item_settings_seekbar, com.briverex.ticker.R.layout.item_settings_seekbar, com.briverex.ticker.R.layout.item_settings_alpha, com.briverex.ticker.R.layout.item_settings_seekbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_title, 9);
        sViewsWithIds.put(com.briverex.ticker.R.id.lottie_tip, 10);
        sViewsWithIds.put(com.briverex.ticker.R.id.view_style, 11);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_style, 12);
        sViewsWithIds.put(com.briverex.ticker.R.id.tv_style, 13);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_style_preview, 14);
        sViewsWithIds.put(com.briverex.ticker.R.id.compose_view, 15);
        sViewsWithIds.put(com.briverex.ticker.R.id.btn_ok, 16);
        sViewsWithIds.put(com.briverex.ticker.R.id.img_close, 17);
    }

    // views
    @NonNull
    private final NestedScrollView scrollView;
    /**
     * Bits 0x1, 0x2, 0x8 and 0x20 follow the seekbar children in local fields 0, 1, 3 and 5. 0x4
     * is the alpha row, 0x10 the widget, 0x40 the background row, 0x80 the config and 0x100 a full
     * refresh. 0x200 and 0x400 appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityWidgetSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityWidgetSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
                , (MaterialButton) bindings[16], (ComposeView) bindings[15], (ImageView) bindings[17]
                , (ImageView) bindings[12], (ImageView) bindings[14], (ItemSettingsPictureBinding) bindings[4], (ItemSettingsAlphaBinding) bindings[7]
                , (ItemSettingsSeekbarBinding) bindings[6], (ItemSettingsSeekbarBinding) bindings[8], (ItemSettingsSeekbarBinding) bindings[5], (ItemSettingsSeekbarBinding) bindings[3]
                , (LinearLayout) bindings[1], (LottieAnimationView) bindings[10], (TextView) bindings[13], (TextView) bindings[2]
                , (TextView) bindings[9], (ConstraintLayout) bindings[11]);
        // Links all six rows as children of this binding so their pending work is tracked with it.
        setContainedBinding(this.includeBackground);
        setContainedBinding(this.includeAlpha);
        setContainedBinding(this.includeBlur);
        setContainedBinding(this.includeBgHeight);
        setContainedBinding(this.includeCornerRadius);
        setContainedBinding(this.includeFontSize);
        this.layoutSettings.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.tvLayoutTitle.setTag(null);
        setRootTag(root);
        // invalidate target and future dependents
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any bits with 0x100. That bit triggers the icon and title setup and is also
            // inside the 0x180 mask, so visibility, title and font-size max are recomputed as
            // well.
            mDirtyFlags = 0x100L;
        }
        // Each row is invalidated in the same order used by hasPendingBindings, setLifecycleOwner
        // and the executeBindingsOn calls.
        includeFontSize.invalidateAll();
        includeBackground.invalidateAll();
        includeCornerRadius.invalidateAll();
        includeBlur.invalidateAll();
        includeAlpha.invalidateAll();
        includeBgHeight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in any single row makes the whole screen report pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeFontSize.hasPendingBindings()) {
            return true;
        }
        if (includeBackground.hasPendingBindings()) {
            return true;
        }
        if (includeCornerRadius.hasPendingBindings()) {
            return true;
        }
        if (includeBlur.hasPendingBindings()) {
            return true;
        }
        if (includeAlpha.hasPendingBindings()) {
            return true;
        }
        if (includeBgHeight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * A fieldId of 0 means the child changed as a whole and marks its bit; each handler below
     * works the same way with its own bit. No child bit falls in the 0x180 or 0x100 masks, so a
     * child change leads only to the executeBindingsOn calls at the end of executeBindings.
     */
    private boolean onChangeSeekbarSlot0(ItemSettingsSeekbarBinding seekbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSeekbarSlot1(ItemSettingsSeekbarBinding seekbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIncludeAlpha(ItemSettingsAlphaBinding alphaBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSeekbarSlot3(ItemSettingsSeekbarBinding seekbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x10, a bit that no mask in executeBindings tests.
     */
    private boolean onChangeWidget(Widget widget, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSeekbarSlot5(ItemSettingsSeekbarBinding seekbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIncludeBackground(ItemSettingsPictureBinding pictureBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the owner to all six rows so their observers share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeFontSize.setLifecycleOwner(lifecycleOwner);
        includeBackground.setLifecycleOwner(lifecycleOwner);
        includeCornerRadius.setLifecycleOwner(lifecycleOwner);
        includeBlur.setLifecycleOwner(lifecycleOwner);
        includeAlpha.setLifecycleOwner(lifecycleOwner);
        includeBgHeight.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false.
        if (BR.config == variableId) {
            // A config goes through setLayoutStyleConfig, which marks bit 0x80 and schedules a
            // rebind.
            setLayoutStyleConfig((WidgetLayoutStyleConfig) variable);
        } else {
            if (BR.widget != variableId) {
                return false;
            }
            // A widget id returns true once setWidget has stored the value.
            setWidget((Widget) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 6 go to the per-child handlers above; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSeekbarSlot0((ItemSettingsSeekbarBinding) object, fieldId);
            case 1:
                return onChangeSeekbarSlot1((ItemSettingsSeekbarBinding) object, fieldId);
            case 2:
                return onChangeIncludeAlpha((ItemSettingsAlphaBinding) object, fieldId);
            case 3:
                return onChangeSeekbarSlot3((ItemSettingsSeekbarBinding) object, fieldId);
            case 4:
                return onChangeWidget((Widget) object, fieldId);
            case 5:
                return onChangeSeekbarSlot5((ItemSettingsSeekbarBinding) object, fieldId);
            case 6:
                return onChangeIncludeBackground((ItemSettingsPictureBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLayoutStyleConfig(@Nullable WidgetLayoutStyleConfig LayoutStyleConfig) {
        this.mLayoutStyleConfig = LayoutStyleConfig;
        synchronized (this) {
            // Marks 0x80, so the next pass recomputes row visibility, the title and the font-size
            // max. It does not redo icons and titles, which need 0x100.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }

    @Override
    public void setWidget(@Nullable Widget Widget) {
        // Stores the widget without touching mDirtyFlags or requesting a rebind.
        this.mWidget = Widget;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under one lock, so a change during binding is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WidgetLayoutStyleConfig layoutStyleConfig = mLayoutStyleConfig;
        // 0x180 is the config bit plus the full-refresh bit. When neither is set, every derived
        // value stays at its default and the visibility block below is skipped.
        long layoutStyleConfigDirtyFlags = dirtyFlags & 0x180L;
        boolean layoutStyleConfigFontSize;
        boolean layoutStyleConfigBackgroundAlpha;
        boolean layoutStyleConfigBackgroundImage;
        String layoutStyleConfigTitle;
        int layoutStyleConfigFontSizeRangeLastSubLayoutStyleConfigFontSizeRangeFirst;
        boolean layoutStyleConfigBackgroundBlur;
        boolean layoutStyleConfigCornerRadius;
        boolean layoutStyleConfigBackgroundHeight;
        if (layoutStyleConfigDirtyFlags != 0) {
            kotlin.ranges.IntRange layoutStyleConfigFontSizeRange;
            // A null config leaves every row flag false, the title null and the range null. That
            // hides all six rows and sets the font-size max to 0.
            if (layoutStyleConfig != null) {
                layoutStyleConfigFontSize = layoutStyleConfig.getFontSize();
                layoutStyleConfigBackgroundAlpha = layoutStyleConfig.getBackgroundAlpha();
                layoutStyleConfigBackgroundImage = layoutStyleConfig.getBackgroundImage();
                layoutStyleConfigTitle = layoutStyleConfig.getTitle();
                layoutStyleConfigFontSizeRange = layoutStyleConfig.getFontSizeRange();
                layoutStyleConfigBackgroundBlur = layoutStyleConfig.getBackgroundBlur();
                layoutStyleConfigCornerRadius = layoutStyleConfig.getCornerRadius();
                layoutStyleConfigBackgroundHeight = layoutStyleConfig.getBackgroundHeight();
            } else {
                layoutStyleConfigTitle = null;
                layoutStyleConfigFontSizeRange = null;
                layoutStyleConfigFontSize = false;
                layoutStyleConfigBackgroundAlpha = false;
                layoutStyleConfigBackgroundImage = false;
                layoutStyleConfigBackgroundBlur = false;
                layoutStyleConfigCornerRadius = false;
                layoutStyleConfigBackgroundHeight = false;
            }
            // 0x400 marks that a background image is set and 0x200 that it is not; only 0x200
            // leads to reading the background color below.
            if (layoutStyleConfigDirtyFlags != 0) {
                if (layoutStyleConfigBackgroundImage) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            int fontSizeRangeLast;
            int fontSizeRangeFirst;
            if (layoutStyleConfigFontSizeRange != null) {
                fontSizeRangeLast = layoutStyleConfigFontSizeRange.getLast();
                fontSizeRangeFirst = layoutStyleConfigFontSizeRange.getFirst();
            } else {
                fontSizeRangeLast = 0;
                fontSizeRangeFirst = 0;
            }
            // Max for the font size seekbar is the difference of the two range values. For
            // example, last 30 and first 10 give 20, and a null range gives 0.
            layoutStyleConfigFontSizeRangeLastSubLayoutStyleConfigFontSizeRangeFirst = fontSizeRangeLast - fontSizeRangeFirst;
        } else {
            layoutStyleConfigTitle = null;
            layoutStyleConfigFontSize = false;
            layoutStyleConfigBackgroundAlpha = false;
            layoutStyleConfigBackgroundImage = false;
            layoutStyleConfigBackgroundBlur = false;
            layoutStyleConfigFontSizeRangeLastSubLayoutStyleConfigFontSizeRangeFirst = 0;
            layoutStyleConfigCornerRadius = false;
            layoutStyleConfigBackgroundHeight = false;
        }
        // the background item is shown for a background image or a background color
        boolean showBackground = ((0x200L & dirtyFlags) != 0 && layoutStyleConfig != null) ? layoutStyleConfig.getBackgroundColor() : false;
        // Same mask as before, since 0x200 and 0x400 lie outside it. Trace: image true sets 0x400,
        // the color is not read, and the row is made visible here. Image false with color true
        // sets 0x200, and the color makes the row visible. Both false hide it.
        long layoutStyleConfigDirtyFlagsAfterImage = 0x180L & dirtyFlags;
        if (layoutStyleConfigDirtyFlagsAfterImage != 0) {
            if (layoutStyleConfigBackgroundImage) {
                showBackground = true;
            }
        } else {
            showBackground = false;
        }
        // All six visibility changes, the font-size max and the title are applied in one block, so
        // they change together whenever the config or a full refresh is dirty.
        if (layoutStyleConfigDirtyFlagsAfterImage != 0) {
            MomentBindingAdapters.setVisible(this.includeBackground.getRoot(), showBackground);
            MomentBindingAdapters.setVisible(this.includeAlpha.getRoot(), layoutStyleConfigBackgroundAlpha);
            MomentBindingAdapters.setVisible(this.includeBlur.getRoot(), layoutStyleConfigBackgroundBlur);
            MomentBindingAdapters.setVisible(this.includeBgHeight.getRoot(), layoutStyleConfigBackgroundHeight);
            MomentBindingAdapters.setVisible(this.includeCornerRadius.getRoot(), layoutStyleConfigCornerRadius);
            this.includeFontSize.setMax(layoutStyleConfigFontSizeRangeLastSubLayoutStyleConfigFontSizeRangeFirst);
            MomentBindingAdapters.setVisible(this.includeFontSize.getRoot(), layoutStyleConfigFontSize);
            TextViewBindingAdapter.setText(this.tvLayoutTitle, layoutStyleConfigTitle);
        }
        // 0x100 comes only from invalidateAll. It sets icons and titles for all six rows, plus
        // fixed maxima of 100 for blur and background height and 20 for corner radius. The
        // font-size max comes from the config instead, and the alpha and background rows get no
        // max here.
        if ((dirtyFlags & 0x100L) != 0) {
            // Drawables are loaded through the root view's context, so they resolve against that
            // context's theme.
            this.includeBackground.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.ticker.R.drawable.anim_image));
            this.includeBackground.setTitle(getRoot().getResources().getString(com.briverex.ticker.R.string.background));

            this.includeAlpha.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.ticker.R.drawable.ic_water_outline));
            this.includeAlpha.setTitle(getRoot().getResources().getString(com.briverex.ticker.R.string.opacity));

            this.includeBlur.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.ticker.R.drawable.ic_blur));
            this.includeBlur.setMax(100);
            this.includeBlur.setTitle(getRoot().getResources().getString(com.briverex.ticker.R.string.blur));

            this.includeBgHeight.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.ticker.R.drawable.ic_arrow_expand_vertical));
            this.includeBgHeight.setMax(100);
            this.includeBgHeight.setTitle(getRoot().getResources().getString(com.briverex.ticker.R.string.bg_height));

            this.includeCornerRadius.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.ticker.R.drawable.ic_rounded_corner));
            this.includeCornerRadius.setMax(20);
            this.includeCornerRadius.setTitle(getRoot().getResources().getString(com.briverex.ticker.R.string.corner_radius));

            this.includeFontSize.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), com.briverex.ticker.R.drawable.ic_ideogram_cjk));
            this.includeFontSize.setTitle(getRoot().getResources().getString(com.briverex.ticker.R.string.font_size));
        }
        // Runs each row's pending work after its icon, title, max and visibility have been set
        // above.
        executeBindingsOn(this.includeFontSize);
        executeBindingsOn(this.includeBackground);
        executeBindingsOn(this.includeCornerRadius);
        executeBindingsOn(this.includeBlur);
        executeBindingsOn(this.includeAlpha);
        executeBindingsOn(this.includeBgHeight);
    }
}
