/*
 * Sets the space around RecyclerView grid items from each item's adapter position and column. With
 * includeEdge, the spacing is split so the outer edges also get a full gap. Without it, only the
 * gaps between items are spaced, plus an optional top gap for rows after the first and a bottom
 * gap for the last row.
 */
package com.nornelix.daqiandy.widgets.recycleviewdivide;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int topSpacing;
    private boolean includeEdge;
    private int bottomSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * topSpacing and bottomSpacing are only applied when includeEdge is false.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, int topSpaceing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topSpacing = topSpaceing;
    }


    public GridSpacingItemDecoration(int spanCount, int spacing, int topSpaceing, int bottomSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.topSpacing = topSpaceing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right of 30/10,
        // 20/20 and 10/30, so every inner and outer gap is 30 and each item loses 40 of width.
        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Same 3 columns and spacing 30: left/right become 0/20, 10/10 and 20/0, giving 30
            // between items and none at the edges.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = topSpacing; // item top
            }

            if (bottomSpacing > 0) {
                // itemCount here is the last index. With 7 items and 3 columns, the last index is
                // 6 and the start is (6/3)*3 = 6, so only item 6 gets bottomSpacing. With 9 items
                // the start is also 6, and items 6-8 get it.
                int itemCount = parent.getAdapter().getItemCount() - 1;
                int bottomStartIndex = (itemCount / spanCount + 1 - 1) * spanCount;
                if (position >= bottomStartIndex) {
                    outRect.bottom = bottomSpacing;
                }
            }


        }
    }
}
