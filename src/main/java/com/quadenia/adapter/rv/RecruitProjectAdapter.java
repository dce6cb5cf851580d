/*
 * Binds a recruitment project row: a type icon chosen by the position's parent id, the group and
 * position titles, the head count, payment, salary and salary unit, the job type, an optional work
 * period, the daily work hours and an address line. Payment, salary unit and job type codes become
 * labels by looking up the code as a string key in separate shared-preference stores named in
 * Constants. A missing key gives an empty label. getPosition() must be non-null, because both the
 * icon switch and the position title read it.
 */
package com.quadenia.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.ProjectModel;
import com.quadenia.utils.Constants;

import java.util.Locale;

public class RecruitProjectAdapter extends BaseQuickAdapter<ProjectModel.DataBean, BaseViewHolder> {
    public RecruitProjectAdapter() {
        super(R.layout.item_recruit_project);
    }
    /**
     * Rows are recycled, so each branch below writes its view, including the empty text and GONE
     * cases, and nothing from a previously bound item is left on screen.
     */
    @SuppressLint({"StringFormatInvalid", "StringFormatMatches"})
    @Override
    protected void convert(BaseViewHolder helper, ProjectModel.DataBean item) {
        // 按职位大类显示类型图标
        switch (item.getPosition().getPosition_parent_id()){
            // Several parent ids share an icon; for example, 220 and 306 both show ic_type_4. Any
            // id that is not listed, including 0, falls to ic_type_7.
            case 220:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_4);
                break;
            case 279:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_5);
                break;
            case 287:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_2);
                break;
            case 172:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_1);
                break;
            case 189:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_3);
                break;
            case 306:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_4);
                break;
            case 257:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_3);
                break;
            case 164:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_2);
                break;
            case 265:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_6);
                break;
            default:
                ((ImageView)helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_7);
                break;
        }
        ((TextView)helper.getView(R.id.tv_jobtitle)).setText(item.getGroup_name());
        ((TextView)helper.getView(R.id.tv_number)).setText(String.format(Locale.getDefault(),"招聘%s人",item.getNumber()));

        ((TextView)helper.getView(R.id.tv_payment)).setText(SPUtils.getInstance(Constants.QUADENIA_PAYMENT, Context.MODE_PRIVATE).getString(
                String.valueOf(item.getPayment_ext()),""));
        ((TextView)helper.getView(R.id.tv_wage_per)).setText(SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, Context.MODE_PRIVATE).getString(
                String.valueOf(item.getSalary_unit()),""));
        ((TextView)helper.getView(R.id.tv_wage)).setText(String.valueOf(item.getSalary()));


        ((TextView)helper.getView(R.id.tv_jobname)).setText(item.getPosition().getPosition_title());
        ((TextView)helper.getView(R.id.tv_jobtype)).setText(SPUtils.getInstance(Constants.QUADENIA_JOBTYPE, Context.MODE_PRIVATE).getString(
                String.valueOf(item.getJobtype()),""));
        // Only job type 2 shows the period, formatted as "begin-end" from the two date strings.
        // For any other type the period view is set to GONE, so it takes up no space in the row.
        if (item.getJobtype()==2) {
            ((TextView)helper.getView(R.id.tv_period)).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_period)).setText(String.format(Locale.getDefault(),"%s-%s",
                    item.getJob_begdate(),
                    item.getJob_enddate()));
        }
        else
            ((TextView)helper.getView(R.id.tv_period)).setVisibility(View.GONE);

        ((TextView)helper.getView(R.id.tv_jobtime)).setText(String.format(Locale.getDefault(),"%s-%s",item.getWork_time(),item.getOutwork_time()));

        // A null address object clears the address text. Otherwise the street address and the
        // house number are each replaced by "" when null and then joined with no separator, so
        // "Main St" and "No.8" show as "Main StNo.8".
        if (item.getAddresses() != null){
            String province,city,district,address,house_num;

            if (item.getAddresses().getProvince() != null)
                province = item.getAddresses().getProvince().getName();
            else
                province = "";

            if (item.getAddresses().getCity() != null)
                city = item.getAddresses().getCity().getName();
            else
                city = "";

            if (item.getAddresses().getDistrict() != null)
                district = item.getAddresses().getDistrict().getName();
            else
                district = "";

            if (item.getAddresses().getAddress() != null)
                address = item.getAddresses().getAddress();
            else
                address = "";

            if (item.getAddresses().getHouse_num() != null)
                house_num = item.getAddresses().getHouse_num();
            else
                house_num = "";

            ((TextView)helper.getView(R.id.tv_jobaddr)).setText(
                            String.format("%s%s",
                    address,
                    house_num));

        }
        else
            ((TextView)helper.getView(R.id.tv_jobaddr)).setText("");
    }

}
