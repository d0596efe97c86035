/*
 * Drives the password log-in screen with Robolectric against the local test server. An account is
 * registered first, and a news screen asks for a log-in and starts this screen for a result. An
 * empty password, then a wrong one, then the right one are tried in turn. The right one finishes
 * the screen with result 136 and sets the log-in flag in preferences. Handing that result back to
 * the news screen shows its list.
 */
package com.jalvevex.kanbaijia.activity.user;

import android.view.View;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.news.CompanyInfoActivity;
import com.jalvevex.kanbaijia.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.jalvevex.kanbaijia.activity.user.LoginActivityTest.registerOnly;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.click;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.type;
import static com.jalvevex.kanbaijia.activity.user.RegisterActivityTest.waitResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with a password; result 136 goes back to the screen that asked for the log-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPwdActivityTest {

    @Before
    public void setUp() {
        // The returned base URL is not kept, because every request in this test goes through the
        // screens.
        AppTestSupport.startServer();
    }

    @Test
    public void wrongPasswordStaysRightPasswordReturns136ToTheCaller() throws Exception {
        // The account has to exist on the server before the log-in screen can accept its password.
        registerOnly("13910000021", "abc123");
        CompanyInfoActivity news = Robolectric.buildActivity(CompanyInfoActivity.class).setup().get();
        click(news, R.id.base_login_tv);
        // The news screen has to start the log-in for a result with request code 147. Its intent
        // is reused so the log-in screen is built as the app would start it.
        ShadowActivity.IntentForResult asked = shadowOf(news).getNextStartedActivityForResult();
        assertEquals(147, asked.requestCode);
        LoginByPwdActivity login = Robolectric.buildActivity(LoginByPwdActivity.class, asked.intent).setup().get();

        type(login, R.id.login_phoneEt, "13910000021");
        // The password field is still empty, so the screen refuses the tap itself and the toast
        // can be read at once without waiting.
        click(login, R.id.login_Btn);
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_pwdEt, "abc124");
        click(login, R.id.login_Btn);
        // A wrong password brings no toast or result to poll for, so the looper is settled for a
        // fixed while before the test checks that the screen stayed open and the flag stayed
        // false.
        AppTestSupport.settle(1000);
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtil.getBooleanSharePreference(login, Constant.CONFIG_IS_LOGIN));

        type(login, R.id.login_pwdEt, "abc123");
        click(login, R.id.login_Btn);
        // Polls until the screen is finishing with result code 136.
        waitResult(login, 136);
        assertTrue(PreferenceUtil.getBooleanSharePreference(login, Constant.CONFIG_IS_LOGIN));
        // Feeds result 136 back to the news screen with the request intent it sent. The list then
        // shows and the empty view hides.
        shadowOf(news).receiveResult(asked.intent, 136, null);
        assertEquals(View.VISIBLE, news.findViewById(R.id.base_lv).getVisibility());
        assertEquals(View.INVISIBLE, news.findViewById(R.id.base_empty_linear).getVisibility());
    }
}
