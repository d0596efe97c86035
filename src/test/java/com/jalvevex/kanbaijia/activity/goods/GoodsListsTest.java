/*
 * Exercises four goods list screens under Robolectric against the local server: guess-you-like
 * with its paging toasts, the sub-category grid leading to a new-goods list with price sorting,
 * and the one-click-buy label and section screens. Helpers read titles and names straight from the
 * adapters. Grid cells are clicked by binding a fresh view holder, so each screen's click listener
 * produces the next started intent. That intent is then used to build the following screen,
 * chaining screens as a user would.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.bean.GoodsCategoryListBean;
import com.jalvevex.kanbaijia.bean.LableBean;
import com.jalvevex.kanbaijia.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** New goods, guess-you-like, one-click-buy sections and the sub-category grid. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest {

    @Before
    public void setUp() {
        // Started before each test so every request the screens make is answered locally.
        AppTestSupport.startServer();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        // Casts every adapter item to the goods bean; an empty adapter gives an empty list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((GoodsCategoryBean.DataEntity.DatasEntity) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    private static ListView list(android.app.Activity activity) {
        // The id names the pull-to-refresh wrapper; its refreshable view is the inner ListView
        // whose adapter holds the rows.
        return ((PullToRefreshListView) activity.findViewById(R.id.base_lv)).getRefreshableView();
    }

    @SuppressWarnings("unchecked")
    private static List<String> grid(RecyclerView grid) {
        List<String> names = new ArrayList<String>();
        // Casting to BaseQuickAdapter exposes getData, the list the grid is bound to, so names
        // come from data rather than from views.
        for (GoodsCategoryListBean.DataEntity c : ((com.chad.library.adapter.base.BaseQuickAdapter<GoodsCategoryListBean.DataEntity, ?>) grid.getAdapter()).getData()) {
            names.add(c.getName());
        }
        return names;
    }

    /** Taps the picture of grid cell i. */
    private static void tapPicture(RecyclerView grid, int i) {
        // Creates and binds a holder for position i directly instead of looking for a laid-out
        // child, so the click reaches the listener set during binding.
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(i));
        grid.getAdapter().bindViewHolder(cell, i);
        cell.itemView.findViewById(R.id.index_goods_category_Iv).performClick();
    }

    @Test
    public void guessLikeListsTheGuessYouLikeGoodsAndSaysWhenThereIsNoMore() throws Exception {
        GuessLikeActivity activity = Robolectric.buildActivity(GuessLikeActivity.class).setup().get();
        final ListView list = list(activity);
        // Four goods are awaited because the first page loads asynchronously.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("长篇小说精选", "高中数学习题集", "经典钢笔", "短篇故事集"), titles(list));

        ((PullToRefreshListView) activity.findViewById(R.id.base_lv)).performPullUp();
        // With every item already loaded, the pull-up shows its toast synchronously, so it is read
        // at once without waiting.
        assertEquals("无更多数据!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the pull-up indicator closes
        ((PullToRefreshListView) activity.findViewById(R.id.base_lv)).performPullDown();
        // A pull-down clears the adapter synchronously before the reload, so the count is zero
        // here and then returns to four.
        assertEquals(0, list.getAdapter().getCount());
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void subCategoryGridOpensNewGoodsWhoseSortTabReordersThem() throws Exception {
        // The category id is put as an int here, while the other screens in this document receive
        // it as the string "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsFiltrationListActivity.class)
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 1)
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, "图书");
        GoodsFiltrationListActivity sections = Robolectric.buildActivity(GoodsFiltrationListActivity.class, intent).setup().get();
        final RecyclerView grid = sections.findViewById(R.id.recyclerview);
        // Two sub-categories are expected for category 1.
        AppTestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(0));
        grid.getAdapter().bindViewHolder(cell, 0);
        // Clicking the row container of cell 0 starts NewGoodsListActivity with the first
        // sub-category's id and name as strings, "11" and "小说".
        cell.itemView.findViewById(R.id.goods_category_rl).performClick();
        intent = shadowOf(sections).getNextStartedActivity();
        assertEquals(NewGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID));
        assertEquals("小说", intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME));

        // The captured intent is passed on unchanged, so the new screen sees exactly the extras
        // the grid produced.
        NewGoodsListActivity goods = Robolectric.buildActivity(NewGoodsListActivity.class, intent).setup().get();
        final ListView list = list(goods);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("长篇小说精选", "短篇故事集"), titles(list));

        android.view.ViewGroup filters = goods.findViewById(R.id.ftb_filter);
        // Child 1 of the filter bar opens a dialog whose items are chosen by index.
        filters.getChildAt(1).performClick();                       // 排序
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // 价格升序
        // The reload after sorting is asynchronous, so the expected order is polled until it
        // appears rather than asserted at once.
        AppTestSupport.waitUntil(() -> titles(list).equals(Arrays.asList("短篇故事集", "长篇小说精选")));
        filters.getChildAt(1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);   // 价格降序
        AppTestSupport.waitUntil(() -> titles(list).equals(Arrays.asList("长篇小说精选", "短篇故事集")));
    }

    @Test
    public void oneClickBuyLabelsSwitchTheSectionsAndASectionListsItsGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YijianBuyActivity.class)
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, "1")
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, "图书");
        YijianBuyActivity buy = Robolectric.buildActivity(YijianBuyActivity.class, intent).setup().get();
        final ListView labels = buy.findViewById(R.id.base_plv);
        final RecyclerView grid = buy.findViewById(R.id.recyclerview);
        // Both the label list and the grid load separately, so the wait requires two labels and
        // the first label's single section together.
        AppTestSupport.waitUntil(() -> labels.getAdapter().getCount() == 2 && grid(grid).equals(Arrays.asList("长篇小说")));
        assertEquals("教辅", ((LableBean.DataEntity) labels.getAdapter().getItem(1)).getName());
        // bannerList is read directly on the activity; each entry is AppClient.BASE_URL followed
        // by the image path from the reply.
        assertEquals(2, buy.bannerList.size());
        assertEquals(AppClient.BASE_URL + "img/banner1.png", buy.bannerList.get(0));

        // getView builds row 1 afresh and clicks it; its listener reloads the grid with the second
        // label's sections.
        labels.getAdapter().getView(1, null, labels).performClick();
        AppTestSupport.waitUntil(() -> grid(grid).equals(Arrays.asList("习题集")));
        // Tapping the picture, not the whole cell, starts the section list, passing the label id
        // "12" as the first category and the section id "121".
        tapPicture(grid, 0);
        intent = shadowOf(buy).getNextStartedActivity();
        assertEquals(YijianGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra(Constant.CONFIG_INTENT_FIRST_GOOGS_CATEGORY_ID));
        assertEquals("121", intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID));

        YijianGoodsListActivity section = Robolectric.buildActivity(YijianGoodsListActivity.class, intent).setup().get();
        final ListView list = list(section);
        // The section list holds a single good once its reply arrives.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("高中数学习题集"), titles(list));
    }
}
