/*
 * Holds the views of the moment focus panel layout as public final fields, together with the
 * FocusViewModel bound to it. A generated subclass finds the views and passes them to the
 * constructor in this order. It also implements setViewModel, while getViewModel returns whatever
 * mViewModel holds. Callers reach the buttons, groups and countdown text through these fields
 * instead of looking views up by id.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briverex.ticker.ui.focus.FocusViewModel;

/**
 * Base of MomentPanelBinding (the focus panel of a moment): its views, in the data-binding
 * compiler's order of their names, and the bound FocusViewModel.
 */
public abstract class MomentPanelBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView btnPauseOrPlay;
    @NonNull
    public final FloatingActionButton btnPlay;
    @NonNull
    public final ImageView btnSetting;
    @NonNull
    public final ImageView btnStop;
    @NonNull
    public final LottieAnimationView btnSwitch;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView countdownView;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references at once, so showing
     * or hiding groupStart or groupUnStart switches a whole set of the panel's views.
     */
    @NonNull
    public final Group groupStart;
    @NonNull
    public final Group groupUnStart;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final FrameLayout layoutRoot;
    @NonNull
    public final TextView tvMomentName;
    /**
     * Stays null until the subclass's setViewModel assigns it. It is protected so that the
     * subclass's binding code can read it.
     */
    @Bindable
    protected FocusViewModel mViewModel;

    protected MomentPanelBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnPauseOrPlay,
            FloatingActionButton btnPlay, ImageView btnSetting, ImageView btnStop, LottieAnimationView btnSwitch,
            ConstraintLayout container, TextView countdownView, Group groupStart, Group groupUnStart, ImageView ivArrow,
            ImageView ivClose, FrameLayout layoutRoot, TextView tvMomentName) {
        // _localFieldCount tells the ViewDataBinding base how many observable objects the subclass
        // will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPauseOrPlay = btnPauseOrPlay;
        this.btnPlay = btnPlay;
        this.btnSetting = btnSetting;
        this.btnStop = btnStop;
        this.btnSwitch = btnSwitch;
        this.container = container;
        this.countdownView = countdownView;
        this.groupStart = groupStart;
        this.groupUnStart = groupUnStart;
        this.ivArrow = ivArrow;
        this.ivClose = ivClose;
        this.layoutRoot = layoutRoot;
        this.tvMomentName = tvMomentName;
    }

    public abstract void setViewModel(@Nullable FocusViewModel viewModel);

    @Nullable
    public FocusViewModel getViewModel() {
        return mViewModel;
    }
}
