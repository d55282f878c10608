/*
 * Holds the views of fragment_moment_functions, five MomentFunctionButton instances inside a
 * LinearLayout. It also holds two bindable variables: a MomentDetailViewModel passed in as the
 * handler, and a Moment. Callers pass both in through the abstract setters, whose bodies a
 * subclass supplies, and read them back from the protected fields through the getters. Instances
 * come from the static inflate and bind factories, all tied to one layout id.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.MomentFunctionButton;
import com.briverex.ticker.ui.moment.MomentDetailViewModel;

public abstract class FragmentMomentFunctionsBinding extends ViewDataBinding {
    @NonNull
    public final MomentFunctionButton funcCalender;
    @NonNull
    public final MomentFunctionButton funcFormat;
    @NonNull
    public final MomentFunctionButton funcNotification;
    @NonNull
    public final MomentFunctionButton funcPause;
    @NonNull
    public final MomentFunctionButton funcShortcut;
    @NonNull
    public final LinearLayout container;
    /**
     * Typed as the view model but named handler. It defaults to null in this class, so anything
     * reading it must cope with null.
     */
    @Bindable
    protected MomentDetailViewModel mHandler;
    @Bindable
    protected Moment mMoment;

    /**
     * All five buttons share one type, so argument order alone decides which field each button
     * lands in.
     */
    protected FragmentMomentFunctionsBinding(Object _bindingComponent, View _root, int _localFieldCount, MomentFunctionButton funcCalender, MomentFunctionButton funcFormat, MomentFunctionButton funcNotification, MomentFunctionButton funcPause, MomentFunctionButton funcShortcut, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.funcCalender = funcCalender;
        this.funcFormat = funcFormat;
        this.funcNotification = funcNotification;
        this.funcPause = funcPause;
        this.funcShortcut = funcShortcut;
        this.container = container;
    }

    /**
     * Abstract, so the body comes from a subclass. getHandler reflects this call only if that body
     * writes mHandler.
     */
    public abstract void setHandler(@Nullable MomentDetailViewModel handler);

    @Nullable
    public MomentDetailViewModel getHandler() {
        return mHandler;
    }

    /**
     * Takes a nullable Moment. getMoment returns mMoment as it stands, with no copy.
     */
    public abstract void setMoment(@Nullable Moment moment);

    @Nullable
    public Moment getMoment() {
        return mMoment;
    }

    @NonNull
    public static FragmentMomentFunctionsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMomentFunctionsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot,
                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moment_functions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMomentFunctionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMomentFunctionsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root is detached and
        // carries no parent-supplied layout parameters until the caller adds it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moment_functions, null, false, component);
    }

    public static FragmentMomentFunctionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMomentFunctionsBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentMomentFunctionsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_moment_functions);
    }
}
