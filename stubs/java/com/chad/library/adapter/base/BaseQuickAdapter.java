/** Stand-in for BRVAH (BaseRecyclerViewAdapterHelper, not served for the support library): list adapter with empty view, load-more footer and click listeners. */
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    private static final int TYPE_EMPTY = -0x555;
    private static final int TYPE_FOOTER = -0x333;
    private static final int IDLE = 0, LOADING = 1, FAIL = 2, END = 3;

    protected List<T> mData;
    private int mLayoutResId;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private int mLoadState = IDLE;
    private View mEmptyView;
    private boolean mUseEmpty = true;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    /** Layout for a data row of the given view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /** View type of the data row at position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadState = IDLE;
        // As in BRVAH, new data switches load-more back on once a listener is set.
        if (mLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        // Every row is refreshed here, whereas BRVAH notifies only the range of inserted items.
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        mUseEmpty = true;
        notifyDataSetChanged();
    }

    public void isUseEmpty(boolean useEmpty) {
        mUseEmpty = useEmpty;
    }

    /** No footers can be added in this stand-in, so there is nothing to remove. */
    public void removeAllFooterView() {
    }

    /** Item animations are not reproduced. */
    public void openLoadAnimation(int animationType) {
    }

    /**
     * Ignored here; in BRVAH it limits the load animation to each item's first appearance.
     */
    public void isFirstOnly(boolean firstOnly) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoadState = IDLE;
    }

    /** May be called off the main thread; the change is applied on it. */
    public void setEnableLoadMore(final boolean enable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setEnableLoadMore(enable);
                }
            });
            return;
        }
        if (enable && !mLoadMoreEnable) {
            mLoadState = IDLE;
        }
        mLoadMoreEnable = enable;
        // Every row is refreshed here, whereas BRVAH notifies only the footer's insertion or
        // removal and does not repost calls to the main thread.
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadState(IDLE);
    }

    public void loadMoreEnd() {
        setLoadState(END);
    }

    public void loadMoreFail() {
        setLoadState(FAIL);
    }

    private void setLoadState(int state) {
        mLoadState = state;
        if (hasFooter()) {
            notifyItemChanged(mData.size());
        }
    }

    private boolean hasFooter() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty();
    }

    private boolean showsEmpty() {
        return mData.isEmpty() && mEmptyView != null && mUseEmpty;
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        return position == mData.size() ? TYPE_FOOTER : getDefItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
        } else if (viewType == TYPE_FOOTER) {
            // The footer here is a plain TextView whose text follows the load state; BRVAH
            // inflates a LoadMoreView layout, which setLoadMoreView can replace.
            TextView tv = new TextView(parent.getContext());
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(android.view.Gravity.CENTER);
            tv.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            view = tv;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        }
        final K holder = (K) new BaseViewHolder(view);
        holder.mAdapter = this;
        if (viewType == TYPE_FOOTER) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadState == FAIL) {
                        requestLoadMore((TextView) v);
                    }
                }
            });
        } else if (viewType != TYPE_EMPTY) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) {
            ViewGroup box = (ViewGroup) holder.itemView;
            if (mEmptyView.getParent() != box) {
                if (mEmptyView.getParent() != null) {
                    ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
                }
                box.removeAllViews();
                box.addView(mEmptyView);
            }
        } else if (type == TYPE_FOOTER) {
            TextView tv = (TextView) holder.itemView;
            if (mLoadState == IDLE) {
                // The footer came into view: the user reached the end of the list.
                requestLoadMore(tv);
            } else {
                showLoadState(tv);
            }
        } else {
            convert(holder, mData.get(position));
        }
    }

    private void requestLoadMore(TextView footer) {
        mLoadState = LOADING;
        showLoadState(footer);
        Runnable call = new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        // Posted so the listener never runs inside a RecyclerView layout pass.
        if (mRecyclerView != null) {
            mRecyclerView.post(call);
        } else {
            footer.post(call);
        }
    }

    private void showLoadState(TextView footer) {
        footer.setText(mLoadState == FAIL ? "加载失败，点击重试" : mLoadState == END ? "没有更多数据" : "加载中...");
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
