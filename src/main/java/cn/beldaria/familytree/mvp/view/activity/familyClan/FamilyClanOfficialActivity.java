/*
 * Drives the screen for one official surname family circle: it loads the circle's base record,
 * fills the header fragment, function strip, news carousel and member ranking, and pages through
 * either a contact list or a topic list under one shared page counter. initData and each
 * pull-to-refresh send the presenter's deleteOfficial request with familyName, and showBigFamily
 * is the callback that ends that wait, stores familyId, role and permission, and then starts the
 * follow-up requests. News items are unified into FamilyClanNewsEntity with a type code: 0 for
 * history-today entries, 1 for topics and 2 for name-history stories, and onNewsClick routes on
 * that code. Membership-gated actions go through checkFamilyClanRole, and its join prompt and the
 * exit prompt share one remind popup whose tag tells onRightClick which action was confirmed.
 */
package cn.beldaria.familytree.mvp.view.activity.familyClan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.ad.InterAdPop;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanOfficialContact;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.HistoryTodayEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.NameHistoryListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.AppListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNewsEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactNewEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicItemEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;
import cn.beldaria.familytree.mvp.presenter.familyClan.FamilyClanOfficialPresenter;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.HistoryTodayActivity;
import cn.beldaria.familytree.mvp.view.activity.bigFamilyClan.HistoryTodayDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.entry.HallOfFrameActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.FamilyClanTopicListActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.SelectPubTopicTypeActivity;
import cn.beldaria.familytree.mvp.view.activity.topic.TopicDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanMemberRankAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanNewsAdapter;
import cn.beldaria.familytree.mvp.view.adapter.familyClan.FamilyClanTopicAdapter;
import cn.beldaria.familytree.mvp.view.adapter.friend.ContactsAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.BigFamilyCLanTypeAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.NameFamilyClanSortAdapter;
import cn.beldaria.familytree.mvp.view.adapter.homePage.TopicListAdapter;
import cn.beldaria.familytree.mvp.view.fragment.familyClan.FamilyClanHeaderFragment;
import cn.beldaria.familytree.mvp.view.helper.friend.ContactHelper;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.BigFamilyClanFunctionPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyClan.FamilyClanSharePosterWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.familyClan.FamilyClanShareWindow;
import cn.beldaria.familytree.ui.activity.JiBaiH5DetailActivity;
import cn.beldaria.familytree.ui.activity.familycicler.FamilyCiclerZupuActivity;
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
 * Implements many listener interfaces so every adapter, popup window and the header fragment calls
 * back into this one activity; popups are created lazily and added to popupWindows when first
 * needed.
 */
