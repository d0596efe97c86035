/*
 * Covers the evaluation screen reached from an order's detail and the photo limit of its add tile.
 * The first test makes a received order of two goods with finishedOrder and goes from tab 4 to the
 * detail. It reviews each goods in turn and hands results back by hand to the detail and then the
 * menu. It then opens the goods detail and finds the review with its uploaded picture. The second
 * test starts the evaluation screen directly from goods, order and spec extras, and checks the
 * empty-text toast and the four-photo limit. finishedOrder and photo are shared with the
 * after-sale tests.
 */
package com.jalvevex.kanbaijia.activity.my_order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.click;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.start;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.confirmDialog;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.list;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.open;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.post;
import static com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Evaluate a received order with text, rating and a photo; the review shows in the goods' reviews. */
@RunWith(RobolectricTestRunner.class)
public class OrderEvaActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        MyOrderMenuActivityTest.closeAll();
    }

    @Test
    public void reviewWithPhotoIsUploadedAndShownInTheGoodsReviews() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000021", "pw123456");
        // Goods 3 and 4 in one order give the detail two goods rows.
        int id = finishedOrder(user, "13950000021", 3, 4);

        // 待评价 tab → 去评价 opens the order detail, whose goods row offers 去评价.
        MyOrderMenuActivity menu = open(4);
        final ListView orders = list(menu);
        AppTestSupport.waitUntil(() -> orders.getCount() == 1);
        // On a 待评价 row, button 4 opens the order detail rather than the evaluation itself.
        click(row(orders, id).findViewById(R.id.item_btn4_tv));
        Intent detailIntent = shadowOf(menu).getNextStartedActivity();
        OrderDetailActivity detail = start(OrderDetailActivity.class, detailIntent);
        final ListView goods = detail.findViewById(R.id.goods_lv);
        AppTestSupport.waitUntil(() -> goods.getCount() == 2);
        final ListView track = detail.findViewById(R.id.logistics_lv);
        AppTestSupport.waitUntil(() -> track.getCount() > 0);
        // The step count is kept so that the later reload can be checked for duplicated logistics
        // rows.
        int steps = track.getCount();
        AppTestSupport.settle(300);
        TextView comment = goods.getChildAt(0).findViewById(R.id.order_comment_tv);
        assertEquals("去评价", comment.getText().toString());
        click(comment);
        Intent evaIntent = shadowOf(detail).getNextStartedActivity();
        OrderEvaActivity eva = start(OrderEvaActivity.class, evaIntent);

        // The add tile opens the picker; its answer adds a thumbnail before the add tile.
        ViewGroup container = eva.findViewById(R.id.container);
        // With no photos, the container holds only the add tile, at index 0.
        click(container.getChildAt(0).findViewById(R.id.phote_Iv));
        Intent pick = shadowOf(eva).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for at most 4 photos.
        assertEquals(4, pick.getIntExtra("MAX_COUNT", 0));
        shadowOf(eva).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo("review")))));
        // One thumbnail plus the add tile.
        assertEquals(2, container.getChildCount());

        ((EditText) eva.findViewById(R.id.score_content_et)).setText("坚果新鲜，包装完好");
        ((RatingBar) eva.findViewById(R.id.score_rationBar)).setRating(4);
        click(eva.findViewById(R.id.confirm_Btn));
        confirmDialog("评价成功!");
        assertTrue(eva.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(eva).getResultCode());
        // With one of the two goods reviewed, the order's review_status stays 待评价.
        assertEquals("待评价", StubServer.order(id).get("review_status").getAsString());

        // Back in the detail, the goods row now reads 已评价; the other goods still offers 去评价, and its review completes the order's.
        shadowOf(detail).receiveResult(evaIntent, Activity.RESULT_OK, null);
        AppTestSupport.waitUntil(() -> {
            AppTestSupport.settle(100);
            return "已评价".equals(((TextView) goods.getChildAt(0).findViewById(R.id.order_comment_tv)).getText().toString());
        });
        // The reload lists each logistics step once.
        AppTestSupport.settle(500);
        // The count matches the one taken before the reload.
        assertEquals(steps, track.getCount());
        comment = goods.getChildAt(1).findViewById(R.id.order_comment_tv);
        assertEquals("去评价", comment.getText().toString());
        click(comment);
        evaIntent = shadowOf(detail).getNextStartedActivity();
        eva = start(OrderEvaActivity.class, evaIntent);
        ((EditText) eva.findViewById(R.id.score_content_et)).setText("好吃");
        click(eva.findViewById(R.id.confirm_Btn));
        confirmDialog("评价成功!");
        // Reviewing the second goods turns the order's review_status to 已评价.
        assertEquals("已评价", StubServer.order(id).get("review_status").getAsString());
        shadowOf(detail).receiveResult(evaIntent, Activity.RESULT_OK, null);
        // Leaving the detail asks the 待评价 tab to reload; the order has left it.
        click(detail.findViewById(R.id.top_back_iv));
        // The back tap finishes the detail with result code 145, and the test forwards that code
        // to the menu unchanged.
        assertEquals(145, shadowOf(detail).getResultCode());
        shadowOf(menu).receiveResult(detailIntent, 145, null);
        // The fully reviewed order no longer lists in tab 4.
        AppTestSupport.waitUntil(() -> orders.getCount() == 0);

        // The goods detail's review tab (GCFrag) shows the review with the uploaded picture.
        GoodsDetailActivity goodsDetail = start(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra(Constant.CONFIG_INTENT_ID, "3"));
        final ViewPager pager = goodsDetail.findViewById(R.id.viewPager);
        // AppClient hands each reply to the screen that asked last: let the detail's own requests finish first.
        AppTestSupport.settle(2000);
        // Page 2 of the goods detail pager is the review tab.
        pager.setCurrentItem(2);
        AppTestSupport.waitUntil(() -> {
            AppTestSupport.settle(100);
            return AppTestSupport.shownTexts(pager).contains("坚果新鲜，包装完好");
        });
        JsonObject review = reviewOf(user, 3);
        // The rating of 4 set on the RatingBar is stored as mark 4.0.
        assertEquals(4.0, review.get("mark").getAsDouble(), 0);
        // The picked review.png is stored under an uploaded name matching order_review_ followed
        // by digits and .jpg.
        assertTrue(review.get("images").getAsString(), review.get("images").getAsString().matches(".*/BestApp/uploads/order_review_\\d+\\.jpg"));
    }

    @Test
    public void emptyTextIsRefusedAndAFifthPhotoIsNotOffered() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13950000022", "pw123456");
        int id = finishedOrder(user, "13950000022", 4);
        // Starting the screen directly needs the goods id, the order id and the spec extras that
        // the detail would otherwise pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderEvaActivity.class)
                .putExtra(Constant.CONFIG_INTENT_GOODS_ID, "4").putExtra(Constant.CONFIG_INTENT_ORDER_ID, "" + id)
                .putExtra(Constant.CONFIG_INTENT_ORDER_GOODS_SPECES, "30包");
        OrderEvaActivity eva = start(OrderEvaActivity.class, intent);
        click(eva.findViewById(R.id.confirm_Btn));
        // Submitting with no text is refused with a toast, and review_status is checked at the end
        // to be unchanged.
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());

        ViewGroup container = eva.findViewById(R.id.container);
        click(container.getChildAt(0).findViewById(R.id.phote_Iv));
        Intent pick = shadowOf(eva).getNextStartedActivity();
        ArrayList<String> four = new ArrayList<>(Arrays.asList(photo("a"), photo("b"), photo("c"), photo("d")));
        shadowOf(eva).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", four));
        // Four thumbnails plus the add tile give five children, and the tile is the last one, at
        // index 4.
        assertEquals(5, container.getChildCount());
        click(container.getChildAt(4).findViewById(R.id.phote_Iv));
        // At four photos, tapping the tile shows the limit toast instead of opening the picker.
        assertEquals("图片数量已达上限", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(eva).getNextStartedActivity();
        // Passes when nothing was started or when what was started is not the picker.
        assertFalse(next != null && next.getComponent() != null && next.getComponent().getClassName().equals(PhotoPickerActivity.class.getName()));
        assertEquals("待评价", StubServer.order(id).get("review_status").getAsString());
    }

    /** A received order (bought, paid by balance, shipped, receipt confirmed) of one of each goods; its id. */
    static int finishedOrder(User user, String phone, int... goodsIds) throws Exception {
        // The balance is credited first because the order is paid with pay/restmoney below.
        StubServer.credit(phone, 200);
        StringBuilder dtos = new StringBuilder();
        for (int goodsId : goodsIds) {
            // Builds a JSON array of one-count items; for example, ids 3 and 4 give
            // [{"goods_id":3,"count":1},{"goods_id":4,"count":1}].
            dtos.append(dtos.length() == 0 ? "[" : ",").append("{\"goods_id\":").append(goodsId).append(",\"count\":1}");
        }
        // All goods go into one order, and the first id in order_ids is returned.
        int id = post("order/add", user, "add_order_dtos", dtos + "]").getAsJsonObject("data").getAsJsonArray("order_ids").get(0).getAsInt();
        // The steps run in the order an order goes through: paid, shipped, then received.
        post("pay/restmoney", user, "order_id", "" + id);
        StubServer.ship(id);
        post("order/finish", user, "order_id", "" + id);
        return id;
    }

    /** A real small picture file, as the picker hands back. */
    static String photo(String name) throws Exception {
        // The file goes into the app's cache directory, and a repeated name overwrites the earlier
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // A 40×30 RGB image with no pixels set, so all black, is written as PNG.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getAbsolutePath();
    }

    private static JsonObject reviewOf(User user, int goodsId) throws Exception {
        // The goods id is sent in the path's query string, and no form fields are passed.
        for (com.google.gson.JsonElement e : post("orderReview/list?goods_id=" + goodsId, user)
                .getAsJsonObject("data").getAsJsonArray("datas")) {
            // The user's mId is a string, so it is parsed to compare with the numeric user_id.
            if (e.getAsJsonObject().get("user_id").getAsInt() == Integer.parseInt(user.getmId())) {
                return e.getAsJsonObject();
            }
        }
        // Reached only when no review by this user is listed for the goods.
        throw new AssertionError("no review");
    }
}
