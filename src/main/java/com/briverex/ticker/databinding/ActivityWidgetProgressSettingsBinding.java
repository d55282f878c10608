/*
 * Exposes the views of the activity_widget_progress_settings layout, including five bindings of
 * included setting rows. It also carries four bindable values: a widget layout style, a Moment, an
 * enabled flag and a title. Callers pass the values in through the abstract setters, whose bodies
 * a subclass supplies, and the getters return the protected fields as they stand. The static
 * inflate and bind factories all resolve to the same layout id.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.widget.base.WidgetLayoutStyleConfig;

public abstract class ActivityWidgetProgressSettingsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView centerIcon;
    @NonNull
    public final ImageView imgPreview;
    /**
     * The include fields are bindings of included layouts, not plain views, and their own views
     * are reached through them. itemCustomProgress and itemCategory share the
     * ItemSettingsDefaultBinding type.
     */
    @NonNull
    public final ItemSettingsAlphaBinding itemAlpha;
    @NonNull
    public final ItemSettingsSeekbarBinding itemRadius;
    @NonNull
    public final ItemSettingsDefaultBinding itemCustomProgress;
    @NonNull
    public final ItemSettingsSwitchBinding itemRefreshInterval;
    @NonNull
    public final ItemSettingsDefaultBinding itemCategory;
    @NonNull
    public final LinearLayout layoutSettings;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView styleTitle;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Protected so a subclass setter can write it. It starts as null in this class, and
     * getStyleConfig hands it back without copying.
     */
    @Bindable
    protected WidgetLayoutStyleConfig mStyleConfig;
    @Bindable
    protected Moment mMoment;
    /**
     * A boxed Boolean, so it can hold null as well as true or false. A caller that unboxes
     * getEnabled() directly must handle null or get a NullPointerException.
     */
    @Bindable
    protected Boolean mEnabled;
    @Bindable
    protected String mTitle;

    /**
     * Receives the included rows as binding objects rather than raw views. itemCustomProgress and
     * itemCategory have the same type and are told apart only by argument position, so a swapped
     * order still compiles but wires the wrong row.
     */
    protected ActivityWidgetProgressSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, ComposeView composeView, ImageView leftIcon, ImageView centerIcon, ImageView imgPreview, ItemSettingsAlphaBinding itemAlpha, ItemSettingsSeekbarBinding itemRadius, ItemSettingsDefaultBinding itemCustomProgress, ItemSettingsSwitchBinding itemRefreshInterval, ItemSettingsDefaultBinding itemCategory, LinearLayout layoutSettings, LottieAnimationView animationView, NestedScrollView scrollView, TextView titleView, TextView styleTitle, TextView valueView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.composeView = composeView;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.imgPreview = imgPreview;
        this.itemAlpha = itemAlpha;
        this.itemRadius = itemRadius;
        this.itemCustomProgress = itemCustomProgress;
        this.itemRefreshInterval = itemRefreshInterval;
        this.itemCategory = itemCategory;
        this.layoutSettings = layoutSettings;
        this.animationView = animationView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.styleTitle = styleTitle;
        this.valueView = valueView;
        this.rootLayout = rootLayout;
    }

    /**
     * Abstract, so the body comes from a subclass. getStyleConfig returns whatever mStyleConfig
     * holds, which reflects this call only if that body assigns the field.
     */
    public abstract void setStyleConfig(@Nullable WidgetLayoutStyleConfig styleConfig);

    @Nullable
    public WidgetLayoutStyleConfig getStyleConfig() {
        return mStyleConfig;
    }

    public abstract void setMoment(@Nullable Moment moment);

    @Nullable
    public Moment getMoment() {
        return mMoment;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

    /**
     * Like the other setters it accepts null, so getTitle can return null.
     */
    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static ActivityWidgetProgressSettingsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWidgetProgressSettingsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot,
                @Nullable Object component) {
        // When root is non-null its layout parameters are applied to the new tree, and
        // attachToRoot decides whether the tree is also added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_widget_progress_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWidgetProgressSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWidgetProgressSettingsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_widget_progress_settings, null, false, component);
    }

    public static ActivityWidgetProgressSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWidgetProgressSettingsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Returns the binding already attached to the view if there is one, otherwise creates one
        // for the given layout id.
        return (ActivityWidgetProgressSettingsBinding) ViewDataBinding.bind(component, view, R.layout.activity_widget_progress_settings);
    }
}
