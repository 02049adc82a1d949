/*
 * Manages the genealogies linked to a family-circle app: a paged list of linked records, a popup
 * for linking new ones, and an edit mode for unlinking. The main list is requested with
 * presenter.loadMemorialData and grows in showAppDataDetail into dataList, which the adapter
 * shares. The link popup gets its data from presenter.loadMemorials, and results return through
 * showAppData. They are routed by a pending-search flag or by the "myBook" tag, and each popup tab
 * pages with its own counter. Save and delete results arrive at onDataSaved and onDataDeleted, and
 * errors at showMessage.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.entity.FcAppDataEntity;
import cn.beldaria.familytree.ui.activity.SearchZuPulActivity;
import cn.beldaria.familytree.ui.adapter.FamillyCiclerZupuAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerMemorialPresenter;
import cn.beldaria.familytree.ui.view.FcAppDataView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;
import cn.beldaria.familytree.utils.popwindow.FamilyCiclerBindZupuPopWindow;
import cn.beldaria.familytree.utils.popwindow.FcMemorialsManagerPopWindow;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyCiclerZupuActivity extends BaseActivity<BaseView,FamilyCiclerMemorialPresenter>
		implements FcAppDataView,FamilyCiclerBindZupuPopWindow.FcBindZupuLisenter, FamillyCiclerZupuAdapter.onFcZpClickLisenter, FcMemorialsManagerPopWindow.onFcMemorialsManagerInterface, CustomPopWindow.onCustomPopClickLisenter {
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.toolbar_name)
	TextView mNameTv;
	@BindView(R.id.right_tv)
	TextView mRightTv;
	@BindView(R.id.tv_empty)
	TextView mEmptyTv;
	private FamillyCiclerZupuAdapter adapter;
	private List<FcAppDataEntity.DataBean> dataList;
	private long appId;
	/**
	 * Page of the main linked list; the popup tabs use myBookPage and zupuPage instead.
	 */
	private int pageNum = 0;
	private int pageSize = 20;
	private int myBookPage = 0;
	private int zupuPage = 0;
	@BindView(R.id.smartlayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.recycleview)
	RecyclerView recyclerView;
	private FamilyCiclerBindZupuPopWindow bindZupuPopWindow;
	/**
	 * Set on the first bind click, so later clicks reopen the already filled popup instead of
	 * requesting again.
	 */
	private boolean myBookLoaded;
	/**
	 * True while the adapter shows unlink controls; the back button leaves this mode before it
	 * leaves the screen.
	 */
	private boolean editMode;
	/**
	 * From the "permission" extra; adding requires it to contain "zupu_add".
	 */
	private String permission;
	private FcMemorialsManagerPopWindow memorialsManagerPopWindow;
	private CustomPopWindow customPopWindow;
	/**
	 * Record picked in onDeleteClick that waits for the confirm popup; it is cleared after
	 * deletion.
	 */
	private FcAppDataEntity.DataBean selectedItem;
	private int grayColor;
	/**
	 * Set by search, so the next popup result is taken as search results whatever its tag.
	 */
	private boolean bindPopupPending;

	@Override
	public void showAppData(FcAppDataEntity fcAppDataEntity, String tag) {
		// A pending search wins over the tag: its result goes to onSearchResult, and the flag is
		// cleared so later results are routed by tag again.
		if (bindPopupPending) {
			bindPopupPending = false;
			bindZupuPopWindow.onSearchResult(fcAppDataEntity.getData());
			// The popup opens under the toolbar only when it is not already showing, so further
			// pages don't reopen it.
			if (!bindZupuPopWindow.isShowing()) {
				bindZupuPopWindow.setFocusable(true);
				bindZupuPopWindow.showAsDropDown(mToolbar, Gravity.TOP,
						0, 0);
			}
		} else {
			if (tag.equals("myBook")) {
				bindZupuPopWindow.onMyBookLoaded(fcAppDataEntity.getData());
				if (!bindZupuPopWindow.isShowing()) {
					bindZupuPopWindow.setFocusable(true);
					bindZupuPopWindow.showAsDropDown(mToolbar, Gravity.TOP,
							0, 0);
				}
			} else {
				// Any tag other than "myBook", including the "zhpk" request from loadAll, goes to
				// onAllLoaded.
				bindZupuPopWindow.onAllLoaded(fcAppDataEntity.getData());
				if (!bindZupuPopWindow.isShowing()) {
					bindZupuPopWindow.setFocusable(true);
					bindZupuPopWindow.showAsDropDown(mToolbar, Gravity.TOP,
							0, 0);
				}
			}
		}
	}
	
	@Override
	public void onDeleteClick(FcAppDataEntity.DataBean bean, int position) {
		String message = "是否将" + bean.getTitle() + "取消关联本家族圈";
		// The prefix "是否将" is 3 characters, so the title spans 3 to 3 plus its length: for a
		// 4-character title the red span covers 3 to 7, and gray covers 0 to 3 and 7 to the end.
		SpannableString spannable = new SpannableString(message);
		// highlight the title, keep the surrounding text gray
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F64150")), 3, bean.getTitle().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(grayColor), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new ForegroundColorSpan(grayColor), bean.getTitle().length() + 3, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		customPopWindow.setTexts(spannable, "是", "否");
		customPopWindow.showAtLocation(mRightTv, Gravity.TOP, 0, 0);
		// Kept so that onCancel and onDataDeleted know which record to unlink.
		selectedItem = bean;
	}
	
	@Override
	public void onCreateMemorial() {
		// Opens the web genealogy page with the stored access token appended as the query
		// parameter access_token.
		startActivity(new Intent(activity, SearchZuPulActivity.class).putExtra("url", spConstant.getZupuUrl() + "?access_token=" + spConstant.getAccessToken()));
	}
	
	@Override
	public void onDataSaved() {
		hideLoading();
		// Resets paging and empties the list before reloading page 0; setNoMoreData(false) lets
		// load-more work again after an earlier empty page had ended it.
		pageNum = 0;
		dataList.clear();
		adapter.notifyDataSetChanged();
		refreshLayout.setNoMoreData(false);
		presenter.loadMemorialData(spConstant.getUserId(),appId,"",pageNum,pageSize);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_fc_zupu;
	}
	
	@Override
	public void initData() {
		showLoading("加载中",true);
		// The adapter gets dataList from initViews; sharing that list is what lets addAll in
		// showAppDataDetail reach the screen.
		adapter = new FamillyCiclerZupuAdapter(this,dataList);
		recyclerView.setAdapter(adapter);
		adapter.setClickListener(this);
		presenter.loadMemorialData(spConstant.getUserId(),appId,"",pageNum,pageSize);
	}
	
	@Override
	public void onCancel(int position) {
		// Does nothing when no record was chosen in onDeleteClick.
		if (selectedItem != null) {
			showLoading("取消关联中",true);
			presenter.deleteMemorial(spConstant.getUserId(),selectedItem.getId());
		}
	}

	@Override
	public void loadMore(String position,String keyWords) {
		// Each tab keeps its own page: "myBook" pages ignore keywords, while other tabs resend the
		// current keywords, both with 20 per page. For example, after two calls on "myBook" the
		// request asks for page 2.
		if (position.equals("myBook")) {
			myBookPage ++;
			presenter.loadMemorials(spConstant.getUserId(),appId,"",position,myBookPage,20);
		} else {
			zupuPage ++;
			presenter.loadMemorials(spConstant.getUserId(),appId,keyWords,position,zupuPage,20);
		}
	}
	
	@Override
	public void search(String keywords, String position) {
		bindPopupPending = true;
		// A new search restarts the keyword tab at page 0, and later loadMore calls on that tab
		// continue from there; myBookPage is untouched.
		zupuPage = 0;
		presenter.loadMemorials(spConstant.getUserId(),appId,keywords,position,zupuPage,20);
	}
	
	@Override
	public void initViews() {
		mRightTv.setText("编辑");
		mRightTv.setVisibility(View.VISIBLE);
		mNameTv.setText("族谱阁");
		appId = getIntent().getLongExtra("appid",-1);
		permission = getIntent().getStringExtra("permission");
		if (StatusBarUtil.isDarkIconSupported()) {
			StatusBarUtil.setStatusBarColorOpaque(this,getResources().getColor(R.color.lsq_color_white));
			StatusBarUtil.setStatusBarDarkMode(this, true);
		}else {
			StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
		}
		StatusBarUtil.applyStatusBarPadding(getApplicationContext(),mToolbar);
		MyContentLinearLayoutManager layoutManager = new MyContentLinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				pageNum++;
				presenter.loadMemorialData(spConstant.getUserId(),appId,"",pageNum,pageSize);
			}
		});
		dataList = new ArrayList<>();
		bindZupuPopWindow = new FamilyCiclerBindZupuPopWindow(FamilyCiclerZupuActivity.this);
		bindZupuPopWindow.setListener(FamilyCiclerZupuActivity.this);
		bindZupuPopWindow.setBackgroundDrawable(new BitmapDrawable());
		memorialsManagerPopWindow = new FcMemorialsManagerPopWindow(this);
		memorialsManagerPopWindow.setListener(this);
		customPopWindow = new CustomPopWindow(this);
		grayColor = Color.parseColor("#535353");
		customPopWindow.setTextColors(0,grayColor,grayColor);
		customPopWindow.setOnCustomPopClickListener(this);
	}
	
	@Override
	public FamilyCiclerMemorialPresenter createPresenter() {
		return new FamilyCiclerMemorialPresenter(this,this,FamilyCiclerZupuActivity.this);
	}
	
	@Override
	public void loadAll() {
		// Always asks for page 0 of "zhpk"; zupuPage is not changed here.
		presenter.loadMemorials(spConstant.getUserId(),appId,"","zhpk",0,20);
	}
	
	@Override
	public void onConfirm() {
		// Leaves edit mode without deleting anything.
		adapter.setEditMode(false);
		editMode = false;
	}
	
	@Override
	public void onBindClick() {
		// The first click only requests the "myBook" page, and showAppData opens the popup when it
		// arrives; later clicks show the popup at once.
		if (myBookLoaded) {
			bindZupuPopWindow.setFocusable(true);
			bindZupuPopWindow.showAsDropDown(mToolbar, Gravity.TOP,
					0, 0);
		} else {
			myBookLoaded = true;
			presenter.loadMemorials(spConstant.getUserId(),appId,"","myBook",myBookPage,pageSize);
		}
	}
	
	@OnClick({R.id.right_tv, R.id.toolbar_back_view})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.toolbar_back_view:
				// In edit mode the back button only leaves edit mode, and a second press leaves
				// the screen.
				if (editMode) {
					if (adapter != null)
						adapter.setEditMode(false);
					editMode = false;
				} else {
					onBackPressed();
				}
				
				break;
			case R.id.right_tv:
				// A missing permission extra counts as no permission; the check is a substring
				// match.
				if (permission == null || !permission.contains("zupu_add")) {
					ToastUtil.showShortToast(this,"您没有添加族谱的权限哦");
				}else {
					memorialsManagerPopWindow.showWithType(2,mRightTv);
				}
				break;
		}
	}
	
	@Override
	public void onDataDeleted() {
		hideLoading();
		editMode = false;
		// Removes the record chosen in onDeleteClick from the list the adapter shares.
		dataList.remove(selectedItem);
		adapter.setEditMode(false);
		selectedItem = null;
	}
	
	@Override
	public void showAppDataDetail(FcAppDataEntity fcAppDataEntity) {
		hideLoading();
		if (fcAppDataEntity.getData() != null && fcAppDataEntity.getData().size() > 0) {
			mEmptyTv.setVisibility(View.GONE);
			dataList.addAll(fcAppDataEntity.getData());
			adapter.notifyDataSetChanged();
			refreshLayout.finishLoadMore();
		} else {
			// An empty page 0 means nothing is linked yet; an empty later page, for example page
			// 3, ends load-more so no further pages are requested.
			if (pageNum == 0) {
				mEmptyTv.setVisibility(View.VISIBLE);
				mEmptyTv.setText("还没添族谱哦，快去添加吧");
			}else {
				refreshLayout.finishLoadMoreWithNoMoreData();
			}
		}
	}
	
	@Override
	public void unbind() {
		// Edit mode is entered only when the list has rows; otherwise the user is told to link a
		// genealogy first.
		if (adapter.getItemCount() > 0) {
			editMode = true;
			adapter.setEditMode(true);
		} else {
			ToastUtil.showShortToast(getApplicationContext(),"请先绑定族谱");
		}
	}
	
	@Override
	public void bindZupu(String zpid, String dataid) {
		showLoading("绑定中",true);
		// appId is sent as a string, and dataid and zpid are passed on from the popup as given.
		presenter.updateMemorial(spConstant.getUserId(),appId+"",dataid,zpid);
	}
	
	@Override
	public void showMessage(String message) {
		// A failed load-more takes its page back, so the next load-more asks for it again.
		if (refreshLayout.isLoading() && pageNum > 0) {
			pageNum--;
		}
		refreshLayout.finishLoadMore();
		// Hides whatever loading dialog an earlier request opened, so an error ends it too.
		hideLoading();
		ToastUtil.showShortToast(getApplicationContext(),message);
	}
}
