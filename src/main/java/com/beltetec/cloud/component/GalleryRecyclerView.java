/*
 * A RecyclerView with the three standard view constructors and no behaviour of its own, so it can
 * be declared in XML and gets its layout and scrolling from the layout manager set on it.
 */
package com.beltetec.cloud.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 首页画廊模式使用的列表控件，布局方式由使用方设置（GalleryLayoutManager 或 GridLayoutManager）。
 */
public class GalleryRecyclerView extends RecyclerView {

    public GalleryRecyclerView(Context context) {
        super(context);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
