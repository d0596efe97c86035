/*
 * Exercises the distribution application form against the stub server. The name and content checks
 * come first, then the picture limit, then a real submit whose newest posted
 * "distribution_applications" row is read back. Pictures enter through pick, which taps the photo
 * view in the form's container, checks that a PhotoPickerActivity was started for result, and
 * answers it with the chosen paths. Because the first form ends up holding five pictures, a second
 * form is built for the successful submit, and the positive button of its confirmation dialog
 * closes it with RESULT_OK.
 */
package com.jalvevex.kanbaijia.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPickerActivity;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.AppTestSupport.picture;
import static com.jalvevex.kanbaijia.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user distribution application with its pictures. */
@RunWith(RobolectricTestRunner.class)
public class UserDistributionActivityTest {

    @Before
    public void setUp() {
        // Brings up the stub server that the sign-in, the uploads and StubServer.posted rely on.
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs work still queued on the main looper so nothing from this test reaches the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationWithTwoPicturesReachesTheServerAfterTheFormsChecks() throws Exception {
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980004201", "abc123");
        final UserDistributionActivity form = Robolectric.buildActivity(UserDistributionActivity.class).setup().get();
        // Drains intents the form started while being set up, so later lookups see only what the
        // taps start.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the permission request of the start
        }
        tap(form.findViewById(R.id.confirm_Btn));
        // The name check fires first, so with every field empty only the name toast appears.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.score_title_et)).setText("书店分销4201");
        tap(form.findViewById(R.id.confirm_Btn));
        assertEquals("请输入申请内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.score_content_et)).setText("在学校附近卖书");

        // Five paths are fed in a single pick, one more than the four the toast below allows, so
        // the submit is refused before anything is posted.
        pick(form, picture(form, "a.png"), picture(form, "b.png"), picture(form, "c.png"), picture(form, "d.png"), picture(form, "e.png"));
        tap(form.findViewById(R.id.confirm_Btn));
        assertEquals("图片最多4张,可长按删除多余图片!", ShadowToast.getTextOfLatestToast());

        // A fresh form starts with no pictures; the first one would still hold the five already
        // picked.
        final UserDistributionActivity again = Robolectric.buildActivity(UserDistributionActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.score_title_et)).setText("书店分销4201");
        ((EditText) again.findViewById(R.id.score_content_et)).setText("在学校附近卖书");
        // Two pictures stay within the limit of four.
        pick(again, picture(again, "c.png"), picture(again, "d.png"));
        tap(again.findViewById(R.id.confirm_Btn));
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // isShowing is checked as well, so a dialog that was already dismissed does not
                // satisfy the wait.
                return d != null && d.isShowing() && "申请已提交，请等待审核".equals(shadowOf(d).getMessage().toString());
            }
        });
        List<JsonObject> rows = StubServer.posted("distribution_applications");
        // The newest row on the server is the one this submit posted.
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals(user.getmId(), row.get("user_id").getAsString());
        assertEquals("书店分销4201", row.get("code").getAsString());
        // The content text is stored under the row's "price" key.
        assertEquals("在学校附近卖书", row.get("price").getAsString());
        // The message argument prints the actual imgs value if the upload paths are missing from
        // it.
        assertTrue(row.get("imgs").getAsString(), row.get("imgs").getAsString().contains("/uploads/"));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The button's handler runs through the main looper, so it is idled before checking that
        // the form finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /**
     * Taps the photo view inside the container's last child, checks that a PhotoPickerActivity was
     * started for result, and answers it with RESULT_OK and the given paths as a string list under
     * "SELECTED_PHOTOS".
     */
    private static void pick(UserDistributionActivity form, String... paths) {
        ViewGroup container = form.findViewById(R.id.container);
        tap(container.getChildAt(container.getChildCount() - 1).findViewById(R.id.phote_Iv));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> list = new ArrayList<String>();
        for (String p : paths) {
            list.add(p);
        }
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", list));
    }
}
