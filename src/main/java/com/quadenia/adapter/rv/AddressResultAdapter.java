package com.quadenia.adapter.rv;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.AddressModel;

/**
 * Each AddressModel row shows its house number as the title and its full address as the detail
 * line. BaseQuickAdapter inflates item_address_result and calls convert once for each bound row.
 */
public class AddressResultAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
    public AddressResultAdapter() {
        super(R.layout.item_address_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressModel item) {
        TextView titleTextView = (TextView) helper.getView(R.id.tv_title);
        titleTextView.setText(item.getHouseNum());

        TextView detailTextView = (TextView) helper.getView(R.id.tv_detail);
        detailTextView.setText(item.getAddress());
    }
}
