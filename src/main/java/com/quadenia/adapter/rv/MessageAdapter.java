/*
 * Binds each notification record into an item_message_message row: a circle-cropped sender avatar
 * loaded through Glide, an unread marker, a title picked from the record's type code, and the time
 * and content texts. The context given to the constructor is kept only to start Glide requests in
 * convert, which the base adapter calls once for each row it binds.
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
import com.quadenia.item.MessageModel;

/**
 * 消息
 */
public class MessageAdapter  extends BaseQuickAdapter<MessageModel.DataBean, BaseViewHolder> {

    /**
     * Scope for the avatar Glide requests; set once in the constructor.
     */
    private Context mContext;

    public MessageAdapter(Context context){
        super(R.layout.item_message_message);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel.DataBean item) {
        // Rows are recycled, so the null branch first clears any pending Glide request for this
        // ImageView and then sets the placeholder; otherwise a late load for an earlier item could
        // replace it.
        if(item.getFull_sender_avatar()!=null) {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.placeholder_icon)
                    .circleCrop();

            Glide.with(mContext)
                    .load(item.getFull_sender_avatar())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_icon));
        }
        else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
            ((ImageView)helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.placeholder_icon);
        }

        // A non-empty read timestamp hides the unread marker and an empty one shows it.
        if (!item.getRead_at().isEmpty()){
            ((ImageView)helper.getView(R.id.iv_unread_reminder)).setVisibility(View.GONE);
        }
        else {
            ((ImageView)helper.getView(R.id.iv_unread_reminder)).setVisibility(View.VISIBLE);
        }

        // Types 2 and 3 have their own titles; any other code, including 0, gets the default
        // title.
        switch (item.getType()){
            case 2:
                ((TextView)helper.getView(R.id.tv_title)).setText("申请加入公司");
                break;
            case 3:
                ((TextView)helper.getView(R.id.tv_title)).setText("邀请加入公司");
                break;
                default:
                    ((TextView)helper.getView(R.id.tv_title)).setText("报名通知");
        }

        // Null time or content is written as "" so a recycled row does not keep the previous
        // item's text.
        if (item.getCreated_at()!= null)
            ((TextView)helper.getView(R.id.tv_time)).setText(item.getCreated_at());
        else
            ((TextView)helper.getView(R.id.tv_time)).setText("");

        if (item.getNotify_content()!= null)
            ((TextView)helper.getView(R.id.tv_content)).setText(item.getNotify_content());
        else
            ((TextView)helper.getView(R.id.tv_content)).setText("");
    }
}
