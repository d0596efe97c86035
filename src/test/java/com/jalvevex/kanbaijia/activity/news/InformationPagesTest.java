/*
 * Opens the information screens under Robolectric and checks that each shows what the stub server
 * serves. The news list opens its detail page. The banner, introduction and certification-rules
 * pages each load server HTML into a WebView, and the encyclopedia page loads the URL it was
 * given. The main screen's mine tab leads to the introduction, and the common-problem list shows
 * three entries. WebView content is read through the shadow's last loadData call. `waitLoaded`
 * polls until the expected HTML arrives, because these pages fetch it asynchronously. `tearDown`
 * drains the main looper so work a page posted does not run into the next test.
 */
package com.jalvevex.kanbaijia.activity.news;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.activity.mine.CertificationActivity;
import com.jalvevex.kanbaijia.activity.mine.CertificationRulesActivity;
import com.jalvevex.kanbaijia.activity.more.CommonProblemListActivity;
import com.jalvevex.kanbaijia.activity.more.IntroduceFunctionActivity;
import com.jalvevex.kanbaijia.activity.other.BaikeDetailWvActivity;
import com.jalvevex.kanbaijia.activity.other.BannerDetailActivity;
import com.jalvevex.kanbaijia.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.jalvevex.kanbaijia.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News, banner detail, introduction, rules, common problems and the encyclopedia page. */
@RunWith(RobolectricTestRunner.class)
public class InformationPagesTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs every task still queued on the main thread, so callbacks from this test's pages
        // finish before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newsListOpensItsDetailAndPagesShowWhatTheServerServes() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980003802", "abc123");   // the list is for signed-in users
        CompanyInfoActivity news = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) news.findViewById(R.id.base_lv)).getRefreshableView();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter count includes header rows, so the test waits for at least three
                // data rows past the headers.
                return list.getAdapter() != null && list.getAdapter().getCount() >= list.getHeaderViewsCount() + 3;
            }
        });
        // headers + 1 is the second data row. getView builds it directly with no recycled view, so
        // no layout pass is needed.
        View row = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertTrue(texts(row).contains("春节发货安排"));
        tap(row);
        // The tap on the row starts the detail screen; this reads and removes its intent.
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals(CompanyInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        CompanyInfoDetailActivity page = Robolectric.buildActivity(CompanyInfoDetailActivity.class, detail).setup().get();
        // The detail page's HTML is checked right after setup without polling.
        assertEquals("<p>春节期间正常发货。</p>", loaded((WebView) page.findViewById(R.id.banner_wv)));

        Intent banner = new Intent(RuntimeEnvironment.getApplication(), BannerDetailActivity.class)
                .putExtra(Constant.CONFIG_INTENT_BANNER_ID, "2");
        final BannerDetailActivity bannerPage = Robolectric.buildActivity(BannerDetailActivity.class, banner).setup().get();
        // The banner page requests its HTML after it starts, so the test polls instead of
        // asserting once.
        waitLoaded((WebView) bannerPage.findViewById(R.id.banner_wv), "<p>文具节，钢笔特惠。</p>");

        Intent baike = new Intent(RuntimeEnvironment.getApplication(), BaikeDetailWvActivity.class)
                .putExtra(Constant.CONFIG_INTENT_BAIKE_DETAIL_URL, "https://example.org/baike");
        BaikeDetailWvActivity baikePage = Robolectric.buildActivity(BaikeDetailWvActivity.class, baike).setup().get();
        // This page loads the given URL rather than HTML data, so the check uses getLastLoadedUrl,
        // not loaded.
        assertEquals("https://example.org/baike", shadowOf((WebView) baikePage.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void minePageOpensIntroductionAndCertificationRulesAndProblemsAreListed() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980003801", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the activities the start queued. The empty body is intended, and the loop ends
        // once the queue is empty, so the next read sees only the tap's intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        tap(main.findViewById(R.id.rl_my));
        // Entry 3 of mFragments is cast to MineFragment, the page the rl_my tap shows.
        MineFragment mine = (MineFragment) main.mFragments.get(3);
        // Gives the mine page 300 ms to build its view before its items are tapped.
        AppTestSupport.settle(300);
        tap(mine.view.findViewById(R.id.index_lable5));
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(IntroduceFunctionActivity.class.getName(), intro.getComponent().getClassName());
        IntroduceFunctionActivity introPage = Robolectric.buildActivity(IntroduceFunctionActivity.class, intro).setup().get();
        waitLoaded((WebView) introPage.findViewById(R.id.introduce_function_wv), "<p>本应用提供商品浏览、购物车、下单与余额支付等功能。</p>");

        CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        tap(cert.findViewById(R.id.top_right_tv));
        Intent rules = shadowOf(cert).getNextStartedActivity();
        assertEquals(CertificationRulesActivity.class.getName(), rules.getComponent().getClassName());
        CertificationRulesActivity rulesPage = Robolectric.buildActivity(CertificationRulesActivity.class, rules).setup().get();
        // The rules page reuses the introduce_function_wv id for its WebView.
        waitLoaded((WebView) rulesPage.findViewById(R.id.introduce_function_wv), "<p>实名认证需填写真实姓名与身份证号，审核通过后可提现。</p>");

        final CommonProblemListActivity problems = Robolectric.buildActivity(CommonProblemListActivity.class).setup().get();
        final RecyclerView rv = problems.findViewById(R.id.rv);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for exactly three problems; more or fewer keeps the wait going.
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3;
            }
        });
        // A spec of 0 is UNSPECIFIED with size 0. The layout to 480 by 2000 then makes the
        // RecyclerView create the child views shownTexts reads.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        assertTrue(AppTestSupport.shownTexts(rv).contains("如何申请退款？"));
    }

    /**
     * Collects text depth-first in child order: each TextView adds its text, each ViewGroup adds
     * its children's texts, and other views add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String loaded(WebView web) {
        // Returns null when loadData has not been called yet, which waitLoaded treats as not
        // loaded.
        return shadowOf(web).getLastLoadData() == null ? null : shadowOf(web).getLastLoadData().data;
    }

    private static void waitLoaded(final WebView web, final String html) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // html is never null here, so a null from loaded simply keeps the wait going.
                return html.equals(loaded(web));
            }
        });
    }
}
