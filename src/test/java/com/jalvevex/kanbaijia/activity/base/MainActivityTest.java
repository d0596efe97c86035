/*
 * Checks MainActivity against StubServer: the four tab fragments and the bottom bar that pages
 * between them, the start-up extra that picks the opening page, the double back press that
 * finishes the activity, and the location service started for a stored shop user. Each test builds
 * a fresh activity through setup(), which runs creation, start, resume and visibility in one call.
 */
package com.jalvevex.kanbaijia.activity.base;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.location.LocationService;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.fragment.BusinessFragment;
import com.jalvevex.kanbaijia.fragment.IndexFragment;
import com.jalvevex.kanbaijia.fragment.MineFragment;
import com.jalvevex.kanbaijia.fragment.ShopCarFragment;
import com.jalvevex.kanbaijia.selfview.CustomViewPager;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app opens on MainActivity with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Needed even where no request is made, because it also resets the singletons that would
        // keep an earlier test's application.
        AppTestSupport.startServer();
    }

    @Test
    public void opensOnFourTabsAndTheBottomBarSwitchesPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomViewPager pager = activity.findViewById(R.id.container);

        assertEquals(4, activity.mFragments.size());
        assertTrue(activity.mFragments.get(0) instanceof IndexFragment);
        assertTrue(activity.mFragments.get(1) instanceof BusinessFragment);
        assertTrue(activity.mFragments.get(2) instanceof ShopCarFragment);
        assertTrue(activity.mFragments.get(3) instanceof MineFragment);
        assertEquals(0, pager.getCurrentItem());

        // The checks follow the click directly, so the handler works without a looper turn; the
        // chosen tab's label turns main_bg and the others text_font_gray.
        activity.findViewById(R.id.rl_my).performClick();
        assertEquals(3, pager.getCurrentItem());
        int highlighted = activity.getResources().getColor(R.color.main_bg);
        assertEquals(highlighted, ((TextView) activity.findViewById(R.id.main_myTv)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.text_font_gray),
                ((TextView) activity.findViewById(R.id.main_indexTv)).getCurrentTextColor());

        activity.findViewById(R.id.rl_business).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void launchFlagTwoOpensTheShopCar() {
        // The flag extra is read on creation; value 2 opens the third page, which is the cart
        // fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Constant.CONFIG_PREFERENCE_FLAG_ID, 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(2, ((CustomViewPager) activity.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void secondBackPressWithinTheIntervalExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // A key other than back is not consumed (false), and pressing it twice does not finish the
        // activity; only back presses count toward exiting.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume);
        assertFalse(activity.isFinishing());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        // The second back press comes right after the first, well within the exit interval, so the
        // activity finishes; a single press leaves it open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shopUserStartsLocationService() {
        // The user is saved before the activity is built so that creation finds it; the "2"
        // argument is what the test name calls a shop user, and for such a user MainActivity
        // starts LocationService.
        User shop = new User("7", "13800000007", "", "店家", "message", "", "token", "code", "2", "0", "0");
        SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).saveUser(shop);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());

        // Signed out, the next location report stops the receiver; leaving the app afterwards still works.
        SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication()).clearUser();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.jalvevex.liutaitai.LocationService")
                .putExtra("lat", "31.8").putExtra("lon", "117.2"));
        // Robolectric delivers the broadcast on the main looper, so idle() runs the receiver with
        // the user already cleared, before destroy().
        shadowOf(Looper.getMainLooper()).idle();
        main.destroy();
    }
}
