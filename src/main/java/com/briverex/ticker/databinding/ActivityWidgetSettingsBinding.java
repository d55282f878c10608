/*
 * Holds the views of the widget settings layout as public final fields, and two bindable
 * variables, a layout style config and a widget. A subclass implements the setters and the
 * rebinding; the getters here only return what those setters stored. inflate builds the layout
 * through ViewDataBinding.inflateInternal, and the caller then places the returned root.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Widget;
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig;

/**
 * Base binding for activity_widget_settings, the moment widgets' settings screen: the style row
 * and its preview, the six setting rows the chosen style shows, the moments and the buttons.
 */
public abstract class ActivityWidgetSettingsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnOk;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgStyle;
    @NonNull
    public final ImageView imgStylePreview;
    /**
     * Nested binding for the included background row. The subclass toggles its root's visibility
     * and sets its icon and title; the other include fields work the same way.
     */
    @NonNull
    public final ItemSettingsPictureBinding includeBackground;
    @NonNull
    public final ItemSettingsAlphaBinding includeAlpha;
    @NonNull
    public final ItemSettingsSeekbarBinding includeBlur;
    @NonNull
    public final ItemSettingsSeekbarBinding includeBgHeight;
    @NonNull
    public final ItemSettingsSeekbarBinding includeCornerRadius;
    @NonNull
    public final ItemSettingsSeekbarBinding includeFontSize;
    @NonNull
    public final LinearLayout layoutSettings;
    @NonNull
    public final LottieAnimationView lottieTip;
    @NonNull
    public final TextView tvStyle;
    @NonNull
    public final TextView tvLayoutTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ConstraintLayout viewStyle;
    @Bindable
    protected WidgetLayoutStyleConfig mLayoutStyleConfig;
    /**
     * Written by setWidget. In the shown subclass, storing it starts no rebind.
     */
    @Bindable
    protected Widget mWidget;

    /**
     * _localFieldCount is the number of observed slots the subclass tracks. The shown subclass
     * passes 7, and the view arguments must follow this parameter order.
     */
    protected ActivityWidgetSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnOk, ComposeView composeView, ImageView imgClose, ImageView imgStyle, ImageView imgStylePreview, ItemSettingsPictureBinding includeBackground, ItemSettingsAlphaBinding includeAlpha, ItemSettingsSeekbarBinding includeBlur, ItemSettingsSeekbarBinding includeBgHeight, ItemSettingsSeekbarBinding includeCornerRadius, ItemSettingsSeekbarBinding includeFontSize, LinearLayout layoutSettings, LottieAnimationView lottieTip, TextView tvStyle, TextView tvLayoutTitle, TextView tvTitle, ConstraintLayout viewStyle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.composeView = composeView;
        this.imgClose = imgClose;
        this.imgStyle = imgStyle;
        this.imgStylePreview = imgStylePreview;
        this.includeBackground = includeBackground;
        this.includeAlpha = includeAlpha;
        this.includeBlur = includeBlur;
        this.includeBgHeight = includeBgHeight;
        this.includeCornerRadius = includeCornerRadius;
        this.includeFontSize = includeFontSize;
        this.layoutSettings = layoutSettings;
        this.lottieTip = lottieTip;
        this.tvStyle = tvStyle;
        this.tvLayoutTitle = tvLayoutTitle;
        this.tvTitle = tvTitle;
        this.viewStyle = viewStyle;
    }

    /**
     * In the shown subclass this marks the config dirty and requests a rebind. A null config hides
     * every row and clears the title.
     */
    public abstract void setLayoutStyleConfig(@Nullable WidgetLayoutStyleConfig layoutStyleConfig);

    @Nullable
    public WidgetLayoutStyleConfig getLayoutStyleConfig() {
        return mLayoutStyleConfig;
    }

    /**
     * The shown subclass only stores the value, so views do not refresh from this call alone.
     */
    public abstract void setWidget(@Nullable Widget widget);

    @Nullable
    public Widget getWidget() {
        return mWidget;
    }

    @NonNull
    public static ActivityWidgetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, attachToParent false and a null binding component, so the
        // root is left for the caller to attach.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_widget_settings, null, false, null);
    }
}
