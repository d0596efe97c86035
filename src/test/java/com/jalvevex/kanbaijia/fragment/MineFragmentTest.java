/*
 * Checks the mine tab of MainActivity for a member, after a settings result, and for a guest. Each
 * test stores a user through AppTestSupport.signIn or clears it, builds MainActivity, drains the
 * intents started at launch and clicks rl_my to show fragment 3. Data is prepared by calling the
 * server directly through get() with the base URL from startServer. The bound clicks accept one
 * tap per turn of the main looper, so assertOpens and tearDown idle the looper before and after
 * tapping. Badge state is read through reflection, because the fragment and the badge view keep it
 * in private fields.
 */
package com.jalvevex.kanbaijia.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.activity.mine.CertificationActivity;
import com.jalvevex.kanbaijia.activity.mine.MyVoucherActivity;
import com.jalvevex.kanbaijia.activity.mine.RecommendSharedActivity;
import com.jalvevex.kanbaijia.activity.more.IntroduceFunctionActivity;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.MembershipGradeActivity;
import com.jalvevex.kanbaijia.activity.recharge.rewards_member.WithDrawYueActivity;
import com.jalvevex.kanbaijia.activity.mine.MyBrowseHistoryActivity;
import com.jalvevex.kanbaijia.activity.mine.my_collection.MyCollectionMenuActivity;
import com.jalvevex.kanbaijia.activity.more.UserInfoActivity;
import com.jalvevex.kanbaijia.activity.my_order.MyOrderMenuActivity;
import com.jalvevex.kanbaijia.activity.user.LoginActivity;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine page shows the signed-in user, the order counts as badges, and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Base URL returned by startServer; get() uses it to change server state behind the app's
     * back.
     */
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.startServer();
    }

    /** A bound click stays locked until the looper turns; a test must not leave it locked for the next. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsUserAndOrderBadgesAndOpensEachEntry() throws Exception {
        // Signing in on the application context stores the user where MainActivity reads it when
        // it starts.
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002501", "abc123");
        // Two goods bought now and left unpaid: the server counts them as waiting for payment.
        get(base + "cart/buyNow?count=1&goods_id=1&speces=101&lt-id=" + user.getmId() + "&lt-token=" + user.getmToken());
        get(base + "cart/buyNow?count=1&goods_id=2&lt-id=" + user.getmId() + "&lt-token=" + user.getmToken());

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drainStarted(activity);
        activity.findViewById(R.id.rl_my).performClick();
        // Index 3 of mFragments is the mine page, which becomes current after the rl_my click.
        final MineFragment mine = (MineFragment) activity.mFragments.get(3);
        final TextView name = mine.view.findViewById(R.id.mineloginTv);
        // Waits for the nickname and the first badge together, since they come from separate
        // replies.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return user.getmNick().equals(name.getText().toString()) && badge(mine, "mMQBadgeView1") != null
                        && badge(mine, "mMQBadgeView1").getVisibility() == View.VISIBLE;
            }
        });
        // The invite code is 100000 plus the user id; for example, id 25 shows 邀请码:100025.
        assertEquals("邀请码:" + (100000 + Integer.parseInt(user.getmId())),
                ((TextView) mine.view.findViewById(R.id.mine_identityTv)).getText().toString());
        // The two buyNow calls above left two unpaid orders, so the wait-for-payment badge shows
        // 2.
        assertEquals(2, number(badge(mine, "mMQBadgeView1")));
        // No order is in the second badge's state, so that badge is hidden rather than showing 0.
        assertEquals(View.GONE, badge(mine, "mMQBadgeView2").getVisibility());

        assertOpens(activity, mine, R.id.index_mine_lable1, MyOrderMenuActivity.class);
        assertOpens(activity, mine, R.id.rl_mine3_address, MyAddressActivity.class);
        assertOpens(activity, mine, R.id.rl_mine6_collect, MyCollectionMenuActivity.class);
        assertOpens(activity, mine, R.id.index_lable3, MyBrowseHistoryActivity.class);
        assertOpens(activity, mine, R.id.imageView, UserInfoActivity.class);
        assertOpens(activity, mine, R.id.top_right_rl, UserInfoActivity.class);
        assertOpens(activity, mine, R.id.index_lable7, MyCollectionMenuActivity.class);
        assertOpens(activity, mine, R.id.index_lable4, MyAddressActivity.class);
        assertOpens(activity, mine, R.id.index_mine_lable5, MyVoucherActivity.class);
        assertOpens(activity, mine, R.id.rl_mine9_feedback, CertificationActivity.class);
        assertOpens(activity, mine, R.id.index_lable6, MembershipGradeActivity.class);
        assertOpens(activity, mine, R.id.mine_mid2_linear, WithDrawYueActivity.class);
        assertOpens(activity, mine, R.id.index_lable5, IntroduceFunctionActivity.class);
        // The share entry passes the invite code without the 邀请码: prefix, as the bare number.
        Intent share = assertOpens(activity, mine, R.id.index_lable1, RecommendSharedActivity.class);
        assertEquals(String.valueOf(100000 + Integer.parseInt(user.getmId())), share.getStringExtra(Constant.CONFIG_INTENT_INVITE_CODE));

        // The exit row asks before logging out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.shownTexts(mine.view.findViewById(R.id.rl_mine7_setting_info)).contains("退出账户"));
        mine.view.findViewById(R.id.rl_mine7_setting_info).performClick();
        assertEquals("确定退出当前账户?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A non-member is told so instead of seeing the team.
        shadowOf(Looper.getMainLooper()).idle();
        mine.view.findViewById(R.id.index_lable2).performClick();
        // A null next intent shows that the tap started no screen and only showed the dialog.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("您还不是会员，不能进行分销", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void settingsReturningResult145ReloadsThePage() throws Exception {
        // Uses a different phone number from the first test, so each test signs in its own user.
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002502", "abc123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drainStarted(activity);
        activity.findViewById(R.id.rl_my).performClick();
        MineFragment mine = (MineFragment) activity.mFragments.get(3);
        final TextView name = mine.view.findViewById(R.id.mineloginTv);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return user.getmNick().equals(name.getText().toString());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        mine.view.findViewById(R.id.top_right_rl).performClick();
        // Settings is started for a result; the captured intent is needed to hand a result back.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        get(base + "user/updateNickname?nickname=%E6%96%B0%E5%90%8D&lt-id=" + user.getmId() + "&lt-token=" + user.getmToken());
        // Result code 145 is the one that makes the page reload; the name switching to 新名 proves
        // that the reload happened.
        shadowOf(activity).receiveResult(settings, 145, null);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "新名".equals(name.getText().toString());
            }
        });
    }

    @Test
    public void signedOutShowsTheLoginPromptAndOpensLogin() {
        // The preferences helper is a singleton that outlives a test; drop a user an earlier test stored.
        SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).clearUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drainStarted(activity);
        activity.findViewById(R.id.rl_my).performClick();
        MineFragment mine = (MineFragment) activity.mFragments.get(3);

        // As a guest, the address row shows the login prompt instead of opening the address
        // screen.
        mine.view.findViewById(R.id.rl_mine3_address).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.shownTexts(dialog.getWindow().getDecorView()).contains("您还没有登录，是否去登录?"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();   // the bound clicks take one tap per turn of the looper
        // Tapping the name row as a guest opens LoginActivity directly, without a prompt.
        mine.view.findViewById(R.id.mineloginTv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** MainActivity asks for permissions as it starts; those requests are not the mine page's. */
    private static void drainStarted(MainActivity activity) {
        // Pops until the queue is empty, so the first intent a later tap starts is the one
        // asserted.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    /**
     * Returns the started intent so callers can check its extras; it fails with a
     * NullPointerException if the tap started nothing.
     */
    private static Intent assertOpens(MainActivity activity, MineFragment mine, int id, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();   // the bound clicks take one tap per turn of the looper
        mine.view.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Reads a private field of MineFragment by name; a missing field or failed access is rethrown
     * as AssertionError so it counts as a test failure.
     */
    private static View badge(MineFragment mine, String name) {
        try {
            Field f = MineFragment.class.getDeclaredField(name);
            f.setAccessible(true);
            return (View) f.get(mine);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int number(View badge) throws Exception {
        // getDeclaredField looks only at the runtime class of the badge, so mNumber has to be
        // declared on that class and not on a superclass.
        Field f = badge.getClass().getDeclaredField("mNumber");
        f.setAccessible(true);
        return f.getInt(badge);
    }

    private static String get(String url) throws Exception {
        return AppTestSupport.get(url);
    }
}
