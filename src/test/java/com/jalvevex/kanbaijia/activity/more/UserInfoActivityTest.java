/*
 * Tests the personal data screen against the stub server: nickname, avatar, gender and the login
 * mobile. Each change is made through the screen's dialogs or a photo picker result and then
 * checked where it applies: on the screen's labels, in the server's personInfo data read by
 * person, and in the user stored by SharePreferenceUtils. Refused input, an empty nickname or a
 * wrong SMS code, must leave the server value untouched, while successful nickname and mobile
 * changes set the activity's result code to 145.
 */
package com.jalvevex.kanbaijia.activity.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPickerActivity;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Personal data (the screen the mine page's avatar and settings entries open). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Base URL returned by startServer, used by person to build the personInfo request.
     */
    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesNicknameAndAvatarAtTheServerAndShowsThemAgain() throws Exception {
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002601", "abc123");
        final UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        final TextView nickname = activity.findViewById(R.id.nickname_tv);
        // Waits for the first load to show the nickname that the sign-in returned.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return user.getmNick().equals(nickname.getText().toString());
            }
        });

        tap(activity, R.id.rl_mine1_nickname);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("书虫2601");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "书虫2601".equals(nickname.getText().toString());
            }
        });
        // The success toast is checked only after the label changed, so it is already shown.
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("书虫2601", person(user).get("nickname").getAsString());
        // The stored user is updated along with the server and the label.
        assertEquals("书虫2601", SharePreferenceUtils.getInstance(activity).getUser().getmNick());
        // A changed profile sets 145 as the activity's result code.
        assertEquals(145, shadowOf(activity).getResultCode());

        tap(activity, R.id.rl_mine1_avatar);
        // The avatar row starts the picker for result; its intent is what receiveResult matches
        // below.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(AppTestSupport.picture(activity, "me.png"));
        // One path under "SELECTED_PHOTOS" answers the picker with a single chosen picture.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // person is called inside the wait, so the server is polled until the avatar path
                // names an avatar upload.
                return person(user).get("avatar").getAsString().contains("/uploads/avatar_");
            }
        });
        AppTestSupport.settle(500);
        // After settling, the stored user must carry the same avatar URL the server now returns.
        assertEquals(person(user).get("avatar").getAsString(), SharePreferenceUtils.getInstance(activity).getUser().getmImage());
    }

    @Test
    public void emptyNicknameIsRefusedAndGenderIsChanged() throws Exception {
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002602", "abc123");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AppTestSupport.settle(500);

        tap(activity, R.id.rl_mine1_nickname);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the dialog's buttons answer through its handler
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The server keeps the nickname the sign-in returned.
        assertEquals(user.getmNick(), person(user).get("nickname").getAsString());

        tap(activity, R.id.rl_mine1_name);
        // Item 1 of the gender list is the choice checked below as "女", on the label and at the
        // server.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        final TextView sex = activity.findViewById(R.id.sex_Tv);
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "女".equals(sex.getText().toString());
            }
        });
        assertEquals("女", person(user).get("gender").getAsString());
    }

    @Test
    public void changesTheLoginMobileWithTheCodeSentToIt() throws Exception {
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002603", "abc123");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AppTestSupport.settle(500);
        tap(activity, R.id.rl_mine10_change_mobile);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a ViewGroup whose child 0 takes the new mobile and child 1 the
        // code.
        android.view.ViewGroup fields = (android.view.ViewGroup) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText("13960002604");
        // The neutral button asks the server to send a code to the entered number.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // StubServer keeps the last code sent to each number, which the second attempt reuses.
        String code = stubs.server.StubServer.lastSmsCode("13960002604");

        ((EditText) fields.getChildAt(1)).setText(code.equals("000000") ? "111111" : "000000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A wrong code leaves the old mobile at the server.
        assertEquals("13960002603", person(user).get("mobile").getAsString());

        // The dialog is opened again and both fields filled, this time with the code that was
        // sent.
        tap(activity, R.id.rl_mine10_change_mobile);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        fields = (android.view.ViewGroup) shadowOf(dialog).getView();
        ((EditText) fields.getChildAt(0)).setText("13960002604");
        ((EditText) fields.getChildAt(1)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "手机号修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("13960002604", person(user).get("mobile").getAsString());
        // The mobile change sets the same 145 result code as the nickname change.
        assertEquals(145, shadowOf(activity).getResultCode());
    }

    private static void tap(Activity activity, int id) {
        AppTestSupport.tap(activity.findViewById(id));
    }

    /**
     * Fetches personInfo for the user's id and token and returns its data object.
     */
    private JsonObject person(User user) throws Exception {
        String url = base + "user/personInfo?lt-id=" + user.getmId() + "&lt-token=" + user.getmToken();
        return JsonParser.parseString(AppTestSupport.get(url)).getAsJsonObject().getAsJsonObject("data");
    }
}
