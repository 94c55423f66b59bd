package com.rallalio.zangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VipCenterActivity> controller;

    @Before
    public void setUp() {
        TestSupport.setUp();
        TestSupport.SERVER.payments.clear();
        TestSupport.login(false);
    }

    @After
    public void tearDown() {
        TestSupport.close(controller);
        TestSupport.SERVER.setPayTypes("wechat", "alipay");
    }

    /** Opens the VIP centre and answers the first level's row once the levels are listed. */
    private View firstLevel() {
        controller = Robolectric.buildActivity(VipCenterActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycleView);
        TestSupport.idleUntil(() -> list.getChildCount() == 3);
        return list.getChildAt(0);
    }

    private TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void levelsListedAndEachPriceOrdersItsPayment() {
        View row = firstLevel();
        assertEquals("月度会员", text(row, R.id.tvVipLevel).getText().toString());
        assertEquals("微信支付 ¥18", text(row, R.id.tvWechatAmount).getText().toString());
        assertEquals(View.VISIBLE, text(row, R.id.tvAliAmount).getVisibility());
        assertEquals("支付宝 ¥18", text(row, R.id.tvAliAmount).getText().toString());

        text(row, R.id.tvWechatAmount).performClick();
        TestSupport.idleUntil(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Map.of("amount", "18", "pay_type", "wechat", "vip", "1"), TestSupport.SERVER.payments.get(0));

        text(row, R.id.tvAliAmount).performClick();
        TestSupport.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay", TestSupport.SERVER.payments.get(1).get("pay_type"));
        assertFalse(SPUtils.isVip(app));
    }

    @Test
    public void noAlipayPriceWithoutThatPayType() {
        TestSupport.SERVER.setPayTypes("wechat");
        View row = firstLevel();
        TestSupport.pause(200);
        assertEquals(View.GONE, text(row, R.id.tvAliAmount).getVisibility());
    }
}
