/*
 * Drives the three request screens an order row can open: a cancel request for a paid order, a
 * return request for a received order, and an after-sale request for a reviewed one. Each test
 * signs a user in and builds the order by posting to StubServer through the helpers of
 * MyOrderMenuActivityTest. It then opens a my-orders tab, taps the row's first button and builds
 * the request screen from the intent the menu fired. pickPhotos answers the photo picker, and
 * refundsOf and refundOf read back what the screen posted, so the assertions check the stored
 * record as well as the UI. tearDown destroys every screen that start() opened.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.click;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.start;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.confirmDialog;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.list;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.open;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.post;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.row;
import static com.jalvevex.kanbaijia.activity.my_order.OrderEvaActivityTest.finishedOrder;
import static com.jalvevex.kanbaijia.activity.my_order.OrderEvaActivityTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cancel, return / exchange and after-sale requests, with photos uploaded first. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleRequestsTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Destroys every activity built through start() by any of these test classes, because the
        // list it empties is a single static one.
        MyOrderMenuActivityTest.closeAll();
    }

    @Test
    public void refundRequestOfAPaidOrderUploadsItsPhotosAndTheListShowsIt() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000031", "pw123456");
        // A credit of 100 covers the 59.90 of one unit of goods 4, so pay/restmoney moves the
        // order out of unpaid before the list is opened.
        StubServer.credit("13950000031", 100);
        int id = MyOrderMenuActivityTest.buyNow(user, 4, 1);
        post("pay/restmoney", user, "order_id", "" + id);

        // Tab 2 lists the paid but not yet shipped order, and there the row's first button leads
        // to the cancel request.
        MyOrderMenuActivity menu = open(2);
        final ListView orders = list(menu);
        // The list fills asynchronously, so the row is looked up only after the adapter holds the
        // one order.
        AppTestSupport.waitUntil(() -> orders.getCount() == 1);
        click(row(orders, id).findViewById(R.id.item_btn1_tv));
        // getNextStartedActivity returns the intent the tap fired without launching it; start()
        // then builds the screen from that same intent, so its extras name this order.
        Intent applyIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(OrderCancelApplyActivity.class.getName(), applyIntent.getComponent().getClassName());
        OrderCancelApplyActivity apply = start(OrderCancelApplyActivity.class, applyIntent);

        // Submitting with no reason is refused with a toast.
        click(apply.findViewById(R.id.confirm_Btn));
        assertEquals("请输入退货/退款原因!", ShadowToast.getTextOfLatestToast());

        // The picker answer carries paths made by photo(), which are real PNG files in the cache
        // directory.
        pickPhotos(apply, photo("cancel1"), photo("cancel2"));
        // Two thumbnails plus the add tile give three children.
        assertEquals(3, ((ViewGroup) apply.findViewById(R.id.container)).getChildCount());
        ((EditText) apply.findViewById(R.id.suggest_contentEt)).setText("拍错了，不想要了");
        click(apply.findViewById(R.id.confirm_Btn));
        // The success dialog is confirmed before the result code is read.
        confirmDialog("申请已提交，等待审核");
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());

        // refundOf picks the newest refund recorded for this order.
        JsonObject refund = refundOf(id);
        assertEquals("申请取消", refund.get("type").getAsString());
        assertEquals("拍错了，不想要了", refund.get("reason").getAsString());
        // The refund amount equals the paid total of one unit of goods 4.
        assertEquals("59.90", refund.get("money").getAsString());
        // The images field holds the uploaded paths separated by single spaces, one per picked
        // photo, so two photos give two entries.
        String[] images = refund.get("images").getAsString().split(" ");
        assertEquals(2, images.length);
        // The stored path is the uploaded one, not the local cancel2.png: it must end in
        // uploads/after_sale_ followed by digits and .jpg.
        assertTrue(images[1].matches(".*/BestApp/uploads/after_sale_\\d+\\.jpg"));

        // The menu and the apply screen were built by separate controllers, so the result is
        // delivered to the menu by hand, after which the row should show the pending status.
        shadowOf(menu).receiveResult(applyIntent, Activity.RESULT_OK, null);
        // settle runs inside the condition so that each check sees the row after pending work has
        // run.
        AppTestSupport.waitUntil(() -> {
            AppTestSupport.settle(100);
            return AppTestSupport.shownTexts(row(orders, id)).contains("申请退款中");
        });
    }

    @Test
    public void returnRequestOfAReceivedOrderAndASecondRequestIsRefused() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000032", "pw123456");
        // finishedOrder leaves one unit of goods 5 bought, paid, shipped and received.
        int id = finishedOrder(user, "13950000032", 5);

        // Tab 4 (待评价) holds the received, unreviewed order, and its first button leads to the
        // return request.
        MyOrderMenuActivity menu = open(4);
        final ListView orders = list(menu);
        AppTestSupport.waitUntil(() -> orders.getCount() == 1);
        View row = row(orders, id);
        // The first three shown texts are status, item count and total: 19.90 for one unit of
        // goods 5.
        assertEquals(Arrays.asList("已完成", "共1件商品", "19.90"), AppTestSupport.shownTexts(row).subList(0, 3));
        click(row.findViewById(R.id.item_btn1_tv));
        Intent applyIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(OrderRefundApplyActivity.class.getName(), applyIntent.getComponent().getClassName());
        OrderRefundApplyActivity apply = start(OrderRefundApplyActivity.class, applyIntent);
        click(apply.findViewById(R.id.confirm_Btn));
        assertEquals("请输入退货/退款原因!", ShadowToast.getTextOfLatestToast());

        // Choosing the second option is what makes the stored type 申请退款, asserted below.
        click(apply.findViewById(R.id.after_select2_linear));
        pickPhotos(apply, photo("broken"));
        ((EditText) apply.findViewById(R.id.suggest_contentEt)).setText("收到时已破损");
        click(apply.findViewById(R.id.confirm_Btn));
        confirmDialog("申请已提交，等待审核");
        JsonObject refund = refundOf(id);
        assertEquals("申请退款", refund.get("type").getAsString());
        assertEquals("19.90", refund.get("money").getAsString());
        assertTrue(refund.get("images").getAsString().matches(".*/BestApp/uploads/after_sale_\\d+\\.jpg"));

        // The list shows the pending request; a second request is refused with the stand-in's message.
        shadowOf(menu).receiveResult(applyIntent, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> {
            AppTestSupport.settle(100);
            return AppTestSupport.shownTexts(row(orders, id)).contains("申请退货退款中");
        });
        // A second screen is built from the same intent, so it targets the order that already has
        // a pending request.
        OrderRefundApplyActivity again = start(OrderRefundApplyActivity.class, applyIntent);
        ((EditText) again.findViewById(R.id.suggest_contentEt)).setText("再申请一次");
        click(again.findViewById(R.id.confirm_Btn));
        // The refusal arrives as a toast after the reply comes back, so the test waits for its
        // text instead of reading it once.
        AppTestSupport.waitUntil(() -> "已有申请在处理中".equals(ShadowToast.getTextOfLatestToast()));
        // Only the first request is stored; the refused one adds no refund record.
        assertEquals(1, refundsOf(id).size());
    }

    @Test
    public void afterSaleRequestOfAReviewedOrderNeedsADescription() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000033", "pw123456");
        int id = finishedOrder(user, "13950000033", 4);
        // The review is for the order's only goods, so the order leaves the 待评价 tab.
        post("orderReview/review", user, "order_id", "" + id, "goods_id", "4", "mark", "5", "content", "不错");

        // Tab 0 (全部) still lists the reviewed order, and there the first button opens the
        // after-sale screen.
        MyOrderMenuActivity menu = open(0);
        final ListView orders = list(menu);
        AppTestSupport.waitUntil(() -> orders.getCount() == 1);
        click(row(orders, id).findViewById(R.id.item_btn1_tv));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(OrderAfterSaleActivity.class.getName(), intent.getComponent().getClassName());
        // The order id travels as a string extra under CONFIG_INTENT_ID.
        assertEquals("" + id, intent.getStringExtra(Constant.CONFIG_INTENT_ID));
        OrderAfterSaleActivity afterSale = start(OrderAfterSaleActivity.class, intent);
        click(afterSale.findViewById(R.id.confirm_Btn));
        assertEquals("请输入您遇到了什么问题!", ShadowToast.getTextOfLatestToast());

        // A problem option is chosen before the description is filled in.
        click(afterSale.findViewById(R.id.after_select1_linear));
        ((EditText) afterSale.findViewById(R.id.suggest_contentEt)).setText("坚果受潮");
        click(afterSale.findViewById(R.id.confirm_Btn));
        // Confirming this dialog is followed by the screen finishing, asserted next.
        confirmDialog("售后申请已提交");
        assertTrue(afterSale.isFinishing());
        // after_sales records are searched by order id; get() fails the test if none was posted
        // for this order.
        JsonObject record = StubServer.posted("after_sales").stream()
                .filter(a -> a.get("order_id").getAsInt() == id).findFirst().get();
        assertEquals("坚果受潮", record.get("content").getAsString());
        // A new after-sale record starts as 待处理.
        assertEquals("待处理", record.get("status").getAsString());
    }

    /** Taps the add tile and answers the picker with these files. */
    static void pickPhotos(Activity screen, String... paths) {
        ViewGroup container = screen.findViewById(R.id.container);
        // The add tile sits after any thumbnails, so the last child is tapped; this works for a
        // first pick and for a later one.
        click(container.getChildAt(container.getChildCount() - 1).findViewById(R.id.phote_Iv));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The answer goes to the intent the tap fired, with the paths under SELECTED_PHOTOS, the
        // extra the screens read the picked files from.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(paths))));
    }

    /**
     * Collects the refunds StubServer recorded for the order, in the order they were posted; an
     * empty list means none was stored.
     */
    private static List<JsonObject> refundsOf(int orderId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : StubServer.posted("refunds")) {
            if (r.get("order_id").getAsInt() == orderId) {
                out.add(r);
            }
        }
        return out;
    }

    static JsonObject refundOf(int orderId) {
        List<JsonObject> all = refundsOf(orderId);
        // Takes the last entry, so the newest request wins; with no entries get(-1) throws
        // IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }
}
