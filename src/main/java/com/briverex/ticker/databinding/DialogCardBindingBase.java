/*
 * Holds the seven views of a card dialog as public final fields, each set once in the constructor.
 * The class declares no variables or observed state; a subclass maps the views and passes them in.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/** Base of DialogCardBinding (a card dialog): its views, in the data-binding compiler's order of their names. */
public abstract class DialogCardBindingBase extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout linearBg;
    @NonNull
    public final TextView okButton;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView supportingText;
    @NonNull
    public final TextView title;

    /**
     * Several arguments share the TextView type, so passing okButton, subtitle, supportingText or
     * title in the wrong position still compiles but binds the wrong view.
     */
    protected DialogCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, View divider,
            LinearLayout linearBg, TextView okButton, TextView subtitle, TextView supportingText, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.divider = divider;
        this.linearBg = linearBg;
        this.okButton = okButton;
        this.subtitle = subtitle;
        this.supportingText = supportingText;
        this.title = title;
    }
}
