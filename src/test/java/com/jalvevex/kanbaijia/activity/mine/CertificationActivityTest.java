/*
 * Drives real-name certification end to end in Robolectric against the stub server. A signed-in
 * user opens the mine tab of the main screen and taps the certification entry, and the test builds
 * the started CertificationActivity from the captured intent. The form is then submitted with
 * missing fields, with an ID number the server refuses, and with one it accepts, and the newest
 * posted "certifications" row is read back from StubServer. Tapping the same entry afterwards must
 * show the already-certified dialog instead of the form.
 */
package com.jalvevex.kanbaijia.activity.mine;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.MineFragment;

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

import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name certification from the mine page, and the status the mine page then shows. */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    @Before
    public void setUp() {
        // Brings up the stub server that the sign-in and the screens below call.
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper, so work posted by this test does not
        // spill into the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void certifiesFromTheMinePageAndTheMinePageThenSaysItIsDone() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980003901", "abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so this empty loop drains
        // everything the main screen started while being set up; later lookups then see only what
        // the taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        tap(main.findViewById(R.id.rl_my));
        // Index 3 of mFragments is the mine page that the tab tap above selected.
        final MineFragment mine = (MineFragment) main.mFragments.get(3);
        AppTestSupport.settle(300);
        tap(mine.view.findViewById(R.id.index_lable9));
        final ShadowActivity shadowMain = shadowOf(main);
        // A one-element array lets the anonymous Callable hand the intent back out, because it can
        // only capture final locals.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ShadowActivity.IntentForResult next = shadowMain.getNextStartedActivityForResult();
                // Started intents without a component are skipped, and polling continues until one
                // naming a screen turns up.
                if (next != null && next.intent.getComponent() != null) {
                    found[0] = next;
                }
                return found[0] != null;
            }
        });
        ShadowActivity.IntentForResult opened = found[0];
        assertEquals(CertificationActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Support fragments pack their own index into the upper 16 bits of the request code, so
        // masking with 0xffff leaves the code the fragment itself passed.
        assertEquals(133, opened.requestCode & 0xffff);   // the fragment's request code

        final CertificationActivity cert = Robolectric.buildActivity(CertificationActivity.class, opened.intent).setup().get();
        tap(cert.findViewById(R.id.certification_submit_btn));
        // The empty-name check gives its toast straight after the tap, with no waiting.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) cert.findViewById(R.id.certification_name_et)).setText("李四");
        tap(cert.findViewById(R.id.certification_submit_btn));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) cert.findViewById(R.id.certification_card_et)).setText("11010119900307123");
        tap(cert.findViewById(R.id.certification_submit_btn));
        // A 17-character ID passes the form's own checks but is refused by the server, so the test
        // waits for the refusal toast and the screen must stay open.
        waitToast("请填写正确的姓名和身份证号");
        assertTrue(!cert.isFinishing());

        ((EditText) cert.findViewById(R.id.certification_card_et)).setText("11010119900307123X");
        tap(cert.findViewById(R.id.certification_submit_btn));
        waitToast("认证成功");
        assertTrue(cert.isFinishing());
        // 145 is the result code the certification screen sets after a successful submit.
        assertEquals(145, shadowOf(cert).getResultCode());
        List<JsonObject> rows = StubServer.posted("certifications");
        // posted returns every certification row on the server, so the newest one is the row this
        // submit created.
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals(user.getmId(), row.get("user_id").getAsString());
        assertEquals("李四", row.get("realname").getAsString());
        assertEquals("11010119900307123X", row.get("idcard").getAsString());

        // With the user now certified, the same entry must answer with a dialog instead of opening
        // the form again.
        tap(mine.view.findViewById(R.id.index_lable9));
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && "您已完成认证,无需重复提交".equals(shadowOf(d).getMessage().toString());
            }
        });
    }

    private static void waitToast(final String text) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The null check comes first, so the text comparison only runs once some toast
                // exists.
                return ShadowToast.getLatestToast() != null && text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
