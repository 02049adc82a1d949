/*
 * Shows a two-column grid of recommended family circles passed in through the launching intent.
 * The user can join any checked ones, create a new circle or skip. The adapter reports each check
 * change through onCheckStateChanged, which relabels the bottom button between join and skip.
 * Pressing that button either sends the checked ids to the presenter as one comma-separated string
 * or, with nothing checked, closes the screen. onJoinResult closes the screen only on code 0 and
 * otherwise shows the server message.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.FcRecommendJoinContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FcRecommendJoinPresenter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FcRecommendJoinAdapter;

import java.util.List;

//家族圈推荐活动
public class FcRecommendJoinActivity extends
    BaseMvpActivity<FcRecommendJoinContract.PresenterImpl> implements
    FcRecommendJoinContract.ViewImpl, FcRecommendJoinAdapter.CheckChangeListener {

  private List<FamilyClanEntity> familyList;
  private FcRecommendJoinAdapter recommendAdapter;

  @BindView(R.id.rv_recommend_fc)
  RecyclerView rvRecommendFc;
  @BindView(R.id.tv_join_fc)
  TextView tvJoinFc;
  private String familyName = "";


  @Override
  public boolean isLightStatusBar() {
    return false;
  }

  @Override
  public int getWindowMode() {
    return MODE_STATUS_BAR;
  }


  @Override
  protected void handleMessage(Message msg) {

  }

  @Override
  protected void initData() {
    recommendAdapter = new FcRecommendJoinAdapter(this, this);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    rvRecommendFc.setLayoutManager(layoutManager);
    rvRecommendFc.setAdapter(recommendAdapter);

    Intent intent = getIntent();
    if (intent != null) {
      familyName = intent.getStringExtra("family_name");
      // An absent extra gives null, which the check below turns into an immediate finish.
      familyList = (List<FamilyClanEntity>) intent.getSerializableExtra("family_list");
    }

    // With no recommendations there is nothing to choose from, so the screen closes before showing
    // anything.
    if (familyList != null && familyList.size() > 0) {
      recommendAdapter.setEntities(familyList);
    } else {
      finish();
    }
  }

  @Override
  public void onCheckStateChanged() {
    // The label follows the checked count: zero checked means the button acts as skip, matching
    // the branch in onViewClicked.
    if (recommendAdapter.getCheckedEntities().size() > 0) {
      tvJoinFc.setText("加入家族圈");
    } else {
      tvJoinFc.setText("跳过");
    }
  }

  @Override
  public void onJoinResult(NormalEntity normalEntity) {
    hideLoading();
    if (normalEntity.getCode() == 0) {
      showToast("加入成功");
      finish();
    } else {
      showToast(normalEntity.getMessage());
    }
  }


  @Override
  protected int getLayoutId() {
    return R.layout.acticity_family_recommand_join;
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initView() {

  }


  @Override
  protected FcRecommendJoinContract.PresenterImpl createPresenter() {
    return new FcRecommendJoinPresenter(this, this);
  }

  @OnClick({R.id.iv_back, R.id.tv_create_fc, R.id.tv_join_fc})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_create_fc:
        // Finishing after starting the create screen keeps Back from returning to this list.
        startActivity(new Intent(this, CreateFamilyClanActivity.class));
        finish();
        break;
      case R.id.tv_join_fc:
        List<FamilyClanEntity> entities = recommendAdapter.getCheckedEntities();
        if (entities != null && entities.size() > 0) {
          showLoading("正在加入");
          // Ids are joined with a comma only between items: checked ids 5, 8 and 12 give "5,8,12",
          // and a single id 5 gives "5".
          StringBuilder ids = new StringBuilder();
          for (int i = 0; i < entities.size(); i++) {
            ids.append(entities.get(i).getId());
            if (i < entities.size() - 1) {
              ids.append(",");
            }
          }

          getPresenter().applyToJoin(ids.toString());
        } else {
          finish();
        }
        break;
    }
  }
}
