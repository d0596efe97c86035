/*
 * Covers the collection screen's goods and shop tabs and the browse history screen, all backed by
 * the stub server. Favourites and views are created by calling the server directly through call
 * with the signed-in user's id and token; the screens are then built and their
 * PullToRefreshListView adapters polled until the expected row count appears. Deleting a row goes
 * through a confirm dialog, after which the server lists fetched through rows must shrink to
 * match. The base and user fields are set at the start of each test and read by call and rows.
 */
package com.jalvevex.kanbaijia.activity.mine.my_collection;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.mine.MyBrowseHistoryActivity;
import com.jalvevex.kanbaijia.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Collected goods and shops, and the browse history, as the mine page opens them; uncollect and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionMenuActivityTest {

    /**
     * Base URL returned by startServer, prefixed to every path that call builds.
     */
    private String base;
    /**
     * Signed-in user whose id and token call appends; each test sets it before its first call.
     */
    private User user;

    @Before
    public void setUp() {
        base = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsCollectedGoodsAndShopsAndUncollects() throws Exception {
        user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002801", "abc123");
        // Two goods and one shop are favourited at the server before the screen is built, so its
        // first load must already show them.
        call("favourites/favouriteGoods", "goods_id=1");
        call("favourites/favouriteGoods", "goods_id=2");
        call("favourites/favouriteShop", "shop_id=1");

        MyCollectionMenuActivity menu = Robolectric.buildActivity(MyCollectionMenuActivity.class).setup().get();
        // Fragment 0 of the collection screen is the goods tab.
        final Fragment goods = menu.getSupportFragmentManager().getFragments().get(0);
        assertEquals(CAFrag.class, goods.getClass());
        waitForRows(goods, 2);
        // The message names the endpoint if the server's count differs.
        assertEquals("favourites/favouriteGoodsList", 2, rows("favourites/favouriteGoodsList").size());
        // The second row's title is kept to check that it moves up to position 0 once the first
        // row is removed.
        String secondTitle = ((TextView) row(goods, 1).findViewById(R.id.item_goods_name_tv)).getText().toString();

        // The delete icon opens a confirm dialog that confirm then accepts.
        row(goods, 0).findViewById(R.id.item_shop_delete_iv).performClick();
        confirm();
        waitForRows(goods, 1);
        assertEquals(1, rows("favourites/favouriteGoodsList").size());
        assertEquals(secondTitle, ((TextView) row(goods, 0).findViewById(R.id.item_goods_name_tv)).getText().toString());

        ((ViewPager) menu.findViewById(R.id.pager)).setCurrentItem(1);
        Fragment shops = menu.getSupportFragmentManager().getFragments().get(1);
        waitForRows(shops, 1);
        assertEquals("官方自营店", ((TextView) row(shops, 0).findViewById(R.id.item_name_tv)).getText().toString());
        row(shops, 0).findViewById(R.id.item_shop_delete_iv).performClick();
        confirm();
        // Waiting for zero rows shows that the list reloaded after the delete.
        waitForRows(shops, 0);
        assertEquals(0, rows("favourites/favouriteShopList").size());
    }

    @Test
    public void browseHistoryShowsViewedGoodsAndDeletesOne() throws Exception {
        user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002802", "abc123");
        // Fetching two goods details at the server records the views that become the browse
        // history rows.
        call("goods/detail", "goods_id=1");
        call("goods/detail", "goods_id=3");

        final MyBrowseHistoryActivity history = Robolectric.buildActivity(MyBrowseHistoryActivity.class).setup().get();
        final ListView lv = ((PullToRefreshListView) history.findViewById(R.id.base_lv)).getRefreshableView();
        waitFor(lv, 2);
        // The title at position 1 should be the one left at position 0 after the first row is
        // deleted.
        String older = ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_goods_name_tv)).getText().toString();

        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_shop_delete_iv).performClick();
        confirm();
        waitFor(lv, 1);
        // The history screen confirms a delete with a toast as well.
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("user/browseHistoryList").size());
        assertEquals(older, ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_goods_name_tv)).getText().toString());
    }

    /**
     * Taps the latest AlertDialog's positive button and idles the looper so its handler runs
     * before the caller checks.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(Fragment fragment) {
        return ((PullToRefreshListView) fragment.getView().findViewById(R.id.base_plv)).getRefreshableView();
    }

    /**
     * getView with a null convertView builds a fresh row from the adapter's current data, not the
     * row currently on screen.
     */
    private static View row(Fragment fragment, int position) {
        ListView lv = list(fragment);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static void waitForRows(Fragment fragment, int n) throws Exception {
        waitFor(list(fragment), n);
    }

    /**
     * Polls until the adapter exists and holds n rows, settles, then asserts the count again so a
     * count that changes during the settle fails the test.
     */
    private static void waitFor(final ListView lv, final int n) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ListAdapter adapter = lv.getAdapter();
                return adapter != null && adapter.getCount() == n;
            }
        });
        AppTestSupport.settle(200);
        assertEquals(n, lv.getAdapter().getCount());
    }

    private String call(String path, String query) throws Exception {
        // Every request asks for page 1 with size 10 and carries the user's id and token in lt-id
        // and lt-token.
        String url = base + path + "?" + query + "&pageNo=1&size=10&lt-id=" + user.getmId() + "&lt-token=" + user.getmToken();
        return AppTestSupport.get(url);
    }

    private JsonArray rows(String path) throws Exception {
        // List endpoints put their rows under data.datas, which is returned as a JsonArray.
        return JsonParser.parseString(call(path, "x=1")).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("datas");
    }
}
