/*
 * Walks the shop authentication form through its checks in order, then sends it with an uploaded
 * licence picture. Each tap on next shows a toast for the first failing check, and the test fills
 * exactly the field that check wants before tapping again. The picture comes back through a faked
 * photo picker result and is uploaded. The test then reads the row the server stored and follows
 * the confirmation dialog to the login screen.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.user.LoginActivity;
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

/** The shop authentication application (its checks, the licence picture) reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationApplyIdentityActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationIsCheckedThenSentWithTheUploadedLicence() throws Exception {
        // The form is started with empty uid and token extras, so the user_id later found in the
        // stored row must come from the signed-in session.
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980004101", "abc123");
        // as the mine page starts it: empty uid and token extras
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AuthenticationApplyIdentityActivity.class)
                .putExtra("uid", "").putExtra("token", "");
        // setup() runs the whole start-up, including the permission request.
        final AuthenticationApplyIdentityActivity form = Robolectric.buildActivity(AuthenticationApplyIdentityActivity.class, start).setup().get();
        // Pops every intent queued by start-up, so later getNextStartedActivity calls only see
        // intents caused by taps.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the permission request of the start
        }
        // With every field blank, the first check that fails is the shop name.
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请填写店铺名称!", ShadowToast.getTextOfLatestToast());
        // person_name_et takes the shop name, as the stored row's shopname shows later.
        text(form, R.id.person_name_et, "书香小店4101");
        text(form, R.id.add_map_tv, "北京市海淀区中关村1号");
        text(form, R.id.person_mobile_et, "13980004101");
        // A 17-character id number, one short of 18, so the id check fails once the contact check
        // passes.
        text(form, R.id.person_cardnumber_et, "11010119900307123");
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请填写联系人姓名!", ShadowToast.getTextOfLatestToast());
        text(form, R.id.person_contact_et, "赵六");
        // The opening hours field shows the time picker.
        tap(form.findViewById(R.id.work_time_start_Tv));
        // The time picker is added as the last child of the content frame; finding its "确定"
        // (confirm) text proves it opened.
        ViewGroup content = form.findViewById(android.R.id.content);
        assertTrue(AppTestSupport.shownTexts(content.getChildAt(content.getChildCount() - 1)).contains("确定"));
        // With the picker still open, next runs the checks again and now stops at the id format.
        tap(form.findViewById(R.id.next_btn));
        assertEquals("身份证格式不对!", ShadowToast.getTextOfLatestToast());
        // 18 characters with a trailing X passes, leaving only the missing licence.
        text(form, R.id.person_cardnumber_et, "11010119900307123X");
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请重新上传营业执照!", ShadowToast.getTextOfLatestToast());

        // The upload button opens the photo picker for a result.
        tap(form.findViewById(R.id.upload_top_btn));
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(picture(form, "licence.png"));
        // Returns one file path under "SELECTED_PHOTOS", the key the form reads the chosen photos
        // from.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        // Leaves time for the picture upload to finish before the next check needs its server
        // path.
        AppTestSupport.settle(1500);

        tap(form.findViewById(R.id.next_btn));
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && "申请已提交，请等待审核".equals(shadowOf(d).getMessage().toString());
            }
        });
        // The last row of the store is taken as the one this submission wrote.
        List<JsonObject> rows = StubServer.posted("shop_applications");
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals(user.getmId(), row.get("user_id").getAsString());
        assertEquals("书香小店4101", row.get("shopname").getAsString());
        assertEquals("11010119900307123X", row.get("citizen_id").getAsString());
        assertEquals("赵六", row.get("contact").getAsString());
        assertEquals("北京市海淀区中关村1号", row.get("address").getAsString());
        // The licence field holds a server path under /uploads/; the value itself is the failure
        // message.
        assertTrue(row.get("license_img").getAsString(), row.get("license_img").getAsString().contains("/uploads/"));

        // Confirming the success dialog starts the login screen and finishes the form.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    /**
     * Sets the field's text directly instead of typing it key by key.
     */
    private static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
