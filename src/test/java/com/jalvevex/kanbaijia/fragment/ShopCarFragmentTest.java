/*
 * Tests the shop car tab of MainActivity against the server: openCart signs in, adds goods through
 * the server's cart/add, then opens MainActivity on tab 2. After every tap, pump() runs the looper
 * for 100 ms so that delayed work lands before the next assertion. AppTestSupport.settle waits for
 * the server replies. goodsRow reaches the first goods row of the first shop through the outer
 * list's laid-out children. Totals are read from order_sum_tv, and the server's cart/list is
 * checked to confirm that a change reached the server and not only the screen.
 */
package com.jalvevex.kanbaijia.fragment;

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
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.activity.order.ShopOrderConfirmActivity2;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop car tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarFragmentTest {

    /**
     * activity, user and page are set by openCart and then read by the helpers and the tests.
     */
    private MainActivity activity;
    private User user;
    private View page;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A cart call at the server stand-in, as the goods detail screen makes it. */
    static String cart(User u, String path, String... fields) throws Exception {
        // fields are passed on as name and value pairs, as in "goods_id", "1".
        return AppTestSupport.call(u, path, fields);
    }

    private static void pump() {
        // idleFor also runs tasks posted with a delay of up to 100 ms, which plain idle() would
        // leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the app on the shop car tab (launch flag 2) and waits for the cart. */
    private void openCart(String phone, String... adds) throws Exception {
        User u = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), phone, "123456");
        user = u;
        // adds are read in triples of goods id, spec and count; a length that is not a multiple of
        // 3 throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < adds.length; i += 3) {
            cart(u, "cart/add", "goods_id", adds[i], "speces", adds[i + 1], "count", adds[i + 2], "attrs", "");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Constant.CONFIG_PREFERENCE_FLAG_ID, 2);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        page = activity.mFragments.get(2).getView();
        // Waits for the cart reply, then pumps the looper so the lists are filled and laid out
        // before goodsRow reads their children.
        AppTestSupport.settle(1500);
        pump();
    }

    /** The goods row of the first shop shown. */
    private View goodsRow() {
        ListView outer = ((PullToRefreshListView) page.findViewById(R.id.base_lv)).getRefreshableView();
        // getChildAt returns only laid-out rows, so this returns null, or throws, if the cart has
        // not yet been drawn.
        return ((ListView) outer.getChildAt(0).findViewById(R.id.item_shop_lv)).getChildAt(0);
    }

    private void tap(View v) {
        v.performClick();
        pump();
    }

    private String total() {
        return ((TextView) page.findViewById(R.id.order_sum_tv)).getText().toString();
    }

    @Test
    public void selectChangeQuantityDeleteAndCheckOut() throws Exception {
        // The cart holds goods 1 in 精装 with count 2 and goods 3 in 黑色 with count 1, in one shop.
        openCart("13940000151", "1", "精装", "2", "3", "黑色", "1");
        List<String> shown = AppTestSupport.shownTexts(page);
        assertTrue(shown.toString(), shown.contains("长篇小说精选") && shown.contains("精装") && shown.contains("2"));

        tap(goodsRow().findViewById(R.id.item_goods_select_linear));
        // Two copies of the book give 79.60, which makes each copy 39.80.
        assertEquals("79.60", total());
        tap(goodsRow().findViewById(R.id.item_goods_add_rl));
        AppTestSupport.settle(800);
        // The server's cart shows count 3, so the plus button updated the server as well as the
        // screen.
        assertTrue(cart(user, "cart/list").contains("\"count\":3,\"speces\":\"精装\""));
        // Three copies at 39.80 each come to 119.40.
        assertEquals("119.40", total());

        tap(page.findViewById(R.id.item_select_all_linear));
        // Select-all adds the pen: 119.40 + 88.00 = 207.40.
        assertEquals("207.40", total());
        tap(page.findViewById(R.id.item_select_all_linear));
        // A second tap on select-all clears every tick, so nothing counts toward the total.
        assertEquals("0.00", total());

        // delete the ticked book through the shop's edit button and the confirm dialog
        tap(goodsRow().findViewById(R.id.item_goods_select_linear));
        ListView outer = ((PullToRefreshListView) page.findViewById(R.id.base_lv)).getRefreshableView();
        tap(outer.getChildAt(0).findViewById(R.id.item_edit_linear));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the delete, which removes only the ticked book.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(1500);
        pump();
        String left = cart(user, "cart/list");
        assertFalse(left.contains("长篇小说精选"));
        assertTrue(AppTestSupport.shownTexts(page).contains("经典钢笔"));

        // After the delete, the first row is the pen, so ticking it gives 88.00.
        tap(goodsRow().findViewById(R.id.item_goods_select_linear));
        assertEquals("88.00", total());
        tap(page.findViewById(R.id.order_submit_tv));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents without a component are skipped until the confirm screen appears.
        while (next.getComponent() == null) {   // the permission requests of the other tabs
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ShopOrderConfirmActivity2.class.getName(), next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ShopCartBean.DataEntity.DatasEntity> rows = (List<ShopCartBean.DataEntity.DatasEntity>)
                next.getSerializableExtra(Constant.CONFIG_INTENT_SHOPCART_LIST);
        // Only the ticked row goes to the confirm screen, as a serializable list.
        assertEquals(1, rows.size());
        assertEquals("经典钢笔", rows.get(0).getTitle());
    }

    @Test
    public void emptySelectionAndTheLowestCountAreRefused() throws Exception {
        // One goods item with count 1, left unticked, sets up every refusal checked below.
        openCart("13940000152", "5", "标准版", "1");
        tap(page.findViewById(R.id.order_submit_tv));
        assertEquals("您尚未选择商品!", ShadowToast.getTextOfLatestToast());
        ListView outer = ((PullToRefreshListView) page.findViewById(R.id.base_lv)).getRefreshableView();
        tap(outer.getChildAt(0).findViewById(R.id.item_edit_linear));
        assertEquals("您尚未选择要删除的商品!", ShadowToast.getTextOfLatestToast());
        // The minus button stops at 1: it shows a toast and leaves the shown count unchanged.
        tap(goodsRow().findViewById(R.id.item_goods_sub_rl));
        assertEquals("数量不能再少了哦~~", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) goodsRow().findViewById(R.id.item_goods_sum_tv)).getText().toString());
    }
}
