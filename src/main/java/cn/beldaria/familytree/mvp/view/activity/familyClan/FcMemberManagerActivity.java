/*
 * Shows a family clan's members as a paged list with search and per-member actions. initData reads
 * family_id, leaves when it is missing, sets up the adapter and requests page 0. A search or a
 * successful role change restarts at page 0. Load-more increments pageIndex, and a failed
 * load-more steps it back. A tap on a row's operate button stores selectedMember, and each later
 * popup callback acts on that member: message, add friend, remove or role.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.FamilyCiclermembersEntity.ContentBean;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.FcMemberManagerContract;
import cn.beldaria.familytree.mvp.presenter.familyClan.FcMemberManagerPresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FcMemberManagerAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FcMemberManagerPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.other.AddFriendPopWindow;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FcMemberManagerActivity extends BaseMvpActivity<FcMemberManagerContract.PresenterImpl>
    implements FcMemberManagerContract.ViewImpl, FcMemberManagerAdapter.ItemClickListener,
    FcMemberManagerPopWindow.FcMemberManagerListener, AddFriendPopWindow.AddFriendListener,
    OnLoadMoreListener, CommonRemindPopWindow.RemindClickListener {

  @BindView(R.id.et_search) EditText etSearch;
  @BindView(R.id.rv_family_list) RecyclerView rvFamilyList;
  @BindView(R.id.refreshlayout) SmartRefreshLayout refreshlayout;

  private FcMemberManagerAdapter memberAdapter;
  private FcMemberManagerPopWindow memberPopWindow;
  private AddFriendPopWindow addFriendPopWindow;
  private CommonRemindPopWindow removeRemindPopWindow;
  private List<ContentBean> memberList;
  /**
   * -1 means no id was supplied; initData closes the screen in that case.
   */
  private int familyId = -1;
  private String keyword = "";
  /**
   * Zero-based page number. Page 0 makes showMembers rebuild the list, and higher pages append to
   * it.
   */
  private int pageIndex = 0;
  private int pageSize = 50;
  /**
   * Set by onOperateClicked and read by every popup callback, so those callbacks assume an operate
   * tap came first.
   */
  private ContentBean selectedMember;
  /**
   * Request code that onActivityResult matches to recognise the role screen's reply.
   */
  private int roleRequestCode = 101;

  @Override public boolean isLightStatusBar() {
    return false;
  }

  @Override public int getWindowMode() {
    return MODE_STATUS_BAR;
  }

  @Override protected void handleMessage(Message msg) {

  }

  @Override protected void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      familyId = intent.getIntExtra("family_id", -1);
    }
    if (familyId == -1) {
      showToast("家族 ID 异常");
      finish();
      return;
    }
    // The adapter receives the current user's id along with the two listeners.
    memberAdapter = new FcMemberManagerAdapter(this, this, spConstant.getUserId());
    memberList = new ArrayList<>();
    MyContentLinearLayoutManager layoutManager = new MyContentLinearLayoutManager(this);
    rvFamilyList.setLayoutManager(layoutManager);
    rvFamilyList.setAdapter(memberAdapter);

    pageIndex = 0;
    getPresenter().searchMembers(familyId, keyword, pageIndex, pageSize);
  }

  @Override protected int getLayoutId() {
    return R.layout.acticity_family_fc_member_manager;
  }

  @Override protected void initListener() {
    refreshlayout.setOnLoadMoreListener(this);
  }

  @Override protected void initView() {
    refreshlayout.setRefreshFooter(new ClassicsFooter(this));
    refreshlayout.setEnableLoadMore(true);
  }

  @Override protected FcMemberManagerContract.PresenterImpl createPresenter() {
    return new FcMemberManagerPresenter(this, this);
  }

  @OnClick({ R.id.iv_back, R.id.tv_search }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_search:
        keyword = etSearch.getText().toString();
        SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());
        if (TextUtils.isEmpty(keyword)) {
          keyword = "";
        }
        // A new search restarts at page 0 so the results replace the old list instead of being
        // appended.
        pageIndex = 0;
        getPresenter().searchMembers(familyId, keyword, pageIndex, pageSize);
        break;
    }
  }

  @Override public void showMembers(FcMembersEntity entity) {
    // The load-more footer is stopped even when the response is empty, so it never keeps spinning.
    refreshlayout.finishLoadMore();
    if (entity == null || entity.getData() == null) {
      return;
    }
    // Page 0 puts a header row with id -1 in front that shows the total. For example, with a total
    // of 120, page 0 gives the header plus 50 rows, page 1 adds 50 more and page 2 adds the last
    // 20.
    if (pageIndex == 0) {
      memberList.clear();
      ContentBean contentBean = new ContentBean();
      contentBean.setId(-1);//不是成员
      contentBean.setDescription("家族圈成员：（" + entity.getTotal() + "人）");
      memberList.add(contentBean);
    }
    memberList.addAll(entity.getData());
    memberAdapter.setMembers(memberList);
  }

  @Override public void onItemClicked(ContentBean bean) {
    IntentConstant.startUserMainPage(this, bean.getUserId());
  }

  @Override public void onOperateClicked(ContentBean bean) {
    selectedMember = bean;
    if (memberPopWindow == null) {
      memberPopWindow = new FcMemberManagerPopWindow(this, this);
    }
    // The popup is anchored to the search box and is given the member's friend status to choose
    // its options.
    memberPopWindow.showForStatus(etSearch, selectedMember.getIsFriend());
  }

  @Override public void onSendMessage() {
    startActivity(new Intent(this, ChatActivity.class).putExtra("user_name",
        selectedMember.getUsername()).putExtra("user_avatar", selectedMember.getAvatar())
        .putExtra("user_id", selectedMember.getUserId()));
  }

  @Override public void onAddFriend() {
    // A "pending" friend status stops a second request and only shows a toast.
    if (selectedMember.getIsFriend().equals("pending")) {
      showToast("好友申请中");
      return;
    }
    if (addFriendPopWindow == null) {
      addFriendPopWindow = new AddFriendPopWindow(this, this);
    }
    addFriendPopWindow.showWithName(etSearch, spConstant.getName());
  }

  @Override public void onRemoveMember() {
    if (removeRemindPopWindow == null) {
      removeRemindPopWindow = new CommonRemindPopWindow(this, this);
    }
    removeRemindPopWindow.showWithTexts(etSearch, "确定请离该成员?", "取消", "确定");
  }

  @Override public void onRoleAppoint() {
    // Started for result with roleRequestCode; onActivityResult reloads the list when the role
    // screen returns RESULT_OK.
    startActivityForResult(new Intent(this, FcMemberRoleActivity.class).putExtra("family_id",
        familyId).putExtra("user_id", selectedMember.getId()), roleRequestCode);
  }

  @Override
  public void onOperationResult(NormalEntity entity) {
    // Only code 0 shows the server message; other codes pass silently.
    if (entity.getCode() == 0) {
      showToast(entity.getMessage());
    }
  }

  @Override public void onFriendNameConfirmed(String name) {
    // The name confirmed in the add-friend popup is sent with the selected member's user id.
    getPresenter().updateMember(selectedMember.getUserId(), name);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reloads from page 0 so the new role appears, then shows the role screen's result message if
    // it sent one.
    if (roleRequestCode == requestCode && RESULT_OK == resultCode) {
      pageIndex = 0;
      getPresenter().searchMembers(familyId, keyword, pageIndex, pageSize);
      String resultMsg = data.getStringExtra("result_msg");
      if (!TextUtils.isEmpty(resultMsg)) {
        showToast(resultMsg);
      }
    }
  }

  @Override protected void onStop() {
    super.onStop();
    // Only the member popup is dismissed on stop; the other popups are left as they are.
    if (memberPopWindow != null && memberPopWindow.isShowing()) {
      memberPopWindow.dismiss();
    }
  }

  @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // The page is incremented before the request; onRequestFailed undoes the increment on failure.
    pageIndex++;
    getPresenter().searchMembers(familyId, keyword, pageIndex, pageSize);
  }

  @Override public void onRequestFailed(String msg) {
    super.onRequestFailed(msg);
    // A failed load-more takes the page back, so the next load-more asks for it again.
    if (refreshlayout.isLoading() && pageIndex > 0) {
      pageIndex--;
    }
    // Runs on every failure so the footer spinner ends whether or not a load-more was active.
    refreshlayout.finishLoadMore();
  }

  @Override public void onMemberRemoved(NormalEntity entity) {
    hideLoading();
    if (entity.getCode() == 0) {
      showToast(entity.getMessage());
      // The member is removed by object identity and the adapter is refreshed with the same list.
      // The header row is left unchanged.
      memberList.remove(selectedMember);
      memberAdapter.setMembers(memberList);
    }
  }

  @Override public void onLeftClick(String label) {

  }

  @Override public void onRightClick(String label) {
    // The loading dialog opened here is closed in onMemberRemoved. deleteMember receives the
    // member record's id.
    showLoading("请离中...");
    getPresenter().deleteMember(selectedMember.getId());
  }
}
