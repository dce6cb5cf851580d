package com.quadenia.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.quadenia.R;
import com.quadenia.adapter.rv.MenuAdapter;
import com.quadenia.item.rv.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu under a filter tab: one row per MenuItem, the selected one marked. A tap is
 * passed to the listener set last.
 */
public class MenuPopup extends AttachPopupView {

    private List<MenuItem> mList = new ArrayList<>();
    private MenuAdapter mMenuAdapter;
    private OnMenuPopupClickListener mListener;

    public interface OnMenuPopupClickListener {
        void onItemClicked(BaseViewHolder holder, MenuItem item);
    }

    public MenuPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_menu;
    }

    /** Spans the screen width under the tab instead of starting at the tab's left edge. */
    @Override
    protected boolean alignLeft() {
        return false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvMenu = findViewById(R.id.rv_menu);
        rvMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        mMenuAdapter = new MenuAdapter(R.layout.item_menu, mList);
        mMenuAdapter.setOnMyClickListener(new MenuAdapter.OnMyClickListener() {
            @Override
            public void onMyClick(BaseViewHolder helper, MenuItem item) {
                if (mListener != null) {
                    mListener.onItemClicked(helper, item);
                }
            }
        });
        rvMenu.setAdapter(mMenuAdapter);
    }

    /** Sets the rows; call it before the popup is shown for the first time. */
    public void setList(List<MenuItem> list) {
        mList = list;
    }

    public MenuAdapter getMenuAdapter() {
        return mMenuAdapter;
    }

    public void setOnMyClickListener(OnMenuPopupClickListener listener) {
        mListener = listener;
    }
}
