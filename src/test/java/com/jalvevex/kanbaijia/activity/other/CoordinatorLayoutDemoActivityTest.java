/*
 * Checks that three screens open without finishing, and that the coordinator layout page's
 * floating button shows a snackbar whose action shows a toast. The snackbar only appears once the
 * main looper has run, so the test idles the looper between the tap and the lookup of the action
 * button by the design library's id.
 */
package com.jalvevex.kanbaijia.activity.other;

import android.os.Looper;
import android.widget.Button;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.introductionpage.PageIndicatorActivity;
import com.jalvevex.kanbaijia.activity.scan.QRCodeScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jalvevex.kanbaijia.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The screens that only open: QR scan, intro pages and the coordinator layout page. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatorLayoutDemoActivityTest {

    @Test
    public void screensOpenAndTheFabsSnackbarActionToasts() {
        assertFalse(Robolectric.buildActivity(QRCodeScanActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(PageIndicatorActivity.class).setup().get().isFinishing());

        CoordinatorLayoutDemoActivity demo = Robolectric.buildActivity(CoordinatorLayoutDemoActivity.class).setup().get();
        tap(demo.findViewById(R.id.fab));
        // Tapping the button only posts the snackbar, so without this idle the action view below
        // would not be found yet.
        shadowOf(Looper.getMainLooper()).idle();
        Button action = demo.findViewById(android.support.design.R.id.snackbar_action);
        // Lower-casing makes the check pass whatever case the label is given in.
        assertEquals("cancel", action.getText().toString().toLowerCase());
        tap(action);
        assertEquals("点接了", ShadowToast.getTextOfLatestToast());
    }
}
