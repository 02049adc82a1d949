/*
 * Shows one family circle's personal page. It reads family_id from the intent, builds a header
 * fragment, a function grid, topic and contact lists, a member rank row and an auto-scrolling
 * activity pager, then asks the presenter for detail and list data. Presenter results come back
 * through the show callbacks, which fill adapters and set fields such as roleState, isMember,
 * permission, role and roleId. Later click handlers read those fields to decide what to open or
 * refuse. pageNum and loadingMore are shared by onLoadMore, the list callbacks and
 * onRequestFailed, and the checked radio button decides which list a page request targets.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ad.InterAdPop;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanMainPersonalContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNewsEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanPersonalPresenter;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.HistoryTodayDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.familyActivity.ActDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.familyActivity.ActListActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.FamilyClanTopicListActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.SelectPubTopicTypeActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanActPagerAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanMemberRankAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanNewsAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanTopicAdapter;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactsAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.NameFamilyClanSortAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.TopicListAdapter;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanActViewFragment;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanHeaderFragment;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.BigFamilyClanFunctionPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyClan.FamilyClanSharePosterWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyClan.FamilyClanShareWindow;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerGdBActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerMemorialActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerZupuActivity;
import cn.beldaria.familytree.ui.activity.familycicler.ZiLiaoActivity;
import cn.beldaria.familytree.ui.adapter.FamilyFunctionAdapter;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.utils.Utilities;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.other.MyContentLinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Popups, adapters, the header fragment, the activity fragments and the refresh layout all report
 * back to this one activity through the listener interfaces it implements. Many callbacks only
 * delegate to the presenter or to headerFragment, or start another screen with familyId and
 * permission as extras.
 */
