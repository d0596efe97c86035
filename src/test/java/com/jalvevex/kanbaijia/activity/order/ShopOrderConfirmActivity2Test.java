/*
 * Tests the cart check-out confirmation screen under Robolectric against the stub server. `open`
 * signs in, saves one address, adds cart lines, reads the cart back with Gson and starts the
 * screen with those rows. The first test checks totals and freight, picks an address and a
 * voucher, confirms a second voucher pick does not discount twice, and submits. After submitting,
 * it expects two unpaid orders with the remark on the first only and an emptied cart. The second
 * test checks the missing-address toast and a voucher refused for a total below its minimum. Each
 * picked screen is built from the intent the tap queued, and its result is handed back with
 * receiveResult.
 */
package com.jalvevex.kanbaijia.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.IntentBundleKey;
import com.jalvevex.kanbaijia.activity.mine.MyVoucherActivity;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.pay.PaymentActivityShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirm an order from the cart, with an address and a voucher. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderConfirmActivity2Test {

    /**
     * Set by open and used after the submit to read the cart again.
     */
    private User user;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Package-visible so the buy-now test can save its address with it. It returns the server's
     * reply text, which open parses as JSON.
     */
    static String call(User u, String path, String... fields) throws Exception {
        return AppTestSupport.call(u, path, fields);
    }

    private static void pump() {
        // Advances the main looper 100 ms, enough for click handlers and short delayed posts to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The confirm screen as the shop car's check-out opens it, with the user's whole cart ticked. */
    private ShopOrderConfirmActivity2 open(String phone, String... adds) throws Exception {
        user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), phone, "123456");
        call(user, "address/add", "name", "张三", "mobile", phone, "address", "北京市示例路8号");
        // Reads adds as triples of goods id, spec and count. For example
        // ("1","精装","1","3","黑色","1") adds goods 1 and goods 3 once each; a length that is not a
        // multiple of 3 throws.
        for (int i = 0; i < adds.length; i += 3) {
            call(user, "cart/add", "goods_id", adds[i], "speces", adds[i + 1], "count", adds[i + 2], "attrs", "");
        }
        List<ShopCartBean.DataEntity.DatasEntity> rows =
                new Gson().fromJson(call(user, "cart/list"), ShopCartBean.class).getData().getDatas();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrderConfirmActivity2.class)
                .putExtra(Constant.CONFIG_INTENT_SHOPCART_LIST, (Serializable) rows);
        ShopOrderConfirmActivity2 a = Robolectric.buildActivity(ShopOrderConfirmActivity2.class, intent).setup().get();
        // Lets work the screen posted during setup run before the caller reads its texts.
        pump();
        return a;
    }

    private static void tap(View v) {
        v.performClick();
        pump();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the screen that a tap started and hands its result back, as the system does. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Skips queued intents for other screens; an intent with no component compares as "" and
        // is skipped as well. Each call removes what it reads.
        while (next != null && !type.getName().equals(next.getComponent() == null ? "" : next.getComponent().getClassName())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // Fails when the queue runs out without the wanted screen.
        assertTrue(type + " not started", next != null);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void addressVoucherFreightAndCreate() throws Exception {
        ShopOrderConfirmActivity2 a = open("13940000161", "1", "精装", "1", "3", "黑色", "1");
        assertEquals("购买清单(共2件)", text(a, R.id.order_sum_tv));
        // With the 6.00 freight below, the payable total is 127.80 + 6.00 = 133.80.
        assertEquals("127.80", text(a, R.id.order_goods_total_money_tv));
        // shop 1 charges 6 below 99; shop 2 is free from 59
        assertEquals("6.00", text(a, R.id.order_goods_fright_money_tv));
        assertEquals("133.80", text(a, R.id.order_botton_price_tv));

        tap(a.findViewById(R.id.order_address_select_rl));
        // Peeks rather than takes, so the intent stays queued for started(). The peeked intent is
        // the request that receiveResult needs.
        Intent toAddress = shadowOf(a).peekNextStartedActivityForResult().intent;
        MyAddressActivity addresses = started(a, MyAddressActivity.class);
        AppTestSupport.settle(1000);
        ListView list = ((PullToRefreshListView) addresses.findViewById(R.id.base_lv)).getRefreshableView();
        pump();
        list.getChildAt(0).performClick();
        shadowOf(a).receiveResult(toAddress, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("张三", text(a, R.id.order_person_name_tv));
        assertEquals("收货地址:北京市示例路8号", text(a, R.id.order_person_address_tv));

        tap(a.findViewById(R.id.recharge_coupon_rl));
        Intent toVoucher = shadowOf(a).peekNextStartedActivityForResult().intent;
        // The voucher screen receives the current payable total, 133.8, as the value vouchers are
        // checked against.
        assertEquals(133.8, toVoucher.getDoubleExtra(IntentBundleKey.VOUCHER_VALUE, 0), 1e-9);
        MyVoucherActivity vouchers = started(a, MyVoucherActivity.class);
        AppTestSupport.settle(1000);
        ListView vl = vouchers.findViewById(R.id.simple_lv);
        pump();
        // Two vouchers are listed; row 1 is the 100-minus-15 voucher.
        assertEquals(2, vl.getAdapter().getCount());
        vl.getChildAt(1).performClick();   // 满100减15
        // A voucher that applies finishes its screen immediately after the click.
        assertTrue(vouchers.isFinishing());
        shadowOf(a).receiveResult(toVoucher, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
        assertEquals("满100.0减15.0", text(a, R.id.recharge_coupon_tv));
        // 133.80 − 15 = 118.80. startsWith allows for text after the amount.
        assertTrue(text(a, R.id.order_botton_price_tv).startsWith("¥118.80"));

        // Choosing the voucher again replaces it; it is not taken off twice.
        tap(a.findViewById(R.id.recharge_coupon_rl));
        toVoucher = shadowOf(a).peekNextStartedActivityForResult().intent;
        vouchers = started(a, MyVoucherActivity.class);
        AppTestSupport.settle(1000);
        vl = vouchers.findViewById(R.id.simple_lv);
        pump();
        vl.getChildAt(1).performClick();
        shadowOf(a).receiveResult(toVoucher, shadowOf(vouchers).getResultCode(), shadowOf(vouchers).getResultIntent());
        // A second pick of the same voucher still gives 118.80, not 103.80, because the new choice
        // replaces the old one.
        assertTrue(text(a, R.id.order_botton_price_tv).startsWith("¥118.80"));

        // Each goods line shows its money with two decimals, and a remark belongs to its own shop.
        ListView shops = a.findViewById(R.id.order_info_detail_lv);
        // One goods line shows 88.00 in the two-decimal form.
        assertTrue(AppTestSupport.shownTexts(shops).contains("88.00¥"));
        ((EditText) shops.getChildAt(0).findViewById(R.id.item_remark_et)).setText("请尽快发货");

        tap(a.findViewById(R.id.order_submit_tv));
        AppTestSupport.waitUntil(() -> {
            Intent n = shadowOf(a).peekNextStartedActivity();
            return n != null && PaymentActivityShop.class.getName().equals(n.getComponent().getClassName());
        });
        Intent pay = shadowOf(a).getNextStartedActivity();
        // The payment amount is the discounted 118.80.
        assertEquals(118.8, pay.getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0), 1e-9);
        @SuppressWarnings("unchecked")
        List<Integer> ids = (List<Integer>) pay.getSerializableExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        // Two orders are created, and the remark checks below show each one holds one shop's
        // goods.
        assertEquals(2, ids.size());
        assertEquals("待付款", stubs.server.StubServer.order(ids.get(0)).get("status").getAsString());
        assertEquals("请尽快发货", stubs.server.StubServer.order(ids.get(0)).get("remark").getAsString());
        // The remark typed on the first shop's row does not reach the second order, which gets an
        // empty remark.
        assertEquals("", stubs.server.StubServer.order(ids.get(1)).get("remark").getAsString());
        // Lines that were ordered are removed from the cart.
        assertFalse(call(user, "cart/list").contains("长篇小说精选"));
    }

    @Test
    public void noAddressAndTooSmallTotalAreRefused() throws Exception {
        // A single line of goods 5 with a total of 25.90, below the first voucher's minimum of 50.
        ShopOrderConfirmActivity2 a = open("13940000162", "5", "标准版", "1");
        // the freshly signed-in user has no saved default address on this device
        tap(a.findViewById(R.id.order_submit_tv));
        assertEquals("地址尚未选择~~", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.recharge_coupon_rl));
        // No request intent is kept here, because this test never hands a result back.
        MyVoucherActivity vouchers = started(a, MyVoucherActivity.class);
        AppTestSupport.settle(1000);
        pump();
        ((ListView) vouchers.findViewById(R.id.simple_lv)).getChildAt(0).performClick();   // 满50减5 on 25.90
        assertEquals("订单金额未满50.0元,不能使用该优惠券", ShadowToast.getTextOfLatestToast());
        // A refused voucher leaves its screen open so another can be chosen.
        assertFalse(vouchers.isFinishing());
    }
}
