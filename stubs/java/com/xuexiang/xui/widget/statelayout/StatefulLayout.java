/* Stand-in for XUI's StatefulLayout (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout holding content. The app only ever shows the content state (no loading, empty or
 * error view is used), so showContent makes the layout visible and leaves its children as the
 * app set them.
 */
public class StatefulLayout extends LinearLayout {

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showContent() {
        setVisibility(VISIBLE);
    }
}
