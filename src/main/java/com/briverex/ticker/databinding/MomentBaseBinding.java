/*
 * Holds the moment card's ten views as public final fields and the bound Moment in mMoment. A
 * subclass constructor passes in the inflated views and its observable slot count. Storing,
 * observing and rebinding the moment are left to the subclass's setMoment. getMoment returns
 * mMoment as it stands, which is null until something assigns it.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.text.EvaporateTextView;

/**
 * Base of MomentCardBinding (the moment card): its views, in the data-binding compiler's order of
 * their names, and the bound moment.
 */
public abstract class MomentBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnGetIt;
    @NonNull
    public final CardView cardView3;
    @NonNull
    public final ImageView ivMomentImage;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    public final EvaporateTextView tvAnniversaryTip;
    @NonNull
    public final TextView tvCurrentDate;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected Moment mMoment;

    /**
     * _localFieldCount is the number of observable slots the subclass registers with
     * updateRegistration. Each view parameter is assigned to the field of the same name.
     */
    protected MomentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnGetIt,
            CardView cardView3, ImageView ivMomentImage, ImageView ivBackground, EvaporateTextView tvAnniversaryTip,
            TextView tvCurrentDate, TextView tvDate, TextView tvName, TextView tvNote, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetIt = btnGetIt;
        this.cardView3 = cardView3;
        this.ivMomentImage = ivMomentImage;
        this.ivBackground = ivBackground;
        this.tvAnniversaryTip = tvAnniversaryTip;
        this.tvCurrentDate = tvCurrentDate;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.tvNote = tvNote;
        this.tvTime = tvTime;
    }

    /**
     * Abstract so that the generated subclass decides how the moment is stored, observed and
     * rebound.
     */
    public abstract void setMoment(@Nullable Moment moment);

    @Nullable
    public Moment getMoment() {
        return mMoment;
    }
}
