/*
 * Lists the family circle managers passed in the intent and lets the user remove one of them from
 * their role. initViews builds the confirmation popup, reads the extras and fills the list. A
 * remove tap in the adapter calls onRemoveClick, which shows the popup. onConfirm then asks the
 * presenter to remove that manager. On success, onManagersRemoved drops the member from the shared
 * list. onBackPressed returns the changed list with result code 204 when any removal succeeded.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.FcMembersInfoEntity;
import cn.beldaria.familytree.ui.adapter.FamillyCiclerRemoveMemberslAdapter;
import cn.beldaria.familytree.ui.presenter.FamilyCiclerRemoveManagersPresenter;
import cn.beldaria.familytree.ui.view.FamilyCiclerRemoveManagersView;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.CustomPopWindow;
import cn.beldaria.familytree.view.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 名称：卸任管理员
 */
public class FamilyCiclerRemoveManagersActivity extends BaseActivity implements FamillyCiclerRemoveMemberslAdapter.RemoveMembersLisenter,
        FamilyCiclerRemoveManagersView, CustomPopWindow.onCustomPopClickLisenter {

    @BindView(R.id.toolbar_name)
    TextView mNameTv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleview)
    RecyclerView mRv;
    @BindView(R.id.smartlayout)
    SmartRefreshLayout refreshLayout;

    private FamillyCiclerRemoveMemberslAdapter membersAdapter;
    /**
     * Read from the "id" extra, 0 when the extra is absent.
     */
    private long memberId;
    /**
     * The same list object is handed to the adapter, so removing from it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<FcMembersInfoEntity.DataBean.MemberBean> memberList;

    //确认提示
    private CustomPopWindow popWindow;
    /**
     * Reused for each confirmation text; onRemoveClick clears it before appending.
     */
    private StringBuffer messageBuilder;
    private FcMembersInfoEntity.DataBean.MemberBean selectedMember;//待卸任的成员

    /**
     * Becomes true after the first successful removal and decides whether back returns a result.
     */
    private boolean isDataChanged;

    /**
     * Each call builds a new presenter through createPresenter.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fc_remove_managers;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        messageBuilder = new StringBuffer();

        popWindow = new CustomPopWindow(this);
        popWindow.setOnCustomPopClickListener(this);
        popWindow.setTextColors(getResources().getColor(R.color.text_3), getResources().getColor(R.color.text_8d),getResources().getColor(R.color.red_light));

        memberId = getIntent().getLongExtra("id", 0);
        memberList = (List<FcMembersInfoEntity.DataBean.MemberBean>) getIntent().getSerializableExtra("list");
        mNameTv.setText("卸任");
        // When dark status-bar icons are supported, the bar is white with dark icons; otherwise it
        // takes statusbar_color.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        StatusBarUtil.applyStatusBarPadding(this, mToolbar);

        //list
        MyContentLinearLayoutManager topicLayoutManager = new MyContentLinearLayoutManager(this);
        mRv.setLayoutManager(topicLayoutManager);
        // Pull-to-refresh is off; showMessage still finishes any load-more in progress.
        refreshLayout.setEnableRefresh(false);
        membersAdapter = new FamillyCiclerRemoveMemberslAdapter(this, memberList);
        membersAdapter.setRemoveMembersListener(this);
        mRv.setAdapter(membersAdapter);
    }

    public FamilyCiclerRemoveManagersPresenter createPresenter() {
        return new FamilyCiclerRemoveManagersPresenter(this, FamilyCiclerRemoveManagersActivity.this, this);
    }

    @Override
    public void showMessage(String message) {
        // Ends the loading dialog and load-more before the toast, so a failed removal does not
        // leave the loading dialog on screen.
        dismissLoading();
        refreshLayout.finishLoadMore();
        ToastUtil.showToast(getApplicationContext(), message);
    }

    @OnClick(R.id.toolbar_back_view)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (isDataChanged) {
            // The updated list goes back to the caller with result code 204, and the activity then
            // finishes.
            Intent intent = new Intent();
            intent.putExtra("list", (Serializable) memberList);
            setResult(204, intent);
            finish();
        } else {
            // Without changes, the normal back handling runs and no result is set.
            super.onBackPressed();
        }
    }
    @Override
    public void onRemoveClick(FcMembersInfoEntity.DataBean.MemberBean bean, int position) {
        // Remembered until the server confirms removal, because onConfirm and
        // onManagersRemoved need it.
        this.selectedMember=bean;

        // Builds the question from the member's username and role, for example username A and role
        // B fill the two gaps of the prompt.
        messageBuilder.setLength(0);
        messageBuilder.append("是否将").append(bean.getUsername()).append("从").append(bean.getRole()).append("卸任");
        popWindow.setTexts(messageBuilder.toString(), "卸任", "取消");

        popWindow.showAtLocation(mNameTv, Gravity.TOP, 0, 0);
    }

    @Override
    public void onConfirm() {
        if (selectedMember!=null){
            // The presenter call that follows passes the current user id and the member id;
            // Long.parseLong throws NumberFormatException for an id that is not a number.
            showLoading("卸任中", true);
            ((FamilyCiclerRemoveManagersPresenter) presenter).removeManager(spConstant.getUserId(), Long.parseLong(selectedMember.getId()));
        }
    }

    @Override
    public void onManagersRemoved() {
        ToastUtil.showToast(getApplicationContext(), "卸任成功");
        isDataChanged = true;
        // Removes the first list element equal to selectedMember, which is the bean the adapter
        // reported.
        memberList.remove(selectedMember);
        membersAdapter.notifyDataSetChanged();
        // Cleared, so a further confirm does nothing until another member is picked.
        selectedMember=null;
        dismissLoading();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCancel(int resultCode) {

    }

}
