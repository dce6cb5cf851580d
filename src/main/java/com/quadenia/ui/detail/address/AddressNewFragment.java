/*
 * Lets the user pick or edit an address on a map, then either hands it back to the calling
 * fragment or sends it to the server with a PUT request. When opened with an address that has both
 * latitude and longitude, the fields are filled from it and the camera moves there. Otherwise
 * location permission is requested, and a one-shot location fix fills the model and moves the
 * camera. Each finished camera move starts reverse geocoding, which on success rewrites the
 * model's district code, names, address and coordinates from the map center. City choice and
 * address search run as child fragments whose results arrive in onFragmentResult, and ok() copies
 * the typed text into the shared mCurrentAddress before returning or sending it.
 */
package com.quadenia.ui.detail.address;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.AddressModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.citychoose.CityChooseFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.utils.PermissionUtil;
import com.quadenia.utils.RuntimeRationale;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own listener for location fixes, map loading, camera changes, reverse geocoding and
 * district search, so every asynchronous result lands in the callbacks below and works on the
 * fields declared here.
 */
public class AddressNewFragment extends BaseBackFragment implements AMapLocationListener
        , AMap.OnMapLoadedListener, AMap.OnCameraChangeListener
        , GeocodeSearch.OnGeocodeSearchListener, DistrictSearch.OnDistrictSearchListener {
    /**
     * Key under which newInstance stores the AddressModel and initView reads it back.
     */
    private static final String ARGS_ADDRESS = "JobAddress";
    /**
     * Request codes passed to startForResult; onFragmentResult compares against them to tell a
     * city choice from an address search result.
     */
    private static final int REQ_CITYCHOOSE = 200;
    private static final int REQ_ADDRESSSEARCH = 201;
    /**
     * Bundle key under which onFragmentResult reads the AddressModel returned by the address
     * search fragment.
     */
    public static final String KEY_RESULT_ADDRESSSEARCH = "address_search";

    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;
    @BindView(R.id.clayout_search)
    ConstraintLayout mClayoutSearch;
    @BindView(R.id.clayout_general)
    ConstraintLayout mClayoutGeneral;
    @BindView(R.id.clayout_detail)
    ConstraintLayout mClayoutDetail;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.tv_key)
    TextView mTvKey;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.iv_city_more)
    ImageView mIvCityMore;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_general_title)
    TextView mTvGeneralTitle;
    @BindView(R.id.et_general)
    EditText mEtGeneral;
    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @BindView(R.id.et_detail)
    EditText mEtDetail;


    // MapView
    @BindView(R.id.tmapview)
    TextureMapView mTmapview;
    /**
     * Taken from the TextureMapView in initMap and left null if the view was not bound at that
     * point.
     */
    private AMap aMap;
    /**
     * Starting camera: a fixed default center at zoom 14, shown until an edited address, a
     * location fix or a search moves the map.
     */
    private CameraPosition mCameraPosition;

    // LocationClient
    private AMapLocationClient mLocationClient = null;

    // data
    private LatLonPoint mCurrentLatLonPoint;
    /**
     * Last map target. Together with mCurrentLatLonPoint above it, it holds the same point in the
     * two types the SDK needs: LatLng for the camera, LatLonPoint for geocoding queries.
     */
    private LatLng mCurrentLatLng;
    /**
     * Replaced by a new GeocodeSearch on every regeocode call.
     */
    private GeocodeSearch mCurrentGeocodeSearch;
    /**
     * The one model all paths share: replaced whole by a search result, updated field by field by
     * the location and geocode callbacks, and handed back or sent by ok().
     */
    private AddressModel mCurrentAddress;
    // 为 true 时 调用 企业地址修改接口， 否则 直接 返回 地址结果
    private boolean httpOrReturn = false;
    // 来自 搜索 的 地址标识
    private boolean addressFromSearch = false;

    /**
     * A null address is stored as well; initView treats it like a missing argument and takes the
     * new-address path.
     */
    public static AddressNewFragment newInstance(AddressModel city) {

        Bundle args = new Bundle();
        args.putParcelable(ARGS_ADDRESS, city);
        AddressNewFragment fragment = new AddressNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_address_new;
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Chooses between the edit path and the location path. Example: an address with lat "39.9",
     * lng "116.4" and house number "12" fills the detail field, sets addressFromSearch, and
     * fromEdit moves the camera there. With lat null, a fresh model is made and location
     * permission is requested.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {
        initMap(savedInstanceState);
        initLocationClient();

        // Both the arguments bundle and the stored address must be present for the edit path.
        if (getArguments() != null && getArguments().getParcelable(ARGS_ADDRESS) != null) {
            XLog.d("---编辑---");
            mCurrentAddress = getArguments().getParcelable(ARGS_ADDRESS);
            mTvTitle.setText(mCurrentAddress.getTitle());
            // Only set on this path; in every other case httpOrReturn stays false, so ok() returns
            // the result without a server call.
            httpOrReturn  = mCurrentAddress.isUpdateOrReturn();
            // 经纬度有值才算有值
            if (mCurrentAddress.getLat() != null && mCurrentAddress.getLng() != null){
                 XLog.d(String.format(Locale.getDefault()
                         , "传进来的地址 - 经度：%s； 纬度： %s； 当前地址：%s； 当前门牌号： %s"
                         , mCurrentAddress.getLng(), mCurrentAddress.getLat()
                         , mCurrentAddress.getAddress(), mCurrentAddress.getHouseNum()));
                // 处理门牌号，有就更改，没有就 为空
                if (mCurrentAddress.getHouseNum() != null && !mCurrentAddress.getHouseNum().isEmpty()) {
                    // Setting addressFromSearch here means later reverse geocoding updates only
                    // the model and leaves the visible fields as typed.
                    mEtDetail.setText(mCurrentAddress.getHouseNum());
                    addressFromSearch = true;  // 有门牌号， 视为是 来源于 搜索地址
                } else {
                    // 没有门牌号， 直接清空 edittext
                    mEtDetail.setText("");
                }
                // 通过 已知地址 显示地图 位置
                fromEdit();
            } else {
                // 申请定位权限， 授权后 开始定位
                mCurrentAddress = new AddressModel();
                // The passed model is dropped here, so its title remains on screen while ok()
                // later returns the fresh model that the location fix fills.
                requestPermission(_mActivity, Permission.Group.LOCATION);
            }
        } else {
            XLog.d("---新建---");
            mCurrentAddress = new AddressModel();
            // 申请定位权限， 授权后 开始定位
            requestPermission(_mActivity, Permission.Group.LOCATION);
        }
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    /**
     * Registers this fragment for camera and map-load callbacks and hides every built-in control,
     * so the only on-map element is the center marker added in onMapLoaded.
     */
    private void initMap(Bundle savedInstanceState) {
        if (mTmapview != null) {
            mTmapview.onCreate(savedInstanceState);
            aMap = mTmapview.getMap();
            aMap.setMyLocationEnabled(false);//true 表示 有自动定位中心 点的方法
            aMap.setOnCameraChangeListener(this);
            aMap.setOnMapLoadedListener(this);
            UiSettings uiSettings = aMap.getUiSettings();
            // 隐藏自带的 当前位置按钮
            uiSettings.setMyLocationButtonEnabled(false);
            // 隐藏自带的 缩放按钮  + -
            uiSettings.setZoomControlsEnabled(false);
            // 隐藏指南针的显示
            uiSettings.setCompassEnabled(false);
            // 隐藏比例尺
            uiSettings.setScaleControlsEnabled(false);
            // Arguments are target, zoom 14, tilt 0 and bearing 0.
            mCameraPosition = new CameraPosition(new LatLng(39.905446, 116.402510), 14f, 0f, 0f);
            // 修改复位 参数
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));
        }
    }

    /**
     * Configures a one-shot, high-accuracy fix that includes address fields. Nothing starts here:
     * startLocation runs only after permission is granted, and the result arrives in
     * onLocationChanged.
     */
    private void initLocationClient(){
        // 初始化定位服务
        mLocationClient = new AMapLocationClient(_mActivity);
        // 设置监听
        mLocationClient.setLocationListener(this);
        // 设置定位参数
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置 GPS 是否 优先
        aMapLocationClientOption.setGpsFirst(false);
        // 请求超时, 单位ms
        aMapLocationClientOption.setHttpTimeOut(30000);
        // 设置 连续定位，多少秒 发起请求， 单位为毫秒
        aMapLocationClientOption.setInterval(10000);
        // 设置是否返回地址信息
        aMapLocationClientOption.setNeedAddress(true);
        // 设置是否只定位一次
        aMapLocationClientOption.setOnceLocation(true);
        // 设置是否等待 wifi刷新， 有可能造成延迟很大
        aMapLocationClientOption.setOnceLocationLatest(true);
        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 关闭传感器
        aMapLocationClientOption.setSensorEnable(false);
        // 允许 wifi 扫描
        aMapLocationClientOption.setWifiScan(true);
        // 开启缓存机制
        aMapLocationClientOption.setLocationCacheEnable(true);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(aMapLocationClientOption);
    }

    /**
     * Parses the model's latitude and longitude strings, so both must be non-null numbers or
     * Double.parseDouble throws. Called from the edit path in initView and after a search result.
     * City and address text are only overwritten when non-empty; an empty value leaves the earlier
     * text on screen.
     */
    private void fromEdit(){
        mCurrentLatLng = new LatLng(Double.parseDouble(mCurrentAddress.getLat()), Double.parseDouble(mCurrentAddress.getLng()));
        mCurrentLatLonPoint = new LatLonPoint(Double.parseDouble(mCurrentAddress.getLat()), Double.parseDouble(mCurrentAddress.getLng()));
        if (mCurrentAddress != null) {
            if (mCurrentAddress.getCity() != null && !mCurrentAddress.getCity().isEmpty()) {
                mTvCity.setText(mCurrentAddress.getCity());
            }
            if (mCurrentAddress.getAddress() != null && !mCurrentAddress.getAddress().isEmpty()) {
                mEtGeneral.setText(mCurrentAddress.getAddress());
            }
        }

        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentLatLng, 14f, 0f, 0f)));
    }
    /**
     * Same steps as fromEdit, but the coordinates come from the fix, and the house number is
     * applied too. onLocationChanged sets the house number to "" just before calling this, so the
     * detail field is cleared on this path.
     */
    private void fromNew(AMapLocation amapLocation){
        mCurrentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
        mCurrentLatLonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
        if (mCurrentAddress != null) {
            // 根据 定位获得的 地址信息，更新 显示 的 地址信息
            if (mCurrentAddress.getCity() != null && !mCurrentAddress.getCity().isEmpty()) {
                mTvCity.setText(mCurrentAddress.getCity());
            }
            if (mCurrentAddress.getAddress() != null && !mCurrentAddress.getAddress().isEmpty()) {
                mEtGeneral.setText(mCurrentAddress.getAddress());
            }

            if (mCurrentAddress.getHouseNum() != null && !mCurrentAddress.getHouseNum().isEmpty()) {
                mEtDetail.setText(mCurrentAddress.getHouseNum());
            } else {
                // 没有门牌号， 直接清空 edittext
                mEtDetail.setText("");
            }
        }

        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentLatLng, 14f, 0f, 0f)));
    }

    /**
     * Called only from the permission-granted action in requestPermission.
     */
    private void startMapLocation() {
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    private void stopMapLocation() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Asks for the address at mCurrentLatLonPoint, which must already be set because the log line
     * dereferences it; onCameraChangeFinish sets it just before calling. The 200 radius bounds the
     * search around the point.
     */
    public void regeocode(){
        XLog.d("regeocode() 执行了");
        XLog.d("regeocode()，当前经纬度： " + mCurrentLatLonPoint.getLatitude() + "," + mCurrentLatLonPoint.getLongitude());
        // 初始化逆转服务
        mCurrentGeocodeSearch = new GeocodeSearch(_mActivity);
        // 结果 在 onRegeocodeSearched() 中 处理
        mCurrentGeocodeSearch.setOnGeocodeSearchListener(this);

        /** latLonPoint - 逆地理编码查询条件  点
         * radius - 查询 范围
         * latLonType - GPS坐标（gps） / 高德坐标(autonavi)
         */
        RegeocodeQuery query = new RegeocodeQuery(mCurrentLatLonPoint, 200, "autonavi");
        // Asynchronous, so several drags can leave several queries in flight, each answered in
        // onRegeocodeSearched.
        mCurrentGeocodeSearch.getFromLocationAsyn(query);
    }

    /*
     * 申请定位权限
     * */
    private void requestPermission(final Context context, String... permissions) {
        // Granting starts the one-shot location. Denial acts only when the permission is
        // permanently denied, and then shows the settings dialog. A plain denial does nothing
        // further, and the model stays empty until the user searches or picks a city.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startMapLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // 这些权限被用户总是拒绝。  返回 true 则直接弹出 setting.dailog
                        boolean hasAlwaysDenied = AndPermission.hasAlwaysDeniedPermission(context, permissions);
                        if (hasAlwaysDenied) {
                            PermissionUtil.showSettingDialog(context, permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * Builds {"company_address": {adcode, address, house_num, lat, lng}}. Address and house number
     * come from the text fields; adcode, lat and lng come from the model as last set by a fix, a
     * geocode or a search. The HashMap sizes are only initial capacities. Example: district code
     * 110101, address "X Road", house "5" give {"company_address":{"adcode":110101,"address":"X
     * Road","house_num":"5",...}}.
     */
    private void httpAddress() {
        Map<String, Object> company_address = new HashMap<>(8);

        company_address.put("adcode", mCurrentAddress.getDistrictCode());
        company_address.put("address", mEtGeneral.getText().toString());
        company_address.put("house_num", mEtDetail.getText().toString());
        company_address.put("lat", mCurrentAddress.getLat());
        company_address.put("lng", mCurrentAddress.getLng());
        Map<String, Object> location = new HashMap<>(2);
        location.put("company_address", company_address);
        JSONObject jsonObject = new JSONObject(location);

        // PUT with a JSON body and a bearer token from MyUtil; the request is tagged with this
        // fragment.
        PutRequest request = OkGo.put(Constants.URL_CENTRE_COMPANY_ADDRESS)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject);
        request.execute(new BaseJsonCallback<LzyResponse<Object>>() {
            @Override
            public void onSuccess(Response<LzyResponse<Object>> response) {
                XLog.d("OnSuccess() - body: " + String.valueOf(response.body()));
                // Checks the code field in the response body, not the HTTP status; only 200
                // returns the model and closes the screen.
                if (response.body().code == 200) {
                    Bundle bundle = new Bundle();
                    // The caller receives mCurrentAddress, whose address and house number ok()
                    // has already copied in.
                    bundle.putParcelable("address", mCurrentAddress);
                    setFragmentResult(RESULT_OK, bundle);
                    pop();
                } else {
                    // 避免 字符 NUll
                    if( response.body().message != null) {
                        ToastUtils.showLong(response.body().message);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<Object>> response) {
                // Transport or parse failures go to MyUtil.handlerHttpError, and the screen stays
                // open.
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }

    /*
     *********************************************** life cycle ******
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each lifecycle override forwards the matching call to the TextureMapView, as the map SDK
        // needs; its onCreate is called in initMap.
        super.onSaveInstanceState(outState);
        if (mTmapview != null) {
            mTmapview.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTmapview != null) {
            mTmapview.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTmapview != null) {
            mTmapview.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTmapview != null) {
            mTmapview.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The map is released while its binding stands; by onDestroy the base class has unbound it.
        if (mTmapview != null) {
            mTmapview.onDestroy();
        }
        // Location is stopped after the base class tears down the view, so a pending one-shot
        // request is cancelled when the screen goes away.
        super.onDestroyView();
        // 停止定位
        stopMapLocation();
    }

    /*
     *********************************************** action ******
     */
    @OnClick(R.id.iv_back)
    public void back(View v) {
        // Closes without setting a result, so the caller receives nothing.
        pop();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View v) {
        // A non-empty general address is required. The typed address and house number are
        // copied into the model before either branch, so the caller gets what the server is sent.
        if (!mEtGeneral.getText().toString().isEmpty()) {
            mCurrentAddress.setHouseNum(mEtDetail.getText().toString());
            mCurrentAddress.setAddress(mEtGeneral.getText().toString());
            //提交数据回去
            if (httpOrReturn) {
                // In this branch the result reaches the caller only after the server answers with
                // body code 200.
                httpAddress();
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("address", mCurrentAddress);
                setFragmentResult(RESULT_OK, bundle);
                pop();
            }
        } else {
            ToastUtils.showShort(R.string.toast_no_address);
        }
    }

    // 新地址
    @OnClick(R.id.tv_key)
    public void key(View v) {
        // Passes the model's current city, which may be null before any fix or geocode; the search
        // result returns under REQ_ADDRESSSEARCH.
        startForResult(AddressSearchFragment.newInstance(mCurrentAddress.getCity()), REQ_ADDRESSSEARCH);
    }

    // 城市选择 区域选择
    @OnClick({R.id.tv_city, R.id.iv_city_more})
    public void cityChose(View v) {
        // Passes the city exactly as displayed; the choice returns under REQ_CITYCHOOSE.
        startForResult(CityChooseFragment.newInstance(mTvCity.getText().toString()), REQ_CITYCHOOSE);
    }

    /*
     *********************************************** 重写 override ******
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Results that are not RESULT_OK or carry no data are ignored.
        super.onFragmentResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQ_ADDRESSSEARCH) {
                // The whole model is replaced by the search result, which must carry lat and lng
                // because fromEdit parses them next.
                mCurrentAddress = data.getParcelable(KEY_RESULT_ADDRESSSEARCH);
                // 此处添加 搜索标记为 真（true）
                addressFromSearch = true;
                fromEdit();

            } else if (requestCode == REQ_CITYCHOOSE) {
                // Only the label changes here; the model's city is updated later by reverse
                // geocoding at the new map center.
                mTvCity.setText(data.getString("city_chose"));
                // 按 选中的 城市 重新 定位 地图
                doSearchQuery();
            }
        }
    }

    /*
     *********************************************** location listener ******
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fills the model from a successful fix and shows it through fromNew. Because the client
        // is one-shot, this runs once per startLocation. Error code 0 is the success branch; on
        // failure only a log entry is made and the model is unchanged.
        XLog.d("onLocationChanged 执行了");
        if (amapLocation != null) {
            XLog.d("定位： null != location");
            // Built only for the log line at the end.
            StringBuilder sb = new StringBuilder();
            if (amapLocation.getErrorCode() == 0) {
                XLog.d("定位： 成功, location.getErrorCode() == 0");
                // 定位成功回调信息，设置相关消息
                sb.append("定位成功! \n");
                sb.append("定位类型: ").append(amapLocation.getLocationType()).append("\n");
                sb.append("经度: ").append(amapLocation.getLongitude()).append("\n");
                sb.append("纬度: ").append(amapLocation.getLatitude()).append("\n");
                sb.append("精度: ").append(amapLocation.getAccuracy()).append("米").append("\n");
                sb.append("提供者: ").append(amapLocation.getProvider()).append("\n");

                sb.append("速度: ").append(amapLocation.getSpeed()).append("米/秒").append("\n");
                sb.append("角度: ").append(amapLocation.getBearing()).append("\n");
                // 获取当前提供定位服务的卫星个数
                sb.append("卫星个数: ").append(amapLocation.getSatellites()).append("\n");
                sb.append("国家: ").append(amapLocation.getCountry()).append("\n");
                sb.append("省: ").append(amapLocation.getProvince()).append("\n");
                sb.append("市: ").append(amapLocation.getCity()).append("\n");
                sb.append("城市编码: ").append(amapLocation.getCityCode()).append("\n");
                sb.append("区: ").append(amapLocation.getDistrict()).append("\n");
                sb.append("区域编码: ").append(amapLocation.getAdCode()).append("\n");
                sb.append("地址: ").append(amapLocation.getAddress()).append("\n");
                sb.append("兴趣点: ").append(amapLocation.getPoiName()).append("\n");
                // 定位完成的时间
                sb.append("定位完成的时间: ").append(amapLocation.getTime()).append("\n");
                // A fix without an adcode (the sea, or abroad) ends the callback here, as
                // Integer.parseInt would throw on it.
                if (TextUtils.isEmpty(amapLocation.getAdCode())) {
                    return;
                }
                // 解析定位结果
                mCurrentAddress.setDistrictCode(Integer.parseInt(amapLocation.getAdCode()));
                // Overwrites the model's district, names and coordinates with the fix; coordinates
                // are stored as strings, as fromEdit and httpAddress expect.
                mCurrentAddress.setProvince(amapLocation.getProvince());
                mCurrentAddress.setCity(amapLocation.getCity());
                mCurrentAddress.setDistrict(amapLocation.getDistrict());
                mCurrentAddress.setAddress(amapLocation.getAddress());
                mCurrentAddress.setLng(String.valueOf(amapLocation.getLongitude()));
                mCurrentAddress.setLat(String.valueOf(amapLocation.getLatitude()));
                // Cleared so fromNew empties the detail field and no house number from an earlier
                // address remains.
                mCurrentAddress.setHouseNum("");

                // 展现 定位 数据
                fromNew(amapLocation);
            } else {
                XLog.d( "定位： 失败, location.getErrorCode() ！= 0");
                // 定位失败
                sb.append("定位失败! \n");
                sb.append("错误码: ").append(amapLocation.getErrorCode()).append("\n");
                sb.append("错误信息: ").append(amapLocation.getErrorInfo()).append("\n");
                sb.append("错误描述: ").append(amapLocation.getLocationDetail()).append("\n");
            }
            sb.append("定位之后的回调时间: ").append(System.currentTimeMillis()).append("\n");
            XLog.d("定位结果" + sb.toString());
        } else {
            XLog.d( "定位： 失败, location == null");
        }
    }

    /*
     *********************************************** amap listener ******
     */
    @Override
    public void onMapLoaded() {
        // Puts one marker at the center of the view's pixels, so it stays centered while the map
        // pans, marking the point that onCameraChangeFinish geocodes. Example: a 1080×1600 view
        // gives pixel (540, 800); integer division rounds an odd width down.
        XLog.d( "onMapLoaded 执行了");
        MarkerOptions options = new MarkerOptions();
        // Flat, so the marker lies on the map surface.
        options.setFlat(true); // 贴地 显示
        // Anchors the icon at its middle, so its center sits on the map center rather than its
        // bottom edge.
        options.anchor(0.5f, 0.5f);
        //设置Marker覆盖物的图标
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mylocation_didi)));

        Marker marker = aMap.addMarker(options);
        // 标签
        marker.showInfoWindow();
        // 固定在 地图 中心
        marker.setPositionByPixels(mTmapview.getWidth() / 2, mTmapview.getHeight() / 2);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only logs; geocoding waits for the move to finish, so no query is sent mid-drag.
        XLog.d( "onCameraChange 执行了");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        XLog.d( "onCameraChangeFinish 执行了");
        XLog.d( "onCameraChangeFinish()， 当前经纬度： " + cameraPosition.target.latitude + cameraPosition.target.longitude);
        // Both coordinate fields are taken from the finished target before regeocode reads
        // mCurrentLatLonPoint.
        mCurrentLatLng = cameraPosition.target;
        mCurrentLatLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);

        regeocode();
    }

    /*
     *********************************************** 逆转 listener ******
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Only code 1000 with a formatted address reaches the model; every other outcome just logs
        // and leaves the model and fields untouched.
        XLog.d("onRegeocodeSearched 执行了");
        XLog.d("onRegeocodeSearched() 返回的 code 为: " + code);
        // 1000 为 查询成功
        if (code == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                XLog.d("onRegeocodeSearched() 进入: 逻辑控制单元");
                // 地址解析成功
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();

                // A successful result without an adcode (the sea, or abroad) ends the callback
                // here, as Integer.parseInt would throw on it.
                if (TextUtils.isEmpty(regeocodeAddress.getAdCode())) {
                    return;
                }
                // The adcode string becomes the integer district code that httpAddress sends as
                // "adcode".
                mCurrentAddress.setDistrictCode(Integer.parseInt(regeocodeAddress.getAdCode()));
                mCurrentAddress.setProvince(regeocodeAddress.getProvince());
                mCurrentAddress.setCity(regeocodeAddress.getCity());
                mCurrentAddress.setDistrict(regeocodeAddress.getDistrict());
                mCurrentAddress.setAddress(regeocodeAddress.getFormatAddress());
                // Coordinates come from mCurrentLatLonPoint as it stands when this result arrives,
                // which after a later drag may be a newer point than the one queried.
                mCurrentAddress.setLng(Double.toString(mCurrentLatLonPoint.getLongitude()));
                mCurrentAddress.setLat(Double.toString(mCurrentLatLonPoint.getLatitude()));

                // When the address came from a search or carried a house number, the model still
                // takes the geocoded values but the visible fields are left alone. The user's text
                // therefore survives the camera move that fromEdit itself causes. Nothing shown
                // here resets the flag, so after one search, later map drags update only the
                // model. The fields are filled without moving the camera, as a move would start
                // another geocode.
                if (!addressFromSearch) {
                    if (mCurrentAddress.getCity() != null && !mCurrentAddress.getCity().isEmpty()) {
                        mTvCity.setText(mCurrentAddress.getCity());
                    }
                    if (mCurrentAddress.getAddress() != null && !mCurrentAddress.getAddress().isEmpty()) {
                        mEtGeneral.setText(mCurrentAddress.getAddress());
                    }
                }

                // Log-only branch; it changes nothing.
                if (mCurrentAddress.toString().isEmpty()) {
                    XLog.d("当前地址信息为: 空");
                } else {
                    XLog.d("当前地址信息为: " + mCurrentAddress.toString());
                }
            } else {
                XLog.d("onRegeocodeSearched() 未进入: 地址设置单元");
            }
        } else {
            XLog.d("onRegeocodeSearched() 未进入: 逻辑控制单元");
        }
    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        XLog.d("onGeocodeSearched 执行了");
    }

    /**
     * 城市选择
     */
    private DistrictSearch mSearch = null; // 搜索功能
    /**
     * Looks up the displayed city name as a district keyword; the result arrives in
     * onDistrictSearched.
     */
    private void doSearchQuery() {
        String keyWord = mTvCity.getText().toString();
        XLog.d("开始搜索...key: " + keyWord);
        // A new DistrictSearch is made on each call and kept in mSearch.
        mSearch = new DistrictSearch(_mActivity);
        // 配置搜索参数
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(keyWord);
        // Boundary data is requested, but onDistrictSearched reads only the center point.
        query.setShowBoundary(true);
        mSearch.setQuery(query);
        // 设置 结果监听
        mSearch.setOnDistrictSearchListener(this);
        // 异步 查询， 结果 在 onDistrictSearched() 中 处理
        mSearch.searchDistrictAnsy();
    }

    /**
     * 行政区查询回调
     * @param districtResult 行政区查询结果
     */
    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // A null result is ignored. On code 1000 the first district in the list is used, so the
        // search is expected to return at least one district. Other codes show only the numeric
        // error code in a toast.
        if (districtResult != null) {
            if (districtResult.getAMapException().getErrorCode() == 1000) {
                //行政区查询成功
                LatLonPoint center = districtResult.getDistrict().get(0).getCenter();
                // 找到 选中城市的 中心点， 移动 地图 到 该点
                mCurrentLatLng = new LatLng(center.getLatitude(), center.getLongitude());
                // Zoom 18 is closer than the 14 used elsewhere. Only mCurrentLatLng is set here;
                // mCurrentLatLonPoint, which geocoding reads, changes in onCameraChangeFinish.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mCurrentLatLng, 18f, 0f, 0f)));
            } else {
                ToastUtils.showShort(String.valueOf(districtResult.getAMapException().getErrorCode()));
            }
        }
    }
}
