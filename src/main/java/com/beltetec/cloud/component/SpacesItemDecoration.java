/*
 * Sets grid item offsets so the column gap is split between neighbouring items and outer edges get
 * none, and gives every row after the first a top gap. The column comes from the adapter position,
 * assuming each item spans one column.
 */
package com.beltetec.cloud.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 列数
     */
    private int mSpanCount;

    /**
     * 边距
     */
    private int mColumnSpacing, mRowSpacing;

    public SpacesItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;

        // With 3 columns and spacing 30: column 0 gets left 0 and right 20, column 1 gets 10/10,
        // column 2 gets 20/0, so each inner gap totals 30.
        outRect.left = mColumnSpacing * column / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        // Positions below spanCount form the first row and get no top offset.
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }

}
