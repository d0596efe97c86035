/*
 * Tests the my-orders screen and also holds the static helpers that the other order tests import.
 * Tests post to StubServer to create orders, open the screen on a tab with open(), find a row by
 * order id with row(), and act on it through click() and confirmDialog(). They then read the order
 * back from StubServer. start() records each screen's controller in the shared STARTED list, and
 * closeAll() in tearDown destroys them and empties the list, so no screen outlives its test. The
 * tab indices used are 0 for all orders, 1 for unpaid, 3 for awaiting receipt and 4 for awaiting
 * evaluation.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.OrderAllSingleBean;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.pay.PaymentActivityShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders in five tabs; cancel, pay, confirm receipt and delete change the order at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderMenuActivityTest {

    /**
     * Static, so screens started from any test class register here; only closeAll empties it.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void cancelPayConfirmAndDeleteChangeTheOrdersAtTheServer() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000001", "135790");
        // The credit of 100 leaves 40.10 once a's 59.90 is paid, which is the balance asserted
        // after payment.
        StubServer.credit("13950000001", 100);
        final int a = buyNow(user, 4, 1);
        // Order a is one unit of goods 4; order b is two units of the same goods.
        final int b = buyNow(user, 4, 2);

        // 待付款 tab, as MineFragment opens it: cancel b, then pay a by balance.
        MyOrderMenuActivity menu = open(1);
        // The tab extra selects the pager page directly.
        assertEquals(1, ((ViewPager) menu.findViewById(R.id.pager)).getCurrentItem());
        final ListView unpaid = list(menu);
        AppTestSupport.waitUntil(() -> unpaid.getCount() == 2);
        // Order b shows two items and a total of 2 × 59.90 = 119.80.
        assertEquals(Arrays.asList("待付款", "共2件商品", "119.80"), AppTestSupport.shownTexts(row(unpaid, b)).subList(0, 3));
        // On an unpaid row, button 4 cancels and button 3 pays.
        row(unpaid, b).findViewById(R.id.item_btn4_tv).performClick();
        // Two dialogs follow: first the question, then the outcome.
        confirmDialog("确定取消该订单吗？");
        confirmDialog("订单已取消");
        AppTestSupport.waitUntil(() -> unpaid.getCount() == 1);
        // Cancelling changes status, while pay_status stays unpaid.
        assertEquals("已取消", StubServer.order(b).get("status").getAsString());
        assertEquals("未支付", StubServer.order(b).get("pay_status").getAsString());

        row(unpaid, a).findViewById(R.id.item_btn3_tv).performClick();
        Intent payIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(PaymentActivityShop.class.getName(), payIntent.getComponent().getClassName());
        PaymentActivityShop pay = start(PaymentActivityShop.class, payIntent);
        // settle gives the payment screen time to load before its options are tapped.
        AppTestSupport.settle(1500);
        click(pay.findViewById(R.id.recharge_balance_rl));
        click(pay.findViewById(R.id.recharge_confirm_btn));
        // The password dialog is the latest dialog, and its fields are reached through its
        // window's decor view.
        View pwd = ShadowAlertDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) pwd.findViewById(R.id.passwordInputView)).setText("135790");
        click(pwd.findViewById(R.id.time_confirm_tv));
        // The status moving to 待发货 shows the payment was taken at the server.
        AppTestSupport.waitUntil(() -> "待发货".equals(StubServer.order(a).get("status").getAsString()));
        // 100 credited − 59.90 paid = 40.10, compared within 0.001 because the balance is a
        // double.
        assertEquals(40.1, StubServer.balance("13950000001"), 0.001);
        confirmDialog("支付成功");
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The result is delivered to the menu by hand, and the unpaid tab then reloads to empty.
        shadowOf(menu).receiveResult(payIntent, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> unpaid.getCount() == 0);

        // 待收货 tab after the shop ships: confirm receipt.
        assertTrue(StubServer.ship(a));
        MyOrderMenuActivity receiving = open(3);
        final ListView shipped = list(receiving);
        AppTestSupport.waitUntil(() -> shipped.getCount() == 1);
        // On a shipped row, button 4 confirms receipt.
        row(shipped, a).findViewById(R.id.item_btn4_tv).performClick();
        confirmDialog("确定已收到货物吗？");
        // Confirming receipt sets status 已完成 and removes the order from tab 3; review_status
        // becomes 待评价.
        AppTestSupport.waitUntil(() -> "已完成".equals(StubServer.order(a).get("status").getAsString()) && shipped.getCount() == 0);
        assertEquals("待评价", StubServer.order(a).get("review_status").getAsString());

        // 全部 tab: the cancelled order offers 删除.
        MyOrderMenuActivity all = open(0);
        final ListView everything = list(all);
        // Tab 0 lists both orders, including the cancelled one.
        AppTestSupport.waitUntil(() -> everything.getCount() == 2);
        View cancelled = row(everything, b);
        // On a cancelled order, button 4 reads 删除.
        assertEquals("删除", ((TextView) cancelled.findViewById(R.id.item_btn4_tv)).getText().toString());
        cancelled.findViewById(R.id.item_btn4_tv).performClick();
        confirmDialog("确定删除该订单吗？");
        AppTestSupport.waitUntil(() -> everything.getCount() == 1);
        // After deletion only order a remains; adapter items are DatasEntity beans whose getId is
        // the order id.
        assertEquals(a, ((OrderAllSingleBean.DataEntity.DatasEntity) everything.getItemAtPosition(0)).getId());
    }

    @Test
    public void aCancelTheServerRefusesShowsItsMessage() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000002", "135790");
        StubServer.credit("13950000002", 100);
        int id = buyNow(user, 4, 1);
        MyOrderMenuActivity all = open(0);
        final ListView list = list(all);
        AppTestSupport.waitUntil(() -> list.getCount() == 1);
        // Paid elsewhere while the list still offers 取消订单.
        post("pay/restmoney", user, "order_id", "" + id);
        click(row(list, id).findViewById(R.id.item_btn4_tv));
        confirmDialog("确定取消该订单吗？");
        // The server's refusal text appears in a dialog, and the order stays paid at 待发货; the list
        // had loaded before payment, so its row still offered cancel.
        confirmDialog("只能取消待付款的订单");
        assertEquals("待发货", StubServer.order(id).get("status").getAsString());
    }

    /** Opens my orders on a tab, as MineFragment does. */
    public static MyOrderMenuActivity open(int tab) {
        // The tab index is an int extra, and the screen opens on that pager page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderMenuActivity.class)
                .putExtra(Constant.CONFIG_INENT_MENU_CUR_SELECT, tab);
        return start(MyOrderMenuActivity.class, intent);
    }

    /** Starts a screen with the intent its caller made; closeAll destroys it again. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The controller is kept so that closeAll can destroy the activity later.
        STARTED.add(controller);
        return controller.get();
    }

    /** Destroys the screens a test started, so that their EventBus subscriptions end with it. */
    public static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            controller.destroy();
        }
        // Clearing keeps a later test from destroying the same controllers again.
        STARTED.clear();
    }

    /** The order list of the tab shown. */
    public static ListView list(MyOrderMenuActivity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // The shown page is the fragment the adapter returns for the current pager item, and its
        // view holds the pull-to-refresh list.
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // The inner ListView is returned, because counts and rows are read from it rather than
        // from the pull-to-refresh wrapper.
        return ((PullToRefreshListView) page.findViewById(R.id.base_lv)).getRefreshableView();
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per frame). */
    public static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog with this message and presses its positive button. */
    public static void confirmDialog(final String message) throws Exception {
        AppTestSupport.waitUntil(() -> {
            android.app.Dialog d = ShadowAlertDialog.getLatestDialog();
            // Only a showing AlertDialog whose message equals the text counts, so an older dialog
            // with another message is not confirmed by mistake.
            return d instanceof AlertDialog && d.isShowing() && message.equals(shadowOf((AlertDialog) d).getMessage().toString());
        });
        // The positive button is pressed through click(), so the main looper runs the dialog's
        // handler.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The shown row of the order with this id. */
    public static View row(ListView list, int orderId) {
        int position = 0;
        // Scans adapter positions until the id matches; the order must be in the adapter.
        while (((OrderAllSingleBean.DataEntity.DatasEntity) list.getItemAtPosition(position)).getId() != orderId) {
            position++;
        }
        // If the list has no child yet at that position, it is measured and laid out at 1080 by up
        // to 4000 pixels so that its rows get created. For example, if the order is at position 1
        // and only one child has been laid out, the list is laid out again.
        if (list.getChildCount() <= position) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
        }
        return list.getChildAt(position);
    }

    /** An unpaid order of the goods, made as the buy-now screen posts it; its id. */
    public static int buyNow(User user, int goodsId, int count) throws IOException {
        // The reply's data field is the new order's id.
        return post("cart/buyNow", user, "goods_id", "" + goodsId, "count", "" + count).get("data").getAsInt();
    }

    /** Posts to the stand-in as the signed-in user. */
    public static JsonObject post(String path, User user, String... fields) throws IOException {
        // AppTestSupport.call returns the reply body as text, and it is parsed here as a JSON
        // object; fields are given as alternating names and values.
        return JsonParser.parseString(AppTestSupport.call(user, path, fields)).getAsJsonObject();
    }
}
