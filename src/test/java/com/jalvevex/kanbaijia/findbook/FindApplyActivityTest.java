/*
 * Tests the book-request screen from start to end. Two addresses are added through the API, the
 * screen opens the address list for a result, a picture comes back from the image picker, and the
 * filled form is submitted. mine finds the request the test server recorded by scanning the posted
 * book_requests rows from newest to oldest for this user and book name. Its fields are then
 * compared with what was typed and picked.
 */
package com.jalvevex.kanbaijia.findbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.address.MyAddressActivity;
import com.jalvevex.kanbaijia.bean.AddressListBean;
import com.jalvevex.kanbaijia.bean.User;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.AppTestSupport.picture;
import static com.jalvevex.kanbaijia.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking for a book to be found, with a picture and the address the user picks. */
@RunWith(RobolectricTestRunner.class)
public class FindApplyActivityTest {

    private String base;

    @Before
    public void setUp() {
        base = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs anything still queued on the main looper once each test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookRequestWithPictureAndAddressReachesTheServer() throws Exception {
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980004301", "abc123");
        // Two addresses are added so that picking the second row is a real choice.
        addAddress(user, "王五");
        addAddress(user, "赵六");
        final FindApplyActivity find = Robolectric.buildActivity(FindApplyActivity.class).setup().get();

        // no stored address yet: the address list opens and the user picks the second one, not made the default
        ShadowActivity.IntentForResult ask = shadowOf(find).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), ask.intent.getComponent().getClassName());
        final MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class, ask.intent).setup().get();
        final ListView lv = ((PullToRefreshListView) addresses.findViewById(R.id.base_lv)).getRefreshableView();
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // PullToRefreshListView counts its header rows in the adapter, so the count must
                // reach the header count plus two. For example, with one header the count must be
                // at least 3.
                return lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount() + 1;
            }
        });
        // The rows after the headers start at index zero, so the header count plus one is the
        // second address. With one header this gives row 2.
        int row = lv.getHeaderViewsCount() + 1;
        String picked = ((AddressListBean.DataEntity) lv.getAdapter().getItem(row)).getId();
        // The id is read before the tap so it can be matched against the address_id of the
        // submitted request.
        tap(lv.getAdapter().getView(row, null, lv));
        // Hands the address screen's result code and intent back to the book-request screen, as
        // the framework would.
        shadowOf(find).receiveResult(ask.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());

        RecyclerView pictures = find.findViewById(R.id.recylerview);
        // A RecyclerView creates no child views until it is measured and laid out, so a 480 by 480
        // layout is forced before child 0 is read.
        pictures.measure(0, 0);
        pictures.layout(0, 0, 480, 480);
        tap(pictures.getChildAt(0).findViewById(R.id.phote_Iv));
        ShadowActivity.IntentForResult pick = shadowOf(find).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker screen is never run. One ImageItem is returned instead, whose path points to
        // a picture file made by AppTestSupport.picture.
        ImageItem item = new ImageItem();
        item.path = picture(find, "cover.png");
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        items.add(item);
        shadowOf(find).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // With one picture returned, the adapter reports two items.
        assertEquals(2, pictures.getAdapter().getItemCount());

        ((EditText) find.findViewById(R.id.bookName)).setText("围城4301");
        ((EditText) find.findViewById(R.id.author)).setText("钱钟书");
        ((EditText) find.findViewById(R.id.pressName)).setText("人民文学出版社");
        ((EditText) find.findViewById(R.id.user_talk)).setText("要初版");
        tap(find.findViewById(R.id.btn_submit));
        // The submit goes through the server, so the test polls until a matching request has been
        // posted.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return mine(user) != null;
            }
        });
        JsonObject b = mine(user);
        assertEquals("钱钟书", b.get("author").getAsString());
        assertEquals("人民文学出版社", b.get("press").getAsString());
        assertEquals("要初版", b.get("remark").getAsString());
        // The actual images value is the assertion message, so a failure shows what the server
        // stored.
        assertTrue(b.get("images").getAsString(), b.get("images").getAsString().contains("/uploads/"));
        assertEquals("寻找中", b.get("status").getAsString());
        // The request carries the id of the address picked in the list, not the first one added.
        assertEquals(picked, b.get("address_id").getAsString());
    }

    private static JsonObject mine(User user) {
        List<JsonObject> rows = StubServer.posted("book_requests");
        // Scans from the newest row down, so the latest matching request wins. It returns null
        // when no row matches, which keeps the wait going.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (user.getmId().equals(rows.get(i).get("user_id").getAsString()) && "围城4301".equals(rows.get(i).get("name").getAsString())) {
                return rows.get(i);
            }
        }
        return null;
    }

    private void addAddress(User user, String name) throws Exception {
        // The call is sent with the user's credentials. A reply containing "000" counts as
        // success, and the test fails at once if the address is not added.
        assertTrue(AppTestSupport.call(user, "address/add", "name", name, "mobile", "13980004301",
                "address", "北京市海淀区1号", "province", "北京", "city", "北京", "area", "海淀").contains("\"000\""));
    }
}
