/*
 * Opens VipCenterActivity as a logged-in non-VIP user and checks the level list against the test
 * server's answers. Tapping a price on a row starts a payment order, which the server records in
 * its payments list. The pay types the server offers decide whether the Alipay price shows. setUp
 * clears the recorded payments and logs in before each test, and tearDown restores both pay types
 * so that a test which narrows them leaves the next test unaffected.
 */
package com.rallalio.zangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VipCenterTest extends TestSupport {
    @Before
    public void setUp() {
        SERVER.payments.clear();
        login(false);
    }

    @After
    public void tearDown() {
        SERVER.setPayTypes("wechat", "alipay");
    }

    /** Opens the VIP centre and answers the first level's row once the levels are listed. */
    private View firstLevel() {
        ActivityController<VipCenterActivity> vipCenter = Robolectric.buildActivity(VipCenterActivity.class).setup();
        controller = vipCenter;
        RecyclerView list = vipCenter.get().findViewById(R.id.recycleView);
        // The list fills only after the network answer; the test expects exactly three level rows
        // and waits until all three are laid out.
        idleUntil(() -> list.getChildCount() == 3);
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

        // With no WeChat app installed the order still reaches the server, so the recorded payment
        // is checked once the toast has appeared.
        text(row, R.id.tvWechatAmount).performClick();
        idleUntil(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // The recorded request must hold exactly these three fields, with the first level sent as
        // vip 1.
        assertEquals(Map.of("amount", "18", "pay_type", "wechat", "vip", "1"), SERVER.payments.get(0));

        text(row, R.id.tvAliAmount).performClick();
        idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is the second order, and an unfinished Alipay payment must leave the user
        // non-VIP.
        assertEquals("alipay", SERVER.payments.get(1).get("pay_type"));
        assertFalse(SPUtils.isVip(app));
    }

    @Test
    public void noAlipayPriceWithoutThatPayType() {
        SERVER.setPayTypes("wechat");
        View row = firstLevel();
        // The short pause lets queued updates run, so the GONE check is not made before the row
        // has settled.
        pause(200);
        assertEquals(View.GONE, text(row, R.id.tvAliAmount).getVisibility());
    }
}
