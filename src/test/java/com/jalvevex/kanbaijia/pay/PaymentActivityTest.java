/*
 * Drives the order-list pay path under Robolectric: it creates one order from the cart, opens
 * PaymentActivity with the extras the order list passes, picks offline transfer and builds the
 * LineTransferActivity that was started for a result. Three generated PNGs come back through a
 * faked picker result, the transfer is submitted, and the test checks the transfer and the order
 * pay method that the stub server recorded. It then hands the transfer screen's result back to the
 * pay screen and expects that screen to finish. Robolectric does not launch started activities, so
 * each hop takes the started intent and builds the next screen from it.
 */
package com.jalvevex.kanbaijia.pay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.selfview.photepicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay an order from the order list by offline transfer with photos. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // Granted up front so that storage and camera checks on the transfer and picker path pass
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static void pump() {
        // Runs tasks posted within the next 100 ms, such as work queued by a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Writes a 40×30 PNG into the app cache dir and returns its absolute path; the same name
     * overwrites the earlier file.
     */
    private static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality of 100 is ignored.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void offlineTransferWithPhotosIsSubmittedForTheOrder() throws Exception {
        User u = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13940000185", "123456");
        PaymentActivityShopTest.call(u, "cart/add", "goods_id", "4", "speces", "30包", "count", "1", "attrs", "");
        String cartId = PaymentActivityShopTest.call(u, "cart/list").getAsJsonObject("data").getAsJsonArray("datas")
                .get(0).getAsJsonObject().get("id").getAsString();
        JsonObject created = PaymentActivityShopTest.call(u, "cart/createOrder", "ids", cartId).getAsJsonObject("data");
        // The first order_info entry's id serves as both ORDER_CODE and ORDER_ID below.
        String orderId = created.getAsJsonArray("order_info").get(0).getAsJsonObject().get("order_id").getAsString();
        // the order list's "pay now" extras
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra(Constant.CONFIG_INTENT_PAY_CODE, created.get("pay_code").getAsString())
                .putExtra(Constant.CONFIG_INTENT_ORDER_CODE, orderId)
                .putExtra(Constant.CONFIG_INTENT_PAY_MONEY, 59.9)
                .putExtra(Constant.CONFIG_INTENT_ORDER_IS_FROM_ORDER, true)
                .putExtra(Constant.CONFIG_INTENT_ORDER_ID, orderId);
        // The amount of 59.9 goes in as given; it is not read from the server.
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        AppTestSupport.settle(800);

        pay.findViewById(R.id.recharge_offline_rl).performClick();
        pump();
        // The started intent is kept so that receiveResult can later match it to this request.
        Intent toTransfer = shadowOf(pay).getNextStartedActivityForResult().intent;
        LineTransferActivity transfer = Robolectric.buildActivity(LineTransferActivity.class, toTransfer).setup().get();
        AppTestSupport.settle(800);
        // After settle the screen shows the receiving account, and the same account must appear in
        // the posted transfer.
        assertEquals("示例商贸有限公司", ((TextView) transfer.findViewById(R.id.score_name_tv)).getText().toString());
        assertEquals("6222000000000000", ((TextView) transfer.findViewById(R.id.score_account_tv)).getText().toString());

        LinearLayout strip = transfer.findViewById(R.id.container);
        // Taps the image in the strip's last child, which starts the photo picker.
        strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.phote_Iv).performClick();
        Intent toPicker = shadowOf(transfer).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), toPicker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo("receipt1.png"));
        picked.add(photo("receipt2.png"));
        picked.add(photo("receipt3.png"));
        // Delivers three paths under SELECTED_PHOTOS; the strip then holds four children, one more
        // than the photos picked.
        shadowOf(transfer).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        assertEquals(4, strip.getChildCount());

        transfer.findViewById(R.id.confirm_Btn).performClick();
        // Waits until the server has recorded a transfer and a success AlertDialog is showing.
        AppTestSupport.waitUntil(() -> !StubServer.posted("offline_transfers").isEmpty()
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        List<JsonObject> sent = StubServer.posted("offline_transfers");
        // Takes the last posted transfer as this test's.
        JsonObject t = sent.get(sent.size() - 1);
        assertEquals(orderId, t.get("order_id").getAsString());
        assertEquals("6222000000000000", t.get("account").getAsString());
        // img holds the uploaded images separated by single spaces, so three photos split into
        // three parts.
        assertEquals(3, t.get("img").getAsString().split(" ").length);
        // Submitting also changes the order's pay_method on the server.
        assertEquals("线下转账(待审核)", StubServer.order(Integer.parseInt(orderId)).get("pay_method").getAsString());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump();
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        // The result is passed back by hand because Robolectric does not route it; on RESULT_OK
        // the pay screen finishes.
        shadowOf(pay).receiveResult(toTransfer, shadowOf(transfer).getResultCode(), shadowOf(transfer).getResultIntent());
        assertTrue(pay.isFinishing());
    }
}
