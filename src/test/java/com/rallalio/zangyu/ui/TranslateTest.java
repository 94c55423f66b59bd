package com.rallalio.zangyu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.zangyu.MainActivity;
import com.rallalio.zangyu.R;
import com.rallalio.zangyu.TestSupport;
import com.rallalio.zangyu.VipCenterActivity;
import com.rallalio.zangyu.dialog.LoginDialog;
import com.rallalio.zangyu.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @After
    public void tearDown() {
        TestSupport.close(controller);
    }

    private void start(boolean vip) {
        controller = TestSupport.startMain(vip);
        activity = controller.get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /** Types the text, presses translate and waits for the answer. */
    private String translate(String text) {
        view(R.id.originEt).setText(text);
        view(R.id.translateButton).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.idleUntil(() -> !loading.isShowing());
        // The worker hands the answer to the main thread right after closing the dialog.
        TestSupport.pause(200);
        return view(R.id.translateResultTv).getText().toString();
    }

    @Test
    public void vipUserTranslatesBothWaysCountsUsesAndCopies() {
        TestSupport.login(true);
        start(true);
        assertEquals("[cn→ti] 你好", translate("你好"));
        assertEquals(1, SPUtils.getUseCount(app));

        view(R.id.translateTv).performClick();
        assertEquals("藏译汉", view(R.id.translateTv).getText().toString());
        assertEquals("[ti→cn] བཀྲ་ཤིས།", translate("བཀྲ་ཤིས།"));
        assertEquals(2, SPUtils.getUseCount(app));

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        view(R.id.copy2).performClick();
        assertEquals("[ti→cn] བཀྲ་ཤིས།", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        view(R.id.copy1).performClick();
        assertEquals("བཀྲ་ཤིས།", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A request that the API refuses leaves the result and the count as they were.
        TestSupport.SERVER.translateKey = "another key";
        try {
            assertEquals("[ti→cn] བཀྲ་ཤིས།", translate("再见"));
            assertEquals(2, SPUtils.getUseCount(app));
        } finally {
            TestSupport.SERVER.translateKey = Constants.TRANSLATE_KEY;
        }
    }

    @Test
    public void emptyInputThenLoginThenVipAreChecked() {
        start(false);
        view(R.id.translateButton).performClick();
        assertEquals("请输入翻译原文", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        view(R.id.originEt).setText("你好");
        view(R.id.translateButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        TestSupport.login(false);
        view(R.id.translateButton).performClick();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
