/*
 * Splits the spacing between the left and right offsets of neighbouring cells so every column ends
 * up the same width, and adds top spacing from the second row on.
 */
package com.quadenia.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps between the cells of a grid of spanCount columns (none on the outer edges).
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final int mSpanCount;

    public GridSpacingItemDecoration(int spacing, int spanCount) {
        mSpacing = spacing;
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;
        // With spacing 12 and 3 columns, column 0 gets left 0 and right 8, column 1 gets 4 and 4,
        // and column 2 gets 8 and 0, so each gap between neighbours adds up to 12.
        outRect.left = column * mSpacing / mSpanCount;
        outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
        outRect.top = position >= mSpanCount ? mSpacing : 0;
    }
}
