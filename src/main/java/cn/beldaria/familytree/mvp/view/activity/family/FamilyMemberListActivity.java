/*
 * Lists the members of one family, with pull-up loading, and lets the user set a member's remark
 * name or remove a member through two popup windows. The family id and the current user id come
 * from the launching intent. The adapter reports a row position through onEditClick or
 * onDeleteClick, which is stored in selectedPosition so that the popup's later callback,
 * onTextCommitted or onConfirm, acts on that same row. The presenter answers through
 * onMemberListResult, onSetRelationResult and onRemoveMemberResult.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.family.FamilyMemberContract;
import cn.beldaria.familytree.mvp.model.family.FamilyMemberListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyMemberPresenter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyMemberAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyDeleteMemberPopWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

public class FamilyMemberListActivity extends BaseMvpActivity<FamilyMemberContract.PresenterImpl> implements FamilyMemberContract.ViewImpl, OnLoadMoreListener, FamilyMemberAdapter.FamilyMemberListener, CommonInputTextPopWindow.TextInputListener, FamilyDeleteMemberPopWindow.RemindClickListener {
    @BindView(R.id.rv_family_list)
    RecyclerView rvList;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    private int familyId = -1;//家谱ID
    private int page = 0;//接口参数:页码
    /**
     * Written by onEditClick and onDeleteClick before a popup opens, and read when that popup
     * reports back. It is -1 until a row has been chosen.
     */
    private int selectedPosition = -1;//当前操作的成员位置
    private FamilyMemberAdapter memberAdapter;
    private CommonInputTextPopWindow remarkWindow;
    private FamilyDeleteMemberPopWindow deleteWindow;//删除弹窗

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        String userId = getIntent().getStringExtra("user_id");
        // The user id is handed to the adapter as given. getStringExtra yields null when the extra
        // is absent.
        memberAdapter = new FamilyMemberAdapter(this, this, userId);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(memberAdapter);
        // Tells the adapter whether the large-text setting is on. onResume repeats this so a
        // setting changed elsewhere applies on return.
        memberAdapter.setLoading(spConstant.isTextSizeLarge());
        // The adapter is already attached at this point. A missing id therefore only shows a toast
        // and closes the screen, without loading.
        if ((familyId = getIntent().getIntExtra("id", -1)) == -1) {
            showToast("出现未知错误");
            finish();
        } else {
            page = 0;
            getPresenter().loadMemberList(familyId);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_member_list;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initView() {
        // Only pull-up loading is enabled, and it calls onLoadMore. Pull-down refresh is turned
        // off.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        MobclickAgent.onEvent(this, "page_circle_mine_list");
    }

    @Override
    protected FamilyMemberContract.PresenterImpl createPresenter() {
        return new FamilyMemberPresenter(this, this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public void onMemberListResult(FamilyMemberListEntity entity) {
        // Stops the footer's loading animation started by onLoadMore before the new items are
        // handed to the adapter.
        refreshLayout.finishLoadMore();
        memberAdapter.setItems(entity.getData());
    }

    @Override
    public void onSetRelationResult(NormalEntity entity) {
        showToast(entity.getMessage());
    }

    @Override
    public void onEditClick(int position) {
        selectedPosition = position;
        if (remarkWindow == null) {
            remarkWindow = new CommonInputTextPopWindow(this, this);
            // The limit is set only when the window is first built. Later openings reuse the same
            // window and limit.
            remarkWindow.setMaxLength(10);
        }
        remarkWindow.showWithHint(rvList, "设置备注名", "确认", "请输入好友备注");
    }

    @Override
    public void onDeleteClick(int position) {
        selectedPosition = position;
        if (deleteWindow == null) {
            deleteWindow = new FamilyDeleteMemberPopWindow(this, this);
            popupWindows.add(deleteWindow);
        }
        // The confirmation shows the chosen member's name, and onConfirm fires only if the user
        // accepts.
        deleteWindow.show(rvList, memberAdapter.getItem2(position).getMemberName());
    }

    @Override
    public void onConfirm() {
        showLoading("正在删除...");
        // Removal is keyed by the member's user id, while onTextCommitted uses the item's own id.
        getPresenter().removeMember(familyId, memberAdapter.getItem2(selectedPosition).getUserId());
    }

    @Override
    public void onTextCommitted(String tip, String content) {
        // The new remark is sent to the server and applied to the row at once. onSetRelationResult
        // only shows the server's message and does not roll the change back.
        getPresenter().setMemberRelation(familyId, memberAdapter.getItem2(selectedPosition).getId(), content);
        memberAdapter.getItem2(selectedPosition).setMemberName(content);
        memberAdapter.notifyItemChanged(selectedPosition);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getPresenter().loadMemberList(familyId);
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter only exists once initData has run.
        if (memberAdapter != null) {
            memberAdapter.setLoading(spConstant.isTextSizeLarge());
        }
    }

    @Override
    public void onRemoveMemberResult(NormalEntity entity) {
        hideLoading();
        showToast(entity.getMessage());
        // Resets page to 0 and reloads the list, so the removed member disappears.
        page = 0;
        getPresenter().loadMemberList(familyId);
    }
}
