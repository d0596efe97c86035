/*
 * Tests the sign-up screen and holds the small helpers that the other screen tests import. type
 * sets an edit field, and click taps a view and drains the main looper. waitToast, waitDialog and
 * waitResult poll through AppTestSupport.waitUntil until a matching toast, a showing dialog or a
 * finished screen appears. The first test reaches sign-up from the log-in screen, checks the
 * agreement page, registers with the SMS code the server issued, and logs in with the new account.
 * The second test walks through the refusals in the order the screen checks its fields.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.network.AppClient;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with phone, login password, SMS code and the agreement; wrong fields are refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void registersFromTheLoginScreenAndTheAccountLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping this view on the log-in screen starts the sign-up screen, which is built here
        // from the intent it sent.
        click(login, R.id.login_touristTv);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();

        click(register, R.id.service_tip_rl);
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen receives "agree" as an extra. The page below puts that value into
        // its URL as the type parameter.
        assertEquals("agree", agreement.getStringExtra(Constant.CONFIG_INTENT_IS_PRIVACY));
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.top_title_tv)).getText().toString());
        assertEquals(AppClient.BASE_URL + "user/agreement?type=agree",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        type(register, R.id.reg_phone_et, "13910000001");
        click(register, R.id.register_check_codeTv);
        waitToast("验证码已发送");
        type(register, R.id.reg_code_et, StubServer.lastSmsCode("13910000001"));
        // abc12345 is the login password entered twice, and it is what logs in at the end. The
        // second pair holds a separate value, 123456, also typed twice.
        type(register, R.id.distribution_din_et, "abc12345");
        type(register, R.id.reg_confirm_pass_et, "abc12345");
        type(register, R.id.reg_pass_repeat_et, "123456");
        type(register, R.id.reg_confirm_pass_repeat_et, "123456");
        // Ticks the agreement. Without this tap the register button is refused, as the second test
        // shows.
        click(register, R.id.login_remember_pwd_ll);
        click(register, R.id.register_Btn);

        AlertDialog done = waitDialog("注册成功");
        // The same steps as LoginGetBackPwdTest.confirm: press OK, then let the looper run so the
        // screen can finish.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // The stand-in kept the account: the password log-in screen signs in with it.
        LoginByPwdActivity byPwd = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        type(byPwd, R.id.login_phoneEt, "13910000001");
        type(byPwd, R.id.login_pwdEt, "abc12345");
        click(byPwd, R.id.login_Btn);
        waitResult(byPwd, 136);
        // The log-in stores the user, and the stored phone is the one that was registered.
        assertEquals("13910000001", SharePreferenceUtils.getInstance(byPwd).getUser().getmPhone());
    }

    @Test
    public void wrongOrMissingFieldsAreRefusedWithTheScreensMessages() throws Exception {
        // Signing in first makes 13910000002 an existing account, so the server refuses a code
        // request for it.
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13910000002", "abc123");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.reg_phone_et, "1391000000");
        // "1391000000" has ten digits, so it is refused locally before any request is sent.
        click(register, R.id.register_check_codeTv);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.reg_phone_et, "13910000002");
        click(register, R.id.register_check_codeTv);
        waitToast("该手机号已注册");

        type(register, R.id.reg_phone_et, "13910000003");
        type(register, R.id.distribution_din_et, "abc12");
        click(register, R.id.register_Btn);
        // "abc12" has five characters, below the 6 to 18 range named in the toast.
        assertEquals("密码长度6-18位!", ShadowToast.getTextOfLatestToast());
        type(register, R.id.distribution_din_et, "abc123");
        type(register, R.id.reg_confirm_pass_et, "abc124");
        click(register, R.id.register_Btn);
        assertEquals("两次输入登录密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.reg_confirm_pass_et, "abc123");
        click(register, R.id.register_Btn);
        assertEquals("验证码不能为空!", ShadowToast.getTextOfLatestToast());
        // Any non-empty code passes the local check, so the agreement tick is the next thing
        // checked.
        type(register, R.id.reg_code_et, "000000");
        click(register, R.id.register_Btn);
        assertEquals("请勾选用户协议!", ShadowToast.getTextOfLatestToast());

        click(register, R.id.login_remember_pwd_ll);
        click(register, R.id.register_Btn);
        // All local checks now pass, so the code goes to the server, which refuses "000000". The
        // screen stays open.
        waitToast("验证码错误");
        assertFalse(register.isFinishing());
    }

    /** Runs the main looper until the screen has finished with the result code. */
    static void waitResult(final Activity activity, final int resultCode) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions must hold at once. A screen that finishes with some other code
                // keeps the wait going.
                return activity.isFinishing() && shadowOf(activity).getResultCode() == resultCode;
            }
        });
    }

    /** Taps a view, then lets the main looper run (the click guard re-opens there). */
    static void click(Activity activity, int id) {
        // performClick runs the view's click listener directly, without touch events.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText also fires any text watchers on the field.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void waitToast(final String text) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Only the most recent toast is compared. If it already has this text from an
                // earlier step, the wait ends at once.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static AlertDialog waitDialog(final String message) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // The dialog must still be showing and must carry this exact message. A dialog
                // that was dismissed or has other text does not count.
                return d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString());
            }
        });
        // Fetched again after the wait, because the Callable cannot hand back the dialog it
        // matched.
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
