/** Stand-in for indexablerv's IndexableLayout (not served for the support library): a FrameLayout holding the RecyclerView of an IndexableAdapter. */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IndexableLayout extends FrameLayout {
    private final RecyclerView mRecyclerView;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /** Sorting is always by full pinyin here. */
    public void setCompareMode(int mode) {
    }

    /** The letter overlay is not drawn by this stand-in. */
    public void setOverlayStyle_Center() {
    }
}
