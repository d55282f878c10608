/*
 * Holds direct references to six views of the activity_lock_screen layout: a card stack, an image,
 * a shimmer container and three text views. It also offers static factories that either inflate
 * that layout or bind a view tree that is already inflated. The class declares no bindable
 * variables, so it only exposes views. Each factory ends in inflateInternal or
 * ViewDataBinding.bind with the same layout id.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.briverex.ticker.R;
import com.yuyakaido.android.cardstackview.CardStackView;

public abstract class ActivityLockScreenBinding extends ViewDataBinding {
    @NonNull
    public final CardStackView cardStackView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * The view arguments arrive already located in the inflated tree and are stored unchanged.
     * _localFieldCount goes to the base class, which sizes its table of observed fields from it.
     */
    protected ActivityLockScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, CardStackView cardStackView, ImageView imageView, ShimmerFrameLayout shimmerLayout, TextView firstText, TextView secondText, TextView thirdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardStackView = cardStackView;
        this.imageView = imageView;
        this.shimmerLayout = shimmerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which is null unless one was installed
        // with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot,
                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock_screen, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLockScreenBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached tree whose root gets no layout
        // parameters from a parent, so the caller must add it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock_screen, null, false, component);
    }

    public static ActivityLockScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLockScreenBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityLockScreenBinding) ViewDataBinding.bind(component, view, R.layout.activity_lock_screen);
    }
}
