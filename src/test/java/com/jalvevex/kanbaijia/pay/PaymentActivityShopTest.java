/*
 * Drives the shop pay screen under Robolectric against the stub server, with no real payment
 * client. open() signs a user in, can credit the balance, adds an address and a cart item, creates
 * and prices an order, and then launches PaymentActivityShop with the pay code, amount and order
 * ids that the confirmation passes. The order ids stay in a field so that status() can read the
 * first order's state back from the server after UI actions. Tests tap views and pump the main
 * looper so that click handlers and posted work run, then check toasts, dialogs, the server
 * balance and the order status.
 */
package com.jalvevex.kanbaijia.pay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay a cart order on the pay screen that the order confirmation opens. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityShopTest {

    /**
     * Set by open(); status() reads element 0, so open must run before status.
     */
    private ArrayList<Integer> orderIds;

    @Before
    public void setUp() {
        // Each test starts the stub server before any sign-in or call goes through it.
        AppTestSupport.startServer();
    }

    /**
     * Fields alternate key and value, as the calls below pass them; the raw reply text must parse
     * as a JSON object, or getAsJsonObject throws. It is public static so PaymentActivityTest
     * reuses it.
     */
    public static JsonObject call(User u, String path, String... fields) throws Exception {
        return JsonParser.parseString(AppTestSupport.call(u, path, fields)).getAsJsonObject();
    }

    private static void pump() {
        // Advances the main looper by 100 ms, running tasks posted or delayed within that window;
        // longer waits use settle or waitUntil.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void tap(View v) {
        // performClick runs the listener synchronously; pump then runs what it posted, such as
        // dialogs and toasts.
        v.performClick();
        pump();
    }

    /** A pen (88.00, no freight) ordered from the cart and priced, then the pay screen as the confirmation opens it. */
    private PaymentActivityShop open(String phone, double credit) throws Exception {
        User u = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), phone, "123456");
        // Only a positive credit is sent to the server.
        if (credit > 0) {
            StubServer.credit(phone, credit);
        }
        call(u, "address/add", "name", "李四", "mobile", phone, "address", "上海市示例路9号");
        call(u, "cart/add", "goods_id", "3", "speces", "黑色", "count", "1", "attrs", "");
        // Takes the first cart entry, assuming the item just added is listed first.
        String cartId = call(u, "cart/list").getAsJsonObject("data").getAsJsonArray("datas").get(0).getAsJsonObject().get("id").getAsString();
        String payCode = call(u, "cart/createOrder", "ids", cartId).getAsJsonObject("data").get("pay_code").getAsString();
        // Prices the pay code with empty info and zero freight; the reply supplies order_ids,
        // pay_code and pay_money for the intent.
        JsonObject priced = call(u, "cart/checkMoney", "pay_code", payCode, "info", "[]", "freight", "0").getAsJsonObject("data");
        orderIds = new ArrayList<Integer>();
        // Copied into an ArrayList<Integer>, which putExtra stores as a Serializable extra.
        for (com.google.gson.JsonElement e : priced.getAsJsonArray("order_ids")) {
            orderIds.add(e.getAsInt());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivityShop.class)
                .putExtra(Constant.CONFIG_INTENT_PAY_CODE, priced.get("pay_code").getAsString())
                .putExtra(Constant.CONFIG_INTENT_PAY_MONEY, priced.get("pay_money").getAsDouble())
                .putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderIds);
        // setup() takes the screen through create, start and resume; settle then lets its loads
        // finish before the assertions.
        PaymentActivityShop a = Robolectric.buildActivity(PaymentActivityShop.class, intent).setup().get();
        AppTestSupport.settle(1000);
        return a;
    }

    private String status() {
        return StubServer.order(orderIds.get(0)).get("status").getAsString();
    }

    private static void enterPayPassword(String password) {
        // Assumes the newest dialog is the pay-password dialog that confirm opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.passwordInputView)).setText(password);
        tap(dialog.findViewById(R.id.time_confirm_tv));
    }

    @Test
    public void balanceWithThePayPasswordPaysTheOrder() throws Exception {
        PaymentActivityShop a = open("13940000181", 200);
        // A pay_money of 88.0 shows with one decimal, while the 200 credit shows with two.
        assertEquals("¥88.0", ((TextView) a.findViewById(R.id.recharge_money_tv)).getText().toString());
        assertEquals("当前余额:¥200.00", ((TextView) a.findViewById(R.id.recharge_balance_tv)).getText().toString());

        // The balance row must be selected before confirm, or another method is used.
        tap(a.findViewById(R.id.recharge_balance_rl));
        tap(a.findViewById(R.id.recharge_confirm_btn));
        // A wrong password gives a toast and leaves the order unpaid.
        enterPayPassword("654321");
        AppTestSupport.settle(800);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("待付款", status());

        // Reuses the newest dialog, so the wrong-password path must leave the password dialog on
        // top.
        enterPayPassword("123456");
        // Polls until the order moves on and a shown AlertDialog has a positive button; getButton
        // gives null until the dialog is shown.
        AppTestSupport.waitUntil(() -> "待发货".equals(status()) && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        // 200 credited minus 88 paid leaves 112.
        assertEquals(112.0, StubServer.balance("13940000181"), 1e-9);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump();
        // Confirming the success dialog finishes the screen with RESULT_OK.
        assertTrue(a.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void lowBalanceIsRefusedAndWechatAndAlipayStayUnpaid() throws Exception {
        // A balance of 10 is below the 88 due, so balance payment is refused.
        PaymentActivityShop a = open("13940000182", 10);
        tap(a.findViewById(R.id.recharge_balance_rl));
        tap(a.findViewById(R.id.recharge_confirm_btn));
        assertEquals("当前余额不足,请充值或选择其他支付方式!", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.recharge_aliy_rl));
        tap(a.findViewById(R.id.recharge_confirm_btn));
        assertEquals("支付宝支付不可用，订单未支付", ShadowToast.getTextOfLatestToast());

        // WeChat starts WXPayEntryActivity; Robolectric only records the start, so the test waits
        // for that intent and builds the screen itself.
        tap(a.findViewById(R.id.recharge_wx_rl));
        tap(a.findViewById(R.id.recharge_confirm_btn));
        AppTestSupport.waitUntil(() -> {
            Intent n = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return n != null && n.getComponent() != null && WXPayEntryActivity.class.getName().equals(n.getComponent().getClassName());
        });
        // peek only looks at the intent, while getNextStartedActivity takes it off the queue.
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        pump();
        // the WeChat stand-in answers "cancelled": the pay screen shows it, the entry screen finds no client
        assertTrue(AppTestSupport.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已取消微信支付"));
        assertEquals("微信客户端未安装!", ShadowToast.getTextOfLatestToast());
        assertEquals("待付款", status());
        // The failed attempts leave the balance at 10 and the screen open.
        assertEquals(10.0, StubServer.balance("13940000182"), 1e-9);
        assertTrue(!a.isFinishing());
    }
}
