/*
 * Binds a Moment to the add screen. The cover image, name and note fields and the period icon
 * follow the moment, and text typed into the two fields is written back into it. A long of dirty
 * bits records what changed. setMoment and onChangeMoment set bits under a lock and request a
 * rebind. executeBindings then takes and clears the bits and updates only the views whose bits are
 * set. Bit 0x20 comes from invalidateAll, which the constructor calls. Every check in
 * executeBindings includes that bit, so it refreshes every view and also attaches the text
 * watchers and the default background.
 */
package com.briverex.ticker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.activity.AddActivity;
import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.db.BR;

public class ActivityAddBindingImpl extends ActivityAddBinding {

  /**
   * There are no included layouts for mapBindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to their slots in the bindings array that mapBindings fills. Slots 5 to 31 are
   * views found by id. Slots 1 to 4 hold the bound views, which are found by their tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_back, 5);
    sViewsWithIds.put(R.id.btn_save, 6);
    sViewsWithIds.put(R.id.linearLayout6, 7);
    sViewsWithIds.put(R.id.mNestedScrollView, 8);
    sViewsWithIds.put(R.id.layout_start_time, 9);
    sViewsWithIds.put(R.id.imageView3, 10);
    sViewsWithIds.put(R.id.tv_start_time, 11);
    sViewsWithIds.put(R.id.textView3, 12);
    sViewsWithIds.put(R.id.rlt_date, 13);
    sViewsWithIds.put(R.id.mIconDate, 14);
    sViewsWithIds.put(R.id.tv_label_date, 15);
    sViewsWithIds.put(R.id.mTvDateTime, 16);
    sViewsWithIds.put(R.id.mRippleImage, 17);
    sViewsWithIds.put(R.id.mIconImage, 18);
    sViewsWithIds.put(R.id.rlt_period, 19);
    sViewsWithIds.put(R.id.mIconPeriod, 20);
    sViewsWithIds.put(R.id.rlt_add_tag, 21);
    sViewsWithIds.put(R.id.icon_add_tag, 22);
    sViewsWithIds.put(R.id.tv_tags, 23);
    sViewsWithIds.put(R.id.layout_alert, 24);
    sViewsWithIds.put(R.id.icon_alarm, 25);
    sViewsWithIds.put(R.id.textView2, 26);
    sViewsWithIds.put(R.id.tv_alert_desc, 27);
    sViewsWithIds.put(R.id.rlt_auto_delete, 28);
    sViewsWithIds.put(R.id.img_auto_delete, 29);
    sViewsWithIds.put(R.id.tv_expiry_action, 30);
    sViewsWithIds.put(R.id.adContainer, 31);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener nameChangedListener = new androidx.databinding.InverseBindingListener() {
    // Runs each time the name field's text changes, through the watcher attached in
    // executeBindings. It copies the text into the moment's name.
    @Override
    public void onChange() {
      // Inverse of moment.name
      //         is moment.setName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(
          nameEdit);
      // localize variables for thread safety
      // moment
      Moment momentJavaLangObjectNull = moment;
      // moment != null
      boolean momentJavaLangObjectNullMomentNameJavaLangObjectNull = false;
      // moment != null
      momentJavaLangObjectNullMomentNameJavaLangObjectNull = (momentJavaLangObjectNull) != (null);
      // With no moment bound, the typed text is not stored anywhere.
      if (momentJavaLangObjectNullMomentNameJavaLangObjectNull) {


        momentJavaLangObjectNull.setName(((java.lang.String) (callbackArg_0)));
      }
    }
  };
  /**
   * Does the same for the note field, copying its text into the moment's note.
   */
  private androidx.databinding.InverseBindingListener noteChangedListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of moment.note
      //         is moment.setNote((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(
          noteEdit);
      // localize variables for thread safety
      // moment
      Moment momentJavaLangObjectNull = moment;
      // moment != null
      boolean momentJavaLangObjectNullMomentNoteJavaLangObjectNull = false;
      // moment != null
      momentJavaLangObjectNullMomentNoteJavaLangObjectNull = (momentJavaLangObjectNull) != (null);
      if (momentJavaLangObjectNullMomentNoteJavaLangObjectNull) {


        momentJavaLangObjectNull.setNote(((java.lang.String) (callbackArg_0)));
      }
    }
  };

  /**
   * All bits start set. The constructor's call to invalidateAll then replaces this value with
   * 0x20.
   */
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the root view and fills 32 slots: the root, the four bound views, and the 27
   * views with ids.
   */
  public ActivityAddBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root
  ) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  /**
   * The count of 1 is the number of observed objects. Only the moment is observed, as local field
   * 0.
   */
  private ActivityAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[31],
        (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6],
        (android.widget.ImageView) bindings[22], (android.widget.ImageView) bindings[25],
        (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[29],
        (android.widget.ImageView) bindings[1],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[24],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
        (android.widget.LinearLayout) bindings[7],
        (android.widget.ImageView) bindings[14],
        (android.widget.ImageView) bindings[18],
        (android.widget.ImageView) bindings[20],
        (androidx.core.widget.NestedScrollView) bindings[8],
        (android.widget.RelativeLayout) bindings[17],
        (android.widget.TextView) bindings[16],
        (android.widget.EditText) bindings[2], (android.widget.EditText) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.RelativeLayout) bindings[21],
        (android.widget.RelativeLayout) bindings[28],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[13],
        (android.widget.RelativeLayout) bindings[19],
        (android.widget.TextView) bindings[26],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[27],
        (android.widget.TextView) bindings[30],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[23]
    );
    // Clears the tags the bound views were found by, so they are free for other uses.
    this.coverImage.setTag(null);
    this.nameEdit.setTag(null);
    this.noteEdit.setTag(null);
    this.periodIcon.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Lets the binding be found again from its root view.
    setRootTag(root);
    // Schedules the first full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment: any pending bits are replaced. This loses nothing, because 0x20 alone
      // makes every branch of executeBindings run.
      mDirtyFlags = 32;
    }
    // Asks for executeBindings to run later. It does not bind right away.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit means a rebind is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the moment variable is accepted. Any other id returns false and changes nothing.
    if (BR.moment == variableId) {
      setMoment((Moment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMoment(@Nullable Moment Moment) {
    // Watches the new moment as local field 0 and stops watching the previous one. Its property
    // changes then arrive at onFieldChange.
    updateRegistration(0, Moment);
    this.moment = Moment;
    synchronized (this) {
      // Bit 0x1 is included in every moment check, so a new moment refreshes the image, name, note
      // and period icon.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.moment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0, the moment, is the only one registered. Anything else is ignored.
    switch (localFieldId) {
      case 0: {
        return onChangeMoment((Moment) object, fieldId);
      }
    }
    return false;
  }

  private boolean onChangeMoment(Moment Moment, int fieldId) {
    // Field id 0 means the whole moment changed, so every moment-driven view is refreshed. The other
    // ids mark only image, name, note or periodType.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == BR.image) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == BR.name) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == BR.note) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == BR.periodType) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // An unknown property id returns false, so no rebind is requested.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes the bits and clears them in one locked step. A change that lands while views are being
    // updated sets fresh bits and gets its own pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String momentNote = null;
    java.lang.String momentImage = null;
    int momentPeriodType = 0;
    java.lang.String momentName = null;
    // Bound values are read from a local copy of the moment, so a concurrent setMoment cannot
    // change it in the middle of a pass.
    com.briverex.ticker.bean.Moment moment = this.moment;
    int colorDefaultColor = 0;

    // 0x3f is all six bits. If none is set, none of the moment's properties is read.
    if ((dirtyFlags & 0x3fL) != 0) {





      // 0x31 is the moment bit, the periodType bit and the init bit. Example: a name change sets
      // only 0x4. Then 0x4 & 0x31 is 0, so periodType is skipped, while 0x4 & 0x25 is 0x4, so the
      // name is read.
      if ((dirtyFlags & 0x31L) != 0) {

        // With a null moment the locals keep their defaults: null strings and period type 0. The
        // views are then set to those values.
        if (moment != null) {
          // read moment.periodType
          momentPeriodType = moment.getPeriodType();
        }
      }
      if ((dirtyFlags & 0x29L) != 0) {

        if (moment != null) {
          // read moment.note
          momentNote = moment.getNote();
        }
      }
      if ((dirtyFlags & 0x25L) != 0) {

        if (moment != null) {
          // read moment.name
          momentName = moment.getName();
        }
      }
      if ((dirtyFlags & 0x23L) != 0) {

        if (moment != null) {
          // read moment.image
          momentImage = moment.getImage();
        }
      }
    }
    // The default colour is read only during the first, full pass.
    if ((dirtyFlags & 0x20L) != 0) {

      // read AppConstants.defaultColor
      colorDefaultColor = com.briverex.ticker.service.core.config.AppConstants.defaultColor;
    }
    // One-time setup: the default background and both text watchers are set only when the init bit
    // is present.
    if ((dirtyFlags & 0x20L) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.coverImage,
          androidx.databinding.adapters.Converters.convertColorToDrawable(
              colorDefaultColor));
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null,
          null, nameChangedListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.noteEdit, null, null,
          null, noteChangedListener);
    }
    // 0x23 is the moment bit, the image bit and the init bit. The image loads again only when one
    // of those changed, and it gets null when there is no moment.
    if ((dirtyFlags & 0x23L) != 0) {

      AddActivity.loadImage(this.coverImage, momentImage);
    }
    if ((dirtyFlags & 0x25L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, momentName);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteEdit, momentNote);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // 0x31 covers a new moment, a periodType change or the first pass.
      AddActivity.setPeriodIcon(this.periodIcon, momentPeriodType);
    }
  }

  /* flag mapping
      flag 0 (0x1L): moment
      flag 1 (0x2L): moment.image
      flag 2 (0x4L): moment.name
      flag 3 (0x8L): moment.note
      flag 4 (0x10L): moment.periodType
      flag 5 (0x20L): null
    flag mapping end*/
}
