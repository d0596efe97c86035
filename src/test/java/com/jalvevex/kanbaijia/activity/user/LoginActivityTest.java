/*
 * Covers SMS-code login from the mine page, refusals for an unknown phone and a wrong code, and
 * the WeChat and QQ buttons. Accounts are registered on the server first, and the device session
 * is then cleared so each test starts signed out. Screens are built from the intents the previous
 * screen started. A static install flag on WXAPIFactory switches the WeChat path, and teardown
 * resets it for the following tests.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.fragment.MineFragment;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.click;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.type;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with an SMS code from the mine page; the WeChat and QQ buttons sign nobody in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // The flag is static, so leaving it true would change later WeChat tests.
        WXAPIFactory.testAppInstalled = false;
    }

    @Test
    public void logsInWithAnSmsCodeAndTheMinePageShowsTheUser() throws Exception {
        // The account exists on the server, but the device starts signed out.
        registerOnly("13910000011", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching to the mine tab; index 3 of mFragments is that page.
        click(main, R.id.rl_my);
        MineFragment mine = (MineFragment) main.mFragments.get(3);
        final TextView name = mine.view.findViewById(R.id.mineloginTv);
        // While signed out, tapping the name label starts login for a result.
        name.performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();

        type(login, R.id.login_phoneEt, "13910000011");
        click(login, R.id.check_codeTv);
        waitToast("验证码发送成功!");
        // Types the code the server last sent to that phone.
        type(login, R.id.login_codeEt, StubServer.lastSmsCode("13910000011"));
        click(login, R.id.login_Btn);
        // A name ending in the phone's last four digits shows that the mine page refreshed with
        // the signed-in user.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "用户0011".equals(name.getText().toString());
            }
        });
        // The login flag and the stored user are both written on success.
        assertTrue(PreferenceUtil.getBooleanSharePreference(login, Constant.CONFIG_IS_LOGIN));
        assertEquals("13910000011", SharePreferenceUtils.getInstance(login).getUser().getmPhone());
        assertTrue(login.isFinishing());
        // Login closes itself and starts the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrAnUnknownPhoneIsRefused() throws Exception {
        registerOnly("13910000012", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This phone was never registered, so the code request is refused.
        type(login, R.id.login_phoneEt, "13910000013");
        click(login, R.id.check_codeTv);
        waitToast("该手机号未注册");

        // After a refusal the button asks again, here for the registered phone.
        type(login, R.id.login_phoneEt, "13910000012");
        click(login, R.id.check_codeTv);
        waitToast("验证码发送成功!");
        // Login with an empty code is refused at once with a toast, with no server reply to wait
        // for.
        click(login, R.id.login_Btn);
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
        // A code the server did not issue is refused, and nothing is signed in.
        type(login, R.id.login_codeEt, "000000");
        click(login, R.id.login_Btn);
        waitToast("密码或验证码错误");
        assertFalse(PreferenceUtil.getBooleanSharePreference(login, Constant.CONFIG_IS_LOGIN));
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAndQqButtonsSignNobodyInAndTheScreenStaysUsable() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the flag at its default, WeChat counts as not installed.
        click(login, R.id.login_wx_rl);
        assertEquals("微信客户端未安装!无法通过微信登录!", ShadowToast.getTextOfLatestToast());

        WXAPIFactory.testAppInstalled = true;
        click(login, R.id.login_wx_rl);
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toWeChat.getComponent().getClassName());
        // With no real WeChat reply, the entry screen finishes at once, reports a cancelled login
        // and leaves no dialog showing.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, toWeChat).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("登录取消!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        click(login, R.id.login_qq_rl);
        // The QQ button shows a waiting dialog, which closes within 200 ms without signing anybody
        // in.
        Dialog waiting = ShadowDialog.getLatestDialog();
        AppTestSupport.settle(200);
        assertFalse(waiting.isShowing());
        assertFalse(PreferenceUtil.getBooleanSharePreference(login, Constant.CONFIG_IS_LOGIN));
        // The screen still takes input: an empty phone is refused.
        click(login, R.id.login_Btn);
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
    }

    /** Registers the phone at the stand-in without keeping anybody signed in on the device. */
    static void registerOnly(String phone, String password) throws Exception {
        // signIn registers the phone and stores the session; the next two lines remove the stored
        // user and the login flag.
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), phone, password);
        SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).clearUser();
        PreferenceUtil.clearBooleanSharePreference(RuntimeEnvironment.getApplication(), Constant.CONFIG_IS_LOGIN);
    }
}
