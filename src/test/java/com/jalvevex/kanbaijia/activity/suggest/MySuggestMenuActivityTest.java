/*
 * Checks the two feedback forms and the real-info screen against the test server. In the menu
 * activity, suggestion and complaint pages are fragments sharing view ids; each refuses empty text
 * and posts a row tied to the signed-in user. The second test fills the real-info screen field by
 * field until it posts and closes. Helpers wait for the exact success dialog and fetch the newest
 * stored row after checking its user.
 */
package com.jalvevex.kanbaijia.activity.suggest;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.mine.SuggestActivity;
import com.jalvevex.kanbaijia.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Suggestions and complaints reach the server; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class MySuggestMenuActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void suggestionAndComplaintWithCategoriesReachTheServer() throws Exception {
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980003701", "abc123");
        MySuggestMenuActivity activity = Robolectric.buildActivity(MySuggestMenuActivity.class).setup().get();
        // Runs pending main-looper tasks so both fragments have their views.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment manager lists the suggestion page first and the complaint page second.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        View suggest = pages.get(0).getView();
        View complaint = pages.get(1).getView();

        // The empty content is refused with a toast before any request.
        tap(suggest.findViewById(R.id.suggest_submitBtn));
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.suggest_contentEt)).setText("希望多上架旧书3701");
        tap(suggest.findViewById(R.id.suggest_submitBtn));
        waitForDialog("感谢您的反馈");
        JsonObject s = last("suggestions", user);
        assertEquals("希望多上架旧书3701", s.get("content").getAsString());

        GridView grid = complaint.findViewById(R.id.complaint_select_gv);
        // Makes the grid create its item views from the adapter, so getChildAt finds children.
        shadowOf(grid).populateItems();
        // Ticks the second and fourth categories; the stored category joins their labels with ", "
        // in grid order.
        tap(grid.getChildAt(1).findViewById(R.id.item_complaints_chb));
        tap(grid.getChildAt(3).findViewById(R.id.item_complaints_chb));
        ((EditText) complaint.findViewById(R.id.suggest_contentEt)).setText("快递太慢3701");
        tap(complaint.findViewById(R.id.suggest_submitBtn));
        waitForDialog("投诉已提交");
        JsonObject c = last("complaints", user);
        assertEquals("快递太慢3701", c.get("content").getAsString());
        // Items 1 and 3 give "快递问题, 价格问题".
        assertEquals("快递问题, 价格问题", c.get("category").getAsString());
    }

    @Test
    public void suggestScreenRefusesEmptyFieldsThenPostsNameAndNumberAndCloses() throws Exception {
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980003702", "abc123");
        final SuggestActivity activity = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // Name is checked first, then the phone.
        tap(activity.findViewById(R.id.commit_Btn));
        assertEquals("请输入您的姓名!", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.distribution_name_et)).setText("张三");
        tap(activity.findViewById(R.id.commit_Btn));
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.distribution_mobile_et)).setText("13980003702");
        tap(activity.findViewById(R.id.commit_Btn));
        AlertDialog dialog = waitForDialog("提交成功");
        JsonObject info = last("real_info", user);
        assertEquals("张三", info.get("real_name").getAsString());
        // The typed phone number is the value stored under company_name.
        assertEquals("13980003702", info.get("company_name").getAsString());
        // Confirming the success dialog finishes the screen.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Waits until the latest alert dialog is showing with exactly this message, then returns it
     * for its buttons.
     */
    private static AlertDialog waitForDialog(final String message) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString());
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Takes the newest row of the named store and fails unless it belongs to the given user.
     */
    private static JsonObject last(String store, User user) {
        List<JsonObject> rows = StubServer.posted(store);
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals(user.getmId(), row.get("user_id").getAsString());
        return row;
    }
}
