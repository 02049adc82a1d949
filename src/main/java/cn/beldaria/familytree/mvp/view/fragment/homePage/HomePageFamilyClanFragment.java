/*
 * Shows the family-clan home page, putting one child fragment at a time into container R.id.fl. At
 * start, a real name that is empty or contains "*" brings up the info-completion fragment, whose
 * submitInfo sends a create request; any other name goes straight to the new-clan fragment. The
 * presenter's callbacks then change the child: showCreateResult shows the new-clan fragment, while
 * showUpdateResult shows the recommendation fragment and requests home clans. showHomeFamilyClans
 * then passes those clans to the recommendation fragment.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.homePage.HomePageFamilyClanContract;
import cn.beldaria.familytree.mvp.presenter.homePage.HomePageFamilyClanPresenter;
import cn.beldaria.familytree.mvp.view.activity.familyClan.CreateFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.activity.familyClan.MoreFamilyClanActivity;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanNewFragment;

/**
 * 首页家族馆
 */
public class HomePageFamilyClanFragment extends BaseMvpFragment<HomePageFamilyClanContract.PresenterImpl> implements HomePageFamilyClanContract.ViewImpl, FamilyClanCompleteInfoFragment.FamilyClanCompleteInfoListener, FamilyClanRecommendFragment.ApplyFamilyListener, FamilyClanNewFragment.UpdateSearchTextListener {
	@BindView(R.id.tv_desc)
	TextView tvDesc;
	@BindView(R.id.tv_search_hint)
	TextView tvSearchHint;
	/**
	 * These fields keep the current child fragments so later callbacks can reach them.
	 * recommendFamilyClanFragment is assigned only in showUpdateResult.
	 */
	private FamilyClanNewFragment newFamilyClanFragment;
	private FamilyClanRecommendFragment recommendFamilyClanFragment;

	@Override
	protected HomePageFamilyClanContract.PresenterImpl createPresenter() {
		return new HomePageFamilyClanPresenter(getContext(), this);
	}

	@Override
	protected void initViews(View rootView) {

	}

	@Override
	protected void initListeners() {
		// missing or masked info has to be completed first
		boolean needPre = TextUtils.isEmpty(spConstant.getRealName()) || spConstant.getRealName().contains("*");
		if (needPre) {
			FamilyClanCompleteInfoFragment classification = new FamilyClanCompleteInfoFragment();
			classification.setListener(this);
			switchFragment(R.id.fl, classification);
		} else {
			newFamilyClanFragment = new FamilyClanNewFragment();
			newFamilyClanFragment.setSearchTextListener(this);
			switchFragment(R.id.fl, newFamilyClanFragment);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_home_page_family_clan;
	}

	@Override
	public void showUpdateResult(UpDataEntity entity) {
		hideLoading();
		// The apply listener is attached after the fragment is switched in. The clans requested on
		// the next line arrive through showHomeFamilyClans.
		recommendFamilyClanFragment = new FamilyClanRecommendFragment();
		switchFragment(R.id.fl, recommendFamilyClanFragment);
		recommendFamilyClanFragment.setApplyListener(this);
		getPresenter().loadHomeFamilyClan();
	}

	@Override
	public void showCreateResult(NormalEntity entity) {
		hideLoading();
		newFamilyClanFragment = new FamilyClanNewFragment();
		newFamilyClanFragment.setSearchTextListener(this);
		switchFragment(R.id.fl, newFamilyClanFragment);
	}

	@Override
	public void showHomeFamilyClans(FamilyClanListEntity entity) {
		hideLoading();
		// Clans that arrive before showUpdateResult has created the recommendation fragment are
		// dropped. The entity must be non-null, because its content is read without a check.
		if (recommendFamilyClanFragment != null) {
			recommendFamilyClanFragment.showRecommendResults(entity.getContent());
		}
	}

	@Override
	public void updateSearchHint(String desc, String hint) {
		// Both header texts are replaced together, using the values the caller supplies.
		tvDesc.setText(desc);
		tvSearchHint.setText(hint);
	}

	@OnClick({R.id.iv_create_family, R.id.rl_search})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_create_family:
				//创建家族
				startActivity(new Intent(getContext(), CreateFamilyClanActivity.class));
				break;
			case R.id.rl_search:
				//搜索更多家族
				startActivity(new Intent(getContext(), MoreFamilyClanActivity.class));
				break;
		}
	}

	/**
	 * The loading dialog is shown before the create request is sent. The new clan list appears only once
	 * showCreateResult is called.
	 */
	@Override
	public void submitInfo(String companyName, String shareDetail, String address, String creator, String province, String county, String area) {
		showLoading("");
		getPresenter().createFamilyClan(companyName, shareDetail, address, creator, province, county, area);
	}

	@Override
	public void onApply(String searchText) {
		// With empty or null search text, the page falls back to showCreateResult(null); that
		// method never reads its argument, so null is acceptable there. Any other text is passed
		// to loadFamilyClanInfo.
		hideLoading();
		if (TextUtils.isEmpty(searchText)) {
			showCreateResult(null);
		} else {
			getPresenter().loadFamilyClanInfo(searchText);
		}
	}
}
