/*
 * Every value lives in one private SharedPreferences file named zangyu; writes use apply, which
 * updates memory at once and saves to disk later. Being logged in means only that a non-empty
 * token is stored, and clearUser drops the VIP flag with the user while the two switches and the
 * use count survive.
 */
package com.rallalio.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state: the logged-in user, the VIP flag, the two switches and the use count.
 */
public class SPUtils {
    private static final String TOKEN = "token";
    private static final String USER_NAME = "user_name";
    private static final String VIP = "vip";
    private static final String AD_SHOW = "ad_show";
    private static final String TUI_JIAN_SHOW = "tui_jian_show";
    private static final String USE_COUNT = "use_count";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("zangyu", Context.MODE_PRIVATE);
    }

    public static void setUser(Context context, String token, String userName) {
        // Token and name go in one edit, so they are stored together.
        sp(context).edit().putString(TOKEN, token).putString(USER_NAME, userName).apply();
    }

    /** Forgets the user and the VIP flag that came with it. */
    public static void clearUser(Context context) {
        sp(context).edit().remove(TOKEN).remove(USER_NAME).remove(VIP).apply();
    }

    public static String getToken(Context context) {
        // "" when nobody is logged in; RetrofitServiceManager sends this value as the token
        // header.
        return sp(context).getString(TOKEN, "");
    }

    public static boolean isLogin(Context context) {
        return !getToken(context).isEmpty();
    }

    public static String getUserName(Context context) {
        return sp(context).getString(USER_NAME, "");
    }

    /** 1 is VIP, 0 is not. */
    public static void setVip(Context context, int vip) {
        sp(context).edit().putInt(VIP, vip).apply();
    }

    public static boolean isVip(Context context) {
        // Any stored value other than 1, or none at all, reads as not VIP.
        return sp(context).getInt(VIP, 0) == 1;
    }

    public static boolean isAdShow(Context context) {
        // Shown by default until setAdShow(false) is stored; isTuiJianShow has the same default.
        return sp(context).getBoolean(AD_SHOW, true);
    }

    public static void setAdShow(Context context, boolean show) {
        sp(context).edit().putBoolean(AD_SHOW, show).apply();
    }

    public static boolean isTuiJianShow(Context context) {
        return sp(context).getBoolean(TUI_JIAN_SHOW, true);
    }

    public static void setTuiJianShow(Context context, boolean show) {
        sp(context).edit().putBoolean(TUI_JIAN_SHOW, show).apply();
    }

    public static int getUseCount(Context context) {
        // 0 until setUseCount stores a count.
        return sp(context).getInt(USE_COUNT, 0);
    }

    public static void setUseCount(Context context, int count) {
        sp(context).edit().putInt(USE_COUNT, count).apply();
    }
}
