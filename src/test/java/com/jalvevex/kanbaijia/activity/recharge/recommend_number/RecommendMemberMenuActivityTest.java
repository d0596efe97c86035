/*
 * Builds once, on the server, a chain of three accounts where each one invites the next, gives the
 * first one a reward of 6, and signs that first account in for every test. The tests then follow
 * the screens that show this chain: members by level from the account page, the team list, the
 * commission list hosted alone, and sharing an invite from the mine page. Results are checked
 * through the text of list rows, found inside fragments by their exact class. The last test checks
 * the share by the log lines tagged UMShare that the tap produces.
 */
package com.jalvevex.kanbaijia.activity.recharge.recommend_number;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.activity.mine.RecommendSharedActivity;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.TeamPersonsActivity;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.WithDrawYueActivity;
import com.jalvevex.kanbaijia.activity.recommend.CommissionFragment;
import com.jalvevex.kanbaijia.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;


import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The members recommended by level, the team, the commission list and sharing a recommendation. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMemberMenuActivityTest {

    /**
     * Top of the chain: MEMBER registers with this number as inviter, and MEMBERS_MEMBER with
     * MEMBER's, so the referrer has one member at the first level and one at the second.
     */
    private static final String REFERRER = "13970000361";
    private static final String MEMBER = "13970000362";
    private static final String MEMBERS_MEMBER = "13970000363";

    @Before
    public void setUp() throws Exception {
        // The base URL is not kept here; register asks startServer for it again.
        AppTestSupport.startServer();
        // No balance for the referrer is taken as a sign the chain is not on the server yet, so it
        // is built once and reused by later tests.
        if (StubServer.balance(REFERRER) == null) {
            // The referrer is signed in before the two registrations that name it, or its member,
            // as inviter.
            AppTestSupport.signIn(RuntimeEnvironment.getApplication(), REFERRER, "123456");
            register(MEMBER, REFERRER);
            register(MEMBERS_MEMBER, MEMBER);
            // The reward of 6 is what the commission list later shows as 6.00.
            StubServer.creditAwards(REFERRER, 6);
        }
        // Every test runs signed in as the referrer, whether or not the chain was just built.
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), REFERRER, "123456");
    }

    /** A bound click stays locked until the looper turns; a test must not leave it locked for the next. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void membersRegisteredWithTheUsersPhoneShowByLevel() throws Exception {
        MembershipGradeActivity account = Robolectric.buildActivity(MembershipGradeActivity.class).setup().get();
        // The account's replies come in before the user goes on (replies go to the screen that asked last).
        final RecyclerView bills = account.findViewById(R.id.recyclerview);
        AppTestSupport.waitUntil(() -> bills.getAdapter().getItemCount() > 0);
        account.findViewById(R.id.team_rl).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(RecommendMemberMenuActivity.class.getName(), next.getComponent().getClassName());
        // Runs queued tasks after the click, before the next screen is built.
        shadowOf(Looper.getMainLooper()).idle();

        final RecommendMemberMenuActivity menu = Robolectric.buildActivity(RecommendMemberMenuActivity.class, next).setup().get();
        // rows is -1 until the fragment has a view and an adapter, so this wait covers the
        // fragment's creation as well as its load.
        AppTestSupport.waitUntil(() -> rows(menu, ReLevelAFragment.class) == 1);
        // The first-level row shows the member's name and the phone with its middle digits hidden.
        assertTrue(texts(row(menu, ReLevelAFragment.class)).contains("用户0362"));
        assertTrue(texts(row(menu, ReLevelAFragment.class)).contains("139****0362"));

        ((ViewPager) menu.findViewById(R.id.myrecommend_pager)).setCurrentItem(1);
        AppTestSupport.waitUntil(() -> rows(menu, ReLevelBFragment.class) == 1);
        assertTrue(texts(row(menu, ReLevelBFragment.class)).contains("用户0363"));

        // The rewards not yet withdrawn open the withdrawal.
        menu.findViewById(R.id.cash_back_rl).performClick();
        assertEquals(WithDrawYueActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teamAndCommissionListTheRecommendedAndTheirRewards() throws Exception {
        final TeamPersonsActivity team = Robolectric.buildActivity(TeamPersonsActivity.class).setup().get();
        final ListView members = team.findViewById(R.id.simple_lv);
        AppTestSupport.waitUntil(() -> members.getAdapter().getCount() == 1);
        assertTrue(texts(members.getAdapter().getView(0, null, members)).contains("139****0362"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommissionFragment commission = new CommissionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, commission).commitNow();
        // Set by hand, since no pager hosts the fragment here to set it.
        commission.setUserVisibleHint(true);
        final ListView rewards = ((PullToRefreshListView) commission.getView().findViewById(R.id.fragment_myrecommend_list)).getRefreshableView();
        AppTestSupport.waitUntil(() -> rewards.getAdapter().getCount() == 1);
        // 6.00 is the reward of 6 credited in setUp.
        assertTrue(texts(rewards.getAdapter().getView(0, null, rewards)).contains("6.00"));
    }

    @Test
    public void sharingFromTheMinePageSendsTheInviteLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_my).performClick();
        // Index 3 of mFragments is taken as the mine page that the rl_my tab shows.
        final MineFragment mine = (MineFragment) main.mFragments.get(3);
        AppTestSupport.waitUntil(() -> "用户0361".equals(((TextView) mine.getView().findViewById(R.id.mineloginTv)).getText().toString()));
        // Takes every activity started so far, so the next getNextStartedActivity returns only
        // what the recommend tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start screen's own services and screens
        }
        shadowOf(Looper.getMainLooper()).idle();
        mine.getView().findViewById(R.id.rl_mine2_recommend).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RecommendSharedActivity.class.getName(), next.getComponent().getClassName());

        final RecommendSharedActivity share = Robolectric.buildActivity(RecommendSharedActivity.class, next).setup().get();
        final TextView invite = share.findViewById(R.id.share_invite_tv);
        // Waits until the text is the invite prefix followed by 1 and five more digits.
        AppTestSupport.waitUntil(() -> invite.getText().toString().matches("邀请码:1\\d{5}"));
        AppTestSupport.settle(500);
        // The log is cleared after the wait, so the scan below sees only lines from the share tap
        // onward.
        ShadowLog.clear();
        share.findViewById(R.id.share_btn).performClick();
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // The share panel offers four targets; clickOnItem(0) picks the first one.
        assertEquals(4, panel.getListView().getAdapter().getCount());
        shadowOf(panel).clickOnItem(0);
        // substring(4) drops the four-character prefix, so a text of 邀请码:123456 leaves 123456.
        String code = invite.getText().toString().substring(4);
        boolean shared = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMShare")) {
            // Any single line naming WEIXIN and carrying the invite link with this code sets
            // shared.
            shared |= item.msg.contains("WEIXIN") && item.msg.contains("share?invite_code=" + code);
        }
        // The logged lines are the failure message, so a failed check shows what was logged.
        assertTrue(ShadowLog.getLogsForTag("UMShare").toString(), shared);
    }

    /**
     * Asks the server for a registration code, then signs up with the code the server last sent to
     * that phone and the same password setUp signs in with.
     */
    private static void register(String phone, String inviter) throws Exception {
        String base = AppTestSupport.startServer();
        post(base + "vercode/getCode", "mobile", phone, "vercode_type", "USE_REGISTER");
        post(base + "user/signUp", "mobile", phone, "password", "123456", "pay_password", "123456",
                "vercode", StubServer.lastSmsCode(phone), "inviter_mobile", inviter);
    }

    /**
     * fields holds name and value in turn, as the calls above pass them.
     */
    private static void post(String url, String... fields) throws Exception {
        AppTestSupport.post(url, fields);
    }

    /**
     * Matches the exact class, not subclasses, and skips a fragment with no view yet; returns null
     * when none fits.
     */
    private static ListView list(RecommendMemberMenuActivity menu, Class<? extends Fragment> type) {
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type && f.getView() != null) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.fragment_myrecommend_list)).getRefreshableView();
            }
        }
        return null;
    }

    private static int rows(RecommendMemberMenuActivity menu, Class<? extends Fragment> type) {
        ListView list = list(menu, type);
        // -1 means not ready yet and stays apart from 0, an empty list.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * Builds the first row only; callers wait on rows first, so the list and its adapter are
     * there.
     */
    private static View row(RecommendMemberMenuActivity menu, Class<? extends Fragment> type) {
        ListView list = list(menu, type);
        return list.getAdapter().getView(0, null, list);
    }

    /**
     * Collects depth first, each view's own text before its children's, for contains checks that
     * ignore layout.
     */
    private static List<String> texts(View view) {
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
