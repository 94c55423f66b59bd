/*
 * Tests the account page: what a VIP user sees and can tap, the ad switch, the channel-dependent
 * recommendation row, and logout and deregistration. start opens MainActivity, can wait until VIP
 * is stored, and switches to the account tab. tapAndConfirm taps a view and presses the positive
 * button of the alert that follows. Login state is prepared with TestSupport.login, which stores a
 * server-issued token in SPUtils before the page reads it.
 */
package com.rallalio.zangyu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.zangyu.H5Activity;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.TestSupport;
import com.rallalio.zangyu.VipCenterActivity;
import com.rallalio.zangyu.dialog.LoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends TestSupport {
    private void start(boolean vip) {
        // start(true) waits until the server's VIP reply is stored, so a VIP test must call
        // login(true) first or the wait fails after ten seconds.
        startMain(vip);
        activity.findViewById(R.id.tabMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapAndConfirm(int id) {
        activity.findViewById(id).performClick();
        // Idling first lets the alert appear, so getLatestDialog returns it and not an earlier
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int slideImage() {
        // Reads the resource the switch's drawable was made from, so the check compares R.mipmap
        // ids rather than pixels.
        return shadowOf(((ImageView) activity.findViewById(R.id.imgSlide)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void vipUserSeesServerInfoCopiesContactAndOpensAgreement() {
        login(true);
        start(true);
        // The name comes by request, so the test waits until the page shows the server's user
        // name.
        idleUntil(() -> text(R.id.tvLoginState).getText().toString().equals("测试用户"));
        assertEquals(View.VISIBLE, text(R.id.mTvExpiredTime).getVisibility());
        // Only the yyyy-mm-dd shape followed by 到期 is checked, not the day itself.
        assertTrue(text(R.id.mTvExpiredTime).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}到期"));
        assertEquals("QQ:800012345", text(R.id.tvCustomerService).getText().toString());

        activity.findViewById(R.id.customerLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the contact row copies just the number, without the QQ: prefix shown on the
        // page.
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The links come by their own request, which may answer after the user info.
        String url = SERVER.baseUrl() + "page/agreement";
        // A one-element array lets the lambda hand the matched intent out of idleUntil.
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            // The tap is repeated on every try because a tap made before the links arrive does not
            // carry the expected url.
            activity.findViewById(R.id.userAgreementLayout).performClick();
            started[0] = shadowOf(activity).getNextStartedActivity();
            return url.equals(started[0].getStringExtra("url"));
        });
        Intent intent = started[0];
        // The H5 page is started by hand from the captured intent, and it must title itself and
        // load that same url in its WebView.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // With no active network, the privacy tap must show a toast and start nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.privacyLayout).performClick();
        assertEquals("请确认网络连接", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adSwitchStartsFromTheStoredValueAsksForLoginThenVipThenFlipsWithItsImage() {
        // Stored before start so the switch's first image comes from the stored value: ads off
        // shows slide_open.
        SPUtils.setAdShow(app, false);
        start(false);
        assertEquals(R.mipmap.slide_open, slideImage());
        activity.findViewById(R.id.imgSlide).performClick();
        // While logged out, the tap opens the login dialog instead of flipping the switch.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);

        String token = login(false);
        // Logged in but not VIP, the tap opens VipCenterActivity.
        activity.findViewById(R.id.imgSlide).performClick();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SERVER.grantVip(token);
        // The test relies on resume fetching the user again, which picks up the VIP just granted.
        controller.pause().resume();
        idleUntil(() -> SPUtils.isVip(app));
        // Now each tap flips the stored flag and the image together: on shows slide_close, off
        // shows slide_open.
        activity.findViewById(R.id.imgSlide).performClick();
        assertTrue(SPUtils.isAdShow(app));
        assertEquals(R.mipmap.slide_close, slideImage());
        activity.findViewById(R.id.imgSlide).performClick();
        assertFalse(SPUtils.isAdShow(app));
        assertEquals(R.mipmap.slide_open, slideImage());
    }

    @Test
    public void recommendationRowShowsOnlyOnTheVivoChannel() throws Exception {
        start(false);
        // No channel has been installed yet, so the row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tuiJianLayout).getVisibility());
        // The first activity is closed before the second start, so only one page is live when the
        // controller is replaced.
        closeActivity();

        installApk("{\"channel\":\"vivo\"}".getBytes(StandardCharsets.UTF_8));
        start(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tuiJianLayout).getVisibility());
    }

    @Test
    public void logoutAndDeregisterAfterConfirmShowTheLoggedOutPage() throws Exception {
        login(true);
        start(true);
        // Logout clears the stored login and hides the logout link and the expiry with INVISIBLE,
        // so both keep their space.
        tapAndConfirm(R.id.tvLoginOut);
        assertFalse(SPUtils.isLogin(app));
        assertEquals("未登录", text(R.id.tvLoginState).getText().toString());
        assertEquals(View.INVISIBLE, text(R.id.tvLoginOut).getVisibility());
        assertEquals(View.INVISIBLE, text(R.id.mTvExpiredTime).getVisibility());

        // A fresh non-VIP login gives deregistration a token to act on; the page is not restarted
        // for it.
        login(false);
        tapAndConfirm(R.id.zhanghaozhuxiao);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.isLogin(app));

        // User info that comes after the app is closed is dropped; a crash there would end the app.
        login(true);
        // Resume starts a user-info request for the new VIP token, then closeBeforeAnswers
        // destroys the activity before the reply runs; that reply must be dropped, so VIP is never
        // stored.
        controller.pause().resume();
        closeBeforeAnswers();
        assertFalse(SPUtils.isVip(app));
    }
}