public class FamilyClanOfficialActivity extends BaseMvpActivity<FamilyClanOfficialContact.PresenterImpl>
        implements FamilyClanOfficialContact.ViewImpl, NameFamilyClanSortAdapter.FamilyClanClickListener, OnLoadMoreListener, OnRefreshListener, BigFamilyCLanTypeAdapter.BigFamilyClanTypeClickListener, CommonRemindPopWindow.RemindClickListener, TopicListAdapter.ItemClickListener, BigFamilyClanFunctionPopWindow.BigFamilyClanFunctionListener, FamilyClanHeaderFragment.FamilyHeaderListener, FamilyClanNewsAdapter.FamilyClanNewsClickListener, BaseRecycleViewAdapter.AdapterItemClickListener, ContactsAdapter.ContactListener, FamilyClanShareWindow.FamilyClanShareListener, FamilyClanSharePosterWindow.SavePosterListener {


    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.rb_topic)
    RadioButton rbTopic;
    @BindView(R.id.tv_topic_new_count)
    TextView rbTopicNewCount;
    @BindView(R.id.rb_contact)
    RadioButton rbContact;
    @BindView(R.id.tv_contact_new_count)
    TextView rbContactNewCount;
    @BindView(R.id.rv_family_member)
    RecyclerView rvFamilyClanSort;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rg_list)
    RadioGroup rgList;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    /**
     * Created on the first tap of the more icon and reused after that; updateState both refreshes
     * and shows it.
     */
    private BigFamilyClanFunctionPopWindow functionPopWindow;
    private BigFamilyCLanTypeAdapter functionAdapter;

    private FamilyClanNewsAdapter newsAdapter;
    private FamilyClanMemberRankAdapter memberRankAdapter;
    private FamilyClanHeaderFragment headerFragment;
    private ContactsAdapter memberAdapter;
    private FamilyClanTopicAdapter topicAdapter;

    private CommonRemindPopWindow remindPopWindow;

    /**
     * Tags given to the shared remind popup so onRightClick can tell the exit confirmation from
     * the join prompt.
     */
    private final String exitAction = "exit";
    private final String joinAction = "join";

    /**
     * Name sent to deleteOfficial on first load and on each refresh; it comes from the intent
     * extra or the stored preference and is never replaced by server data, unlike
     * displayFamilyName.
     */
    private String familyName;
    private String familyLogo;
    //Family Circle Name
    private String clanName = "";
    //Family name
    private String displayFamilyName = "";
    /**
     * Zero-based page of whichever list rgList selects; it is reset to 0 on each tab switch and
     * full reload, advanced by onLoadMore, and rolled back by onRequestFailed when a load-more
     * fails.
     */
    private int pageIndex = 0;
    /**
     * True only between onLoadMore and the matching list response or failure, so onRequestFailed
     * knows whether pageIndex was advanced and must be stepped back.
     */
    private boolean loadingMore = false;
    /**
     * Stays 0 until showBigFamily reads a familyNameInfo whose id is non-zero; every presenter
     * call and intent extra after the first load uses it.
     */
    private int familyId = 0;
    /**
     * Permission text from the role record; canUpdate is derived from it and it is forwarded to
     * the address book and genealogy screens.
     */
    private String permission = "";
    /**
     * Mirrors the unread dot so the function popup can show the same state when opened.
     */
    private boolean hasNewNotice = false;
    /**
     * Role name and role record id; onRightClick uses role to block exit for the administrator
     * role and passes roleId to removeOfficialMember.
     */
    private String role = "";
    private int roleId = -1;
    /**
     * True when permission contains "familyclan_update"; passed to the function popup so it can
     * offer editing.
     */
    private boolean canUpdate = false;

    private FamilyClanShareWindow sharePopWindow;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.v_has_new_notice)
    View vHasNewNotice;
    @BindView(R.id.iv_pub_new)
    ImageView ivPubNew;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to white, read
     * from the dp_100 dimension in initData.
     */
    private int scrollThreshold;
    private FamilyClanSharePosterWindow posterWindow;
    @BindView(R.id.tv_more)
    TextView tvMore;

    private ContactHelper contactHelper;
    /**
     * Guards the refreshOfficial and loadMoreOfficial calls in showBigFamily so they run only
     * after the first successful load, not on every refresh.
     */
    private boolean initialized = false;

    /**
     * Opens the topic list for one news type; the header's apply state goes along so the list
     * screen knows the user's membership without reloading it.
     */
    private void openTopicList(String type) {
        Intent intent = new Intent(this, FamilyClanTopicListActivity.class);
        intent.putExtra("family_id", familyId);
        intent.putExtra("is_official", true);
        intent.putExtra("news_type", type);
        intent.putExtra("family_role_state", headerFragment.getApplyState());
        startActivityForResult(intent, IntentConstant.ACTIVITY_TOPIC_LIST);
    }

    /**
     * Bolds only the checked radio of the three news tabs by setting fake-bold on each button's
     * paint; called from initViews for the default tab and from the rgType listener.
     */
    private void handleRadioGroupType(int checkId) {
        RadioButton rbUnreadCount = rgType.findViewById(R.id.rb_history_today);
        rbUnreadCount.getPaint().setFakeBoldText(checkId == R.id.rb_history_today);
        RadioButton rbNearBy = rgType.findViewById(R.id.rb_hot);
        rbNearBy.getPaint().setFakeBoldText(checkId == R.id.rb_hot);
        RadioButton rbMyReceived = rgType.findViewById(R.id.rb_name_story);
        rbMyReceived.getPaint().setFakeBoldText(checkId == R.id.rb_name_story);
    }

    /**
     * Returns true only when the header's apply state is exactly "accept". A "pending" state shows
     * a wait toast and returns false; any other state, including empty or null, opens the join
     * prompt tagged joinAction and returns false, so callers simply skip their action.
     */
    private boolean checkFamilyClanRole() {
        if (!TextUtils.isEmpty(headerFragment.getApplyState()) && headerFragment.getApplyState().equals("pending")) {
            showToast("审核中，请耐心等待审核通过");
        } else if (TextUtils.isEmpty(headerFragment.getApplyState()) || !headerFragment.getApplyState().equals("accept")) {
            // The remind popup is shared with onExit; it is built once and registered so the base
            // activity can manage it with the others.
            if (remindPopWindow == null) {
                remindPopWindow = new CommonRemindPopWindow(this, this);
                popupWindows.add(remindPopWindow);
            }
            remindPopWindow.showWithTextsAndTag(tvTitle, "你还没有加入该家族圈", "取消", "马上加入", joinAction);
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected FamilyClanOfficialContact.PresenterImpl createPresenter() {
        return new FamilyClanOfficialPresenter(this, this);
    }

    /**
     * When the header reports that an application was handled, the whole page is reloaded through
     * the same request used by initData and pull-to-refresh.
     */
    @Override
    public void onApplyHandled() {
        getPresenter().deleteOfficial(familyName);
    }

    /**
     * Writes the bitmap on a pool thread so disk I/O stays off the main thread; the file and
     * folder names include clanName, which is only set after showBigFamily has run.
     */
    public void savePoster(Bitmap bitmap) {
        showLoading("正在保存...");
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // saveBitmap returning false and an exception both end in a failure toast; the
                    // exception's message is appended for diagnosis, and hideLoading runs on both
                    // paths.
                    if (ViewUtil.saveBitmap(bitmap, "族谱家族圈海报_" + clanName + ".png", FamilyClanOfficialActivity.this, "族谱家族圈海报")) {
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

    /**
     * Clicks from the topic adapter open the detail screen for the topic at that adapter position.
     */
    @Override
    public void onItemClick(int position) {
        IntentConstant.startTopicDetail(this, topicAdapter.getItem2(position));
    }

    public void onEmptyEvent() {

    }

    /**
     * Delivers one page of the topic tab; the load-more spinner is stopped before anything else so
     * a null data list still clears it.
     */
    @Override
    public void showOfficialTopics(TopicListEntity entity) {
        smartRefreshLayout.finishLoadMore();
        loadingMore = false;
        if (entity.getData() == null) {
            return;
        }
        // Page 0 replaces the list and later pages append, so a refresh or tab switch, which reset
        // pageIndex to 0, never doubles the items.
        if (pageIndex == 0) {
            topicAdapter.clearItems();
        }
        topicAdapter.addItems(entity.getData());
        // The shared empty label is driven by the adapter's total count, so a short last page does
        // not bring it back as long as earlier pages loaded items.
        if (topicAdapter.getItemCount() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the share poster with the clan's logo and name, then asks updateOfficial with the
     * family id and the user's number; showOfficialNotice later hands a URL to this window for its
     * QR code.
     */
    @Override
    public void onPosterClick() {
        if (posterWindow == null) {
            posterWindow = new FamilyClanSharePosterWindow(this, this);
            popupWindows.add(posterWindow);
        }
        posterWindow.showPoster(tvTitle, familyLogo, clanName);
        getPresenter().updateOfficial(familyId + "", spConstant.getZpNumber());

    }

    @Override
    public void onJoinClick(int intEvent) {

    }

    /**
     * Any positive count shows the red dot and records hasNewNotice for the function popup; zero
     * or negative hides it.
     */
    @Override
    public void showOfficialCount(int count) {
        if (count > 0) {
            vHasNewNotice.setVisibility(View.VISIBLE);
            hasNewNotice = true;
        } else {
            vHasNewNotice.setVisibility(View.GONE);
            hasNewNotice = false;
        }
    }

    /**
     * Dispatches a tap in the function strip by its code as sent by the server. Address book and
     * genealogy entries require accepted membership through checkFamilyClanRole, the three topic
     * codes open the topic list with that code as news type, and an unknown code shows a toast.
     */
    @Override
    public void onItemClick(String functionId, int appId, String url) {
        switch (functionId) {
            case "xinwen":
                openTopicList("xinwen");
                break;
            case "tongxunlu":
                // The target screen reads family_id as a long here, so the int id is widened
                // before being put in the extra.
                if (checkFamilyClanRole()) {
                    startActivity(new Intent(this, FamilyClanAddressBookActivity.class)
                            .putExtra("family_id", (long) familyId)
                            .putExtra("family_name", displayFamilyName)
                            .putExtra("permission", permission));
                }
                break;
            case "huati":
                openTopicList("huati");
                break;
            case "yuanliu":
                openTopicList("yuanliu");
                break;
            case "zupuge":
                if (checkFamilyClanRole()) {
                    startActivity(new Intent(this, FamilyCiclerZupuActivity.class)
                            .putExtra("id", (long) familyId)
                            .putExtra("appid", (long) appId)
                            .putExtra("permission", permission));
                }
                break;
            case "zongQinRenMai":
                startActivity(new Intent(this, FamilyClanContactActivity.class).putExtra("family_id", familyId));
                break;
            case "guanli":
                startActivity(new Intent(this, FamilyClanDetailActivity.class).putExtra("family_id", familyId));
                break;
            case "zihaotangbei":
                // A session token is added as a query parameter only when Utilities.isOwnSiteUrl
                // accepts the URL, so other sites never receive it.
                startActivity(new Intent(this, JiBaiH5DetailActivity.class).putExtra("url", (url + (Utilities.isOwnSiteUrl(url) ? "?token=" + spConstant.getAccessToken() : ""))));
                break;
            case "mingren":
                startActivity(new Intent(this, HallOfFrameActivity.class).putExtra("family_name", displayFamilyName));
                break;
            default:
                showToast("敬请期待");
                break;

        }
    }

    /**
     * Confirmed choices from the remind popup arrive here with the tag given when it was shown.
     */
    @Override
    public void onRightClick(String remindAction) {
        if (remindAction.equals(exitAction)) {
            // Exit is refused for the administrator role; any other role leaves by passing its
            // roleId to removeOfficialMember, and the outcome comes back in showOfficialResult.
            if (!"管理员".equals(role)) {
                getPresenter().removeOfficialMember(roleId);
            } else {
                showToast("管理员无法进行此操作");
            }
        } else if (remindAction.equals(joinAction)) {
            headerFragment.joinFamily();
        }
    }

    /**
     * Routes on the type code set when the news lists were built: 0 opens history-today detail, 1
     * opens a topic or a news article, 2 opens the name-history web page.
     */
    @Override
    public void onNewsClick(FamilyClanNewsEntity newsEntity) {
        switch (newsEntity.getType()) {
            case 0:
                startActivity(new Intent(this, HistoryTodayDetailActivity.class)
                        .putExtra("topic_id", newsEntity.getId()));
                break;
            case 1:
                // Topics whose own type is "news" open the news detail screen; every other topic
                // type opens TopicDetailActivity for a result, with the id widened to long.
                if (newsEntity.getTopicType().equals("news")) {
                    IntentConstant.startNewsDetail(this, newsEntity.getId());
                } else {
                    startActivityForResult(new Intent(this, TopicDetailActivity.class)
                            .putExtra("topic_id", (long) newsEntity.getId())
                            .putExtra("topic_url", newsEntity.getUrl())
                            .putExtra("topic_type", newsEntity.getTopicType()), IntentConstant.ACTIVITY_TOPIC_DETAIL);
                }
                break;
            case 2:
                // As with the function strip, the token query parameter is only appended for URLs
                // accepted by isOwnSiteUrl.
                IntentConstant.startJiBaiH5Detail(this, newsEntity.getUrl() + (Utilities.isOwnSiteUrl(newsEntity.getUrl()) ? "?token=" + spConstant.getAccessToken() : ""));
                break;
        }
    }

    /**
     * The same member list feeds both the rank strip and the header avatars; the total is passed
     * separately so the header can show the full count beyond the loaded members.
     */
    @Override
    public void showOfficialMembers(FcMembersEntity entity) {
        memberRankAdapter.setItems(entity.getData());
        headerFragment.showMemberAvatars(entity.getData(), entity.getTotal());
    }

    @Override
    public void showOfficialResult(boolean success, String msg) {
        if (success) {
            showToast("退出家族圈成功");
        } else {
            showToast(msg);
        }
    }

    /**
     * Converts name-history stories into type-2 news items with cover, title and URL but no id,
     * since onNewsClick opens them by URL.
     */
    @Override
    public void showNameHistory(NameHistoryListEntity entity) {
        List<FamilyClanNewsEntity> lists = new ArrayList<>();
        if (entity.getData() != null && entity.getData().size() > 0) {
            for (NameHistoryEntity item : entity.getData()) {
                FamilyClanNewsEntity newsEntity = new FamilyClanNewsEntity();
                // Type 2 makes onNewsClick open the story's URL in the web detail screen.
                newsEntity.setType(2);
                newsEntity.setCover(item.getImages());
                newsEntity.setName(item.getTitle());
                newsEntity.setUrl(item.getUrl());
                lists.add(newsEntity);
            }
        }
        // An empty or null response still replaces the featured list with an empty one, and
        // showFeatured switches the carousel to it.
        newsAdapter.setFeaturedNews(lists);
        newsAdapter.showFeatured();
    }

    /**
     * Shows the notice icon for the first dictionary item whose date, parsed as yyyy-MM-dd, is
     * still in the future. If the list is non-empty but no date is ahead, the icon keeps its
     * earlier visibility; only a null or empty list hides it.
     */
    @Override
    public void showOfficialDictList(DictListEntity entity) {
        if (entity != null && entity.getData() != null && entity.getData().size() != 0) {
            long currentTime = System.currentTimeMillis();
            for (DictEntity item : entity.getData()) {
                // parseTime's result is compared in epoch milliseconds against the current time,
                // so an item dated tomorrow qualifies and one dated today has already passed after
                // midnight.
                long startTime = TimeUtil.parseTime(item.getValue(), "yyyy-MM-dd");
                if (currentTime < startTime) {
                    ivNotice.setVisibility(View.VISIBLE);
                    ImageLoadMnanger.INSTANCE.loadDefaultImage(ivNotice, item.getImage());
                    // The click target is stored in the view tag: the URL plus familyClanId, and
                    // also the token when the URL is an own-site one; the iv_notice click reads
                    // this tag back.
                    ivNotice.setTag(item.getUrl() + (Utilities.isOwnSiteUrl(item.getUrl()) ? "?familyClanId=" + familyId + "&token=" + spConstant.getAccessToken() : "?familyClanId=" + familyId));
                    break;
                }
            }
        } else {
            ivNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the tapped contact to the helper, which records its position for onActivityResult.
     */
    @Override
    public void onContactClick(int position) {
        contactHelper.startFastContact(memberAdapter.getItem2(position));
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    /**
     * Pull-to-refresh reloads the whole page through the base-record request; showBigFamily calls
     * finishRefresh when it answers, and onRequestFailed does so on failure.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().deleteOfficial(familyName);
    }

    /**
     * Builds the header fragment and the five lists; the four vertical or horizontal lists inside
     * the scroll view have vertical scrolling turned off so the NestedScrollView alone scrolls the
     * page.
     */
    @Override
    protected void initViews() {
        // The header fragment must exist before initListener, which registers this activity as its
        // listener, and before any callback reads its apply state.
        headerFragment = new FamilyClanHeaderFragment();
        switchFragment(R.id.fl_header, headerFragment);
        functionAdapter = new BigFamilyCLanTypeAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFunction.setAdapter(functionAdapter);
        rvFunction.setLayoutManager(layoutManager);

        functionAdapter.setLoading(spConstant.isTextSizeLarge());

        topicAdapter = new FamilyClanTopicAdapter(this, this);
        MyContentLinearLayoutManager contentLinearLayoutManager = new MyContentLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvTopic.setLayoutManager(contentLinearLayoutManager);
        rvTopic.setAdapter(topicAdapter);

        memberAdapter = new ContactsAdapter(this, this);
        MyContentLinearLayoutManager contentLinearLayoutManager1 = new MyContentLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMembers.setLayoutManager(contentLinearLayoutManager1);
        rvMembers.setAdapter(memberAdapter);

        newsAdapter = new FamilyClanNewsAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvNews.setLayoutManager(linearLayoutManager);
        rvNews.setAdapter(newsAdapter);

        memberRankAdapter = new FamilyClanMemberRankAdapter(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFamilyClanSort.setLayoutManager(linearLayoutManager1);
        rvFamilyClanSort.setAdapter(memberRankAdapter);

        // The contact list is visible by default, matching the contact tab that showBigFamily
        // loads with loadOfficialList.
        rvMembers.setVisibility(View.VISIBLE);
        rvTopic.setVisibility(View.GONE);

        // Sets the bold style for the history-today tab, the tab shown when showBigFamily calls
        // showAll.
        handleRadioGroupType(R.id.rb_history_today);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_clan_official;
    }

    /**
     * Registers the header listener, the title fade on scroll, and the two radio groups; the fade
     * reads scrollThreshold, which initData sets.
     */
    @Override
    protected void initListener() {
        headerFragment.setHeaderListener(this);
        // With a threshold of 300 px, a scroll of 150 px gives alpha 150 × 255 / 300 = 127; past
        // the threshold the last value set is kept.
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only fade the title bar while the offset is within the threshold
                if (Math.abs(scrollY) <= scrollThreshold) {
                    // Alpha follows the scroll offset, scaled to 0-255
                    int alpha = Math.abs(scrollY) * 255 / scrollThreshold;
                    // From alpha 200 up, which is about 78% of the threshold, the bar jumps to
                    // fully opaque.
                    if (alpha >= 200) {
                        alpha = 255;
                    }
                    rlTitle.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // Above 50 px the back icon turns gray and the title shows; below 50 px it is
                    // white with the title hidden; exactly 50 leaves both unchanged.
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
        // Switches the news carousel between its three prepared lists without a new request,
        // except that the name-story tab's more button reads "换一批" and requests a fresh batch.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                handleRadioGroupType(checkedId);
                switch (checkedId) {
                    case R.id.rb_history_today:
                        newsAdapter.showAll();
                        tvMore.setText("查看更多");
                        break;
                    case R.id.rb_hot:
                        newsAdapter.showPending();
                        tvMore.setText("查看更多");
                        break;
                    case R.id.rb_name_story:
                        newsAdapter.showFeatured();
                        tvMore.setText("换一批");
                        break;
                }
            }
        });
        // Switching the list tab clears both adapters, shows the empty label until data arrives,
        // restarts paging at 0, swaps which list is visible and scrolls the page so the tab row is
        // at the top.
        rgList.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_contact) {
                    topicAdapter.clearItems();
                    memberAdapter.clearItems();
                    tvNoData.setVisibility(View.VISIBLE);
                    pageIndex = 0;
                    rvMembers.setVisibility(View.VISIBLE);
                    rvTopic.setVisibility(View.GONE);
                    getPresenter().loadOfficialList(familyId, pageIndex);
                    // The tabs sit just above rgType in the layout, so scrolling to rgType's y
                    // keeps the list area in view after its contents are cleared.
                    nsv.scrollTo(0, (int) rgType.getY());
                } else if (checkedId == R.id.rb_topic) {
                    topicAdapter.clearItems();
                    memberAdapter.clearItems();
                    tvNoData.setVisibility(View.VISIBLE);
                    pageIndex = 0;
                    rvMembers.setVisibility(View.GONE);
                    rvTopic.setVisibility(View.VISIBLE);
                    // The topic tab loads with setOfficialStatus; onLoadMore uses the same call
                    // for later pages, so the two must stay paired.
                    getPresenter().setOfficialStatus(familyId, pageIndex);
                    nsv.scrollTo(0, (int) rgType.getY());
                }

            }
        });

    }

    @Override
    public void onLeftClick(String string) {

    }

    @Override
    public void onManage() {
        startActivity(new Intent(this, FamilyClanDetailActivity.class)
                .putExtra("family_id", familyId));
    }

    /**
     * Configures the refresh layout, reads the family name and sends the first base-record
     * request; the loading dialog it shows is hidden by showBigFamily or the failure path.
     */
    @Override
    protected void initData() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setOnRefreshListener(this);

        // Converted to pixels here because scroll offsets arrive in pixels.
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_100);

        // An empty or missing intent extra falls back to the family name saved in preferences.
        familyName = getIntent().getStringExtra("family_name");
        if (TextUtils.isEmpty(familyName)) {
            familyName = spConstant.getFamilyName();
        }
        // displayFamilyName starts equal to familyName and is replaced by the server's name once
        // showBigFamily reads familyNameInfo.
        displayFamilyName = familyName;

        // The helper is created here and released in onDestroy; onContactClick, onAddFriend and
        // onActivityResult depend on it.
        contactHelper = new ContactHelper(this, this, tvMore);
        MobclickAgent.onEvent(this,"page_main_name_circle");
        showLoading();
        getPresenter().deleteOfficial(familyName);
    }


    /**
     * Only reaches the poster if it was already created by onPosterClick; otherwise the URL is
     * dropped.
     */
    @Override
    public void showOfficialNotice(String url) {
        if (posterWindow != null) {
            posterWindow.loadQrCode(url);
        }
    }

    /**
     * Holds a poster bitmap while the storage permission request is pending, so
     * onRequestPermissionsResult can save it.
     */
    public Bitmap pendingBitmap;

    /**
     * Saves at once when storage permission is held; otherwise keeps the bitmap and asks for
     * permission, and the result callback finishes the save. A null bitmap ends with a failure
     * toast.
     */
    @Override
    public void onPosterSaved(Bitmap bitmap) {
        if (bitmap != null) {
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                savePoster(bitmap);
            } else {
                pendingBitmap = bitmap;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, IntentConstant.PERMISSION_EXTERNAL_STORAGE);
            }
        } else {
            showToast("出现未知错误，分享失败");
        }
    }

    @Override
    public void onEnterClick(int intEvent) {

    }

    public void onEmptyIntEventB(int intEvent) {

    }

    /**
     * Asks for confirmation through the shared remind popup tagged exitAction; the actual exit
     * happens in onRightClick.
     */
    @Override
    public void onExit() {
        if (remindPopWindow == null) {
            remindPopWindow = new CommonRemindPopWindow(this, this);
            popupWindows.add(remindPopWindow);
        }
        remindPopWindow.showWithTextsAndTag(tvTitle, "确认退出家族圈?", "取消", "确认", exitAction);
    }

    /**
     * Delivers one page of contacts; like showOfficialTopics it stops the spinner and clears
     * loadingMore before the null check.
     */
    @Override
    public void showOfficialContacts(ContactListEntity entity) {
        smartRefreshLayout.finishLoadMore();
        loadingMore = false;
        if (entity.getData() == null) {
            return;
        }
        // The first page replaces the list, later pages append the converted entries.
        if (pageIndex == 0) {
            memberAdapter.clearItems();
        }
        memberAdapter.addItems(ContactNewEntity.convertContactEntity(entity.getData()));

        if (memberAdapter.getItemCount() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onJoin() {
        headerFragment.joinFamily();
    }

    /**
     * Converts topic items into type-1 news entries, keeping id, topic type and URL because
     * onNewsClick needs all three.
     */
    @Override
    public void showOfficialTopicPage(TopicListEntity entity) {
        List<FamilyClanNewsEntity> lists = new ArrayList<>();
        if (entity.getData() != null && entity.getData().size() > 0) {
            for (TopicItemEntity item : entity.getData()) {
                FamilyClanNewsEntity newsEntity = new FamilyClanNewsEntity();
                newsEntity.setType(1);
                newsEntity.setCover(item.getImages());
                newsEntity.setName(item.getTitle());
                newsEntity.setId(item.getId());
                newsEntity.setTopicType(item.getType());
                newsEntity.setUrl(item.getUrl());
                lists.add(newsEntity);
            }
        }
        // This only fills the pending list; it becomes visible when the hot tab calls showPending.
        newsAdapter.setPendingNews(lists);

        // Chains the name-story request after the topics arrive, the same call the name-story
        // tab's more button issues.
        getPresenter().applyOfficial(displayFamilyName, (long) familyId);

    }

    /**
     * Shares a mini-program invite on a pool thread and returns to the UI thread for the result,
     * since the toast, the loading dialog and the presenter call touch the UI.
     */
    @Override
    public void onInviteClick() {
        showLoading("正在打开微信....");
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The mini-program path carries the family name, clan id and the inviting user's
                // number as query parameters.
                String path = "/pages/index/index?familyName=" + familyName + "&familyClanId=" + familyId + "&inviteNumber=" + spConstant.getZpNumber();
                String text = spConstant.getName() + "邀请您加入" + familyName + "氏圈";
                boolean success = WxShareUtils.shareMiniProgramInvite(FamilyClanOfficialActivity.this, path, text, text, familyLogo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        if (!success) {
                            showToast("抱歉，发生未知错误");
                        } else {
                            // Only a successful share is followed by transferOfficial with the
                            // family id and 0.
                            getPresenter().transferOfficial(familyId, 0);
                        }
                    }
                });
            }
        };
        ThreadPoolProxyFactory.getInstance().execute(task);
    }

    @Override
    public void onInviteClicked() {
        // The header's invite button opens the same share window as the menu's share item.
        onShare();
    }

    @Override
    public void onShare() {
        if (sharePopWindow == null) {
            sharePopWindow = new FamilyClanShareWindow(this, this);
            popupWindows.add(sharePopWindow);
        }
        sharePopWindow.showShare(tvTitle);
    }

    /**
     * Shared failure path for every presenter request: shows the message, undoes the page advance
     * of a failed load-more and stops both refresh and load-more spinners.
     */
    @Override
    public void onRequestFailed(String msg) {
        showToast(msg);
        // pageIndex is stepped back only if a load-more advanced it, so a failed page 2 becomes
        // page 1 again and the next pull retries page 2.
        if (loadingMore && pageIndex > 0) {
            pageIndex--;
        }
        loadingMore = false;
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Only the friend-apply result is handled; other request codes, including those of the topic
     * and publish screens, just reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact helper's request succeeded: mark that contact as pending
        if (resultCode == RESULT_OK && IntentConstant.ACTIVITY_FRIEND_APPLY == requestCode) {
            // The helper remembered which contact it opened the request for; that row is marked
            // pending and only that row is redrawn.
            ContactNewEntity entity = memberAdapter.getItem2(contactHelper.getPosition());
            entity.setState("pending");
            memberAdapter.notifyItemChanged(contactHelper.getPosition());

        }
    }

    /**
     * Releases the contact helper after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.contactHelper.destroy();
    }

    /**
     * Completes the save begun in onPosterSaved: a grant saves pendingBitmap; a denial or an empty
     * result array shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == IntentConstant.PERMISSION_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePoster(pendingBitmap);
            } else {
                showToast("权限被禁止，保存失败");
            }
        }
    }

    /**
     * Runs on every return to the screen, separately from the base-record load in initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().loadOfficialInfo();

    }


    /**
     * Handles the title bar, header more links, the notice icon and the two arrows beside the
     * function strip.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_pub_new, R.id.tv_member_more, R.id.tv_more, R.id.iv_notice, R.id.iv_function_left, R.id.iv_function_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                if (functionPopWindow == null) {
                    functionPopWindow = new BigFamilyClanFunctionPopWindow(this, this);
                    popupWindows.add(functionPopWindow);
                }
                // The popup gets the current membership, unread notice, update permission and
                // apply state each time it opens, so it never shows stale state.
                functionPopWindow.updateState(tvTitle, headerFragment.isMember(), hasNewNotice, canUpdate, headerFragment.getApplyState());
                break;
            case R.id.iv_pub_new:
                if (checkFamilyClanRole()) {
                    startActivityForResult(new Intent(this, SelectPubTopicTypeActivity.class)
                            .putExtra("family_id", familyId)
                            .putExtra("is_official", true)
                            .putExtra("family_name", clanName), IntentConstant.ACTIVITY_PUB);
                    overridePendingTransition(R.anim.activity_bottom_to_top_show, 0);
                }
                break;
            case R.id.tv_member_more:
                if (checkFamilyClanRole()) {
                    startActivity(new Intent(this, FamilyClanAddressBookActivity.class)
                            .putExtra("family_id", (long) familyId)
                            .putExtra("family_name", displayFamilyName)
                            .putExtra("permission", permission));
                }
                break;
            case R.id.tv_more:
                // The more link acts on the selected news tab: a full history-today list, the
                // topic list for "xinwen", or a new batch of name stories.
                switch (rgType.getCheckedRadioButtonId()) {
                    case R.id.rb_history_today:
                        startActivity(new Intent(this, HistoryTodayActivity.class).putExtra("family_name", displayFamilyName));
                        break;
                    case R.id.rb_hot:
                        openTopicList("xinwen");
                        break;
                    case R.id.rb_name_story:
                        getPresenter().applyOfficial(displayFamilyName, (long) familyId);
                        break;
                }

                break;
            case R.id.iv_notice:
                // Opens the URL that showOfficialDictList stored in the icon's tag.
                IntentConstant.startJiBaiH5Detail(this, (String) ivNotice.getTag());

                break;
            case R.id.iv_function_left:
                // Scrolls one item left of the first visible one; at position 0 nothing happens.
                int position = ((LinearLayoutManager) rvFunction.getLayoutManager()).findFirstVisibleItemPosition();
                if (functionAdapter.getItemCount() > 0 && position - 1 >= 0) {
                    rvFunction.scrollToPosition(position - 1);
                }
                break;
            case R.id.iv_function_right:
                // Targets four items past the first visible one; with the first visible at 2 and
                // 10 items, 6 is below 9, so it scrolls to 6. Positions at or past the
                // second-to-last item are not scrolled to.
                int position1 = ((LinearLayoutManager) rvFunction.getLayoutManager()).findFirstVisibleItemPosition() + 3;
                position1 += 1;
                if (position1 < functionAdapter.getItemCount() - 1) {
                    rvFunction.scrollToPosition(position1);
                }
                break;
        }
    }

    @Override
    public void onMessageToggled() {
        startActivity(new Intent(this, MyNoticeActivity.class));
    }


    /**
     * Sends a friend request to the user at that contact row.
     */
    @Override
    public void onAddFriend(int position) {
        IntentConstant.startContactsSendRequest(this, memberAdapter.getItem2(position).getUserId());
    }

    @Override
    public void onMembersClicked() {
        if (checkFamilyClanRole()) {
            startActivity(new Intent(this, FamilyClanAddressBookActivity.class)
                    .putExtra("family_id", (long) familyId)
                    .putExtra("family_name", displayFamilyName)
                    .putExtra("permission", permission));
        }
    }

    /**
     * Callback for the base-record request: ends the refresh and the loading dialog, stores
     * identity and role, fills the function strip, tab counts and history-today news, then starts
     * the dependent requests with the new familyId.
     */
    @Override
    public void showBigFamily(BigFamilyBaseEntity entity) {
        smartRefreshLayout.finishRefresh();
        hideLoading();
        // Without the family-name info or the clan record the screen cannot work, so it shows a
        // toast and closes.
        if (entity == null || entity.getFamilyNameInfo() == null || entity.getFamilyClan() == null) {
            showToast("数据异常，请稍后在试");
            finish();
            return;
        }
        FamilyNameInfoEntity familyNameInfoEntity = entity.getFamilyNameInfo();
        // A zero id means no surname record, in which case familyId and displayFamilyName keep
        // their previous values.
        if (familyNameInfoEntity != null && familyNameInfoEntity.getId() != 0) {
            familyId = familyNameInfoEntity.getFamilyClanId();
            displayFamilyName = familyNameInfoEntity.getFamilyName();
            familyLogo = familyNameInfoEntity.getFamilyNameLogo();
        }
        // familyLogo ends up as the clan avatar because it is assigned after the surname logo.
        FamilyClanEntity familyClanEntity = entity.getFamilyClan();
        familyLogo = familyClanEntity.getAvatar();
        clanName = familyClanEntity.getName();
        tvTitle.setText(clanName);
        headerFragment.setFamilyClanId(familyId);

        // With no role record, permission, role and roleId keep their previous values and the
        // publish icon keeps its visibility; only an "accept" state shows it.
        if (entity.getRole() != null) {
            permission = entity.getRole().getPermission();
            role = entity.getRole().getRole();
            roleId = entity.getRole().getId();
            String state = entity.getRole().getState();
            boolean isJoin = !TextUtils.isEmpty(state) && state.equals("accept");
            if (isJoin) {
                ivPubNew.setVisibility(View.VISIBLE);
            } else {
                ivPubNew.setVisibility(View.INVISIBLE);
            }
        }
        canUpdate = !TextUtils.isEmpty(permission) && permission.contains("familyclan_update");

        // History-today entries become type-0 news items with cover, title and id, which
        // HistoryTodayDetailActivity needs.
        List<FamilyClanNewsEntity> lists = new ArrayList<>();
        if (entity.getHistories() != null && entity.getHistories().size() > 0) {
            for (HistoryTodayEntity item : entity.getHistories()) {
                FamilyClanNewsEntity newsEntity = new FamilyClanNewsEntity();
                newsEntity.setType(0);
                newsEntity.setCover(item.getImage());
                newsEntity.setName(item.getTitle());
                newsEntity.setId(item.getId());
                lists.add(newsEntity);
            }
        }
        // The app list fills the function strip, and its "zongQinRenMai" and "huati" entries also
        // supply the numbers shown on the contact and topic tabs.
        functionAdapter.setItems(entity.getAppList());
        for (AppListEntity tempEntity : entity.getAppList()) {
            if ("zongQinRenMai".equals(tempEntity.getCode())) {
                String number = "人脉\n" + tempEntity.getNumber();
                rbContact.setText(ColorUtil.colorKeywordWithSize(number, "#333333", "人脉",-1, true));
            } else if ("huati".equals(tempEntity.getCode())) {
                String number = "话题\n" + tempEntity.getNumber();
                rbTopic.setText(ColorUtil.colorKeywordWithSize(number, "#333333", "话题",-1, true));
            }
        }
        // The history-today list is set and shown directly, so the carousel always starts on that
        // list after a reload.
        newsAdapter.setAllNews(lists);
        newsAdapter.showAll();

        // The rest of the page is requested only now, because these calls need the familyId and
        // display name set above.
        getPresenter().searchOfficial(displayFamilyName);
        getPresenter().loadOfficialMembers(familyId);
        getPresenter().filterOfficial(familyId + "", -1);
        // The list area reloads from page 0 with the contact request, whichever list tab is
        // checked.
        pageIndex = 0;
        getPresenter().loadOfficialList(familyId, pageIndex);

        // These two calls run once per activity instance, on the first successful load.
        if (!initialized) {
            initialized = true;
            getPresenter().refreshOfficial();
            getPresenter().loadMoreOfficial();
        }
    }

    /**
     * Topic rows from the adapter identified by its tag open either the news detail screen or the
     * topic detail with its comment list; rows from other tags are ignored.
     */
    @Override
    public void onItemClick(String tag, int pos) {
        // Items whose type is "news" open the news detail screen; other types open
        // TopicDetailActivity.
        if (topicAdapter.getTag().equals(tag)) {
            TopicItemEntity topicItemEntity = topicAdapter.getItem2(pos);
            if (topicItemEntity.getType().equals("news")) {
                IntentConstant.startNewsDetail(this, topicItemEntity.getId());
            } else {
                startActivity(new Intent(this, TopicDetailActivity.class)
                        .putExtra("topic_id", (long) topicItemEntity.getId())
                        .putExtra("topic_url", topicItemEntity.getUrl())
                        .putExtra("topic_comment_list", true)
                        .putExtra("topic_type", topicItemEntity.getType()));
            }

        }
    }

    /**
     * Chat messages go straight to the header fragment.
     */
    @Override
    public void showGroupChat(GroupChatMsgListEntity data) {
        headerFragment.updateChatMessages(data);
    }

    @Override
    public void onSignIn() {
        headerFragment.signIn();
    }

    /**
     * Advances the page before the request so the response handlers append; onRequestFailed steps
     * it back if the request fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadingMore = true;
        // The checked list tab picks which request continues paging.
        if (rgList.getCheckedRadioButtonId() == R.id.rb_contact) {
            getPresenter().loadOfficialList(familyId, pageIndex);
        } else if (rgList.getCheckedRadioButtonId() == R.id.rb_topic) {
            getPresenter().setOfficialStatus(familyId, pageIndex);
        }
    }

    /**
     * Created on first use by showOfficialDictOptions and then reused.
     */
    private InterAdPop adPop;

    /**
     * Shows an ad popup for the first dictionary item whose yyyy-MM-dd date is still ahead;
     * nothing is shown if none is, and a null list does nothing.
     */
    @Override
    public void showOfficialDictOptions(DictListEntity entity) {
        if (entity != null && entity.getData() != null) {
            long currentTime = System.currentTimeMillis();
            for (DictEntity item : entity.getData()) {
                long startTime = TimeUtil.parseTime(item.getValue(), "yyyy-MM-dd");
                if (currentTime < startTime) {
                    if (adPop == null) {
                        adPop = new InterAdPop(this);
                        popupWindows.add(adPop);
                    }
                    // The ad URL gets familyClanId, plus the token only when isOwnSiteUrl accepts
                    // it, as for the notice icon.
                    adPop.showAd(tvTitle, item.getImage(), item.getUrl() + (Utilities.isOwnSiteUrl(item.getUrl()) ? "?familyClanId=" + familyId + "&token=" + spConstant.getAccessToken() : "?familyClanId=" + familyId));
                    break;
                }
            }
        }
    }

}
