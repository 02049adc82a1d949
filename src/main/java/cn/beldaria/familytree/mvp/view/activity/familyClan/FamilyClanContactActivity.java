/*
 * Shows a family clan's contact page: a header fragment, the user's own profile card, counters for
 * messages, friend requests, friends and phone contacts, and a paged list of suggested contacts
 * filtered by tab. initView reads the clan id from the intent and asks the presenter for clan
 * detail, page data and contacts, and the show… callbacks of the view contract receive the
 * results. showContactHome fills the counters and starts the first search. Later pages come from
 * onLoadMore using the current searchType and pageIndex, which the tab listener resets. pageIndex
 * and loadingMore are shared by onLoadMore, showContactList and onRequestFailed so that a failed
 * page request can step the counter back.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanContactContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactUserHomeEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanContactPresenter;
import cn.beldaria.familytree.mvp.view.activity.chat.SessionListActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactsMineListActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.ContactsRequestListActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.PhoneContactActivity;
import cn.beldaria.familytree.mvp.view.activity.friend.UserDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactsAdapter;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanHeaderFragment;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

public class FamilyClanContactActivity extends BaseMvpActivity<FamilyClanContactContract.PresenterImpl>
        implements FamilyClanContactContract.ViewImpl, OnLoadMoreListener, OnRefreshListener, ContactsAdapter.ContactListener {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_modify_remind)
    ImageView ivModifyRemind;
    @BindView(R.id.tv_other_info)
    TextView tvOtherInfo;
    @BindView(R.id.pb_complete_progress)
    ProgressBar pbCompleteProgress;
    @BindView(R.id.v_my_info_cut_line)
    View vMyInfoCutLine;
    @BindView(R.id.tv_complete_progress)
    TextView tvCompleteProgress;
    @BindView(R.id.ll_contact)
    RelativeLayout llContact;
    @BindView(R.id.tv_contact_count)
    TextView tvContactCount;
    @BindView(R.id.v_contact_remind)
    TextView tvContactRemind;
    @BindView(R.id.tv_my_friend)
    TextView tvMyFriend;
    @BindView(R.id.tv_contact_topic_count)
    TextView tvContactTopicCount;
    @BindView(R.id.tv_family_contact_count)
    TextView tvFamilyContactCount;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_users)
    RecyclerView rvUsers;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_avatar_tag)
    ImageView ivAvatarTag;
    @BindView(R.id.tv_members_distribute)
    TextView tvMembersDistribute;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.tv_msg_remind)
    TextView tvMsgRemind;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone_contact_count)
    TextView tvPhoneContactCount;
    @BindView(R.id.v_phone_remind)
    View vPhoneRemind;
    @BindView(R.id.v_friend_remind)
    View vFriendRemind;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    /**
     * Holds the suggested-contact rows; tab switches and first-page results clear it, and later
     * pages append to it.
     */
    private ContactsAdapter contactsAdapter;
    private FamilyClanHeaderFragment headerFragment;
    /**
     * clanName starts empty and is set only from a valid clan detail; familyName comes from the
     * intent or, failing that, from stored preferences.
     */
    private String clanName = "", familyName;
    /**
     * Handles quick contact from a row and remembers the row position that onActivityResult later
     * marks as pending.
     */
    private ContactHelper contactHelper;
    /**
     * titleScrollThreshold is the scroll distance in pixels over which the title bar fades in;
     * pageIndex is the zero-based page of the current search; familyId is -1 when the intent
     * carries no clan id.
     */
    private int titleScrollThreshold, pageIndex = 0, familyId = 0;
    /**
     * True only while a load-more request is outstanding, so onRequestFailed steps the page back
     * only for that request and not for other failures.
     */
    private boolean loadingMore;
    /**
     * Filter key sent with every search; the empty value belongs to the recommend tab and is the
     * starting filter.
     */
    private String searchType = "";

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initView() {
        familyName = getIntent().getStringExtra("family_name");
        // A missing extra yields -1, which the next check treats as bad input and closes the
        // screen before any request is sent.
        familyId = getIntent().getIntExtra("family_id", -1);
        if (familyId == -1) {
            showToast("参数异常");
            finish();
            // Returning here keeps the adapter, helper and presenter calls below from running on a
            // screen that is already finishing.
            return;
        }
        if (TextUtils.isEmpty(familyName)) {
            familyName = spConstant.getFamilyName();
        }
        headerFragment = new FamilyClanHeaderFragment();
        switchFragment(R.id.fl_header, headerFragment);

        contactsAdapter = new ContactsAdapter(this, this);
        // Vertical scrolling is turned off, so the list never scrolls on its own and its rows move
        // only with the surrounding scroll container.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        rvUsers.setLayoutManager(layoutManager);
        rvUsers.setAdapter(contactsAdapter);
        // The helper receives the friend-request count view as well as this screen, so its contact
        // actions can work with that counter.
        contactHelper = new ContactHelper(this, this, tvContactCount);
        // Clan detail and page data are requested first; the counters and the first search follow
        // when showContactHome runs.
        getPresenter().loadContactDetail(familyId);
        getPresenter().loadContactPage(familyId);
        getPresenter().loadMoreContacts();
        getPresenter().refreshContacts();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onContactClick(int position) {
        // getItem2 resolves the tapped row to its contact entity, and the helper starts the
        // quick-contact flow for it.
        contactHelper.startFastContact(contactsAdapter.getItem2(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_clan_contact;
    }

    @Override
    protected FamilyClanContactContract.PresenterImpl createPresenter() {
        return new FamilyClanContactPresenter(this, this);
    }

    /**
     * 绑定个人信息
     */
    @SuppressLint("SetTextI18n")
    private void bindUserInfo(UserInfoEntity info) {
        // Uses the default head image both as placeholder and as error image, so a missing avatar
        // URL still shows a picture.
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable
                .default_man_head, info.getAvatar_url());

        tvUserName.setText(info.getUserName());
        // The avatar tag appears only when a clan authentication exists and its status is 1;
        // INVISIBLE keeps its space in the layout.
        if (info.getUserClanAuth() != null && info.getUserClanAuth().getAuthStatus() == 1) {
            ivAvatarTag.setVisibility(View.VISIBLE);
        } else {
            ivAvatarTag.setVisibility(View.INVISIBLE);
        }
        int vipId = VipUtils.getVipIcon(info.getVip());
        // VipUtils returns -1 or 0 when there is no icon for the level, and both hide the VIP
        // badge.
        if (vipId != -1 && vipId != 0) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(vipId);
        } else {
            ivVip.setVisibility(View.INVISIBLE);
        }
        // Personal verification is the string "1", not a number; any other value, or none, removes
        // the badge from the layout with GONE.
        if (!TextUtils.isEmpty(info.getUser_verify_personal()) && info.getUser_verify_personal().equals("1")) {
            ivAuth.setVisibility(View.VISIBLE);
        } else {
            ivAuth.setVisibility(View.GONE);
        }
        // Company and school each add a line only when present, and the address always ends the
        // text; for example, company "A", no school and address "B" give "A\nB".
        String otherInfo = "";
        if (!TextUtils.isEmpty(info.getCompany())) {
            otherInfo += info.getCompany() + "\n";
        }
        if (!TextUtils.isEmpty(info.getSchool())) {
            otherInfo += info.getSchool() + "\n";
        }
        otherInfo += info.getAddress();

        tvOtherInfo.setText(otherInfo);
        int completeProgress = info.getPersonalCompletion();
        // Two separate thresholds: the edit reminder hides above 50, while the progress row hides
        // from 80. At 60 the reminder is hidden but the bar and text still show; at 40 both show.
        if (completeProgress > 50) {
            ivModifyRemind.setVisibility(View.INVISIBLE);
        } else {
            ivModifyRemind.setVisibility(View.VISIBLE);
        }
        if (completeProgress >= 80) {
            pbCompleteProgress.setVisibility(View.GONE);
            tvCompleteProgress.setVisibility(View.GONE);
            vMyInfoCutLine.setVisibility(View.GONE);
        } else {
            pbCompleteProgress.setVisibility(View.VISIBLE);
            tvCompleteProgress.setVisibility(View.VISIBLE);
            vMyInfoCutLine.setVisibility(View.VISIBLE);
        }
        pbCompleteProgress.setMax(100);
        pbCompleteProgress.setProgress(completeProgress);
        // The percent text is built once and used both inside the sentence and as the keyword that
        // ColorUtil colors, so for 60 the substring "60%" is highlighted.
        String s = String.format("当前%s完成度", completeProgress + "%");
        tvCompleteProgress.setText(ColorUtil.colorKeyword(s, "#B30B20", completeProgress + "%"));
    }

    @Override
    protected void initListener() {
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the scroll passes the threshold no update runs, so the bar keeps the last
                // alpha it got below the threshold.
                if (Math.abs(scrollY) <= titleScrollThreshold) {
                    // Alpha grows linearly with the scroll; for example, with a 300 px threshold a
                    // scroll of 240 gives 204, which is then raised to fully opaque.
                    int alpha = (Math.abs(scrollY) * 255) / titleScrollThreshold;
                    if (alpha >= 200) {
                        alpha = 255;
                    }
                    rlTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // At exactly 50 neither branch runs, so the back icon and title keep whatever
                    // state they last had.
                    if (scrollY > 50) {
                        ivBack.setImageResource(R.drawable.icon_back_gray);
                        tvTitle.setVisibility(View.VISIBLE);
                    } else if (scrollY < 50) {
                        ivBack.setImageResource(R.drawable.icon_back_white);
                        tvTitle.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tab does the same reset: set the filter key, return to page 0, empty the
                // list and search again. The key stays for onLoadMore, so further pages use the
                // same filter.
                switch (checkedId) {
                    case R.id.rb_recommend:
                        searchType = "";
                        pageIndex = 0;
                        contactsAdapter.clearItems();
                        getPresenter().searchContacts(searchType, pageIndex, familyId);
                        break;
                    case R.id.rb_same_job:
                        searchType = "occupation";
                        pageIndex = 0;
                        contactsAdapter.clearItems();
                        getPresenter().searchContacts(searchType, pageIndex, familyId);
                        break;
                    case R.id.rb_same_first_name:
                        searchType = "name";
                        pageIndex = 0;
                        contactsAdapter.clearItems();
                        getPresenter().searchContacts(searchType, pageIndex, familyId);
                        break;
                    case R.id.rb_same_city:
                        searchType = "workCityMen";
                        pageIndex = 0;
                        contactsAdapter.clearItems();
                        getPresenter().searchContacts(searchType, pageIndex, familyId);
                        break;
                    case R.id.rb_same_village:
                        searchType = "homeCountryMen";
                        pageIndex = 0;
                        contactsAdapter.clearItems();
                        getPresenter().searchContacts(searchType, pageIndex, familyId);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Profile data from the presenter is bound straight to the card views.
     */
    @Override
    public void showUserInfo(UserInfoEntity bean) {
        bindUserInfo(bean);
    }

    @Override
    protected void initViews() {
        // Pull-down refresh is off and only the load-more listener is registered, so paging grows
        // the list only at the bottom.
        refreshlayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshlayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setOnLoadMoreListener(this);
        // Reads the dp_100 dimension as whole pixels for the current screen density; the scroll
        // listener divides by this value.
        titleScrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        // Logs an analytics page event each time the views are set up.
        MobclickAgent.onEvent(this, "page_family_zong_qin");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void showContactList(ContactListEntity bean) {
        // loadingMore is cleared and the footer stopped before the data check, so an empty or null
        // response still ends the load-more state.
        loadingMore = false;
        refreshlayout.finishLoadMore();
        if (bean != null && bean.getData() != null) {
            // Page 0 replaces the list and any later page is appended, so results from a tab
            // switch or from showContactHome do not stack on old rows.
            if (pageIndex == 0) {
                contactsAdapter.clearItems();
            }
            //数据
            contactsAdapter.addItems(ContactNewEntity.convertContactEntity(bean.getData()));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request, so it names the page being asked for. A
        // failed load-more steps it back.
        pageIndex++;
        loadingMore = true;
        getPresenter().searchContacts(searchType, pageIndex, familyId);
    }


    @Override
    public void onRequestFailed(String errMsg) {
        super.onRequestFailed(errMsg);
        // The page > 0 guard keeps the counter from dropping below zero, and a failure while not
        // loading more leaves the page as it was.
        if (loadingMore && pageIndex > 0) {
            pageIndex--;
        }
        loadingMore = false;
        refreshlayout.finishLoadMore();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request code 215 updates the list; the row at the helper's
        // remembered position is marked "pending" and redrawn in place rather than reloaded.
        if (resultCode == RESULT_OK && 215 == requestCode) {
            contactsAdapter.getItem2(contactHelper.getPosition()).setState("pending");
            contactsAdapter.notifyItemChanged(contactHelper.getPosition());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.iv_modify_info, R.id.ll_phone_contact, R.id.ll_contact, R.id.ll_my_friend,
            R.id.ll_msg_list, R.id.iv_finish, R.id.iv_avatar})
    public void onViewClicked(View view) {
        // Both the back and finish icons close the screen; the other targets open their screens
        // without extras, except the avatar, which opens the user's own name card by the stored
        // user id.
        switch (view.getId()) {
            case R.id.iv_finish:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_modify_info:
                startActivity(new Intent(this, UserDetailActivity.class));
                break;
            case R.id.ll_phone_contact:
                startActivity(new Intent(this, PhoneContactActivity.class));
                break;
            case R.id.ll_contact:
                startActivity(new Intent(this, ContactsRequestListActivity.class));
                break;
            case R.id.ll_my_friend:
                startActivity(new Intent(this, ContactsMineListActivity.class));
                break;
            case R.id.ll_msg_list:
                startActivity(new Intent(this, SessionListActivity.class));
                break;
            case R.id.iv_avatar:
                IntentConstant.startContactsNameCard(this, spConstant.getUserId());
                break;
        }
    }

    @Override
    public void showContactUserHome(ContactUserHomeEntity bean) {
        // The member distribution text is shown just as the response's data field gives it.
        tvMembersDistribute.setText(bean.getData());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showContactHome(ContactHomeEntity bean) {
        // Closes the loading state and any load-more footer before filling in the counters.
        hideLoading();
        refreshlayout.finishLoadMore();
        // Each counter group is set only when its view is bound, so a callback that arrives after
        // the views are gone skips that group.
        if (tvMsgCount != null) {
            tvMsgCount.setText("" + bean.getMessagePeopleCount());
            // The unread badge shows only for a positive count, while its text is set in every
            // case.
            tvMsgRemind.setVisibility(bean.getChatUnread() > 0 ? View.VISIBLE : View.INVISIBLE);
            tvMsgRemind.setText("" + bean.getChatUnread());
        }
        if (tvContactCount != null) {
            tvContactCount.setText("" + bean.getFriendApplyCount());
            tvContactRemind.setText("" + bean.getFriendApplyTodoCount());
            // The request reminder behaves like the unread badge, shown only when there are
            // pending requests to handle.
            tvContactRemind.setVisibility(bean.getFriendApplyTodoCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
        if (tvMyFriend != null) {
            tvMyFriend.setText("" + bean.getFriendCount());
            // The friend dot follows a server flag, not the friend count.
            vFriendRemind.setVisibility(bean.isFriendCountRed() ? View.VISIBLE : View.INVISIBLE);
        }
        if (tvPhoneContactCount != null) {
            tvPhoneContactCount.setText("" + bean.getContactTotal());
        }
        // The first search after the home counts asks for the first page (0).
        pageIndex = 0;
        getPresenter().searchContacts(searchType, pageIndex, familyId);
    }

    @Override
    public void onAddFriend(int position) {
        ContactNewEntity contactNewEntity = contactsAdapter.getItem2(position);
        // Opens the send-friend-request screen for the user id in that row.
        IntentConstant.startContactsSendRequest(this, contactNewEntity.getUserId());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showClanDetail(FamilyClanDetailEntity info) {
        // Ends any refresh indicator whether or not the response is usable.
        refreshlayout.finishRefresh();
        // Without clan data the screen cannot show its title or header, so it shows a toast and
        // closes.
        if (info != null && info.getData() != null && info.getData().getFamilyClan() != null) {
            clanName = info.getData().getFamilyClan().getName();
            tvTitle.setText(clanName);
            // The header fragment gets the clan id only after the detail has loaded successfully.
            headerFragment.setFamilyClanId(familyId);
            if (info.getData().getAppList() != null) {
                // Each app entry is matched by its code, and only the two known codes update
                // counters; any other code is ignored, and a later duplicate overwrites an earlier
                // one.
                for (FamilyClanDetailEntity.DataBean.AppListBean appListBean : info.getData().getAppList()) {
                    if ("huati".equals(appListBean.getCode())) {
                        tvContactTopicCount.setText("" + appListBean.getNumber());
                    } else if ("zongQinRenMai".equals(appListBean.getCode())) {
                        tvFamilyContactCount.setText("" + appListBean.getNumber());
                    }
                }
            }
        } else {
            showToast("数据异常，请稍后在试");
            finish();
        }
    }

}
