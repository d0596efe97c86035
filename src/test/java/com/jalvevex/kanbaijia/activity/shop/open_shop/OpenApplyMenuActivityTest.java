/*
 * Drives the shop application screens against the server from setUp. The first test checks the
 * first page's refusals, then uploads the three identity pictures on an identity screen started
 * directly. The second fills the whole application, through the identity and qualification
 * screens, and compares the stored row with what was entered. Each picture is picked by feeding
 * the picker's result back by hand. The uploaded URL then turns up in the static
 * Constant.personalTailorArray at slots 9 to 13, which the tests poll, so each test clears the
 * slots it reads first.
 */
package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.base.MainActivity;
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

import stubs.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static com.jalvevex.kanbaijia.AppTestSupport.picture;
import static com.jalvevex.kanbaijia.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shop form's checks, the identity pictures' uploads, and the whole application. */
@RunWith(RobolectricTestRunner.class)
public class OpenApplyMenuActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper, so none of them runs inside the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shopFormRefusesMissingFieldsAndIdentityPicturesAreUploaded() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13980004001", "abc123");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OpenApplyMenuActivity.class)
                .putExtra(Constant.CONFIG_INTENT_APPLY_TYPE, "申请开店");
        OpenApplyMenuActivity menu = Robolectric.buildActivity(OpenApplyMenuActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("申请开店", ((TextView) menu.findViewById(R.id.top_title_tv)).getText().toString());
        // The form lives in the menu's first fragment; its view is where the fields are looked up.
        View form = menu.getSupportFragmentManager().getFragments().get(0).getView();
        // All fields are empty, so the first check refuses.
        tap(form.findViewById(R.id.next_btn));
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
        text(form, R.id.shop_code_et, "SC4001");
        text(form, R.id.shop_name_et, "书香小店4001");
        // Ten digits: the fields are now filled, and the phone is refused next.
        text(form, R.id.shop_phone_et, "1398000400");
        text(form, R.id.shop_contact_et, "周八");
        text(form, R.id.shop_my_name_et, "周八");
        text(form, R.id.shop_my_alipay_et, "zhou8@example.org");
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
        text(form, R.id.shop_phone_et, "13980004001");
        tap(form.findViewById(R.id.next_btn));
        // With a valid phone the missing category is what is refused.
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        // The array is static, so a value left by an earlier test would end the upload waits at
        // once; clearing 9 to 11 makes them wait for this test's uploads.
        Constant.personalTailorArray[9] = Constant.personalTailorArray[10] = Constant.personalTailorArray[11] = null;
        // Started directly, not through the menu, with the name and card extras the menu would
        // pass.
        Intent next = new Intent(RuntimeEnvironment.getApplication(), OpenApplyIdentityActivity.class)
                .putExtra(Constant.CONFIG_INTENT_CARD_NAME, "周八").putExtra(Constant.CONFIG_INTENT_CARD_ID, "zhou8@example.org");
        final OpenApplyIdentityActivity identity = Robolectric.buildActivity(OpenApplyIdentityActivity.class, next).setup().get();
        tap(identity.findViewById(R.id.next_btn));
        // Before any upload, the first picture checked is the card's front.
        assertEquals("请重新上传身份证正面照!", ShadowToast.getTextOfLatestToast());
        int[] pickers = {R.id.upload_top_iv, R.id.upload_back_iv, R.id.upload_hand_hold_iv};
        for (int i = 0; i < pickers.length; i++) {
            tap(identity.findViewById(pickers[i]));
            ShadowActivity.IntentForResult picker = shadowOf(identity).getNextStartedActivityForResult();
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(picture(identity, "id" + i + ".png"));
            // The picker's reply is faked: a SELECTED_PHOTOS list holding one picture path.
            shadowOf(identity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
            // Slots follow the pickers in order: i=0 gives 9 for the front, 1 gives 10 for the
            // back, 2 gives 11 for the hand-held picture.
            final int slot = 9 + i;
            AppTestSupport.waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return Constant.personalTailorArray[slot] != null;
                }
            });
            // The stored value is the failure message, so a bad URL is shown.
            assertTrue(Constant.personalTailorArray[slot], Constant.personalTailorArray[slot].contains("/uploads/"));
        }
        assertEquals("图片上传成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopApplicationWithMapPlaceAndPicturesReachesTheServer() throws Exception {
        User user = AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13981000001", "abc123");
        // Clears every slot, since slots 9 to 13 are later compared with the posted row.
        Arrays.fill(Constant.personalTailorArray, null);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OpenApplyMenuActivity.class)
                .putExtra(Constant.CONFIG_INTENT_APPLY_TYPE, "申请开店");
        OpenApplyMenuActivity menu = Robolectric.buildActivity(OpenApplyMenuActivity.class, start).setup().get();
        // Gives the screen's startup work time to finish before the form is filled.
        AppTestSupport.settle(1500);
        View form = menu.getSupportFragmentManager().getFragments().get(0).getView();
        text(form, R.id.shop_code_et, "SC1001");
        text(form, R.id.shop_name_et, "书香小店1001");
        text(form, R.id.shop_phone_et, "13981000001");
        text(form, R.id.shop_contact_et, "吴九");
        text(form, R.id.shop_my_name_et, "吴九");
        text(form, R.id.shop_my_alipay_et, "wu9@example.org");
        text(form, R.id.shop_addr_detail_et, "南山区科技园1号");
        tap(form.findViewById(R.id.release_status_ti));
        choose("文具店");
        tap(form.findViewById(R.id.release_province_ti));
        choose("广东省");
        // Lets any work started by the province choice finish before the city picker opens.
        AppTestSupport.settle(1000);
        tap(form.findViewById(R.id.release_city_ti));
        choose("深圳市");
        ((MapView) form.findViewById(R.id.addr_select_map_mapView)).getMap().performMapClick(new LatLng(22.54, 113.95));
        AppTestSupport.settle(500);
        tap(form.findViewById(R.id.next_btn));

        // Built from the intent the menu started, so the form's data reaches the identity screen.
        OpenApplyIdentityActivity identity = Robolectric.buildActivity(OpenApplyIdentityActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        upload(identity, new int[]{R.id.upload_top_iv, R.id.upload_back_iv, R.id.upload_hand_hold_iv}, new int[]{9, 10, 11});
        tap(identity.findViewById(R.id.next_btn));

        Intent next = shadowOf(identity).getNextStartedActivity();
        assertEquals(OpenShopQualificationActivity.class.getName(), next.getComponent().getClassName());
        OpenShopQualificationActivity<?> qualification = Robolectric.buildActivity(OpenShopQualificationActivity.class, next).setup().get();
        ((EditText) qualification.findViewById(R.id.yyzz_name_et)).setText("书香文化有限公司");
        ((EditText) qualification.findViewById(R.id.yyzz_reg_num_et)).setText("91440300MA5F000001");
        tap(qualification.findViewById(R.id.release_small_category_ti));   // the industry, chosen again
        AppTestSupport.settle(1000);
        choose("书店");
        tap(qualification.findViewById(R.id.finish_btn));
        // The qualification screen refuses to finish without the shop sign picture.
        assertEquals("请重新上传门店招牌!", ShadowToast.getTextOfLatestToast());
        // Slots 12 and 13 follow 9 to 11, matching shopface and license below.
        upload(qualification, new int[]{R.id.upload_mdzp_iv, R.id.upload_yyzz_iv}, new int[]{12, 13});
        tap(qualification.findViewById(R.id.finish_btn));
        // Waits for the submitted dialog to show with the exact message.
        AppTestSupport.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && "申请已提交，请等待审核".equals(shadowOf(d).getMessage().toString());
            }
        });

        List<JsonObject> rows = StubServer.posted("shop_applications");
        // The last posted row is this test's, since earlier tests may have posted too.
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals(user.getmId(), row.get("user_id").getAsString());
        // Ten fields joined by | are compared in one string, so one failure shows them all.
        assertEquals("书香小店1001|13981000001|吴九|南山区科技园1号|3|1|113.95|22.54|书香文化有限公司|91440300MA5F000001",
                String.join("|", s(row, "shopname"), s(row, "mobile"), s(row, "contact"), s(row, "address"), s(row, "city"),
                        s(row, "category_id"), s(row, "lng"), s(row, "lat"), s(row, "company_name"), s(row, "license_number")));
        // The five picture fields, in order, must equal the URLs uploaded to slots 9 to 13.
        String[] pictures = {"card_face", "card_back", "card_person", "shopface", "license"};
        for (int i = 0; i < pictures.length; i++) {
            assertEquals(Constant.personalTailorArray[9 + i], s(row, pictures[i]));
        }
        // Confirming the dialog finishes both screens and starts the main screen from the identity
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(qualification.isFinishing());
        assertTrue(identity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(identity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads a field of the row as a string.
     */
    private static String s(JsonObject row, String key) {
        return row.get(key).getAsString();
    }

    /** Picks each picture through the picker tapped by views[i] and waits for its url in slots[i]. */
    private static void upload(Activity screen, int[] views, int[] slots) throws Exception {
        // Each file is named from its slot, so slot 12 uploads p12.png.
        for (int i = 0; i < views.length; i++) {
            tap(screen.findViewById(views[i]));
            ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(picture(screen, "p" + slots[i] + ".png"));
            // The picker's reply holds one path under SELECTED_PHOTOS, as a picked photo would.
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
            final int slot = slots[i];
            AppTestSupport.waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return Constant.personalTailorArray[slot] != null;
                }
            });
            // The URL is the failure message, so a bad value is shown.
            assertTrue(Constant.personalTailorArray[slot], Constant.personalTailorArray[slot].contains("/uploads/"));
        }
    }

    /** Taps the row named so in the selection dialog now shown. */
    private static void choose(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rows sit in the dialog's own layout under dialog_lv, so they are found through its
        // decor view.
        ListView list = (ListView) dialog.getWindow().getDecorView().findViewById(R.id.dialog_lv);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are matched by their item's toString, first match wins.
            if (name.equals(adapter.getItem(i).toString())) {
                // Clicks the row's text view, asserts the click was handled, then asserts that
                // choosing closed the dialog.
                assertTrue(adapter.getView(i, null, list).findViewById(R.id.item_descrip_tv).performClick());
                assertFalse(dialog.isShowing());
                return;
            }
        }
        // No row carried the name.
        throw new AssertionError(name + " not offered");
    }

    /**
     * Sets the text of one field in the form's view.
     */
    private static void text(View form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }
}
