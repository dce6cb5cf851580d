/*
 * Lets the user pick a city, either from an indexed list or by typing into a search box, and
 * returns the choice as a fragment result under "city_chose". The two modes are child fragments
 * loaded into fl_container and held in mFragments, with one shown at a time; showIndexable and
 * showSearch swap them. Typing a non-empty key forwards it to the search child and switches to
 * search mode, while an empty box switches back. notifySearchUpdate passes a match list to the
 * search child, and cityChoseDone ends the screen with the result.
 */
package com.quadenia.ui.detail.citychoose;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadenia.R;
import com.quadenia.item.indexable.IndexableCity;
import com.quadenia.ui.base.BaseBackFragment;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class CityChooseFragment extends BaseBackFragment {

    /**
     * Indices into mFragments for the indexed list and the search results.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;

    private SupportFragment[] mFragments = new SupportFragment[2];

    @BindView(R.id.view_bar)
    View mViewBar;

    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;

    @BindView(R.id.et_key)
    EditText mEtKey;

    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;

    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    @BindView(R.id.clayout_search)
    ConstraintLayout mClayoutSearch;

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * City passed in through newInstance; stays empty when no arguments were supplied.
     */
    public String mCurrentCity = "";

    public static CityChooseFragment newInstance(String currentCity) {
        Bundle args = new Bundle();
        args.putString("city", currentCity);
        CityChooseFragment fragment = new CityChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_citychoose;
    }

    @Override
    protected View initView(Bundle rootView) {

        if (getArguments() != null) {
            mCurrentCity = getArguments().getString("city");
        }

        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Views are checked for null because unbinding clears these fields while the
                // listeners can still fire.
                if (mIvClear != null) {
                    // For example, typing "a" shows the clear icon and the search results, and
                    // deleting back to "" hides the icon and restores the index.
                    if (s.length() > 0) {
                        findChildFragment(CityChooseSearchFragment.class).searchByKey(s.toString());
                        mIvClear.setVisibility(View.VISIBLE);
                        showSearch();
                    } else {
                        mIvClear.setVisibility(View.GONE);
                        showIndexable();
                    }
                }
            }
        });

        mEtKey.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mLlHint != null)
                        mLlHint.setVisibility(View.INVISIBLE);
                } else {
                    // The hint returns only when focus leaves an empty box, so it never covers
                    // typed text.
                    if (mEtKey != null && mEtKey.getText().toString().isEmpty() && mLlHint != null) {
                        mLlHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On a fresh start no indexed child exists, so both children are created and loaded with
        // FIRST shown. After recreation the children are already attached, so only their
        // references are looked up again, and the show/hide swaps depend on those references.
        SupportFragment cityChooseIndexableFragment = findChildFragment(CityChooseIndexableFragment.class);
        if (cityChooseIndexableFragment == null) {
            mFragments[FIRST] = CityChooseIndexableFragment.newInstance();
            mFragments[SECOND] = CityChooseSearchFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_container, FIRST,
                    mFragments[FIRST], mFragments[SECOND]);

        } else {
            // 恢复保存的状态
            mFragments[FIRST] = cityChooseIndexableFragment;
            mFragments[SECOND] = findChildFragment(CityChooseSearchFragment.class);
        }
    }

    @OnClick(R.id.iv_clear)
    public void clear(View view) {
        // Setting empty text triggers afterTextChanged with length 0, which hides the clear icon
        // and swaps back to the index.
        mEtKey.setText("");
    }

    @OnClick(R.id.iv_cancel)
    public void cancel(View view) {
        pop();
    }

    /**
     * 选择城市后调用
     */
    public void cityChoseDone(String curCity) {
        // The result key differs from the "city" argument key.
        Bundle bundle = new Bundle();
        bundle.putString("city_chose", curCity);
        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    public void notifySearchUpdate(List<IndexableCity> matchCityList) {
        // Does nothing when the search child is not attached.
        if (findChildFragment(CityChooseSearchFragment.class) != null)
            findChildFragment(CityChooseSearchFragment.class).bindDatas(matchCityList);
    }

    public void showIndexable() {
        // The first argument is shown and the second is hidden.
        showHideFragment(mFragments[FIRST], mFragments[SECOND]);
    }

    public void showSearch() {
        showHideFragment(mFragments[SECOND], mFragments[FIRST]);
    }
}
