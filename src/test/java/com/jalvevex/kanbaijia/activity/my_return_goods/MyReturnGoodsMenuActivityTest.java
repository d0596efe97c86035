/*
 * Drives the return-goods menu screen under Robolectric against the stub server. Each test signs
 * in, makes a paid order with `order`, and files a refund (and, in the first test, an after-sale
 * request) by direct posts before the menu opens. The tests then act on the first row of the
 * refund list. The first test follows the status link through two progress dialogs to the parcel
 * form, checks its validation toasts, checks what the server recorded, and lists the after-sale
 * tab. The second test checks the buy-again intent and the repeal of a refused refund. `list`
 * reads from the pager's current page, so `setCurrentItem` must come before reading another tab's
 * list.
 */
package com.jalvevex.kanbaijia.activity.my_return_goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest;
import com.jalvevex.kanbaijia.activity.my_order.OrderRefundMoneyActivity;
import com.jalvevex.kanbaijia.activity.order.OrderImmediateActivity;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.click;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.start;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.confirmDialog;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The refund and after-sale records the user filed, their progress and their actions. */
@RunWith(RobolectricTestRunner.class)
public class MyReturnGoodsMenuActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, because every test signs in and posts to the server before any
        // screen is started.
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        MyOrderMenuActivityTest.closeAll();
    }

    @Test
    public void returnRecordLeadsToTheParcelFormAndAfterSaleRecordsAreListed() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000041", "pw123456");
        // Passing true ships and finishes the order before the refund is filed, and the row's
        // status then reads 退货退款. The unreceived order in the other test reads 退款.
        int id = order(user, "13950000041", true);
        // Fields after the user are name/value pairs, so this posts order_id, reason, type and
        // money.
        post("order/refund", user, "order_id", "" + id, "reason", "尺寸不对", "type", "申请退款", "money", "59.90");
        post("afterSales/apply", user, "order_id", "" + id, "content", "坚果受潮");

        MyReturnGoodsMenuActivity menu = start(MyReturnGoodsMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyReturnGoodsMenuActivity.class));
        final ListView refunds = list(menu, R.id.base_lv);
        // The rows arrive after the page's own request, so the test waits for exactly one row
        // before reading it.
        AppTestSupport.waitUntil(() -> refunds.getCount() == 1);
        View row = row(refunds);
        List<String> texts = AppTestSupport.shownTexts(row);
        // The posted 59.90 is shown as 59.9 with a 0.00 freight part.
        assertTrue(texts.toString(), texts.contains("共1件商品") && texts.contains("59.9元(含运费¥0.00)") && texts.contains("每日坚果礼盒"));

        // The status (退货退款) asks for the progress: first pending, then passed by the shop.
        TextView status = row.findViewById(R.id.item_status_tv);
        assertEquals("退货退款", status.getText().toString());
        // The first click shows the pending message; confirming it starts nothing.
        click(status);
        confirmDialog("您的申请已提交，等待审核");
        // The audit must happen between the two clicks, because each click shows the progress as
        // it stands at that moment.
        assertTrue(StubServer.auditRefund(id, true, "同意退货，请寄回商品"));
        click(status);
        // After the audit passes, the dialog shows the audit note, and confirming it starts the
        // parcel form.
        confirmDialog("同意退货，请寄回商品");
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent parcel = shadowOf(menu).getNextStartedActivity();
        assertEquals(OrderRefundMoneyActivity.class.getName(), parcel.getComponent().getClassName());

        // The parcel form shows where to send the goods; company and waybill are needed for a return.
        OrderRefundMoneyActivity form = start(OrderRefundMoneyActivity.class, parcel);
        // The consignee block is filled asynchronously, so the test waits for the name before
        // checking the phone and address.
        AppTestSupport.waitUntil(() -> "售后部".equals(text(form, R.id.consignee_name)));
        assertEquals("400-000-0001", text(form, R.id.consignee_phone));
        assertEquals("示例市示例路1号仓库", text(form, R.id.consignee_address));
        ((EditText) form.findViewById(R.id.refund_price_et)).setText("59.9");
        // Only the amount is filled here, so the empty-field check fires before any amount check.
        click(form.findViewById(R.id.confirm_Btn));
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.refund_price_et)).setText(".");
        ((EditText) form.findViewById(R.id.refund_company_et)).setText("顺丰速运");
        ((EditText) form.findViewById(R.id.refund_orderId_et)).setText("SF7788");
        // With every field filled, an amount of "." is not a number and gets the format message.
        // This shows emptiness is checked first.
        click(form.findViewById(R.id.confirm_Btn));
        assertEquals("请输入正确的退款金额!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.refund_price_et)).setText("500");
        click(form.findViewById(R.id.confirm_Btn));
        // An amount of 500 differs from the agreed 59.9, so the refund is refused. The entered
        // amount has to match the negotiated one.
        assertEquals("您好,您输入的退款金额与实际协商金额有差距,退款不成功,请重新输入!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.refund_price_et)).setText("59.9");
        click(form.findViewById(R.id.confirm_Btn));
        // Submission is asynchronous; success both finishes the form and sets RESULT_OK.
        AppTestSupport.waitUntil(form::isFinishing);
        assertEquals("退货物流已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Picks the recorded refund for this order; get() throws when none was posted, which fails
        // the test.
        JsonObject refund = StubServer.posted("refunds").stream().filter(r -> r.get("order_id").getAsInt() == id).findFirst().get();
        assertEquals("顺丰速运", refund.get("company").getAsString());
        assertEquals("SF7788", refund.get("wuliu_no").getAsString());
        // The amount is stored as typed, "59.9", not as 59.90.
        assertEquals("59.9", refund.get("money").getAsString());

        // The second tab lists the after-sale records.
        ((ViewPager) menu.findViewById(R.id.pager)).setCurrentItem(1);
        // The after-sale page's list uses base_plv, not base_lv, and is read only after the tab
        // switch above.
        final ListView afterSales = list(menu, R.id.base_plv);
        AppTestSupport.waitUntil(() -> afterSales.getCount() == 1);
        List<String> record = AppTestSupport.shownTexts(row(afterSales));
        // A new after-sale record shows its content and the 待处理 state.
        assertTrue(record.toString(), record.contains("坚果受潮") && record.contains("待处理"));
    }

    @Test
    public void refusedRefundCanBeRepealedAndAShippedOrderBoughtAgain() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000042", "pw123456");
        // Passing false leaves the order paid but not shipped. It is shipped only after the refund
        // is filed, so the row is a 退款 on a shipped order.
        int id = order(user, "13950000042", false);
        post("order/refund", user, "order_id", "" + id, "reason", "不想要了", "type", "申请取消", "money", "59.90");
        StubServer.ship(id);

        MyReturnGoodsMenuActivity menu = start(MyReturnGoodsMenuActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyReturnGoodsMenuActivity.class));
        final ListView refunds = list(menu, R.id.base_lv);
        AppTestSupport.waitUntil(() -> refunds.getCount() == 1);
        View row = row(refunds);

        // 再次购买 on the shipped order hands its goods to the buy-now screen.
        click(row.findViewById(R.id.item_buy_tv));
        Intent again = shadowOf(menu).getNextStartedActivity();
        assertEquals(OrderImmediateActivity.class.getName(), again.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ShopCartBean.DataEntity.DatasEntity> goods =
                (List<ShopCartBean.DataEntity.DatasEntity>) again.getSerializableExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST);
        // The buy-now list holds the order's single line: goods 4, count 1, as the order helper
        // bought it.
        assertEquals(1, goods.size());
        assertEquals(4, goods.get(0).getGoods_id());
        assertEquals(1, goods.get(0).getCount());

        // A refused refund (退款) offers to repeal it; the record then leaves the list.
        TextView status = row.findViewById(R.id.item_status_tv);
        assertEquals("退款", status.getText().toString());
        // Refuses the refund with a note. That note becomes the dialog message the test waits for
        // below.
        StubServer.auditRefund(id, false, "商品已发出");
        click(status);
        // The progress dialog appears only after the screen fetches the audit, so the test polls
        // for a showing dialog with exactly that message.
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()
                && "商品已发出".equals(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString()));
        // The positive button repeals the refund. The row then disappears and the order's
        // refund_status becomes an empty string.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitUntil(() -> refunds.getCount() == 0);
        assertEquals("", StubServer.order(id).get("refund_status").getAsString());
    }

    /** A paid order of goods 4; received when asked. */
    private static int order(User user, String phone, boolean received) throws Exception {
        // Credits 100 to the account so the balance payment of goods 4 (59.90) can go through.
        StubServer.credit(phone, 100);
        // Buys one unit of goods 4 and returns the new order id used by every later post.
        int id = MyOrderMenuActivityTest.buyNow(user, 4, 1);
        post("pay/restmoney", user, "order_id", "" + id);
        // Shipping comes before finish, so the buyer confirms receipt of an order that has been
        // sent.
        if (received) {
            StubServer.ship(id);
            post("order/finish", user, "order_id", "" + id);
        }
        return id;
    }

    /**
     * Takes the fragment for the pager's current position and finds the pull-to-refresh wrapper in
     * its view. It returns the inner ListView that holds the rows.
     */
    private static ListView list(MyReturnGoodsMenuActivity menu, int listId) {
        ViewPager pager = menu.findViewById(R.id.pager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return ((PullToRefreshListView) page.findViewById(listId)).getRefreshableView();
    }

    private static View row(ListView list) {
        // Robolectric does not lay out the list by itself, so it has no child rows until measured.
        // A 1080-wide, up to 4000-high pass creates the visible rows.
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
        }
        // Returns null when the list holds no rows.
        return list.getChildAt(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
