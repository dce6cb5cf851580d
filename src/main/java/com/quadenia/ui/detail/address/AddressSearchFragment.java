/*
 * Lets the user type a keyword, searches points of interest through the AMap PoiSearch service
 * within the chosen city, and hands the picked result back to the fragment that started this one.
 * A keyboard search action or a returned city choice calls doSearchQuery, which replaces mQuery
 * and starts an asynchronous search. onPoiSearched accepts a reply only if its query equals the
 * current mQuery; refreshResult then turns the POI items into AddressModel entries in
 * mAddressModels, the same list the adapter shows. Tapping a row puts that entry into the fragment
 * result and pops this fragment. The city label mTvCity and mCurrentCity are always set together,
 * and the search reads the label.
 */
package com.quadenia.ui.detail.address;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.AddressResultAdapter;
import com.quadenia.item.http.AddressModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.citychoose.CityChooseFragment;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchFragment extends BaseBackFragment
        implements PoiSearch.OnPoiSearchListener {

    public static final String KEY_RESULT_CITYCHOOSE = "city_choose";

    /**
     * Request code sent along with CityChooseFragment; onFragmentResult acts only on replies that
     * carry this code.
     */
    private static final int REQ_CITYCHOOSE = 200;

    /**
     * Both are replaced on every search; mQuery is the identity check that lets onPoiSearched
     * discard replies to earlier searches.
     */
    private PoiSearch         mPoiSearch;
    private PoiSearch.Query   mQuery;
    /**
     * Built by refreshResult and handed to the adapter as its data, so an adapter position indexes
     * this list directly; null until the first search that returns items.
     */
    private List<AddressModel> mAddressModels;

    // 当前城市
    private String mCurrentCity = "";

    @BindView(R.id.view_bar) View  mViewBar;
    @BindView(R.id.tv_city)  TextView mTvCity;
    @BindView(R.id.iv_down)   ImageView mIvDown;
    @BindView(R.id.tv_cancel) TextView   mTvCancel;
    @BindView(R.id.et_key)     EditText      mEtKey;
    @BindView(R.id.iv_clear)   ImageView     mIvClear;
    @BindView(R.id.clayout_key)    ConstraintLayout mClayoutKey;
    @BindView(R.id.clayout_search) ConstraintLayout mClayoutSearch;
    @BindView(R.id.rv_result) RecyclerView    mRvResult;

    private AddressResultAdapter mAddressResultAdapter;

    /**
     * Stores the starting city under "city", which initView reads back into mCurrentCity and the
     * city label.
     */
    public static AddressSearchFragment newInstance(String city) {
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        AddressSearchFragment fragment = new AddressSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCurrentCity = getArguments().getString("city");
            mTvCity.setText(mCurrentCity);
        }

        // 设置自动获取焦点及弹出键盘
        mEtKey.setFocusable(true);
        mEtKey.requestFocus();
        KeyboardUtils.showSoftInput();

        // 创建结果RecyclerView
        mAddressResultAdapter = new AddressResultAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        mRvResult.setLayoutManager(layoutManager);
        mRvResult.setHasFixedSize(true);
        mRvResult.setNestedScrollingEnabled(false);
        mRvResult.setAdapter(mAddressResultAdapter);

        // position indexes mAddressModels because refreshResult hands that same list to the
        // adapter; the entry is sent under "address_search" with RESULT_OK before pop, so the
        // starting fragment can read it.
        mAddressResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("address_search", mAddressModels.get(position));
                setFragmentResult(RESULT_OK, bundle);
                pop();
            }
        });

        // 键盘搜索监听
        mEtKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled=false;
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    if (mEtKey.getText().toString().isEmpty())
                        ToastUtils.showShort("请输入搜索关键字");
                    else {
                        doSearchQuery();
                        KeyboardUtils.hideSoftInput(_mActivity);
                        handled=true;
                    }

                }
                return handled;
            }
        });

        // Shows the clear icon whenever the field holds at least one character; for example,
        // deleting the last character leaves length 0 and hides it.
        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // unbind sets mIvClear to null, so a text change after the views are released
                // skips the visibility update instead of throwing.
                if (mIvClear != null) {
                    int length = s.length();
                    if (length > 0) {
                        mIvClear.setVisibility(View.VISIBLE);
                    } else {
                        mIvClear.setVisibility(View.GONE);
                    }
                }
            }
        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_address_search;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_cancel)
    public void back(View v) {
        pop();
    }

    /**
     * Setting empty text also fires afterTextChanged, which then hides the clear icon.
     */
    @OnClick(R.id.iv_clear)
    public void clear(View v) {
        mEtKey.setText("");
    }

    /**
     * Empties the shown results and hides the keyboard before opening the city chooser with the
     * current city; the chosen city comes back through onFragmentResult under REQ_CITYCHOOSE.
     */
    @OnClick({R.id.tv_city, R.id.iv_down})
    public void cityChoose() {
        mAddressResultAdapter.setNewData(null);
        KeyboardUtils.hideSoftInput(_mActivity);
        startForResult(CityChooseFragment.newInstance(mCurrentCity), REQ_CITYCHOOSE);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A cancelled reply or one with no data changes nothing. Otherwise the new city is read
        // from "city_chose" and shown on the label, and the search reruns only if the keyword
        // field is not empty.
        if (resultCode == RESULT_OK && data != null) {
            if (   requestCode == REQ_CITYCHOOSE) {
                mCurrentCity = data.getString("city_chose");
                mTvCity.setText(mCurrentCity);
                if (!mEtKey.getText().toString().isEmpty())
                    doSearchQuery();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    /**
     * There are three outcomes. A code other than 1000, a null result or a result with no query
     * clears the list and shows the no-data toast. A reply whose query differs from mQuery is
     * dropped with no change, so an older search that finishes late cannot overwrite newer
     * results. A matching reply refreshes the list if it has items, and otherwise clears it and
     * shows the toast.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        XLog.d("POI关键字搜索的返回码是: " + rCode);
        if (rCode == 1000) {	/* 搜索成功 */
            // These checks only log the shape of the reply; the branches below decide what is
            // shown.
            if (poiResult == null)
                XLog.d("result : null");
            else {
                if (poiResult.getQuery() == null)
                    XLog.d("result.getQuery() : null");
                else if (poiResult.getQuery().equals(mQuery))
                    XLog.d("result.getQuery().equals(mQuery) : true");
            }
            if (poiResult != null && poiResult.getQuery() != null) { // 搜索结果不为null
                XLog.d("111");
                if (poiResult.getQuery().equals(mQuery)) { // 是否是同一条
                    XLog.d("222");
                    List<PoiItem> poiItems = poiResult.getPois(); // 取得poiItem数据
                    if (poiItems == null)
                        XLog.d("poiItems : null");
                    else if (poiItems.size() == 0)
                        XLog.d("poiItems.size() : " + 0);
                    if (poiItems != null && poiItems.size() > 0) {
                        XLog.d("333");
                        refreshResult(poiItems);
                    }
                    else {
                        refreshResult(null);
                        ToastUtils.showShort("对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                refreshResult(null);
                ToastUtils.showShort("对不起，没有搜索到相关数据！");
            }
        } else {
            refreshResult(null);
            ToastUtils.showShort("对不起，没有搜索到相关数据！");
        }
    }

    /**
     * 执行搜索
     */
    private void doSearchQuery() {
        // The city comes from the label text, which mirrors mCurrentCity; the new Query becomes
        // mQuery before the search starts, so onPoiSearched can match the reply against it.
        String key  = mEtKey.getText().toString();
        String city = mTvCity.getText().toString();
        XLog.d("开始搜索..." + "key: " + key);
        XLog.d("开始搜索..." + "city: " + city);
        mQuery = new PoiSearch.Query(key, "", city);
        mPoiSearch = new PoiSearch(_mActivity, mQuery);
        mPoiSearch.setOnPoiSearchListener(this);
        // Returns at once; the outcome arrives later in onPoiSearched through the listener set
        // just above.
        mPoiSearch.searchPOIAsyn();	//异步搜索
    }

    /**
     * A null argument empties the adapter but leaves mAddressModels as it was. Otherwise the list
     * is reused and cleared, keeping the instance the adapter already holds, then refilled in the
     * order of poiItems; for example, three items become positions 0 to 2.
     */
    private void refreshResult(List<PoiItem> poiItems) {
        if (poiItems == null)
            mAddressResultAdapter.setNewData(null);
        else {
            if (mAddressModels == null) {
                XLog.d("mAddressModels : null");
                mAddressModels = new ArrayList<>();
            }
            else {
                XLog.d("mAddressModels : no null");
                mAddressModels.clear();
            }
            XLog.d("444");
            for (PoiItem poiItem : poiItems) {
                XLog.d("555");
                AddressModel address = new AddressModel();
                // Integer.parseInt throws NumberFormatException if the area code is null or not a
                // decimal number, and nothing here catches it.
                address.setDistrictCode(Integer.parseInt(poiItem.getAdCode()));
                address.setProvince(poiItem.getProvinceName());
                address.setCity(poiItem.getCityName());
                address.setHouseNum(poiItem.getTitle());
                address.setAddress(poiItem.getSnippet());
                // Coordinates are stored as strings through String.valueOf, with longitude and
                // latitude taken from the same point.
                address.setLng(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                address.setLat(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                mAddressModels.add(address);
            }
            mAddressResultAdapter.setNewData(mAddressModels);
        }
    }
}
