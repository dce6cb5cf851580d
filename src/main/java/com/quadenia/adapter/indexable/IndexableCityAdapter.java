/*
 * Feeds the indexable RecyclerView library two kinds of rows: index headers and city-name rows.
 * The library asks for holders through the two onCreate methods and fills them through the
 * matching onBind methods. Title holders receive the index string, and content holders receive an
 * IndexableCity's name.
 */
package com.quadenia.adapter.indexable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadenia.R;
import com.quadenia.item.indexable.IndexableCity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 城市选择列表 适配器
 */

public class IndexableCityAdapter extends IndexableAdapter<IndexableCity> {
    /**
     * Created once from the constructor's context and reused for every holder this adapter
     * creates.
     */
    private LayoutInflater mInflater;

    public IndexableCityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_citychose_citytitle, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_citychose_cityname, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast matches onCreateTitleViewHolder, which builds an IndexVH. Changing either
        // method without the other would throw a ClassCastException here.
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, IndexableCity entity) {
        // Relies on onCreateContentViewHolder returning a ContentVH.
        ContentVH vh = (ContentVH) holder;
        vh.tv.setText(entity.getName());
    }

    /**
     * Holds its TextView lookup so that each bind only sets text.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv;

        public ContentVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_name);
        }
    }
}
