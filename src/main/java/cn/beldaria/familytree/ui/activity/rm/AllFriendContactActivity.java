/*
 * Shows the user's phone contacts page by page in a list and lets them send friend requests or
 * open a chat. A presenter loads pages and answers through showContacts, showMessage and
 * onFriendAdded; the activity collects every page into one list that a single adapter shows. The
 * adapter calls back into the activity when a row asks to add a friend, which opens a reused popup
 * with an editable greeting whose OK button hands the request to the presenter. Ids of users who
 * were sent a request build up in selectedIds and are returned to the caller as result code 300
 * when the user goes back.
 */
package cn.beldaria.familytree.ui.activity.rm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.PhoneContactAdapter;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.mvp.view.activity.chat.ChatActivity;
import cn.beldaria.familytree.ui.activity.rm.presenter.AllFriendContactPresenter;
import cn.beldaria.familytree.ui.activity.rm.view.AllFriendContactView;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.SdkTopPop;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.StrBuilder;

public class AllFriendContactActivity extends BaseActivity implements PhoneContactAdapter.PhoneContactAdapterCallBack, AllFriendContactView {

    /**
     * Zero-based page number for the next request; load-more raises it before asking, and a failed
     * load-more lowers it again.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Count of all contacts received so far, given to the adapter when it is first created.
     */
    private int totalCount = 0;

    @BindView(R.id.listview_contact)
    ListView listview_contact;
    @BindView(R.id.toolbar_name)
    TextView tv_title;
    @BindView(R.id.contact_more_rl)
    RelativeLayout mRl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_sync)
    ImageView mSyncIv;

    private PhoneContactAdapter adapter;
    /**
     * Grows by one page per successful load; row positions reported by the adapter index into this
     * list.
     */
    private List<NewContachEntity.DataBean> contacts;
    /**
     * Built on the first add-friend request and reused afterwards, along with addFriendEdit.
     */
    private SdkTopPop addFriendPop;
    private EditText addFriendEdit;
    /**
     * Target of the request in progress; set before the popup opens so the reused OK listener
     * sends to the row tapped most recently.
     */
    private String addFriendUserId;
    private int addFriendPos;
    private Handler handler;

    // comma-separated ids of users a friend request was sent to
    private StrBuilder selectedIds;



    /**
     * Builds a new presenter on every call rather than returning a stored one.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Pull-to-refresh is disabled, so new data arrives only through load-more: with pageSize 10,
     * the first load asks for page 0, and each load-more asks for pages 1, 2 and so on.
     */
    @Override
    public void initViews() {
        selectedIds = new StrBuilder();
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, Color.WHITE);
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        mSyncIv.setVisibility(View.GONE);
        mRl.setVisibility(View.GONE);
        tv_title.setText("手机联系人");
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                ((AllFriendContactPresenter)presenter).loadContacts(spConstant.getUserId(), pageSize, pageIndex);
            }
        });
    }

    /**
     * The list is created before the first request so showContacts can append to it.
     */
    @Override
    public void initData() {
        contacts = new ArrayList<>();
        ((AllFriendContactPresenter)presenter).loadContacts(spConstant.getUserId(), pageSize, pageIndex);
    }

    public AllFriendContactPresenter createPresenter() {
        return new AllFriendContactPresenter(this, this, this);
    }

    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtil.showToast(getApplicationContext(), message);
        // A failed load-more takes its page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showContacts(List<NewContachEntity.DataBean> models) {
        hideLoading();
        if(models != null && models.size() > 0){
            contacts.addAll(models);
            totalCount = contacts.size();
            if(adapter == null){
                adapter = new PhoneContactAdapter(AllFriendContactActivity.this, contacts, this, totalCount);
                listview_contact.setAdapter(adapter);
            }else{
                adapter.setItemCount(contacts.size());
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onFriendAdded(int pos) {
        hideLoading();
        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEdit.getWindowToken());
        ToastUtil.showToast(getApplicationContext(), "发送成功");
        if (contacts.size() > 0) {
            NewContachEntity.DataBean mModel = contacts.get(pos);
            // The id is recorded with a trailing comma, and the row is marked pending so it
            // redraws with its new state.
            selectedIds.append(mModel.getUserId()).append(",");
            mModel.setState("pending");
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.iv_search, R.id.toolbar_back_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_view:
                onBackPressed();
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchContactActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (selectedIds.length() > 1) {
            String dstr = selectedIds.deleteCharAt(selectedIds.length() - 1).toString();
            if(!TextUtils.isEmpty(dstr)){
                Intent it = new Intent();
                it.putExtra("ids", dstr);
                setResult(300, it);
                finish();
            }else{
                super.onBackPressed();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onAddFriendRequest(String userId, int pos) {
        if (userId.equals(
                spConstant.getUserId())) {
            ToastUtil.showToast(getApplicationContext(), "不能添加自己");
        } else {
            addFriendUserId = userId;
            addFriendPos = pos;
            // The popup view and both button listeners are made once; later requests only refresh
            // the text and show the same popup again.
            if (addFriendPop == null) {
                View mPopView = getLayoutInflater().inflate(
                        R.layout.pop_addfriend, null);
                addFriendEdit = (EditText) mPopView.findViewById(R.id.addfriend_ed);
                Button okBtn = (Button) mPopView.findViewById(R.id.pop_addfriend_ok_btn);
                okBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The loading dialog appears before the popup closes, and the presenter
                        // reports success through onFriendAdded with the stored position.
                        showLoading("添加好友中", true);
                        addFriendPop.dismiss();
                        ((AllFriendContactPresenter)presenter).addFriend(spConstant.getUserId(), addFriendUserId, addFriendEdit.getText().toString(), addFriendPos);
                    }
                });
                Button cancelBtn = (Button) mPopView.findViewById(R.id.pop_addfriend_cancle_btn);
                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(), addFriendEdit.getWindowToken());
                        addFriendPop.dismiss();
                    }
                });
                addFriendPop = new SdkTopPop(mPopView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addFriendPop.setAnimationStyle(R.style.mypopwindow_anim_style);
                // Focusable lets the greeting field take keyboard input, and adjust-resize keeps
                // it above the keyboard.
                addFriendPop.setFocusable(true);
                addFriendPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            addFriendEdit.setFocusable(true);
            addFriendEdit.requestFocus();
            // Each time, the field is reset to a greeting that includes the current user's name,
            // with the cursor placed at the end for editing.
            addFriendEdit.setText("我是" + spConstant.getName() + "，很高兴与你在族谱相识。");
            addFriendEdit.setSelection(addFriendEdit.getText().toString().length());
            showKeyboard();
            // Anchored to the title view at offset 0,0 and sized to match the parent, so the popup
            // covers the window.
            addFriendPop.showAtLocation(tv_title, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * The handler is created once and reused.
     */
    public void showKeyboard() {
        if (handler == null) {
            handler = new Handler();
        }
        // The 100 ms delay gives the popup time to appear and the field time to take focus;
        // toggleSoftInput flips the keyboard state rather than forcing it open.
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    @Override
    public void onSendFriendRequest(String userId, String name, String avatar) {
        startActivity(new Intent(AllFriendContactActivity.this, ChatActivity.class)
                .putExtra("user_id", userId)
                .putExtra("user_avatar", avatar)
                .putExtra("user_name", name));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_contact;
    }

    @Override
    public void onInviteBySms(String phoneNo, String name) {

    }

    @Override
    public void onInviteByWechat() {

    }
}
