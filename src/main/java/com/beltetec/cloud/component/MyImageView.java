package com.beltetec.cloud.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

/**
 * 可设置圆角的图片控件，支持直接加载网络图片。
 */
public class MyImageView extends ShapeableImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Loads the picture at url; the picture shown now stays as the placeholder, so a refreshed
     * screenshot does not flash back to a blank image while it loads.
     */
    public void setImageURL(String url) {
        // getDrawable() is null before any image is set, so the first load has no placeholder.
        // AUTOMATIC leaves the disk caching choice to the loader.
        ImageLoader.get().loadImage(this, url, getDrawable(), DiskCacheStrategyEnum.AUTOMATIC);
    }
}
