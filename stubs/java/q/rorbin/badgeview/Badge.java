package q.rorbin.badgeview;

import android.view.View;

/**
 * Stand-in for the badge library's Badge: a count shown on a corner of a target view. The
 * setters return the badge so calls can be chained.
 */
public interface Badge {

    Badge bindTarget(View targetView);

    /** Shows the number; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    /** A Gravity combination such as END | TOP. */
    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Moves the badge inward from the gravity edges. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    void hide(boolean animate);
}
