/*
 * Tests three ways to reset a password: the two-screen recovery, the forget-password screen opened
 * from log-in, and the same screen opened from the pay-password change screen. Each flow reads the
 * SMS code that the test server recorded for the phone. It checks the screens' local refusals
 * through the latest toast and confirms the success dialog. The new password is proven by logging
 * in through assertLogsIn, or by posting straight to the server through post, which puts the base
 * URL saved in setUp in front of the path. The other log-in tests import assertLogsIn and confirm.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.activity.user.LoginActivityTest.registerOnly;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.click;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.type;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.waitDialog;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.waitResult;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recover the password by SMS code in two steps, and reset the login or the pay password. */
@RunWith(RobolectricTestRunner.class)
public class LoginGetBackPwdTest {

    /**
     * The test server's base URL, taken from startServer so that post can build full request URLs.
     */
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.startServer();
    }

    @Test
    public void twoStepRecoverySetsANewPasswordThatLogsIn() throws Exception {
        registerOnly("13910000031", "abc123");
        LoginGetBackPwdOne one = Robolectric.buildActivity(LoginGetBackPwdOne.class).setup().get();
        type(one, R.id.get_backlogin_phoneEt, "13910000031");
        // No code has been typed yet, so the next button is refused locally.
        click(one, R.id.get_back_next_Btn);
        assertEquals("请输入短信验证码!", ShadowToast.getTextOfLatestToast());
        // This tap asks the server to send the SMS code, so the test waits for the sent toast
        // instead of reading it at once.
        click(one, R.id.img_code_show);
        waitToast("验证码已发送");
        // lastSmsCode returns the code the test server issued for this phone, so the test never
        // needs to know it in advance.
        type(one, R.id.get_back_img_codeEt, StubServer.lastSmsCode("13910000031"));
        click(one, R.id.get_back_next_Btn);
        // Step one hands over to step two through this started intent. Building step two from it
        // carries any extras step one put in.
        Intent toTwo = shadowOf(one).getNextStartedActivity();

        LoginGetBackPwdTwo two = Robolectric.buildActivity(LoginGetBackPwdTwo.class, toTwo).setup().get();
        type(two, R.id.get_back_pwd, "new12");
        // "new12" has five characters, below the six-to-twenty rule named in the toast, so it is
        // refused before the confirm field is looked at.
        click(two, R.id.get_back_pwd_Btn);
        assertEquals("请输入6到20位字符密码", ShadowToast.getTextOfLatestToast());
        type(two, R.id.get_back_pwd, "new123");
        type(two, R.id.get_back_confirm_pwd, "new124");
        click(two, R.id.get_back_pwd_Btn);
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        type(two, R.id.get_back_confirm_pwd, "new123");
        click(two, R.id.get_back_pwd_Btn);
        // Confirming the success dialog finishes step two and starts the log-in screen.
        confirm(waitDialog("密码重置成功"));
        assertTrue(two.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());

        // Proves that the server stored the new password and not just that the screen reported
        // success.
        assertLogsIn("13910000031", "new123");
    }

    @Test
    public void forgetLoginPasswordFromTheLoginScreenRefusesAWrongCode() throws Exception {
        registerOnly("13910000032", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forget link on the log-in screen starts the forget-password screen, which is built
        // here from the intent it sent.
        click(login, R.id.login_getbackpwdTv);
        ForgetPwdOneActivity forget = Robolectric.buildActivity(ForgetPwdOneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, R.id.forget_pwd_phoneEt, "13910000032");
        click(forget, R.id.forget_check_codeTv);
        waitToast("验证码发送成功!");
        type(forget, R.id.forget_pwd_newpwdEt, "pwd456");
        type(forget, R.id.forget_pwd_confirmpwdEt, "pwd457");
        // The code field is still empty at this point, yet the mismatch toast is the one shown, so
        // the passwords are compared first.
        click(forget, R.id.forget_pwd_Btn);
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_pwd_confirmpwdEt, "pwd456");
        type(forget, R.id.forget_codeEt, "000000");
        // The passwords now match, but "000000" is not the issued code, so the server refuses it
        // and the toast is awaited.
        click(forget, R.id.forget_pwd_Btn);
        waitToast("验证码错误");

        type(forget, R.id.forget_codeEt, StubServer.lastSmsCode("13910000032"));
        click(forget, R.id.forget_pwd_Btn);
        confirm(waitDialog("密码重置成功"));
        // After the dialog is confirmed, the forget screen reports RESULT_OK to whatever started
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        assertLogsIn("13910000032", "pwd456");
    }

    @Test
    public void forgetPayPasswordFromTheChangeScreenSetsTheNewPayPassword() throws Exception {
        // The signed-in user supplies the id and token that the direct pay-password check below
        // needs.
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13910000033", "abc123");
        // This title extra puts the change screen into its pay-password mode. The forget screen it
        // opens then resets the pay password instead of the login one.
        Intent change = new Intent(RuntimeEnvironment.getApplication(), ModifyLoginPwdActivity.class)
                .putExtra(Constant.CONFIG_INTENT_PWD_TYPE_NAME, "修改支付密码");
        ModifyLoginPwdActivity modify = Robolectric.buildActivity(ModifyLoginPwdActivity.class, change).setup().get();
        click(modify, R.id.get_back_pwd_tv);
        ForgetPwdOneActivity forget = Robolectric.buildActivity(ForgetPwdOneActivity.class,
                shadowOf(modify).getNextStartedActivity()).setup().get();
        type(forget, R.id.forget_pwd_phoneEt, "13910000033");
        click(forget, R.id.forget_check_codeTv);
        waitToast("验证码发送成功!");
        type(forget, R.id.forget_codeEt, StubServer.lastSmsCode("13910000033"));
        type(forget, R.id.forget_pwd_newpwdEt, "246810");
        type(forget, R.id.forget_pwd_confirmpwdEt, "246810");
        click(forget, R.id.forget_pwd_Btn);
        // In pay mode the success dialog has its own text, and the screen finishes once it is
        // confirmed.
        confirm(waitDialog("支付密码设置成功"));
        assertTrue(forget.isFinishing());

        // Asks the server directly whether 246810 is now the pay password. A reply containing the
        // "000" code counts as a match.
        assertTrue(post("user/checkPayPassword", "lt-id", user.getmId(), "lt-token", user.getmToken(), "password", "246810").contains("\"000\""));
        // The login password abc123 must still work, because a pay-password reset leaves it
        // unchanged.
        assertTrue(post("user/login", "mobile", "13910000033", "password", "abc123").contains("\"000\""));
    }

    /** The password log-in screen signs in with the phone and password. */
    static void assertLogsIn(String phone, String password) throws Exception {
        // Builds a fresh log-in screen with no intent, so no caller is waiting for it. The result
        // code 136 is checked on the screen itself.
        LoginByPwdActivity byPwd = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        type(byPwd, R.id.login_phoneEt, phone);
        type(byPwd, R.id.login_pwdEt, password);
        click(byPwd, R.id.login_Btn);
        waitResult(byPwd, 136);
    }

    /** Presses the dialog's OK button and lets its event arrive. */
    static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the button click, such as finishing the screen, before the
        // caller checks isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String post(String path, String... fields) throws Exception {
        // The fields are passed on as name and value pairs, in the order given.
        return AppTestSupport.post(base + path, fields);
    }
}
