/* Stand-in for XUI's Badge (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.textview.badge;

import android.view.View;

/**
 * A number badge drawn on top of a target view.
 */
public interface Badge {

    Badge bindTarget(View targetView);

    /** @param gravity Gravity flags inside the target, e.g. END|TOP */
    Badge setBadgeGravity(int gravity);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Distance from the target's edges given by the gravity. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Shows the number; 0 (or less) hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    void hide(boolean animate);
}
