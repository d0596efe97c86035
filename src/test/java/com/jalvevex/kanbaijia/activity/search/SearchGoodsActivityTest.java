/*
 * Checks the goods search screen against the StubServer. A keyword is typed and the top-right view
 * is tapped. Results are read from the pull-to-refresh list's adapter as beans and compared by
 * title. Each search is kept in a history saved in shared preferences. A new instance of the
 * screen shows the history newest first and can search again from it, and clearing the history
 * empties the saved preference. A blank keyword is refused without being saved, and an unknown one
 * ends in an empty list and a toast.
 */
package com.jalvevex.kanbaijia.activity.search;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.bean.GoodsCategoryBean;
import com.jalvevex.kanbaijia.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching goods by keyword, with the history the screen keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchGoodsActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    private static void click(View view) {
        view.performClick();
        // Idling after the click lets posted work, such as showing the result panel, run before
        // the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView results(SearchGoodsActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.search_result_plv)).getRefreshableView();
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are cast to the goods bean, so the adapter is expected to hold those beans.
            titles.add(((GoodsCategoryBean.DataEntity.DatasEntity) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    private static void search(SearchGoodsActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_middle_et)).setText(keyword);
        click(activity.findViewById(R.id.top_right_tv));
    }

    @Test
    public void aKeywordFindsItsGoodsAndIsKeptInTheHistory() throws Exception {
        // Opened as the home page's search bar opens it: no extras.
        final SearchGoodsActivity activity = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        search(activity, "钢笔");
        // The first keyword matches a single good; the result panel then replaces the history
        // panel.
        AppTestSupport.waitUntil(() -> titles(results(activity)).equals(Arrays.asList("经典钢笔")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_linear).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_history_linear).getVisibility());
        search(activity, "包邮");
        // A second search replaces the results; this keyword matches three goods, in this order.
        AppTestSupport.waitUntil(() -> titles(results(activity)).equals(Arrays.asList("长篇小说精选", "每日坚果礼盒", "短篇故事集")));

        // The third result, index 2, opens the goods detail screen with id "5".
        click(results(activity).getAdapter().getView(2, null, results(activity)));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra(Constant.CONFIG_INTENT_ID));

        final SearchGoodsActivity again = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        ListView history = again.findViewById(R.id.search_history_lv);
        // The second search is listed first, so the history is newest first.
        assertEquals(Arrays.asList("包邮", "钢笔"), Arrays.asList(history.getAdapter().getItem(0), history.getAdapter().getItem(1)));
        // Tapping the older entry searches for that keyword again.
        click(history.getAdapter().getView(1, null, history));
        AppTestSupport.waitUntil(() -> titles(results(again)).equals(Arrays.asList("经典钢笔")));

        click(again.findViewById(R.id.search_clear_history_tv));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Clearing saves an empty string under the history key.
        assertEquals("", PreferenceUtil.getSharePreference(again, Constant.CONFIG_PREFERENCE_SEARCH_HISTORY));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndAnUnknownOneFindsNothing() throws Exception {
        SearchGoodsActivity activity = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        // A keyword of spaces only counts as empty, so whitespace is trimmed before the check.
        search(activity, "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_linear).getVisibility());
        // A refused keyword is not added to the history.
        assertTrue(PreferenceUtil.getSharePreference(activity, Constant.CONFIG_PREFERENCE_SEARCH_HISTORY).isEmpty());

        search(activity, "天文望远镜");
        AppTestSupport.waitUntil(() -> "没有搜索到相关商品".equals(ShadowToast.getTextOfLatestToast()));
        // The unknown keyword leaves the result list empty as well as showing the toast.
        assertEquals(0, results(activity).getAdapter().getCount());
    }
}
