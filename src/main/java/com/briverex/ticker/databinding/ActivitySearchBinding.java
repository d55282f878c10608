/*
 * Holds typed references to the views of the activity_search layout and gives static ways to get
 * an instance: inflate the layout fresh, inflate it into a parent, or wrap a view tree that
 * already exists. The plain inflate, inflateAttached and bind methods pass DataBindingUtil's
 * default component to their WithComponent variants. Those variants do the work through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind. The class is abstract, so a concrete
 * subclass supplies the views through the protected constructor and does the actual binding.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.briverex.ticker.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Chip filterChip;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final Chip sortChip;
    @NonNull
    public final Chip resetChip;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyText;

    /**
     * localFieldCount is the number of objects a subclass observes for changes.
     */
    protected ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount, Chip filterChip, ChipGroup chipGroup, Chip sortChip, Chip resetChip, ImageView searchIcon, EditText searchInput, RecyclerView resultList, SwipeRefreshLayout refreshLayout, TextView emptyText) {
        // The superclass keeps the component, the root view and the count of observed objects. The
        // view fields below are final, so each one stays fixed for the life of the binding.
        super(bindingComponent, root, localFieldCount);
        this.filterChip = filterChip;
        this.chipGroup = chipGroup;
        this.sortChip = sortChip;
        this.resetChip = resetChip;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the root gets no layout params
        // from a parent. The caller must add getRoot() to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true, the inflated root is added to parent at once. When it is
        // false, parent only supplies layout params for the root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, parent, attachToParent, component);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from activity_search instead of inflating a new one. No new
     * views are created.
     */
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The result is returned as ActivitySearchBinding, which relies on the layout id passed
        // here.
        return (ActivitySearchBinding) ViewDataBinding.bind(component, view, R.layout.activity_search);
    }
}
