/*
 * Shows a family's check-in ranking for today: a header with the current user's own entry and a
 * paged list of entries below it. Requests go through FamilyCiclerQfListPresenter with the family
 * id from the "id" extra and a page size of 20. Responses arrive in showQfList, which appends rows
 * to blessList, the same list the adapter draws; errors arrive in showMessage. Load-more raises
 * pageNum before each request, and a failed load-more lowers it again. Tapping a row that carries
 * a user id opens that user's page.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.QfListEntity;
import cn.beldaria.familytree.ui.adapter.FamillyCiclerQfListAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerQfListPresenter;
import cn.beldaria.familytree.ui.view.QfListView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：签到榜
 */

public class FamilyCiclerQfListActivity extends BaseActivity<BaseView,FamilyCiclerQfListPresenter> implements QfListView,FamillyCiclerQfListAdapter.UserClickListener{
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.toolbar_name)
	TextView mToolbarNameTv;
	
	@BindView(R.id.icon_iv)
	ImageView mIconIv;
	
	@BindView(R.id.name_tv)
	TextView mNameTv;
	@BindView(R.id.myrank_tv)
	TextView mRankTv;
	@BindView(R.id.time_tv)
	TextView mTimeTv;
	@BindView(R.id.fq_tv)
	TextView mTimesTv;
	
	@BindView(R.id.recycleview)
	RecyclerView mRv;
	private FamillyCiclerQfListAdapter adapter;
	private List<QfListEntity.DailyBlessListBean> blessList;
	/**
	 * Zero-based index of the last requested page; initData asks for page 0.
	 */
	private int pageNum = 0;
	private int pageSize = 20;
	/**
	 * Set to -1 when the "id" extra is missing.
	 */
	private long familyId;
	@BindView(R.id.smartlayout)
	SmartRefreshLayout smartRefreshLayout;
	
	@Override
	protected int getLayoutId() {
		return R.layout.avtivity_fc_qflist;
	}
	
	@Override
	public void initData() {
		// Requests the first page with the family id that initViews reads from the Intent.
		presenter.loadQfList(spConstant.getUserId(),familyId,pageNum,pageSize);
	}
	
	@Override
	public void initViews() {
		if (StatusBarUtil.isDarkIconSupported()) {
			StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.lsq_color_white));
			StatusBarUtil.setStatusBarDarkMode(this, true);
		}else {
			StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
		}
		StatusBarUtil.applyStatusBarPadding(this,mToolbar);
		mToolbarNameTv.setText("今日签到榜");
		familyId = getIntent().getLongExtra("id",-1);
		MyContentLinearLayoutManager linearLayoutManager = new MyContentLinearLayoutManager(this);
		mRv.setLayoutManager(linearLayoutManager);
		blessList = new ArrayList<>();
		// The adapter holds blessList itself, so addAll followed by notifyDataSetChanged is enough
		// to show new rows; the activity is also its row click listener.
		adapter = new FamillyCiclerQfListAdapter(this, blessList,this);
		mRv.setAdapter(adapter);
		smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// The page number moves before the request, for example from 0 to 1 on the first
				// scroll to the bottom.
				pageNum++;
				presenter.loadQfList(spConstant.getUserId(),familyId,pageNum,pageSize);
			}
		});
		findViewById(R.id.toolbar_back_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		MobclickAgent.onEvent(this, "page_circle_sign_list");
	}
	
	@Override
	public FamilyCiclerQfListPresenter createPresenter() {
		return new FamilyCiclerQfListPresenter(this,this,this);
	}
	
	@Override
	public void showQfList(QfListEntity qfListEntity) {
		smartRefreshLayout.finishLoadMore();
		smartRefreshLayout.finishRefresh();
		// The header is filled only while no rows are held, normally from the first page; if that
		// page had no rows, the next response fills it again.
		if (blessList.size() == 0) {
			mNameTv.setText(qfListEntity.getMyDailyBless().getName());
			mTimesTv.setText(qfListEntity.getMyDailyBless().getTimes()+"次");
			mTimeTv.setText(qfListEntity.getMyDailyBless().getCreateAt());
			mRankTv.setText("第"+qfListEntity.getMyDailyBless().getRank()+"名");
			ImageLoadMnanger.INSTANCE.loadImage(mIconIv,R.drawable.default_man_head,R.drawable.default_man_head,qfListEntity.getMyDailyBless().getAvatar());
		}
		// A null or empty row list adds nothing, but loading has already been ended above, so a
		// later scroll still asks for the next page.
		if (qfListEntity.getDailyBlessList()!= null&&qfListEntity.getDailyBlessList().size() > 0) {
			blessList.addAll(qfListEntity.getDailyBlessList());
			adapter.notifyDataSetChanged();
			smartRefreshLayout.finishRefresh();
		}
		
	}
	
	@Override
	public void showMessage(String message) {
		smartRefreshLayout.finishRefresh();
		// A failed load-more takes its page back, so the next load-more asks for it again.
		if (smartRefreshLayout.isLoading() && pageNum > 0) {
			pageNum--;
		}
		smartRefreshLayout.finishLoadMore();
		ToastUtil.showShortToast(getApplicationContext(),message);
	}
	
	@Override
	public void onUserClick(String userId) {
		// Rows without a user id do nothing when clicked.
		if (!TextUtils.isEmpty(userId)) {
			IntentConstant.startUserMainPage(this,userId);
		}
	}
}
