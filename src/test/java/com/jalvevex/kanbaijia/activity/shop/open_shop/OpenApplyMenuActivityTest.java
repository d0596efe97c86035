package com.jalvevex.kanbaijia.activity.shop.open_shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40 (the parts that run): the shop form's checks and the identity pictures' uploads. */
@RunWith(RobolectricTestRunner.class)
public class OpenApplyMenuActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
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
        View form = menu.getSupportFragmentManager().getFragments().get(0).getView();
        tap(form.findViewById(R.id.next_btn));
        assertEquals("填写信息不能为空!", ShadowToast.getTextOfLatestToast());
        text(form, R.id.shop_code_et, "SC4001");
        text(form, R.id.shop_name_et, "书香小店4001");
        text(form, R.id.shop_phone_et, "1398000400");
        text(form, R.id.shop_contact_et, "周八");
        text(form, R.id.shop_my_name_et, "周八");
        text(form, R.id.shop_my_alipay_et, "zhou8@example.org");
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
        text(form, R.id.shop_phone_et, "13980004001");
        tap(form.findViewById(R.id.next_btn));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        Constant.personalTailorArray[9] = Constant.personalTailorArray[10] = Constant.personalTailorArray[11] = null;
        Intent next = new Intent(RuntimeEnvironment.getApplication(), OpenApplyIdentityActivity.class)
                .putExtra(Constant.CONFIG_INTENT_CARD_NAME, "周八").putExtra(Constant.CONFIG_INTENT_CARD_ID, "zhou8@example.org");
        final OpenApplyIdentityActivity identity = Robolectric.buildActivity(OpenApplyIdentityActivity.class, next).setup().get();
        tap(identity.findViewById(R.id.next_btn));
        assertEquals("请重新上传法人手持身份证照!", ShadowToast.getTextOfLatestToast());
        int[] pickers = {R.id.upload_top_iv, R.id.upload_back_iv, R.id.upload_hand_hold_iv};
        for (int i = 0; i < pickers.length; i++) {
            tap(identity.findViewById(pickers[i]));
            ShadowActivity.IntentForResult picker = shadowOf(identity).getNextStartedActivityForResult();
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(picture(identity, "id" + i + ".png"));
            shadowOf(identity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
            final int slot = 9 + i;
            AppTestSupport.waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return Constant.personalTailorArray[slot] != null;
                }
            });
            assertTrue(Constant.personalTailorArray[slot], Constant.personalTailorArray[slot].contains("/uploads/"));
        }
        assertEquals("图片上传成功!", ShadowToast.getTextOfLatestToast());
    }

    private static void text(View form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private static String picture(Activity activity, String name) throws Exception {
        File photo = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getPath();
    }

    /** Taps a view after the main looper has run what earlier taps posted (the click debounce). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }
}
