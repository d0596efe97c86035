/*
 * Drives a shop's home page at a fixed screen size against the local test server. Each test starts
 * the server, opens the page with the shop id as a string extra, and waits until the store name
 * label shows the server's name. The first test filters goods through the category popup and
 * follows a goods row to its detail screen. The second follows and then unfollows the shop across
 * two openings of the page. The third checks that following while signed out asks for a login.
 * Lookups walk the view tree by visible text because rows and popup content carry no fixed ids.
 */
package com.jalvevex.kanbaijia.activity.seller;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's home page with its goods by category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShopGoodsHomeIndexActivityTest {

    @Before
    public void setUp() {
        // Every test needs the server running before the screen starts its requests.
        AppTestSupport.startServer();
    }

    /** Lets the bound click handlers take taps again (they re-enable on the main looper). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the shop's home page as the shop lists do (the shop id as a string extra). */
    private static ShopGoodsHomeIndexActivity open(String shopId, final String name) throws Exception {
        // The id is passed as a String, so a screen that reads it as a number would find no shop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsHomeIndexActivity.class)
                .putExtra(Constant.CONFIG_INTENT_SHOP_ID, shopId);
        final ShopGoodsHomeIndexActivity activity = Robolectric.buildActivity(ShopGoodsHomeIndexActivity.class, intent).setup().get();
        // Seeing the store name tells the test that the shop load has returned; later assertions
        // depend on that data.
        AppTestSupport.waitUntil(() -> name.equals(((TextView) activity.findViewById(R.id.shop_home_store_name)).getText().toString()));
        return activity;
    }

    /**
     * Lists the texts currently shown in the goods list, so conditions can poll for added or
     * removed goods.
     */
    private static List<String> goods(ShopGoodsHomeIndexActivity activity) {
        return AppTestSupport.shownTexts(activity.findViewById(R.id.recyclerview));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. Children are
     * searched in index order, and it returns null when nothing matches.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the category button and picks a category in the popup that the stand-in's list opens. */
    private static void pickCategory(ShopGoodsHomeIndexActivity activity, String category) throws Exception {
        // The category list is built only after the tap and a server reply, so the wait needs the
        // popup to be showing and to contain the wanted label.
        activity.findViewById(R.id.shop_goods_category_ll).performClick();
        AppTestSupport.waitUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && find(p.getContentView(), category) != null;
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = find(pop.getContentView(), category);
        // Climbs from the matched label to the view that is a direct child of the popup's
        // ListView, which is the row that takes the click.
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Picking a category must close the popup.
        assertFalse(pop.isShowing());
    }

    @Test
    public void showsTheShopAndItsGoodsByCategory() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000011", "123456");
        // Shop "2" carries goods in more than one category, so filtering has a visible effect.
        final ShopGoodsHomeIndexActivity activity = open("2", "文具旗舰店");
        assertEquals("店铺ID：2", ((TextView) activity.findViewById(R.id.shop_home_store_id)).getText().toString());
        AppTestSupport.waitUntil(() -> goods(activity).contains("经典钢笔") && goods(activity).contains("每日坚果礼盒"));

        // Choosing the food category keeps the nut gift box and drops the fountain pen; choosing
        // "全部" (all) afterwards brings both back.
        pickCategory(activity, "食品");
        AppTestSupport.waitUntil(() -> goods(activity).contains("每日坚果礼盒") && !goods(activity).contains("经典钢笔"));

        pickCategory(activity, "全部");
        AppTestSupport.waitUntil(() -> goods(activity).contains("经典钢笔") && goods(activity).contains("每日坚果礼盒"));

        // The click handler sits on the row root item_bill_rl, not on its title text, so the test
        // climbs up to that root.
        View item = find(activity.findViewById(R.id.recyclerview), "经典钢笔");
        while (item.getId() != R.id.item_bill_rl) {
            item = (View) item.getParent();
        }
        item.performClick();
        // The detail screen receives the goods id "3" as a string extra.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra(Constant.CONFIG_INTENT_ID));
    }

    @Test
    public void followAndUnfollowTheShop() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000012", "123456");
        final ShopGoodsHomeIndexActivity activity = open("1", "官方自营店");
        final TextView tip = activity.findViewById(R.id.item_collect_tip);
        assertEquals("关注", tip.getText().toString());
        // Following shows a success toast and switches the label from "关注" to "已关注".
        activity.findViewById(R.id.shop_home_follow_rl).performClick();
        AppTestSupport.waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", tip.getText().toString());

        // Opening the page again shows the follow state read back from the server, and tapping
        // again unfollows it.
        final ShopGoodsHomeIndexActivity again = open("1", "官方自营店");
        AppTestSupport.waitUntil(() -> "已关注".equals(((TextView) again.findViewById(R.id.item_collect_tip)).getText().toString()));
        again.findViewById(R.id.shop_home_follow_rl).performClick();
        AppTestSupport.waitUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", ((TextView) again.findViewById(R.id.item_collect_tip)).getText().toString());
    }

    @Test
    public void signedOutFollowAsksForALogin() throws Exception {
        // No signIn call here, so the page is opened signed out.
        ShopGoodsHomeIndexActivity activity = open("1", "官方自营店");
        activity.findViewById(R.id.shop_home_follow_rl).performClick();
        // The follow tap opens a dialog asking whether to log in.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("您还没有登录，是否去登录?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The follow label is still on screen after the refusal.
        assertTrue(activity.findViewById(R.id.item_collect_tip).isShown());
    }
}
