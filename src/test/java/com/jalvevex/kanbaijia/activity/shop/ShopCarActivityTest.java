/*
 * Runs a full purchase against the test server. It signs in, credits the balance, adds an address
 * and two pieces of one goods to the cart, then selects the goods in the shop car. From there it
 * moves through order confirmation with address choice and finally pays by balance. Robolectric
 * does not launch started activities, so each next screen is built by hand from the intent the
 * previous one started, and results are fed back with receiveResult.
 */
package com.jalvevex.kanbaijia.activity.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.activity.order.ShopOrderConfirmActivity;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.pay.PaymentActivity;
import com.jalvevex.kanbaijia.pay.PaymentActivityShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop car screen, its order confirmation and the order pay screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Clicks, then advances the main looper clock by 100 ms so that work the click delayed briefly
     * also runs.
     */
    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void checkOutConfirmAndPayByBalance() throws Exception {
        String phone = "13940000155";
        User u = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), phone, "123456");
        // 100 in balance, so the later balance check becomes 100 − 45.80 = 54.20.
        StubServer.credit(phone, 100);
        PaymentActivityShopTest.call(u, "address/add", "name", "赵六", "mobile", phone, "address", "深圳市示例路5号");
        // Two pieces of goods "5" go into the cart on the server before the car screen loads.
        PaymentActivityShopTest.call(u, "cart/add", "goods_id", "5", "speces", "标准版", "count", "2", "attrs", "");
        ShopCarActivity car = Robolectric.buildActivity(ShopCarActivity.class).setup().get();
        // Gives the cart request time to return, then runs the main-looper tasks it posted so the
        // rows are laid out.
        AppTestSupport.settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView outer = ((PullToRefreshListView) car.findViewById(R.id.base_lv)).getRefreshableView();
        // The outer list holds one entry per shop, each with an inner list of goods; this takes
        // the first goods of the first shop.
        View row = ((ListView) outer.getChildAt(0).findViewById(R.id.item_shop_lv)).getChildAt(0);
        tap(row.findViewById(R.id.item_goods_select_linear));
        // Selecting the goods fills the sum with 39.80, i.e. two pieces at 19.90.
        assertEquals("39.80", ((TextView) car.findViewById(R.id.order_sum_tv)).getText().toString());

        tap(car.findViewById(R.id.order_submit_tv));
        // Pops the intent the submit tap started; it carries the selected goods into the confirm
        // screen.
        Intent toConfirm = shadowOf(car).getNextStartedActivityForResult().intent;
        ShopOrderConfirmActivity confirm = Robolectric.buildActivity(ShopOrderConfirmActivity.class, toConfirm).setup().get();
        assertEquals("购买清单(共2件)", ((TextView) confirm.findViewById(R.id.order_sum_tv)).getText().toString());

        // Choosing an address starts the address screen for a result; tapping its first row sets
        // the result.
        tap(confirm.findViewById(R.id.order_address_select_rl));
        Intent toAddress = shadowOf(confirm).getNextStartedActivityForResult().intent;
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class, toAddress).setup().get();
        AppTestSupport.settle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((PullToRefreshListView) addresses.findViewById(R.id.base_lv)).getRefreshableView().getChildAt(0).performClick();
        // Feeds the address screen's result code and intent back to the confirm screen, as the
        // system would on return.
        shadowOf(confirm).receiveResult(toAddress, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

        tap(confirm.findViewById(R.id.order_submit_tv));
        // The pay screen starts only after the order request returns, so the test waits for it.
        AppTestSupport.waitUntil(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
        Intent toPay = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), toPay.getComponent().getClassName());
        // 39.80 of goods below shop 1's free point of 99: 6.00 freight
        assertEquals(45.8, toPay.getDoubleExtra(com.jalvevex.kanbaijia.activity.base.Constant.CONFIG_INTENT_PAY_MONEY, 0), 1e-9);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, toPay).setup().get();
        AppTestSupport.settle(800);
        // Chooses balance as the payment method before confirming.
        tap(pay.findViewById(R.id.recharge_balance_rl));
        tap(pay.findViewById(R.id.recharge_confirm_btn));
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The server balance drops by exactly the order total, checked before the success dialog
        // is dismissed.
        assertEquals(54.2, StubServer.balance(phone), 1e-9);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Dismissing the success dialog ends the pay screen with RESULT_OK.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }
}
