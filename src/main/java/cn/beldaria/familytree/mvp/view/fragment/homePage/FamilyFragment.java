/*
 * Drives a family home screen: a header with the family's name, avatar, level progress and visitor
 * counts, entry tiles for the farm, tree, album and reminders, and a paged feed of family activity
 * below them. Loading starts from initListeners or onRefresh. With no familyId yet it calls
 * searchFamilies, and showFamilyList then picks an id and calls loadFamilyList. showFamilyHome
 * fills the views, resets page to 1 and requests the feed, and showSysMsgSquare clears the adapter
 * on page 1 and appends on later pages. familyId, page, dynamicFilter, isOwner and creatorId are
 * shared by the click handlers, the popup callbacks and the presenter results. Popups are created
 * on first use and added to popupWindows, and a handler message cycles the visitor banner every
 * two seconds.
 */
package cn.beldaria.familytree.mvp.view.fragment.homePage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.family.FamilyContract;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyPresenter;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumFamilyActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyLevelActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemberListActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemorialDayActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMemorialDayCreateActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyMineListActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyModifyActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyOtherListActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyPubDynamicActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilySignActivity;
import cn.beldaria.familytree.mvp.view.activity.family.FamilyVisitorListActivity;
import cn.beldaria.familytree.mvp.view.activity.familyTree.FamilyTreeActivity;
import cn.beldaria.familytree.mvp.view.activity.farm.FamilyFarmActivity;
import cn.beldaria.familytree.mvp.view.activity.farm.FamilyFarmVisitorsActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyDynamicNewAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonTextSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyDynamicExchangePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyJiaPuPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyLevelUpPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyOldPasswordInputPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyPubPopWindow;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.FamilyResUtil;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.common.gifView.GifView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the view side of FamilyContract and also the listener for the adapter, the
 * refresh layout and each popup it opens, so user actions and presenter results all come back
 * through its methods.
 */
