/*
 * Gives typed access to the fragment_birthday layout: a card with a countdown, a dotted line,
 * images, two Lottie animations and several text views. It also holds the Moment the layout
 * displays. Instances come from inflate, which builds the view tree, or from bind, which wraps one
 * that already exists. The short overloads add DataBindingUtil's default component and fall
 * through to the deprecated overloads that name R.layout.fragment_birthday. The view fields are
 * final and set once in the constructor. The Moment is the only mutable state, and it is changed
 * through the abstract setMoment.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.DottedLineView;
import com.briverex.ticker.ui.text.CountdownView;

public abstract class FragmentBirthdayBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final CountdownView countdownView;
    @NonNull
    public final DottedLineView dottedLine;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ShapeableImageView albumImage;
    @NonNull
    public final LottieAnimationView confettiAnimation;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final LottieAnimationView celebrateAnimation;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView daysText;
    @NonNull
    public final TextView remainingText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView noteText;
    /**
     * The Moment shown by the layout. It is null until setMoment stores one, and getMoment returns
     * it unchanged.
     */
    @Bindable
    protected Moment moment;

    /**
     * Keeps every view reference it is given. localFieldCount goes to ViewDataBinding as the
     * number of observable slots it tracks.
     */
    protected FragmentBirthdayBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardContainer, CountdownView countdownView, DottedLineView dottedLine
        , ImageView iconImage, ImageView avatarImage, ShapeableImageView albumImage, LottieAnimationView confettiAnimation
        , ConstraintLayout contentLayout, ConstraintLayout infoLayout, LinearLayout statsLayout, LinearLayout timeLayout
        , LottieAnimationView celebrateAnimation, TextView nameText, TextView dateText, TextView daysText
        , TextView remainingText, TextView unitText, TextView labelText, TextView noteText
    ) {
        // ViewDataBinding must be set up with the root before the view fields are used.
        super(bindingComponent, root, localFieldCount);
        this.cardContainer = cardContainer;
        this.countdownView = countdownView;
        this.dottedLine = dottedLine;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.albumImage = albumImage;
        this.confettiAnimation = confettiAnimation;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.statsLayout = statsLayout;
        this.timeLayout = timeLayout;
        this.celebrateAnimation = celebrateAnimation;
        this.nameText = nameText;
        this.dateText = dateText;
        this.daysText = daysText;
        this.remainingText = remainingText;
        this.unitText = unitText;
        this.labelText = labelText;
        this.noteText = noteText;
    }

    /**
     * Supplies the default component. A true attachToRoot adds the inflated card to root.
     */
    @NonNull
    public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates a detached hierarchy: no parent is passed, and attachToRoot is false.
     */
    @NonNull
    public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already came from fragment_birthday, without inflating again.
     */
    public static FragmentBirthdayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Parentless inflate with an explicit component. The caller is responsible for attaching the
     * returned root.
     */
    @Deprecated
    @NonNull
    public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentBirthdayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_birthday, null, false, component);
    }

    /**
     * The full form that the other inflate overloads end in.
     */
    @Deprecated
    @NonNull
    public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentBirthdayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_birthday, root, attachToRoot, component);
    }

    /**
     * The layout id is passed so the returned binding can be cast to this type. A view from
     * another layout would fail that cast.
     */
    @Deprecated
    public static FragmentBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBirthdayBinding) ViewDataBinding.bind(component, view, R.layout.fragment_birthday);
    }

    /**
     * Implemented by the concrete binding, which stores the Moment for the layout's bindings.
     */
    public abstract void setMoment(@Nullable Moment moment);

    /**
     * Returns the last Moment given to setMoment, or null before any call.
     */
    @Nullable
    public Moment getMoment() {
        return moment;
    }
}
