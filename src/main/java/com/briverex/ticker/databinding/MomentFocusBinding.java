/*
 * Holds every view reference in the moment_focus hierarchy as a final field, plus six bindable
 * variables: a Moment, the FocusViewModel, its FocusData, a stats flag, a selected index and a
 * current page. The constructor fixes the view references once. The variables start as null and
 * change only through the abstract setters, which the concrete subclass implements. Only moment
 * and viewModel can be read back here; the other four variables have setters but no getters.
 */
package com.briverex.ticker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.briverex.ticker.bean.Moment;
import com.briverex.ticker.ui.TimeUsageChartView;
import com.briverex.ticker.ui.focus.FocusViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding base for moment_focus, the focus screen of a time-usage moment: its views and the
 * variables MomentFocusBindingImpl binds.
 */
public abstract class MomentFocusBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEdit;

  /**
   * An included card binding. It has the same type as totalTimeCard, so both cards share one card
   * layout but are separate instances.
   */
  @NonNull
  public final LayoutFocusDataCardBinding totalRecordCard;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TimeUsageChartView chart;

  @NonNull
  public final ViewPager2 chartPager;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Typed as a plain View, so callers get no image-specific methods on it, unlike momentImage.
   */
  @NonNull
  public final View ivAlbum;

  @NonNull
  public final ImageView momentImage;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final LayoutFocusDataCardBinding totalTimeCard;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvUsageChartVal;

  /**
   * May be null until setMoment runs, and getMoment returns it as stored.
   */
  @Bindable
  protected Moment moment;

  @Bindable
  protected FocusViewModel viewModel;

  /**
   * FocusData is a nested type of FocusViewModel and is set separately from the view model itself.
   */
  @Bindable
  protected FocusViewModel.FocusData focusData;

  /**
   * A boxed Boolean, so a null value can be set alongside true and false.
   */
  @Bindable
  protected Boolean showStats;

  /**
   * Boxed like currentPage, so null is accepted as a value distinct from any index.
   */
  @Bindable
  protected Integer selectedIndex;

  @Bindable
  protected Integer currentPage;

  /**
   * The underscored parameters are forwarded to ViewDataBinding. The remaining parameters are the
   * resolved views and included bindings, each stored once.
   */
  protected MomentFocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView btnBack, ImageView btnEdit,
      LayoutFocusDataCardBinding totalRecordCard, ImageView btnShare, TimeUsageChartView chart,
      ViewPager2 chartPager, LinearLayout container, FloatingActionButton fab, View ivAlbum,
      ImageView momentImage, ConstraintLayout layoutData, LayoutFocusDataCardBinding totalTimeCard,
      MagicIndicator magicIndicator, MotionLayout motionLayout, TextView tvStatistics,
      TextView tvUsageChartVal) {
    // The base must be set up with the root before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnBack = btnBack;
    this.btnEdit = btnEdit;
    this.totalRecordCard = totalRecordCard;
    this.btnShare = btnShare;
    this.chart = chart;
    this.chartPager = chartPager;
    this.container = container;
    this.fab = fab;
    this.ivAlbum = ivAlbum;
    this.momentImage = momentImage;
    this.layoutData = layoutData;
    this.totalTimeCard = totalTimeCard;
    this.magicIndicator = magicIndicator;
    this.motionLayout = motionLayout;
    this.tvStatistics = tvStatistics;
    this.tvUsageChartVal = tvUsageChartVal;
  }

  @Nullable
  public Moment getMoment() {
    return moment;
  }

  @Nullable
  public FocusViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Each setter is implemented by the concrete binding, which stores the value in the matching
   * protected field.
   */
  public abstract void setMoment(@Nullable Moment moment);

  public abstract void setViewModel(@Nullable FocusViewModel viewModel);

  public abstract void setFocusData(@Nullable FocusViewModel.FocusData focusData);

  /**
   * null is a valid argument here, and so it is for the other boxed variables.
   */
  public abstract void setShowStats(@Nullable Boolean showStats);

  public abstract void setSelectedIndex(@Nullable Integer selectedIndex);

  public abstract void setCurrentPage(@Nullable Integer currentPage);
}
