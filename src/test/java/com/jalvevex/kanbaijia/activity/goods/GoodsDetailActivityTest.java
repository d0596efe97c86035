/*
 * Tests GoodsDetailActivity against StubServer, opening each goods as the goods lists do and
 * waiting for its reply before acting. Bottom-bar taps open an attribute popup once the server
 * answers. Helpers find that popup, tap its spec cells by their text and read its stock, price and
 * count labels. Direct posts to the server check the cart, favourites and orders that the screen
 * changed. Tests that tap the bottom bar sign in first; the signed-out test expects a login dialog
 * instead of a popup.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.order.OrderImmediateActivity;
import com.jalvevex.kanbaijia.activity.search.SearchGoodsActivity;
import com.jalvevex.kanbaijia.bean.ShopCartBean;
import com.jalvevex.kanbaijia.bean.User;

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

import java.io.IOException;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail with its tabs, attribute choice, collect, customer service, cart and buy now. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GoodsDetailActivityTest {

    /**
     * Address of StubServer as startServer returns it; call() posts relative paths to it.
     */
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.startServer();
    }

    /** Lets the bound click handlers take taps again (they re-enable on the main looper). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the detail as the goods lists do and waits until the goods is drawn. */
    private GoodsDetailActivity open(String goodsId, final String title) throws Exception {
        // The image extra follows the form "img/g<id>a.png", and the id extra picks the goods the
        // activity loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra(Constant.CONFIG_INTENT_ID, goodsId)
                .putExtra(Constant.CONFIG_INTENT_IMG, "img/g" + goodsId + "a.png");
        final GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The name label holding the expected title marks the goods reply as drawn, so later
        // checks and taps see the loaded goods.
        AppTestSupport.waitUntil(() -> title.equals(text(activity, R.id.item_name_tv)));
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a button of the bottom bar and returns the attribute popup that the stand-in's reply opens. */
    private static View popup(GoodsDetailActivity activity, int button) throws Exception {
        // The popup shown last before this tap is remembered, so a popup from an earlier tap, even
        // one still showing, is not taken for the new one.
        final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        activity.findViewById(button).performClick();
        AppTestSupport.waitUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != before && p.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the label cell with this text (a spec or an attribute value). */
    private static void tapLabel(View root, String label) {
        View tv = find(root, label);
        // The match is the cell's label; the click goes to its parent, the cell itself, which
        // holds the selection handler.
        assertNotNull(label, tv);
        ((View) tv.getParent()).performClick();
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given one, or null.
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

    private static String popText(View pop, int id) {
        return ((TextView) pop.findViewById(id)).getText().toString();
    }

    /**
     * Posts the form fields to base + path and parses the reply as a JSON object.
     */
    private JsonObject call(String path, String... fields) throws IOException {
        return JsonParser.parseString(AppTestSupport.post(base + path, fields)).getAsJsonObject();
    }

    @Test
    public void detailIsShownAndTheChosenSpecGoesToTheCartAndToBuyNow() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000001", "123456");
        // Goods 3 lists at 88.0 with a market price of 120.0; its HTML description reaches the
        // WebView through loadData, which getLastLoadData reads back.
        GoodsDetailActivity activity = open("3", "经典钢笔");
        assertEquals("88.0", text(activity, R.id.item_price_tv));
        assertEquals("市场价：¥120.0", text(activity, R.id.item_overdue_tv));
        WebView description = activity.findViewById(R.id.goods_detail_wv);
        assertTrue(shadowOf(description).getLastLoadData().data.contains("金属笔身，书写顺滑。"));

        View pop = popup(activity, R.id.bottom_addto_shopcar_linear);
        // Before any spec is chosen, the popup shows the goods' total stock of 20; choosing blue
        // and EF makes the stock 8 and the price 92.0 once the server answers.
        assertEquals("剩余库存20件", popText(pop, R.id.attr_stock_tv));
        tapLabel(pop, "蓝色");
        tapLabel(pop, "EF尖");
        AppTestSupport.waitUntil(() -> "剩余库存8件".equals(popText(pop, R.id.attr_stock_tv)));
        assertEquals("价格：92.0元", popText(pop, R.id.attr_price_tv));
        // One tap on the add button raises the count from 1 to 2, which stays within the stock of
        // 8 and so is accepted.
        pop.findViewById(R.id.attr_add_tv).performClick();
        assertEquals("2", popText(pop, R.id.attr_count_tv));
        pop.findViewById(R.id.attr_confirm_btn).performClick();
        AppTestSupport.waitUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart line records goods 3 with count 2, and its speces field holds only the chosen
        // colour, not the EF choice.
        JsonObject line = call("cart/list", "lt-id", user.getmId(), "lt-token", user.getmToken())
                .getAsJsonObject("data").getAsJsonArray("datas").get(0).getAsJsonObject();
        assertEquals(3, line.get("goods_id").getAsInt());
        assertEquals(2, line.get("count").getAsInt());
        assertEquals("蓝色", line.get("speces").getAsString());

        // The stock stays the spec's stock, not the quantity just chosen.
        View buy = popup(activity, R.id.bottom_buy_now_tv);
        assertEquals("剩余库存8件", popText(buy, R.id.attr_stock_tv));
        tapLabel(buy, "黑色");
        AppTestSupport.waitUntil(() -> "库存20件".equals(popText(buy, R.id.attr_stock_tv)));
        // With black chosen and the count back at 1, buy now opens OrderImmediateActivity with a
        // sum of 1 × 88.0 = 88.0 and a single cart bean of count 1.
        buy.findViewById(R.id.attr_confirm_btn).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderImmediateActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(88.0, order.getDoubleExtra(Constant.CONFIG_INENT_ORDER_SUM_PRICE, 0), 0.001);
        @SuppressWarnings("unchecked")
        List<ShopCartBean.DataEntity.DatasEntity> beans =
                (List<ShopCartBean.DataEntity.DatasEntity>) order.getSerializableExtra(Constant.CONFIG_INENT_ORDER_BEAN_LIST);
        assertEquals(1, beans.size());
        assertEquals(1, beans.get(0).getCount());
        // A new cart popup starts again from the total stock of 20, not from the last spec's
        // stock.
        assertEquals("剩余库存20件", popText(popup(activity, R.id.bottom_addto_shopcar_linear), R.id.attr_stock_tv));
    }

    @Test
    public void theAttributePopupRefusesNoSpecTooManyAndSoldOut() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000002", "123456");
        GoodsDetailActivity activity = open("2", "高中数学习题集");
        // Goods 2 has specs to choose from, so confirming with none chosen is refused with a
        // toast.
        View pop = popup(activity, R.id.bottom_addto_shopcar_linear);
        pop.findViewById(R.id.attr_confirm_btn).performClick();
        assertEquals("请先选择商品规格", ShadowToast.getTextOfLatestToast());

        tapLabel(pop, "下册");
        // This spec's stock is 0, so the count shows 0, the add button refuses to go above it, and
        // confirm refuses the sold-out combination.
        AppTestSupport.waitUntil(() -> "剩余库存0件".equals(popText(pop, R.id.attr_stock_tv)));
        assertEquals("0", popText(pop, R.id.attr_count_tv));
        pop.findViewById(R.id.attr_add_tv).performClick();
        assertEquals("数量超出范围啦~~", ShadowToast.getTextOfLatestToast());
        pop.findViewById(R.id.attr_confirm_btn).performClick();
        assertEquals("抱歉,此组合商品已售罄!请重新商品属性", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the popup open.
        assertTrue(pop.isShown());
    }

    @Test
    public void collectTogglesAndCustomerServiceOffersTheShopPhone() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000003", "123456");
        GoodsDetailActivity activity = open("4", "每日坚果礼盒");
        // Collecting and un-collecting are each checked twice: by the toast and by the server's
        // isfavourite, which answers code "000" while the goods is collected and "999" once it is
        // not.
        activity.findViewById(R.id.top_collect_rl).performClick();
        AppTestSupport.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("000", call("favourites/isfavourite", "lt-id", user.getmId(), "lt-token", user.getmToken(),
                "goods_id", "4").get("code").getAsString());

        // Opened again, the page shows the goods as collected; a tap takes it out again.
        GoodsDetailActivity again = open("4", "每日坚果礼盒");
        again.findViewById(R.id.top_collect_rl).performClick();
        AppTestSupport.waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("999", call("favourites/isfavourite", "lt-id", user.getmId(), "lt-token", user.getmToken(),
                "goods_id", "4").get("code").getAsString());

        // Customer service shows an alert dialog whose message is the shop's phone number.
        again.findViewById(R.id.bottom_customer_service_linear).performClick();
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("020-00000002", shadowOf(dial).getMessage().toString());
    }

    @Test
    public void salesRecordsAndReviewsTabsShowTheGoodsOrders() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000004", "123456");
        String id = user.getmId(), token = user.getmToken();
        // The order for goods 5 goes through cash-on-delivery payment, shipping by StubServer and
        // finishing before the review is posted; buyNow's data field is the new order id.
        int orderId = call("cart/buyNow", "lt-id", id, "lt-token", token, "goods_id", "5", "count", "1", "speces", "",
                "attrs", "").get("data").getAsInt();
        call("pay/cashOnDelivery", "lt-id", id, "lt-token", token, "order_ids", String.valueOf(orderId));
        StubServer.ship(orderId);
        call("order/finish", "lt-id", id, "lt-token", token, "order_id", String.valueOf(orderId));
        call("orderReview/review", "lt-id", id, "lt-token", token, "order_id", String.valueOf(orderId),
                "goods_id", "5", "mark", "5", "content", "包装完好，很满意");

        final GoodsDetailActivity activity = open("5", "短篇故事集");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // There are three tabs; tab 1 lists sales records, which show the goods name and the order
        // date in yyyy-MM-dd form, today's date since the order was just made.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(activity.findViewById(R.id.viewPager)).contains("短篇故事集"));
        assertTrue(AppTestSupport.shownTexts(activity.findViewById(R.id.viewPager)).contains(today));
        // Tab 2 lists reviews, where the text just posted must appear.
        tabs.getTabAt(2).select();
        AppTestSupport.waitUntil(() -> AppTestSupport.shownTexts(activity.findViewById(R.id.viewPager)).contains("包装完好，很满意"));
    }

    @Test
    public void backToTheSearchItWasOpenedFromShowsTheLastResultsAgain() throws Exception {
        // A search is run and its activity is finished, so only what the app kept from it remains
        // for the detail's back tap to restore.
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_middle_et)).setText("钢笔");
        search.findViewById(R.id.top_right_tv).performClick();
        search.finish();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra(Constant.CONFIG_INTENT_ID, "3").putExtra(Constant.CONFIG_INTENT_IS_FROM_SEARCH, true);
        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        AppTestSupport.waitUntil(() -> "经典钢笔".equals(text(detail, R.id.item_name_tv)));
        // When the detail is opened with the from-search flag, back both finishes it and starts
        // SearchGoodsActivity again.
        detail.findViewById(R.id.top_back_iv).performClick();
        assertTrue(detail.isFinishing());
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchGoodsActivity.class.getName(), back.getComponent().getClassName());

        // Built from the intent that the back tap started, the search screen must show its result
        // panel with goods 3's name, which the earlier search found.
        final SearchGoodsActivity again = Robolectric.buildActivity(SearchGoodsActivity.class, back).setup().get();
        AppTestSupport.waitUntil(() -> again.findViewById(R.id.search_result_linear).isShown()
                && AppTestSupport.shownTexts(again.findViewById(R.id.search_result_linear)).contains("经典钢笔"));
    }

    @Test
    public void signedOutTheGoodsIsShownButAddingToTheCartAsksForALogin() throws Exception {
        GoodsDetailActivity activity = open("1", "长篇小说精选");
        final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // No user is signed in here, so the tap asks for a login at once, and the dialog is read
        // without waiting for any reply.
        activity.findViewById(R.id.bottom_addto_shopcar_linear).performClick();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有登录，是否去登录?", shadowOf(login).getMessage().toString());
        // Half a second of looper turns shows that no attribute popup follows: the latest popup is
        // still the one from before the tap.
        AppTestSupport.settle(500);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == before);
    }
}
