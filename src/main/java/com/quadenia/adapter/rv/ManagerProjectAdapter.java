/*
 * Renders a company's recruitment projects from CompanyProjectModel.DataBean into
 * item_recruit_project cards. convert maps the position's parent id to a type icon, then fills
 * group name, headcount, payment, salary and unit, job name, job type, optional period, working
 * hours and address. Payment method, salary unit and job type are numeric codes turned into text
 * by looking up their string form in three SharedPreferences files named by Constants. A missing
 * key shows an empty string. The period line is visible only for job type 2.
 */
package com.quadenia.adapter.rv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.CompanyProjectModel;
import com.quadenia.utils.Constants;

import java.util.Locale;

// 公司项目管理
public class ManagerProjectAdapter extends BaseQuickAdapter<CompanyProjectModel.DataBean, BaseViewHolder> {
    public ManagerProjectAdapter() {
        super(R.layout.item_recruit_project);
    }

    /**
     * Code lookups use the code's string form as the key: a job type of 2 reads key "2" from the
     * job-type file and shows its stored label, or nothing if the key is absent. Payment and
     * salary unit follow the same scheme.
     */
    @Override
    protected void convert(BaseViewHolder helper, CompanyProjectModel.DataBean item) {
        // getPosition() is dereferenced with no check, so every bound item needs a non-null
        // position. Parent ids map to icons as follows: 1 alone, 2 with 3, 4 with 5, 6 with 7, 8
        // alone, 9 alone. Any other id, such as 0 or 10, gets ic_type_7.
        switch (item.getPosition().getPosition_parent_id()) {
            case 1:
                ((ImageView) helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_1);
                break;
            case 2:
            case 3:
                ((ImageView) helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_2);
                break;
            case 4:
            case 5:
                ((ImageView) helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_3);
                break;
            case 6:
            case 7:
                ((ImageView) helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_4);
                break;
            case 8:
                ((ImageView) helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_5);
                break;
            case 9:
                ((ImageView) helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_6);
                break;
            // No break is needed because default is the last branch.
            default:
                ((ImageView) helper.getView(R.id.iv_type)).setImageResource(R.mipmap.ic_type_7);
        }
        ((TextView) helper.getView(R.id.tv_jobtitle)).setText(item.getGroup_name());
        ((TextView) helper.getView(R.id.tv_number)).setText(String.format(Locale.getDefault(),
                "招聘%s人", item.getNumber()));
        ((TextView) helper.getView(R.id.tv_payment)).setText(SPUtils.getInstance(Constants.QUADENIA_PAYMENT,
                Context.MODE_PRIVATE).getString(String.valueOf(item.getPayment_ext()), ""));
        ((TextView) helper.getView(R.id.tv_wage_per)).setText(SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT,
                Context.MODE_PRIVATE).getString(String.valueOf(item.getSalary_unit()), ""));
        ((TextView) helper.getView(R.id.tv_wage)).setText(String.valueOf(item.getSalary()));
        ((TextView) helper.getView(R.id.tv_jobname)).setText(item.getPosition().getPosition_title());
        ((TextView) helper.getView(R.id.tv_jobtype)).setText(SPUtils.getInstance(Constants.QUADENIA_JOBTYPE,
                Context.MODE_PRIVATE).getString(String.valueOf(item.getJobtype()), ""));
        // 工作类型为2时显示工作期限
        if (item.getJobtype() == 2) {
            ((TextView) helper.getView(R.id.tv_period)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_period)).setText(String.format(Locale.getDefault(),
                    "%s-%s", item.getJob_begdate(), item.getJob_enddate()));
        } else {
            ((TextView) helper.getView(R.id.tv_period)).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_jobtime)).setText(String.format(Locale.getDefault(),
                "%s-%s", item.getWork_time(), item.getOutwork_time()));
        // Address and house number are joined with no separator, so an address with a null
        // house_num shows just the address. A null addresses object clears the field so a reused
        // card does not keep the previous text.
        if (item.getAddresses() != null) {
            // Empty defaults stand in for null parts, which keeps String.format from printing the
            // word null.
            String address = "";
            String houseNum = "";
            if (item.getAddresses().getAddress() != null) {
                address = item.getAddresses().getAddress();
            }
            if (item.getAddresses().getHouse_num() != null) {
                houseNum = item.getAddresses().getHouse_num();
            }
            ((TextView) helper.getView(R.id.tv_jobaddr)).setText(String.format("%s%s", address, houseNum));
        } else {
            ((TextView) helper.getView(R.id.tv_jobaddr)).setText("");
        }
    }
}
