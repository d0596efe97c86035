/*
 * Tests the change-password screen in its login and pay modes, each opened from the personal-data
 * screen through open. Also tests the screen that sets a pay password with an SMS code. Each test
 * signs in first and walks through the screen's local refusals. Then it tries a wrong old password
 * or code that the server refuses, and finally the right one, confirming the success dialog. The
 * result is checked by logging in through assertLogsIn, or by asking the server whether a pay
 * password matches through checksPayPassword.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.content.Intent;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.more.UserInfoActivity;
import com.jalvevex.kanbaijia.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.activity.user.LoginGetBackPwdTest.assertLogsIn;
import static com.jalvevex.kanbaijia.activity.user.LoginGetBackPwdTest.confirm;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.click;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.type;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.waitDialog;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the login or the pay password (the stand-in checks the old one); set the pay password. */
@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPwdActivityTest {

    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.startServer();
    }

    @Test
    public void changesTheLoginPasswordAfterTheOldOneIsChecked() throws Exception {
        // Signing up allows longer passwords than the new one may have.
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13910000041", "abc123456");
        // The entry view tapped on the personal-data screen decides the mode, and the title text
        // confirms which mode opened.
        ModifyLoginPwdActivity modify = open(R.id.rl_mine5_pwd);
        assertEquals("修改登录密码", modify.title_tv.getText().toString());
        // "abc12" has five characters, and the screen refuses it locally with the
        // ask-for-old-password toast before any request is sent.
        type(modify, R.id.login_old_pwdEt, "abc12");
        click(modify, R.id.login_Btn);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.login_old_pwdEt, "abc124");
        type(modify, R.id.login_pwdEt, "xyz789");
        type(modify, R.id.login_confirm_pwdEt, "xyz788");
        click(modify, R.id.login_Btn);
        // The old password passes the local length check, so the mismatched confirmation is the
        // next thing refused.
        assertEquals("两次密码输入不一致!", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.login_confirm_pwdEt, "xyz789");
        click(modify, R.id.login_Btn);
        // With all local checks passed, the server compares "abc124" with the stored password and
        // refuses it.
        waitToast("原密码错误");

        // The sign-up password is the one the server holds, so this time the change goes through.
        type(modify, R.id.login_old_pwdEt, "abc123456");
        click(modify, R.id.login_Btn);
        confirm(waitDialog("登录密码修改成功"));
        assertTrue(modify.isFinishing());
        assertLogsIn("13910000041", "xyz789");
    }

    @Test
    public void changesThePayPasswordAfterTheOldOneIsChecked() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13910000042", "abc123");
        ModifyLoginPwdActivity modify = open(R.id.rl_mine8_pay_pwd);
        assertEquals("修改支付密码", modify.title_tv.getText().toString());
        type(modify, R.id.login_old_pwdEt, "111111");
        type(modify, R.id.login_pwdEt, "135790");
        type(modify, R.id.login_confirm_pwdEt, "135790");
        click(modify, R.id.login_Btn);
        // The server refuses 111111 as the old pay password, and the check just after shows that
        // the new pay password did not take effect.
        waitToast("原支付密码错误");
        assertFalse(checksPayPassword(user, "135790"));

        // The server accepts the account's login password abc123 as the old pay password, and the
        // change succeeds.
        type(modify, R.id.login_old_pwdEt, "abc123");
        click(modify, R.id.login_Btn);
        confirm(waitDialog("支付密码修改成功"));
        assertTrue(modify.isFinishing());
        assertTrue(checksPayPassword(user, "135790"));
    }

    @Test
    public void setsThePayPasswordWithAnSmsCode() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13910000043", "abc123");
        SettingPayPwdActivity set = Robolectric.buildActivity(SettingPayPwdActivity.class).setup().get();
        type(set, R.id.login_phoneEt, "13910000043");
        click(set, R.id.check_codeTv);
        waitToast("验证码发送成功!");
        type(set, R.id.pay_pwdEt, "1234567");
        type(set, R.id.login_codeEt, "000000");
        click(set, R.id.login_Btn);
        // "1234567" has seven digits, which breaks the six-digit rule. It is refused locally even
        // though the confirm field is still empty.
        assertEquals("请输入6位数纯数字格式支付密码!", ShadowToast.getTextOfLatestToast());
        type(set, R.id.pay_pwdEt, "864200");
        type(set, R.id.pay_confirm_pwdEt, "864200");
        click(set, R.id.login_Btn);
        // The wrong code is reported here in a dialog rather than a toast, and the test waits for
        // it.
        waitDialog("验证码错误");

        // The code the server issued for this phone replaces "000000". The passwords typed before
        // are kept.
        type(set, R.id.login_codeEt, StubServer.lastSmsCode("13910000043"));
        click(set, R.id.login_Btn);
        confirm(waitDialog("设置密码成功!"));
        assertTrue(set.isFinishing());
        assertTrue(checksPayPassword(user, "864200"));
    }

    /** Opens the change screen from the personal-data screen, as a user does. */
    private static ModifyLoginPwdActivity open(int entry) {
        // The personal-data screen is built anew on each call, and the intent its entry starts is
        // used to build the change screen.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, entry);
        Intent started = shadowOf(info).getNextStartedActivity();
        return Robolectric.buildActivity(ModifyLoginPwdActivity.class, started).setup().get();
    }

    private boolean checksPayPassword(User user, String password) throws Exception {
        // Sends the request with the user's credentials. A reply containing the "000" code means
        // the password matched.
        return AppTestSupport.call(user, "user/checkPayPassword", "password", password).contains("\"000\"");
    }
}
