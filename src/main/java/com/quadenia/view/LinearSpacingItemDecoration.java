package com.quadenia.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap between the rows of a vertical list (none above the first row).
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    public LinearSpacingItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = parent.getChildAdapterPosition(view) > 0 ? mSpacing : 0;
    }
}
