/*
 * Checks the membership upgrade order and its payment screen against the stub server. Each test
 * taps an upgrade button through order, which captures the started UpgradePaymentActivity intent
 * in the static payment field and builds that screen. Payment then goes through the balance with
 * the pay password, or through confirm with no balance selection, which the screen answers as an
 * unavailable Alipay payment, or is refused for too little balance. Balances are set with
 * StubServer.credit and read with StubServer.balance, the user's level comes from the personInfo
 * endpoint, and the first test finally hands the stored payment intent back to the upgrade screen
 * as its result.
 */
package com.jalvevex.kanbaijia.activity.mine.membership_upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.bean.EventBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.MineFragment;
import com.jalvevex.kanbaijia.pay.UpgradePaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The membership upgrade order and its payment. */
@RunWith(RobolectricTestRunner.class)
public class MembershipUpgradeActivityTest {

    /** The payment screen's intent that the upgrade screen started last. */
    private static Intent payment;

    @Before
    public void setUp() {
        // Brings up the stub server that the sign-in, credit, balance and info calls use.
        AppTestSupport.startServer();
    }

    /** A bound click stays locked until the looper turns; a test must not leave it locked for the next. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void upgradePaidFromTheBalanceWithThePayPasswordMakesTheUserVip() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13970000351", "123456");
        // 120 is credited so that the 99.0 VIP price leaves 21.0, checked further down.
        StubServer.credit("13970000351", 120);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_my).performClick();
        final MineFragment mine = (MineFragment) main.mFragments.get(3);
        // Waits until the mine page shows the signed-in user's name, so the user data has loaded
        // before the upgrade event is posted.
        AppTestSupport.waitUntil(() -> "用户0351".equals(((TextView) mine.getView().findViewById(R.id.mineloginTv)).getText().toString()));
        // getNextStartedActivity removes what it returns, so this loop drains the start's intents
        // and the next lookup yields the upgrade screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens and services the start itself opened
        }
        // Posting this event makes the main screen start MembershipUpgradeActivity with the
        // current level in its extras.
        EventBus.getDefault().post(new EventBean(EventBean.EVENT_CONFIRM_GO_UPGRADE));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MembershipUpgradeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("普通会员", next.getStringExtra(Constant.CONFIG_INTENT_USER_LEVEL_TYPE));

        MembershipUpgradeActivity upgrade = Robolectric.buildActivity(MembershipUpgradeActivity.class, next).setup().get();
        // The VIP button orders at 99.0.
        UpgradePaymentActivity pay = order(upgrade, R.id.membership_upgrade_vip, 99.0);
        final TextView balance = pay.findViewById(R.id.recharge_balance_tv);
        // The balance label is filled from the server, here the 120 credited above shown with two
        // decimals.
        AppTestSupport.waitUntil(() -> "当前余额:¥120.00".equals(balance.getText().toString()));

        // Balance payment is selected first, so that confirm asks for the pay password.
        click(pay, R.id.recharge_balance_rl);
        payWithPassword(pay, "654321");
        // A wrong password only raises a toast, so the same dialog flow is repeated with the right
        // one.
        AppTestSupport.waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        payWithPassword(pay, "123456");
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button's work runs through the main looper, so it is idled before the finish
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // 120 − 99 = 21, compared within 0.001.
        assertEquals(21.0, StubServer.balance("13970000351"), 0.001);
        // The raw personInfo JSON must now name the VIP level.
        assertTrue(info(user).contains("\"level\":\"VIP会员\""));

        // Delivers RESULT_OK for the stored payment intent to the upgrade screen, whose tip then
        // reads as obtained.
        shadowOf(upgrade).receiveResult(payment, Activity.RESULT_OK, null);
        assertEquals("已获得", ((TextView) upgrade.findViewById(R.id.mine_vip_tip_tv)).getText().toString());
    }

    @Test
    public void alipayLeavesTheUpgradeUnpaidAndTooLittleBalanceIsRefused() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13970000352", "123456");
        // 50 is below the 299.0 diamonds price, so balance payment must be refused later on.
        StubServer.credit("13970000352", 50);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MembershipUpgradeActivity.class)
                .putExtra(Constant.CONFIG_INTENT_USER_LEVEL_TYPE, "普通会员");
        MembershipUpgradeActivity upgrade = Robolectric.buildActivity(MembershipUpgradeActivity.class, start).setup().get();
        final UpgradePaymentActivity pay = order(upgrade, R.id.membership_upgrade_diamonds, 299.0);

        // Confirming without selecting the balance gives the Alipay message and leaves the order
        // unpaid.
        click(pay, R.id.recharge_confirm_btn);
        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());
        // The server still reports the ordinary level after that attempt.
        assertTrue(info(user).contains("\"level\":\"普通会员\""));

        final TextView balance = pay.findViewById(R.id.recharge_balance_tv);
        AppTestSupport.waitUntil(() -> "当前余额:¥50.00".equals(balance.getText().toString()));
        click(pay, R.id.recharge_balance_rl);
        click(pay, R.id.recharge_confirm_btn);
        // With 50 against 299, the screen refuses and the stub balance stays at 50.0.
        assertEquals("当前余额不足,请充值或选择其他支付方式!", ShadowToast.getTextOfLatestToast());
        assertEquals(50.0, StubServer.balance("13970000352"), 0.001);
    }

    /** Taps an upgrade, waits for the order and opens the payment screen that it starts. */
    private static UpgradePaymentActivity order(MembershipUpgradeActivity upgrade, int button, double price) throws Exception {
        click(upgrade, button);
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it and
        // getNextStartedActivity below still returns it.
        AppTestSupport.waitUntil(() -> shadowOf(upgrade).peekNextStartedActivity() != null);
        payment = shadowOf(upgrade).getNextStartedActivity();
        assertEquals(UpgradePaymentActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("会员升级", payment.getStringExtra(Constant.CONFIG_INTENT_RECHARGE_TYPE));
        // The 0 default would fail this check if the price extra were missing.
        assertEquals(price, payment.getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0), 0.001);
        UpgradePaymentActivity pay = Robolectric.buildActivity(UpgradePaymentActivity.class, payment).setup().get();
        // The button text appends the double as Java prints it, so 99.0 reads "需支付:99.0" and 299.0
        // reads "需支付:299.0".
        assertEquals("需支付:" + price, ((TextView) pay.findViewById(R.id.recharge_confirm_btn)).getText().toString());
        return pay;
    }

    private static void payWithPassword(UpgradePaymentActivity pay, String password) {
        click(pay, R.id.recharge_confirm_btn);
        // After confirm, the pay password dialog is the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.passwordInputView)).setText(password);
        dialog.findViewById(R.id.time_confirm_tv).performClick();
    }

    private static void click(Activity activity, int id) {
        // The click is followed by idling the main looper so posted work such as toasts, dialogs
        // and the bound click's unlock has run before the caller checks.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String info(User user) throws Exception {
        // startServer is called here for the base URL it returns; the user's id and token go in
        // lt-id and lt-token.
        String url = AppTestSupport.startServer() + "user/personInfo?lt-id=" + user.getmId() + "&lt-token=" + user.getmToken();
        return AppTestSupport.get(url);
    }
}
