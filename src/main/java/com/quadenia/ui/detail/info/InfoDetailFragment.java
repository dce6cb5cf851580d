/*
 * Loads one job posting from the server and shows it as text fields, a grid of welfare labels and
 * a map marker at the job address. newInstance stores a WhichInfoParcel in the arguments. initView
 * reads it back, sets up the map and the welfare grid, and starts one of two GET requests. On a
 * response with code 200 the callback stores the model and calls fillAfterHttp, which fills every
 * view and then places the camera and marker. isIndividual() on the parcel decides everywhere
 * whether mCurrentIndvInfo or mCurrentInfo is read, and only the matching request ever assigns its
 * model.
 */
package com.quadenia.ui.detail.info;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.InfoWinAdapter;
import com.quadenia.adapter.rv.InfoDetailBonusAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.SysDict;
import com.quadenia.item.WhichInfoParcel;
import com.quadenia.item.http.IndvInfoDetailModel;
import com.quadenia.item.http.InfoDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 信息详情
 */

public class InfoDetailFragment extends BaseBackFragment {
    /**
     * Welfare grid adapter, created in initRvBonus before any request starts, so fillAfterHttp can
     * always hand it data.
     */
    private InfoDetailBonusAdapter mBonusAdapter = null;
    /**
     * Map taken from mTmapview in initView; it stays null when the map view was not bound, and
     * fillAmap and fillMarker call it without a check.
     */
    private AMap aMap;
    /**
     * Job coordinates parsed by fillAmap and read by fillMarker as the marker position; it keeps
     * its previous value, null at first, when parsing fails.
     */
    private LatLng mCurrentLatLng;
    /**
     * Info window adapter built by fillMarker from the address plus the house number.
     */
    private InfoWinAdapter adapter;
    /**
     * When non-null, fillAmap moves the camera to this stored position instead of centring on the
     * job at zoom 14.
     */
    private CameraPosition mCameraPosition;

