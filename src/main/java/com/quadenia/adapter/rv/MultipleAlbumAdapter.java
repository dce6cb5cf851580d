/*
 * Shows a company album grid that mixes photo cells with an add-button cell, picking the layout
 * from each item's type. Photo cells load their display URL through Glide and register the image
 * and its delete icon as click targets. The add cell registers its own target, so the host handles
 * every tap through the base adapter's child-click listener.
 */
package com.quadenia.adapter.rv;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.CompanyInfoModel;
import com.quadenia.item.MultipleAlbumItem;

import java.util.List;

/**
 * 公司相册
 */
public class MultipleAlbumAdapter extends BaseMultiItemQuickAdapter<MultipleAlbumItem, BaseViewHolder> {
    private Context mContext;

    /**
     * Type 1 maps to the photo layout and type 2 to the add layout; no layout is registered for
     * any other type.
     */
    public MultipleAlbumAdapter(Context context, List<MultipleAlbumItem> data) {
        super(data);
        // 1: 图片, 2: 添加按钮
        addItemType(1, R.layout.item_company_album);
        addItemType(2, R.layout.item_company_album_add);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleAlbumItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                RequestOptions options = new RequestOptions();

                // For a type 1 item the file must be a CompanyInfoModel.ImageDisplayBean,
                // otherwise this cast throws.
                Glide.with(mContext)
                        .load(((CompanyInfoModel.ImageDisplayBean) item.getFile()).getFull_display_url())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.iv_album));


                helper.addOnClickListener(R.id.iv_album);
                helper.addOnClickListener(R.id.iv_delete);
                break;
            case 2:
                ((ImageView)helper.getView(R.id.iv_add)).setImageResource(R.mipmap.ic_image_add);
                helper.addOnClickListener(R.id.iv_add);
                break;
        }
    }
}
