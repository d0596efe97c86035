/*
 * Follows one paid and shipped order into its logistics screen and its detail screen, and checks
 * each shown field against what was posted to StubServer. The test adds an address, credits the
 * balance, then buys, pays and ships through MyOrderMenuActivityTest's helpers. It opens tab 3,
 * taps the row's third button for logistics and a goods row for the detail. Both screens are built
 * with start() from the intents the menu fired, and text() reads their TextViews.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.click;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.start;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.list;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.open;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.post;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail and its logistics, from the 待收货 tab, as the stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        MyOrderMenuActivityTest.closeAll();
    }

    @Test
    public void logisticsAndDetailShowTheShippedOrder() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000011", "pw123456");
        // This address is the one the detail must show, joined as province, city, area and street.
        post("address/add", user, "name", "张三", "mobile", "13950000011", "province", "福建省", "city", "厦门市",
                "area", "思明区", "address", "示例路8号");
        StubServer.credit("13950000011", 100);
        int id = MyOrderMenuActivityTest.buyNow(user, 4, 1);
        post("pay/restmoney", user, "order_id", "" + id);
        StubServer.ship(id);
        // The expected tracking number is SF followed by 100000000 + id; for example, id 7 gives
        // SF100000007.
        String no = "SF" + (100000000 + id);

        MyOrderMenuActivity menu = open(3);
        final ListView orders = list(menu);
        AppTestSupport.waitUntil(() -> orders.getCount() == 1);
        View row = row(orders, id);
        // On a shipped row, button 3 opens the logistics screen.
        click(row.findViewById(R.id.item_btn3_tv));
        Intent logisticsIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(OrderLogisticsDetailActivity.class.getName(), logisticsIntent.getComponent().getClassName());
        OrderLogisticsDetailActivity logistics = start(OrderLogisticsDetailActivity.class, logisticsIntent);
        final ListView steps = logistics.findViewById(R.id.logistics_lv);
        // A freshly shipped order is expected to have one logistics step.
        AppTestSupport.waitUntil(() -> steps.getCount() == 1);
        assertEquals("顺丰速运", text(logistics, R.id.logistics_name_tv));
        assertEquals(no, text(logistics, R.id.logistics_code_tv));
        // settle lets the step rows be drawn before their texts are read.
        AppTestSupport.settle(300);
        assertTrue(AppTestSupport.shownTexts(steps).contains("已发货"));

        // A tap on the order's goods opens its detail.
        click(((ListView) row.findViewById(R.id.item_order_forbidlv)).getChildAt(0));
        Intent detailIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        OrderDetailActivity detail = start(OrderDetailActivity.class, detailIntent);
        final ListView track = detail.findViewById(R.id.logistics_lv);
        AppTestSupport.waitUntil(() -> track.getCount() == 1);
        AppTestSupport.settle(300);
        assertEquals("张三", text(detail, R.id.address_name_tv));
        assertEquals("13950000011", text(detail, R.id.address_phone_tv));
        // The detail puts 地址: before the joined address fields.
        assertEquals("地址:福建省厦门市思明区示例路8号", text(detail, R.id.address_detail_tv));
        assertEquals(StubServer.order(id).get("code").getAsString(), text(detail, R.id.order_number_tv));
        assertEquals("余额支付", text(detail, R.id.pay_type_tv));
        // 59.9 for one unit of goods 4, with no freight and no coupon, gives the 59.90 paid.
        assertEquals("订单:¥59.9+运费¥0.00-优惠劵¥0.0", text(detail, R.id.pay_info_tv1));
        assertEquals("实付款:¥59.90", text(detail, R.id.pay_info_tv2));
        assertEquals("顺丰速运", text(detail, R.id.logistics_name_tv));
        assertEquals(no, text(detail, R.id.logistics_code_tv));
        List<String> goods = AppTestSupport.shownTexts(detail.findViewById(R.id.goods_lv));
        // Name, unit price and count are checked together, and the list text is the failure
        // message.
        assertTrue(goods.toString(), goods.contains("每日坚果礼盒") && goods.contains("¥59.9") && goods.contains("x1"));
        // Opened from an order not yet received: no evaluate / after-sale bar.
        assertFalse(goods.toString(), goods.contains("申请售后"));
        assertTrue(AppTestSupport.shownTexts(track).contains("已发货"));
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id belongs to another view type.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
