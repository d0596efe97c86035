/*
 * Edits an offline shop: it waits for the located city, passes through the form's checks, uploads
 * a shop photo and submits. The test then checks the stored row for contact data, the located city
 * and coordinates, the combined address and the photo path. Each tap on next shows a toast for the
 * first failing check, so the test fills fields in the order the checks run.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static com.jalvevex.kanbaijia.AppTestSupport.picture;
import static com.jalvevex.kanbaijia.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing an offline shop: its data, its photo and the place the map located. */
@RunWith(RobolectricTestRunner.class)
public class ModifyLineShopActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shopDataWithPhotoAndLocatedPlaceReachTheServer() throws Exception {
        final User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980004102", "abc123");
        // The activity type is generic, hence the wildcard.
        final ModifyLineShopActivity<?> shop = Robolectric.buildActivity(ModifyLineShopActivity.class).setup().get();
        final TextView city = shop.findViewById(R.id.shop_city_tv);
        // The city label fills in only once location completes, and later steps need it.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "合肥市".equals(city.getText().toString());
            }
        });
        // Slot 4 of the shared LineShopInfoTailArray holds the same located city.
        assertEquals("合肥市", Constant.LineShopInfoTailArray[4]);

        // A 10-digit phone, one digit short, kept so the phone check fails later.
        text(shop, R.id.shop_phone_et, "1398000410");
        text(shop, R.id.shop_contact_et, "孙七");
        tap(shop.findViewById(R.id.next_btn));
        // With the address detail blank, the empty-field check fires before the phone check.
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
        text(shop, R.id.shop_addr_detail_et, "二楼");
        tap(shop.findViewById(R.id.next_btn));
        // Once the detail is filled, the 10-digit phone fails.
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
        text(shop, R.id.shop_phone_et, "13980004102");
        tap(shop.findViewById(R.id.next_btn));
        // An 11-digit phone passes, leaving only the missing shop photo.
        assertEquals("请上传商户头像", ShadowToast.getTextOfLatestToast());

        // The photo button starts the picker for a result; a faked result with one path then
        // triggers the upload.
        tap(shop.findViewById(R.id.upload_mdzp_iv));
        ShadowActivity.IntentForResult picker = shadowOf(shop).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(picture(shop, "face.png"));
        shadowOf(shop).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        // The success toast marks the end of the upload, so no fixed delay is needed.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "图片上传成功!".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        tap(shop.findViewById(R.id.next_btn));
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && "店铺信息已提交".equals(shadowOf(d).getMessage().toString());
            }
        });
        // The newest stored edit is the last row.
        List<JsonObject> rows = StubServer.posted("shop_edits");
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals(user.getmId(), row.get("user_id").getAsString());
        assertEquals("13980004102", row.get("mobile").getAsString());
        assertEquals("孙七", row.get("contact").getAsString());
        assertEquals("合肥市", row.get("city").getAsString());
        // Coordinates are stored as strings, so they are parsed and compared within 1e-6.
        assertEquals(31.820587, Double.parseDouble(row.get("lat").getAsString()), 1e-6);
        assertEquals(117.227239, Double.parseDouble(row.get("lng").getAsString()), 1e-6);
        // The address ends with a space followed by the typed detail.
        assertTrue(row.get("address").getAsString(), row.get("address").getAsString().endsWith(" 二楼"));
        assertTrue(row.get("shopface").getAsString().contains("/uploads/"));
        // Confirming the success dialog finishes the screen.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shop.isFinishing());
    }

    /**
     * Sets the field's text directly instead of typing it key by key.
     */
    private static void text(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }
}
