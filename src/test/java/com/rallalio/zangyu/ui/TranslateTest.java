/*
 * Drives the main screen's translation flow under Robolectric against the stub server, whose
 * translation API answers with the input prefixed by its direction, such as "[cn→ti] 你好". The
 * first test logs in with login(true), translates both ways, checks the stored use count and both
 * copy buttons, then makes the API refuse by changing its accepted key, and finally closes the app
 * before an answer arrives. The second test walks the checks made before any request: empty input,
 * then no login, then a login without VIP. The translate helper works only when the click shows a
 * loading dialog, since it waits for that dialog to close.
 */
package com.rallalio.zangyu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.TestSupport;
import com.rallalio.zangyu.VipCenterActivity;
import com.rallalio.zangyu.dialog.LoginDialog;
import com.rallalio.zangyu.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest extends TestSupport {
    /** Types the text, presses translate and waits for the answer. */
    private String translate(String text) {
        text(R.id.originEt).setText(text);
        text(R.id.translateButton).performClick();
        // If the click showed no dialog, this is an older dialog or null, and the wait below would
        // not track the request.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        // The worker hands the answer to the main thread right after closing the dialog.
        pause(200);
        return text(R.id.translateResultTv).getText().toString();
    }

    @Test
    public void vipUserTranslatesBothWaysCountsUsesAndCopies() throws Exception {
        login(true);
        startMain(true);
        // The "cn→ti" prefix shows that the first request goes from Chinese to Tibetan.
        assertEquals("[cn→ti] 你好", translate("你好"));
        assertEquals(1, SPUtils.getUseCount(app));

        // Tapping the direction label swaps it, so the next request is marked ti→cn.
        text(R.id.translateTv).performClick();
        assertEquals("藏译汉", text(R.id.translateTv).getText().toString());
        assertEquals("[ti→cn] བཀྲ་ཤིས།", translate("བཀྲ་ཤིས།"));
        assertEquals(2, SPUtils.getUseCount(app));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        text(R.id.copy2).performClick();
        assertEquals("[ti→cn] བཀྲ་ཤིས།", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // copy2 copied the result and copy1 copies the source text.
        text(R.id.copy1).performClick();
        assertEquals("བཀྲ་ཤིས།", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A request that the API refuses leaves the result and the count as they were.
        SERVER.translateKey = "another key";
        try {
            // The stub answers code 10005 because the Authorization header no longer carries the
            // accepted api_key, so the screen still shows the previous ti→cn result.
            assertEquals("[ti→cn] བཀྲ་ཤིས།", translate("再见"));
            assertEquals(2, SPUtils.getUseCount(app));
        } finally {
            // This runs even when an assertion fails, so later requests to SERVER are accepted
            // again.
            SERVER.translateKey = Constants.TRANSLATE_KEY;
        }

        // An answer that comes after the app is closed is dropped.
        text(R.id.originEt).setText("你好");
        text(R.id.translateButton).performClick();
        closeBeforeAnswers();
        // The count stays at 2 because the late answer is not applied.
        assertEquals(2, SPUtils.getUseCount(app));
    }

    @Test
    public void emptyInputThenLoginThenVipAreChecked() {
        startMain(false);
        text(R.id.translateButton).performClick();
        assertEquals("请输入翻译原文", ShadowToast.getTextOfLatestToast());
        // An empty input shows no dialog at all, neither a loading dialog nor a login dialog.
        assertNull(ShadowDialog.getLatestDialog());

        text(R.id.originEt).setText("你好");
        text(R.id.translateButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        login(false);
        // Now logged in but not VIP, the click opens VipCenterActivity instead of translating.
        text(R.id.translateButton).performClick();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The latest dialog is still the dismissed login dialog, which shows that no loading
        // dialog was opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
