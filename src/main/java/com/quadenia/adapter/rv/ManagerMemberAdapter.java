/*
 * Lists company members from CompanyMemberModel. Each row has a circular avatar loaded through
 * Glide, the name, the phone, a label shown only for member level 2, and a delete button whose
 * taps reach the host through the adapter's child-click callback. An onSwipeListener can be stored
 * and read back, but convert never calls it.
 */
package com.quadenia.adapter.rv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.CompanyMemberModel;

// 公司成员管理
public class ManagerMemberAdapter extends BaseQuickAdapter<CompanyMemberModel, BaseViewHolder> {
    /**
     * Context for Glide.with when loading or clearing avatars.
     */
    private Context mContext;

    public ManagerMemberAdapter(Context context) {
        super(R.layout.item_manager_member);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyMemberModel item) {
        // A non-null URL loads circle-cropped; if the load fails, Glide shows the placeholder.
        if (item.getAvatar_url() != null) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.placeholder_icon);
            options.circleCrop();
            Glide.with(mContext).load(item.getAvatar_url()).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            // Clearing first cancels any load still tied to this reused view, so an older image
            // cannot replace the placeholder later.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
            ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.placeholder_icon);
        }
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getUser_name());
        // Only level 2 shows tv_type; on any other level GONE also removes its space.
        if (item.getMember_level() == 2) {
            ((TextView) helper.getView(R.id.tv_type)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) helper.getView(R.id.tv_type)).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_phone)).setText(item.getUser_phone());

        helper.addOnClickListener(R.id.btn_delete);

    }

    /**
     * Set and read only by the host; nothing in this class calls it.
     */
    private onSwipeListener mOnSwipeListener;

    public onSwipeListener getOnDelListener() {
        return mOnSwipeListener;
    }

    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Each callback receives the position of the row to delete or to move to the top.
     */
    public interface onSwipeListener {
        void onDel(int pos);

        void onTop(int pos);
    }
}
