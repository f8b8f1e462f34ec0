/* Stand-in for XUI's RadiusImageView (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView (the app only uses ImageView methods on it).
 */
public class RadiusImageView extends AppCompatImageView {

    /**
     * Corners stay square in this stub. XUI's RadiusImageView draws the image with rounded
     * corners.
     */
    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
