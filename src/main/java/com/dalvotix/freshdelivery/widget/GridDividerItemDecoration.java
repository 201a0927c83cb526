/*
 * Sets RecyclerView item offsets for a grid so columns come out equally sized with even gaps
 * between them. leftRight is the gap across the spans and topBottom the gap along the scroll axis.
 * Vertical and horizontal orientations use the same formula with the axes swapped.
 */
package com.dalvotix.freshdelivery.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int leftRight;
    private int topBottom;

    public GridDividerItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
        // Both casts assume the RecyclerView uses a GridLayoutManager. Any other layout manager
        // throws ClassCastException here.
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        int position = parent.getChildAdapterPosition(v);
        int spanCount = lm.getSpanCount();

        if (lm.getOrientation() == LinearLayoutManager.VERTICAL) {
            //是否为第一行
            if (lm.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                outRect.top = topBottom;
            }

            outRect.bottom = topBottom;

            // An item spanning every column gets the full gap on both sides.
            if (lp.getSpanSize() == spanCount) {//占满
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                //根据列数算出每个item的offset
                float column = lp.getSpanIndex();
                // Every cell's left plus right comes to leftRight*(spanCount+1)/spanCount, so cell
                // widths stay equal. With spanCount 3 and leftRight 30, columns 0, 1 and 2 get
                // left/right of 30/10, 20/20 and 10/30. Neighbouring edges then add up to 30 each.
                outRect.left = (int) (((spanCount - column) / (float) spanCount) * leftRight);
                outRect.right = (int) (((float) leftRight * (spanCount + 1) / spanCount) - (outRect.left));
            }
        } else {

            //是否为第一列
            if (lm.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0) {
                outRect.left = leftRight;
            }

            outRect.right = leftRight;

            if (lp.getSpanSize() == spanCount) {//占满
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                //根据列数算出每个item的offset
                float column = lp.getSpanIndex();
                // The same split as the vertical case, applied to top and bottom across the rows
                // of a horizontal grid.
                outRect.top = (int) (((spanCount - column) / (float) spanCount) * topBottom);
                outRect.bottom = (int) (((float) topBottom * (spanCount + 1) / spanCount) - (outRect.top));


            }
        }
    }
}
