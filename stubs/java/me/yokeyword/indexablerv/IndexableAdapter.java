/**
 * Stand-in for indexablerv's IndexableAdapter (not served for the support library): groups entities
 * by the initial of their pinyin (TinyPinyin) and shows a title row before each group.
 */
package me.yokeyword.indexablerv;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 1, TYPE_CONTENT = 2;
    private List<EntityWrapper<T>> mRows = new ArrayList<>();
    private OnItemContentClickListener<T> mContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        setDatas(datas, null);
    }

    /** Indexes now; the rows are shown and callback is told in a later main-thread message. */
    public void setDatas(List<T> datas, final IndexCallback<T> callback) {
        // Pinyin conversion, sorting and title insertion all run here on the caller's thread, and
        // only the swap of mRows is posted to the main thread. In indexablerv this indexing runs
        // off the main thread, so a large list set from the main thread blocks it in this stub but
        // not in the library.
        final List<EntityWrapper<T>> contents = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            T entity = datas.get(i);
            String field = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
            String pinyin = Pinyin.toPinyin(field, "").toLowerCase();
            entity.setFieldPinyinIndexBy(pinyin);
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            EntityWrapper<T> w = new EntityWrapper<>(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#", entity, i);
            w.mPinyin = pinyin;
            contents.add(w);
        }
        Collections.sort(contents, new Comparator<EntityWrapper<T>>() {
            @Override
            public int compare(EntityWrapper<T> a, EntityWrapper<T> b) {
                // "#" sorts after the letters.
                int c = a.getIndex().replace('#', '~').compareTo(b.getIndex().replace('#', '~'));
                return c != 0 ? c : a.mPinyin.compareTo(b.mPinyin);
            }
        });
        final List<EntityWrapper<T>> rows = new ArrayList<>();
        for (EntityWrapper<T> w : contents) {
            if (rows.isEmpty() || !rows.get(rows.size() - 1).getIndex().equals(w.getIndex())) {
                rows.add(new EntityWrapper<T>(w.getIndex(), null, -1));
            }
            rows.add(w);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mRows = rows;
                notifyDataSetChanged();
                if (callback != null) {
                    callback.onFinished(contents);
                }
            }
        });
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position).getData() == null ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return onCreateTitleViewHolder(parent);
        }
        final RecyclerView.ViewHolder holder = onCreateContentViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (mContentClickListener != null && pos != RecyclerView.NO_POSITION) {
                    EntityWrapper<T> w = mRows.get(pos);
                    mContentClickListener.onItemClick(v, w.getOriginalPosition(), pos, w.getData());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EntityWrapper<T> w = mRows.get(position);
        if (w.getData() == null) {
            onBindTitleViewHolder(holder, w.getIndex());
        } else {
            onBindContentViewHolder(holder, w.getData());
        }
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
