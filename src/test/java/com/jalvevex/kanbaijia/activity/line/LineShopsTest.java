/*
 * Runs the offline shop screens under Robolectric with a location given through a system property.
 * It checks the nearby list, filtering by category, the shop detail, and three outcomes of the
 * navigation dialog: launching the map app, offering to install it, and refusing without a
 * location fix. Helpers find a view by its exact shown text, then climb to the row the list owns
 * so the click reaches the list's item listener. openDetailOfTheNearestShop chains the list and
 * detail screens through the captured intent. Each test signs in with its own account before
 * opening any screen.
 */
package com.jalvevex.kanbaijia.activity.line;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline shops near a place: list by category, detail, navigation through the map stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LineShopsTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Set before any screen is built and cleared in tearDown, so the value does not carry over
        // into other test classes.
        System.setProperty("kanbaijia.location", "39.905,116.405,北京市,北京市");
    }

    @After
    public void tearDown() {
        System.clearProperty("kanbaijia.location");
        // Runs tasks still queued on the main looper after each test, so work posted by the last
        // screen does not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals the argument, so
     * "书店" does not match "街角书店"; null if nothing matches.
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

    /** Taps the grid or list row that shows this text. */
    private static void tapRow(View list, String text) {
        View row = find(list, text);
        // Climbs until the view is a direct child of the given list or of an AbsListView, which is
        // the row that receives the item click; if the text is missing, row is null and this line
        // throws.
        while (row.getParent() != list && !(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static List<String> texts(android.app.Activity activity, int id) {
        return AppTestSupport.shownTexts(activity.findViewById(id));
    }

    /** Opens the list of nearby shops and the shop detail from it, as a user does. */
    private static ActivityController<LineDetailActivity> openDetailOfTheNearestShop() throws Exception {
        final IndexLineGoodsListActivity index = Robolectric.buildActivity(IndexLineGoodsListActivity.class).setup().get();
        // The shop row is awaited before tapping, since tapRow fails when the text is not yet
        // shown.
        AppTestSupport.waitUntil(() -> texts(index, R.id.index_favorite_product_lv).contains("街角书店"));
        tapRow(index.findViewById(R.id.index_favorite_product_lv), "街角书店");
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(LineDetailActivity.class.getName(), intent.getComponent().getClassName());
        final ActivityController<LineDetailActivity> detail = Robolectric.buildActivity(LineDetailActivity.class, intent).setup();
        // Waits until the detail reply has filled the title, then returns the controller so
        // callers can drive the lifecycle down to destroy.
        AppTestSupport.waitUntil(() -> "街角书店".equals(((TextView) detail.get().findViewById(R.id.detail_line_detail_title_tv)).getText().toString()));
        return detail;
    }

    /** Taps the address and one of the guide's items: 0 步行, 1 驾车, 2 骑行. */
    private static void chooseNavigation(LineDetailActivity detail, int item) {
        // Clicking the address opens the guide dialog; the latest AlertDialog is taken to be that
        // guide.
        detail.findViewById(R.id.detail_line_address_tv).performClick();
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(guide).clickOnItem(item);
    }

    @Test
    public void nearbyShopsByCategoryAndTheShopDetail() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000021", "123456");
        final IndexLineGoodsListActivity index = Robolectric.buildActivity(IndexLineGoodsListActivity.class).setup().get();
        // The category grid and the shop list load separately, so the wait covers both before
        // anything is read.
        AppTestSupport.waitUntil(() -> texts(index, R.id.index_goods_category_gv).contains("文具店")
                && texts(index, R.id.index_favorite_product_lv).contains("小文具铺"));
        assertEquals("北京市", ((TextView) index.findViewById(R.id.top_right_tv)).getText().toString());
        List<String> shops = texts(index, R.id.index_favorite_product_lv);
        assertTrue(shops.contains("街角书店"));
        // Each shop row shows its distance as text, here 0.7 km for the nearest shop.
        assertTrue(shops.contains("0.7公里"));

        // Exact matching picks the "书店" cell, not a shop whose name contains it.
        tapRow(index.findViewById(R.id.index_goods_category_gv), "书店");
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(LineGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        final LineGoodsListActivity list = Robolectric.buildActivity(LineGoodsListActivity.class, intent).setup().get();
        assertEquals("书店", ((TextView) list.findViewById(R.id.top_title_tv)).getText().toString());
        AppTestSupport.waitUntil(() -> texts(list, R.id.base_lv).contains("街角书店"));
        assertTrue(texts(list, R.id.base_lv).contains("0.7公里"));
        // The filtered list holds only shops of the chosen category, so the stationery shop is
        // absent.
        assertFalse(texts(list, R.id.base_lv).contains("小文具铺"));

        // The index screen is still alive, so its shop row can be tapped after the category list
        // was opened.
        tapRow(index.findViewById(R.id.index_favorite_product_lv), "街角书店");
        Intent open = shadowOf(index).getNextStartedActivity();
        final LineDetailActivity detail = Robolectric.buildActivity(LineDetailActivity.class, open).setup().get();
        // The phone number shows only once the detail reply has been applied, so it is awaited
        // before the other fields are checked.
        AppTestSupport.waitUntil(() -> "010-00000003".equals(((TextView) detail.findViewById(R.id.detail_mobile_info_tv)).getText().toString()));
        assertEquals("街角书店", ((TextView) detail.findViewById(R.id.detail_line_detail_title_tv)).getText().toString());
        assertEquals("地址:北京市示例街3号(点击查看导航)", ((TextView) detail.findViewById(R.id.detail_line_address_tv)).getText().toString());
    }

    @Test
    public void eachNavigationOpensTheMapAppAtTheShopInItsMode() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000022", "123456");
        // Registers the map app's package, an activity, and a filter for VIEW intents with a geo:
        // URI, so both the installed check and the navigation intent resolve.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        ComponentName navigator = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Navigate");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(navigator);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(navigator, geo);

        ActivityController<LineDetailActivity> controller = openDetailOfTheNearestShop();
        // Each pair holds the label shown in the success toast and the mode value expected at the
        // end of the geo URI, in the guide's item order.
        String[][] modes = {{"步行", "walking"}, {"驾车", "driving"}, {"骑行", "riding"}};
        for (int item = 0; item < modes.length; item++) {
            chooseNavigation(controller.get(), item);
            assertEquals("开启" + modes[item][0] + "导航成功", ShadowToast.getTextOfLatestToast());
            // Every round pops the next started intent, so three rounds on the same detail screen
            // yield the three navigation intents in order.
            Intent navi = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals("com.baidu.BaiduMap", navi.getPackage());
            // The URI starts with the shop's coordinates, not the device location set in setUp.
            assertTrue(navi.getDataString().startsWith("geo:39.91,116.41"));
            assertTrue(navi.getDataString().endsWith("&mode=" + modes[item][1]));
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutTheMapAppNavigationOffersToInstallIt() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000023", "123456");
        // No map package is registered in this test, so choosing an item leads to the install
        // prompt instead of navigation.
        ActivityController<LineDetailActivity> controller = openDetailOfTheNearestShop();
        chooseNavigation(controller.get(), 1);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(install).getMessage().toString());
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper after the button click, before reading the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(controller.get()).getNextStartedActivity();
        // The install offer opens the store page for the map app's package through a market URI.
        assertEquals("market://details?id=com.baidu.BaiduMap", market.getDataString());
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutALocationFixNavigationIsRefused() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13930000024", "123456");
        // CURRENT_CURREENT_LAT is a static field, so zero stays set for any later test in the same
        // process unless something resets it.
        Constant.CURRENT_CURREENT_LAT = 0;
        // Opens the detail directly with the shop's code "4", skipping the list screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailActivity.class)
                .putExtra(Constant.CONFIG_INTENT_ORDER_CODE, "4");
        final ActivityController<LineDetailActivity> controller = Robolectric.buildActivity(LineDetailActivity.class, intent).setup();
        AppTestSupport.waitUntil(() -> "小文具铺".equals(((TextView) controller.get().findViewById(R.id.detail_line_detail_title_tv)).getText().toString()));
        controller.get().findViewById(R.id.detail_line_address_tv).performClick();
        // With latitude zero, tapping the address shows this toast instead of the guide dialog.
        assertEquals("定位失败,无法启动导航功能", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
