/*
 * Drives the second tab of MainActivity against the server from AppTestSupport.startServer. It
 * waits for the home page to finish loading, then switches to the categories tab and checks the
 * label list and the sub-category grid. It taps a label, checks that the grid is reloaded for that
 * label, then taps a grid cell. Finally it replays the started intent into NewGoodsListActivity
 * and checks the goods it loads. Every check of loaded data goes through AppTestSupport.waitUntil,
 * because the replies arrive asynchronously and the screens fill only after they come back.
 */
package com.jalvevex.kanbaijia.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.activity.goods.NewGoodsListActivity;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryListBean;
import com.jalvevex.kanbaijia.bean.LableBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories tab; a label switches the sub-category grid, a sub-category opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class BusinessFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test, so that the network calls the screens make below have a server to
        // answer them.
        AppTestSupport.startServer();
    }

    /**
     * The adapter is cast to BaseQuickAdapter with a wildcard holder type, which the compiler
     * cannot check.
     */
    @SuppressWarnings("unchecked")
    private static List<String> grid(RecyclerView grid) {
        List<String> names = new ArrayList<String>();
        // Reads the adapter's data list instead of laid-out cells, so the names are visible even
        // when the RecyclerView has drawn no children; an adapter of another type would throw
        // ClassCastException here.
        for (GoodsCategoryListBean.DataEntity c : ((com.chad.library.adapter.base.BaseQuickAdapter<GoodsCategoryListBean.DataEntity, ?>) grid.getAdapter()).getData()) {
            names.add(c.getName());
        }
        return names;
    }

    @Test
    public void aLabelSwitchesTheGridAndASubCategoryOpensItsGoods() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // AppClient hands each reply to the screen that asked last: the home page finishes loading first.
        final IndexFragment home = (IndexFragment) activity.mFragments.get(0);
        AppTestSupport.waitUntil(() -> home.index_favorite_product_lv.getAdapter().getCount() == 4);
        activity.findViewById(R.id.rl_business).performClick();
        // Runs the work the tab click posted, so the categories fragment and its view exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        BusinessFragment categories = (BusinessFragment) activity.mFragments.get(1);
        final ListView labels = categories.view.findViewById(R.id.base_plv);
        final RecyclerView grid = categories.view.findViewById(R.id.recyclerview);
        // Both counts are checked together, so the test does not read a screen where the labels
        // have arrived but the grid for the first label has not.
        AppTestSupport.waitUntil(() -> labels.getAdapter().getCount() == 3 && grid(grid).size() == 2);
        assertEquals("文具", ((LableBean.DataEntity) labels.getAdapter().getItem(1)).getName());
        assertEquals(Arrays.asList("小说", "教辅"), grid(grid));

        // getView builds a fresh row carrying the click listener the adapter gives it, so clicking
        // that row acts like tapping label 1 without a laid-out ListView.
        labels.getAdapter().getView(1, null, labels).performClick();
        AppTestSupport.waitUntil(() -> grid(grid).equals(Arrays.asList("笔类")));
        assertTrue(AppTestSupport.shownTexts(categories.view).contains("文具"));

        // Creating and binding a holder by hand gives cell 1 its click listener, without relying
        // on the RecyclerView having laid that cell out.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(1));
        grid.getAdapter().bindViewHolder(cell, 1);
        cell.itemView.findViewById(R.id.index_goods_category_Iv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent.getComponent() == null) {   // the permission request of the start
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(NewGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        // The "2" can only come from the tapped label and the "21" from the tapped cell, so these
        // extras show that both taps landed.
        assertEquals("2", intent.getStringExtra(Constant.CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID));
        assertEquals("21", intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID));
        assertEquals("笔类", intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME));

        // Robolectric only records started intents, so the captured one is fed into a new activity
        // to check the screen it leads to.
        final NewGoodsListActivity goods = Robolectric.buildActivity(NewGoodsListActivity.class, intent).setup().get();
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) goods.findViewById(R.id.base_lv)).getRefreshableView();
        // The null check is needed because the list may have no adapter until the reply arrives.
        AppTestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("经典钢笔", ((GoodsCategoryBean.DataEntity.DatasEntity) list.getAdapter().getItem(0)).getTitle());
    }
}
