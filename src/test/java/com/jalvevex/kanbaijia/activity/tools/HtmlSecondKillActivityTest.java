/*
 * Opens the flash-sale and group-buy pages from the home page's hot entries and checks each
 * against the server. It waits for the four entries to load and clears the intents queued at
 * start-up. It then taps positions 1 and 2 and builds each page's activity from the started
 * intent. It checks the title and the URL its WebView loaded. Since Robolectric's WebView renders
 * nothing, the test fetches that URL itself to check each page holds its own goods.
 */
package com.jalvevex.kanbaijia.activity.tools;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.fragment.IndexFragment;
import com.jalvevex.kanbaijia.network.AppClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.jalvevex.kanbaijia.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page's flash-sale and group-buy entries show the server's pages, each with its own goods. */
@RunWith(RobolectricTestRunner.class)
public class HtmlSecondKillActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeOpensTheFlashSalePageAndTheGroupBuyPageShowsItsOwn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mFragments index 0 is the home page.
        final IndexFragment home = (IndexFragment) main.mFragments.get(0);
        final GridView hot = home.view.findViewById(R.id.index_hot_goods_lv);
        // The hot entries come from the server, so the test waits for all four.
        AppTestSupport.waitUntil(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4);
        // Drops the start-up intents so the next popped intent is the one from the tap.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        // getView builds a fresh view for position 1 and taps it; its click handler starts the
        // flash-sale page.
        tap(hot.getAdapter().getView(1, null, hot));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlSecondKillActivity.class.getName(), opened.getComponent().getClassName());

        HtmlSecondKillActivity kill = Robolectric.buildActivity(HtmlSecondKillActivity.class, opened).setup().get();
        assertEquals("秒杀", ((TextView) kill.findViewById(R.id.top_title_tv)).getText().toString());
        // Only the last URL handed to the WebView is recorded, not any rendered content.
        String url = shadowOf((WebView) kill.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(AppClient.BASE_URL + "activity/secondKill", url);
        // Fetching the same URL shows what the page would contain.
        String page = fetch(url);
        assertTrue(page, page.contains("<title>秒杀</title>") && page.contains("高中数学习题集"));

        // Position 2 opens the group-buy page.
        tap(hot.getAdapter().getView(2, null, hot));
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlAppGroupBuyActivity.class.getName(), group.getComponent().getClassName());
        HtmlAppGroupBuyActivity buy = Robolectric.buildActivity(HtmlAppGroupBuyActivity.class, group).setup().get();
        assertEquals("拼团", ((TextView) buy.findViewById(R.id.top_title_tv)).getText().toString());
        url = shadowOf((WebView) buy.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(AppClient.BASE_URL + "activity/groupBuy", url);
        page = fetch(url);
        // The group-buy page has the pen but not the flash-sale book, so each page serves its own
        // goods.
        assertTrue(page, page.contains("<title>团购</title>") && page.contains("经典钢笔") && !page.contains("高中数学习题集"));
    }

    /**
     * Fetches the page over plain HTTP, outside the app.
     */
    private static String fetch(String url) throws Exception {
        return AppTestSupport.get(url);
    }
}
