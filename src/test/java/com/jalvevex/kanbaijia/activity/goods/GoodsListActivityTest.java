/*
 * Drives the goods list screen end to end under Robolectric against the server that setUp starts.
 * It checks that the category named in the launch intent is listed and that each of the four sort
 * tabs orders its goods. The main screen runs first so that its home and category replies are
 * consumed and cached before the goods list is built. Tab contents are then read through page,
 * which finds a tab's fragment by class name and takes the bean list from its RecyclerView
 * adapter.
 */
package com.jalvevex.kanbaijia.activity.goods;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.adpter.GoodsListShopCategoryAdapter;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One category's goods in four sort tabs (index_menu Fragment_a..d). */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    /**
     * Assigned in the test before page is first called; page reads fragments from this activity,
     * so calling it earlier would throw a NullPointerException.
     */
    private GoodsListActivity activity;

    @Before
    public void setUp() {
        // Runs before every test so each network call the screens make gets a reply from the local
        // server.
        AppTestSupport.startServer();
    }

    /** The goods that tab page i lists, in its order. */
    private List<GoodsCategoryBean.DataEntity.DatasEntity> page(int i) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches by simple class name: i of 0 gives "Fragment_a" and 3 gives "Fragment_d"; a
            // fragment with no view yet is skipped instead of failing on findViewById.
            if (f.getClass().getSimpleName().equals("Fragment_" + (char) ('a' + i)) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerview);
                return ((GoodsListShopCategoryAdapter) list.getAdapter()).getStepBean();
            }
        }
        // An empty result lets waitUntil keep polling until the tab's fragment has a view and its
        // adapter holds data.
        return new ArrayList<GoodsCategoryBean.DataEntity.DatasEntity>();
    }

    private static List<String> titles(List<GoodsCategoryBean.DataEntity.DatasEntity> goods) {
        List<String> titles = new ArrayList<String>();
        for (GoodsCategoryBean.DataEntity.DatasEntity g : goods) {
            titles.add(g.getTitle());
        }
        return titles;
    }

    @Test
    public void theCategoryItsCallerNamesIsListedAndEachTabSortsAsItSays() throws Exception {
        // The categories tab was seen first and cached its sub-categories (小说 first); a shop's category 图书 is opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // AppClient hands each reply to the screen that asked last: the home page finishes loading first.
        final GridView guessYouLike = main.findViewById(R.id.index_favorite_product_lv);
        // Waiting until the home grid shows four items ensures the home reply has been handled
        // before the next screen sends its own request.
        AppTestSupport.waitUntil(() -> guessYouLike.getAdapter().getCount() == 4);
        main.findViewById(R.id.rl_business).performClick();
        // Polls the stored category preference until the categories reply has been saved, so the
        // goods list finds the cached sub-categories when it starts.
        AppTestSupport.waitUntil(() -> PreferenceUtil.getGoodsCategoryPreference(main, Constant.CONFIG_PREFERENCE_GOODS_CATEGORY).contains("教辅"));
        // As the offline categories, offline shops and one-click-buy screens start it: the id as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, "1")
                .putExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME, "图书");
        activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        // The first tab fills asynchronously, so its size is awaited before its order is asserted.
        AppTestSupport.waitUntil(() -> page(0).size() == 3);
        assertEquals(Arrays.asList("长篇小说精选", "高中数学习题集", "短篇故事集"), titles(page(0)));
        assertTrue(AppTestSupport.shownTexts(activity.getWindow().getDecorView()).contains("图书"));

        TabLayout tabs = activity.findViewById(R.id.recharge_tablayout);
        // Selecting a tab creates or shows its fragment, whose list then loads asynchronously;
        // hence the wait that follows.
        tabs.getTabAt(1).select();
        AppTestSupport.waitUntil(() -> page(1).size() == 3);
        List<GoodsCategoryBean.DataEntity.DatasEntity> bySales = page(1);
        // Checks every adjacent pair, so three items give two comparisons; equal sales pass
        // because the check is >=, and the failure message shows the titles in received order.
        for (int i = 1; i < bySales.size(); i++) {
            assertTrue(titles(bySales).toString(), bySales.get(i - 1).getMonthly_sales() >= bySales.get(i).getMonthly_sales());
        }
        tabs.getTabAt(2).select();
        AppTestSupport.waitUntil(() -> page(2).size() == 3);
        List<GoodsCategoryBean.DataEntity.DatasEntity> byMark = page(2);
        for (int i = 1; i < byMark.size(); i++) {
            assertTrue(titles(byMark).toString(), byMark.get(i - 1).getMark() >= byMark.get(i).getMark());
        }
        tabs.getTabAt(3).select();
        AppTestSupport.waitUntil(() -> page(3).size() == 3);
        // The last tab returns the three goods in exactly the reverse of the first tab's order.
        assertEquals(Arrays.asList("短篇故事集", "高中数学习题集", "长篇小说精选"), titles(page(3)));
    }
}