public class FamilyClanPersonalActivity extends BaseMvpActivity<FamilyClanMainPersonalContract.PresenterImpl> implements FamilyClanMainPersonalContract.ViewImpl, NameFamilyClanSortAdapter.FamilyClanClickListener, OnLoadMoreListener, OnRefreshListener, CommonRemindPopWindow.RemindClickListener, FamilyClanActViewFragment.ApplyActListener, TopicListAdapter.ItemClickListener, BigFamilyClanFunctionPopWindow.BigFamilyClanFunctionListener, ContactsAdapter.ContactListener, FamilyClanHeaderFragment.FamilyHeaderListener, FamilyClanNewsAdapter.FamilyClanNewsClickListener, BaseRecycleViewAdapter.AdapterItemClickListener, FamilyFunctionAdapter.FunctionClickListener, FamilyClanShareWindow.FamilyClanShareListener, FamilyClanSharePosterWindow.SavePosterListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_pub_new)
    ImageView ivPubNew;
    @BindView(R.id.v_has_new_notice)
    View vHasNewNotice;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;

    @BindView(R.id.rv_family_member)
    RecyclerView rvFamilyClanSort;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rb_contact)
    RadioButton rbContact;
    @BindView(R.id.tv_contact_new_count)
    TextView rbContactNewCount;
    @BindView(R.id.rb_topic)
    RadioButton rbTopic;
    @BindView(R.id.tv_topic_new_count)
    TextView rbTopicNewCount;

    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.rl_act_count)
    RelativeLayout rlActCount;
    @BindView(R.id.tv_family_act_count)
    TextView tvFamilyActCount;
    @BindView(R.id.rl_act)
    LinearLayout rlAct;
    @BindView(R.id.vp_act)
    ViewPager vpAct;
    @BindView(R.id.ll_vp_act)
    LinearLayout llVpAct;
    @BindView(R.id.rg_list)
    RadioGroup rgList;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private FamilyClanActPagerAdapter actPagerAdapter;
    /**
     * The same list object is handed to functionAdapter in initData and is rewritten in place by
     * showClanDetail. onFunctionClick indexes into it with the adapter position, so the list and
     * the adapter must stay in step.
     */
    private List<FamilyClanDetailEntity.DataBean.AppListBean> appList;
    /**
     * Created on first use and shared by the join prompt and the exit prompt. The tag passed when
     * showing it (joinAction or exitAction) is what onRightClick receives to tell the two apart.
     */
    private CommonRemindPopWindow remindPopWindow;
    /**
     * Stays null until showClanDetail runs, and is null when the detail has no role. The values
     * compared against it are "accept" and "pending".
     */
    private String roleState;
    /**
     * Taken from the family_name extra, or from the saved family name when the extra is empty. It
     * is sent with the new-topic screen.
     */
    private String familyNameExtra;
    private FamilyClanHeaderFragment headerFragment;
    private InterAdPop interAdPop;
    private ContactsAdapter contactsAdapter;
    private FamilyClanTopicAdapter topicAdapter;
    private FamilyFunctionAdapter functionAdapter;
    private FamilyClanMemberRankAdapter memberRankAdapter;
    /**
     * Created in initView and destroyed in onDestroy. onActivityResult reads its stored position
     * to find the contact row to update.
     */
    private ContactHelper contactHelper;
    private BigFamilyClanFunctionPopWindow functionPopWindow;
    private FamilyClanShareWindow shareWindow;
    private FamilyClanSharePosterWindow posterWindow;


    /**
     * These three strings are popup tags and apply-state values. pendingAction is compared with
     * the header's apply state, while the other two only travel through remindPopWindow.
     */
    private final String exitAction = "exit";
    private final String joinAction = "join";
    private final String pendingAction = "pending";

    /**
     * Only true when the loaded role state is "accept". checkIsMember refuses every gated action
     * until the detail has arrived.
     */
    private boolean isMember = false;

    private String familyClanName = "";
    private String displayFamilyName = "";
    private String avatarUrl;
    /**
     * Zero-based page index. Page 0 makes the list callbacks clear their adapter before adding,
     * and later pages append.
     */
    private int pageNum = 0;
    /**
     * True only while a load-more request is in flight. onRequestFailed uses it to decide whether
     * to roll pageNum back.
     */
    private boolean loadingMore = false;
    /**
     * -1 is the default when the extra is missing, and initData then finishes the activity.
     */
    private int familyId = 0;
    /**
     * Holds the permission string from the role. Features are unlocked by substring checks such as
     * "gongdebang_add" and "familyclan_update", and the string is also passed as an extra to
     * several screens.
     */
    private String permission = "";
    private boolean canManage = false;
    private String role = "";
    /**
     * Stays -1 until a role arrives. It is the id sent with removeMember.
     */
    private int roleId = -1;

    private boolean canEditFamily = false;
    private boolean hasNoSite = false;
    private boolean isMemberBindingJT = false;

    /**
     * The message code for the activity pager's auto-scroll loop, used both when sending and when
     * matching in handleMessage.
     */
    private final int autoScrollWhat = 100;
    /**
     * Holds the poster between the permission request in onPosterSaved and the save in
     * onRequestPermissionsResult.
     */
    private Bitmap pendingBitmap;
    /**
     * The dp_100 dimension as a pixel offset. It is the scroll distance over which the title bar
     * fades in, and the divisor of the alpha formula.
     */
    private int scrollThreshold;
    /**
     * Lets refreshPersonal run only after the first successful detail load.
     */
    private boolean hasLoadedDetail = false;

    /**
     * The request code is matched in onActivityResult. The apply state is passed along to the
     * topic list.
     */
    private void startTopicList(String name) {
        Intent intent = new Intent(this, FamilyClanTopicListActivity.class);
        // name is the function code, such as yuanliu, huati, xinwen, ask or mingren, and it is
        // sent as news_type.
        intent.putExtra("family_id", familyId);
        intent.putExtra("is_official", true);
        intent.putExtra("news_type", name);
        intent.putExtra("family_role_state", headerFragment.getApplyState());

        startActivityForResult(intent, IntentConstant.ACTIVITY_TOPIC_LIST);
    }

    /**
     * There are three outcomes. A "pending" apply state shows an under-review toast. A missing or
     * non-"accept" state opens the join prompt tagged joinAction, so confirming it reaches
     * headerFragment.joinFamily through onRightClick. Only "accept" returns true.
     */
    private boolean canOpenAddressBook() {
        if (!TextUtils.isEmpty(headerFragment.getApplyState()) && headerFragment.getApplyState().equals(pendingAction)) {
            showToast("审核中，请耐心等待审核通过");
        } else if (TextUtils.isEmpty(headerFragment.getApplyState()) || !headerFragment.getApplyState().equals("accept")) {
            if (remindPopWindow == null) {
                remindPopWindow = new CommonRemindPopWindow(this, this);
                // The window is added to popupWindows only when it is created, so the list holds
                // it once however often the prompt is shown.
                popupWindows.add(remindPopWindow);
            }
            remindPopWindow.showWithTextsAndTag(tvTitle, "你还没有加入该家族圈", "取消", "马上加入", joinAction);
        } else {
            return true;
        }
        return false;
    }

    /**
     * The file write runs on a pool thread so the UI is not blocked. The loading dialog is shown
     * before it and hidden after it whether the save returns true, returns false or throws.
     */
    public void savePoster(Bitmap bitmap) {
        showLoading("正在保存...");
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The file name embeds the circle name; for a circle named A the file is
                    // 族谱家族圈海报_A.png. A false return and an exception both give a failure toast,
                    // and the exception adds its message.
                    if (ViewUtil.saveBitmap(bitmap, "族谱家族圈海报_" + familyClanName + ".png", FamilyClanPersonalActivity.this, "族谱家族圈海报")) {
                        showToast("保存成功");
                    } else {
                        showToast("保存失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("保存失败 " + e.getMessage());
                }
                hideLoading();
            }
        });
    }

    @Override
    public void onApplyHandled() {
        // Reloading the detail is what refreshes roleState, isMember and permission after an apply
        // request is handled.
        getPresenter().loadPersonalDetail(familyId);
    }

    private boolean checkIsMember() {
        if (!isMember) {
            ToastUtil.showShortToast(getApplicationContext(), "抱歉，你尚未加入该家族");
            return false;
        }
        return true;
    }

    @Override
    public void onFunctionClick(int position) {
        if (!checkIsMember()) {
            return;
        }
        FamilyClanDetailEntity.DataBean.AppListBean bean = appList.get(position);
        if (bean == null) {
            return;
        }
        switch (bean.getCode()) {
            case "yuanliu":
                MobclickAgent.onEvent(this, "click_jzq_yuanliu");
                getPresenter().reportAction("click_jzq_yuanliu", "", familyId + "", "", spConstant.getUserId());

                startTopicList(bean.getCode());
                break;
            case "huati":
                MobclickAgent.onEvent(this, "click_jzq_huati");
                getPresenter().reportAction("click_jzq_huati", "", familyId + "", "", spConstant.getUserId());

                startTopicList(bean.getCode());
                break;
            case "liaotianshi":
                break;
            case "zongQinRenMai":
                // zongQinRenMai and tongxunlu open the same contact screen, but only tongxunlu
                // logs and reports the click.
                startActivity(new Intent(this, FamilyClanContactActivity.class).putExtra("family_id", familyId));
                break;
            case "tongxunlu":
                startActivity(new Intent(this, FamilyClanContactActivity.class).putExtra("family_id", familyId));
                MobclickAgent.onEvent(this, "click_jzq_tongxunlu");
                getPresenter().reportAction("click_jzq_tongxunlu", "", familyId + "", "", spConstant.getUserId());

                break;
            case "zupuge":
                MobclickAgent.onEvent(this, "click_jzq_zupu");
                getPresenter().reportAction("click_jzq_zupu", "", familyId + "", "", spConstant.getUserId());
                // familyId and the entry id are sent as long extras here, while the topic and
                // activity screens get familyId as an int.
                startActivity(new Intent(this, FamilyCiclerZupuActivity.class).putExtra("id", (long) familyId).putExtra("appid", (long) bean.getId()).putExtra("permission", permission));
                break;
            case "zongci":
                MobclickAgent.onEvent(this, "click_jzq_zongci");
                getPresenter().reportAction("click_jzq_zongci", "", familyId + "", "", spConstant.getUserId());

                // In debug builds zongci stops after the analytics calls with a coming-soon toast.
                // The memorial screen opens only when Constants.isDebug is false.
                if (Constants.isDebug) {
                    ToastUtil.showShortToast(this, "敬请期待");
                    return;
                }
                startActivity(new Intent(this, FamilyCiclerMemorialActivity.class).putExtra("id", (long) familyId).putExtra("appid", (long) bean.getId()).putExtra("isadd", isMemberBindingJT));
                break;
            // Unlike most codes, Activity logs the analytics event but does not call reportAction.
            case "Activity":
                MobclickAgent.onEvent(this, "click_jzq_activity");
                startActivity(new Intent(this, ActListActivity.class)
                        .putExtra("circle_type", hasNoSite)
                        .putExtra("permission", permission)
                        .putExtra("family_id", familyId));
                break;
            case "xinwen":
                MobclickAgent.onEvent(this, "click_jzq_xinwen");
                getPresenter().reportAction("click_jzq_xinwen", "", familyId + "", "", spConstant.getUserId());
                startTopicList(bean.getCode());
                break;
            case "ask":
                MobclickAgent.onEvent(this, "click_jzq_wenda");
                getPresenter().reportAction("click_jzq_wenda", "", familyId + "", "", spConstant.getUserId());
                startTopicList(bean.getCode());
                break;
            case "xiangce":
                break;
            case "mingren":
                MobclickAgent.onEvent(this, "click_jzq_mingren");
                getPresenter().reportAction("click_jzq_mingren", "", familyId + "", "", spConstant.getUserId());
                startTopicList(bean.getCode());
                break;
            case "ziliao":
                MobclickAgent.onEvent(this, "click_jzq_ziliao");
                getPresenter().reportAction("click_jzq_ziliao", "", familyId + "", "", spConstant.getUserId());
                startActivity(new Intent(this, ZiLiaoActivity.class).putExtra("fid", (long) familyId).putExtra("appid", (long) bean.getId()).putExtra("permission", permission));
                break;
            case "gongdebang":
                MobclickAgent.onEvent(this, "click_jzq_gongdebang");
                getPresenter().reportAction("click_jzq_gongdebang", "", familyId + "", "", spConstant.getUserId());
                // The ranking screen receives "permission" as a boolean rather than the raw
                // string. It is true only when permission contains "gongdebang_add"; for example
                // "gongdebang_add,familyclan_update" gives true and an empty string gives false.
                if (!TextUtils.isEmpty(permission) && permission.contains("gongdebang_add")) {
                    startActivity(new Intent(this, FamilyCiclerGdBActivity.class).putExtra("fid", (long) familyId).putExtra("appid", (long) bean.getId()).putExtra("permission", true));
                } else {
                    startActivity(new Intent(this, FamilyCiclerGdBActivity.class).putExtra("fid", (long) familyId).putExtra("appid", (long) bean.getId()).putExtra("permission", false));
                }
                break;
            default:
                ToastUtil.showShortToast(this, "暂未开放");
                break;
        }
    }


    @Override
    public void onManage() {
        startActivity(new Intent(this, FamilyClanDetailActivity.class).putExtra("family_id", familyId));
    }

    @Override
    public void onMessageToggled() {
        startActivity(new Intent(FamilyClanPersonalActivity.this, MyNoticeActivity.class));
    }

    @Override
    public void onMembersClicked() {
        // Uses the same gate and extras as the tv_name_hot_more click, so both entries to the
        // address book behave alike.
        if (canOpenAddressBook()) {
            startActivity(new Intent(this, FamilyClanAddressBookActivity.class).putExtra("family_id", (long) familyId).putExtra("family_name", displayFamilyName).putExtra("permission", permission));

        }
    }

    /**
     * Left empty, so item change callbacks from the adapter have no effect here.
     */
    public void onMemberItemChanged(int position) {

    }

    @Override
    public void onItemClick(int position) {
        // The position is taken as an index into topicAdapter, whatever list raised the click.
        IntentConstant.startTopicDetail(this, topicAdapter.getItem2(position));
    }

    /**
     * Cancelling a remind popup needs no follow-up.
     */
    public void onCancelClick() {

    }

    @Override
    public void onRightClick(String action) {
        // The exit and join prompts are acted on. The administrator role may not leave. Any other role
        // is removed by roleId, which stays -1 if no role was ever loaded.
        if (action.equals(exitAction)) {
            if (role != null && role.equals("管理员")) {
                showToast("管理员无法进行此操作");
            } else {
                getPresenter().removeMember(roleId);
            }
        } else if (action.equals(joinAction)) {
            headerFragment.joinFamily();
        }
    }

    @Override
    public void onApplyClick(int actId) {
        if (!checkIsMember()) {
            return;
        }
        startActivityForResult(new Intent(FamilyClanPersonalActivity.this, ActDetailActivity.class)
                .putExtra("family_id", familyId)
                .putExtra("permission", permission)
                .putExtra("act_id", actId), 203);
    }

    @Override
    public void onPosterClick() {
        // The poster window is created once and reused. It is shown with the current avatarUrl and
        // familyClanName, so both are empty or stale until showClanDetail has run.
        if (posterWindow == null) {
            posterWindow = new FamilyClanSharePosterWindow(this, this);
            popupWindows.add(posterWindow);
        }
        posterWindow.showPoster(tvTitle, avatarUrl, familyClanName);

        // Once the poster is shown, the presenter is sent the family id and the user's zp number.
        // showNotice passes its content to the poster window's QR code loader.
        getPresenter().updatePersonal("" + familyId, spConstant.getZpNumber());

    }

    @Override
    public void onItemClick(String tag, int position) {
        // Clicks raised with another adapter's tag are ignored. News items go to the news detail,
        // and every other type opens TopicDetailActivity with its comment list enabled.
        if (topicAdapter.getTag().equals(tag)) {
            TopicItemEntity item = topicAdapter.getItem2(position);
            if (item.getType().equals("news")) {
                IntentConstant.startNewsDetail(this, item.getId());
            } else {
                startActivity(new Intent(this, TopicDetailActivity.class)
                        .putExtra("topic_id", (long) item.getId())
                        .putExtra("topic_url", item.getUrl())
                        .putExtra("topic_comment_list", true)
                        .putExtra("topic_type", item.getType()));
            }
        }
    }

    @Override
    public void onNewsClick(FamilyClanNewsEntity entity) {
        // Type 0 opens a today-in-history entry, 1 an article and 2 a web page. Any other type is
        // ignored.
        switch (entity.getType()) {
            case 0:
                //历史上的今天
                startActivity(new Intent(this, HistoryTodayDetailActivity.class).putExtra("topic_id", entity.getId()));
                break;
            case 1:
                //文章
                if (entity.getTopicType().equals("news")) {
                    IntentConstant.startNewsDetail(this, entity.getId());
                } else {
                    startActivityForResult(new Intent(this, TopicDetailActivity.class)
                            .putExtra("topic_id", (long) entity.getId())
                            .putExtra("topic_url", entity.getUrl())
                            .putExtra("topic_type", entity.getTopicType()), IntentConstant.ACTIVITY_TOPIC_DETAIL);
                }
                break;
            case 2:
                //网页
                IntentConstant.startJiBaiH5Detail(this, entity.getUrl() + (Utilities.isOwnSiteUrl(entity.getUrl()) ? "?token=" + spConstant.getAccessToken() : ""));
                break;
        }
    }

    @Override
    public void onExit() {
        // Reuses the shared remind popup with the exit tag, so confirming leads to the
        // administrator check in onRightClick.
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(this, this);
            popupWindows.add(remindPopWindow);
        }
        remindPopWindow.showWithTextsAndTag(tvTitle, "确认退出家族圈?", "取消", "确认", exitAction);
    }


    @Override
    public void showContacts(ContactListEntity entity) {
        // The footer is finished and loadingMore cleared before the null check, so a load-more
        // spinner stops even when the response carries no data.
        smartRefreshLayout.finishLoadMore();
        loadingMore = false;
        if (entity.getData() == null) {
            return;
        }
        // Page 0 replaces the list and later pages append. For example, after a tab switch resets
        // pageNum to 0, old rows are cleared before the first page is added.
        if (pageNum == 0) {
            contactsAdapter.clearItems();
        }
        contactsAdapter.addItems(ContactNewEntity.convertContactEntity(entity.getData()));


        // The empty-state text follows the adapter's total count, not the size of this page.
        if (contactsAdapter.getItemCount() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showTopicList(TopicListEntity entity) {
        // Mirrors showContacts for the topic list: the footer is stopped first, page 0 replaces
        // the rows and later pages append.
        smartRefreshLayout.finishLoadMore();
        loadingMore = false;
        if (entity.getData() == null) {
            return;
        }
        if (pageNum == 0) {
            topicAdapter.clearItems();
        }
        topicAdapter.addItems(entity.getData());
        if (topicAdapter.getItemCount() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNotice(String content) {
        // Content that arrives before the poster window exists is dropped.
        if (posterWindow != null) {
            posterWindow.loadQrCode(content);
        }

    }

    /**
     * Without storage permission the bitmap is kept in pendingBitmap and the storage request is
     * raised. onRequestPermissionsResult saves it once permission is granted.
     */
    @Override
    public void onPosterSaved(Bitmap bitmap) {
        if (bitmap != null) {
            // The storage check runs at save time, so a granted permission saves at once with no
            // prompt.
            if (checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                savePoster(bitmap);
            } else {
                pendingBitmap = bitmap;
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, IntentConstant.PERMISSION_EXTERNAL_STORAGE);
            }
        } else {
            showToast("出现未知错误，分享失败");
        }
    }

    @Override
    public void onRequestFailed(String msg) {
        showToast(msg);
        // Rolls back the page that failed to load so the next load-more asks for it again. For
        // example, if page 2 fails, pageNum drops to 1 and the next onLoadMore requests 2 again.
        // The pageNum > 0 guard keeps it from going negative.
        if (loadingMore && pageNum > 0) {
            pageNum--;
        }
        loadingMore = false;
        // Both the footer and the header are finished, since a failure may come from either a
        // load-more or a pull refresh.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * The left button of a remind popup needs no action.
     */
    @Override
    public void onLeftClick(String msg) {

    }

    @Override
    public void onJoin() {
        headerFragment.joinFamily();
    }

    @Override
    public void onSignIn() {
        headerFragment.signIn();
    }

    @Override
    public void showResult(boolean success, String msg) {
        if (success) {
            showToast("退出家族圈成功");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showDictList(DictListEntity entity) {
        // A missing or empty list hides the notice icon. Otherwise the icon is shown as soon as
        // any entry's date value is still ahead of now, and the image and link are taken from
        // that entry. If no entry is still ahead, the icon's visibility is left as it
        // was.
        if (entity == null || entity.getData() == null || entity.getData().size() == 0) {
            ivNotice.setVisibility(View.GONE);
            return;
        }
        // Dates are parsed as yyyy-MM-dd and compared in milliseconds, so an entry stays current
        // until that date's parsed instant is reached.
        long currentTime = System.currentTimeMillis();
        for (DictEntity dict : entity.getData()) {
            if (currentTime < TimeUtil.parseTime(dict.getValue(), "yyyy-MM-dd")) {
                ivNotice.setVisibility(View.VISIBLE);
                ImageLoadMnanger.INSTANCE.loadDefaultImage(ivNotice, dict.getImage());
                // The click target is kept in the icon's tag and read back when iv_notice is
                // clicked. With familyId 12, a foreign url "u" becomes "u?familyClanId=12", and an
                // own-site url also gets "&token=" plus the access token.
                ivNotice.setTag(dict.getUrl() + (Utilities.isOwnSiteUrl(dict.getUrl()) ? "?familyClanId=" + familyId + "&token=" + spConstant.getAccessToken() : "?familyClanId=" + familyId));
                break;
            }
        }
    }

    @Override
    public void showActList(ActListEntity entity) {
        // The pager is rebuilt on each successful, non-empty result. There is one fragment and one
        // indicator dot per activity, and the counter starts at "1/N". A failed code or an empty
        // list hides the whole section.
        if (entity != null && entity.getCode() == 0 && entity.getData().size() > 0) {
            rlAct.setVisibility(View.VISIBLE);
            int itemCount = entity.getData().size();

            List<FamilyClanActViewFragment> fragments = new ArrayList<>();
            // The old dots are removed before new ones are added, so the dot count always matches
            // the fragment count that onPageSelected loops over.
            llVpAct.removeAllViews();
            for (int i = 0; i < itemCount; i++) {
                FamilyClanActViewFragment actViewFragment = new FamilyClanActViewFragment();
                actViewFragment.setApplyActListener(this);
                actViewFragment.setActBean(entity.getData().get(i));
                fragments.add(actViewFragment);

                // Each dot is a dp_8 square with a selector background, and being enabled marks
                // the current page. Only the first dot starts enabled to match page 0.
                View rb = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_8), getResources().getDimensionPixelSize(R.dimen.dp_8));
                params.setMargins(0, 0, 10, 0);
                rb.setLayoutParams(params);

                rb.setBackgroundResource(R.drawable.selector_vp_item);
                rb.setEnabled(i == 0);
                llVpAct.addView(rb);
            }
            actPagerAdapter.setFragments(fragments);
            tvFamilyActCount.setText("1/" + actPagerAdapter.getCount());

            // Pending messages are cleared before one is scheduled, so repeated results never
            // start a second auto-scroll loop.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(autoScrollWhat, 3000);
        } else {
            rlAct.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDictOptions(DictListEntity entity) {
        // Unlike showDictList, an empty result does nothing here.
        if (entity == null || entity.getData() == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The first entry whose date is still ahead of now calls showAd, with the one popup
        // instance.
        for (DictEntity dict : entity.getData()) {
            if (currentTime < TimeUtil.parseTime(dict.getValue(), "yyyy-MM-dd")) {
                if (interAdPop == null) {
                    interAdPop = new InterAdPop(this);
                    popupWindows.add(interAdPop);
                }
                // Built the same way as the notice link in showDictList, so familyClanId is always
                // added and the token only for own-site URLs.
                interAdPop.showAd(tvTitle, dict.getImage(), dict.getUrl() + (Utilities.isOwnSiteUrl(dict.getUrl()) ? "?familyClanId=" + familyId + "&token=" + spConstant.getAccessToken() : "?familyClanId=" + familyId));
                break;
            }
        }
    }

    @Override
    public void onInviteClick() {
        showLoading("正在打开微信....");

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // With familyId 12, the path is "/v1/jzq/jzq?familyClanId=12&inviteNumber="
                // followed by the user's zp number.
                String path = "/v1/jzq/jzq?familyClanId=" + familyId + "&inviteNumber=" + spConstant.getZpNumber();
                String title = spConstant.getName() + "邀请您加入" + familyClanName;
                // The same invite text is passed twice, along with the circle avatar.
                boolean success = WxShareUtils.shareMiniProgramInvite(FamilyClanPersonalActivity.this, path, title, title, avatarUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!success) {
                            showToast("抱歉，发生未知错误");
                        } else {
                            getPresenter().transferMember(familyId, 0L);
                        }
                    }
                });
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(runnable);
    }

    @Override
    public void onInviteClicked() {
        // The header's invite button opens the same share window as the menu's share item.
        onShare();
    }

    @Override
    public void onShare() {
        if (shareWindow == null) {
            shareWindow = new FamilyClanShareWindow(this, this);
            popupWindows.add(shareWindow);
        }
        shareWindow.showShare(tvFamilyActCount);
    }

    @Override
    public void showMembers(FcMembersEntity entity) {
        // The same data goes to the rank row and to the header's avatar strip, and the header also
        // gets the total member count.
        memberRankAdapter.setItems(entity.getData());
        headerFragment.showMemberAvatars(entity.getData(), entity.getTotal());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request comes from startTopicList. Pending and accept are recognised there but
        // change nothing here.
        if (requestCode == IntentConstant.ACTIVITY_TOPIC_LIST && resultCode == RESULT_OK && data != null && data.hasExtra("family_role_state")) {
            String state = data.getStringExtra("family_role_state");
            if (TextUtils.isEmpty(state)) {
                return;
            }
            switch (state) {
                case "pending":
                    break;
                case "accept":
                    break;
            }
        } else if (resultCode == RESULT_OK && IntentConstant.ACTIVITY_FRIEND_APPLY == requestCode) {
            // For this request, the row at contactHelper's stored position is marked pending and
            // only that row is redrawn.
            contactsAdapter.getItem2(contactHelper.getPosition()).setState("pending");
            contactsAdapter.notifyItemChanged(contactHelper.getPosition());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contactHelper.destroy();
    }

    @Override
    protected void initData() {
        familyId = getIntent().getIntExtra("family_id", -1);
        if (familyId == -1) {
            showToast("参数错误");
            finish();
            return;
        }
        headerFragment = new FamilyClanHeaderFragment();
        // initListeners runs before initData, so the listener is set where the header is made.
        headerFragment.setHeaderListener(this);
        switchFragment(R.id.fl_header, headerFragment);

        appList = new ArrayList<>();
        functionAdapter = new FamilyFunctionAdapter(this, appList, this);
        // Each list's layout manager refuses vertical scrolling, so the lists grow to full height
        // inside the NestedScrollView and that view does all the scrolling. The function grid has
        // 4 columns.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvFunction.setLayoutManager(layoutManager);
        rvFunction.setAdapter(functionAdapter);

        topicAdapter = new FamilyClanTopicAdapter(this, this);
        final MyContentLinearLayoutManager topicLayoutManager = new MyContentLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTopic.setLayoutManager(topicLayoutManager);
        rvTopic.setAdapter(topicAdapter);

        contactsAdapter = new ContactsAdapter(this, this);
        final MyContentLinearLayoutManager memberLayoutManager = new MyContentLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMembers.setLayoutManager(memberLayoutManager);
        rvMembers.setAdapter(contactsAdapter);

        memberRankAdapter = new FamilyClanMemberRankAdapter(this);
        // The rank row scrolls horizontally, since only vertical scrolling is disabled.
        final LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFamilyClanSort.setLayoutManager(manager);
        rvFamilyClanSort.setAdapter(memberRankAdapter);

        actPagerAdapter = new FamilyClanActPagerAdapter(getSupportFragmentManager());
        // Up to 3 pages on each side of the current page are kept alive.
        vpAct.setOffscreenPageLimit(3);
        vpAct.setPageMargin(1);
        vpAct.setAdapter(actPagerAdapter);
        // The loading dialog is hidden again in showClanDetail.
        showLoading();
        getPresenter().loadPersonalDetail(familyId);

        getPresenter().loadMorePersonal();

        // The contacts tab starts as the visible list, and its first page is requested here.
        pageNum = 0;
        getPresenter().loadPersonalList(familyId, pageNum);
        rvMembers.setVisibility(View.VISIBLE);
        rvTopic.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_clan_personal;
    }

    @Override
    protected void initListeners() {
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (Math.abs(scrollY) <= scrollThreshold) {
                    int alpha = Math.abs(scrollY) * 255 / scrollThreshold;
                    if (alpha >= 200) {
                        alpha = 255;
                    }
                    rlTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // At exactly 50 neither branch runs, so the back icon and title keep their
                    // previous state.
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
        rgList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching tabs clears both adapters, resets pageNum to 0 and shows the empty
                // text until data arrives. The first page of the chosen list is then requested.
                switch (checkedId) {
                    case R.id.rb_topic:
                        topicAdapter.clearItems();
                        contactsAdapter.clearItems();

                        pageNum = 0;
                        rvMembers.setVisibility(View.GONE);
                        rvTopic.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.VISIBLE);
                        getPresenter().loadPersonalPage(familyId, pageNum);

                        // Scrolls so the tab row sits at the top of the scroll view.
                        nsv.scrollTo(0, (int) rgList.getY());

                        break;
                    case R.id.rb_contact:
                        topicAdapter.clearItems();
                        contactsAdapter.clearItems();

                        pageNum = 0;
                        rvMembers.setVisibility(View.VISIBLE);
                        rvTopic.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        getPresenter().loadPersonalList(familyId, pageNum);

                        nsv.scrollTo(0, (int) rgList.getY());
                        break;
                }
            }
        });
        vpAct.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based. For example, position 2 of 5 shows "3/5" and enables
                // only the third dot.
                tvFamilyActCount.setText((position + 1) + "/" + actPagerAdapter.getCount());
                for (int i = 0; i < actPagerAdapter.getCount(); i++) {
                    llVpAct.getChildAt(i).setEnabled(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void initView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        familyNameExtra = getIntent().getStringExtra("family_name");
        // Falls back to the saved family name when the extra is absent or empty. displayFamilyName
        // starts as a copy of the result and is what the address book screen receives.
        if (TextUtils.isEmpty(familyNameExtra)) {
            familyNameExtra = spConstant.getFamilyName();
        }
        displayFamilyName = familyNameExtra;

        // The helper is built here with tvFamilyActCount as its anchor view.
        contactHelper = new ContactHelper(this, this, tvFamilyActCount);
        MobclickAgent.onEvent(this, "page_main_name_circle");

    }

    @Override
    protected FamilyClanMainPersonalContract.PresenterImpl createPresenter() {
        return new FamilyClanPersonalPresenter(this, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_EXTERNAL_STORAGE is the request code used in onPosterSaved. pendingBitmap holds
        // the poster captured there.
        if (requestCode == IntentConstant.PERMISSION_EXTERNAL_STORAGE) {
            // An empty result array, which can occur when the request is interrupted, counts as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePoster(pendingBitmap);
            } else {
                showToast("权限被禁止，保存失败");
            }
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == autoScrollWhat) {
            int currentItem = vpAct.getCurrentItem();
            currentItem++;
            // The count is read again each tick, so a pager rebuilt with fewer pages still wraps
            // correctly.
            if (currentItem >= actPagerAdapter.getCount()) {
                currentItem = 0;
            }
            vpAct.setCurrentItem(currentItem);

            handler.sendEmptyMessageDelayed(autoScrollWhat, 3000);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNum++;
        loadingMore = true;
        int id = rgList.getCheckedRadioButtonId();
        // If neither tab is checked, no request is sent, but pageNum has still moved forward.
        switch (id) {
            case R.id.rb_contact:
                getPresenter().loadPersonalList(familyId, pageNum);
                break;
            case R.id.rb_topic:
                getPresenter().loadPersonalPage(familyId, pageNum);
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().loadPersonalDetail(familyId);
    }

    @OnClick({R.id.iv_back, R.id.tv_name_hot_more, R.id.iv_more_act, R.id.iv_notice, R.id.iv_pub_new, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pub_new:
                // Only an accepted member may open the new-topic picker, and a pending one gets a
                // please-wait toast. Any other state does nothing.
                if (roleState.equals("accept")) {
                    if (!checkIsMember()) {
                        return;
                    }
                    startActivityForResult(new Intent(this, SelectPubTopicTypeActivity.class)
                            .putExtra("family_id", familyId)
                            .putExtra("is_official", headerFragment.hasSite())
                            .putExtra("family_name", familyNameExtra), IntentConstant.ACTIVITY_PUB);
                    overridePendingTransition(R.anim.activity_bottom_to_top_show, 0);
                } else if (roleState.equals("pending")) {
                    showToast("请等待管理员审核...");
                }
                break;
            case R.id.iv_more_act:
                MobclickAgent.onEvent(this, "click_jzq_activity");
                startActivity(new Intent(this, ActListActivity.class)
                        .putExtra("permission", permission)
                        .putExtra("circle_type", hasNoSite)
                        .putExtra("family_id", familyId));
                break;
            case R.id.tv_name_hot_more:
                if (canOpenAddressBook()) {
                    startActivity(new Intent(this, FamilyClanAddressBookActivity.class).putExtra("family_id", (long) familyId).putExtra("family_name", displayFamilyName).putExtra("permission", permission));
                }
                break;
            case R.id.iv_more:
                if (functionPopWindow == null) {
                    functionPopWindow = new BigFamilyClanFunctionPopWindow(this, this);
                    popupWindows.add(functionPopWindow);
                }
                // The popup receives the header's membership, canManage, canEditFamily and the
                // apply state, so the menu reflects the latest loaded role.
                functionPopWindow.updateState(tvTitle, headerFragment.isMember(), canManage, canEditFamily, headerFragment.getApplyState());
                break;
            case R.id.iv_notice:
                // The tag is the link built in showDictList.
                IntentConstant.startJiBaiH5Detail(this, (String) ivNotice.getTag());
                break;
        }
    }

    @Override
    public void onAddFriend(int position) {
        IntentConstant.startContactsSendRequest(this, contactsAdapter.getItem2(position).getUserId());
    }

    @Override
    public void onContactClick(int position) {
        contactHelper.startFastContact(contactsAdapter.getItem2(position));
    }

    @Override
    public void showClanDetail(FamilyClanDetailEntity entity) {
        smartRefreshLayout.finishRefresh();
        hideLoading();
        if (entity == null || entity.getData() == null || entity.getData().getFamilyClan() == null) {
            showToast("数据异常，请稍后在试");
            finish();
            return;
        }
        // appList is refilled in place because functionAdapter holds this same list.
        appList.clear();
        appList.addAll(entity.getData().getAppList());
        functionAdapter.notifyDataSetChanged();

        // Each tab label is the tab name plus the count from its function entry, with the name
        // styled. For example, zongQinRenMai with number 8 gives "人脉\n8".
        for (FamilyClanDetailEntity.DataBean.AppListBean appListBean : entity.getData().getAppList()) {
            if ("zongQinRenMai".equals(appListBean.getCode())) {
                String text = "人脉\n" + appListBean.getNumber();
                rbContact.setText(ColorUtil.colorKeywordWithSize(text, "#333333", "人脉", -1, true));
            } else if ("huati".equals(appListBean.getCode())) {
                String text = "话题\n" + appListBean.getNumber();
                rbTopic.setText(ColorUtil.colorKeywordWithSize(text, "#333333", "话题", -1, true));
            }
        }


        // A siteId of -1 marks a circle without a site. This is passed as circle_type to the
        // activity list.
        hasNoSite = entity.getData().getFamilyClan().getSiteId() == -1;
        roleState = entity.getData().getRole() != null ? entity.getData().getRole().getState() : null;
        // The publish button is shown only to accepted members. INVISIBLE keeps its space in the
        // title bar.
        isMember = !TextUtils.isEmpty(roleState) && roleState.equals("accept");
        ivPubNew.setVisibility(isMember ? View.VISIBLE : View.INVISIBLE);

        FamilyClanEntity familyClan = entity.getData().getFamilyClan();
        avatarUrl = familyClan.getAvatar();
        familyClanName = familyClan.getName();
        tvTitle.setText(familyClanName);
        headerFragment.setFamilyClanId(familyId);

        // permission, role and roleId are only overwritten when a role is present, so otherwise
        // they keep the values from an earlier load.
        if (entity.getData().getRole() != null) {
            permission = entity.getData().getRole().getPermission();
            role = entity.getData().getRole().getRole();
            roleId = entity.getData().getRole().getId();
        }
        // Edit rights are a substring check on the permission string. An empty permission gives
        // false.
        canEditFamily = !TextUtils.isEmpty(permission) && permission.contains("familyclan_update");
        isMemberBindingJT = entity.getData().getFamilyClan().isMemberBindingJT();

        getPresenter().savePersonalInfo("", "-1", familyId + "");
        getPresenter().loadPersonalInfo(familyId);

        // This runs on the first successful detail only. Later pull refreshes and onApplyHandled
        // reloads skip refreshPersonal.
        if (!hasLoadedDetail) {
            hasLoadedDetail = true;
            getPresenter().refreshPersonal();
        }
    }

    @Override
    public void onJoinClick(int position) {

    }

    @Override
    public void onEnterClick(int entity) {

    }
}
