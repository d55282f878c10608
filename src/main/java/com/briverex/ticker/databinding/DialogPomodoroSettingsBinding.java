/*
 * Exposes the views of the dialog_pomodoro_settings layout: a check box, two Slider controls and
 * two labels named for work and break. It declares no bindable variables, so callers read and
 * write the sliders and labels directly. The static inflate and bind methods produce instances.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.briverex.ticker.R;

public abstract class DialogPomodoroSettingsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final Slider workSlider;
    @NonNull
    public final Slider breakSlider;
    @NonNull
    public final TextView workLabel;
    @NonNull
    public final TextView breakLabel;

    /**
     * Stores the five views in the order given. workSlider and breakSlider share a type, as do
     * workLabel and breakLabel, so only argument position keeps each pair from being swapped.
     */
    protected DialogPomodoroSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkBox, Slider workSlider, Slider breakSlider, TextView workLabel, TextView breakLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.workSlider = workSlider;
        this.breakSlider = breakSlider;
        this.workLabel = workLabel;
        this.breakLabel = breakLabel;
    }

    @NonNull
    public static DialogPomodoroSettingsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless
        // DataBindingUtil.setDefaultComponent installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPomodoroSettingsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot,
                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pomodoro_settings, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPomodoroSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogPomodoroSettingsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pomodoro_settings, null, false, component);
    }

    public static DialogPomodoroSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPomodoroSettingsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Returns the binding already attached to the view if one exists, otherwise builds one for
        // dialog_pomodoro_settings. The cast relies on that layout id.
        return (DialogPomodoroSettingsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_pomodoro_settings);
    }
}
