/*
 * Stand-in for the QQ login SDK's entry point (no registry here serves that SDK). Only the members
 * the app calls. There is no QQ app: each login answers a made-up QQ user, as the QQ app would.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Answers listener with the user's openid, token, nickname and avatar URL. */
    public int login(Activity activity, String scope, IUiListener listener) {
        String openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        try {
            JSONObject user = new JSONObject()
                    .put("openid", openid)
                    .put("access_token", UUID.randomUUID().toString().replace("-", ""))
                    .put("nickname", "QQ用户" + openid.substring(0, 4))
                    .put("figureurl_qq", "");
            listener.onComplete(user);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
        return 0;
    }
}
