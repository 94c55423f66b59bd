/*
 * Converts dp sizes to pixels with the application's display density.
 */
package com.rallalio.zangyu.util;

import com.rallalio.zangyu.App;

public class DeviceUtils {
    /**
     * dp 转 px （保证尺寸大小不变）
     */
    public static int dip2px(int dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 20 dp at density 2.75 gives 55.5, which
        // becomes 55.
        return (int) (dpValue * scale + 0.5f);
    }
}
