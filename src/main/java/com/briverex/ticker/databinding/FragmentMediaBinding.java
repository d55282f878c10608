/*
 * Wraps the fragment_media layout and exposes only its RecyclerView as mediaList; it has no bound
 * variables. Each static overload ends in ViewDataBinding's bind or inflateInternal with the
 * fragment_media id and casts the result to this type.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.ticker.R;

public abstract class FragmentMediaBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView mediaList;

    protected FragmentMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView mediaList) {
        // The local field count is passed to ViewDataBinding, which sizes its array of listeners
        // for observable local fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaList = mediaList;
    }

    public static FragmentMediaBinding bind(@NonNull View view) {
        // Relies on DataBindingUtil's default component, which is null when none was registered.
        // The deprecated overload lets a caller pass a component directly instead.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMediaBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMediaBinding)bind(component, view, R.layout.fragment_media);
    }

    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (FragmentMediaBinding)inflateInternal(inflater, R.layout.fragment_media, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMediaBinding)inflateInternal(inflater, R.layout.fragment_media, null, false, component);
    }
}
