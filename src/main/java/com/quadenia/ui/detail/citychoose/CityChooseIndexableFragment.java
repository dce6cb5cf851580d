/*
 * Lists cities from a string resource in an alphabetically indexed list, and fetches the device's
 * current city through one AMap location fix; either choice is reported to the enclosing
 * CityChooseFragment. initView first builds the location client and asks for the location
 * permission group. It then configures pinyin with a city-name dictionary and hands the city list
 * to the adapter, and when the adapter finishes, the same list goes to the parent for its search
 * view. A granted permission starts a fix, onLocationChanged writes the fix's city into the "my
 * city" text, and the myCity click reports that text. onDestroyView stops and destroys the client.
 */
package com.quadenia.ui.detail.citychoose;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.quadenia.R;
import com.quadenia.adapter.indexable.IndexableCityAdapter;
import com.quadenia.item.indexable.IndexableCity;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.PermissionUtil;
import com.quadenia.utils.RuntimeRationale;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class CityChooseIndexableFragment extends BaseBackFragment implements AMapLocationListener {

  @BindView(R.id.ill_cities)
  IndexableLayout mIndexableLayout;
  @BindView(R.id.tv_mycity)
  TextView mTvMycity;
  @BindView(R.id.ll_mycity)
  LinearLayout mLlMycity;
  @BindView(R.id.ll_location)
  LinearLayout mLlLocation;

  /**
   * Created in initView and released in onDestroyView; the fragment itself is registered as its
   * listener.
   */
  private AMapLocationClient mLocationClient = null;

  private IndexableCityAdapter mIndexableCityAdapter = null;
  /**
   * The same list backs the indexable adapter and is also handed to the parent for searching.
   */
  private List<IndexableCity> mIndexableCities;

  public static CityChooseIndexableFragment newInstance() {
    Bundle args = new Bundle();
    CityChooseIndexableFragment fragment = new CityChooseIndexableFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_citychoose_indexable;
  }

  @Override
  protected View initView(Bundle savedInstanceState) {

    // The client is created before the permission request because the grant callback starts
    // location on it; startMapLocation does nothing while the client is null.
    initLocationClient();
    requestPermission(_mActivity, Permission.Group.LOCATION);

    mIndexableLayout.setLayoutManager(new LinearLayoutManager(_mActivity));

    // Pinyin is configured with the city-name dictionary before any city list reaches the adapter.
    Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(_mActivity)));

    mIndexableLayout.setCompareMode(0);

    mIndexableCityAdapter = new IndexableCityAdapter(_mActivity);
    mIndexableLayout.setAdapter(mIndexableCityAdapter);


    mIndexableCities = initDatas();

    // The parent gets the list only in onFinished, after the adapter reports its data processed;
    // the cast requires the parent to be a CityChooseFragment, or it throws ClassCastException.
    mIndexableCityAdapter.setDatas(mIndexableCities, new IndexableAdapter.IndexCallback<IndexableCity>() {
      @Override
      public void onFinished(List<EntityWrapper<IndexableCity>> datas) {
        //设置搜索框
        if (getParentFragment() != null) {
          ((CityChooseFragment) getParentFragment()).notifySearchUpdate(mIndexableCities);
        }
      }
    });
    mIndexableLayout.setOverlayStyle_Center();

    mIndexableCityAdapter.setOnItemContentClickListener(new IndexableAdapter
            .OnItemContentClickListener<IndexableCity>() {
      @Override
      public void onItemClick(View v, int originalPosition, int currentPosition, IndexableCity entity) {
        if (getParentFragment() != null) {
          ((CityChooseFragment) getParentFragment()).cityChoseDone(entity.getName());
        }
      }
    });


    return View.inflate(_mActivity, getLayoutResId(), null);
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A fix still pending would otherwise reach this fragment after it has gone.
    if (null != mLocationClient) {
      mLocationClient.stopLocation();
      mLocationClient.onDestroy();
    }
  }

  @Override
  public boolean onBackPressedSupport() {
    // Pops this fragment and then the parent, so one back press leaves the whole city chooser;
    // returning true stops any further back handling.
    pop();
    if (getParentFragment() != null) {
      ((CityChooseFragment) getParentFragment()).pop();
    }
    return true;//是否拦截返回事件
  }

  @OnClick(R.id.ll_mycity)
  public void myCity(View view) {
    // The text stays empty until a successful fix sets it, so a tap before then only shows a
    // waiting toast and reports nothing.
    if (mTvMycity.getText().toString().isEmpty()) {
      ToastUtils.showShort("请稍后，定位中...");
      return;
    }
    if (getParentFragment() != null) {
      ((CityChooseFragment) getParentFragment()).cityChoseDone(mTvMycity.getText().toString());
    }
  }

  @OnClick(R.id.ll_location)
  public void location(View view) {
    // Lets the user retry: a new grant, or a permission already granted, starts another single
    // fix.
    requestPermission(_mActivity, Permission.Group.LOCATION);
  }

  @Override
  public void onLocationChanged(AMapLocation location) {
    XLog.d("onLocationChanged 执行了");
    if (null != location) {
      XLog.d("定位： null != location");
      StringBuilder sb = new StringBuilder();
      //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
      if (location.getErrorCode() == 0) {
        XLog.d("定位： 成功, location.getErrorCode() == 0");
        // The text gathered here is only logged; the city name is the one value the UI uses.
        sb.append("定位成功! " + "\n");

        sb.append("定位类型: " + location.getLocationType() + "\n");
        sb.append("经度: " + location.getLongitude() + "\n");
        sb.append("纬度: " + location.getLatitude() + "\n");
        sb.append("精度: " + location.getAccuracy() + "米" + "\n");
        sb.append("提供者: " + location.getProvider() + "\n");

        sb.append("速度: " + location.getSpeed() + "米/秒" + "\n");
        sb.append("角度: " + location.getBearing() + "\n");
        // 获取当前提供定位服务的卫星个数
        sb.append("卫星个数: " + location.getSatellites() + "\n");
        sb.append("国家: " + location.getCountry() + "\n");
        sb.append("省: " + location.getProvince() + "\n");
        sb.append("市: " + location.getCity() + "\n");
        sb.append("城市编码: " + location.getCityCode() + "\n");
        sb.append("区: " + location.getDistrict() + "\n");
        sb.append("区域编码: " + location.getAdCode() + "\n");
        sb.append("地址: " + location.getAddress() + "\n");
        sb.append("兴趣点: " + location.getPoiName() + "\n");
        //定位完成的时间
        sb.append("定位完成的时间: " + location.getTime() + "\n");
        //解析定位结果，
        if (mTvMycity != null) {
          mTvMycity.setText(location.getCity());
        }

      } else {
        ToastUtils.showShort("定位失败: " + location.getErrorCode());
        //定位失败
        sb.append("定位失败! " + "\n");
        sb.append("错误码: " + location.getErrorCode() + "\n");
        sb.append("错误信息: " + location.getErrorInfo() + "\n");
        sb.append("错误描述: " + location.getLocationDetail() + "\n");
      }
      //定位之后的回调时间
      sb.append("定位之后的回调时间: " + System.currentTimeMillis() + "\n");
      XLog.d("定位结果" + sb.toString());

    } else {
      XLog.d("定位： 失败, location == null");
      ToastUtils.showShort("定位失败");
    }
  }

  private List<IndexableCity> initDatas() {
    List<IndexableCity> datas = new ArrayList<>();
    // Builds one IndexableCity per resource string, in resource order; duplicate names become
    // separate entries.
    for (String city : Arrays.asList(getResources().getStringArray(R.array.city_array))) {
      IndexableCity person = new IndexableCity();
      person.setName(city);
      datas.add(person);
    }
    return datas;
  }

  /**
   * 初始化定位
   */
  private void initLocationClient() {

    // 初始化定位
    mLocationClient = new AMapLocationClient(_mActivity);

    // 定位监听
    mLocationClient.setLocationListener(this);

    // 设置定位参数
    AMapLocationClientOption option = new AMapLocationClientOption();

    // 高精度定位模式
    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

    //设置是否GPS优先
    option.setGpsFirst(false);
    //设置网络请求超时时间
    option.setHttpTimeOut(30000);
    //设置定位间隔
    option.setInterval(10000);

    //设置返回地址信息
    option.setNeedAddress(true);

    //设置只定位一次
    option.setOnceLocation(true);

    // 单次定位返回的是否是最新的定位
    option.setOnceLocationLatest(true);

    // This setter is static, so it applies to the AMap location API for the whole process, not
    // just this client.
    AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

    //设置是否使用传感器
    option.setSensorEnable(false);

    //设置是否允许扫描WIFI
    option.setWifiScan(true);

    //设置是否缓存定位结果
    option.setLocationCacheEnable(true);


    // Address information is requested so the fix carries the city name read in onLocationChanged;
    // the HTTP timeout is 30000 ms, that is 30 s, and the once-only option makes each
    // startLocation yield one fix.
    mLocationClient.setLocationOption(option);
  }

  /**
   * 请求权限
   */
  private void requestPermission(Context context, String... permissions) {

    // RuntimeRationale is shown when a rationale is needed, and a grant starts location. A denial
    // does nothing unless the user also chose never to be asked again; in that case a dialog
    // points to the system settings.
    AndPermission.with(context)
            .runtime()
            .permission(permissions)
            .rationale(new RuntimeRationale())
            .onGranted(new Action<List<String>>() {
              @Override
              public void onAction(List<String> data) {
                startMapLocation();
              }
            })
            .onDenied(new Action<List<String>>() {
              @Override
              public void onAction(@NonNull List<String> permissions) {
                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                  PermissionUtil.showSettingDialog(context, permissions);//不再提示，并且拒绝只能去通知设置开启
                }
              }
            }).start();
  }

  /**
   * 开始定位
   */
  private void startMapLocation() {
    // With the once-only option set earlier, startLocation delivers a single fix to
    // onLocationChanged.
    if (null != mLocationClient) {
      mLocationClient.startLocation();
    }
  }
}
