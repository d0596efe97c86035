/*
 * Tests the buy-now screen under Robolectric, started with the extras the goods detail passes: one
 * cart entry with a count of 2, the chosen spec, the unit price and the flags. The test checks the
 * total, then the refusal of a submit with no address. It picks an address on MyAddressActivity
 * and hands the result back by hand, because Robolectric does not deliver results between
 * activities itself. After a remark is typed, submitting must open the payment screen, and the
 * order on the stub server must carry the spec, the remark and the pending-payment state.
 */
package com.jalvevex.kanbaijia.activity.order;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.LableBean;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy now from the goods detail's attribute choice. */
@RunWith(RobolectricTestRunner.class)
public class OrderImmediateActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private static void tap(View v) {
        // Clicks, then advances the main looper 100 ms, so work posted by the click or delayed
        // briefly runs before the next check.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void buyTwoPaperbacksWithAddressAndRemark() throws Exception {
        User u = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13940000171", "123456");
        // Saves one address for the user, so the address list opened below has a row to pick.
        ShopOrderConfirmActivity2Test.call(u, "address/add", "name", "王五", "mobile", "13940000171", "address", "广州市示例路3号");
        // what the goods detail hands on after 平装 and a count of 2 were chosen (goods 1, shop 1)
        ShopCartBean.DataEntity.DatasEntity entry = new ShopCartBean.DataEntity.DatasEntity("长篇小说精选", 29.8, -1, 2,
                "59.0", "新品 包邮", 1, "", 4.8, "", 1, "");
        // Passes the entry (count 2), the chosen spec, the unit price 29.8 and the buy-now and
        // cash-back flags as the screen's input.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderImmediateActivity.class)
                .putExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST, (Serializable) new ArrayList<>(Arrays.asList(entry)))
                .putExtra(Constant.CONFIG_INENT_ORDER_SPECES, (Serializable) new ArrayList<>(Arrays.asList(new LableBean("0", "平装"))))
                .putExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, 29.8)
                .putExtra(Constant.CONFIG_INENT_ORDER_ATTRS, " ")
                .putExtra(Constant.CONFIG_INENT_IS_CASH_BACK, true)
                .putExtra(Constant.CONFIG_INENT_IS_BUY_NOW, true);
        OrderImmediateActivity a = Robolectric.buildActivity(OrderImmediateActivity.class, intent).setup().get();
        // The total is 29.8 × 2 = 59.60, shown with two decimals.
        assertTrue(AppTestSupport.shownTexts(a.getWindow().getDecorView()).contains("总价59.60"));

        tap(a.findViewById(R.id.order_submit_tv));
        // Without an address, the submit only shows this toast and starts no payment screen.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.order_address_select_rl));
        // Keeps the request intent. It starts the address screen and is also the key receiveResult
        // matches when returning the choice.
        Intent toAddress = shadowOf(a).getNextStartedActivityForResult().intent;
        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class, toAddress).setup().get();
        // Gives the address list a second to load from the server before its first row is clicked.
        AppTestSupport.settle(1000);
        ListView list = ((PullToRefreshListView) addresses.findViewById(R.id.base_lv)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).performClick();
        // Clicking the row sets the address screen's result; receiveResult passes it back as the
        // system would on return.
        shadowOf(a).receiveResult(toAddress, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("收货地址:广州市示例路3号", ((TextView) a.findViewById(R.id.order_person_address_tv)).getText().toString());

        a.item_remark_et.setText("请周末送");   // the remark under the list (the rows have their own)
        tap(a.findViewById(R.id.order_submit_tv));
        // Order creation is asynchronous, so the test peeks without removing until the payment
        // screen's intent shows up.
        AppTestSupport.waitUntil(() -> {
            Intent n = shadowOf(a).peekNextStartedActivity();
            return n != null && PaymentActivityShop.class.getName().equals(n.getComponent().getClassName());
        });
        Intent pay = shadowOf(a).getNextStartedActivity();
        // The payment amount equals the 59.60 total, with no freight or voucher taken off.
        assertEquals(59.6, pay.getDoubleExtra(Constant.CONFIG_INTENT_PAY_MONEY, 0), 1e-9);
        @SuppressWarnings("unchecked")
        List<Integer> ids = (List<Integer>) pay.getSerializableExtra(Constant.CONFIG_INTENT_ORDER_CODE);
        String order = StubServer.order(ids.get(0)).toString();
        assertTrue(order, order.contains("平装") && order.contains("请周末送") && order.contains("待付款"));
    }
}
