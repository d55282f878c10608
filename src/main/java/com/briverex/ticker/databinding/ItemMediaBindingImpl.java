/*
 * Concrete binding for a media row. It maps the layout's views into slots and keeps one dirty bit
 * each for media, loading and selected, plus a full-refresh bit. Each setter stores its value,
 * sets its bit under the lock, notifies observers and schedules a rebind. executeBindings takes
 * and clears the bits, then updates only the icon visibility and progress values whose bits were
 * set.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.api.result.Media;
import bindingadapter.MomentBindingAdapters;

public class ItemMediaBindingImpl extends ItemMediaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // img_cover has an id but no expression in executeBindings, so it is found by id and placed in
    // slot 7 of the bindings array.
    sViewsWithIds.put(R.id.img_cover, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set so the binding reports pending work from the outset; the
   * constructor's invalidateAll then narrows it to 0x8.
   */
  private long mDirtyFlags = -1L;

  public ItemMediaBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root
  ) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are watched, which is why onFieldChange
    // returns false; slot 0 is the root layout and slots 1 to 6 are the bound views.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4],
        (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[1],
        (com.google.android.material.imageview.ShapeableImageView) bindings[7],
        (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[3],
        (android.widget.ProgressBar) bindings[6]
    );
    // Clears the tags that mapBindings used to locate each bound view.
    this.deleteIcon.setTag(null);
    this.editIcon.setTag(null);
    this.shareIcon.setTag(null);
    this.playIcon.setTag(null);
    this.moreIcon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the full-refresh bit and appears in each of the masks 0x9, 0xa and 0xc, so one
      // invalidateAll reruns every block in executeBindings.
      mDirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false for an id this layout does not declare; a value of the wrong type fails its cast
   * with ClassCastException, while null is accepted.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (29 == variableId) {
      setMedia((com.briverex.ticker.api.result.Media) variable);
    } else if (23 == variableId) {
      setLoading((java.lang.Boolean) variable);
    } else if (24 == variableId) {
      setSelected((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means a setter running during this pass sets
    // fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.briverex.ticker.api.result.Media media = this.media;
    java.lang.Boolean loading = this.loading;
    java.lang.Boolean selected = this.selected;
    boolean mediaIsLocal = false;
    java.lang.Boolean mediaPremiumRequired = null;
    int mediaDownloadProgress = 0;
    boolean loadingBoolean = false;
    boolean selectedBoolean = false;
    java.lang.Boolean mediaAdRequired = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxMediaPremiumRequired = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxMediaAdRequired = false;

    // 0x9 is the media bit plus the refresh bit; after only setMedia the flags are 0x1, so this
    // block and the matching view block run while the loading and selected blocks are skipped.
    if ((dirtyFlags & 0x9L) != 0) {


      // With media null, isLocal stays false, progress stays 0, and the two Boolean reads stay
      // null, which safeUnbox turns into false.
      if (media != null) {
        // read media.isLocal()
        mediaIsLocal = media.isLocal();
        // read media.premiumRequired
        mediaPremiumRequired = media.getPremiumRequired();
        // read media.downloadProgress
        mediaDownloadProgress = media.getDownloadProgress();
        // read media.adRequired
        mediaAdRequired = media.getAdRequired();
      }


      // read ViewDataBinding.safeUnbox(media.premiumRequired)
      androidxDatabindingViewDataBindingSafeUnboxMediaPremiumRequired = ViewDataBinding.safeUnbox(
          mediaPremiumRequired);
      // read ViewDataBinding.safeUnbox(media.adRequired)
      androidxDatabindingViewDataBindingSafeUnboxMediaAdRequired = ViewDataBinding.safeUnbox(
          mediaAdRequired);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // read ViewDataBinding.safeUnbox(loading)
      loadingBoolean = ViewDataBinding.safeUnbox(loading);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // read ViewDataBinding.safeUnbox(selected)
      selectedBoolean = ViewDataBinding.safeUnbox(selected);
    }
    // deleteIcon follows adRequired, shareIcon follows isLocal and moreIcon follows
    // premiumRequired, each through MomentBindingAdapters.setVisible.
    if ((dirtyFlags & 0x9L) != 0) {

      MomentBindingAdapters.setVisible(this.deleteIcon,
          androidxDatabindingViewDataBindingSafeUnboxMediaAdRequired);
      MomentBindingAdapters.setVisible(this.shareIcon, mediaIsLocal);
      MomentBindingAdapters.setVisible(this.moreIcon,
          androidxDatabindingViewDataBindingSafeUnboxMediaPremiumRequired);
      this.progressBar.setProgress(mediaDownloadProgress);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      MomentBindingAdapters.setVisible(this.editIcon, selectedBoolean);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      MomentBindingAdapters.setVisible(this.playIcon, loadingBoolean);
    }
  }

  /**
   * Sets bit 0x2, which only the 0xa blocks test, so a loading change touches just playIcon.
   */
  @Override
  public void setLoading(@Nullable java.lang.Boolean Loading) {
    this.loading = Loading;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public void setSelected(@Nullable java.lang.Boolean Selected) {
    this.selected = Selected;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void setMedia(@Nullable Media Media) {
    this.media = Media;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
}
