/*
 * Drives the two bill screens against StubServer. Each test registers two phones, credits the
 * payer and moves money between them with a direct transfer call. It then opens
 * BillCenterMenuActivity or IntegralBillListActivity and reads the rows the server sent back. Rows
 * are read by binding adapter items directly, and taps on them are checked through the activity
 * that the tap starts.
 */
package com.jalvevex.kanbaijia.activity.bill_center;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.recharge.IntegralBillListActivity;
import com.jalvevex.kanbaijia.activity.recharge.TransferAccountActivity;
import com.jalvevex.kanbaijia.bean.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The balance bills, their detail and the transfer records, as the stand-in booked them. */
@RunWith(RobolectricTestRunner.class)
public class BillCenterMenuActivityTest {

    /**
     * Each test uses its own phone numbers: StubServer starts once per JVM, so accounts and
     * balances made by other tests stay on it.
     */
    private static final String PAYER = "13970000301";
    private static final String PAYEE = "13970000302";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A bound click stays locked until the looper turns; a test must not leave it locked for the next. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void balanceBillsListTheRechargeAndTheTransferAndOpenTheirDetail() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn(app, PAYEE, "123456");
        // The payer signs in last, so the user stored on the device, whose bills the screen shows,
        // is the payer.
        User payer = AppTestSupport.signIn(app, PAYER, "123456");
        StubServer.credit(PAYER, 100);
        transfer(payer, PAYEE, "30");

        BillCenterMenuActivity activity = Robolectric.buildActivity(BillCenterMenuActivity.class).setup().get();
        // The first page of the menu's pager holds the balance bill list; its RecyclerView fills
        // only once the server replies.
        final RecyclerView list = activity.adapter.getItem(0).getView().findViewById(R.id.recyclerview);
        // There are two rows, the 30 transfer first and then the 100 recharge; each amount reads
        // as a signed decimal with one place, so the transfer of 30 shows as "-30.0元".
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        List<String> transferRow = row(list, 0);
        assertTrue(transferRow.toString(), transferRow.contains("转给 " + PAYEE));
        assertTrue(transferRow.toString(), transferRow.contains("-30.0元"));
        assertTrue(row(list, 1).toString(), row(list, 1).contains("+100.0元"));

        bind(list, 0).findViewById(R.id.item_bill_rl).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail drops the sign, so the same 30 reads "30.0元".
        BillDetailActivity shown = Robolectric.buildActivity(BillDetailActivity.class, detail).setup().get();
        assertEquals("30.0元", ((TextView) shown.findViewById(R.id.detail_bill_money_tv)).getText().toString());
        assertEquals("转给 " + PAYEE, ((TextView) shown.findViewById(R.id.detail_bill_info_tv)).getText().toString());
    }

    @Test
    public void transferRecordsNameTheOtherPartyAndOpenTheTransferToThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn(app, "13970000304", "123456");
        User payer = AppTestSupport.signIn(app, "13970000303", "123456");
        StubServer.credit("13970000303", 10);
        transfer(payer, "13970000304", "4");

        IntegralBillListActivity activity = Robolectric.buildActivity(IntegralBillListActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.base_plv)).getRefreshableView();
        AppTestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        // Position getHeaderViewsCount() skips the list's header rows, since getAdapter() on a
        // ListView with headers returns a wrapping adapter; the view built here is not attached to
        // the list.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(texts(row).toString(), texts(row).contains("13970000304"));

        // Clicking the unattached row runs only a listener set on the row itself, so this checks
        // that the row opens the transfer screen and passes the other party's phone as the mobile
        // extra.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13970000304", next.getStringExtra(Constant.CONFIG_INTENT_MOBILE_ID));
    }

    static void transfer(User from, String to, String money) throws Exception {
        // Succeeds only if the reply carries "000" as a quoted JSON string.
        assertTrue(AppTestSupport.call(from, "pay/transferForRestMoney", "mobile", to, "money", money).contains("\"000\""));
    }

    /**
     * Creates and binds a holder by hand, so a row's views exist whether or not the RecyclerView
     * has laid out that position.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> row(RecyclerView list, int position) {
        return texts(bind(list, position));
    }

    /**
     * Unlike AppTestSupport.shownTexts, this keeps empty and hidden texts, since these rows are
     * never shown on screen.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
