package com.quadenia.adapter.rv;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.CompanyListModel;

/**
 * Each row shows one company's name from CompanyListModel.DataBean in the item_company layout.
 */
public class CompanyAdapter
        extends BaseQuickAdapter<CompanyListModel.DataBean, BaseViewHolder> {
    public CompanyAdapter() {
        super(R.layout.item_company);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyListModel.DataBean item) {
        helper.setText(R.id.tv_name, item.getComp_name());
    }
}
