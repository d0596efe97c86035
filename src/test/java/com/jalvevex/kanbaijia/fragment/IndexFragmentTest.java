/*
 * Exercises the home tab of MainActivity, filled from the server that AppTestSupport.startServer
 * starts. openHome builds the activity, waits until both goods lists hold four rows, and drains
 * the intents started during launch. After that, next() returns only the intents that the taps in
 * each test start. The helpers click and tap perform a tap and then idle the main looper, so each
 * tap's posted work runs before the next one. Other tests cover the pull-up end of list, the city
 * picker's round trip through onActivityResult, the version check dialog with its install intent,
 * and the upgrade entry for a guest and for a member.
 */
package com.jalvevex.kanbaijia.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.activity.goods.GoodsDetailActivity;
import com.jalvevex.kanbaijia.activity.goods.GoodsFiltrationListActivity;
import com.jalvevex.kanbaijia.activity.goods.GuessLikeActivity;
import com.jalvevex.kanbaijia.activity.goods.NewGoodsListActivity;
import com.jalvevex.kanbaijia.activity.location.CitySelectActivity;
import com.jalvevex.kanbaijia.activity.mine.RecommendSharedActivity;
import com.jalvevex.kanbaijia.activity.news.CompanyInfoDetailActivity;
import com.jalvevex.kanbaijia.activity.search.SearchGoodsActivity;
import com.jalvevex.kanbaijia.activity.tools.HtmlSecondKillActivity;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, filled from the server stand-in, and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    /**
     * Set by openHome or by the version test; next() reads the intents this activity started.
     */
    private MainActivity activity;
    private IndexFragment home;

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Constant.IS_FIXED_ADDRESS is static and outlives a test, so the city test would
        // otherwise leave it true for the cases that follow.
        Constant.IS_FIXED_ADDRESS = false;
    }

    private void openHome() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (IndexFragment) activity.mFragments.get(0);
        // Four rows in each list is what the server replies with, so waiting for both means every
        // home request has completed.
        AppTestSupport.waitUntil(() -> home.index_favorite_product_lv.getAdapter().getCount() == 4
                && home.index_hot_goods_lv.getAdapter().getCount() == 4);
        // getNextStartedActivity pops the queue in order and returns null once it is empty.
        while (next() != null) {
            // drops the permission request of the start
        }
    }

    /** Taps a view; the main looper then runs what the tap posted (the click debounce's re-enabling). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps cell i of a grid or list the way the user does (the adapter's own click listener). */
    private static void tap(android.widget.AbsListView list, int i) {
        // getView builds a fresh row with the adapter's click listener, so this works even when
        // the list has laid out no children.
        click(list.getAdapter().getView(i, null, list));
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheServersContentAndItsEntriesOpenTheirScreens() throws Exception {
        openHome();
        List<String> texts = AppTestSupport.shownTexts(home.view);
        // The message lists every shown text, which makes a missing entry easy to spot when this
        // fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("图书", "文具", "食品", "平台上线公告",
                "限时特价", "零食节", "长篇小说精选", "高中数学习题集", "经典钢笔", "短篇故事集")));
        assertFalse(texts.contains("每日坚果礼盒"));   // not a guess-you-like goods
        // Each banner path from the server comes back prefixed with AppClient.BASE_URL, for
        // example "img/banner1.png" becomes BASE_URL + "img/banner1.png".
        assertEquals(Arrays.asList(AppClient.BASE_URL + "img/banner1.png", AppClient.BASE_URL + "img/banner2.png"), home.bannerList);
        // The installed version is left as it is here, so the start-up version check ends in this
        // toast rather than the dialog tested below.
        assertTrue(ShadowToast.showedToast("没有需要更新的版本"));

        tap(home.index_goods_category_gv, 1);
        Intent intent = next();
        assertEquals(GoodsFiltrationListActivity.class.getName(), intent.getComponent().getClassName());
        // The category grid passes its id as an int extra, read with a default of 0, while the
        // other entries pass strings.
        assertEquals(2, intent.getIntExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_ID, 0));
        assertEquals("文具", intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME));

        tap(home.index_hot_goods_lv, 0);
        intent = next();
        assertEquals(NewGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("限时特价", intent.getStringExtra(Constant.CONFIG_INTENT_GOOGS_CATEGORY_NAME));
        // Rows of the same hot list open different screens: row 0 opens a goods list and row 1
        // opens the HTML second-kill page.
        tap(home.index_hot_goods_lv, 1);
        assertEquals(HtmlSecondKillActivity.class.getName(), next().getComponent().getClassName());

        tap(home.index_favorite_product_lv, 2);
        intent = next();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra(Constant.CONFIG_INTENT_ID));

        // Child 0 of the marquee is the first notice, and its HTML body travels whole in the
        // intent.
        click(home.marqueeView.getChildAt(0));
        intent = next();
        assertEquals(CompanyInfoDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("<p>平台正式上线。</p>", intent.getStringExtra(Constant.CONFIG_INTENT_COMPANY_NEWS_DETAIL));

        click(home.view.findViewById(R.id.index_more_product));
        assertEquals(GuessLikeActivity.class.getName(), next().getComponent().getClassName());
        click(home.view.findViewById(R.id.mine1_title_rl));
        assertEquals(SearchGoodsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void pullingUpWhenAllGuessYouLikeGoodsAreShownSaysThereIsNoMore() throws Exception {
        openHome();
        // All four guess-you-like goods are already shown, so pulling up only produces the no-more
        // toast and leaves the count at 4.
        home.mPullRefreshScrollView.performPullUp();
        assertEquals("无更多数据!", ShadowToast.getTextOfLatestToast());
        assertEquals(4, home.index_favorite_product_lv.getAdapter().getCount());
    }

    @Test
    public void theChosenCityBecomesTheAreaAndFixesTheAddress() throws Exception {
        openHome();
        click(home.view.findViewById(R.id.top_loc_rl));
        // The location row starts CitySelectActivity for a result, so it is read from the
        // for-result queue.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CitySelectActivity.class.getName(), request.intent.getComponent().getClassName());

        CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, request.intent).setup().get();
        final ListView list = cities.findViewById(R.id.simple_lv);
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 3);
        // performItemClick goes through the list's OnItemClickListener, unlike tap, which clicks
        // the row view itself; position 1 picks 广州市.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertEquals("广州市", SharePreferenceUtils.getInstance(cities).getArea().getmName());

        // Delivers the picker's result to MainActivity, and the fixed-address flag asserted below
        // is set from it.
        shadowOf(activity).receiveResult(request.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertTrue(Constant.IS_FIXED_ADDRESS);
    }

    @Test
    public void anOlderInstalledVersionIsOfferedTheServersNewVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Version code 0 makes the installed app older than any version the server offers, so the
        // check shows the update dialog instead of a toast.
        info.versionCode = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1", shadowOf(dialog).getTitle().toString());
        assertEquals("已是最新版本", shadowOf(dialog).getMessage().toString());
        // 立即更新 downloads the package from the stand-in and hands it to the installer.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Each poll consumes one started intent, so intents before the package install one are
        // dropped until it shows up.
        AppTestSupport.waitUntil(() -> {
            Intent next = next();
            return next != null && "application/vnd.android.package-archive".equals(next.getType());
        });
    }

    @Test
    public void upgradeAsksAGuestToLogInAndShowsAMemberTheirInviteCode() throws Exception {
        openHome();
        // With no user stored, tapping upgrade only shows the login prompt.
        click(home.view.findViewById(R.id.top_right_ll));
        assertEquals("您还没有登录，是否去登录?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        AppTestSupport.signIn(activity, "13920000801", "pass801");
        click(home.view.findViewById(R.id.top_right_ll));
        // Peek leaves the intent queued, so next() below still returns it once the member lookup
        // has finished.
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = next();
        assertEquals(RecommendSharedActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("用户0801", intent.getStringExtra(Constant.CONFIG_INTENT_NICK_NAME));
        assertFalse(intent.getStringExtra(Constant.CONFIG_INTENT_INVITE_CODE).isEmpty());
    }
}
