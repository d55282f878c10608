/*
 * Gathers string and int constants with no behaviour: event names in EventNames, action names
 * whose values repeat their own names, short key strings such as "id" and "type", opaque key
 * strings and numeric codes. The only mutable member is defaultColor, which is static but not
 * final, so any code can reassign it and every later reader in the process sees the new value.
 */
package com.briverex.ticker.service.core.config;

/**
 * app 全局静态常量
 *
 */
public class AppConstants {

    /**
     * Each value spells its own constant name, e.g. CLICK_RATE_APP holds "CLICK_RATE_APP" and
     * CHNAGE_SHARE_PICTURE holds "CHNAGE_SHARE_PICTURE"; renaming a constant leaves the string
     * unchanged unless the value is edited too, and code comparing these strings goes by the
     * value.
     */
    public static final class EventNames{
        public static final String CLICK_PAUSE = "CLICK_PAUSE"; //点击暂停
        public static final String SAVE_SHARE_IMAGE = "SAVE_SHARE_IMAGE"; //保存分享图片
        public static final String WIDGET_FRAGMENT = "WIDGET_FRAGMENT"; //查看widget类别列表
        public static final String ACTIVITY_PREMIUM = "ACTIVITY_PREMIUM"; //查看pro界面
        public static final String CHANGE_THEME_COLOR = "CHANGE_THEME_COLOR"; //更改主题色
        public static final String CHANGE_LANGUAGE = "CHANGE_LANGUAGE"; //更改语言
        public static final String CHANGE_UI_MODE = "CHANGE_UI_MODE"; //切换界面模式
        public static final String CHANGE_LOCK_SCREEN_MOMENTS = "CHANGE_LOCK_SCREEN_MOMENTS"; //更改锁屏时刻
        public static final String CHANGE_AUTO_NOTIFY = "CHANGE_AUTO_NOTIFY"; //更改自动通知开关
        public static final String CHANGE_AVATAR = "CHANGE_AVATAR"; //更改头像
        public static final String CHANGE_ROUND_DAYS = "CHANGE_ROUND_DAYS"; //更改天数显示方式
        public static final String CHANGE_NUMERALS_TYPEFACE = "CHANGE_NUMERALS_TYPEFACE"; //更改数字显示字体
        public static final String CHANGE_ANNIVERSARY_SHOW_TYPE = "CHANGE_ANNIVERSARY_SHOW_TYPE"; //周年显示类型切换
        public static final String DISABLE_LOCK_SCREEN = "DISABLE_LOCK_SCREEN"; //禁用锁屏
        public static final String ENABLE_LOCK_SCREEN = "ENABLE_LOCK_SCREEN"; //启用锁屏
        public static final String ENABLE_CALENDAR = "ENABLE_CALENDAR"; //启用日程
        public static final String ENABLE_SHORTCUT = "ENABLE_SHORTCUT"; //启用快捷方式
        public static final String ENABLE_OVERLAP_WINDOW = "ENABLE_OVERLAP_WINDOW"; //启用浮窗
        public static final String IMPORT_CONTACT_BIRTHDAY = "IMPORT_CONTACT_BIRTHDAY"; //导入联系人生日
        public static final String NONE_CONTACT_BIRTHDAY = "NONE_CONTACT_BIRTHDAY"; //无可导入生日
        public static final String PICK_MOMENT_IMAGE = "PICK_MOMENT_IMAGE"; //选择时刻图片
        public static final String CHNAGE_SHARE_PICTURE = "CHNAGE_SHARE_PICTURE"; //更改分享图片
        public static final String PICK_TEMPLATE_IMAGE = "PICK_TEMPLATE_IMAGE"; //选择模板图片
        public static final String USER_SIGN_IN = "USER_SIGN_IN"; //用户登录
        public static final String USER_TRASH_CAN = "USER_TRASH_CAN"; //使用回收站功能
        public static final String CLICK_PREMIUM_YEARLY = "CLICK_PREMIUM_YEARLY"; //点击年度会员
        public static final String CLICK_PREMIUM_PERMANENT = "CLICK_PREMIUM_PERMANENT"; //点击永久会员
        public static final String CLICK_RATE_APP = "CLICK_RATE_APP"; //跳转应用评分
    }

        /**
         * Nine opaque strings; code that matches against them needs the exact characters, so keep
         * the values as they are.
         */
        public static final String PREF_KEY_A = "vu5Chnabe";
        public static final String PREF_KEY_B = "OY6oZepcf";
        public static final String PREF_KEY_C = "quoSa0Ldg";
        public static final String PREF_KEY_D = "yo9equeDa";
        public static final String PREF_KEY_E = "AhNg8ohn";
        public static final String PREF_KEY_F = "ONgoy1ee1";
        public static final String PREF_KEY_G = "cohhoRae6shi";
        public static final String PREF_KEY_H = "xou4EiCh";
        public static final String PREF_KEY_I = "aiSiequ6";

