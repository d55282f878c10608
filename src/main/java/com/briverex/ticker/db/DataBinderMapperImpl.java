/*
 * Turns a layout resource id and the root view inflated from it into the matching binding object.
 * getDataBinder first translates the resource id through INTERNAL_LAYOUT_ID_LOOKUP into one of the
 * LAYOUT_ constants, then switches on that constant and builds the binding only when the root
 * view's tag is the exact "layout/<name>_0" string for that layout. getLayoutId runs the other
 * way, from such a tag back to the resource id, and convertBrIdToString turns a small int into a
 * property name. All three tables are static and filled once by static initializers, so instances
 * carry no state.
 */
package com.briverex.ticker.db;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briverex.ticker.R;
import com.briverex.ticker.databinding.FragmentBirthdayShareBindingImpl;
import com.briverex.ticker.databinding.FragmentShareMomentBindingImpl;
import com.briverex.ticker.databinding.ItemImageBindingImpl;
import com.briverex.ticker.databinding.ItemMediaBindingImpl;
import com.briverex.ticker.databinding.FragmentMediaBindingImpl;
import com.briverex.ticker.databinding.ActivityMediaPickerBinding;
import com.briverex.ticker.databinding.ActivityPhotoViewerBindingImpl;
import com.briverex.ticker.databinding.ActivityAddBindingImpl;
import com.briverex.ticker.databinding.ActivityMainBinding;
import com.briverex.ticker.databinding.ItemTimeUsageBindingImpl;
import com.briverex.ticker.databinding.ActivityBaseFragmentBindingImpl;
import com.briverex.ticker.databinding.ActivityWebBindingImpl;
import com.briverex.ticker.databinding.ActivityBindPhoneBinding;
import com.briverex.ticker.databinding.ActivityCodeLoginBinding;
import com.briverex.ticker.databinding.DialogMomentTypeBindingImpl;
import com.briverex.ticker.databinding.DialogIcsBindingImpl;
import com.briverex.ticker.databinding.ItemSettingsPictureBindingImpl;
import com.briverex.ticker.databinding.FragmentBirthdayBindingImpl;
import com.briverex.ticker.databinding.ItemImportFromContactsCardBindingImpl;
import com.briverex.ticker.databinding.ItemSettingsAlphaBindingImpl;
import com.briverex.ticker.databinding.ActivityForgotBinding;
import com.briverex.ticker.databinding.DialogPremiumFunctionBindingImpl;
import com.briverex.ticker.databinding.ActivityLoginBindingImpl;
import com.briverex.ticker.databinding.ActivityProfileBindingImpl;
import com.briverex.ticker.databinding.ActivityRegisterBindingImpl;
import com.briverex.ticker.databinding.ActivityUpdatePasswordBindingImpl;
import com.briverex.ticker.databinding.DialogEditNickBindingImpl;
import com.briverex.ticker.databinding.IncludeLayoutAccountInputBinding;
import com.briverex.ticker.databinding.IncludeLayoutAccountLoginPasswordBindingImpl;
import com.briverex.ticker.databinding.IncludeLayoutAccountPasswordBinding;
import com.briverex.ticker.databinding.IncludeLayoutAccountCodeBinding;
import com.briverex.ticker.databinding.ItemMomentExpandBindingImpl;
import com.briverex.ticker.databinding.LicenseDialogBinding;
import com.briverex.ticker.databinding.DialogPickMomentBindingImpl;
import com.briverex.ticker.databinding.FragmentMomentFunctionsBindingImpl;
import com.briverex.ticker.databinding.ViewMomentFunctionButtonBindingImpl;
import com.briverex.ticker.databinding.WebPageBindingImpl;
import com.briverex.ticker.databinding.ActivitySearchBindingImpl;
import com.briverex.ticker.databinding.ItemSearchMomentBindingImpl;
import com.briverex.ticker.databinding.ItemTodayInHistoryHolidayBindingImpl;
import com.briverex.ticker.databinding.DialogBackgroundSettingsBindingImpl;
import com.briverex.ticker.databinding.ItemAnniversaryBindingImpl;
import com.briverex.ticker.databinding.ItemDiscoveryHeaderBindingImpl;
import com.briverex.ticker.databinding.ActivityComposeBindingImpl;
import com.briverex.ticker.databinding.FragmentBgVideoBindingImpl;
import com.briverex.ticker.databinding.ActivityLabelConfigBindingImpl;
import com.briverex.ticker.databinding.ActivityLabelEditBindingImpl;
import com.briverex.ticker.databinding.ToolbarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each of the app's data-binding layouts to its binding; other layouts fall through to the
 * mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local keys for the switch in getDataBinder, one per layout. Each must be greater than zero,
     * because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not one
     * of these layouts"; no two may be equal, since duplicate case labels do not compile. Values
     * come in runs (1 to 23, 101 to 103, 1101 to 1103, 1201 to 1204, 1301 to 1311, 1701 to 1713,
     * 1901 to 1906, and 2001), and the declarations follow neither numeric order nor run order.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_ACTIVITYWEB = 2;
    private static final int LAYOUT_LICENSEDIALOG = 3;
    private static final int LAYOUT_DIALOGMOMENTTYPE = 4;
    private static final int LAYOUT_ACTIVITYADD = 5;
    private static final int LAYOUT_ACTIVITYBASEFRAGMENT = 6;
    private static final int LAYOUT_WEBPAGE = 7;
    private static final int LAYOUT_ACTIVITYCODELOGIN = 8;
    private static final int LAYOUT_ACTIVITYFORGOT = 9;
    private static final int LAYOUT_ACTIVITYREGISTER = 10;
    private static final int LAYOUT_ACTIVITYUPDATEPASSWORD = 11;
    private static final int LAYOUT_ACTIVITYBINDPHONE = 12;
    private static final int LAYOUT_DIALOGICS = 13;
    /**
     * The 1201 run, four layouts from 1201 to 1204. The gaps between runs are unused, but members
     * of one run are spread across the declarations, so check the whole list before taking a
     * value.
     */
    private static final int LAYOUT_ITEMIMPORTFROMCONTACTSCARD = 1201;
    private static final int LAYOUT_ITEMSETTINGSALPHA = 1202;
    private static final int LAYOUT_ITEMSETTINGSPICTURE = 1203;
    private static final int LAYOUT_FRAGMENTBIRTHDAY = 1204;
    /**
     * The 1301 run covers 1301 to 1311, but not in one place: 1305 is LAYOUT_MOMENTFOCUS further
     * down, and 1308 to 1311 follow LAYOUT_ITEMMOMENTEXPAND. Reading only this block, 1305 looks
     * free although it is taken.
     */
    private static final int LAYOUT_ACTIVITYLOCKSCREEN = 1301;
    private static final int LAYOUT_OVERLAPCOUNTDOWNVIEW = 1302;
    private static final int LAYOUT_ITEMOVERLAPMOMENT = 1303;
    private static final int LAYOUT_ITEMFOUCUSHISTORY = 1304;
    private static final int LAYOUT_LAYOUTFOCUSDATACARD = 1306;
    private static final int LAYOUT_DIALOGPOMODOROSETTINGS = 1307;
    /**
     * Picks up the first run again after LAYOUT_DIALOGICS at 13 and carries it on to 23 at
     * LAYOUT_ITEMMOMENTEXPAND, so every value from 1 to 23 is in use.
     */
    private static final int LAYOUT_ACTIVITYPHOTOVIEWER = 14;
    private static final int LAYOUT_ACTIVITYLOGIN = 15;
    private static final int LAYOUT_INCLUDELAYOUTACCOUNTINPUT = 16;
    private static final int LAYOUT_INCLUDELAYOUTACCOUNTLOGINPASSWORD = 17;
    private static final int LAYOUT_INCLUDELAYOUTACCOUNTPASSWORD = 18;
    private static final int LAYOUT_INCLUDELAYOUTACCOUNTCODE = 19;
    private static final int LAYOUT_ACTIVITYPROFILE = 20;
    private static final int LAYOUT_DIALOGEDITNICK = 21;
    private static final int LAYOUT_DIALOGPREMIUMFUNCTION = 22;
    private static final int LAYOUT_ITEMMOMENTEXPAND = 23;
    /**
     * Finishes the 1301 run from 1308 to 1311, with LAYOUT_ITEMTIMEUSAGE at 1311 as its top value.
     */
    private static final int LAYOUT_ACTIVITYFOCUSSETTINGS = 1308;
    private static final int LAYOUT_ITEMSETTINGSSWITCH = 1309;
    private static final int LAYOUT_ITEMSETTINGSSEEKBAR = 1310;
    private static final int LAYOUT_ITEMTIMEUSAGE = 1311;
    /**
     * The 101 run: 101 and 102 here, and 103 as LAYOUT_DIALOGPICKMOMENT further down.
     */
    private static final int LAYOUT_FRAGMENTMOMENTFUNCTIONS = 101;
    private static final int LAYOUT_VIEWMOMENTFUNCTIONBUTTON = 102;
    /**
     * Takes 1305, the gap between LAYOUT_ITEMFOUCUSHISTORY at 1304 and LAYOUT_LAYOUTFOCUSDATACARD
     * at 1306.
     */
    private static final int LAYOUT_MOMENTFOCUS = 1305;
    /**
     * The 1701 run, 1701 to 1707 here; LAYOUT_DIALOGPICKMOMENT and the 1101 run sit between this
     * block and its continuation.
     */
    private static final int LAYOUT_ACTIVITYSEARCH = 1701;
    private static final int LAYOUT_ITEMSEARCHMOMENT = 1702;
    private static final int LAYOUT_ITEMTODAYINHISTORYHOLIDAY = 1703;
    private static final int LAYOUT_DIALOGBACKGROUNDSETTINGS = 1704;
    private static final int LAYOUT_ITEMANNIVERSARY = 1705;
    private static final int LAYOUT_ITEMDISCOVERYHEADER = 1706;
    private static final int LAYOUT_ACTIVITYCOMPOSE = 1707;
    private static final int LAYOUT_DIALOGPICKMOMENT = 103;
    /**
     * The 1101 run, three layouts from 1101 to 1103.
     */
    private static final int LAYOUT_ACTIVITYLABELCONFIG = 1101;
    private static final int LAYOUT_ACTIVITYLABELEDIT = 1102;
    private static final int LAYOUT_TOOLBAR = 1103;
    /**
     * Resumes the 1701 run at 1708 and carries it to 1713 with LAYOUT_FRAGMENTBIRTHDAYSHARE.
     */
    private static final int LAYOUT_ACTIVITYMEDIAPICKER = 1708;
    private static final int LAYOUT_FRAGMENTMEDIA = 1709;
    private static final int LAYOUT_ITEMMEDIA = 1710;
    private static final int LAYOUT_ITEMIMAGE = 1711;
    private static final int LAYOUT_FRAGMENTSHAREMOMENT = 1712;
    private static final int LAYOUT_FRAGMENTBIRTHDAYSHARE = 1713;
    /**
     * The 1901 run, six layouts from 1901 to 1906.
     */
    private static final int LAYOUT_ACTIVITYWIDGETSETTINGS = 1901;
    private static final int LAYOUT_ACTIVITYWIDGETPROGRESSSETTINGS = 1902;
    private static final int LAYOUT_ITEMSETTINGSDEFAULT = 1903;
    private static final int LAYOUT_ITEMWIDGETPREVIEW = 1904;
    private static final int LAYOUT_FRAGMENTWIDGETBACKGROUND = 1905;
    private static final int LAYOUT_WIDGETBANNERPURECOLOR = 1906;
    /**
     * 2001 is the highest key and stands alone in its run.
     */
    private static final int LAYOUT_FRAGMENTBGVIDEO = 2001;

    /**
     * Maps R.layout resource ids to the LAYOUT_ constants above and is read by both getDataBinder
     * overloads; a value taken from it is the only way into the switch. It is filled by the static
     * initializer at the end of the class, which runs when the class is initialized and so before
     * any method reads it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;

    /**
     * Takes no arguments and sets nothing; every table the methods read is static, so all
     * instances behave the same.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Builds a new list on each call, sized for exactly its two entries: the androidx
     * base-adapters mapper first, then the one from com.chad.library.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList(2);
        // Both mappers are constructed afresh on every call, so each caller that keeps the list
        // holds its own instances; nothing is cached here.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. The resource id is mapped to a LAYOUT_ constant;
     * a result of 0 means the layout is not in the table, and the method returns null without
     * touching the view. Otherwise the view must carry a tag equal to the one string that case
     * expects, or an exception is thrown. Example: R.layout.toolbar maps to 1103, the case for
     * LAYOUT_TOOLBAR checks for "layout/toolbar_0", and a view with that tag yields a new
     * ToolbarBinding built from the component and the view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id from another module or library, or any value not put in the static initializer,
        // yields 0 here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Any positive result is one of the LAYOUT_ constants, since only they are stored as
        // values.
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be one of these layouts, so a null
            // view with an unknown id just gives null, while a null view with a known id fails
            // here with a NullPointerException.
            Object tag = view.getTag();
            // With no tag there is nothing to compare, so this throws a plain RuntimeException,
            // unlike the IllegalArgumentException used below for a tag that differs; both are
            // RuntimeExceptions, so one catch handles either.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one exact string and then either returns a new
            // binding or throws, so none falls through to the next. The string literal is the
            // receiver of equals, so a tag that is not a String, or a String with another suffix
            // such as "_1", simply fails the test and reaches the throw.
            switch (localizedLayoutId) {
                // Example: a view from activity_main tagged "layout/activity_main_0" gets a new
                // ActivityMainBinding; the same view tagged "layout/activity_main_1" throws, with
                // the received tag in the message.
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(component, view);
                    }
                    // The tag is joined to the message by string concatenation, so a non-String
                    // tag appears as its toString text.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWEB:
                    if ("layout/activity_web_0".equals(tag)) {
                        return new ActivityWebBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                case LAYOUT_LICENSEDIALOG:
                    if ("layout/license_dialog_0".equals(tag)) {
                        return new LicenseDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for license_dialog is invalid. Received: " + tag);
                case LAYOUT_DIALOGMOMENTTYPE:
                    if ("layout/dialog_moment_type_0".equals(tag)) {
                        return new DialogMomentTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_moment_type is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYADD:
                    if ("layout/activity_add_0".equals(tag)) {
                        return new ActivityAddBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYBASEFRAGMENT:
                    if ("layout/activity_base_fragment_0".equals(tag)) {
                        return new ActivityBaseFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_base_fragment is invalid. Received: " + tag);
                case LAYOUT_WEBPAGE:
                    if ("layout/web_page_0".equals(tag)) {
                        return new WebPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for web_page is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCODELOGIN:
                    if ("layout/activity_code_login_0".equals(tag)) {
                        return new ActivityCodeLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYFORGOT:
                    if ("layout/activity_forgot_0".equals(tag)) {
                        return new ActivityForgotBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forgot is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYREGISTER:
                    if ("layout/activity_register_0".equals(tag)) {
                        return new ActivityRegisterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYUPDATEPASSWORD:
                    if ("layout/activity_update_password_0".equals(tag)) {
                        return new ActivityUpdatePasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYBINDPHONE:
                    if ("layout/activity_bind_phone_0".equals(tag)) {
                        return new ActivityBindPhoneBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
                case LAYOUT_DIALOGICS:
                    if ("layout/dialog_ics_0".equals(tag)) {
                        return new DialogIcsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ics is invalid. Received: " + tag);
                case LAYOUT_ITEMIMPORTFROMCONTACTSCARD:
                    if ("layout/item_import_from_contacts_card_0".equals(tag)) {
                        return new ItemImportFromContactsCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_import_from_contacts_card is invalid. Received: " + tag);
                case LAYOUT_ITEMSETTINGSALPHA:
                    if ("layout/item_settings_alpha_0".equals(tag)) {
                        return new ItemSettingsAlphaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_alpha is invalid. Received: " + tag);
                case LAYOUT_ITEMSETTINGSPICTURE:
                    if ("layout/item_settings_picture_0".equals(tag)) {
                        return new ItemSettingsPictureBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_picture is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTBIRTHDAY:
                    if ("layout/fragment_birthday_0".equals(tag)) {
                        return new FragmentBirthdayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_birthday is invalid. Received: " + tag);
                // The cases for keys 1301 to 1310 and 1901 to 1906 spell the binding class with
                // its full package name instead of importing it; the package is the same
                // com.briverex.ticker.databinding as the imported classes, so only the spelling
                // differs.
                case LAYOUT_ACTIVITYLOCKSCREEN:
                    if ("layout/activity_lock_screen_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ActivityLockScreenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_lock_screen is invalid. Received: " + tag);
                case LAYOUT_OVERLAPCOUNTDOWNVIEW:
                    if ("layout/overlap_countdown_view_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.OverlapCountdownViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for overlap_countdown_view is invalid. Received: " + tag);
                case LAYOUT_ITEMOVERLAPMOMENT:
                    if ("layout/item_overlap_moment_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ItemOverlapMomentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_overlap_moment is invalid. Received: " + tag);
                case LAYOUT_ITEMFOUCUSHISTORY:
                    if ("layout/item_foucus_history_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ItemFoucusHistoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_foucus_history is invalid. Received: " + tag);
                case LAYOUT_LAYOUTFOCUSDATACARD:
                    if ("layout/layout_focus_data_card_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.LayoutFocusDataCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_focus_data_card is invalid. Received: " + tag);
                case LAYOUT_DIALOGPOMODOROSETTINGS:
                    if ("layout/dialog_pomodoro_settings_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.DialogPomodoroSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pomodoro_settings is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPHOTOVIEWER:
                    if ("layout/activity_photo_viewer_0".equals(tag)) {
                        return new ActivityPhotoViewerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_photo_viewer is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYLOGIN:
                    if ("layout/activity_login_0".equals(tag)) {
                        return new ActivityLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                case LAYOUT_INCLUDELAYOUTACCOUNTINPUT:
                    if ("layout/include_layout_account_input_0".equals(tag)) {
                        return new IncludeLayoutAccountInputBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_layout_account_input is invalid. Received: " + tag);
                case LAYOUT_INCLUDELAYOUTACCOUNTLOGINPASSWORD:
                    if ("layout/include_layout_account_login_password_0".equals(tag)) {
                        return new IncludeLayoutAccountLoginPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_layout_account_login_password is invalid. Received: " + tag);
                case LAYOUT_INCLUDELAYOUTACCOUNTPASSWORD:
                    if ("layout/include_layout_account_password_0".equals(tag)) {
                        return new IncludeLayoutAccountPasswordBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_layout_account_password is invalid. Received: " + tag);
                case LAYOUT_INCLUDELAYOUTACCOUNTCODE:
                    if ("layout/include_layout_account_code_0".equals(tag)) {
                        return new IncludeLayoutAccountCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_layout_account_code is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYPROFILE:
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ActivityProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                case LAYOUT_DIALOGEDITNICK:
                    if ("layout/dialog_edit_nick_0".equals(tag)) {
                        return new DialogEditNickBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_nick is invalid. Received: " + tag);
                case LAYOUT_DIALOGPREMIUMFUNCTION:
                    if ("layout/dialog_premium_function_0".equals(tag)) {
                        return new DialogPremiumFunctionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_premium_function is invalid. Received: " + tag);
                case LAYOUT_ITEMMOMENTEXPAND:
                    if ("layout/item_moment_expand_0".equals(tag)) {
                        return new ItemMomentExpandBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_moment_expand is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYFOCUSSETTINGS:
                    if ("layout/activity_focus_settings_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ActivityFocusSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_focus_settings is invalid. Received: " + tag);
                case LAYOUT_ITEMSETTINGSSWITCH:
                    if ("layout/item_settings_switch_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ItemSettingsSwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_switch is invalid. Received: " + tag);
                case LAYOUT_ITEMSETTINGSSEEKBAR:
                    if ("layout/item_settings_seekbar_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ItemSettingsSeekbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_seekbar is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMOMENTFUNCTIONS:
                    if ("layout/fragment_moment_functions_0".equals(tag)) {
                        return new FragmentMomentFunctionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_moment_functions is invalid. Received: " + tag);
                case LAYOUT_VIEWMOMENTFUNCTIONBUTTON:
                    if ("layout/view_moment_function_button_0".equals(tag)) {
                        return new ViewMomentFunctionButtonBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_moment_function_button is invalid. Received: " + tag);
                case LAYOUT_MOMENTFOCUS:
                    if ("layout/moment_focus_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.MomentFocusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for moment_focus is invalid. Received: " + tag);
                // Sits after the LAYOUT_MOMENTFOCUS case although its value, 1311, ends the 1301
                // run; the label's value, not the case's position, decides which case runs.
                case LAYOUT_ITEMTIMEUSAGE:
                    if ("layout/item_time_usage_0".equals(tag)) {
                        return new ItemTimeUsageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_time_usage is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSEARCH:
                    if ("layout/activity_search_0".equals(tag)) {
                        return new ActivitySearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                case LAYOUT_ITEMSEARCHMOMENT:
                    if ("layout/item_search_moment_0".equals(tag)) {
                        return new ItemSearchMomentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_moment is invalid. Received: " + tag);
                case LAYOUT_ITEMTODAYINHISTORYHOLIDAY:
                    if ("layout/item_today_in_history_holiday_0".equals(tag)) {
                        return new ItemTodayInHistoryHolidayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_today_in_history_holiday is invalid. Received: " + tag);
                case LAYOUT_DIALOGBACKGROUNDSETTINGS:
                    if ("layout/dialog_background_settings_0".equals(tag)) {
                        return new DialogBackgroundSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_background_settings is invalid. Received: " + tag);
                case LAYOUT_ITEMANNIVERSARY:
                    if ("layout/item_anniversary_0".equals(tag)) {
                        return new ItemAnniversaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_anniversary is invalid. Received: " + tag);
                case LAYOUT_ITEMDISCOVERYHEADER:
                    if ("layout/item_discovery_header_0".equals(tag)) {
                        return new ItemDiscoveryHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_discovery_header is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYCOMPOSE:
                    if ("layout/activity_compose_0".equals(tag)) {
                        return new ActivityComposeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_compose is invalid. Received: " + tag);
                case LAYOUT_DIALOGPICKMOMENT:
                    if ("layout/dialog_pick_moment_0".equals(tag)) {
                        return new DialogPickMomentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_pick_moment is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYLABELCONFIG:
                    if ("layout/activity_label_config_0".equals(tag)) {
                        return new ActivityLabelConfigBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_label_config is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYLABELEDIT:
                    if ("layout/activity_label_edit_0".equals(tag)) {
                        return new ActivityLabelEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_label_edit is invalid. Received: " + tag);
                case LAYOUT_TOOLBAR:
                    if ("layout/toolbar_0".equals(tag)) {
                        return new ToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMEDIAPICKER:
                    if ("layout/activity_media_picker_0".equals(tag)) {
                        return new ActivityMediaPickerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_media_picker is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTMEDIA:
                    if ("layout/fragment_media_0".equals(tag)) {
                        return new FragmentMediaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
                case LAYOUT_ITEMMEDIA:
                    if ("layout/item_media_0".equals(tag)) {
                        return new ItemMediaBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
                case LAYOUT_ITEMIMAGE:
                    if ("layout/item_image_0".equals(tag)) {
                        return new ItemImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSHAREMOMENT:
                    if ("layout/fragment_share_moment_0".equals(tag)) {
                        return new FragmentShareMomentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_share_moment is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTBIRTHDAYSHARE:
                    if ("layout/fragment_birthday_share_0".equals(tag)) {
                        return new FragmentBirthdayShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_birthday_share is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWIDGETSETTINGS:
                    if ("layout/activity_widget_settings_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ActivityWidgetSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_widget_settings is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWIDGETPROGRESSSETTINGS:
                    if ("layout/activity_widget_progress_settings_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ActivityWidgetProgressSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_widget_progress_settings is invalid. Received: " + tag);
                case LAYOUT_ITEMSETTINGSDEFAULT:
                    if ("layout/item_settings_default_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ItemSettingsDefaultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_default is invalid. Received: " + tag);
                case LAYOUT_ITEMWIDGETPREVIEW:
                    if ("layout/item_widget_preview_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.ItemWidgetPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_widget_preview is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTWIDGETBACKGROUND:
                    if ("layout/fragment_widget_background_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.FragmentWidgetBackgroundBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_widget_background is invalid. Received: " + tag);
                case LAYOUT_WIDGETBANNERPURECOLOR:
                    if ("layout/widget_banner_pure_color_0".equals(tag)) {
                        return new com.briverex.ticker.databinding.WidgetBannerPureColorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_banner_pure_color is invalid. Received: " + tag);
                // The last case; each of the 64 values stored in INTERNAL_LAYOUT_ID_LOOKUP has its
                // own case, so a positive lookup result always ends in a return or a throw inside
                // the switch.
                case LAYOUT_FRAGMENTBGVIDEO:
                    if ("layout/fragment_bg_video_0".equals(tag)) {
                        return new FragmentBgVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bg_video is invalid. Received: " + tag);
            }
        }

        // With every stored value covered by a case, this is reached only when the lookup gave 0,
        // that is for a resource id not in INTERNAL_LAYOUT_ID_LOOKUP.
        return null;
    }

    /**
     * Overload taking an array of root views. Every path returns null: a null or empty array
     * returns at once, and for a known layout the first view is only checked for a tag, which
     * throws a RuntimeException when absent, before null is returned anyway.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Both null and zero length are tested, so an empty array returns null before the lookup
        // table is read.
        if (view != null && view.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            // Same positive-key test as the single-view overload: 0 means the resource id is not
            // in the table.
            if (localizedLayoutId > 0) {
                // Only view[0] is looked at; a null first element with a known layout id raises a
                // NullPointerException.
                Object tag = view[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            // Returned for each known layout whose first view has a tag; none of the 64 layouts
            // gets a binding through this overload.
            return null;
        } else {
            return null;
        }
    }

    /**
     * Maps a root tag back to its R.layout resource id, which is the value getDataBinder takes as
     * layoutId, not a LAYOUT_ constant. Example: "layout/web_page_0" gives R.layout.web_page,
     * while "layout/web_page_1" gives 0.
     */
    public int getLayoutId(String tag) {
        // A null tag returns 0 straight away, before the map or its holder class is touched.
        if (tag == null) {
            return 0;
        } else {
            // The first read of InnerLayoutIdLookup.sKeys initializes that class and builds all 64
            // entries once; later calls reuse the same map.
            Integer tmpVal = (Integer)InnerLayoutIdLookup.sKeys.get(tag);
            // A tag not in the map gives a null Integer, and unboxing null would throw a
            // NullPointerException, so the null case is turned into 0 first.
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    /**
     * Looks an int up in InnerBrLookup's table of 13 names, keys 0 to 12, and returns the name.
     * Example: 5 gives "name" and 13 gives null. As with getLayoutId, the table is built on the
     * first call.
     */
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for a missing key, and the result is returned as it is, so
        // callers receive null for any unknown number.
        String tmpVal = (String)InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    static {
        // Runs once, when the class is initialized. Capacity 5 is only a starting size; the arrays
        // grow as the 64 entries go in, and SparseIntArray keeps its keys sorted, so the order of
        // these puts has no effect on lookups.
        INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);
        // Keys are R.layout resource ids and values the LAYOUT_ constants. Adding a layout takes
        // three matching edits: a put here, a case in getDataBinder comparing the tag string, and
        // the same tag in InnerLayoutIdLookup. Without the put, getDataBinder returns null for
        // that layout even though its case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_dialog, LAYOUT_LICENSEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_moment_type, LAYOUT_DIALOGMOMENTTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add, LAYOUT_ACTIVITYADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_fragment, LAYOUT_ACTIVITYBASEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_page, LAYOUT_WEBPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_login, LAYOUT_ACTIVITYCODELOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot, LAYOUT_ACTIVITYFORGOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_password, LAYOUT_ACTIVITYUPDATEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ics, LAYOUT_DIALOGICS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_import_from_contacts_card, LAYOUT_ITEMIMPORTFROMCONTACTSCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_alpha, LAYOUT_ITEMSETTINGSALPHA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_picture, LAYOUT_ITEMSETTINGSPICTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_birthday, LAYOUT_FRAGMENTBIRTHDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_screen, LAYOUT_ACTIVITYLOCKSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.overlap_countdown_view, LAYOUT_OVERLAPCOUNTDOWNVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overlap_moment, LAYOUT_ITEMOVERLAPMOMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_foucus_history, LAYOUT_ITEMFOUCUSHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_focus_data_card, LAYOUT_LAYOUTFOCUSDATACARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pomodoro_settings, LAYOUT_DIALOGPOMODOROSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_viewer, LAYOUT_ACTIVITYPHOTOVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_account_input, LAYOUT_INCLUDELAYOUTACCOUNTINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_account_login_password, LAYOUT_INCLUDELAYOUTACCOUNTLOGINPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_account_password, LAYOUT_INCLUDELAYOUTACCOUNTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_account_code, LAYOUT_INCLUDELAYOUTACCOUNTCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_edit_nick, LAYOUT_DIALOGEDITNICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_premium_function, LAYOUT_DIALOGPREMIUMFUNCTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_expand, LAYOUT_ITEMMOMENTEXPAND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_focus_settings, LAYOUT_ACTIVITYFOCUSSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_switch, LAYOUT_ITEMSETTINGSSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_seekbar, LAYOUT_ITEMSETTINGSSEEKBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_moment_functions, LAYOUT_FRAGMENTMOMENTFUNCTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_moment_function_button, LAYOUT_VIEWMOMENTFUNCTIONBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.moment_focus, LAYOUT_MOMENTFOCUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_usage, LAYOUT_ITEMTIMEUSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_moment, LAYOUT_ITEMSEARCHMOMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_in_history_holiday, LAYOUT_ITEMTODAYINHISTORYHOLIDAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_background_settings, LAYOUT_DIALOGBACKGROUNDSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_anniversary, LAYOUT_ITEMANNIVERSARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_discovery_header, LAYOUT_ITEMDISCOVERYHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compose, LAYOUT_ACTIVITYCOMPOSE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pick_moment, LAYOUT_DIALOGPICKMOMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_config, LAYOUT_ACTIVITYLABELCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_edit, LAYOUT_ACTIVITYLABELEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_picker, LAYOUT_ACTIVITYMEDIAPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media, LAYOUT_FRAGMENTMEDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media, LAYOUT_ITEMMEDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image, LAYOUT_ITEMIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_moment, LAYOUT_FRAGMENTSHAREMOMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_birthday_share, LAYOUT_FRAGMENTBIRTHDAYSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_settings, LAYOUT_ACTIVITYWIDGETSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_progress_settings, LAYOUT_ACTIVITYWIDGETPROGRESSSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_default, LAYOUT_ITEMSETTINGSDEFAULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget_preview, LAYOUT_ITEMWIDGETPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_background, LAYOUT_FRAGMENTWIDGETBACKGROUND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_banner_pure_color, LAYOUT_WIDGETBANNERPURECOLOR);
        // The 64th and last entry, pairing one to one with the 64 LAYOUT_ constants and the 64
        // switch cases.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bg_video, LAYOUT_FRAGMENTBGVIDEO);
    }

    /**
     * Holder class whose table is built by its own static initializer the first time sKeys is
     * read, which only convertBrIdToString does. The private constructor stops instances, so the
     * class serves only to contain sKeys.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 13 equals the number of entries put below, keys 0 through 12.
         */
        static final SparseArray<String> sKeys = new SparseArray(13);

        private InnerBrLookup() {
        }

        static {
            // Key 0 is "_all"; keys 1 to 12 follow with names in alphabetical order, from
            // "currentMoment" to "unionDate".
            sKeys.put(0, "_all");
            sKeys.put(1, "currentMoment");
            sKeys.put(2, "expiryAction");
            sKeys.put(3, "image");
            sKeys.put(4, "layoutStyle");
            sKeys.put(5, "name");
            sKeys.put(6, "note");
            sKeys.put(7, "periodType");
            sKeys.put(8, "solarDate");
            sKeys.put(9, "sourceSolarDate");
            sKeys.put(10, "startDate");
            sKeys.put(11, "time");
            // Key 12 is the last; 13 and above, like any negative key, map to nothing.
            sKeys.put(12, "unionDate");
        }
    }

    /**
     * Holder for the tag-to-resource-id map read by getLayoutId; like InnerBrLookup it is
     * initialized on first access to sKeys and cannot be instantiated.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Starts at capacity 5 and resizes as the 64 entries below are added.
         */
        static final HashMap<String, Integer> sKeys = new HashMap(5);

        private InnerLayoutIdLookup() {
        }

        static {
            // Each key is "layout/", the layout name and "_0", the exact string getDataBinder
            // compares against, and each value is that layout's resource id. A tag with a case in
            // the switch but no entry here still binds, yet getLayoutId returns 0 for it.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_web_0", R.layout.activity_web);
            sKeys.put("layout/license_dialog_0", R.layout.license_dialog);
            sKeys.put("layout/dialog_moment_type_0", R.layout.dialog_moment_type);
            sKeys.put("layout/activity_add_0", R.layout.activity_add);
            sKeys.put("layout/activity_base_fragment_0", R.layout.activity_base_fragment);
            sKeys.put("layout/web_page_0", R.layout.web_page);
            sKeys.put("layout/activity_code_login_0", R.layout.activity_code_login);
            sKeys.put("layout/activity_forgot_0", R.layout.activity_forgot);
            sKeys.put("layout/activity_register_0", R.layout.activity_register);
            sKeys.put("layout/activity_update_password_0", R.layout.activity_update_password);
            sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
            sKeys.put("layout/dialog_ics_0", R.layout.dialog_ics);
            sKeys.put("layout/item_import_from_contacts_card_0", R.layout.item_import_from_contacts_card);
            sKeys.put("layout/item_settings_alpha_0", R.layout.item_settings_alpha);
            sKeys.put("layout/item_settings_picture_0", R.layout.item_settings_picture);
            sKeys.put("layout/fragment_birthday_0", R.layout.fragment_birthday);
            sKeys.put("layout/activity_lock_screen_0", R.layout.activity_lock_screen);
            sKeys.put("layout/overlap_countdown_view_0", R.layout.overlap_countdown_view);
            sKeys.put("layout/item_overlap_moment_0", R.layout.item_overlap_moment);
            sKeys.put("layout/item_foucus_history_0", R.layout.item_foucus_history);
            sKeys.put("layout/layout_focus_data_card_0", R.layout.layout_focus_data_card);
            sKeys.put("layout/dialog_pomodoro_settings_0", R.layout.dialog_pomodoro_settings);
            sKeys.put("layout/activity_photo_viewer_0", R.layout.activity_photo_viewer);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/include_layout_account_input_0", R.layout.include_layout_account_input);
            sKeys.put("layout/include_layout_account_login_password_0", R.layout.include_layout_account_login_password);
            sKeys.put("layout/include_layout_account_password_0", R.layout.include_layout_account_password);
            sKeys.put("layout/include_layout_account_code_0", R.layout.include_layout_account_code);
            sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
            sKeys.put("layout/dialog_edit_nick_0", R.layout.dialog_edit_nick);
            sKeys.put("layout/dialog_premium_function_0", R.layout.dialog_premium_function);
            sKeys.put("layout/item_moment_expand_0", R.layout.item_moment_expand);
            sKeys.put("layout/activity_focus_settings_0", R.layout.activity_focus_settings);
            sKeys.put("layout/item_settings_switch_0", R.layout.item_settings_switch);
            sKeys.put("layout/item_settings_seekbar_0", R.layout.item_settings_seekbar);
            sKeys.put("layout/fragment_moment_functions_0", R.layout.fragment_moment_functions);
            sKeys.put("layout/view_moment_function_button_0", R.layout.view_moment_function_button);
            sKeys.put("layout/moment_focus_0", R.layout.moment_focus);
            sKeys.put("layout/item_time_usage_0", R.layout.item_time_usage);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/item_search_moment_0", R.layout.item_search_moment);
            sKeys.put("layout/item_today_in_history_holiday_0", R.layout.item_today_in_history_holiday);
            sKeys.put("layout/dialog_background_settings_0", R.layout.dialog_background_settings);
            sKeys.put("layout/item_anniversary_0", R.layout.item_anniversary);
            sKeys.put("layout/item_discovery_header_0", R.layout.item_discovery_header);
            sKeys.put("layout/activity_compose_0", R.layout.activity_compose);
            sKeys.put("layout/dialog_pick_moment_0", R.layout.dialog_pick_moment);
            sKeys.put("layout/activity_label_config_0", R.layout.activity_label_config);
            sKeys.put("layout/activity_label_edit_0", R.layout.activity_label_edit);
            sKeys.put("layout/toolbar_0", R.layout.toolbar);
            sKeys.put("layout/activity_media_picker_0", R.layout.activity_media_picker);
            sKeys.put("layout/fragment_media_0", R.layout.fragment_media);
            sKeys.put("layout/item_media_0", R.layout.item_media);
            sKeys.put("layout/item_image_0", R.layout.item_image);
            sKeys.put("layout/fragment_share_moment_0", R.layout.fragment_share_moment);
            sKeys.put("layout/fragment_birthday_share_0", R.layout.fragment_birthday_share);
            sKeys.put("layout/activity_widget_settings_0", R.layout.activity_widget_settings);
            sKeys.put("layout/activity_widget_progress_settings_0", R.layout.activity_widget_progress_settings);
            sKeys.put("layout/item_settings_default_0", R.layout.item_settings_default);
            sKeys.put("layout/item_widget_preview_0", R.layout.item_widget_preview);
            sKeys.put("layout/fragment_widget_background_0", R.layout.fragment_widget_background);
            sKeys.put("layout/widget_banner_pure_color_0", R.layout.widget_banner_pure_color);
            // Last of the 64 entries; HashMap put replaces the value for an existing key, so a
            // repeated tag string would keep only the later resource id.
            sKeys.put("layout/fragment_bg_video_0", R.layout.fragment_bg_video);
        }
    }
}
