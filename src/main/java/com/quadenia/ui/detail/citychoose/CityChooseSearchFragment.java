/*
 * Shows the cities whose pinyin starts with, or whose name contains, a typed key, and reports a
 * tapped result to the parent CityChooseFragment. The parent supplies the full list through
 * bindDatas and the key through searchByKey. A key that arrives before the list is stored and
 * applied once the list is bound. Filtering builds the matches off the UI thread, swaps them into
 * the adapter, and shows the empty-result text when nothing matches. Back returns the parent to
 * its indexed list.
 */
package com.quadenia.ui.detail.citychoose;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;

import com.quadenia.R;
import com.quadenia.item.indexable.IndexableCity;
import com.quadenia.ui.base.BaseBackFragment;

import java.util.ArrayList;
import java.util.List;

public class CityChooseSearchFragment extends BaseBackFragment {

  @BindView(R.id.rv_result)
  RecyclerView mRvResult;
  @BindView(R.id.tv_no_result)
  TextView mTvNoResult;

  private SearchAdapter mAdapter;
  private List<IndexableCity> mDatas;
  private String mQueryText;

  public static CityChooseSearchFragment newInstance() {
    Bundle args = new Bundle();
    CityChooseSearchFragment fragment = new CityChooseSearchFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_citychoose_search;
  }

  @Override
  protected View initView(Bundle savedInstanceState) {
    return View.inflate(_mActivity, getLayoutResId(), null);
  }

  @Override
  protected void initData() {
  }

  @Override
  public boolean onBackPressedSupport() {

    // Back does not pop this fragment; it asks the parent to show its indexed list again, and
    // returning true consumes the event.
    if (getParentFragment() != null) {
      ((CityChooseFragment) getParentFragment()).showIndexable();
    }


    return true;//是否拦截返回事件
  }


  /**
   * Needs mRvResult bound. Each call builds a new adapter that shows the whole list, then replays
   * any query stored by an earlier searchByKey.
   */
  public void bindDatas(List<IndexableCity> datas) {

    mDatas = datas;

    mAdapter = new SearchAdapter();
    mRvResult.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRvResult.setHasFixedSize(true);


    mRvResult.setAdapter(mAdapter);

    if (mQueryText != null) {
      mAdapter.getFilter().filter(mQueryText);
    }

  }

  /**
   * Without data, the lowercased key is only remembered, even when it is empty. With data, an
   * empty or null key is ignored and the last results stay shown. A null key with no data yet
   * throws from toLowerCase.
   */
  public void searchByKey(String query) {
    if (mDatas == null) {
      mQueryText = query.toLowerCase();
    } else {
      if (!TextUtils.isEmpty(query)) {
        mAdapter.getFilter().filter(query.toLowerCase());
      }
    }
  }

  private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {
    private List<IndexableCity> items;

    /**
     * Starts with a copy of every city, so mDatas must already be set.
     */
    SearchAdapter() {
      items = new ArrayList<>();
      items.clear();
      items.addAll(mDatas);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
      final VH holder = new VH(LayoutInflater.from(getActivity()).inflate(R.layout.item_citychose_cityname,
              viewGroup, false));
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time rather than when the holder is created, because a
          // holder is reused for other rows.
          int adapterPosition = holder.getAdapterPosition();

          if (getParentFragment() != null) {
            ((CityChooseFragment) getParentFragment()).cityChoseDone(items.get(adapterPosition).getName());
          }
        }
      });
      return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
      holder.tvName.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
      return items.size();
    }


    @Override
    public Filter getFilter() {
      return new Filter() {
        @Override
        protected Filter.FilterResults performFiltering(CharSequence key) {
          List<IndexableCity> filters = new ArrayList<>();

          for (IndexableCity item : mDatas) {
            if (item.getPinyin().startsWith(key.toString()) || item.getName().contains(key)) {
              filters.add(item);
            }
          }
          FilterResults result = new FilterResults();
          result.count = filters.size();
          result.values = filters;
          return result;

        }

        @Override
        protected void publishResults(CharSequence key, FilterResults result) {
          // Runs on the UI thread. INVISIBLE rather than GONE keeps the empty-result text's space
          // in the layout.
          List<IndexableCity> filters = (ArrayList<IndexableCity>) result.values;
          items.clear();
          items.addAll(filters);

          if (result.count == 0) {
            mTvNoResult.setVisibility(View.VISIBLE);
          } else {
            mTvNoResult.setVisibility(View.INVISIBLE);
          }

          notifyDataSetChanged();
        }
      };
    }


    class VH extends RecyclerView.ViewHolder {
      private TextView tvName;

      VH(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
      }
    }
  }

}
