/*
 * Declares the typed view holder for the activity_add layout. Its protected constructor takes the
 * 31 views that a concrete subclass supplies and stores them in public final fields. The static
 * inflate and bind factories all hand R.layout.activity_add to ViewDataBinding and return the
 * result as this type. The bindable moment is written through the subclass's setMoment and read
 * back with getMoment, so a caller first inflates or binds and then sets the moment before the
 * layout can show it.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.bean.Moment;

/**
 * Base of the add screen's binding (R.layout.activity_add): its views and the moment being edited.
 */
public abstract class ActivityAddBinding extends ViewDataBinding {

  /**
   * Every field below holds a view from activity_add that the subclass passes in; being final,
   * each stays fixed for the life of the binding.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView iconAddTag;

  @NonNull
  public final ImageView iconAlarm;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgAutoDelete;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ConstraintLayout layoutAlert;

  @NonNull
  public final ConstraintLayout layoutStartTime;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ImageView mIconDate;

  @NonNull
  public final ImageView mIconImage;

  @NonNull
  public final ImageView mIconPeriod;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RelativeLayout mRippleImage;

  @NonNull
  public final TextView mTvDateTime;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText noteEdit;

  @NonNull
  public final TextView periodIcon;

  @NonNull
  public final RelativeLayout rltAddTag;

  @NonNull
  public final RelativeLayout rltAutoDelete;

  @NonNull
  public final ConstraintLayout rltDate;

  @NonNull
  public final RelativeLayout rltPeriod;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvAlertDesc;

  @NonNull
  public final TextView tvExpiryAction;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTags;

  @Bindable
  protected Moment moment;

  protected ActivityAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView btnBack, ImageView btnSave, ImageView iconAddTag,
      ImageView iconAlarm, ImageView imageView3, ImageView imgAutoDelete, ImageView coverImage,
      ConstraintLayout layoutAlert, ConstraintLayout layoutStartTime, LinearLayout linearLayout6,
      ImageView mIconDate, ImageView mIconImage, ImageView mIconPeriod,
      NestedScrollView mNestedScrollView, RelativeLayout mRippleImage, TextView mTvDateTime,
      EditText nameEdit, EditText noteEdit, TextView periodIcon, RelativeLayout rltAddTag,
      RelativeLayout rltAutoDelete, ConstraintLayout rltDate, RelativeLayout rltPeriod,
      TextView textView2, TextView textView3, TextView tvAlertDesc, TextView tvExpiryAction,
      TextView tvLabelDate, TextView tvStartTime, TextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.iconAddTag = iconAddTag;
    this.iconAlarm = iconAlarm;
    this.imageView3 = imageView3;
    this.imgAutoDelete = imgAutoDelete;
    this.coverImage = coverImage;
    this.layoutAlert = layoutAlert;
    this.layoutStartTime = layoutStartTime;
    this.linearLayout6 = linearLayout6;
    this.mIconDate = mIconDate;
    this.mIconImage = mIconImage;
    this.mIconPeriod = mIconPeriod;
    this.mNestedScrollView = mNestedScrollView;
    this.mRippleImage = mRippleImage;
    this.mTvDateTime = mTvDateTime;
    this.nameEdit = nameEdit;
    this.noteEdit = noteEdit;
    this.periodIcon = periodIcon;
    this.rltAddTag = rltAddTag;
    this.rltAutoDelete = rltAutoDelete;
    this.rltDate = rltDate;
    this.rltPeriod = rltPeriod;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvAlertDesc = tvAlertDesc;
    this.tvExpiryAction = tvExpiryAction;
    this.tvLabelDate = tvLabelDate;
    this.tvStartTime = tvStartTime;
    this.tvTags = tvTags;
  }

  /**
   * Abstract: only the concrete subclass knows how a new moment reaches the views, while getMoment
   * reads the protected field directly.
   */
  public abstract void setMoment(@Nullable Moment moment);

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  /**
   * Uses the component from DataBindingUtil.getDefaultComponent, which is null unless the app set
   * one; a non-null root supplies layout params even when attachToRoot is false.
   */
  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return type, so no cast is needed here;
    // attaching follows the root and attachToRoot passed in.
    return ViewDataBinding.<ActivityAddBinding>inflateInternal(inflater, R.layout.activity_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in a
   * hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddBinding>inflateInternal(inflater, R.layout.activity_add, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_add instead of inflating a new tree.
   */
  public static ActivityAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The bind call returns the base binding type, so the result is cast to this class.
    return (ActivityAddBinding)bind(component, view, R.layout.activity_add);
  }
}
