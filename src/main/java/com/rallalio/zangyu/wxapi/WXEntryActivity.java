/*
 * Receives WeChat's callbacks for the app. onCreate and onNewIntent pass each intent to the WeChat
 * API, which calls onReq or onResp. A successful auth response's code goes to
 * HttpEngine.getAccessToken, and the resulting login ends in LoginDialog.loginSuccess. onReq and
 * every branch of onResp finish the activity.
 */
package com.rallalio.zangyu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.zangyu.dialog.LoginDialog;
import com.rallalio.zangyu.net.HttpEngine;
import com.rallalio.zangyu.util.Constants;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to the login request: its code is traded for the app's token.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        // handleIntent returns false when the intent is not a WeChat callback, and then there is
        // nothing to do.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Cancelled, denied or non-login responses close without a toast.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK || !(baseResp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        // The one-time code from WeChat is traded on the server for the app's login.
        HttpEngine.getAccessToken(((SendAuth.Resp) baseResp).code, new BaseObserver<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                LoginDialog.loginSuccess(WXEntryActivity.this, loginResponse);
                finish();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.show(errorMsg);
                // Finishing on failure as well as on success stops the activity from staying open.
                finish();
            }
        });
    }
}
