/*
 * Exposes the views of the item_moment_expand layout and holds one bindable Moment. The views are
 * a card with a countdown view, three icons, a swipe layout and four text views. A caller sets the
 * moment through the abstract setMoment, whose body a subclass supplies, and reads it back with
 * getMoment. The factories at the bottom inflate or bind the layout and return the binding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.StateEasySwipeLayout;
import com.briverex.ticker.ui.text.CountdownView;

public abstract class ItemMomentExpandBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final CountdownView countdown;
    @NonNull
    public final ImageView iconFirst;
    @NonNull
    public final ImageView iconSecond;
    @NonNull
    public final ImageView iconThird;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final StateEasySwipeLayout swipeLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView daysView;
    /**
     * Protected so a subclass setter can assign it. It defaults to null in this class, and
     * getMoment exposes it without copying.
     */
    @Bindable
    protected Moment mMoment;

    /**
     * The view arguments map to fields by position. iconFirst to iconThird share ImageView, and
     * titleView, noteView, dateView and daysView share TextView, so reordering them compiles but
     * assigns the wrong views.
     */
    protected ItemMomentExpandBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, CountdownView countdown, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, LinearLayout container, StateEasySwipeLayout swipeLayout, TextView titleView, TextView noteView, TextView dateView, TextView daysView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.countdown = countdown;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.container = container;
        this.swipeLayout = swipeLayout;
        this.titleView = titleView;
        this.noteView = noteView;
        this.dateView = dateView;
        this.daysView = daysView;
    }

    /**
     * Abstract. A Moment passed here is what getMoment later returns only if the subclass body
     * stores it in mMoment.
     */
    public abstract void setMoment(@Nullable Moment moment);

    @Nullable
    public Moment getMoment() {
        return mMoment;
    }

    @NonNull
    public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup root, boolean attachToRoot,
                @Nullable Object component) {
        // When root is supplied and attachToRoot is false, the tree gets the parent's layout
        // parameters but is left detached for the caller to add.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_expand, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMomentExpandBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_moment_expand, null, false, component);
    }

    public static ItemMomentExpandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMomentExpandBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Reuses a binding already attached to the view when present, otherwise creates one for
        // item_moment_expand.
        return (ItemMomentExpandBinding) ViewDataBinding.bind(component, view, R.layout.item_moment_expand);
    }
}
