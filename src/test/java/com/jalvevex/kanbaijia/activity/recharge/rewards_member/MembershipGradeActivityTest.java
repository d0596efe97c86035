/*
 * Covers the member account screen and the screens it opens, seeded through StubServer. The first
 * test credits a balance and twelve awards, then checks the balance text, the account's own bill
 * list, the cash bill list, and the bonus records. The bonus records load ten at a time and page
 * on pull-up. The second test registers a chain of invited accounts through the server's HTTP
 * endpoints and checks that each level tab of the recommendation pager lists the members at that
 * depth. Fragment lists are found by fragment class, and text from nested rows by a recursive walk
 * of the view tree.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.bill_center.CashBillListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member account with its balance, its cash bills, the bonus records page by page and the member levels. */
@RunWith(RobolectricTestRunner.class)
public class MembershipGradeActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A bound click stays locked until the looper turns; a test must not leave it locked for the next. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountShowsTheBalanceAndBonusRecordsPageByPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn(app, "13970000341", "123456");
        // 25.5 credited here is expected to show as the balance text "25.5元".
        StubServer.credit("13970000341", 25.5);
        for (int i = 1; i <= 12; i++) {
            // Awards of 1 to 12 give twelve records; the largest, 12, is the newest.
            StubServer.creditAwards("13970000341", i);
        }

        final MembershipGradeActivity account = Robolectric.buildActivity(MembershipGradeActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> "25.5元".equals(((TextView) account.findViewById(R.id.mine_point_balance)).getText().toString()));

        // The account's own bill list, newest award first, comes in before the user goes on.
        final RecyclerView accountBills = account.findViewById(R.id.recyclerview);
        // Only ten of the twelve awards are expected in this list, the first page, with the newest
        // (+12.0) among them.
        AppTestSupport.waitUntil(() -> accountBills.getAdapter().getItemCount() == 10);
        assertTrue(AppTestSupport.shownTexts(accountBills).contains("+12.0元"));
        account.findViewById(R.id.top_right_tv).performClick();
        Intent cash = shadowOf(account).getNextStartedActivity();
        assertEquals(CashBillListActivity.class.getName(), cash.getComponent().getClassName());
        final RecyclerView bills = Robolectric.buildActivity(CashBillListActivity.class, cash).setup().get()
                .findViewById(R.id.recyclerview);
        // The cash bill list has the one credit of 25.5 and none of the awards.
        AppTestSupport.waitUntil(() -> bills.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();

        account.findViewById(R.id.rewards_detail_rl).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(BonusDetailActivity.class.getName(), next.getComponent().getClassName());
        BonusDetailActivity bonus = Robolectric.buildActivity(BonusDetailActivity.class, next).setup().get();
        PullToRefreshListView pull = bonus.findViewById(R.id.base_plv);
        final ListView list = pull.getRefreshableView();
        // The first page holds ten records, and the top row is the newest award, 12.0.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 10);
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("12.0"));
        pull.performPullUp();
        // Pulling up loads the last two records, 10 + 2 = 12.
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
        pull.performPullUp();
        // A third page has nothing, so the toast is checked at once, with no wait.
        assertEquals("无更多数据!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void levelTabsListTheMembersRecommendedByLevelWithTheRewardSum() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13970000342", "123456");
        // The chain is 342 → 343 → 344 → {345, 346}: one member on each of the first two levels,
        // two on the third.
        register("13970000343", "13970000342");
        register("13970000344", "13970000343");
        register("13970000345", "13970000344");
        register("13970000346", "13970000344");
        // The reward of 7 is expected to show in the reward sum as "7.0元".
        StubServer.creditAwards("13970000342", 7);

        final MembershipGradeActivity2 levels = Robolectric.buildActivity(MembershipGradeActivity2.class).setup().get();
        final TextView sum = levels.findViewById(R.id.mine_recommend_balance);
        AppTestSupport.waitUntil(() -> "1人".equals(((TextView) levels.findViewById(R.id.team_number_tv)).getText().toString()));
        // The first level loads when the account reply arrives; here that reply may come before the
        // page exists, and then the user pulls the page down.
        AppTestSupport.settle(500);
        // Pulls down only when the list exists and is empty; rows returns -1 when it doesn't exist
        // yet. The first fragment is taken to be level A.
        if (rows(levels, LevelAFragment.class) == 0) {
            ((PullToRefreshListView) levels.getSupportFragmentManager().getFragments().get(0).getView()
                    .findViewById(R.id.fragment_myrecommend_list)).performPullDown();
        }
        // Level A lists only 343, the member the signed-in account invited directly.
        AppTestSupport.waitUntil(() -> rows(levels, LevelAFragment.class) == 1 && "7.0元".equals(sum.getText().toString()));

        ((ViewPager) levels.findViewById(R.id.myrecommend_pager)).setCurrentItem(1);
        AppTestSupport.waitUntil(() -> rows(levels, LevelBFragment.class) == 1);
        ListView second = list(levels, LevelBFragment.class);
        assertTrue(texts(second.getAdapter().getView(0, null, second)).contains("普通会员"));

        // The third level: the two members that the level-2 member recommended.
        ((ViewPager) levels.findViewById(R.id.myrecommend_pager)).setCurrentItem(2);
        // Level C lists 345 and 346, both invited by 344.
        AppTestSupport.waitUntil(() -> rows(levels, LevelCFragment.class) == 2);
    }

    private static ListView list(MembershipGradeActivity2 activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view have not been created yet by the pager and are skipped.
            if (f.getClass() == type && f.getView() != null) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.fragment_myrecommend_list)).getRefreshableView();
            }
        }
        return null;
    }

    private static int rows(MembershipGradeActivity2 activity, Class<? extends Fragment> type) {
        ListView list = list(activity, type);
        // -1 means no list or adapter yet, so a missing list is told apart from an empty one.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private static void register(String phone, String inviter) throws Exception {
        // startServer is called again only for the base URL it returns.
        String base = AppTestSupport.startServer();
        post(base + "vercode/getCode", "mobile", phone, "vercode_type", "USE_REGISTER");
        post(base + "user/signUp", "mobile", phone, "password", "123456", "pay_password", "123456",
                "vercode", StubServer.lastSmsCode(phone), "inviter_mobile", inviter);
    }

    private static void post(String url, String... fields) throws Exception {
        AppTestSupport.post(url, fields);
    }

    /**
     * Collects texts depth first, parent before children, so nested row layouts can be searched
     * with contains.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
