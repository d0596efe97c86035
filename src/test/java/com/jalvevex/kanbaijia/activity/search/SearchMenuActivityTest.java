/*
 * Checks that tapping one of the search screen's four sort tabs gives it the marked background
 * colour and resets the other three to plain white. The screen is built through its whole
 * start-up, the first tab is checked as marked by default, and then the third tab is tapped and
 * all four backgrounds are compared by resource colour.
 */
package com.jalvevex.kanbaijia.activity.search;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The search screen's four sort tabs; exactly the tapped one is marked. */
@RunWith(RobolectricTestRunner.class)
public class SearchMenuActivityTest {

    /**
     * Reads the tab's background as a plain colour; a tab whose background is not a ColorDrawable
     * fails here with a ClassCastException.
     */
    private static int color(View tab) {
        return ((ColorDrawable) tab.getBackground()).getColor();
    }

    @Test
    public void theTappedSortTabIsTheOnlyMarkedOne() {
        AppTestSupport.startServer();
        SearchMenuActivity activity = Robolectric.buildActivity(SearchMenuActivity.class).setup().get();
        // The expected marked and plain colours are resolved from resources, so a change to the
        // palette does not break the test.
        int marked = activity.getResources().getColor(R.color.search_select);
        int plain = activity.getResources().getColor(R.color.white);
        // Before any tap, the first tab is the marked one.
        assertEquals(marked, color(activity.findViewById(R.id.sort_first_rl)));

        // After tapping the third tab, only it holds the marked colour and tabs one, two and four
        // turn white again.
        activity.findViewById(R.id.sort_third_rl).performClick();
        assertEquals(plain, color(activity.findViewById(R.id.sort_first_rl)));
        assertEquals(plain, color(activity.findViewById(R.id.sort_second_rl)));
        assertEquals(marked, color(activity.findViewById(R.id.sort_third_rl)));
        assertEquals(plain, color(activity.findViewById(R.id.sort_fourth_rl)));
    }
}
