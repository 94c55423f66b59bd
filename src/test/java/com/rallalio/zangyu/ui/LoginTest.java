/*
 * Walks the login paths from the account page: phone login with a code taken from the test server,
 * missing or wrong input, the WeChat answer delivered to WXEntryActivity, and QQ login. openLogin
 * starts MainActivity, switches to the account tab and taps the avatar. openPhoneLogin then taps
 * the phone option in that dialog, and both helpers take the latest dialog shown. Success is
 * judged by the login-state text on the page and by the user stored in SPUtils.
 */
package com.rallalio.zangyu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.TestSupport;
import com.rallalio.zangyu.dialog.PhoneLoginDialog;
import com.rallalio.zangyu.util.Constants;
import com.rallalio.zangyu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends TestSupport {
    /**
     * The last four digits, 1234, reappear in the expected user name, so changing the number
     * changes that expectation too.
     */
    private static final String PHONE = "13800001234";
    /** Starts the app on the account page and taps the avatar: the login dialog. */
    private Dialog openLogin() {
        startMain(false);
        activity.findViewById(R.id.tabMine).performClick();
        activity.findViewById(R.id.imgUserIcon).performClick();
        // getLatestDialog returns whichever dialog was shown last, so this relies on the avatar
        // tap opening its dialog at once.
        return ShadowDialog.getLatestDialog();
    }

    private Dialog openPhoneLogin() {
        openLogin().findViewById(R.id.phoneLogin).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        // Ensures the phone option replaced the latest dialog with the phone dialog and not some
        // other one.
        assertTrue(phone instanceof PhoneLoginDialog);
        return phone;
    }

    private void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private String loginState() {
        return text(R.id.tvLoginState).getText().toString();
    }

    @Test
    public void phoneLoginWithTheServersCodeLogsIn() {
        Dialog phone = openPhoneLogin();
        type(phone, R.id.phoneEdit, PHONE);
        phone.findViewById(R.id.getCodeTv).performClick();
        // Waiting for the toast ensures the server has handled the code request before
        // codeFor(PHONE) is asked.
        idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(phone, R.id.codeEdit, SERVER.codeFor(PHONE));
        // The agreement box is ticked before login, and the wrong-code test ticks it too, so that
        // test's failure comes from the code alone.
        phone.findViewById(R.id.agreeCheck).performClick();
        phone.findViewById(R.id.loginTv).performClick();
        // The page names the user from the phone's last four digits, e.g. 13800001234 gives
        // 用户1234.
        idleUntil(() -> "用户1234".equals(loginState()));
        assertTrue(SPUtils.isLogin(app));
        assertEquals("用户1234", SPUtils.getUserName(app));
        assertFalse(phone.isShowing());
    }

    /** On the start's screen every label and hint of the phone login fits its view. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public void phoneLoginShowsWholeLabels() {
        Dialog phone = openPhoneLogin();
        // Idling lets the dialog lay out before widths are read; before layout, widths are zero.
        shadowOf(Looper.getMainLooper()).idle();
        for (TextView view : findAll(phone.getWindow().getDecorView(), TextView.class)) {
            // Views with no text are measured by their hint instead, so an empty input still has
            // its placeholder checked.
            String label = (view.getText().length() > 0 ? view.getText() : view.getHint()).toString();
            // The room is the width minus the total padding on both sides, which is the space one
            // line of text can use.
            int room = view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
            // Hidden views are skipped, although their label and room are still computed.
            if (view.isShown()) assertTrue(label, view.getPaint().measureText(label) <= room);
        }
    }

    @Test
    public void emptyNumberOrWrongCodeDoesNotLogIn() {
        Dialog phone = openPhoneLogin();
        phone.findViewById(R.id.getCodeTv).performClick();
        // Both toasts are asserted at once, with no idling, so the dialog must reject the empty
        // number synchronously.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.findViewById(R.id.loginTv).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(phone, R.id.phoneEdit, PHONE);
        // The server never issued this code, so the dialog must stay open and nothing may be
        // stored.
        type(phone, R.id.codeEdit, "000000");
        phone.findViewById(R.id.agreeCheck).performClick();
        phone.findViewById(R.id.loginTv).performClick();
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtils.isLogin(app));
        assertTrue(phone.isShowing());
    }

    /** WeChat's answer comes as its SDK's message intent, with the auth response in its bundle. */
    @Test
    public void weChatAnswerToWXEntryActivityLogsIn() {
        // Builds the message the WeChat SDK sends: the auth response with its code goes into a
        // bundle, and MMessageActV2.send turns that into an activity start.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + Constants.APP_ID;
        args.token = "com.tencent.mm.openapi.token";
        MMessageActV2.send(app, args);
        // Robolectric records the start without launching anything, so the intent is taken from
        // the application and replayed into WXEntryActivity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Only create is run; the test expects the answer to be handled from there, and the
        // controller is stored for teardown.
        ActivityController<WXEntryActivity> wx = Robolectric.buildActivity(WXEntryActivity.class, intent).create();
        controller = wx;
        idleUntil(() -> SPUtils.isLogin(app));
        assertTrue(SPUtils.getUserName(app).startsWith("微信用户"));
        // The entry activity must finish itself after handing on the answer.
        assertTrue(wx.get().isFinishing());
    }

    @Test
    public void qqLoginLogsIn() {
        openLogin().findViewById(R.id.qqLogin).performClick();
        // QQ login needs no typed input; the test waits for the page to show a name starting with
        // QQ用户.
        idleUntil(() -> loginState().startsWith("QQ用户"));
        assertTrue(SPUtils.isLogin(app));
        assertEquals(loginState(), SPUtils.getUserName(app));
        // A final idle runs any work still queued on the main looper, so a crash there fails this
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
