/*
 * Shows family circles in two lists: a horizontal strip of recommended circles filled by
 * showCircleList, and a ranking list filled by showRankList. initData sets up both adapters and
 * fires both requests, and the radio group then switches the ranking type and asks again from the
 * first page. Taps on either list open a circle through IntentConstant.startFamilyClan, while a
 * join tap on a ranked item asks the presenter for that circle's detail. The search area and the
 * more link both open MoreFamilyClanActivity.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.familyClan.FindCircleContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FindCirclePresenter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.CircleFamilyClanAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.CircleFamilyClanSortAdapter;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

public class FindCircleActivity extends
    BaseMvpActivity<FindCircleContract.PresenterImpl> implements
    FindCircleContract.ViewImpl,
    BaseRecycleViewAdapter.AdapterItemClickListener,
    CircleFamilyClanSortAdapter.FamilyClanClickListener {


  private CircleFamilyClanAdapter circleAdapter;
  private CircleFamilyClanSortAdapter sortAdapter;
  /**
   * Page index sent with each ranking request; only 0 is ever assigned here, so every ranking
   * result replaces the list.
   */
  private int pageIndex = 0;
  /**
   * Ranking type sent with each request: -1 at start and for rb_interest, 0 for rb_personal, 1 for
   * rb_official.
   */
  private int rankType = -1;
  @BindView(R.id.rv_recommend)
  RecyclerView rvRecommend;
  @BindView(R.id.rg_rank_type)
  RadioGroup rgRankType;
  @BindView(R.id.rv_rank)
  RecyclerView rvRank;

  @Override
  protected void handleMessage(Message msg) {

  }

  @Override
  public void showRankList(FamilyCLanRankListEntity rankListEntity) {
    // A null response or null data leaves the current ranking untouched.
    if (rankListEntity == null || rankListEntity.getData() == null) {
      return;
    }

    // On the first page the old rows are cleared, so switching type shows only the new type's
    // rows; addItems would otherwise append.
    if (pageIndex == 0) {
      sortAdapter.clearItems();
    }
    sortAdapter.addItems(rankListEntity.getData());
  }

  @Override
  protected void initData() {
    //推荐家族圈
    circleAdapter = new CircleFamilyClanAdapter(this, this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rvRecommend.setAdapter(circleAdapter);
    rvRecommend.setLayoutManager(layoutManager);

    //排行榜
    sortAdapter = new CircleFamilyClanSortAdapter(this, this);
    // Vertical scrolling is turned off for the ranking list itself, so it does not scroll on its
    // own.
    LinearLayoutManager manager = new MyContentLinearLayoutManager(this){
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rvRank.setLayoutManager(manager);
    rvRank.setAdapter(sortAdapter);

    // The first ranking request uses type -1 and page 0, the same values the interest button sets.
    getPresenter().searchCircles(rankType, pageIndex);
    getPresenter().loadCircles();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.acticity_find_circle;
  }

  @Override
  protected void initListener() {
    rgRankType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
          case R.id.rb_personal:
            // Each branch resets the page to 0 before searching so showRankList clears the old
            // type's rows; an unlisted checked id sends nothing.
            pageIndex = 0;
            rankType = 0;
            getPresenter().searchCircles(rankType, pageIndex);
            break;
          case R.id.rb_official:
            pageIndex = 0;
            rankType = 1;
            getPresenter().searchCircles(rankType, pageIndex);
            break;
          case R.id.rb_interest:
            pageIndex = 0;
            rankType = -1;
            getPresenter().searchCircles(rankType, pageIndex);
            break;
        }
      }
    });
  }

  @Override
  protected void initView() {

  }


  @OnClick({R.id.iv_back, R.id.rl_search, R.id.tv_recommend_more})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_search:
      case R.id.tv_recommend_more:
        startActivity(new Intent(this, MoreFamilyClanActivity.class));
        break;
    }
  }

  @Override
  protected FindCircleContract.PresenterImpl createPresenter() {
    return new FindCirclePresenter(this, this);
  }

  @Override
  public void onItemClick(String tag, int position) {
    // The adapter passes a tag naming its source; an empty tag, or one that is not the
    // recommendation adapter's, is ignored.
    if (TextUtils.isEmpty(tag)) {
      return;
    }

    if (tag.equals(circleAdapter.getTag())) {
      IntentConstant.startFamilyClan(this, circleAdapter.getItem2(position));
    }
  }

  @Override
  public void onItemClick(int position) {
    IntentConstant.startFamilyClan(this, sortAdapter.getItem2(position));
  }

  @Override
  public void onJoinClick(int position) {
    // Joining from the ranking only asks the presenter for the circle's detail, by the row's id.
    getPresenter().loadCircleDetail(sortAdapter.getItem2(position).getId());
  }

  @Override
  public void showCircleList(FamilyClanListEntity familyClanListEntity) {
    if (familyClanListEntity == null || familyClanListEntity.getContent() == null) {
      return;
    }

    circleAdapter.setItems(familyClanListEntity.getContent());
  }

  @Override
  public void onRequestFailed(String msg) {
    super.onRequestFailed(msg);
  }
}
