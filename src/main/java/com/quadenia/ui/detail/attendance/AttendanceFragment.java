/*
 * Shows one attendance group's records for a chosen day. A calendar picks the date, and a paged
 * list loads from the project attendance endpoint, filtered by the attendance type. The Attendance
 * given to newInstance supplies the title, group id, type and starting date, and initView reads
 * it, wires the calendar, list and pull-to-refresh, then loads the first page. Two request paths
 * share mCurrentPage. onRefresh reloads page 1 from the swipe gesture, while onLoadMoreRequested
 * fetches the current page on first load, on date selection and when the list reaches its end.
 * mRefreshGeneration, bumped by refresh and date selection, lets late load-more replies be
 * dropped.
 */
package com.quadenia.ui.detail.attendance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.quadenia.R;
import com.quadenia.adapter.rv.AttendanceAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.Attendance;
import com.quadenia.item.AttendanceDetail;
import com.quadenia.item.http.AttendanceModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.Locale;

/**
 * Serves as its own swipe listener (onRefresh) and its own adapter load-more listener
 * (onLoadMoreRequested), so both request paths live here and share the page and date fields.
 */
public class AttendanceFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

  // UI View Definition Start
  @BindView(R.id.view_bar)
  View mViewBar;
  @BindView(R.id.clayout_titlebar)
  ConstraintLayout mClayoutTitlebar;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.ll_switch)
  LinearLayout mLlSwitch;
  @BindView(R.id.clayout_date)
  ConstraintLayout mClayoutDate;
  @BindView(R.id.tv_date)
  TextView mTvDate;
  @BindView(R.id.iv_pre)
  ImageView mIvPre;
  @BindView(R.id.iv_next)
  ImageView mIvNext;
  @BindView(R.id.calendarView)
  CalendarView mCalendarView;
  @BindView(R.id.calendarLayout)
  CalendarLayout mCalendarLayout;
  @BindView(R.id.srl_data)
  SwipeRefreshLayout mSrlData;
  @BindView(R.id.rv_data)
  RecyclerView mRvData;
  @BindView(R.id.ll_data)
  LinearLayout mLlData;
  // UI View Definition End

  // 当前年月日
  private int mCurrentYear;
  /**
   * The year, month and day fields feed the date parameter of every request and the date given to
   * the detail screen.
   */
  private int mCurrentMonth;
  private int mCurrentDay;

  // 当前出勤信息
  private Attendance mCurrentAttendance;

  // 日历模式：0表示周模式，1表示月模式
  private int mFlag = 0;

  // 当前页码
  private int mCurrentPage = 1;

  // Advanced on every refresh and date selection, so a load-more reply that was requested before
  // either is ignored.
  private int mRefreshGeneration = 0;

  // 适配器相关申明：默认信息，缺省界面
  private AttendanceAdapter mRvAdapter = null;
  /**
   * Inflated once with the list's parent for layout parameters but not attached; refreshHttpEmpty
   * hands it to the adapter as the empty view.
   */
  private View mNoDataView;

  /**
   * The Attendance is stored under the key "Attendance", which initView reads back. Both request
   * methods dereference it, so the fragment needs this argument.
   */
  public static AttendanceFragment newInstance(Attendance myAttendance) {

    Bundle args = new Bundle();
    args.putParcelable("Attendance",myAttendance);

    AttendanceFragment fragment = new AttendanceFragment();
    fragment.setArguments(args);

    return fragment;
  }
  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_attendance;
  }

  @Override
  protected View initView(Bundle savedInstanceState) {
    // 界面UI信息处理
    //1. 初始化传递的参数
    if (getArguments() != null) {
      mCurrentAttendance = getArguments().getParcelable("Attendance");
    }
    //2. 初始化参数相关顶部视图
    if (mCurrentAttendance != null) {
      mTvTitle.setText(mCurrentAttendance.getTitle());
      String date = mCurrentAttendance.getDate();
      // The date must have at least three dash-separated integer parts in year, month, day order.
      // Fewer parts or non-numeric parts make the indexing or parseInt throw.
      String[] dateSplit = date.split("-");
      mCurrentYear = Integer.parseInt(dateSplit[0]);
      mCurrentMonth = Integer.parseInt(dateSplit[1]);
      mCurrentDay = Integer.parseInt(dateSplit[2]);
      mCalendarView.scrollToCalendar(mCurrentYear, mCurrentMonth, mCurrentDay);
    }
    // The "%2d" pads the month to width two with a space, so month 3 shows as " 3". Without an
    // Attendance the fields are still 0, giving "0年 0月".
    mTvDate.setText(String.format(Locale.getDefault(), "%d年%2d月", mCurrentYear, mCurrentMonth));
    //3. 日历控件初始化
    mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
      @Override
      public void onCalendarOutOfRange(Calendar calendar) {
        //超出范围的
      }

      @Override
      public void onCalendarSelect(Calendar calendar, boolean isClick) {
        String sb = "日历视图被点击时： " + calendar.getYear() +
            "-" + calendar.getMonth() +
            "-" + calendar.getDay();
        XLog.d(sb);
        // The selected day replaces the date used by later requests and by the detail screen.
        mCurrentYear = calendar.getYear();
        mCurrentMonth = calendar.getMonth();
        mCurrentDay = calendar.getDay();
        mTvDate.setText(String.format(Locale.getDefault(), "%d年%2d月", mCurrentYear, mCurrentMonth));
        // 选中日期后从第一页重新请求数据
        mCurrentPage = 1;
        // Advancing the generation first makes a load-more still in flight for the old date
        // discard its reply when it arrives.
        mRefreshGeneration++;
        // Goes through the load-more path with page 1, where the first page replaces the list via
        // setNewData instead of appending.
        onLoadMoreRequested();
      }
    });
    mCalendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
      @Override
      public void onViewChange(boolean isMonthView) {
        // The month header row is shown only in month view, matching what switchMode does when
        // toggling manually.
        if (isMonthView) {
          mClayoutDate.setVisibility(View.VISIBLE);
        } else {
          mClayoutDate.setVisibility(View.GONE);
        }
      }
    });
    //4. 列表初始化
    mRvAdapter = new AttendanceAdapter(_mActivity);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    mRvData.setLayoutManager(linearLayoutManager);
    mRvData.setHasFixedSize(true);
    mRvData.setNestedScrollingEnabled(false);
    mRvData.setAdapter(mRvAdapter);
    // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the list scrolls
    // to its end.
    mRvAdapter.setOnLoadMoreListener(this, mRvData);
    mRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The phone icon opens the dialer prefilled with that row's user_phone (ACTION_DIAL does
        // not place the call). Any other child view opens the detail screen.
        if (view.getId() == R.id.iv_phone) {
          // 实现拨号功能
          Intent intent = new Intent(Intent.ACTION_DIAL,
              Uri.parse("tel:" + mRvAdapter.getData().get(position).getUser_phone()));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        } else {
          // 进入点名详情界面
          AttendanceDetail detail = new AttendanceDetail();
          // Zero-padded the same way as the request's date parameter, so month 3 and day 7 become
          // "03" and "07".
          detail.setDate(String.format(Locale.US, "%d-%02d-%02d", mCurrentYear, mCurrentMonth, mCurrentDay));
          detail.setGroup_id(mCurrentAttendance.getGroup_id());
          detail.setSeeker_id(mRvAdapter.getData().get(position).getSeeker_id());
          start(AttendanceDetailFragment.newInstance(detail));
        }
      }
    });
    //5. 下拉刷新状态初始化
    mSrlData.setColorSchemeResources(R.color.colorPrimary);
    mSrlData.setOnRefreshListener(this);
    //6. 缺省布局
    mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_attendance, (ViewGroup) mRvData.getParent(), false);

    // 请求数据加载
    onLoadMoreRequested();

    return View.inflate(_mActivity, getLayoutResId(), null);
  }

  @Override
  public void initData() {

  }
  // 样式资源文件所对应的相关视图动作目标申明

  @OnClick(R.id.iv_back)
  public void back(View view) {
    pop();
  }

  @OnClick(R.id.iv_pre)
  public void pre(View view) {
    mCalendarView.scrollToPre();
  }

  @OnClick(R.id.iv_next)
  public void next(View view) {
    mCalendarView.scrollToNext();
  }

  @OnClick(R.id.ll_switch)
  public void switchMode(View view) {
    XLog.e("calendar --- 点击了折叠图片");
    // mFlag 0 is week mode and 1 is month mode. The isExpand checks make expand or shrink run only
    // when the layout is not already in the target state.
    if (mFlag==0) { // 周模式
      XLog.e("周--->月 --- mFlag: " + mFlag);
      // 日期控件可见
      mClayoutDate.setVisibility(View.VISIBLE);
      // 周模式切换为月模式
      if (!mCalendarLayout.isExpand()) {
        mCalendarLayout.expand();
      }
      mFlag = 1;
    } else { // 月模式
      XLog.e("月--->周 --- mFlag: " + mFlag);
      // 日期控件隐藏
      mClayoutDate.setVisibility(View.GONE);
      // 月模式切换为周模式
      if (mCalendarLayout.isExpand()) {
        mCalendarLayout.shrink();
      }
      mFlag = 0;
    }
  }

  @Override
  public void onRefresh() {
    // The spinner change is posted rather than applied directly; see setRefreshing.
    setRefreshing(true);
    mCurrentPage = 1;
    mRefreshGeneration++;
    // Load-more is off during the refresh so scrolling cannot start a page request alongside page
    // 1. The success branches below decide whether to turn it back on.
    mRvAdapter.setEnableLoadMore(false);
    String timeStatus = "";
    // Type 1 and any type other than 2 or 3 send an empty time_status. Types 2 and 3 send "2" and
    // "3".
    switch (mCurrentAttendance.getType()) {
      case 1: // 全部
        timeStatus = "";
        break;
      case 2: // 签到
        timeStatus = "2";
        break;
      case 3: // 签退
        timeStatus = "3";
        break;
    }
    OkGo.<LzyResponse<AttendanceModel>>get(Constants.URL_PROJECT_ATTENDANCE_LIST)
        .cacheMode(CacheMode.NO_CACHE)
        .headers("Accept", "application/json")
        .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
        .params("page", mCurrentPage)
        .params("date", String.format(Locale.US, "%d-%02d-%02d", mCurrentYear, mCurrentMonth, mCurrentDay))
        .params("group_id", mCurrentAttendance.getGroup_id())
        .params("time_status", timeStatus)
        .execute(new BaseJsonCallback<LzyResponse<AttendanceModel>>() {
          @Override
          public void onSuccess(Response<LzyResponse<AttendanceModel>> response) {
            // Any code other than 200, or a body missing data or page info, clears the list
            // through refreshHttpError.
            if (response.body().code == 200) {
              //获取最新的数据
              AttendanceModel data = response.body().data;
              if (data != null && data.getData() != null && data.getPage() != null) {
                if (data.getData().size()==0) {
                  // 展示空白界面:主动去为RecyclerView设置
                  refreshHttpEmpty();
                } else { // 数据不为空
                  // 只有1页
                  if (data.getPage().getLast_page()==1) {
                    // 但是数据不足一页时，也要关闭加载更多
                    // PS：按照设置的每页数量来设置的，这里是自定义的
                    if (data.getData().size()<9) {
                      // 第一个关闭加载更多，第二个关闭刷新事件
                      mRvAdapter.setNewData(data.getData());
                      mRvAdapter.setEnableLoadMore(false);
                      mRvAdapter.loadMoreEnd();
                      mSrlData.setRefreshing(false);
                    } else {
                      // 开启加载更多并关闭刷新框
                      mRvAdapter.setNewData(data.getData());
                      mRvAdapter.setEnableLoadMore(true);
                      mRvAdapter.loadMoreEnd();
                      mSrlData.setRefreshing(false);
                    }
                  } else {
                    // 不止一页，开启加载更多并关闭刷新框
                    mRvAdapter.setNewData(data.getData());
                    mRvAdapter.setEnableLoadMore(true);
                    setRefreshing(false);
                    // After the first of several pages, mCurrentPage becomes 2, so the next
                    // load-more fetches page 2.
                    mCurrentPage++;
                  }
                  // Swipe is re-enabled only when rows arrived, not on the empty or error
                  // branches.
                  mSrlData.setEnabled(true);
                }
              } else { // 返回数据错误
                refreshHttpError();
              }
            } else {
              refreshHttpError();
            }
          }

          @Override
          public void onError(Response<LzyResponse<AttendanceModel>> response) {
            MyUtil.handlerHttpError(_mActivity, response.getException());
            // On a network failure load-more is switched back on and the rows already shown are
            // kept.
            mRvAdapter.setEnableLoadMore(true);
            setRefreshing(false);
          }
        });
  }

  @Override
  public void onLoadMoreRequested() {
    // Captures the generation current when the request is sent, so the callbacks can tell whether
    // a refresh or date change happened since.
    final int generation = mRefreshGeneration;
    String timeStatus = "";
    switch (mCurrentAttendance.getType()) {
      case 1: // 全部
        timeStatus = "";
        break;
      case 2: // 签到
        timeStatus = "2";
        break;
      case 3: // 签退
        timeStatus = "3";
        break;
    }
    OkGo.<LzyResponse<AttendanceModel>>get(Constants.URL_PROJECT_ATTENDANCE_LIST)
        .cacheMode(CacheMode.NO_CACHE)
        .headers("Accept", "application/json")
        .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
        .params("page", mCurrentPage)
        .params("date", String.format(Locale.US, "%d-%02d-%02d", mCurrentYear, mCurrentMonth, mCurrentDay))
        .params("group_id", mCurrentAttendance.getGroup_id())
        .params("time_status", timeStatus)
        .execute(new BaseJsonCallback<LzyResponse<AttendanceModel>>() {
          @Override
          public void onSuccess(Response<LzyResponse<AttendanceModel>> response) {
            // A mismatch means the reply belongs to an older date or refresh. Dropping it stops
            // stale rows from being added and stops mCurrentPage from advancing.
            if (generation != mRefreshGeneration) {
              return;
            }
            if (response.body().code == 200) {
              //获取最新的数据
              AttendanceModel data = response.body().data;
              if (data != null && data.getData() != null && data.getPage() != null) {
                if (data.getData().size()==0) {
                  // 首页为空时展示空白界面，其他页为空时结束加载更多
                  if (mCurrentPage==1) {
                    // 展示空白界面:主动去为RecyclerView设置
                    refreshHttpEmpty();
                  } else {
                    loadMoreHttpEmpty();
                  }
                } else { // 数据不为空，且结构正确
                  // 首页
                  if (mCurrentPage==1) {
                    mRvAdapter.setNewData(data.getData());
                    // With last_page 3, the first page moves the counter to 2 and page 2 moves it
                    // to 3. Page 3 then equals last_page and ends loading without a further
                    // increment.
                    if (data.getPage().getLast_page()==1) {
                      mRvAdapter.loadMoreEnd();
                    } else {
                      mRvAdapter.loadMoreComplete();
                      mCurrentPage++;
                    }
                  } else if (mCurrentPage==data.getPage().getLast_page()) {
                    // 已是最后一页
                    mRvAdapter.addData(data.getData());
                    mRvAdapter.loadMoreEnd();
                  } else {
                    mRvAdapter.addData(data.getData());
                    mRvAdapter.loadMoreComplete();
                    mCurrentPage++;
                  }
                }
              } else { // 返回数据错误
                loadMoreHttpError();
              }
            } else {
              loadMoreHttpError();
            }
          }

          @Override
          public void onError(Response<LzyResponse<AttendanceModel>> response) {
            MyUtil.handlerHttpError(_mActivity, response.getException());
            // The error helper always runs, but the adapter is put into its failed state only if
            // no refresh or date change has happened since.
            if (generation == mRefreshGeneration) {
              loadMoreHttpError();
            }
          }
        });
  }

  private void refreshHttpError() { // 清空数据并关闭刷新框：请求出错时调用
    // Passing null to setNewData empties the list shown by the adapter.
    mRvAdapter.setNewData(null);
    mSrlData.setRefreshing(false);
  }

  private void refreshHttpEmpty() { // 清空数据并展示空白界面：由检测为空时调用
    mRvAdapter.setNewData(null);
    mRvAdapter.setEmptyView(mNoDataView);
    mSrlData.setRefreshing(false);
  }

  /**
   * mCurrentPage is not advanced on failure, so a retried load-more requests the same page again.
   */
  private void loadMoreHttpError() { // 加载更多出错时调用
    // 在Adapter中去做切换成失败状态
    mRvAdapter.loadMoreFail();
  }

  private void loadMoreHttpEmpty() { // 加载为空自己调用切换状态
    // Marks the list as fully loaded after a later page comes back empty.
    mRvAdapter.loadMoreEnd();
  }

  /**
   * Posts the change to the swipe layout's queue instead of applying it at once, so it takes
   * effect after the current work. onRefresh mixes this with direct setRefreshing calls on some
   * branches.
   */
  private void setRefreshing(final boolean refreshing) {
    mSrlData.post(new Runnable() {
      @Override
      public void run() {
        mSrlData.setRefreshing(refreshing);
      }
    });
  }
}
