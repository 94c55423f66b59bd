/*
 * Holds shared app ids and the translation key and app id as final strings, plus hasAliPay, a
 * mutable static flag that starts false.
 */
package com.rallalio.zangyu.util;

public class Constants {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static boolean hasAliPay = false;
    public static final String TRANSLATE_KEY = "YOUR_TRANSLATE_KEY";
    public static final String TRANSLATE_APP_ID = "YOUR_TRANSLATE_APP_ID";
}
