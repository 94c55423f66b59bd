/*
 * Keeps the running application for getInstance and, before any page runs, hands its context to
 * ToastUtils and RetrofitServiceManager for toasts and the token header.
 */
package com.rallalio.zangyu;

import android.app.Application;

import com.rallalio.mylibrary.net.RetrofitServiceManager;
import com.rallalio.mylibrary.util.ToastUtils;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
        RetrofitServiceManager.init(this);
    }
}
