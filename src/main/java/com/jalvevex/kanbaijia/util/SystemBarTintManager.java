package com.jalvevex.kanbaijia.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Puts a coloured view behind a translucent status bar, so the bar shows the app's colour, and
 * keeps the layout below it.
 */
public class SystemBarTintManager {

    private final View mStatusBarTintView;
    private final View mContent;
    private final boolean mTranslucent;

    /** Call after the window was made translucent (FLAG_TRANSLUCENT_STATUS). */
    public SystemBarTintManager(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Read only once, here. Making the window translucent after construction never enables the
        // tint.
        mTranslucent = (params.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mStatusBarTintView = new View(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        lp.gravity = Gravity.TOP;
        mStatusBarTintView.setLayoutParams(lp);
        mStatusBarTintView.setVisibility(View.GONE);
        // The view is added to the decor view at the top, so it lies under the status bar and not
        // inside the app's layout.
        decor.addView(mStatusBarTintView);
        mContent = activity.findViewById(android.R.id.content);
    }

    private static int getStatusBarHeight(Resources res) {
        // The height is looked up by name in the platform's resources. Without that dimen it is 0,
        // so the tint view has no height and the content gets no padding.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Shows the tint view; it stays hidden when the status bar is not translucent. */
    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled && mTranslucent ? View.VISIBLE : View.GONE);
        // Top padding equal to the bar's height keeps the content from being drawn under the
        // translucent bar. This call replaces the content's padding on all four sides.
        mContent.setPadding(0, enabled && mTranslucent ? mStatusBarTintView.getLayoutParams().height : 0, 0, 0);
    }

    /** Colour or drawable resource for the tint view. */
    public void setStatusBarTintResource(int res) {
        mStatusBarTintView.setBackgroundResource(res);
    }
}
