/*
 * Shows a dialog with three login routes and funnels each success into loginSuccess. Phone opens a
 * second dialog, WeChat sends an auth request to the WeChat app, and QQ runs the Tencent SDK login
 * and trades the returned profile for the app's token through HttpEngine.qqLogin. loginSuccess
 * stores the token and username and posts the response on the default EventBus, so subscribers
 * learn of the login.
 */
package com.rallalio.zangyu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.zangyu.databinding.LoginDialogBinding;
import com.rallalio.zangyu.net.HttpEngine;
import com.rallalio.zangyu.util.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The choice of login: phone, WeChat or QQ.
 */
public class LoginDialog extends Dialog {

    public LoginDialog(Activity activity, IWXAPI api) {
        super(activity);
        LoginDialogBinding binding = LoginDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.phoneLogin.setOnClickListener(v -> {
            // Dismissing first leaves only the phone dialog on screen.
            dismiss();
            new PhoneLoginDialog(activity).show();
        });

        // WeChat answers WXEntryActivity, which finishes the login.
        binding.wxLogin.setOnClickListener(v -> {
            // Without the WeChat app the request can't be delivered, so the dialog stays open and
            // only a toast is shown.
            if (!api.isWXAppInstalled()) {
                ToastUtils.show("您还未安装微信客户端");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks WeChat for access to the user's profile.
            req.scope = "snsapi_userinfo";
            // WeChat sends state back unchanged in its response.
            req.state = "zangyu_login";
            api.sendReq(req);
            dismiss();
        });

        binding.qqLogin.setOnClickListener(v -> {
            // The dialog closes before the SDK opens its own login screen, and the callbacks below
            // use activity, not the dialog.
            dismiss();
            Tencent.createInstance(Constants.QQ_APP_ID, activity).login(activity, "all", new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    // optString returns an empty string for a missing key instead of throwing, so
                    // an incomplete profile is still sent to the server.
                    JSONObject user = (JSONObject) response;
                    HttpEngine.qqLogin(user.optString("nickname"), user.optString("figureurl_qq"),
                            user.optString("openid"), new MyObserver<LoginResponse>() {
                                @Override
                                public void onSuccess(LoginResponse loginResponse) {
                                    loginSuccess(activity, loginResponse);
                                }
                            });
                }

                @Override
                public void onError(UiError uiError) {
                    ToastUtils.show(uiError.errorMessage);
                }

                @Override
                public void onCancel() {
                    ToastUtils.show("已取消登录");
                }
            });
        });
    }

    /** Every way of login ends here: the user is stored and the pages are told. */
    public static void loginSuccess(Context context, LoginResponse loginResponse) {
        SPUtils.setUser(context, loginResponse.getToken(), loginResponse.getUsername());
        // EventBus delivers by type, so subscribers to LoginResponse get this event whichever
        // route produced it. With EventBus's default event inheritance, that includes a
        // PhoneLoginResponse.
        EventBus.getDefault().post(loginResponse);
    }
}