    /**
     * Read from the "WhichInfo" argument; its id builds the request URL and isIndividual() selects
     * the endpoint, the model and every getter path below.
     */
    private WhichInfoParcel mCurrentWhichInfo;
    /**
     * Assigned only by the success callback of httpInfoDetail; the group-style getters reach most
     * fields through getRecruit_group().
     */
    private InfoDetailModel mCurrentInfo = null;
    /**
     * Assigned only by the success callback of httpIndvInfoDetail; its getters expose the fields
     * directly, without a nested group object.
     */
    private IndvInfoDetailModel mCurrentIndvInfo = null;

    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_hint)
    ImageView mIvHint;
    @BindView(R.id.iv_divider_1)
    ImageView mIvDivider1;
    @BindView(R.id.iv_divider_2)
    ImageView mIvDivider2;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_jobname)
    TextView mTvJobname;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.tv_district)
    TextView mTvDistrict;
    @BindView(R.id.tv_wage)
    TextView mTvWage;
    @BindView(R.id.tv_jobtype_title)
    TextView mTvJobtypeTitle;
    @BindView(R.id.tv_jobtype)
    TextView mTvJobtype;
    @BindView(R.id.tv_jobdate_title)
    TextView mTvJobdateTitle;
    @BindView(R.id.tv_jobdate)
    TextView mTvJobdate;
    @BindView(R.id.tv_jobtime_title)
    TextView mTvJobtimeTitle;
    @BindView(R.id.tv_jobtime)
    TextView mTvJobtime;
    @BindView(R.id.tmapview)
    TextureMapView mTmapview;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_desc_title)
    TextView mTvDescTitle;
    @BindView(R.id.tv_bonus_title)
    TextView mTvBonusTitle;
    @BindView(R.id.rv_bonus)
    RecyclerView mRvBonus;
    @BindView(R.id.tv_jobcontent_title)
    TextView mTvJobcontentTitle;
    @BindView(R.id.tv_jobcontent)
    TextView mTvJobcontent;
    @BindView(R.id.tv_jobcontent_more)
    TextView mTvJobcontentMore;
    @BindView(R.id.tv_requirement_title)
    TextView mTvRequirementTitle;
    @BindView(R.id.tv_requirement)
    TextView mTvRequirement;
    @BindView(R.id.tv_requirement_more)
    TextView mTvRequirementMore;

    /**
     * The key "WhichInfo" must match the one initView reads, or the parcel is lost and initView
     * has no posting to load.
     */
    public static InfoDetailFragment newInstance(WhichInfoParcel whichInfo) {
        Bundle args = new Bundle();
        args.putParcelable("WhichInfo", whichInfo);
        InfoDetailFragment fragment = new InfoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs the map lifecycle, grid setup and request start in one pass; the request is
     * asynchronous, so the views are filled later by fillAfterHttp, not before this returns.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {
        // Without arguments mCurrentWhichInfo stays null, and the isIndividual() call below
        // depends on it, so the fragment has to be created through newInstance.
        if (getArguments() != null) {
            mCurrentWhichInfo = getArguments().getParcelable("WhichInfo");
        }
        if (mTmapview != null) {
            // TextureMapView needs its onCreate forwarded with the saved state before getMap() is
            // used; onDestroyView forwards the matching onDestroy.
            mTmapview.onCreate(savedInstanceState);
            aMap = mTmapview.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // Location button, compass and scale bar are hidden; only the zoom buttons stay
            // visible.
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(true);
            uiSettings.setCompassEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
        }
        // The grid is prepared before the request so a fast response still finds mBonusAdapter
        // set.
        initRvBonus();
        // The individual flag picks the endpoint; both paths end in the same fillAfterHttp.
        if (mCurrentWhichInfo.isIndividual()) {
            httpIndvInfoDetail();
        } else {
            httpInfoDetail();
        }
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // The map is released while its binding stands; the base class unbinds it.
        if (mTmapview != null) {
            mTmapview.onDestroy();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    /**
     * Replaces the 90-character preview written by fillAfterHttp with the full job content and
     * hides the link; the link is shown only after a model has been loaded.
     */
    @OnClick(R.id.tv_jobcontent_more)
    public void jobContentMore(View view) {
        if (mTvJobcontent != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                mTvJobcontent.setText(mCurrentIndvInfo.getJob_content());
                mTvJobcontentMore.setVisibility(View.GONE);
            } else {
                mTvJobcontent.setText(mCurrentInfo.getRecruit_group().getJob_content());
                mTvJobcontentMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same expansion for the requirement text; the group model's requirement comes from
     * getRequire() on the model itself, not from getRecruit_group().
     */
    @OnClick(R.id.tv_requirement_more)
    public void requirementMore(View view) {
        if (mTvRequirement != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                mTvRequirement.setText(mCurrentIndvInfo.getJob_require());
                mTvRequirementMore.setVisibility(View.GONE);
            } else {
                mTvRequirement.setText(mCurrentInfo.getRequire());
                mTvRequirementMore.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the LatLng from latitude and longitude strings with Double.parseDouble, for example
     * "31.2" and "121.5" become (31.2, 121.5), then moves the camera.
     */
    private void fillAmap() {
        XLog.d("fillAmap");
        try {
            if (mCurrentWhichInfo.isIndividual()) {
                mCurrentLatLng = new LatLng(Double.parseDouble(mCurrentIndvInfo.getJob_address()
                                .getLat()),
                        Double.parseDouble(mCurrentIndvInfo.getJob_address().getLng()));
            } else {
                mCurrentLatLng = new LatLng(Double.parseDouble(mCurrentInfo.getRecruit_group()
                                .getJob_address().getLat()),
                        Double.parseDouble(mCurrentInfo.getRecruit_group().getJob_address()
                                .getLng()));
            }

            // The CameraPosition arguments are target, zoom 14, tilt 0 and bearing 0, so the map
            // opens flat and north-up over the job.
            if (mCameraPosition == null) {
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(mCurrentLatLng, 14, 0, 0)
                ));
            } else {
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                        mCameraPosition
                ));
            }
        } catch (Exception e) {
            ToastUtils.showShort("经纬度解析失败");
        }
    }

    /**
     * Adds one marker with an open info window; it uses mCurrentLatLng, so it must run after
     * fillAmap has set the coordinates.
     */
    private void fillMarker() {
        XLog.d("fillMarker");
        if (mCurrentWhichInfo.isIndividual()) {
            // Address and house number are joined with no separator, so "Main St" and "12" become
            // "Main St12".
            adapter = new InfoWinAdapter(mCurrentIndvInfo.getJob_address().getAddress() +
                    mCurrentIndvInfo.getJob_address().getHouse_num());
        } else {
            adapter = new InfoWinAdapter(mCurrentInfo.getRecruit_group().getJob_address()
                    .getAddress() + mCurrentInfo.getRecruit_group().getJob_address().getHouse_num());
        }
        // The window adapter is set on the map before the marker is added, so the window shown at
        // once uses the address text.
        aMap.setInfoWindowAdapter(adapter);
        // The point4 drawable is decoded to a new bitmap on every call.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(_mActivity.getResources(), R.drawable
                        .point4));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(bitmapDescriptor);
        markerOptions.anchor(0.5f, 0.5f);  //设置锚点
        // The 10 dp offset is converted to pixels for the current screen density before it is
        // passed to the marker options.
        markerOptions.setInfoWindowOffset(0, ConvertUtils.dp2px(10));  //设置marker气泡偏移
        // showInfoWindow opens the bubble right away instead of waiting for a tap; the empty title
        // is passed along with the other marker options.
        aMap.addMarker(markerOptions.
                position(mCurrentLatLng).
                title("").
                visible(true)).showInfoWindow();
    }

    /**
     * Four columns with 14 dp spacing; nested scrolling is turned off so the grid scrolls with its
     * parent instead of on its own.
     */
    private void initRvBonus() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        //设置布局管理器为垂直
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRvBonus.setLayoutManager(gridLayoutManager);
        mRvBonus.addItemDecoration(new GridSpacingItemDecoration(ConvertUtils.dp2px(14), 4));
        mRvBonus.setNestedScrollingEnabled(false);
        mRvBonus.setHasFixedSize(true);
        mBonusAdapter = new InfoDetailBonusAdapter();
        mRvBonus.setAdapter(mBonusAdapter);
    }

    /**
     * Fills every bound view from whichever model the flag selects; each view is null-checked, but
     * the nested model getters are not.
     */
    private void fillAfterHttp() {
        if (mTvName != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                mTvName.setText(mCurrentIndvInfo.getCard_title());
            } else {
                mTvName.setText(mCurrentInfo.getTitle());
            }
        }
        if (mTvJobname != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                mTvJobname.setText(mCurrentIndvInfo.getPosition().getPosition_title());
            } else {
                mTvJobname.setText(mCurrentInfo.getRecruit_group().getPosition().getPosition_title
                        ());
            }
        }
        if (mTvPayment != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                // Labels come from SharedPreferences files keyed by the code as a string; payment
                // 2 looks up key "2", and a missing key shows "".
                mTvPayment.setText(SPUtils.getInstance(Constants.QUADENIA_PAYMENT, Context.MODE_PRIVATE)
                        .getString(String.valueOf(mCurrentIndvInfo.getPayment()), ""));
            } else {
                mTvPayment.setText(SPUtils.getInstance(Constants.QUADENIA_PAYMENT, Context.MODE_PRIVATE)
                        .getString(String.valueOf(mCurrentInfo.getRecruit_group().getPayment()), ""));
            }
        }
        if (mTvDistrict != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                // City and district are joined with a hyphen, for example "CityA" and "DistrictB"
                // become "CityA-DistrictB".
                mTvDistrict.setText(String.format(Locale.getDefault(), "%s-%s", mCurrentIndvInfo.getJob_address().getCity(),
                        mCurrentIndvInfo.getJob_address().getDistrict()));
            } else {
                mTvDistrict.setText(String.format(Locale.getDefault(), "%s-%s", mCurrentInfo.getRecruit_group().getJob_address().getCity(),
                        mCurrentInfo.getRecruit_group().getJob_address().getDistrict()));
            }
        }
        if (mTvWage != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                // Salary and unit label are joined with no separator, for example 150 followed by
                // the label stored under the unit code.
                mTvWage.setText(String.format(Locale.getDefault(), "%s%s", mCurrentIndvInfo.getSalary(),
                        SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, Context.MODE_PRIVATE)
                                .getString(String.valueOf(mCurrentIndvInfo.getSalary_unit()), "")));
            } else {
                mTvWage.setText(String.format(Locale.getDefault(), "%s%s", mCurrentInfo.getRecruit_group().getSalary(),
                        SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, Context.MODE_PRIVATE)
                                .getString(String.valueOf(mCurrentInfo.getRecruit_group().getSalary_unit()), "")));

            }
        }
        if (mTvJobtype != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                mTvJobtype.setText(SPUtils.getInstance(Constants.QUADENIA_JOBTYPE, Context.MODE_PRIVATE)
                        .getString(String.valueOf(mCurrentIndvInfo.getJobtype()), ""));
            } else {
                mTvJobtype.setText(SPUtils.getInstance(Constants.QUADENIA_JOBTYPE, Context.MODE_PRIVATE)
                        .getString(String.valueOf(mCurrentInfo.getRecruit_group().getJobtype()), ""));
            }
        }
        if (mTvJobdate != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                // Begin and end dates are joined as "begin-end"; the text set by the block below
                // has the same format.
                mTvJobdate.setText(String.format(Locale.getDefault(),
                        "%s-%s", mCurrentIndvInfo.getJob_begdate(), mCurrentIndvInfo.getJob_enddate()));
            } else {
                mTvJobdate.setText(String.format(Locale.getDefault(),
                        "%s-%s", mCurrentInfo.getRecruit_group().getJob_begdate(), mCurrentInfo.getRecruit_group().getJob_enddate()));
            }
        }
        if (mTvJobdate != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                mTvJobdate.setText(String.format(Locale.getDefault(),
                        "%s-%s", mCurrentIndvInfo.getJob_begdate(), mCurrentIndvInfo.getJob_enddate()));
            } else {
                mTvJobdate.setText(String.format(Locale.getDefault(),
                        "%s-%s", mCurrentInfo.getRecruit_group().getJob_begdate(), mCurrentInfo.getRecruit_group().getJob_enddate()));
            }
        }
        if (mTvJobtime != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                // Shown as start time and finish time joined by a hyphen.
                mTvJobtime.setText(String.format(Locale.getDefault(),
                        "%s-%s", mCurrentIndvInfo.getWork_time(), mCurrentIndvInfo.getOutwork_time()));
            } else {
                mTvJobtime.setText(String.format(Locale.getDefault(),
                        "%s-%s", mCurrentInfo.getRecruit_group().getWork_time(), mCurrentInfo.getRecruit_group().getOutwork_time()));
            }
        }
        // The welfare string is a comma-separated list of codes; "1,3" becomes two SysDict items
        // with keys 1 and 3, each labelled from the welfare preferences file.
        try {
            String[] welfareStrs;
            if (mCurrentWhichInfo.isIndividual()) {
                welfareStrs = mCurrentIndvInfo.getWelfare_grp().split(",");
            } else {
                welfareStrs = mCurrentInfo.getRecruit_group().getWelfare_grp().split(",");
            }
            List<SysDict> welfares = new ArrayList<>();
            for (String item : welfareStrs) {
                SysDict sysDict = new SysDict();
                // parseInt throws on any part that is not an integer; an empty string splits into
                // one empty part and fails here, so the catch empties the grid.
                sysDict.setKey(Integer.parseInt(item));
                sysDict.setValue(SPUtils.getInstance(Constants.QUADENIA_WELFARE, Context.MODE_PRIVATE).getString
                        (String.valueOf(item), ""));
                welfares.add(sysDict);
            }
            mBonusAdapter.setNewData(welfares);
        } catch (Exception e) {
            mBonusAdapter.setNewData(null);
        }
        // Text longer than 90 characters shows its first 90 plus "..." and reveals the more link;
        // text of exactly 90 shows in full; null shows an empty field.
        if (mTvJobcontent != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                if (mCurrentIndvInfo.getJob_content() != null) {
                    if (mCurrentIndvInfo.getJob_content().length() > 90) {
                        mTvJobcontent.setText(String.format(Locale.getDefault(), "%s%s",
                                mCurrentIndvInfo.getJob_content().substring(0, 90), "..."));
                        mTvJobcontentMore.setVisibility(View.VISIBLE);
                    } else {
                        mTvJobcontent.setText(mCurrentIndvInfo.getJob_content());
                        mTvJobcontentMore.setVisibility(View.GONE);
                    }
                } else {
                    mTvJobcontent.setText("");
                    mTvJobcontentMore.setVisibility(View.GONE);
                }
            } else {
                if (mCurrentInfo.getRecruit_group().getJob_content() != null) {
                    if (mCurrentInfo.getRecruit_group().getJob_content().length() > 90) {
                        mTvJobcontent.setText(String.format(Locale.getDefault(), "%s%s",
                                mCurrentInfo.getRecruit_group().getJob_content().substring(0, 90), "..."));
                        mTvJobcontentMore.setVisibility(View.VISIBLE);
                    } else {
                        mTvJobcontent.setText(mCurrentInfo.getRecruit_group().getJob_content());
                        mTvJobcontentMore.setVisibility(View.GONE);
                    }
                } else {
                    mTvJobcontent.setText("");
                    mTvJobcontentMore.setVisibility(View.GONE);
                }
            }
        }
        // Same 90-character preview rule for the requirement text, with the link hidden when the
        // full text already fits.
        if (mTvRequirement != null) {
            if (mCurrentWhichInfo.isIndividual()) {
                if (mCurrentIndvInfo.getJob_require() != null) {
                    if (mCurrentIndvInfo.getJob_require().length() > 90) {
                        mTvRequirement.setText(String.format(Locale.getDefault(), "%s%s",
                                mCurrentIndvInfo.getJob_require().substring(0, 90), "..."));
                        mTvRequirementMore.setVisibility(View.VISIBLE);
                    } else {
                        mTvRequirement.setText(mCurrentIndvInfo.getJob_require());
                        mTvRequirementMore.setVisibility(View.GONE);
                    }
                } else {
                    mTvRequirement.setText("");
                    mTvRequirementMore.setVisibility(View.GONE);
                }
            } else {
                if (mCurrentInfo.getRequire() != null) {
                    if (mCurrentInfo.getRequire().length() > 90) {
                        mTvRequirement.setText(String.format(Locale.getDefault(), "%s%s",
                                mCurrentInfo.getRequire().substring(0, 90), "..."));
                        mTvRequirementMore.setVisibility(View.VISIBLE);
                    } else {
                        mTvRequirement.setText(mCurrentInfo.getRequire());
                        mTvRequirementMore.setVisibility(View.GONE);
                    }
                } else {
                    mTvRequirement.setText("");
                    mTvRequirementMore.setVisibility(View.GONE);
                }
            }
        }

        // The map goes last, and fillAmap comes before fillMarker because the marker position is
        // the LatLng that fillAmap stores.
        fillAmap();
        fillMarker();
    }

    /**
     * GET to "<base>/<id>" with the id formatted under Locale.US, so the digits stay ASCII
     * whatever the device locale.
     */
    private void httpInfoDetail() {
        OkGo.<LzyResponse<InfoDetailModel>>get(String.format(Locale.US,
                "%s/%d", Constants.URL_PROJECT_INFO_DETAIL, mCurrentWhichInfo.getInfoId()))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken()).execute(new BaseJsonCallback<LzyResponse<InfoDetailModel>>() {
            @Override
            public void onSuccess(final Response<LzyResponse<InfoDetailModel>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                // Only a body code of 200 stores the model and fills the views; any other code
                // shows the server message if there is one and leaves the views as they were.
                if (response.body().code == 200) {
                    mCurrentInfo = response.body().data;
                    fillAfterHttp();
                } else {
                    if (response.body().message != null) {
                        ToastUtils.showLong(response.body().message);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<InfoDetailModel>> response) {
                // Transport and parse failures are passed to MyUtil.handlerHttpError with the
                // activity; no view is changed here.
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    /**
     * Same request flow for individual postings, against the individual endpoint and the flat
     * IndvInfoDetailModel.
     */
    private void httpIndvInfoDetail() {
        OkGo.<LzyResponse<IndvInfoDetailModel>>get(String.format(Locale.US,
                "%s/%d", Constants.URL_INDVINFO_DETAIL, mCurrentWhichInfo.getInfoId()))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken()).execute(new BaseJsonCallback<LzyResponse<IndvInfoDetailModel>>() {
            @Override
            public void onSuccess(final Response<LzyResponse<IndvInfoDetailModel>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                // A 200 body assigns mCurrentIndvInfo before fillAfterHttp reads it; other codes
                // only toast the message.
                if (response.body().code == 200) {
                    mCurrentIndvInfo = response.body().data;
                    fillAfterHttp();
                } else {
                    if (response.body().message != null) {
                        ToastUtils.showLong(response.body().message);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<IndvInfoDetailModel>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }
}
