/*
 * Walks from the mine page's top-right entry into the settings screen and checks what its rows do.
 * The main screen is built signed in, the mine tab is selected, and the intent that entry starts
 * for result builds UserInfoActivity. Both password rows must start ModifyLoginPwdActivity with
 * different title extras, clearing the cache must toast, and logging out through the confirm
 * dialog must finish the screen, clear the stored user and login flag, and reset the mine page's
 * login label.
 */
package com.jalvevex.kanbaijia.activity.more;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.activity.user.ModifyLoginPwdActivity;
import com.jalvevex.kanbaijia.fragment.MineFragment;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings the mine page's "设置" opens: passwords, clearing the cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // Brings up the stub server the sign-in and the screens use.
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsOpenThePasswordScreensClearTheCacheAndLogOut() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002901", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes what it returns, so the empty loop drains the start's
        // intents before the taps below are checked.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        main.findViewById(R.id.rl_my).performClick();
        // Index 3 of mFragments is the mine page that the tab click selected.
        MineFragment mine = (MineFragment) main.mFragments.get(3);
        // Gives the mine page time to load before its view is used.
        AppTestSupport.settle(500);
        mine.view.findViewById(R.id.top_right_rl).performClick();
        // The entry is started for result, so it is looked up in the for-result queue.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), opened.intent.getComponent().getClassName());

        UserInfoActivity settings = Robolectric.buildActivity(UserInfoActivity.class, opened.intent).setup().get();
        AppTestSupport.settle(500);
        tap(settings, R.id.rl_mine5_pwd);
        Intent pwd = shadowOf(settings).getNextStartedActivity();
        assertEquals(ModifyLoginPwdActivity.class.getName(), pwd.getComponent().getClassName());
        // The login-password row passes its screen title as an extra.
        assertEquals("修改登录密码", pwd.getStringExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME));
        tap(settings, R.id.rl_mine8_pay_pwd);
        // The pay-password row starts a screen of the same kind; only its title extra is checked
        // here.
        assertEquals("修改支付密码", shadowOf(settings).getNextStartedActivity().getStringExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME));

        tap(settings, R.id.rl_mine11_clean);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        tap(settings, R.id.exit_account_rl);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出当前账户?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button runs through the main looper handler, so it is idled before the
        // logout checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(settings.isFinishing());
        // Logout clears both the stored user and the login flag in preferences.
        assertNull(SharePreferenceUtils.getInstance(main).getUser());
        assertFalse(PreferenceUtil.getBooleanSharePreference(main, Constant.CONFIG_IS_LOGIN, false));
        // The mine page, still alive under the main screen, now shows the login prompt.
        assertEquals("立即登录", ((TextView) mine.view.findViewById(R.id.mineloginTv)).getText().toString());
    }

    /**
     * Looks up the view by id on the given activity and taps it through AppTestSupport.
     */
    private static void tap(android.app.Activity activity, int id) {
        AppTestSupport.tap(activity.findViewById(id));
    }
}
