/*
 * Single-choice function menu in which each MenuItem's selected flag shows an indicator icon and
 * orange text. The adapter remembers the views and position of the last highlighted row. On a tap
 * it first notifies OnMyClickListener, then greys out the remembered row and clears its flag in
 * mList. It then highlights the tapped row and marks its item selected. These changes go straight
 * to the views, with no adapter refresh.
 */
package com.quadenia.adapter.rv;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.rv.MenuItem;

import java.util.ArrayList;
import java.util.List;

// 功能菜单
public class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    /**
     * List whose flags are cleared by position when the selection moves; it holds the
     * constructor's data only when that data is non-empty.
     */
    private List<MenuItem> mList = new ArrayList<>();
    /**
     * Layout position of the highlighted row, used as an index into mList.
     */
    private int mPrePosition;
    private TextView mPreTv;
    private ImageView mPreIv;

    /**
     * Null or empty data leaves mList as its own empty list, so no flag is ever cleared by index.
     */
    public MenuAdapter(int layoutResId, List<MenuItem> data) {
        super(layoutResId, data);
        if (data == null || data.isEmpty()) {
            mList.clear();
        } else {
            mList = data;
        }
        notifyDataSetChanged();
    }


    // 点击事件自定义
    private OnMyClickListener listener;

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    public interface OnMyClickListener {
        void onMyClick(final BaseViewHolder helper, final MenuItem item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MenuItem item) {
        // Binding a selected item records its views and position, so the next tap knows which row
        // to un-highlight.
        if (item.getSelected()) {
            ((ImageView) helper.getView(R.id.iv_menu)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_menu)).setTextColor(Color.parseColor("#F08300"));
            mPreTv = helper.getView(R.id.tv_menu);
            mPreIv = helper.getView(R.id.iv_menu);
            mPrePosition = helper.getLayoutPosition();
        } else {
            ((ImageView) helper.getView(R.id.iv_menu)).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.tv_menu)).setTextColor(Color.parseColor("#51504F"));
        }
        helper.setText(R.id.tv_menu, item.getName());
        helper.getView(R.id.clayout_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the highlight moves, so it still sees the old selected
                // flags on the items.
                if (listener != null) {
                    listener.onMyClick(helper, item);
                }
                if (mPreTv != null) {
                    mPreIv.setVisibility(View.INVISIBLE);
                    mPreTv.setTextColor(Color.parseColor("#51504F"));
                    // The range check skips clearing when the stored position is outside mList,
                    // e.g. -1 for a holder not laid out, or any position when mList is empty.
                    if (mPrePosition >= 0 && mPrePosition < mList.size()) {
                        //将原先的选中变为非选中
                        mList.get(mPrePosition).setSelected(false);
                    }
                }
                // The tapped row becomes the remembered one for the next tap.
                mPreTv = helper.getView(R.id.tv_menu);
                mPreIv = helper.getView(R.id.iv_menu);
                mPrePosition = helper.getLayoutPosition();
                mPreIv.setVisibility(View.VISIBLE);
                mPreTv.setTextColor(Color.parseColor("#F08300"));

                //将新的选中变为选中
                item.setSelected(true);

            }
        });
    }

}
