/*
 * Binds one media row from item_media. Its views are a thumbnail, play, edit, share, delete and
 * more icons, and a progress bar. Its bound values are a Media, a loading flag and a selected
 * flag. The flags are boxed Booleans, so each field starts out null and can hold null as well as
 * true or false. Every bind and inflate overload ends in ViewDataBinding with the item_media id.
 * The setters are abstract and left to a concrete subclass, while the getters return the protected
 * fields.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.briverex.ticker.R;
import com.briverex.ticker.api.result.Media;

public abstract class ItemMediaBinding extends ViewDataBinding {
    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ShapeableImageView thumbnail;

    /**
     * Boxed, so it has three states: TRUE, FALSE or null. Code reading it through getLoading must
     * handle null before unboxing.
     */
    @Bindable
    protected Boolean loading;

    @Bindable
    protected Media media;

    @Bindable
    protected Boolean selected;

    /**
     * The view parameters run delete, edit, share, thumbnail, play, more, progress, which is not
     * the field declaration order, so callers must follow this signature.
     */
    protected ItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView deleteIcon, ImageView editIcon,
            ImageView shareIcon, ShapeableImageView thumbnail, ImageView playIcon, ImageView moreIcon, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIcon = deleteIcon;
        this.editIcon = editIcon;
        this.shareIcon = shareIcon;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.moreIcon = moreIcon;
        this.progressBar = progressBar;
    }

    public static ItemMediaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMediaBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMediaBinding)bind(component, view, R.layout.item_media);
    }

    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, the row takes layout params from root without being added to it.
     * True would add it to root at once.
     */
    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ItemMediaBinding)inflateInternal(inflater, R.layout.item_media, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemMediaBinding)inflateInternal(inflater, R.layout.item_media, null, false, component);
    }

    @Nullable
    public Boolean getLoading() {
        return this.loading;
    }

    @Nullable
    public Media getMedia() {
        return this.media;
    }

    @Nullable
    public Boolean getSelected() {
        return this.selected;
    }

    public abstract void setLoading(@Nullable Boolean loading);

    public abstract void setMedia(@Nullable Media media);

    public abstract void setSelected(@Nullable Boolean selected);
}
