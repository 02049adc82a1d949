/*
 * Runs the contacts home screen: a header card for the signed-in user, counters for messages,
 * friend requests, friends and phone contacts, and a paged list of suggested people filtered by
 * tab, age range and sex. User actions go to ContactMainPresenter through refreshContacts,
 * loadContacts and searchFriends, and results come back through the ContactMainContract.ViewImpl
 * callbacks that fill the views. The pageIndex, filterKey, fromAge, endAge and sex fields make up
 * the query state that every searchFriends call shares. Pull-to-refresh and load-more on the
 * SmartRefreshLayout drive paging. ContactHelper handles adding friends, quick contact and
 * invites.
 */
package cn.beldaria.familytree.mvp.view.fragment.contact;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.friend.ContactMainContract;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.presenter.friend.ContactMainPresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.SessionListActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactSearchActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactSiftActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactsMineListActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactsRequestListActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.PhoneContactActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.UserDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserFamilyInfoActivity;
import cn.beldaria.familytree.mvp.view.activity.userInfo.ModifyUserInfoActivity;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactsAdapter;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: 联系人主页
 */

public class ContactNewFragment extends BaseMvpFragment<ContactMainContract.PresenterImpl> implements ContactMainContract.ViewImpl, OnRefreshLoadMoreListener, ContactsAdapter.ContactListener {
    /**
     * Views bound by ButterKnife from fragment_contact_new, the layout that getLayoutId returns.
     */
    @BindView(R.id.tv_contact_count)
    TextView tvContactCount;
    @BindView(R.id.v_contact_remind)
    TextView tvContactRemind;
    @BindView(R.id.tv_my_friend)
    TextView tvMyFriend;
    @BindView(R.id.ll_contact)
    RelativeLayout llContact;
    @BindView(R.id.rv_users)
    RecyclerView rvUsers;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_invite_contact)
    TextView tvInviteContact;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_modify_remind)
    ImageView ivModifyRemind;
    @BindView(R.id.pb_complete_progress)
    ProgressBar pbCompleteProgress;
    @BindView(R.id.tv_complete_progress)
    TextView tvCompleteProgress;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_avatar_tag)
    ImageView ivAvatarTag;
    @BindView(R.id.v_my_info_cut_line)
    View vMyInfoCutLine;
    @BindView(R.id.tv_phone_contact_count)
    TextView tvPhoneContactCount;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    private ContactsAdapter adapter;
    private ContactHelper contactHelper;
    /**
     * Zero-based page of the suggestion list last requested. Tab changes, refresh and sift results
     * reset it to 0, onLoadMore increments it, and a failed load-more steps it back.
     */
    private int pageIndex = 0;
    /**
     * Filter sent with every search. The tab listener sets it to empty for the recommend tab, or
     * to name, workCityMen, homeCountryMen or occupation for the other tabs.
     */
    private String filterKey = "";
    /**
     * Codes stored in inviteAction. They pick what the empty-list button does: open the profile
     * editor, open the family info editor, or invite contacts.
     */
    private final int actionModifyInfo = 0;
    private final int actionModifyFamily = 1;
    private final int actionInvite = 2;
    /**
     * Set only when the empty-result view is built. It starts at actionModifyInfo, so the
     * invite button opens the profile editor until then.
     */
    private int inviteAction = actionModifyInfo;
    /**
     * Age range and sex sent with every search. They start at 18 to 100 with an empty sex and are
     * replaced by what the sift screen returns.
     */
    private int fromAge = 18;
    private int endAge = 100;
    private String sex = "";
    /**
     * Read only in initViews, so changing it after that step does not change the back button.
     */
    private boolean showBackButton = true;

    public void setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
    }

    @OnClick({R.id.iv_back,R.id.tv_sift, R.id.iv_modify_info, R.id.rl_search, R.id.ll_msg_list, R.id.ll_contact, R.id.ll_my_friend, R.id.ll_phone_contact, R.id.rl_user_info, R.id.tv_invite_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_sift:
                // Passes the current filters so the sift screen starts from them. Request code 1
                // is matched in onActivityResult, which reruns the search with the returned
                // values.
                startActivityForResult(new Intent(getContext(), ContactSiftActivity.class).putExtra("sex", sex).putExtra("fromAge", fromAge).putExtra("endAge", endAge), 1);
                break;
            case R.id.iv_modify_info:
                startActivity(new Intent(getContext(), UserDetailActivity.class));
                //跳转查看完整个人资料
                break;
            case R.id.rl_search:
                //查找联系人  搜索联系人
                startActivity(new Intent(getContext(), ContactSearchActivity.class));
                break;
            case R.id.ll_msg_list:
                //消息列表
                startActivity(new Intent(getContext(), SessionListActivity.class));
                break;
            case R.id.ll_contact:
                //联系人申请列表
                startActivity(new Intent(getContext(), ContactsRequestListActivity.class));
                break;
            case R.id.ll_my_friend:
                //我的联系人列表
                startActivity(new Intent(getContext(), ContactsMineListActivity.class));
                break;
            case R.id.ll_phone_contact:
                //我的手机通讯录
                startActivity(new Intent(getContext(), PhoneContactActivity.class));
                break;
            case R.id.rl_user_info:
                //我的名片页
                IntentConstant.startContactsNameCard(getContext(), spConstant.getUserId());
                break;
            case R.id.tv_invite_contact:
                // Branches on the inviteAction value that showContactList chose when it built the
                // empty view.
                if (inviteAction == actionInvite) {
                    contactHelper.inviteContacts();
                } else if (inviteAction == actionModifyInfo) {
                    startActivity(new Intent(getContext(), ModifyUserInfoActivity.class));
                } else if (inviteAction == actionModifyFamily) {
                    startActivity(new Intent(getContext(), ModifyUserFamilyInfoActivity.class));
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Each tab sets its filter key, resets to page 0 and clears the rows before searching.
        // This keeps results from the previous tab from mixing with the new ones. The age and sex
        // filters carry over unchanged.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                updateRadioBold(checkedId);
                switch (checkedId) {
                    case R.id.rb_recommend:
                        filterKey = "";
                        pageIndex = 0;
                        adapter.clearItems();
                        getPresenter().searchFriends(filterKey, pageIndex, fromAge, endAge, sex);
                        break;
                    case R.id.rb_same_first_name:
                        filterKey = "name";
                        pageIndex = 0;
                        adapter.clearItems();
                        getPresenter().searchFriends(filterKey, pageIndex, fromAge, endAge, sex);
                        break;
                    case R.id.rb_same_city:
                        filterKey = "workCityMen";
                        pageIndex = 0;
                        adapter.clearItems();
                        getPresenter().searchFriends(filterKey, pageIndex, fromAge, endAge, sex);
                        break;
                    case R.id.rb_same_village:
                        filterKey = "homeCountryMen";
                        pageIndex = 0;
                        adapter.clearItems();
                        getPresenter().searchFriends(filterKey, pageIndex, fromAge, endAge, sex);
                        break;
                    case R.id.rb_same_job:
                        filterKey = "occupation";
                        pageIndex = 0;
                        adapter.clearItems();
                        getPresenter().searchFriends(filterKey, pageIndex, fromAge, endAge, sex);
                        break;
                }
            }
        });
    }

    /**
     * Bolds only the tab whose id matches and un-bolds the other four. initListeners calls it with
     * rb_recommend to match the initial recommend search.
     */
    private void updateRadioBold(final int checkedId) {
        ((RadioButton) rgType.findViewById(R.id.rb_recommend)).getPaint().setFakeBoldText(checkedId == R.id.rb_recommend);
        ((RadioButton) rgType.findViewById(R.id.rb_same_first_name)).getPaint().setFakeBoldText(checkedId == R.id.rb_same_first_name);
        ((RadioButton) rgType.findViewById(R.id.rb_same_city)).getPaint().setFakeBoldText(checkedId == R.id.rb_same_city);
        ((RadioButton) rgType.findViewById(R.id.rb_same_village)).getPaint().setFakeBoldText(checkedId == R.id.rb_same_village);
        ((RadioButton) rgType.findViewById(R.id.rb_same_job)).getPaint().setFakeBoldText(checkedId == R.id.rb_same_job);
    }

    @Override
    protected void initViews(View view) {
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);

        MobclickAgent.onEvent(getContext(), "page_contact_main_page");
        ivBack.setVisibility(showBackButton ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void initListeners() {
        adapter = new ContactsAdapter(getContext(), this);
        // Returning false stops the list from scrolling vertically on its own, so it shows all
        // loaded rows and leaves scrolling to the layout around it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvUsers.setLayoutManager(layoutManager);
        rvUsers.setAdapter(adapter);
        // The helper gets this fragment twice, once as host and once as callback target, plus the
        // phone-contact red dot view.
        contactHelper = new ContactHelper(this, this, vPhoneRemind);
        // Loads the header counters and the user card, then starts the first suggestion search on
        // page 0 with an empty filter, which is the recommend tab.
        getPresenter().refreshContacts();
        getPresenter().loadContacts();
        updateRadioBold(R.id.rb_recommend);

        //搜索好友
        pageIndex = 0;
        getPresenter().searchFriends(filterKey, pageIndex, fromAge, endAge, sex);
    }

    @Override
    protected ContactMainContract.PresenterImpl createPresenter() {
        return new ContactMainPresenter(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_new;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onContactClick(int position) {
        // Passes the adapter's item at that position to the helper to start a quick contact.
        contactHelper.startFastContact(adapter.getItem2(position));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The adapter is not cleared here. showContactList clears it when the new page-0 result
        // arrives, so the old rows stay visible until then.
        getPresenter().refreshContacts();
        pageIndex = 0;
        getPresenter().searchFriends(filterKey, pageIndex, fromAge, endAge, sex);
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfo) {
        bindUserInfo(userInfo);
    }

    @Override
    public void showContactList(ContactListEntity listEntity) {
        // showContactList calls finishLoadMore() on the refresh layout, while showContactHome
        // calls finishRefresh().
        // onRequestFailed calls both, because a failure can come from either request.
        refreshlayout.finishLoadMore();
        if (listEntity != null && listEntity.getData() != null) {
            // Page 0 replaces the rows and later pages append. For example, after two load-mores
            // pageIndex is 2 and the new rows are added after the first two pages.
            if (pageIndex == 0) {
                adapter.clearItems();
            }
            adapter.addItems(ContactNewEntity.convertContactEntity(listEntity.getData()));
            // The empty view appears only when the list is empty after the append. A later page
            // that returns no rows leaves the earlier rows shown.
            if (adapter.getItemCount() > 0) {
                rvUsers.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
            } else {
                rvUsers.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                // Uses the checked tab's label in the message, or a fixed label when no tab is
                // checked (id -1).
                String checkName = rgType.getCheckedRadioButtonId() != -1 ? ((RadioButton) rgType.findViewById(rgType.getCheckedRadioButtonId())).getText().toString() : "推荐";
                boolean hasFill = false;
                String name = "";
                // The recommend tab checks the same stored field as the surname tab. If no tab is
                // checked, no case matches, hasFill stays false and name stays empty.
                switch (rgType.getCheckedRadioButtonId()) {
                    case R.id.rb_recommend:
                    case R.id.rb_same_first_name:
                        hasFill = !TextUtils.isEmpty(spConstant.getFamilyName());
                        name = "姓氏";
                        break;
                    case R.id.rb_same_city:
                        hasFill = !TextUtils.isEmpty(spConstant.getAddress());
                        name = "现居地址";
                        break;
                    case R.id.rb_same_village:
                        hasFill = !TextUtils.isEmpty(spConstant.getOriginAddress());
                        name = "祖籍地址";
                        break;
                    case R.id.rb_same_job:
                        hasFill = !TextUtils.isEmpty(spConstant.getUserJob());
                        name = "行业信息";
                        break;
                }
                String extra;
                String des;
                String red;
                // When the user has filled in the field the tab matches on, the button offers
                // invites. Otherwise it sends the user to fill that field in.
                if (hasFill) {
                    extra = "邀请新人脉！";
                    des = String.format("不好意思，小谱未能给您找到%s人脉，快去%s", checkName, extra);
                    red = extra;
                    inviteAction = actionInvite;
                    tvInviteContact.setText("邀请人脉");
                } else {
                    extra = "马上完善！";
                    des = String.format("您未填写%s，暂未匹配到%s人脉，请%s", name, checkName, extra);
                    red = extra;
                    // Only the village tab's field is edited in the family info screen. Every
                    // other tab, including no tab, uses the profile editor.
                    if (rgType.getCheckedRadioButtonId() == R.id.rb_same_village) {
                        inviteAction = actionModifyFamily;
                    } else {
                        inviteAction = actionModifyInfo;
                    }
                    tvInviteContact.setText("前往完善");
                }
                // Colours the call-to-action phrase inside the message so it stands out.
                tvNoData.setText(ColorUtil.colorKeyword(des, "#FD605F", red));
            }
        }
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
        refreshlayout.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request ACTIVITY_FRIEND_APPLY marks the row at the helper's stored position as "pending"
        // and redraws only that row.
        if (resultCode == Activity.RESULT_OK && IntentConstant.ACTIVITY_FRIEND_APPLY == requestCode) {
            adapter.getItem2(contactHelper.getPosition()).setState("pending");
            adapter.notifyItemChanged(contactHelper.getPosition());
        } else if (resultCode == Activity.RESULT_OK && 1 == requestCode) {
            // If the extras are missing, the defaults are 0 and 1000, and the sex becomes whatever
            // getStringExtra returns, which is null when the extra is absent. The search restarts
            // at page 0, and showContactList then replaces the rows.
            fromAge = data.getIntExtra("fromAge", 0);
            endAge = data.getIntExtra("endAge", 1000);
            sex = data.getStringExtra("sex");
            pageIndex = 0;
            getPresenter().searchFriends(filterKey, pageIndex, fromAge, endAge, sex);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the helper release what it holds when the view goes away.
        contactHelper.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again scrolls to the top. The null check covers a call made before
        // the views are bound.
        if (!hidden && nsv != null) {
            nsv.scrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips the reload while no presenter has been created yet. Reloading on
        // resume picks up counter and profile changes made in the screens this fragment opens.
        if (getPresenter() != null) {
            getPresenter().loadContacts();
            getPresenter().refreshContacts();
        }
    }

    private void bindUserInfo(UserInfoEntity data) {
        // Uses the default head image both as placeholder and on failure, including when there is
        // no avatar URL.
        ImageLoadMnanger.INSTANCE.loadImage(
          ivAvatar, 
          R.drawable.default_man_head, 
          R.drawable.default_man_head,
          data.getAvatar_url()
        );
        tvUserName.setText(
          data.getUserName()
        );

        // 会员图标显示逻辑
        int icon = VipUtils.getFamilyVipIcon(data.getVip());
        // A value of -1 or 0 means there is no VIP icon to show. INVISIBLE hides the icon but
        // keeps its space, so the layout does not shift.
        if (icon == -1 || icon == 0) {
            ivVip.setVisibility(View.INVISIBLE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(icon);
        }

        // 认证图标显示逻辑
        if (!TextUtils.isEmpty(data.getUser_verify_personal())   
          && data.getUser_verify_personal().equals("1")
        ) {   
            // Shown only when user_verify_personal is exactly "1". An empty or any other value
            // hides it with GONE, which also removes its space.
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            ivAuth.setVisibility(View.GONE);
        }
        
        // Company and school each get a trailing newline only if they are non-empty. For example,
        // company "A", no school and address "B" give "A\nB".
        tvOtherInfo.setText(
          (!TextUtils.isEmpty(data.getCompany()) ? 
           data.getCompany() + "\n" : "") +
          (!TextUtils.isEmpty(data.getSchool()) ? 
           data.getSchool() + "\n" : "") +
          data.getAddress());
        
        // 头像认证标识显示逻辑
        ivAvatarTag.setVisibility(
          data.getUserClanAuth() != null &&   
          data.getUserClanAuth().getAuthStatus() == 1 ? 
          View.VISIBLE : View.INVISIBLE
        );
        
        // 完善度进度条显示逻辑
        int progress = data.getPersonalCompletion();
        // Two thresholds apply. The edit reminder shows below 50, and the progress bar, its text
        // and the divider show below 80. At 65, for example, the reminder is hidden and the
        // progress bar stays.
        ivModifyRemind.setVisibility(
          progress >= 50 ? View.GONE : View.VISIBLE
        );
        
        pbCompleteProgress.setVisibility(
          progress >= 80 ? View.GONE : View.VISIBLE);
        tvCompleteProgress.setVisibility(
          progress >= 80 ? View.GONE : View.VISIBLE);
        vMyInfoCutLine.setVisibility(
          progress >= 80 ? View.GONE : View.VISIBLE);

        // The progress is treated as a percentage out of 100, and the percent text inside the
        // label is highlighted.
        pbCompleteProgress.setMax(100);
        pbCompleteProgress.setProgress(progress);
        String progressText = String.format(
          "当前%s完成度",
          progress + "%"
        );
        tvCompleteProgress.setText(ColorUtil.colorKeywordWithSize(
          progressText,
          "#B30B20",
          progress + "%",
          -1,
          true
        ));
    }

    /**
     * Shows the chat unread count on the message entry, as showContactHome does.
     */
    public void setUnreadCount(int count) {
        // The null check makes the call a no-op before the views are bound or after they are
        // released.
        if (tvMsgRemind != null) {
            tvMsgRemind.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            tvMsgRemind.setText(count + "");
        }
    }

    @Override
    public void showContactHome(ContactHomeEntity entity) {
        // Ends a pull-to-refresh. Each block below is guarded by the null check on its count view
        // and also writes the matching red-dot view.
        refreshlayout.finishRefresh();
        // The unread badge shows only when chatUnread is above 0. INVISIBLE keeps its space when
        // there are none.
        if (tvMsgCount != null) {
            tvMsgCount.setText(entity.getMessagePeopleCount() + "");
            tvMsgRemind.setVisibility(entity.getChatUnread() > 0 ? View.VISIBLE : View.INVISIBLE);
            tvMsgRemind.setText(entity.getChatUnread() + "");
        }

        if (tvContactCount != null) {
            tvContactCount.setText(entity.getFriendApplyCount() + "");
            tvContactRemind.setText(entity.getFriendApplyTodoCount() + "");
            tvContactRemind.setVisibility(entity.getFriendApplyTodoCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }

        if (tvMyFriend != null) {
            tvMyFriend.setText(entity.getFriendCount() + "");
            vFriendRemind.setVisibility(entity.isFriendCountRed() ? View.VISIBLE : View.INVISIBLE);
        }
        if (tvPhoneContactCount != null) {
            tvPhoneContactCount.setText(entity.getContactTotal() + "");
            vPhoneRemind.setVisibility(entity.isContactTotalRed() ? View.VISIBLE : View.INVISIBLE);
        }
        // Uses the search hint text that comes with the home data.
        tvDesc.setText(entity.getSearchRemind());
    }

    /**
     * Sends the item together with its position, so the helper knows which row to update.
     */
    @Override
    public void onAddFriend(int position) {
        //发起好友请求
        contactHelper.addFriendFromNew(adapter.getItem2(position), position);
    }

    /**
     * Bound views declared after the methods, used by showContactHome, setUnreadCount and the
     * ContactHelper constructor.
     */
    @BindView(R.id.v_phone_remind)
    View vPhoneRemind;
    @BindView(R.id.v_friend_remind)
    View vFriendRemind;
    @BindView(R.id.tv_msg_remind)
    TextView tvMsgRemind;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Increments before the request. If the request fails, onRequestFailed undoes the
        // increment so the same page is asked for again.
        pageIndex++;
        getPresenter().searchFriends(filterKey, pageIndex, fromAge, endAge, sex);
    }

}
