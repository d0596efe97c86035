/*
 * Drives the balance recharge from the member account screen against the StubServer, which
 * AppTestSupport.startServer starts before each test. The account screen's balance must load
 * before its recharge row is tapped. The started intent then builds the recharge screen. Picking a
 * preset amount fills the amount field, and choosing Alipay is expected to leave the server
 * balance at zero with the screen still open. A missing amount is refused before any request. A
 * separate check counts the cells and columns of the comprehensive inquiry grid.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.MembershipGradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Recharging the balance from the member account; the payment stand-ins leave it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeWithPayActivityTest {

    /**
     * One account is shared by both sign-in tests; its balance is read from the server by this
     * number.
     */
    private static final String PHONE = "13970000311";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A bound click stays locked until the looper turns; a test must not leave it locked for the next. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedAmountGoesToAlipayAndTheBalanceStaysUnpaid() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), PHONE, "123456");
        MembershipGradeActivity account = Robolectric.buildActivity(MembershipGradeActivity.class).setup().get();
        // The account's balance comes in before the user goes on.
        final TextView balance = account.findViewById(R.id.mine_point_balance);
        // A fresh account shows a balance of 0.0, so this text marks the account reply as having
        // arrived.
        AppTestSupport.waitUntil(() -> "0.0元".equals(balance.getText().toString()));
        account.findViewById(R.id.recharge_rl).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(RechargeWithPayActivity.class.getName(), next.getComponent().getClassName());

        RechargeWithPayActivity recharge = Robolectric.buildActivity(RechargeWithPayActivity.class, next).setup().get();
        GridView amounts = recharge.findViewById(R.id.recharge_mobile_classify_gv);
        assertEquals(6, amounts.getAdapter().getCount());
        // Six preset amounts are offered; the fourth cell, index 3, is expected to write 50 into
        // the amount field.
        amounts.getAdapter().getView(3, null, amounts).performClick();
        assertEquals("50", ((EditText) recharge.findViewById(R.id.recharge_money_et)).getText().toString());

        recharge.findViewById(R.id.recharge_aliy_rl).performClick();
        AppTestSupport.waitUntil(() -> "支付宝支付不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // The server balance is still 0.0 after the Alipay attempt, so no money was credited for
        // the unpaid order.
        assertEquals(0.0, StubServer.balance(PHONE), 0.001);
        assertEquals(false, recharge.isFinishing());
    }

    @Test
    public void emptyAmountIsRefusedBeforeAnyOrder() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), PHONE, "123456");
        RechargeWithPayActivity recharge = Robolectric.buildActivity(RechargeWithPayActivity.class).setup().get();
        recharge.findViewById(R.id.recharge_wx_rl).performClick();
        // The toast is checked straight after the click, with no wait, so the refusal must happen
        // on the main thread before any request is sent.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comprehensiveInquiryShowsOneColumnPerRecord() {
        ComprehensiveListActivity inquiry = Robolectric.buildActivity(ComprehensiveListActivity.class).setup().get();
        GridView grid = inquiry.findViewById(R.id.grid);
        // The grid has as many columns as items, 20 each, so every record sits in its own column
        // of a single row.
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals(20, grid.getNumColumns());
    }
}
