/*
 * Shows short toasts with the application context that init stores, so App.onCreate must call init
 * before any show.
 */
package com.rallalio.mylibrary.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Context context;

    /** Called by the application before any toast. */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
