/*
 * Shows an invitation-message screen with three panels: a pending invite with agree and refuse
 * buttons, an agreed invite and a refused invite. Every panel view is a field that
 * MessageInviteFragment_ViewBinding fills from the inflated layout and nulls again in its unbind.
 * Only two actions are wired. The back icon calls pop(). The pending panel's agree button opens a
 * centred modal dialog, and that dialog closes through its OK button.
 */
package com.quadenia.ui.detail.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.quadenia.R;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.view.MyTDialog;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class MessageInviteFragment extends BaseBackFragment {


	@BindView(R.id.view_bar)
	View mViewBar;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.clayout_title)
	ConstraintLayout mClayoutTitle;
	@BindView(R.id.tv_default_time)
	TextView mTvDefaultTime;
	@BindView(R.id.ll_default_time)
	LinearLayout mLlDefaultTime;
	@BindView(R.id.iv_default_icon)
	ImageView mIvDefaultIcon;
	@BindView(R.id.tv_default_content)
	TextView mTvDefaultContent;
	@BindView(R.id.view_default_divider)
	View mViewDefaultDivider;
	@BindView(R.id.tv_default_agree)
	TextView mTvDefaultAgree;
	@BindView(R.id.tv_default_refuse)
	TextView mTvDefaultRefuse;
	@BindView(R.id.clayout_default)
	ConstraintLayout mClayoutDefault;
	@BindView(R.id.tv_agreed_time)
	TextView mTvAgreedTime;
	@BindView(R.id.ll_agreed_time)
	LinearLayout mLlAgreedTime;
	@BindView(R.id.iv_agreed_icon)
	ImageView mIvAgreedIcon;
	@BindView(R.id.tv_agreed_content)
	TextView mTvAgreedContent;
	@BindView(R.id.view_agreed_divider)
	View mViewAgreedDivider;
	@BindView(R.id.tv_agreed_agreed)
	TextView mTvAgreedAgreed;
	@BindView(R.id.clayout_agreed)
	ConstraintLayout mClayoutAgreed;
	@BindView(R.id.tv_refused_time)
	TextView mTvRefusedTime;
	@BindView(R.id.ll_refused_time)
	LinearLayout mLlRefusedTime;
	@BindView(R.id.iv_refused_icon)
	ImageView mIvRefusedIcon;
	@BindView(R.id.tv_refused_content)
	TextView mTvRefusedContent;
	@BindView(R.id.view_refused_divider)
	View mViewRefusedDivider;
	@BindView(R.id.tv_refused_refused)
	TextView mTvRefusedRefused;
	@BindView(R.id.clayout_refused)
	ConstraintLayout mClayoutRefused;



	/**
	 * Attaches an empty Bundle so getArguments() on the new fragment is non-null, although no
	 * values are passed in it.
	 */
	public static MessageInviteFragment newInstance() {
		Bundle bundle = new Bundle();
		MessageInviteFragment fragment = new MessageInviteFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_message_invite;
	}

	@Override
	protected View initView(Bundle savedInstanceState) {
		// Inflates with a null parent, so layout_* attributes on the layout's root element have no
		// parent to apply to; the returned view is the one the binding's source lookups search.
		View view = View.inflate(_mActivity, getLayoutResId(), null);
		return view;
	}

	@Override
	protected void initData() {

	}

	@OnClick(R.id.iv_back)
	public void back(View view){
		pop();
	}

	/**
	 * Runs through the binding's debounced listener, so a rapid double tap opens a single dialog
	 * rather than two stacked ones.
	 */
	@OnClick(R.id.tv_default_agree)
	public void defaultAgree(View view){
		//弹出公司申请通过后提示已申请过的对话框
		showHadCompanyAlreadyDialog();
	}

	/**
	 * 弹出有公司已通过后提示已申请过的对话框
	 */
	private void showHadCompanyAlreadyDialog(){
		// Sizes are in dp converted to pixels, so the dialog keeps its physical size across
		// densities; at a density of 2, 280x160 dp becomes 560x320 px. Touches outside do not
		// close it, and the screen behind is dimmed to half. tv_ok must be registered with
		// addOnClickListener, or clicks on it never reach onViewClick.
		new MyTDialog.Builder(getFragmentManager())
				.setLayoutRes(R.layout.dialog_message_hadcompanyalready)
				.setHeight(ConvertUtils.dp2px(160))
				.setWidth(ConvertUtils.dp2px(280))
				.setGravity(Gravity.CENTER)
				.setDimAmount(0.5f)
				.setCancelableOutside(false)
				.setDialogAnimationRes(R.style.RightAnimation)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {

					}
				})
				.setOnBindViewListener(new OnBindViewListener() {
					@Override
					public void bindView(BindViewHolder viewHolder) {

					}
				})
				.addOnClickListener(R.id.tv_ok)
				.setOnViewClickListener(new OnViewClickListener() {
					@Override
					public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
						int id = view.getId();
						// Only tv_ok closes the dialog; clicks on any other registered id are
						// ignored.
						if (id == R.id.tv_ok){
							tDialog.dismiss();
						}
					}
				})
				.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						// Returning false leaves every key event unconsumed, so the dialog's
						// default key handling still applies.
						return false;
					}
				})
				.create()
				.show();
	}
}
