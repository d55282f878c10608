/*
 * Holds the settings page's rows, switches, icons and labels, each looked up once by id from an
 * inflated ScrollView root so callers reach them as typed fields. The only factory inflates with
 * no parent, so the caller attaches getRoot() itself, for example as a fragment's returned view,
 * and the root element's layout parameters from the XML are not applied.
 */
package com.briverex.ticker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.briverex.ticker.R;

/**
 * View binding for R.layout.fragment_settings2: the rows of the settings page.
 */
public final class FragmentSettings2Binding implements ViewBinding {

  /**
   * The inflated layout root, private and reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cardPremium;

  @NonNull
  public final View dividerFeedback;

  @NonNull
  public final ImageView imgLockScreen;

  @NonNull
  public final ImageView imgOverlap;

  @NonNull
  public final LinearLayout linearOverlap;

  @NonNull
  public final LinearLayout llAccount;
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llHelpFeedback;

  @NonNull
  public final LinearLayout llIcs;

  @NonNull
  public final LinearLayout llLockScreen;

  @NonNull
  public final LinearLayout llNumeralsTypeface;

  @NonNull
  public final LinearLayout llPreferences;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llThemeColor;

  @NonNull
  public final LinearLayout llWidgets;

  @NonNull
  public final View shapeLine;

  @NonNull
  public final SwitchCompat swLockScreen;

  @NonNull
  public final SwitchCompat swOverlap;

  @NonNull
  public final TextView tvAccount;
  @NonNull
  public final TextView tvPremium;

  private FragmentSettings2Binding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    cardPremium = rootView.findViewById(R.id.card_premium);
    dividerFeedback = rootView.findViewById(R.id.divider_feedback);
    imgLockScreen = rootView.findViewById(R.id.img_lock_screen);
    imgOverlap = rootView.findViewById(R.id.img_overlap);
    linearOverlap = rootView.findViewById(R.id.linear_overlap);
    llAccount = rootView.findViewById(R.id.ll_account);
    llAbout = rootView.findViewById(R.id.ll_about);
    llHelpFeedback = rootView.findViewById(R.id.ll_help_feedback);
    llIcs = rootView.findViewById(R.id.ll_ics);
    llLockScreen = rootView.findViewById(R.id.ll_lock_screen);
    llNumeralsTypeface = rootView.findViewById(R.id.ll_numerals_typeface);
    llPreferences = rootView.findViewById(R.id.ll_preferences);
    llRateApp = rootView.findViewById(R.id.ll_rate_app);
    llShareApp = rootView.findViewById(R.id.ll_share_app);
    llThemeColor = rootView.findViewById(R.id.ll_theme_color);
    llWidgets = rootView.findViewById(R.id.ll_widgets);
    shapeLine = rootView.findViewById(R.id.shape_line);
    swLockScreen = rootView.findViewById(R.id.sw_lock_screen);
    swOverlap = rootView.findViewById(R.id.sw_overlap);
    tvAccount = rootView.findViewById(R.id.tv_account);
    tvPremium = rootView.findViewById(R.id.tv_premium);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettings2Binding inflate(@NonNull LayoutInflater inflater) {
    // The cast needs the layout's root element to be a ScrollView; any other root type throws
    // ClassCastException here, before the constructor runs.
    return new FragmentSettings2Binding((ScrollView) inflater.inflate(R.layout.fragment_settings2, null, false));
  }
}
