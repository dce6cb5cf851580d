/*
 * Member picker list. Each CompanyMemberAssignItem shows a radio-style icon from its own selected
 * flag, a circular Glide avatar with placeholder fallback, and the member's name and phone. No tap
 * regions are registered here, so changing a selection means updating the items' flags and binding
 * them again.
 */
package com.quadenia.adapter.rv;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.rv.CompanyMemberAssignItem;

// 公司成员指派
public class ManagerMemberAssignAdapter extends BaseQuickAdapter<CompanyMemberAssignItem, BaseViewHolder> {
    /**
     * Context for Glide.with when loading or clearing avatars.
     */
    private Context mContext;

    public ManagerMemberAssignAdapter(Context context) {
        super(R.layout.item_manager_member_assign);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyMemberAssignItem item) {
        // The icon is set in both branches, so a reused row always matches its current item's
        // flag.
        if (item.isSelected()) {
            ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.ic_rb_selected);
        } else {
            ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.ic_rb_normal);
        }
        // A non-null URL loads circle-cropped, with the placeholder shown if the load fails.
        if (item.getAvatar_url() != null) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.placeholder_icon);
            options.circleCrop();
            Glide.with(mContext).load(item.getAvatar_url()).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            // Cancels a pending load on the reused view before the placeholder is set, so a late
            // image cannot replace it.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
            ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.placeholder_icon);
        }
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getUser_name());
        ((TextView) helper.getView(R.id.tv_phone)).setText(item.getUser_phone());
    }

}
