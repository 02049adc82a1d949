/*
 * Shows a list screen with a white toolbar titled in code and a header row from head_mytuiguang
 * above the list items. initViews styles the status bar and toolbar, inflates the header, keeps
 * its views in a HeadHolder and attaches the header before the adapter. The only click handled is
 * the toolbar back icon.
 */
package cn.beldaria.familytree.ui.activity.my.poster;

import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.ui.adapter.TuiGuangListAdapter;
import cn.beldaria.familytree.ui.presenter.TuiGuangPresenter;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MyTuiGuangActivity extends BaseActivity implements View.OnClickListener, BaseView {

	@BindView(R.id.mytuiguang_list)
	ListView mList;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.toolbar_name)
	TextView mToolbarNameTv;
	@BindView(R.id.toolbar_back_view)
	ImageView mBackIv;
	private HeadHolder headHolder;

	private TuiGuangListAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tuiguang;
	}

	@Override
	public void initData() {

	}

	@Override
	public BasePresenter createPresenter() {
		return buildPresenter();
	}

	public TuiGuangPresenter buildPresenter() {
		return null;
	}

	@Override
	public void initViews() {
		// The white status bar and dark icons are applied together, and only where dark icons are
		// supported.
		if (StatusBarUtil.isDarkIconSupported()) {
			StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
			StatusBarUtil.setStatusBarDarkMode(this, true);
		}
		mBackIv.setOnClickListener(this);
		mToolbar.setBackgroundColor(Color.WHITE);
		mBackIv.setImageResource(R.drawable.back_gray);
		mToolbarNameTv.setText("我的推广");
		mToolbarNameTv.setTextColor(getResources().getColor(R.color.text_3));
		View headView = View.inflate(this, R.layout.head_mytuiguang, null);
		// HeadHolder binds its fields in its constructor, so they can be used right after this
		// line.
		headHolder = new HeadHolder(headView);
		// The header is added before setAdapter, which older ListView versions require.
		mList.addHeaderView(headView);
		List<String> lists = new ArrayList<>();
		mList.setAdapter(adapter);
	}

	@Override
	public void showMessage(String info) {
	}

	@Override
	public void onClick(View v) {
		// Only the back icon registers this listener here, so any other id falls to default and
		// does nothing.
		switch (v.getId()) {
			case R.id.toolbar_back_view:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	/**
	 * Keeps the header row's views; its constructor binds them through the generated HeadHolder
	 * binding.
	 */
	static class HeadHolder {

		@BindView(R.id.tuiguang_yue_tv)
		TextView mYueTv;
		@BindView(R.id.tuiguang_vip_rl)
		RelativeLayout mVipRl;
		@BindView(R.id.tuiguang_fubi_tv)
		TextView mFuBiTv;

		public HeadHolder(View v) {
			ButterKnife.bind(this, v);
		}

	}
}
