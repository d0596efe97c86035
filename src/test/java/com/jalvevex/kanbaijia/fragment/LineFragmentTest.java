/*
 * Hosts LineFragment in a bare FragmentActivity, since no screen in the app does. It then checks
 * that the label list and the shop grid fill from the server. It taps the second label and waits
 * for the grid to show that label's shop. Finally it taps the shop and checks the
 * GoodsListActivity intent it starts. shop() reads the grid adapter's first item directly, so the
 * check does not depend on any cells being laid out.
 */
package com.jalvevex.kanbaijia.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.goods.GoodsListActivity;
import com.jalvevex.kanbaijia.bean.LineGoodsCategoryListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The offline-shop categories page; a label switches the shop grid, a shop opens its goods list. */
@RunWith(RobolectricTestRunner.class)
public class LineFragmentTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Item 0 is always the one read, since each label in this data yields a single shop.
     */
    private static LineGoodsCategoryListBean.DataBean.DatasBean shop(GridView shops) {
        return (LineGoodsCategoryListBean.DataBean.DatasBean) shops.getAdapter().getItem(0);
    }

    @Test
    public void aLabelSwitchesTheShopsAndAShopOpensItsGoodsList() throws Exception {
        // Nothing in the app hosts this page; it is shown as a pager page would show it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LineFragment page = new LineFragment();
        // commitNow attaches the fragment synchronously, so page.view exists on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Marks the page visible, the way a ViewPager does when its page is selected.
        page.setUserVisibleHint(true);
        final ListView labels = page.view.findViewById(R.id.base_plv);
        final GridView shops = ((PullToRefreshGridView) page.view.findViewById(R.id.base_pgv)).getRefreshableView();
        // Two labels and one shop for the first label are the server's reply; waiting on both
        // avoids reading a grid that is still empty.
        AppTestSupport.waitUntil(() -> labels.getAdapter().getCount() == 2 && shops.getAdapter().getCount() == 1);
        assertEquals("街角书店", shop(shops).getShopname());

        labels.getAdapter().getView(1, null, labels).performClick();
        AppTestSupport.waitUntil(() -> "小文具铺".equals(shop(shops).getShopname()));

        // The grid row built by getView carries the adapter's click listener, so clicking it opens
        // the shop just as a tap on the grid would.
        shops.getAdapter().getView(0, null, shops).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        // Id "4" and the name both come from the shop of the second label, which shows that the
        // grid really switched.
        assertEquals("4", intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID));
        assertEquals("小文具铺", intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME));
    }
}
