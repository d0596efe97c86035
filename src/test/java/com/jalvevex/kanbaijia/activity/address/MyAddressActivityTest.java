/*
 * Walks the address screens end to end against the server started in setUp, for a user signed in
 * at the start of each test. With no address, the list opens the add form by itself. The form gets
 * its place from the map screen. Each finished screen's result is handed back to the screen that
 * asked for it with receiveResult, because every screen here is built on its own. The helpers read
 * the list through its adapter, building row views fresh, and check it against the server's own
 * list, fetched over HTTP with the user's id and token.
 */
package com.jalvevex.kanbaijia.activity.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.User;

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

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The address list the mine page opens; adding (with a place from the map), editing, default, delete. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    /**
     * Server base URL from startServer; addresses() joins paths such as address/list straight onto
     * it.
     */
    private String base;
    /**
     * Set by each test's signIn before any helper runs; addresses() reads its id and token, so it
     * fails if called before the test signs in.
     */
    private User user;

    @Before
    public void setUp() {
        base = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper, so a task posted in this test does not
        // run inside the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsEditsSetsDefaultDeletesAndReturnsAnAddress() throws Exception {
        // A phone number of its own per test keeps each account's addresses apart from the other
        // test's.
        user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002701", "abc123");
        final MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class).setup().get();
        // No address yet: the list opens the add screen by itself.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Peeks rather than takes, so the started intent stays queued for
                // getNextStartedActivityForResult just below.
                return shadowOf(list).peekNextStartedActivityForResult() != null;
            }
        });
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        // Built from the list's own intent, so the form receives whatever extras the list put in
        // it.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add.intent).setup().get();

        // A place picked on the map.
        tap(form, R.id.add_address_rl);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        final AddressSelectMapActivity map = Robolectric.buildActivity(AddressSelectMapActivity.class, pick.intent).setup().get();
        // Confirm is tapped only once the map screen has filled in the located place's text.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) map.findViewById(R.id.select_map_locate_detail_tv)).getText().length() > 0;
            }
        });
        tap(map, R.id.select_map_confirm_btn);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // The original request intent lets the form match the reply to its request; the data is
        // the map's result intent.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("安徽省合肥市", ((TextView) form.findViewById(R.id.add_map_tv)).getText().toString());

        fill(form, "张三", "13960002799", "长江路1号");
        tap(form, R.id.add_confirm_btn);
        finishedOk(form, "地址添加成功");
        // The list's reply carries no data; waitForRows then waits for the list and the server to
        // agree.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
        JsonObject first = waitForRows(list, 1).get(0).getAsJsonObject();
        assertEquals("安徽省", first.get("province").getAsString());
        // Compared within 1e-6, this shows the map's coordinates went through the form to the
        // server.
        assertEquals(31.820587, first.get("lat").getAsDouble(), 1e-6);

        // A second address, from the list's add button.
        tap(list, R.id.address_add_linear);
        // Reassigned so the receiveResult below answers this second request and not the first.
        add = shadowOf(list).getNextStartedActivityForResult();
        form = Robolectric.buildActivity(AddAddressActivity.class, add.intent).setup().get();
        fill(form, "李四", "13960002798", "黄山路2号");
        tap(form, R.id.add_confirm_btn);
        finishedOk(form, "地址添加成功");
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, null);
        waitForRows(list, 2);

        // Edit the row of 李四.
        int li = rowOf(list, "李四");
        row(list, li).findViewById(R.id.item_address_edit_tv).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        form = Robolectric.buildActivity(AddAddressActivity.class, edit.intent).setup().get();
        assertEquals("李四", ((EditText) form.findViewById(R.id.add_name_et)).getText().toString());
        fill(form, "李四四", "13960002798", "黄山路3号");
        tap(form, R.id.add_confirm_btn);
        finishedOk(form, "地址修改成功");
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, null);
        // An edit leaves the row count at two, so waitForRows cannot tell when the reload is done;
        // a fixed wait is used instead.
        AppTestSupport.settle(500);

        // Editing 张三 without the map keeps the place picked for it.
        row(list, rowOf(list, "张三")).findViewById(R.id.item_address_edit_tv).performClick();
        edit = shadowOf(list).getNextStartedActivityForResult();
        form = Robolectric.buildActivity(AddAddressActivity.class, edit.intent).setup().get();
        fill(form, "张三", "13960002797", "长江路1号");
        tap(form, R.id.add_confirm_btn);
        finishedOk(form, "地址修改成功");
        // Read from the server: the edited address still holds the latitude picked on the map,
        // though the map was not opened this time.
        assertEquals(31.820587, find(addresses(), "张三").get("lat").getAsDouble(), 1e-6);

        // Make it the default, then delete the other one.
        row(list, rowOf(list, "李四四")).findViewById(R.id.item_address_default_ll).performClick();
        // Waits a fixed time, since setting the default changes no row count to wait on.
        AppTestSupport.settle(800);
        assertEquals("默认", find(addresses(), "李四四").get("status").getAsString());
        assertEquals("普通", find(addresses(), "张三").get("status").getAsString());

        row(list, rowOf(list, "张三")).findViewById(R.id.item_address_delete_tv).performClick();
        // Deleting asks first; the positive button of the latest dialog confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JsonArray left = waitForRows(list, 1);
        assertEquals("李四四", left.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("黄山路3号", left.get(0).getAsJsonObject().get("address").getAsString());

        // A tapped row goes back to the caller.
        row(list, 0).performClick();
        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result carries the address id, name and detail as extras, and the id matches the one
        // on the server.
        assertEquals(left.get(0).getAsJsonObject().get("id").getAsString(), chosen.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_ID));
        assertEquals("李四四", chosen.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_NAME));
        assertEquals("黄山路3号", chosen.getStringExtra(Constant.CONFIG_INTENT_ADDRESS_DETAIL));
    }

    @Test
    public void emptyFieldsAndABadPhoneAreRefused() throws Exception {
        user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13960002702", "abc123");
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Empty name with the other fields filled: refused with the empty-fields toast.
        fill(form, "", "13960002799", "长江路1号");
        tap(form, R.id.add_confirm_btn);
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
        // A seven-digit phone passes the empty check and is refused as a bad number.
        fill(form, "张三", "1396000", "长江路1号");
        tap(form, R.id.add_confirm_btn);
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
        AppTestSupport.settle(300);
        // After a short wait the server holds no address, so neither refused tap sent anything.
        assertEquals(0, addresses().size());
    }

    /**
     * Sets the three fields outright, so on an edit form it replaces the values the form filled in
     * from the row.
     */
    private static void fill(Activity form, String name, String phone, String detail) {
        ((EditText) form.findViewById(R.id.add_name_et)).setText(name);
        ((EditText) form.findViewById(R.id.add_phone_et)).setText(phone);
        ((EditText) form.findViewById(R.id.add_detail_et)).setText(detail);
    }

    private static void tap(Activity activity, int id) {
        AppTestSupport.tap(activity.findViewById(id));
    }

    /**
     * Waits until the form is finishing, then checks the latest toast and that the form set
     * RESULT_OK.
     */
    private static void finishedOk(final Activity form, String toast) throws Exception {
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /**
     * The pull-to-refresh view wraps a ListView; the adapter comes from that inner list.
     */
    private static ListAdapter adapter(MyAddressActivity list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.base_lv)).getRefreshableView();
        return lv.getAdapter();
    }

    /**
     * Each call builds a new row view from the adapter with no view to reuse, so a click acts on a
     * view bound to the current data at that position, not the one on screen.
     */
    private static View row(MyAddressActivity list, int position) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.base_lv)).getRefreshableView();
        return adapter(list).getView(position, null, lv);
    }

    /**
     * Scans every row's name text in order and returns the first match; throws AssertionError when
     * no row has the name.
     */
    private static int rowOf(MyAddressActivity list, String name) {
        for (int i = 0; i < adapter(list).getCount(); i++) {
            if (name.equals(((TextView) row(list, i).findViewById(R.id.item_address_name_tv)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Waits until the server and the list both hold this many addresses. */
    private JsonArray waitForRows(final MyAddressActivity list, final int n) throws Exception {
        // Both counts are checked, because the server can hold the new row before the list has
        // reloaded.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return addresses().size() == n && adapter(list).getCount() == n;
            }
        });
        // Fetched again after the wait, so the caller gets the server's rows as they stand now.
        return addresses();
    }

    private JsonArray addresses() throws Exception {
        // First page of ten, enough for the two addresses these tests make.
        String url = base + "address/list?no=1&size=10&lt-id=" + user.getmId() + "&lt-token=" + user.getmToken();
        return JsonParser.parseString(AppTestSupport.get(url)).getAsJsonObject().getAsJsonArray("data");
    }

    /**
     * First server row with this name; throws AssertionError when there is none.
     */
    private static JsonObject find(JsonArray rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getAsJsonObject().get("name").getAsString())) {
                return rows.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no address " + name);
    }
}
