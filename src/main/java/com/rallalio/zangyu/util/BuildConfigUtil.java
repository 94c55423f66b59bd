/*
 * Reports whether the current time, in whole seconds since the epoch, is past one fixed constant;
 * DashboardFragment uses it to decide when the VIP check applies.
 */
package com.rallalio.zangyu.util;

public class BuildConfigUtil {
    public static boolean isShowTime() {
        return System.currentTimeMillis() / 1000 > 1704246252L;
    }
}