public class FamilyFragment extends BaseMvpFragment<FamilyContract.PresenterImpl> implements FamilyContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener, WebSharePopWindow.WebSharePopCallBack, FamilyDynamicNewAdapter.SysMsgListener, CommonInputTextPopWindow.TextInputListener, OnRefreshLoadMoreListener, FamilyDynamicExchangePopWindow.FamilyDynamicExchangeListener, FamilyOldPasswordInputPopWindow.PasswordListener, FamilyPubPopWindow.FamilyPubListener, CommonTextSelectPopWindow.ItemClickListener, CommonRemindPopWindow.RemindClickListener {
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_share_family)
    ImageView ivFamilyShare;
    @BindView(R.id.iv_family_verify)
    ImageView ivFamilyVerify;
    @BindView(R.id.iv_family_exchange)
    ImageView ivFamilyExchange;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_family_modify)
    ImageView ivFamilyModify;
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.pb_complete_progress)
    ProgressBar pbCompleteProgress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_visit_count)
    TextView tvVisitorCount;
    @BindView(R.id.tv_today_visitor_count)
    TextView tvTodayVisitorCount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_family_dynamic)
    TextView tvFamilyDynamic;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    /**
     * Scroll distance in pixels at which the header becomes fully opaque. initListeners reads it
     * from the dp_60 dimension, and the scroll listener divides by it.
     */
    private int scrollThreshold;
    private FamilyDynamicNewAdapter dynamicAdapter;
    private JsonParser jsonParser;
    @BindView(R.id.tv_complete_progress)
    TextView tvCompleteProgress;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_family_name_header)
    TextView tvFamilyNameHeader;
    @BindView(R.id.cv_chuanmen)
    ImageView ivChuanmen;
    @BindView(R.id.gif_coin)
    GifView gifCoin;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.tv_remind_count)
    TextView tvRemindCount;
    @BindView(R.id.v_sign_tag)
    View vSignTag;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.rl_avatars)
    RelativeLayout rlAvatars;
    /**
     * Feed position that a comment or quick reply targets. onCommentClick and onFastReplyClick set
     * it, and onTextCommitted reads it, so it stays -1 until one of those has run.
     */
    private int selectedPosition = -1;
    @BindView(R.id.gif_family_pigeon)
    GifView gifFamilyPigeon;

    /**
     * Reused list of labels for the "more" menu. It is cleared and rebuilt on each click so that
     * it matches the current isOwner value.
     */
    private List<String> menuItems = new ArrayList<>();

    /**
     * Tracks whether the header is in its scrolled look (dark icon circles, name visible), so that
     * the backgrounds are swapped only when scrollY crosses 50.
     */
    private boolean headerShown = false;
    /**
     * True when the stored user id equals creatorId. showFamilyHome sets it, and it decides
     * whether edit or quit appears in the menu and whether the edit screen may open.
     */
    private boolean isOwner = false;
    /**
     * -1 means no family is chosen yet. Loads then go through searchFamilies, and several click
     * paths show an error toast instead of opening a screen.
     */
    private int familyId = -1;
    private String creatorId = "";
    /**
     * Feed page last requested. onLoadMore increments it, and showFamilyHome, onShowAll and
     * onShowMine reset it to defaultPageIndex, which makes showSysMsgSquare replace the list
     * rather than append to it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    protected FamilyContract.PresenterImpl createPresenter() {
        return new FamilyPresenter(getContext(), this);
    }

    /**
     * Set by showFamilyHome when the header background URL equals defaultBackgroundUrl. Only then
     * does a tap on the header open the farm screen.
     */
    private boolean hasDefaultBackground = false;

    @BindView(R.id.tv_album_text)
    TextView tvAlbumText;
    @BindView(R.id.tv_farm_text)
    TextView tvFarmText;
    @BindView(R.id.tv_farm_title)
    TextView tvFarmTitle;

    @BindView(R.id.tv_farm_member_count)
    TextView tvFarmMemberCount;
    @BindView(R.id.tv_remind_text)
    TextView tvRemindText;
    @BindView(R.id.tv_verify_count)
    TextView tvVerifyCount;

    @BindView(R.id.tv_family_tree_text)
    TextView tvFamilyTreeText;
    @BindView(R.id.tv_family_tree_member_count)
    TextView tvTreeMemberCount;
    @BindView(R.id.v_family_farm_point)
    View vFamilyFarmPoint;
    @BindView(R.id.v_family_tree_point)
    View vFamilyTreePoint;
    @BindView(R.id.v_album_point)
    TextView vAlbumPoint;
    @BindView(R.id.tv_album_image_count)
    TextView tvAlbumImageCount;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumCount;
    @BindView(R.id.rl_main_function)
    RelativeLayout rlMainFunction;

    @OnClick({R.id.cv_chuanmen, R.id.ll_level_progress, R.id.tv_level_txt,
            R.id.icon_family_health, R.id.id_family_wealth,
            R.id.rl_farm,
            R.id.tv_visit_count, R.id.ll_sign,
            R.id.rl_memorial_day,
            R.id.rl_family_album, R.id.tv_invite_family, R.id.icon_family_ft, R.id.tv_family_gift,
            R.id.tv_member_count, R.id.iv_avatar, R.id.iv_family_verify, R.id.iv_family_exchange,
            R.id.iv_share_family, R.id.iv_family_modify, R.id.tv_family_dynamic, R.id.iv_header,
            R.id.iv_pub, R.id.rl_family_tree, R.id.iv_more})
    public void onClick(View view) {
        // Views that need a loaded family check familyId first and return early with a toast. The
        // other cases pass whatever familyId holds.
        switch (view.getId()) {
            case R.id.iv_more:
                // The owner gets edit and view-members, and anyone else gets view-members and
                // quit. The labels must match the case labels in onItemSelected.
                menuItems.clear();
                if (isOwner) {
                    menuItems.add(editFamilyLabel);
                }
                menuItems.add(viewMembersLabel);
                if (!isOwner) {
                    menuItems.add(quitFamilyLabel);
                }
                if (textSelectPopWindow == null) {
                    textSelectPopWindow = new CommonTextSelectPopWindow(getContext(), this);
                    popupWindows.add(textSelectPopWindow);
                }
                textSelectPopWindow.setItems(menuItems);
                // The y offset adds the exchange icon's top to the function block's top and
                // subtracts the scroll offset of nsv, so the menu lines up with content that may
                // be scrolled.
                textSelectPopWindow.showAtPosition(tvName, tvCompleteProgress.getRight(), rlMainFunction.getTop() + ivFamilyExchange.getTop() - nsv.getScrollY());
                break;
            case R.id.rl_family_tree:
                // The "url" extra is the avatar URL that showFamilyHome stores in the view's tag,
                // so it is null until the home page has loaded once.
                startActivity(new Intent(getContext(), FamilyTreeActivity.class)
                        .putExtra("id", familyId)
                        .putExtra("name", tvName.getText().toString())
                        .putExtra("url", (String) ivAvatar.getTag()));
                // The red dot is hidden only locally. The next showFamilyHome sets it again from
                // the server flag.
                vFamilyTreePoint.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_pub:
                if (pubPopWindow == null) {
                    pubPopWindow = new FamilyPubPopWindow(getContext(), this);
                    popupWindows.add(pubPopWindow);
                }
                pubPopWindow.showAtTop(tvFamilyDynamic);
                break;
            case R.id.rl_farm:
                // When Constants.isDebug is set, the farm tile acts as a publish button. Any type
                // other than "纪念日" opens the dynamic editor, matching the tile title that
                // initListeners changes.
                if (Constants.isDebug) {
                    onPublishTypeSelected("图文");
                } else {
                    startActivity(new Intent(getContext(), FamilyFarmActivity.class)
                            .putExtra("id", familyId)
                            .putExtra("name", tvName.getText().toString()));
                    vFamilyFarmPoint.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.icon_family_ft:
                if (jiaPuPopWindow == null) {
                    jiaPuPopWindow = new FamilyJiaPuPopWindow(getContext());
                    popupWindows.add(jiaPuPopWindow);
                }
                jiaPuPopWindow.showPopup(tvName);
                break;
            case R.id.rl_memorial_day:
                startActivity(new Intent(getContext(), FamilyMemorialDayActivity.class).putExtra("id", familyId));
                break;
            case R.id.rl_family_album:
                startActivity(new Intent(getContext(), AlbumFamilyActivity.class).putExtra("id", familyId));
                vAlbumPoint.setVisibility(View.INVISIBLE);
                break;
            case R.id.id_family_wealth:
            case R.id.icon_family_health:
                showToast("敬请期待");
                break;
            case R.id.iv_avatar:
            case R.id.iv_family_modify:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                // A non-owner tapping the avatar or edit icon gets no response at all.
                if (isOwner) {
                    // Request ACTIVITY_FAMILY_MODIFY is not handled in onActivityResult. Edits show
                    // up after returning because onResume reloads the home page.
                    startActivityForResult(new Intent(getContext(), FamilyModifyActivity.class).putExtra("id", familyId), IntentConstant.ACTIVITY_FAMILY_MODIFY);
                }
                break;
            case R.id.iv_family_exchange:
                // The result arrives in onActivityResult, which switches familyId to the chosen
                // family and reloads.
                startActivityForResult(new Intent(getContext(), FamilyMineListActivity.class).putExtra("id", familyId), IntentConstant.ACTIVITY_FAMILY_SELECT);
                break;
            case R.id.iv_family_verify:
                startActivity(new Intent(getContext(), MyNoticeActivity.class).putExtra("type", "notice"));
                break;
            case R.id.iv_share_family:
            case R.id.tv_invite_family:
                if (webSharePopWindow == null) {
                    webSharePopWindow = new WebSharePopWindow(getContext(), this);
                    popupWindows.add(webSharePopWindow);
                }
                webSharePopWindow.showAt(tvName);
                break;
            case R.id.tv_family_gift:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                // The same visitor list screen serves two tabs, and the "type" extra picks between
                // them: 1 here and 0 for the visit count below.
                startActivity(new Intent(getContext(), FamilyVisitorListActivity.class).putExtra("id", familyId).putExtra("type", 1));
                break;
            case R.id.tv_visit_count:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                startActivity(new Intent(getContext(), FamilyVisitorListActivity.class).putExtra("id", familyId).putExtra("type", 0));
                break;
            case R.id.tv_member_count:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                startActivity(new Intent(getContext(), FamilyMemberListActivity.class).putExtra("id", familyId).putExtra("user_id", creatorId));
                break;
            case R.id.iv_header:
                // The header opens the farm only while the family still uses the default
                // background image.
                if (hasDefaultBackground) {
                    startActivity(new Intent(getContext(), FamilyFarmActivity.class)
                            .putExtra("id", familyId)
                            .putExtra("name", tvName.getText().toString()));
                }
                break;
            case R.id.tv_family_dynamic:
                if (dynamicExchangePopWindow == null) {
                    dynamicExchangePopWindow = new FamilyDynamicExchangePopWindow(getContext(), this);
                    popupWindows.add(dynamicExchangePopWindow);
                }
                // The popup reports back through onShowAll or onShowMine, which change the filter
                // and reload the feed from page 1.
                dynamicExchangePopWindow.show(tvFamilyDynamic);
                break;
            case R.id.tv_level_txt:
            case R.id.ll_level_progress:
                startActivity(new Intent(getContext(), FamilyLevelActivity.class).putExtra("id", familyId));
                break;
            case R.id.cv_chuanmen:
                startActivity(new Intent(getContext(), FamilyOtherListActivity.class));
                break;
            case R.id.ll_sign:
                startActivity(new Intent(getContext(), FamilySignActivity.class).putExtra("id", familyId));
                break;
        }
    }

    /**
     * Message code for the visitor carousel. It also lets showVisitorList and onDestroyView remove
     * pending carousel messages by what.
     */
    private static final int visitorMessageWhat = 111;
    private List<FamilyVisitorEntity> visitorEntities;
    /**
     * Index of the next visitor shown. It wraps to 0 when it passes the end of the list.
     */
    private int visitorIndex = 0;

    //每2秒轮播一条访客记录
    @Override
    protected void onHandleMessage(Message msg) {
        // Each message shows one visitor and schedules the next one 2000 ms later. When the list
        // is null or empty nothing is scheduled, so the loop stops until showVisitorList starts it
        // again.
        if (msg.what == visitorMessageWhat) {
            if (visitorEntities != null && visitorEntities.size() != 0) {
                // The list can be replaced between ticks, so the index is checked here rather than
                // only when it is incremented. For example, index 5 against a new list of 3
                // restarts at 0.
                if (visitorIndex >= visitorEntities.size()) {
                    visitorIndex = 0;
                }

                FamilyVisitorEntity visitorEntity = visitorEntities.get(visitorIndex);
                String content;
                // When the time text contains a dash it is left out, and only the visitor's name
                // and "访问过" are shown.
                if (visitorEntity.getCreateTimeStr().contains("-")) {
                    content = visitorEntity.getVisitorName() + "" + "访问过";
                } else {
                    content = visitorEntity.getVisitorName() + visitorEntity.getCreateTimeStr() + "访问过";
                }
                tvMsg.setText(content);

                visitorIndex++;
                handler.sendEmptyMessageDelayed(visitorMessageWhat, 2000);
            }
        }
    }

    @Override
    protected void initData() {
        // Below the threshold the white background fades in proportionally. With a threshold of
        // 180 px and scrollY of 90, alpha is 90 * 255 / 180 = 127.
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past the threshold the header is fully white and always in the scrolled look,
                // whatever headerShown held.
                if (scrollY > scrollThreshold) {
                    rlHeader.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    headerShown = true;
                    ivFamilyShare.setBackgroundResource(R.drawable.shape_circle_color_33000);
                    ivFamilyVerify.setBackgroundResource(R.drawable.shape_circle_color_33000);
                    tvFamilyNameHeader.setVisibility(View.VISIBLE);
                } else {
                    int alpha = scrollY * 255 / scrollThreshold;
                    rlHeader.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // The return statements come after the color is set, so the fade still follows
                    // every scroll event. Only the icon and name changes are skipped when the
                    // state is unchanged. A scrollY of exactly 50 changes neither state.
                    if (scrollY > 50) {
                        if (headerShown) {
                            return;
                        }
                        headerShown = true;
                        ivFamilyShare.setBackgroundResource(R.drawable.shape_circle_color_33000);
                        ivFamilyVerify.setBackgroundResource(R.drawable.shape_circle_color_33000);

                        tvFamilyNameHeader.setVisibility(View.VISIBLE);
                    } else if (scrollY < 50) {
                        if (!headerShown) {
                            return;
                        }
                        headerShown = false;
                        ivFamilyShare.setBackgroundResource(R.drawable.shape_circle_color_33fff);
                        ivFamilyVerify.setBackgroundResource(R.drawable.shape_circle_color_33fff);

                        tvFamilyNameHeader.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    private final int defaultPageIndex = 1;//默认首页

    private CommonInputTextPopWindow inputTextPopWindow;
    private WebSharePopWindow webSharePopWindow;
    private FamilyPubPopWindow pubPopWindow;
    private FamilyJiaPuPopWindow jiaPuPopWindow;
    private FamilyLevelUpPopWindow levelUpPopWindow;
    private FamilyOldPasswordInputPopWindow oldPasswordPopWindow;
    private FamilyDynamicExchangePopWindow dynamicExchangePopWindow;
    private CommonRemindPopWindow remindPopWindow;
    private CommonTextSelectPopWindow textSelectPopWindow;
    private final String editFamilyLabel = "编辑家庭资料";
    private final String viewMembersLabel = "查看家庭成员";
    private final String quitFamilyLabel = "退出该家庭";

    @Override
    protected void initViews(View view) {
        // One SmartRefreshLayout handles both directions: a pull down calls onRefresh, which
        // reloads the home page, and a pull up calls onLoadMore, which requests the next feed
        // page.
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setEnableLoadMore(true);
        gifCoin.setMovieResource(R.drawable.icon_family_sign_coin);
        gifCoin.setReplay(true);

        gifFamilyPigeon.setMovieResource(R.drawable.gif_family_pigeon);
        gifFamilyPigeon.setReplay(true);
    }

    //最多显示4个成员头像，依次错开3/4个头像宽度
    private void showAvatars(List<String> icons) {
        // The loop runs from the highest index down to 0, so icon 0 is added last and drawn on
        // top. At most four icons are shown, and an empty list only clears the row.
        rlAvatars.removeAllViews();
        for (int i = Math.min(icons.size() - 1, 3); i >= 0; i--) {
            String icon = icons.get(i);
            int size = getResources().getDimensionPixelSize(R.dimen.dp_30);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_user_avatar_with_vip_stroke, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            view.setLayoutParams(layoutParams);
            // Each avatar is offset by three quarters of its size per index. With size 30 px the
            // left margins are 0, 22, 45 and 67, because the integer division drops fractions. The
            // params object is already attached to the view, so setting the margins afterwards
            // still applies.
            layoutParams.setMargins(i > 0 ? 3 * size * i / 4 : 0, 0, 0, 0);
            CircleImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, icon);
            View stroke = view.findViewById(R.id.v_avatar_bg);
            // Stroke styles cycle by index: 0 grey, 1 normal VIP, 2 super VIP, and index 3 wraps
            // back to grey.
            switch (i % 3) {
                case 0:
                    stroke.setBackgroundResource(R.drawable.shape_circle_stroke_color_dddddd_width_1);
                    break;
                case 1:
                    stroke.setBackgroundResource(R.drawable.bg_normal_vip_avatar);
                    break;
                default:
                    stroke.setBackgroundResource(R.drawable.bg_super_vip_avatar);
                    break;
            }
            rlAvatars.addView(view);
        }
    }

    @Override
    protected void initListeners() {
        if (Constants.isDebug) {
            tvFarmTitle.setText("发布动态");
        }
        // The loading indicator started here is hidden in showFamilyHome, or in showCommonResult
        // on failure.
        showLoading("");
        jsonParser = new JsonParser();
        dynamicAdapter = new FamilyDynamicNewAdapter(getContext(), this);
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll by
        // itself inside the NestedScrollView and the outer scroll view moves the whole page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDynamic.setAdapter(dynamicAdapter);
        rvDynamic.setLayoutManager(linearLayoutManager);
        // The handler must exist before any visitor result arrives, because showVisitorList and
        // onHandleMessage post to it.
        initHandler();
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_60);
        // setFamilyId may have stored an id before the presenter existed. In that case the family
        // is loaded directly and the search is skipped.
        if (familyId == -1) {
            getPresenter().searchFamilies("SELF", 0);
        } else {
            getPresenter().loadFamilyList(familyId + "");
        }
        Animation animation = new ScaleAnimation(
                1, 1.1f,  // X轴的缩放
                1, 1.1f,  // Y轴的缩放
                Animation.RELATIVE_TO_SELF, 0.8f, // X轴以自身80%处为缩放原点
                Animation.RELATIVE_TO_SELF, 0.8f); // Y轴以自身80%处为缩放原点
        // The chuanmen icon pulses without end. It grows by 10% around a point 80% across and
        // down, overshoots, and then reverses each 1000 ms cycle.
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        ivChuanmen.startAnimation(animation);
    }

    /**
     * Feed filter sent with each page request: "ALL" for the whole family or "SELF" for the user's
     * own posts. onShowAll and onShowMine switch it.
     */
    private String dynamicFilter = "ALL";
    /**
     * Background URL compared against the loaded one to set hasDefaultBackground.
     */
    private final String defaultBackgroundUrl = "https://images.familytree.example/photos/familyMoneyTree/20220819/3e8ef046-d6c2-4ccf-8c79-dd0e635b2b71.png";

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
        // Before the presenter exists, only the id is stored, and initListeners later loads it.
        if (getPresenter() != null) {
            getPresenter().loadFamilyList("" + this.familyId);
        }
    }

    @Override
    public void showFamilyList(FamilyListEntity result) {
        // A response without data only shows a toast and leaves familyId unchanged.
        if (result == null || result.getData() == null) {
            showToast("出现未知错误");
            return;
        }
        // With zero families the fragment asks MainActivity to switch away from the family page
        // and loads nothing.
        if (result.getData().getTotalElements() == 0) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showFamilyFragment(false);
            }
            return;
        }
        if (result.getData().getContent().size() > 0) {
            // The first family flagged isDefault == 1 wins, and the loop returns at once.
            // Otherwise the first entry is used. If the content list is empty while the total is
            // non-zero, no family is chosen.
            for (FamilyEntity familyEntity : result.getData().getContent()) {
                if (familyEntity.getIsDefault() == 1) {
                    familyId = familyEntity.getId();
                    getPresenter().loadFamilyList(familyId + "");
                    return;
                }
            }
            familyId = result.getData().getContent().get(0).getId();
            getPresenter().loadFamilyList(familyId + "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Only request ACTIVITY_FAMILY_SELECT, the family switch,
        // is acted on.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        //切换家庭后返回
        if (requestCode == IntentConstant.ACTIVITY_FAMILY_SELECT) {
            // A missing "id" extra falls back to the current familyId, so the same family is
            // reloaded.
            familyId = data.getIntExtra("id", familyId);
            getPresenter().loadFamilyList("" + familyId);
        }
    }

    @Override
    public void showFamilyHome(NormalEntity<FamilyHomePageEntity> result) {

        // The refresh spinner and loading indicator are stopped before validation, so they close
        // even when the method returns early on bad data.
        refreshlayout.finishRefresh();
        hideLoading();
        if (result == null || result.getData() == null) {
            showToast("服务异常");
            return;
        }
        FamilyHomePageEntity entity = result.getData();
        if (entity.getJiating() == null) {
            showToast("数据异常");
            return;
        }
        tvName.setText(entity.getJiating().getJiatingName());
        tvFamilyNameHeader.setText(entity.getJiating().getJiatingName());
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar,
                R.drawable.default_man_head,
                R.drawable.default_man_head,
                entity.getJiating().getIcon());
        // The icon URL is kept in the view tag. The family tree intent and both share methods read
        // it from there.
        ivAvatar.setTag(entity.getJiating().getIcon());
        //head
        ImageLoadMnanger.INSTANCE.loadImage(ivHeader,
                R.drawable.bg_main_top,
                R.drawable.bg_main_top,
                entity.getJiating().getBackGround());
        tvStar.setText(FamilyResUtil.getLevelText(entity.getJiating().getJiatingLevel()));
        if (!TextUtils.isEmpty(entity.getJiating().getMemo())) {
            tvDesc.setText(entity.getJiating().getMemo());
        } else {
            tvDesc.setText("开启您的幸福家庭之旅");
        }

        String countStr = String.format("访客次数 %s", entity.getJiating().getVisitCount());
        tvVisitorCount.setText(ColorUtil.colorKeywordWithSize(countStr, "#ffffff", "访客次数", -1, true));
        countStr = String.format("今日访客 %s", entity.getVisitorToday());
        tvTodayVisitorCount.setText(ColorUtil.colorKeywordWithSize(countStr, "#ffffff", "今日访客", -1, true));

        // The label shows experience over the amount needed, and the bar uses the same two values.
        // With 120 and 300 it reads "120/300" and is 40% full.
        tvCompleteProgress.setText(String.format("%s/%s", entity.getJiating().getExperienceValue(), entity.getNeedValue()));
        pbCompleteProgress.setMax(entity.getNeedValue());
        pbCompleteProgress.setProgress(entity.getJiating().getExperienceValue());

        showAvatars(result.getData().getIcons());
        // The loaded background URL must not be null here, since equals is called on it.
        hasDefaultBackground = entity.getJiating().getBackGround().equals(defaultBackgroundUrl);
        tvVerifyCount.setText(result.getData().getNoticeCount() + "");
        if (result.getData().getNoticeCount() > 0) {
            tvVerifyCount.setVisibility(View.VISIBLE);
        } else {
            tvVerifyCount.setVisibility(View.INVISIBLE);
        }
        creatorId = entity.getJiating().getCreateBy();
        // The level-up popup is shown only when the response marks a promotion.
        if (result.getData().isPromotion()) {
            if (levelUpPopWindow == null) {
                levelUpPopWindow = new FamilyLevelUpPopWindow(getContext());
                popupWindows.add(levelUpPopWindow);
            }
            levelUpPopWindow.showLevelUp(tvName, entity.getJiating().getJiatingLevel(), entity.getJiating().getIcon());
        }
        // The sign-in tag shows while clockFlag is 0.
        if (result.getData().getClockFlag() == 0) {
            vSignTag.setVisibility(View.VISIBLE);
        } else {
            vSignTag.setVisibility(View.INVISIBLE);
        }
        // When needSetPassword is 1 a password popup opens, and its input goes to
        // onPasswordEntered.
        if (result.getData().getNeedSetPassword() == 1) {
            if (oldPasswordPopWindow == null) {
                oldPasswordPopWindow = new FamilyOldPasswordInputPopWindow(getContext(), this);
                popupWindows.add(oldPasswordPopWindow);
            }
            oldPasswordPopWindow.showPopup(tvName);
        }

        // isOwner is set again on every home load, so the menu contents follow the latest creator
        // value.
        isOwner = spConstant.getUserId().equals(creatorId);
        if (Constants.isDebug) {
            tvFarmText.setText("发布您的家庭动态");
        } else {
            // With no fruit the text falls back to the server's count string, and the icon is
            // removed. Otherwise the numeric count is shown with the farm icon.
            if (result.getData().getFmtfruitCount() == 0) {
                tvFarmText.setText(result.getData().getFmtfruitCountStr() + "");
                tvFarmText.setCompoundDrawables(null, null, null, null);
            } else {
                ViewUtil.setLeftDrawable(tvFarmText, R.drawable.icon_family_farm_text);
                tvFarmText.setText("" + result.getData().getFmtfruitCount());
            }

        }
        tvFarmMemberCount.setText("" + result.getData().getFmtmemberCount());
        tvFamilyTreeText.setText(result.getData().getFtdynamic());
        tvTreeMemberCount.setText(result.getData().getFtmemberCount() + "");
        // The album icon is shown only when the response marks the album with isFared, the same
        // flag that drives the album red dot below.
        if (!result.getData().isFared()) {
            tvAlbumText.setCompoundDrawables(null, null, null, null);
            tvAlbumText.setText(result.getData().getFadynamic());
        } else {
            tvAlbumText.setText(result.getData().getFadynamic());
            ViewUtil.setLeftDrawable(tvAlbumText, R.drawable.icon_family_album_text);
        }
        tvAlbumCount.setText("家庭相册");
        tvAlbumImageCount.setText("" + entity.getPhotoCount());
        tvMemberCount.setText(String.format("%s", entity.getMemberCount()));

        tvRemind.setText(result.getData().getRemindTitle());
        tvRemindCount.setText("" + result.getData().getRemindCount());
        if (!result.getData().isHasRemind()) {
            tvRemindText.setCompoundDrawables(null, null, null, null);
            tvRemindText.setText(result.getData().getRemindContent());
        } else {
            tvRemindText.setText(result.getData().getRemindContent());
            ViewUtil.setLeftDrawable(tvRemindText, R.drawable.icon_family_memprial);
        }
        // Red dots come from server flags on every load, which undoes any local hiding done in
        // onClick.
        vAlbumPoint.setVisibility(result.getData().isFared() ? View.VISIBLE : View.INVISIBLE);
        vFamilyTreePoint.setVisibility(result.getData().isFtmemberCountRed2() ? View.VISIBLE : View.INVISIBLE);
        vFamilyFarmPoint.setVisibility(result.getData().getFmtfruitCount() == 0 ? View.INVISIBLE : View.VISIBLE);
        // Resetting to the first page makes showSysMsgSquare clear the adapter, so a reload
        // replaces the feed instead of adding to it.
        page = defaultPageIndex;
        getPresenter().loadDynamicComments(familyId, dynamicFilter, page);
        getPresenter().zanDynamic(familyId);
    }

    @Override
    public void showSysMsgSquare(SysMsgSquareListEntity result) {
        // Ends the load-more animation for both first and later pages.
        refreshlayout.finishLoadMore();
        if (page == defaultPageIndex) {
            dynamicAdapter.clearItems();
        }
        if (result.getData().getPhrase() != null) {
            dynamicAdapter.setFastReplies(result.getData().getPhrase());
        }
        if (Constants.isDebug) {
            List<SysMsgSquareEntity> entities = result.getData().getStatus();
            // When Constants.isDebug is set, farm items ("fmt_" sources) and "Jiating_upgrade"
            // items are removed in place. The index steps back after each removal so the shifted
            // next item is still checked. For [fmt_a, fmt_b, x], both fmt items are removed and x
            // is kept.
            for (int i = 0; i < entities.size(); i++) {
                String source = entities.get(i).getSource();
                if (!TextUtils.isEmpty(source) && (source.startsWith("fmt_") || "Jiating_upgrade".equals(source))) {
                    entities.remove(i);
                    i--;
                }
            }
            dynamicAdapter.addItems(entities);
        } else {
            dynamicAdapter.addItems(result.getData().getStatus());
        }
    }

    @Override
    public void showDynamicComments(NormalEntity<FamilyDynamicCommentEntity> result) {
        showToast("评论成功");
    }

    @Override
    public void showQuitResult(NormalEntity result) {
        showToast("修改密码成功");
    }

    @Override
    public void showZanResult(FamilyDynamicZanResultEntity result) {
    }

    @Override
    public void showVisitorList(FamilyVisitorListEntity result) {
        // Replacing the list restarts the carousel at index 0. Pending ticks are removed first so
        // that only one message loop runs.
        visitorEntities = result.getData();
        visitorIndex = 0;
        handler.removeMessages(visitorMessageWhat);
        handler.sendEmptyMessage(visitorMessageWhat);
    }

    @Override
    public void onLeftClick(String message) {
    }

    @Override
    public void showCommonResult(CommonEntity result) {
        // A null result or a non-zero code counts as failure. Only that path hides the loading
        // indicator.
        if (result == null || result.getCode() != 0) {
            hideLoading();
            showToast("退出失败!");
            return;
        }
        showToast(result.getMessage());
        // After a successful quit the family list is searched again, so showFamilyList picks
        // another family or tells MainActivity there is none.
        getPresenter().searchFamilies("SELF", 0);
    }

    @Override
    public void onItemClick(String action, int position) {
        SysMsgSquareEntity item = dynamicAdapter.getItem2(position);
        String source = item.getSource();
        // Routing goes by the item's source. Likes and comments open the detail of the post that
        // sourceId names in the extend data. Any other source opens something only when its view
        // type is 1002.
        if ("Jiating_default".equals(source)) {
            IntentConstant.startFamilyDynamicDetail(getContext(), familyId, item.getId());
        } else if ("Jiating_remind".equals(source)) {
            startActivity(new Intent(getContext(), FamilyMemorialDayActivity.class).putExtra("id", familyId));
        } else if ("Jiating_addLikes".equals(source) || "Jiating_addComment".equals(source)) {
            IntentConstant.startFamilyDynamicDetail(getContext(), familyId, getExtendInt(item.getExtendData(), "sourceId"));
        } else {
            if (item.getViewType() == 1002) {
                // The family name is passed under the "city" extra.
                startActivity(new Intent(getContext(), FamilyFarmVisitorsActivity.class).putExtra("id", familyId).putExtra("city", tvName.getText().toString()));
            }
        }
    }

    @Override
    public void onAvatarClick(int position) {
        IntentConstant.startUserMainPage(getContext(), dynamicAdapter.getItem2(position).getUserId());
    }

    /**
     * Returns -1 when the string is empty, the key is missing, or parsing fails, including a cast
     * failure when the JSON is not an object. For {"sourceId":42} and key "sourceId" it returns
     * 42.
     */
    @Override
    public int getExtendInt(String extendString, String key) {
        int resultValue = -1;
        if (!TextUtils.isEmpty(extendString)) {
            try {
                JsonObject jsonObject = (JsonObject) jsonParser.parse(extendString);
                if (jsonObject.has(key)) {
                    resultValue = jsonObject.get(key).getAsInt();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultValue;
    }

    @Override
    public String getExtendString(String extendString, String key) {
        // Same parsing as getExtendInt, but it falls back to an empty string instead of -1.
        String resultValue = "";
        if (!TextUtils.isEmpty(extendString)) {
            try {
                JsonObject jsonObject = (JsonObject) jsonParser.parse(extendString);
                if (jsonObject.has(key)) {
                    resultValue = jsonObject.get(key).getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return resultValue;
    }

    @Override
    public void onLikeChanged(int position) {
        getPresenter().loadFamilyHome(dynamicAdapter.getItem2(position).getId());
    }

    @Override
    public void onCommentClick(int position) {
        // Stores the target position before the input popup opens, because the text comes back
        // later through onTextCommitted with no position.
        selectedPosition = position;
        if (inputTextPopWindow == null) {
            inputTextPopWindow = new CommonInputTextPopWindow(getContext(), this);
        }
        inputTextPopWindow.showWithHint(tvName, "写评论", "确认", "请输入内容");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Uses the same branch as the first load: it searches when no family is known, and
        // otherwise reloads the current family's page.
        if (familyId == -1) {
            getPresenter().searchFamilies("SELF", 0);
        } else {
            getPresenter().loadFamilyList(familyId + "");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and the current filter is kept. The result is
        // appended because page is no longer the first page.
        page = page + 1;
        getPresenter().loadDynamicComments(familyId, dynamicFilter, page);
    }

    @Override
    public void onItemSelected(int position, String selectedValue) {
        // The switch compares against the label fields. These work as case labels only because
        // they are final fields set from string literals.
        switch (selectedValue) {
            case editFamilyLabel:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                if (isOwner) {
                    startActivityForResult(new Intent(getContext(), FamilyModifyActivity.class).putExtra("id", familyId), IntentConstant.ACTIVITY_FAMILY_MODIFY);
                }
                break;
            case viewMembersLabel:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                startActivity(new Intent(getContext(), FamilyMemberListActivity.class).putExtra("id", familyId).putExtra("user_id", creatorId));
                break;
            case quitFamilyLabel:
                if (remindPopWindow == null) {
                    remindPopWindow = new CommonRemindPopWindow(getContext(), this);
                    popupWindows.add(remindPopWindow);
                }
                // The confirmation uses the family name. Its right button leads to onRightClick,
                // which starts the quit.
                remindPopWindow.showWithTexts(tvName, "确认退出" + tvName.getText().toString() + "?", "取消", "确认");
                break;
        }
    }

    @Override
    public void onFastReplyClick(String message, int position) {
        // Stores the position as onCommentClick does, and sends the chosen phrase as the reply to
        // that feed item.
        selectedPosition = position;
        getPresenter().publishDynamic(familyId, dynamicAdapter.getItem2(selectedPosition).getId(), "", "", message);
    }

    @Override
    public void onShareWx() {
        // The invite link is built from the family id, the URL-encoded user name and the user id,
        // in the order the familyInviteUrl format expects.
        String link = String.format(H5Constants.familyInviteUrl, familyId + "", URLEncoder.encode(spConstant.getName()), spConstant.getUserId());
        LogHelper.getInstance().log(tvName.getText().toString() + "   " + spConstant.getName() + "  " + link);
        // The title uses the stored user name as it is, while the link gets the encoded form. The
        // same values are built again in onShareWxCircle, where the final share flag is true.
        String title = String.format("%s邀请您加入%s家庭，快来加入吧！", spConstant.getName(), tvName.getText().toString());
        String desc = "进入寻根家园，开启您的寻根之旅";
        String icon = (String) ivAvatar.getTag();
        WxShareUtils.shareWebPage(getContext(), title, desc, icon, link, false);
    }

    @Override
    public void onShareWxCircle() {
        String link = String.format(H5Constants.familyInviteUrl, familyId + "", URLEncoder.encode(spConstant.getName()), spConstant.getUserId());
        String title = String.format("%s邀请您加入%s家庭，快来加入吧！", spConstant.getName(), tvName.getText().toString());
        String desc = "进入寻根家园，开启您的寻根之旅";
        String icon = (String) ivAvatar.getTag();
        WxShareUtils.shareWebPage(getContext(), title, desc, icon, link, true);
    }

    @Override
    public void onTextCommitted(String text, String tag) {
        // Uses the item chosen by the last onCommentClick or onFastReplyClick through
        // selectedPosition.
        getPresenter().publishDynamic(familyId, dynamicAdapter.getItem2(selectedPosition).getId(), "", "", tag);
    }

    @Override
    public void onPasswordEntered(String tag) {
        showToast("");
        getPresenter().joinFamily(tag, familyId);
    }

    //确认退出家庭
    @Override
    public void onRightClick(String tag) {
        // The loading indicator stays up until showCommonResult hides it on failure, or until the
        // next showFamilyHome after a successful quit.
        showLoading("");
        getPresenter().quitFamily(familyId);
    }

    @Override
    public void onShowAll() {
        // Resetting to page 1 makes the next result replace the feed instead of being appended to
        // the old filter's items.
        tvFamilyDynamic.setText("家庭动态");
        page = defaultPageIndex;
        dynamicFilter = "ALL";
        getPresenter().loadDynamicComments(familyId, dynamicFilter, page);
    }

    @Override
    public void onShowMine() {
        tvFamilyDynamic.setText("我的动态");
        page = defaultPageIndex;
        dynamicFilter = "SELF";
        getPresenter().loadDynamicComments(familyId, dynamicFilter, page);
    }

    @Override
    public void onPublishTypeSelected(String type) {
        // Both editors use request code ACTIVITY_PUB. The feed is refreshed by the reload in onResume.
        if ("纪念日".equals(type)) {
            startActivityForResult(new Intent(getContext(), FamilyMemorialDayCreateActivity.class).putExtra("id", familyId), IntentConstant.ACTIVITY_PUB);
        } else {
            startActivityForResult(new Intent(getContext(), FamilyPubDynamicActivity.class).putExtra("id", familyId), IntentConstant.ACTIVITY_PUB);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no family yet, the first load comes from initListeners instead. Otherwise each
        // return to the screen reloads the home page and, through it, the feed.
        if (familyId != -1) {
            getPresenter().loadFamilyList(familyId + "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every pending handler message, including the visitor carousel, so no tick touches
        // views after they are gone.
        handler.removeCallbacksAndMessages(null);
    }
}
