/*
 * Shows welfare entries from a preferences store as a four-column grid of toggleable cells and
 * hands the chosen ones back to the fragment that opened it. newInstance puts the caller's current
 * picks into the arguments under "JobBonuses", and initView reads them back and wires up the grid
 * and its tap handler. initData builds mList from every stored entry and pre-marks the ones found
 * in the passed list. Taps flip the selected flag on mList items in place, and ok() gathers the
 * flagged items into a result under the different key "bonus" before popping.
 */
package com.quadenia.ui.detail.bonus;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.BonusAdapter;
import com.quadenia.item.SysDict;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BonusNewFragment extends BaseBackFragment {

    @BindView(R.id.view_bar)
    View mViewBar;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.rv_bonus)
    RecyclerView mRvBonus;

    @BindView(R.id.btn_ok)
    Button mBtnOk;

    /**
     * Backing list shared with the adapter through setNewData, so adapter positions index straight
     * into it.
     */
    private List<SysDict> mList = new ArrayList<>();
    /**
     * Entries the caller already picked; becomes null when there are no arguments or no
     * "JobBonuses" list, which initData treats as nothing selected.
     */
    private List<SysDict> mSelectedList = new ArrayList<>();

    private BonusAdapter mBonusAdapter = null;

    public static BonusNewFragment newInstance(ArrayList<SysDict> selectedList) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("JobBonuses", selectedList);
        BonusNewFragment fragment = new BonusNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_bonus_new;
    }

    @Override
    protected View initView(Bundle rootView) {

        if (getArguments() != null) {
            mSelectedList = getArguments().getParcelableArrayList("JobBonuses");
        } else
            mSelectedList = null;

        GridLayoutManager glm = new GridLayoutManager(getActivity(), 4);
        glm.setOrientation(GridLayoutManager.VERTICAL);
        mRvBonus.setLayoutManager(glm);
        // Four columns with 12dp gaps, converted to pixels for the screen density.
        mRvBonus.addItemDecoration(new GridSpacingItemDecoration(ConvertUtils.dp2px(12), 4));
        mRvBonus.setHasFixedSize(true);

        mBonusAdapter = new BonusAdapter();
        mRvBonus.setAdapter(mBonusAdapter);
        mBonusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the flag on the shared list item and redraws only that cell, so selection
                // state lives in mList rather than in the views.
                if (mList.get(position).isSelected())
                    mList.get(position).setSelected(false);
                else
                    mList.get(position).setSelected(true);

                mBonusAdapter.notifyItemChanged(position);
            }
        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

        // Each stored entry becomes one cell, in the map's iteration order. Keys must parse as
        // integers, or Integer.parseInt throws NumberFormatException.
        for (Map.Entry<String, ?> entry : SPUtils.getInstance(Constants.QUADENIA_WELFARE).getAll().entrySet()) {
            XLog.e("key: " + entry.getKey() + "; value: " + entry.getValue());
            SysDict sysDict = new SysDict();
            sysDict.setKey(Integer.parseInt(entry.getKey()));
            sysDict.setValue(entry.getValue().toString());
            if (mSelectedList != null) {
                // Matching goes through SysDict's equals, so a prior pick is recognised only if
                // that comparison treats this freshly built item as equal.
                if (mSelectedList.contains(sysDict))
                    sysDict.setSelected(true);
                else
                    sysDict.setSelected(false);
            } else
                sysDict.setSelected(false);

            mList.add(sysDict);
        }
        mBonusAdapter.setNewData(mList);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.btn_ok)
    public void ok(View view) {
        ArrayList<SysDict> selectedList = new ArrayList<>();
        for (SysDict sysDict : mList) {
            if (sysDict.isSelected())
                selectedList.add(sysDict);
        }
        // Returns only when at least one cell is on; with none selected it shows a toast and stays
        // open.
        if (!selectedList.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("bonus", selectedList);
            setFragmentResult(RESULT_OK, bundle);
            pop();
        } else
            ToastUtils.showShort(R.string.toast_one_atleast);
    }
}