    /**
     * Sixteen int codes, all distinct from one another and from CODE_M0, CODE_N0 and CODE_V0
     * below, so none can stand in for another when compared by value.
     */
    public static final int CODE_J = 303;
    public static final int CODE_K = 304;
    public static final int CODE_L = 802;
    public static final int CODE_M = 803;
    public static final int CODE_N = 804;
    public static final int CODE_O = 807;
    public static final int CODE_P = 808;
    public static final int CODE_Q = 809;
    public static final int CODE_R = 810;
    public static final int CODE_S = 811;
    public static final int CODE_T = 500;
    public static final int CODE_U = 900;
    public static final int CODE_V = 901;
    public static final int CODE_W = 1000;
    public static final int CODE_X = 1001;
    public static final int CODE_Y = 5;

    /**
     * 默认颜色
     */
    public static int defaultColor = -11975100;

    /**
     * Each ACTION_ value repeats its constant name exactly, as the event names do; the KEY_
     * strings interleaved with them are opaque and, like the PREF_KEY_ values, must be kept
     * character for character.
     */
    public static final String ACTION_LIST_WIDGET_ITEM_CLICK = "ACTION_LIST_WIDGET_ITEM_CLICK";
    /**
     * TIME_KEY and COUNTDOWN_KEY break that pattern: their values, "iTime" and "countdown", are
     * not their names, so search for the value when looking for uses by string.
     */
    public static final String TIME_KEY = "iTime";
    public static final String ACTION_LIST_WIDGET_SORT_CLICK = "ACTION_LIST_WIDGET_SORT_CLICK";
    public static final String COUNTDOWN_KEY = "countdown";
    public static final String ACTION_LIST_WIDGET_TAG_CLICK = "ACTION_LIST_WIDGET_TAG_CLICK";
    public static final String KEY_C = "Eij3neis6ma9";
    public static final String ACTION_MINI_WIDGET_NEXT_MOMENT = "ACTION_MINI_WIDGET_NEXT_MOMENT";
    public static final String KEY_D = "Uo9ASNArjMhcdj";
    public static final String ACTION_IMAGE_WIDGET_NEXT_MOMENT = "ACTION_IMAGE_WIDGET_NEXT_MOMENT";
    public static final String KEY_E = "meiYaigieh5A";
    public static final String ACTION_NORMAL_WIDGET_NEXT_MOMENT = "ACTION_NORMAL_WIDGET_NEXT_MOMENT";
    public static final String KEY_F = "icEptoRM";
    public static final String ACTION_REAL_TIME_WIDGET_NEXT_MOMENT = "ACTION_REAL_TIME_WIDGET_NEXT_MOMENT";
    public static final String KEY_G = "GS4hkVve3O4t";
    public static final String ACTION_TIME_PROGRESS_NEXT_TYPE = "ACTION_TIME_PROGRESS_NEXT_TYPE";
    public static final String KEY_H = "qF7RaBem";
    public static final String ACTION_TIME_PROGRESS_REFRESH = "ACTION_TIME_PROGRESS_REFRESH";
    public static final String KEY_I = "we5Gaegh";
    public static final String ACTION_MANUAL_REFRESH = "ACTION_MANUAL_REFRESH";
    public static final String KEY_J = "1p6wSwLr";
    public static final String ACTION_DELETE_MOMENT = "ACTION_DELETE_MOMENT";
    public static final String KEY_K = "aXa2thegee7d";
    /**
     * KEY_K0 is its own constant with a value different from KEY_K's.
     */
    public static final String KEY_K0 = "woach3eew5Ee";
    public static final String KEY_L = "yJL9LhUm";
    public static final String ACTION_IGNORE_COUNTDOWN = "ACTION_IGNORE_COUNTDOWN";
    public static final String KEY_M = "Eefahvoh3aeg";
    public static final int CODE_M0 = 1250;
    public static final String KEY_N = "aese3Ke8quae";
    public static final int CODE_N0 = 2000;
    public static final String KEY_O = "QXx8JqIH";

    public static final String KEY_P = "ahVeD9ab";
    /**
     * The EXTRA_ values are short lowercase words ("id", "type", "break", "action", "from" and
     * "widget"), except EXTRA_SHOW_FOREGROUND, whose value is its own name; all seven differ, so
     * no two of these keys collide.
     */
    public static final String EXTRA_ID = "id";
    public static final String KEY_Q = "ejooY2uu";
    public static final String EXTRA_TYPE = "type";
    public static final String KEY_R = "Quu7ooth";
    public static final String EXTRA_BREAK = "break";
    public static final String KEY_S = "eingia5O";
    public static final String EXTRA_ACTION = "action";
    public static final String KEY_T = "Iefei1je0Aez";
    public static final String EXTRA_FROM = "from";
    public static final String KEY_U = "Ab0kiphi";
    public static final String EXTRA_SHOW_FOREGROUND = "EXTRA_SHOW_FOREGROUND";
    public static final String KEY_V = "Nah0ooco";
    public static final String EXTRA_WIDGET = "widget";
    public static final int CODE_V0 = 200;
    public static final String KEY_W = "Tiev5eem6doo";
    public static final String KEY_X = "Daexieceij9o";
    public static final String KEY_Y = "ub1xaiS8pee7";
    public static final String KEY_Z = "ashaiph7Iera";

}
