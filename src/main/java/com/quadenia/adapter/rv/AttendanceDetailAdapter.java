package com.quadenia.adapter.rv;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.AttendanceDetailModel;

/**
 * Lists clock records, one per row, with a clock-in or clock-out title, the time, the address and
 * a status badge. Status decides the badge's text, colour and background: late and left-early
 * share the orange abnormal style, and every other value is shown as normal in green.
 */
public class AttendanceDetailAdapter
        extends BaseQuickAdapter<AttendanceDetailModel.ClockRecordBean, BaseViewHolder> {
    public AttendanceDetailAdapter() {
        super(R.layout.item_attendance_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceDetailModel.ClockRecordBean item) {
        // Only clock_type 1 is titled clock-in. Every other value, including 0, is titled
        // clock-out.
        if (item.getClock_type() == 1) {
            ((TextView) helper.getView(R.id.tv_title)).setText("上班打卡");
        } else {
            ((TextView) helper.getView(R.id.tv_title)).setText("下班打卡");
        }
        ((TextView) helper.getView(R.id.tv_time)).setText(item.getClock_time());
        // Each branch sets text, colour and background together, so a recycled row never keeps the
        // styling of the record it showed before. For example, status 3 gives "早退" in #F08300 on
        // the abnormal shape.
        switch (item.getClock_status()) {
            case 2:
                ((TextView) helper.getView(R.id.tv_status)).setText("迟到");
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(Color.parseColor("#F08300"));
                ((TextView) helper.getView(R.id.tv_status))
                        .setBackgroundResource(R.drawable.shape_attendance_abnormal);
                break;
            case 3:
                ((TextView) helper.getView(R.id.tv_status)).setText("早退");
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(Color.parseColor("#F08300"));
                ((TextView) helper.getView(R.id.tv_status))
                        .setBackgroundResource(R.drawable.shape_attendance_abnormal);
                break;
            // Any code other than 2 or 3 falls here.
            default:
                ((TextView) helper.getView(R.id.tv_status)).setText("正常");
                ((TextView) helper.getView(R.id.tv_status)).setTextColor(Color.parseColor("#55DC82"));
                ((TextView) helper.getView(R.id.tv_status))
                        .setBackgroundResource(R.drawable.shape_bonus_normal);
                break;
        }

        ((TextView) helper.getView(R.id.tv_address)).setText(item.getClock_address());
    }
}
