/*
 * Lets the user pick a role for one member of a family circle. It reads the family and user ids
 * from its launching intent, asks the presenter for the family's roles and shows them in a list.
 * On confirm it sends the chosen role's id with the user id. The presenter's answers come back
 * through showRoles, which fills the adapter, and showRoleResult, which ends the screen with
 * RESULT_OK and the server message under result_msg.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FcAddManagerBean;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.FcMemberRoleContract;
import cn.beldaria.familytree.mvp.presenter.familyClan.FcMemberRolePresenter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FcMemberRoleAdapter;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import java.util.List;

//家族圈设置角色
public class FcMemberRoleActivity extends
    BaseMvpActivity<FcMemberRoleContract.PresenterImpl> implements
    FcMemberRoleContract.ViewImpl {

  /**
   * -1 marks a missing id, and initData refuses to continue while either id holds it.
   */
  private int familyId = -1;
  private FcMemberRoleAdapter roleAdapter;
  private int userId;
  @BindView(R.id.rv_role_list)
  RecyclerView rvRoleList;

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
    Intent intent = getIntent();
    if (intent != null) {
      familyId = intent.getIntExtra("family_id", -1);
      userId = intent.getIntExtra("user_id", -1);
    }

    // With no intent, familyId stays -1 and the screen closes; with an intent lacking user_id,
    // userId becomes -1 and it also closes.
    if (familyId != -1 && userId != -1) {
      roleAdapter = new FcMemberRoleAdapter(this);
      MyContentLinearLayoutManager layoutManager = new MyContentLinearLayoutManager(this);
      rvRoleList.setLayoutManager(layoutManager);
      rvRoleList.setAdapter(roleAdapter);

      getPresenter().loadManagers(familyId);
    } else {
      showToast("ID 异常");
      finish();
    }
  }

  @Override
  public void showRoleResult(NormalEntity normalEntity) {
    hideLoading();
    // The message rides on the intent that started this screen, which is then handed back to the
    // caller as the result data.
    getIntent().putExtra("result_msg", normalEntity.getMessage());
    setResult(RESULT_OK, getIntent());
    finish();
  }


  @Override
  protected int getLayoutId() {
    return R.layout.acticity_family_fc_member_role;
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void initView() {

  }


  @Override
  public void showRoles(List<FcAddManagerBean> result) {
    roleAdapter.setRoles(result);
  }

  @Override
  protected FcMemberRoleContract.PresenterImpl createPresenter() {
    return new FcMemberRolePresenter(this, this);
  }

  @OnClick({R.id.iv_back, R.id.tv_ensure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_ensure:
        // Confirm with nothing selected only shows a toast; the request is sent only once a role
        // is chosen, with loading shown until showRoleResult hides it.
        if (roleAdapter.getSelectedRole() != null) {
          showLoading("正在任命...");
          getPresenter().setMemberRole(roleAdapter.getSelectedRole().getId(), userId);
        } else {
          showToast("请先选择一个职位");
        }
        break;
    }
  }
}
