/*
 * Lists the members of one family tree and filters them by name on the device. initData reads the
 * tree id, sets up the adapter and asks FamilyMemberPresenter to load the members. Results arrive
 * through showFamilyMembers, which keeps the full list in dataList and shows it. Each search
 * rebuilds the adapter's contents from dataList, so the full list survives while only matching
 * rows are shown. Row callbacks open member screens with request code 101, dial a member's phone,
 * or open a share popup whose callbacks send an invitation to WeChat chats or the timeline.
 */
package cn.beldaria.familytree.mvp.view.activity.familyTree;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.Utilities;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.FamilyTreeListBean;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.other.FamilyMemberContract;
import cn.beldaria.familytree.mvp.presenter.other.FamilyMemberPresenter;
import cn.beldaria.familytree.mvp.view.adapter.other.FamilyTreeMemberAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.ui.activity.familytree.FamilyTreeMembersInfoActivity;
import cn.beldaria.familytree.ui.activity.familytree.NewUpdateMemberActivity;
import cn.beldaria.familytree.utils.SoftInPutUtils;

import com.vellebex.android.socialsdk.SocialSDK;
import com.vellebex.android.socialsdk.model.SocialShareScene;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FamilyTreeMemberActivity extends BaseMvpActivity<FamilyMemberContract.PresenterImpl> implements FamilyMemberContract.ViewImpl, FamilyTreeMemberAdapter.FamilyMemberListener, WebSharePopWindow.WebSharePopCallBack {
    @BindView(R.id.rv_family_list)
    RecyclerView rvFamilyMember;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;

    private FamilyTreeMemberAdapter adapter;
    private WebSharePopWindow sharePopWindow;
    /**
     * The full unfiltered member list; the adapter holds only the rows matching the current
     * search.
     */
    private List<FamilyTreeListBean.DataBean> dataList = new ArrayList<>();
    private String genealogyId;

    @Override
    public void onCompleteInfoClick(int position) {
        // The position refers to the rows currently shown, which after a search is the filtered
        // subset, not dataList.
        FamilyTreeListBean.DataBean member = adapter.getItem2(position);
        Intent intent = new Intent(this, NewUpdateMemberActivity.class);
        // relationName is sent as the int 1 and sex as a String, so the receiving screen must read
        // them with these types.
        intent.putExtra("id", member.getId())
                .putExtra("relationName", 1)
                .putExtra("genealogyId", genealogyId)
                .putExtra("name", member.getName()).putExtra("bornat", member.getBornAt())
                .putExtra("mobile", member.getMobile()).putExtra("icon", member.getAvatar())
                .putExtra("alive", member.getAlive()).putExtra("sex", String.valueOf(member.getSex()));
        startActivityForResult(intent, 101);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        // id is required. genealogyId may be null and is only passed on to the member screens.
        int id = getIntent().getIntExtra("id", -1);
        genealogyId = getIntent().getStringExtra("genealogyId");
        if (id == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        adapter = new FamilyTreeMemberAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvFamilyMember.setAdapter(adapter);
        rvFamilyMember.setLayoutManager(layoutManager);
        getPresenter().loadFamilyMembers(id);
        etSearch.setHint("请输入需要查找的姓名");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_search;
    }

    @Override
    protected void initListener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the keyboard's search action or an Enter key event runs the search; event
                // is null for plain editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchMembers(etSearch.getText().toString());
                    // Returning true marks the action as handled.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        // The list comes from a single load, so pull-to-refresh and load-more are both turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    public void searchMembers(String key) {
        LogHelper.getInstance().log("st:" + key);
        // The adapter is cleared first and refilled from dataList every time, so each search
        // starts from the full list.
        adapter.clearItems();
        // An empty key restores every member. Example: names "张三", "李四", "张五" with key "张" leave
        // the first and third. Matching is a plain substring test, and members with a null or
        // empty name only appear when the key is empty.
        if (TextUtils.isEmpty(key)) {
            adapter.addItems(dataList);
        } else {
            for (FamilyTreeListBean.DataBean bean : dataList) {
                LogHelper.getInstance().log(bean.getName() + "  " + (bean.getName() != null && bean.getName().contains(key)));
                if (!TextUtils.isEmpty(bean.getName()) && bean.getName().contains(key)) {
                    adapter.addItem(bean);
                }
            }
        }
    }

    @Override
    protected FamilyMemberContract.PresenterImpl createPresenter() {
        return new FamilyMemberPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard, tied to the search field's window, before the activity pauses.
        SoftInPutUtils.getInstance().hideSoftInput(this, etSearch.getWindowToken());
        super.onPause();

    }

    @OnClick({R.id.iv_search, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                searchMembers(etSearch.getText().toString());
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onAddFriendClick(int position) {
        // The popup is created on first use, added to the popupWindows list and reused for later
        // taps.
        if (sharePopWindow == null) {
            sharePopWindow = new WebSharePopWindow(this, this);
            popupWindows.add(sharePopWindow);
        }
        // The popup is anchored to the search field, and the tapped row's position does not change
        // what is shared.
        sharePopWindow.showAt(etSearch);
    }

    @Override
    public void onPhoneClick(int position) {
        String phone = adapter.getItem2(position).getMobile();
        // A member without a phone number does nothing when the phone icon is tapped.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        try {
            // A failure to dial is caught and reported with a toast instead of ending the
            // activity.
            Utilities.dialPhone(this, phone);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("暂时无法拨打此号码");
        }
    }

    @Override
    public void showFamilyMembers(FamilyTreeListBean bean) {
        // A null response or null data leaves the current list and search results as they are.
        if (bean == null || bean.getData() == null) {
            return;
        }
        // The stored list is replaced, not appended to, so a second load does not duplicate
        // members.
        dataList.clear();
        dataList.addAll(bean.getData());
        for (int i = 0; i < dataList.size(); i++) {
            FamilyTreeListBean.DataBean member = dataList.get(i);
        }
        adapter.setItems(dataList);
    }

    @Override
    public void onAvatarClick(int position) {
        startActivityForResult(new Intent(this, FamilyTreeMembersInfoActivity.class)
                .putExtra("id", adapter.getItem2(position).getId())
                .putExtra("genealogyId", genealogyId), 101);
    }

    @Override
    public void onShareWx() {
        // Both share callbacks send the same invitation, built from the stored user name and a
        // link carrying the stored user id; they differ only in the target, a WeChat chat here and
        // the timeline below.
        SocialSDK.shareToWeChat(this, "YOUR_WECHAT_APP_ID",
                new SocialShareScene(0,
                        getString(R.string.app_name_web), "创建一棵家庭树，营造一片精神家园", spConstant.getName() + "邀请你加入寻根家园，共同创建属于你们自己的家庭树！",
                        "new", "https://m.genealogy.example/invitation.html?userId=" + spConstant.getUserId()));
    }

    @Override
    public void onShareWxCircle() {
        SocialSDK.shareToWeChatTimeline(this, "YOUR_WECHAT_APP_ID",
                new SocialShareScene(0,
                        getString(R.string.app_name_web), "创建一棵家庭树，营造一片精神家园", spConstant.getName() + "邀请你加入寻根家园，共同创建属于你们自己的家庭树！",
                        "new", "https://m.genealogy.example/invitation.html?userId=" + spConstant.getUserId()));
    }
}
