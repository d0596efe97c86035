/*
 * Exercises account-to-account transfers against the StubServer. Each test signs in both accounts,
 * credits the payer, opens the transfer screen through the intent that the transfer records screen
 * starts, and fills the fields by id. Confirming opens a pay password dialog. The server's reply
 * appears as an alert whose message the helper waits for. Balances are then read back from the
 * server to prove that money moved, or that a refused transfer moved nothing. The main looper is
 * idled after each test so no click stays locked into the next one.
 */
package com.jalvevex.kanbaijia.activity.recharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;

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

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A transfer to another account with the SMS code and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class TransferAccountActivityTest {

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
    public void transferMovesTheMoneyBetweenBothBalances() throws Exception {
        // The payer starts with 100, so sending 15 is expected to leave 85 with the payer and 15
        // with the payee.
        TransferAccountActivity transfer = openFromTheTransferRecords("13970000321", "13970000322", 100);
        type(transfer, R.id.account_et, "13970000322");
        type(transfer, R.id.money_et, "15");
        transfer.findViewById(R.id.check_codeTv).performClick();
        AppTestSupport.waitUntil(() -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The code sent by the click above is read back from the server for the payer's number and
        // typed in as the user would.
        type(transfer, R.id.login_codeEt, StubServer.lastSmsCode("13970000321"));

        confirmWithPayPassword(transfer, "123456");
        AlertDialog done = waitForMessageDialog("转账成功");
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(transfer.isFinishing());
        // Checks 100 - 15 = 85 for the payer and 0 + 15 = 15 for the payee.
        assertEquals(85.0, StubServer.balance("13970000321"), 0.001);
        assertEquals(15.0, StubServer.balance("13970000322"), 0.001);
    }

    @Test
    public void wrongPayPasswordOrTooLittleBalanceIsRefused() throws Exception {
        TransferAccountActivity transfer = openFromTheTransferRecords("13970000323", "13970000324", 10);
        type(transfer, R.id.account_et, "13970000324");
        type(transfer, R.id.money_et, "5");
        confirmWithPayPassword(transfer, "654321");
        // A wrong pay password is refused even though 5 is covered by the balance of 10.
        waitForMessageDialog("支付密码错误");

        type(transfer, R.id.money_et, "50");
        confirmWithPayPassword(transfer, "123456");
        // With the right password, 50 is more than the balance of 10 and is refused, so both
        // balances are unchanged below.
        waitForMessageDialog("余额不足");
        assertEquals(10.0, StubServer.balance("13970000323"), 0.001);
        assertEquals(0.0, StubServer.balance("13970000324"), 0.001);

        // An empty amount is refused by a toast on the main thread, without the password dialog.
        type(transfer, R.id.money_et, "");
        transfer.findViewById(R.id.recharge_confirm_btn).performClick();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
    }

    private static TransferAccountActivity openFromTheTransferRecords(String payer, String payee, double money) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The payee is signed in first so its account exists; the payer is signed in last so it is
        // the session the screens use.
        AppTestSupport.signIn(app, payee, "123456");
        AppTestSupport.signIn(app, payer, "123456");
        StubServer.credit(payer, money);
        IntegralBillListActivity records = Robolectric.buildActivity(IntegralBillListActivity.class).setup().get();
        records.findViewById(R.id.rl_mine_trans).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        // The records screen passes the mobile extra as an empty string.
        assertEquals("", next.getStringExtra(Constant.CONFIG_INTENT_MOBILE_ID));
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(TransferAccountActivity.class, next).setup().get();
    }

    private static void confirmWithPayPassword(TransferAccountActivity transfer, String password) {
        transfer.findViewById(R.id.recharge_confirm_btn).performClick();
        // The click only schedules the pay dialog; idling lets it show so ShadowDialog can return
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.passwordInputView)).setText(password);
        pay.findViewById(R.id.time_confirm_tv).performClick();
    }

    private static AlertDialog waitForMessageDialog(final String message) throws Exception {
        // No alert may exist yet, so null is checked first; String.valueOf turns the CharSequence
        // message into text that can be compared.
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Casting to TextView covers the EditText fields as well.
     */
    private static void type(TransferAccountActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
