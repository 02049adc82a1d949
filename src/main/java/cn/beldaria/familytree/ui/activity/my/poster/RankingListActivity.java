/*
 * Ranking screen with three top-rank slots, a list, the viewer's own rank row, and week and all
 * tabs, each paired with an indicator view. initViews titles and colours the toolbar, styles the
 * status bar, registers the back icon and both tabs for clicks, and sets the list adapter. In this
 * code, tapping a tab only restyles the two tabs and their indicators.
 */
package cn.beldaria.familytree.ui.activity.my.poster;

import android.graphics.Color;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.db.bean.Friend;
import cn.beldaria.familytree.ui.adapter.WalletRankListAdapter;
import cn.beldaria.familytree.ui.presenter.RankIistPresenter;
import cn.beldaria.familytree.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity implements View.OnClickListener , BaseView {

	@BindView(R.id.toolbar_back_view)
	ImageView mBackIv;
	@BindView(R.id.toolbar_name)
	TextView mNameTv;
	@BindView(R.id.walletrank_1_tv)
	TextView mRank1Tv;
	@BindView(R.id.walletrank_1_yuetv)
	TextView mRank1YueTv;
	@BindView(R.id.wallet_rank1_iv)
	ImageView mRank1Iv;
	@BindView(R.id.walletrank_2_tv)
	TextView mRank2Tv;
	@BindView(R.id.walletrank_2_yuetv)
	TextView mRank2YueTv;
	@BindView(R.id.wallet_rank2_iv)
	ImageView mRank2Iv;
	@BindView(R.id.walletrank_3_tv)
	TextView mRank3Tv;
	@BindView(R.id.walletrank_3_yuetv)
	TextView mRank3YueTv;
	@BindView(R.id.wallet_rank3_iv)
	ImageView mRank3Iv;
	@BindView(R.id.wallet_rank_list)
	ListView mList;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.walletrank_share_btn)
	Button mRankShareBtn;
	@BindView(R.id.wallet_rank_week_tv)
	TextView mWeekTv;
	@BindView(R.id.wallet_rank_all_tv)
	TextView mAllTv;
	@BindView(R.id.rank_myname_tv)
	TextView mMyNameTv;
	@BindView(R.id.rank_myicon_iv)
	ImageView mUserIconIv;
	@BindView(R.id.rank_myrank_tv)
	TextView mRankMyTv;
	/**
	 * The background colour of these two views marks which tab is selected.
	 */
	@BindView(R.id.wallet_rank_all_view)
	View mAllView;
	@BindView(R.id.wallet_rank_week_view)
	View mWeekView;

	private WalletRankListAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wallet_ranklist;
	}

	@Override
	public void initData() {

	}

	@Override
	public BasePresenter createPresenter() {
		return buildPresenter();
	}
	public RankIistPresenter buildPresenter(){
		// The activity is passed in three times; RankIistPresenter's constructor decides the role
		// of each argument.
		return new RankIistPresenter(this, this, this);
	}

	@Override
	public void initViews() {
		mNameTv.setText("推广达人榜");
		mNameTv.setTextColor(getResources().getColor(R.color.text_3));
		mBackIv.setImageResource(R.drawable.back_gray);
		mToolbar.setBackgroundColor(Color.WHITE);
		// Dark icons and the white status bar are applied together, and only where dark icons are
		// supported.
		if (StatusBarUtil.isDarkIconSupported()) {
			StatusBarUtil.setStatusBarDarkMode(this, true);
			StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
		}
		mBackIv.setOnClickListener(this);
		mWeekTv.setOnClickListener(this);
		mAllTv.setOnClickListener(this);
		List<Friend> lists = new ArrayList<>();
		lists.add(new Friend());
		lists.add(new Friend());
		lists.add(new Friend());
		lists.add(new Friend());
		lists.add(new Friend());
		lists.add(new Friend());
		lists.add(new Friend());
		lists.add(new Friend());
		lists.add(new Friend());
		lists.add(new Friend());
		mList.setAdapter(adapter);
	}

	@Override
	public void showMessage(String info) {
	}
	@Override
	public void onClick(View v) {
		// There is no default branch, so a click from any id not listed here is ignored.
		switch (v.getId()){
			case R.id.toolbar_back_view:
				onBackPressed();
				break;
			// For example, tapping the week tab sets its text to text_3 and its indicator to
			// wallet_red, while the all tab gets text_9 and a transparent indicator. Tapping all
			// mirrors this, so after either tap exactly one tab looks selected.
			case R.id.wallet_rank_week_tv:
				mWeekTv.setTextColor(getResources().getColor(R.color.text_3));
				mWeekView.setBackgroundColor(getResources().getColor(R.color.wallet_red));
				mAllTv.setTextColor(getResources().getColor(R.color.text_9));
				mAllView.setBackgroundColor(Color.TRANSPARENT);
				break;
			case R.id.wallet_rank_all_tv:
				mAllTv.setTextColor(getResources().getColor(R.color.text_3));
				mAllView.setBackgroundColor(getResources().getColor(R.color.wallet_red));
				mWeekTv.setTextColor(getResources().getColor(R.color.text_9));
				mWeekView.setBackgroundColor(Color.TRANSPARENT);
				break;
		}
	}
}
