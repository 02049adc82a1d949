/*
 * Shows the people signed up for one family activity. initData reads the family, activity and role
 * ids from the launching intent, picks the creator adapter when the role is 1 and the plain
 * adapter otherwise, and asks the presenter for the first page. The presenter answers through
 * onApplyUserListLoaded, which fills whichever adapter was chosen and updates the count label. For
 * a creator, tapping an item's remind action stores its position and opens a text input popup. The
 * committed text goes to the presenter with the applicant and activity ids, and onApplyResult
 * replaces the item at that stored position.
 */
package cn.beldaria.familytree.mvp.view.activity.familyActivity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyActivity.ApplyListContract;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserListEntity;
import cn.beldaria.familytree.mvp.presenter.familyActivity.ApplyListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.familyActivity.ApplyUserAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyActivity.ApplyUserCreatorAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class ApplyListActivity extends BaseMvpActivity<ApplyListContract.PresenterImpl>
    implements ApplyListContract.ViewImpl, ApplyUserCreatorAdapter.ItemClickListener,
    OnLoadMoreListener, CommonInputTextPopWindow.TextInputListener{

  @BindView(R.id.tv_apply_count)
  TextView tvApplyCount;
  @BindView(R.id.rv_apply_user)
  RecyclerView rvApplyUser;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;

  /**
   * Each id stays -1 when there is no intent or it lacks the matching extra.
   */
  private int familyId = -1;
  private int actRole = -1; // 1：创建者
  private int actId = -1;
  /**
   * Paging values sent with the list request; initData resets the index to 0 before the first
   * load.
   */
  private int pageIndex = 0;
  private int pageSize = 20;
  /**
   * Declared as the base adapter type because its concrete class depends on actRole; every later
   * use casts it back to the class chosen in initData.
   */
  private RecyclerView.Adapter adapter;
  /**
   * Position of the item whose remind action was last tapped. Both onTextCommitted and
   * onApplyResult read it, so it ties the popup text to the row that gets updated.
   */
  private int selectedPosition = -1;
  private CommonInputTextPopWindow inputPopWindow;
  /**
   * Passed as the popup title and compared again in onTextCommitted to recognise a remark commit.
   */
  private final String remarkHint = "写备注";

  @Override
  protected void handleMessage(Message msg) {

  }

  @Override
  protected void initData() {
    Intent intent = getIntent();
    if (intent != null){
      familyId = intent.getIntExtra("family_id", -1);
      actId = intent.getIntExtra("act_id", -1);
      actRole = intent.getIntExtra("act_role", -1);
    }

    LinearLayoutManager manager = new LinearLayoutManager(this);
    // Role 1 gets the adapter that reports item clicks back to this activity; every other role,
    // including the -1 default, gets the plain adapter.
    if (actRole == 1){
      adapter = new ApplyUserCreatorAdapter(this, this);
    }else{
      adapter = new ApplyUserAdapter(this);
    }
    rvApplyUser.setAdapter(adapter);
    rvApplyUser.setLayoutManager(manager);
    pageIndex = 0;
    getPresenter().loadApplyUserList(actId, "", pageIndex, pageSize);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_apply_list;
  }

  @Override
  protected void initListener() {

  }

  @OnClick({R.id.iv_back})
  public void onViewClicked() {
    finish();
  }

  @Override
  public void onApplyUserListLoaded(ApplyUserListEntity entity) {
    int count = 0;
    // The count stays 0 unless the response code is 0 and data is present, so a failed load shows
    // zero and leaves the list as it was; a successful load of 5 entries shows 5.
    if (entity.getCode() == 0 && entity.getData() != null){
      count = entity.getData().size();

      // The cast has to match the class created in initData, which is why it branches on the same
      // role check.
      if (actRole == 1) {
        ((ApplyUserCreatorAdapter) adapter).replaceItems(entity.getData());
      } else {
        ((ApplyUserAdapter) adapter).replaceItems(entity.getData());
      }
    }
    tvApplyCount.setText(String.format("已报名（%s人）", count + ""));
  }

  @Override
  protected void initView() {
    // Only pull-up load-more is enabled; pull-down refresh is turned off, and the classic footer
    // shows load-more progress.
    refreshLayout.setOnLoadMoreListener(this);
    ClassicsFooter footer = new ClassicsFooter(this);
    refreshLayout.setRefreshFooter(footer);
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setEnableLoadMore(true);
  }

  @Override
  protected ApplyListContract.PresenterImpl createPresenter() {
    return new ApplyListPresenter(this, this);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
  }

  @Override
  public void onRemindClick(int position) {
    selectedPosition = position;
    // The popup is built on first use and reused for later taps.
    if (inputPopWindow == null){
      inputPopWindow = new CommonInputTextPopWindow(this, this);
    }

    // tvApplyCount is used as the anchor view for the popup.
    inputPopWindow.showWithTitle(tvApplyCount, remarkHint);
  }

  @Override
  public void onTextCommitted(String title, String text) {
    // Only commits whose title equals remarkHint are handled, so other titles reaching this
    // listener are ignored.
    if (!TextUtils.isEmpty(title)&&title.equals(remarkHint)){
      ApplyUserEntity entity = ((ApplyUserCreatorAdapter)adapter).getItem(selectedPosition);
      // actId is widened to long for the request; the reply arrives in onApplyResult.
      getPresenter().getApplyUser(entity.getId(), (long) actId, text);
    }
  }

  @Override
  public void onApplyResult(NormalEntity<ApplyUserEntity> entity) {
    // On success the row at selectedPosition is replaced with the returned entity; otherwise the
    // server message is shown as a toast.
    if (entity.getCode() == 0 && entity.getData() != null){
      ((ApplyUserCreatorAdapter)adapter).updateItem(selectedPosition, entity.getData());
    }else{
      showToast(entity.getMessage());
    }
  }
}
