/*
 * A LinearLayoutManager that rescales its children after every layout pass and every scroll in
 * either direction, so each child's size tracks its distance from the middle of the list as it
 * moves.
 */
package com.beltetec.cloud.custom;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊式布局：线性排列，离中心越远的条目缩得越小（最小 MIN_SCALE），中心条目原大小。
 * 与 PagerSnapHelper 一起使用时逐个居中翻页。
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private static final float MIN_SCALE = 0.9f;

    public GalleryLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Scaling after layout gives the first frame the right sizes before any scroll happens.
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    /**
     * Scale falls linearly from 1 at the centre to MIN_SCALE one child-size away, and stays there.
     */
    private void scaleChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childCenter = horizontal
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // getWidth and getHeight ignore the scale, so shrinking a child does not change its
            // own measure.
            float size = horizontal ? child.getWidth() : child.getHeight();
            // E.g. 300 px wide children in a 1080 px list: the centre is 540, and a child centred
            // at 690 is 150 away, giving fraction 0.5 and scale 0.95. At 840 or beyond the scale
            // is 0.9. A child of size 0 stays at 1.
            float fraction = size > 0 ? Math.min(1f, Math.abs(center - childCenter) / size) : 0f;
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
