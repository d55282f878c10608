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

/**
 * Base binding for fragment_moment_functions: five function buttons in a container. A
 * MomentDetailViewModel handler and a Moment are its bound variables.
 */
public abstract class FragmentMomentFunctionsBinding extends ViewDataBinding {
    @NonNull
    public final MomentFunctionButton functionButton1;
    @NonNull
    public final MomentFunctionButton functionButton2;
    @NonNull
    public final MomentFunctionButton functionButton3;
    @NonNull
    public final MomentFunctionButton functionButton4;
    @NonNull
    public final MomentFunctionButton functionButton5;
    @NonNull
    public final LinearLayout container;
    /**
     * Both variables are null until set. The getters return the stored fields as they are.
     */
    @Bindable
    protected MomentDetailViewModel mHandler;
    @Bindable
    protected Moment mMoment;

    protected FragmentMomentFunctionsBinding(Object _bindingComponent, View _root, int _localFieldCount, MomentFunctionButton functionButton1, MomentFunctionButton functionButton2, MomentFunctionButton functionButton3, MomentFunctionButton functionButton4, MomentFunctionButton functionButton5, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.functionButton1 = functionButton1;
        this.functionButton2 = functionButton2;
        this.functionButton3 = functionButton3;
        this.functionButton4 = functionButton4;
        this.functionButton5 = functionButton5;
        this.container = container;
    }

    /**
     * The setter is abstract. getHandler only reads mHandler, so it reflects whatever the subclass
     * stores there.
     */
    public abstract void setHandler(@Nullable MomentDetailViewModel handler);

    @Nullable
    public MomentDetailViewModel getHandler() {
        return mHandler;
    }

    public abstract void setMoment(@Nullable Moment moment);

    @Nullable
    public Moment getMoment() {
        return mMoment;
    }

    @NonNull
    public static FragmentMomentFunctionsBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers need not pass one.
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
        // Inflates with no parent, so attachToRoot is always false and no parent layout params
        // apply.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_moment_functions, null, false, component);
    }

    public static FragmentMomentFunctionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMomentFunctionsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The view must come from fragment_moment_functions. The cast assumes the returned binding
        // is this type.
        return (FragmentMomentFunctionsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_moment_functions);
    }
}
