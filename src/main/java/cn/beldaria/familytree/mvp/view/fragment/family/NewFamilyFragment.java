/*
 * Shows the home page of one family: its header details and level, member avatars, entry cards for
 * the album, tree and farm, a rotating visitor message strip, and a paged list of dynamics. On
 * start it either searches the user's own families and picks the default one (or the first), or
 * loads the family id it already has. The presenter's results come back through the show*
 * callbacks, and showFamilyHome fills the header and then requests page zero of the dynamics with
 * the current filter. familyId, pageIndex, dynamicType and replyPosition are shared by click
 * handlers, popup callbacks and refresh callbacks, so each path that changes the family or filter
 * resets pageIndex to zero before requesting. A Handler loop rotates the visitor strip and is
 * cleared when the view is destroyed.
 */
package cn.beldaria.familytree.mvp.view.fragment.family;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.beldaria.familytree.constants.UpYunConstants;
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
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;
import cn.beldaria.familytree.mvp.model.farm.FamilyFarmMsgEntity;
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
import cn.beldaria.familytree.mvp.view.activity.farm.FamilyFarmOtherActivity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.mvp.view.activity.other.MyNoticeActivity;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyDynamicNewAdapter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyVisitorMsgAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyDynamicExchangePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyJiaPuPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyLevelUpPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyOldPasswordInputPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyPubPopWindow;
import cn.beldaria.familytree.ui.activity.my.nameproxy.NameProxyActivity;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.utils.FamilyResUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.common.gifView.GifView;
import cn.beldaria.familytree.view.other.mainPageTabView.FamilyLevelView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.net.URLDecoder;

/**
 * Receives callbacks from the adapters, the share, text input, filter, password and publish
 * popups, and the refresh layout, so each popup's result is routed back into this fragment's
 * shared fields.
 */
public class NewFamilyFragment extends BaseMvpFragment<FamilyContract.PresenterImpl> implements FamilyContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener,
        WebSharePopWindow.WebSharePopCallBack, CommonInputTextPopWindow.TextInputListener, OnRefreshLoadMoreListener, FamilyDynamicNewAdapter.SysMsgListener,
        FamilyDynamicExchangePopWindow.FamilyDynamicExchangeListener, FamilyOldPasswordInputPopWindow.PasswordListener, FamilyPubPopWindow.FamilyPubListener {

    /**
     * ButterKnife fills these view fields from the layout's ids, so they can be used only after
     * binding; some also carry tags (the avatar URL, the top dynamic entity) that later handlers
     * read back.
     */
    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_visit_count)
    TextView tvVisitorCount;
    @BindView(R.id.tv_album_text)
    TextView tvAlbumText;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumCount;
    @BindView(R.id.tv_album_image_count)
    TextView tvAlbumImageCount;
    @BindView(R.id.tv_remind_count)
    TextView tvRemindCount;
    @BindView(R.id.tv_remind_text)
    TextView tvRemindText;
    @BindView(R.id.gif_coin)
    GifView gifCoin;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.iv_family_exchange)
    ImageView ivFamilyExchange;
    @BindView(R.id.tv_family_dynamic)
    TextView tvFamilyDynamic;
    @BindView(R.id.iv_family_modify)
    ImageView ivFamilyModify;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rl_avatar_ring)
    RelativeLayout rlAvatarRing;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_family_name_header)
    TextView tvFamilyNameHeader;
    @BindView(R.id.flv)
    FamilyLevelView flv;
    @BindView(R.id.iv_family_verify)
    ImageView ivFamilyVerify;
    @BindView(R.id.tv_verify_count)
    TextView tvVerifyCount;
    @BindView(R.id.tv_top_dynamic_text)
    TextView tvTopDynamicText;
    @BindView(R.id.tv_top_dynamic_btn)
    TextView tvTopDynamicBtn;
    @BindView(R.id.ll_top_dynamic)
    LinearLayout llTopDynamic;
    @BindView(R.id.iv_family_album_cover)
    ImageView ivFamilyAlbumCover;
    @BindView(R.id.iv_share_family)
    ImageView ivFamilyShare;
    @BindView(R.id.ll_family_avatars)
    RelativeLayout llFamilyAvatars;
    @BindView(R.id.iv_pub)
    ImageView ivPub;
    @BindView(R.id.tv_farm_text)
    TextView tvFarmText;
    @BindView(R.id.tv_family_tree_text)
    TextView tvFamilyTreeText;
    @BindView(R.id.v_sign_tag)
    View vSignTag;
    @BindView(R.id.tv_farm_member_count)
    TextView tvFarmMemberCount;
    @BindView(R.id.tv_family_tree_member_count)
    TextView tvTreeMemberCount;
    @BindView(R.id.v_album_point)
    View vAlbumPoint;
    @BindView(R.id.v_family_tree_point)
    View vFamilyTreePoint;
    @BindView(R.id.v_family_farm_point)
    View vFamilyFarmPoint;
    @BindView(R.id.rv_dynamic_top)
    RecyclerView rvDynamicTop;

    /**
     * Holds the dynamics list; positions saved in replyPosition index into it through getItem2.
     */
    private FamilyDynamicNewAdapter dynamicAdapter;
    private CommonInputTextPopWindow inputTextPopWindow;

    /**
     * Scroll distance in pixels, read from the dp_60 dimension in initListeners, over which the
     * header fades from transparent to opaque.
     */
    private int scrollThreshold;
    /**
     * Stays -1 until a reply is started; then it is the adapter position whose item id is sent
     * with the reply text.
     */
    private int replyPosition = -1;
    /**
     * -1 means no family has been chosen yet; initListeners and onRefresh then search the user's
     * own families instead of loading one, and several click targets show an error toast instead
     * of opening.
     */
    private int familyId = -1;
    private String creatorId = "";
    /**
     * Zero-based page of dynamics; reset to 0 whenever the family or filter changes, raised by
     * onLoadMore and rolled back by onRequestFailed.
     */
    private int pageIndex = 0;
    /**
     * Records which icon background set was last applied, so the scroll listener swaps drawables
     * only when crossing the 50-pixel mark and not on every scroll event.
     */
    private boolean headerCollapsed = false;
    /**
     * True when the current user created the shown family; set in showFamilyHome and checked
     * before opening the edit screen.
     */
    private boolean isOwner = false;

    private FamilyJiaPuPopWindow jiaPuPopWindow;
    private WebSharePopWindow webSharePopWindow;
    private FamilyPubPopWindow pubPopWindow;
    private FamilyLevelUpPopWindow levelUpPopWindow;
    private FamilyDynamicExchangePopWindow dynamicExchangePopWindow;
    private FamilyOldPasswordInputPopWindow oldPasswordPopWindow;
    /**
     * Filter passed to loadDynamicComments, either "ALL" or "SELF"; switched by onShowAll and
     * onShowMine and kept across home reloads and load-more.
     */
    private String dynamicType = "ALL";

    private FamilyVisitorMsgAdapter visitorMsgAdapter;
    /**
     * Background that marks the family as using the default header; showFamilyHome compares the
     * server background with it to decide on the top dynamic banner and the header click.
     */
    private final String defaultBackgroundUrl = "https://img.genealogy.example/photos/familyMoneyTree/20220819/3e8ef046-d6c2-4ccf-8c79-dd0e635b2b71.png";
    private boolean isDefaultBackground = false;

    /**
     * Position the visitor strip currently shows; wraps back to 0 after the last item.
     */
    private int carouselIndex = 0;
    /**
     * Message code that onHandleMessage checks to recognise a carousel tick.
     */
    private final int carouselMessageWhat = 111;

    /**
     * Advances the visitor strip by one item per second: each tick moves carouselIndex forward,
     * wraps it, scrolls there and schedules the next tick. With 3 items the index goes 1, 2, 0, 1
     * and so on. When the adapter is empty no tick is scheduled, so the loop stops until
     * showVisitorList starts it again.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == carouselMessageWhat) {
            if (visitorMsgAdapter.getItemCount() > 0) {
                carouselIndex++;
                if (carouselIndex >= visitorMsgAdapter.getItemCount()) {
                    carouselIndex = 0;
                }
                rvDynamicTop.scrollToPosition(carouselIndex);
                handler.sendEmptyMessageDelayed(carouselMessageWhat, 1000);
            }
        }
    }

    /**
     * Sets up both lists, the handler and the scroll threshold, then starts the first load: with
     * no family id it searches the user's own families from page 0, whose result is handled in
     * showFamilyList; otherwise it loads the known family.
     */
    @Override
    protected void initListeners() {
        dynamicAdapter = new FamilyDynamicNewAdapter(getContext(), this);
        // Vertical scrolling is turned off so the outer NestedScrollView does all the scrolling
        // and the list lays out fully inside it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                //返回false，则禁止滚动
                return false;
            }
        };
        rvDynamic.setAdapter(dynamicAdapter);
        rvDynamic.setLayoutManager(layoutManager);

        visitorMsgAdapter = new FamilyVisitorMsgAdapter(getContext());
        // The top strip also refuses user scrolling; it only moves when onHandleMessage calls
        // scrollToPosition.
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDynamicTop.setAdapter(visitorMsgAdapter);
        rvDynamicTop.setLayoutManager(topLayoutManager);

        // The handler has to exist before showVisitorList or onHandleMessage post to it.
        initHandler();

        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_60);
        if (familyId == -1) {
            getPresenter().searchFamilies("SELF", 0);
        } else {
            getPresenter().loadFamilyList(familyId + "");
        }
    }

    /**
     * Filter popup choice for all dynamics: it switches the filter and resets paging, and
     * pageIndex 0 is what makes showSysMsgSquare clear the list before adding new items.
     */
    @Override
    public void onShowAll() {
        tvFamilyDynamic.setText("家庭动态");
        pageIndex = 0;
        dynamicType = "ALL";
        getPresenter().loadDynamicComments(familyId, dynamicType, pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_new;
    }

    /**
     * Builds the invite link from the family id, the URL-decoded user name and the user id, and
     * shares it with the family icon URL kept as ivAvatar's tag. The final false is the only
     * difference from onShareWx, which passes true. The one-argument URLDecoder.decode uses the
     * platform default charset.
     */
    @Override
    public void onShareWxCircle() {
        String url = String.format(H5Constants.familyInviteUrl, familyId + "", URLDecoder.decode(spConstant.getName()), spConstant.getUserId());
        String desc = String.format("%s邀请您加入%s家庭，快来加入吧！", spConstant.getName(), tvName.getText().toString());
        String imgUrl = (String) ivAvatar.getTag();
        WxShareUtils.shareWebPage(getContext(), desc, "进入宗亲家园，开启您的寻根之旅", imgUrl, url, false);
    }

    @Override
    public void onShareWx() {
        String url = String.format(H5Constants.familyInviteUrl, familyId + "", URLDecoder.decode(spConstant.getName()), spConstant.getUserId());
        LogHelper.getInstance().log(tvName.getText().toString() + "   " + spConstant.getName() + "  " + url);
        String desc = String.format("%s邀请您加入%s家庭，快来加入吧！", spConstant.getName(), tvName.getText().toString());
        String imgUrl = (String) ivAvatar.getTag();
        WxShareUtils.shareWebPage(getContext(), desc, "进入宗亲家园，开启您的寻根之旅", imgUrl, url, true);
    }

    @Override
    public String getExtendString(String key, String defaultValue) {
        return null;
    }

    /**
     * Called by the password popup that showFamilyHome opens when needSetPassword is 1; the
     * entered text is sent together with the current family id.
     */
    @Override
    public void onPasswordEntered(String s) {
        showToast("");
        getPresenter().joinFamily(s, familyId);
    }

    /**
     * Drives the header from the outer scroll position: up to the threshold the background alpha
     * grows linearly, and past it the header is fully opaque.
     */
    @Override
    protected void initData() {
        nsv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY <= scrollThreshold) {
                // Integer arithmetic: with a threshold of 180 px, scrollY 90 gives alpha 127 and
                // scrollY 180 gives 255.
                int alpha = (scrollY * 255) / scrollThreshold;
                rlHeader.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                // A scrollY of exactly 50 matches neither branch, so the icons keep their current
                // state there; the flag check makes each switch run once per crossing.
                if(scrollY>50){
                    if(headerCollapsed){
                        return;
                    }
                    headerCollapsed = true;
                    ivFamilyShare.setBackgroundResource(R.drawable.shape_circle_color_33000);
                    ivFamilyVerify.setBackgroundResource(R.drawable.shape_circle_color_33000);
                    ivPub.setBackgroundResource(R.drawable.shape_circle_color_33000);
                    tvFamilyNameHeader.setVisibility(View.VISIBLE);
                }else if(scrollY<50){
                    if(!headerCollapsed){
                        return;
                    }
                    headerCollapsed = false;
                    ivFamilyShare.setBackgroundResource(R.drawable.shape_circle_color_33fff);
                    ivFamilyVerify.setBackgroundResource(R.drawable.shape_circle_color_33fff);
                    ivPub.setBackgroundResource(R.drawable.shape_circle_color_33fff);
                    tvFamilyNameHeader.setVisibility(View.INVISIBLE);
                }
            } else {
                // Beyond the threshold only the background and title are set; headerCollapsed and
                // the icon backgrounds keep whatever the last in-range pass left.
                rlHeader.setBackgroundColor(Color.argb(255, 255, 255, 255));
                tvFamilyNameHeader.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Restarts the carousel for new data. Removing all pending messages first keeps a single tick
     * loop alive, and the index is reset so the strip starts from the first item. A null entity or
     * list leaves the previous loop running.
     */
    @Override
    public void showVisitorList(FamilyVisitorListEntity entity) {
        if (entity != null && entity.getData() != null) {
            handler.removeCallbacksAndMessages(null);
            carouselIndex = 0;
            visitorMsgAdapter.setItems(entity.getData());
            handler.sendEmptyMessageDelayed(carouselMessageWhat, 1000);
        }
    }

    @Override
    protected void initViews(View root) {
        // Both pull-down refresh and load-more are routed to this fragment's onRefresh and
        // onLoadMore.
        refreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshlayout.setOnLoadMoreListener(this);//刷新
        refreshlayout.setOnRefreshListener(this);//加载
        refreshlayout.setEnableRefresh(true);//下拉回弹开关
        refreshlayout.setEnableLoadMore(true);//启用越界拖动（仿苹果效果）

        // The coin GIF on the sign-in entry replays continuously.
        gifCoin.setMovieResource(R.drawable.icon_family_sign_coin);
        gifCoin.setReplay(true);
    }

    @OnClick({R.id.cv_chuanmen, R.id.tv_level_txt, R.id.id_family_wealth, R.id.ll_sign, R.id.iv_family_exchange, R.id.iv_family_verify, R.id.iv_family_modify,
            R.id.tv_visit_count, R.id.tv_family_gift, R.id.icon_family_health, R.id.rl_family_album, R.id.tv_invite_family, R.id.iv_share_family, R.id.iv_pub,
            R.id.tv_member_count, R.id.rl_memorial_day, R.id.flv, R.id.tv_family_dynamic, R.id.icon_family_ft, R.id.rl_family_tree, R.id.rl_farm,
            R.id.rl_avatar_ring, R.id.iv_header, R.id.tv_top_dynamic_btn})
    public void onClick(View view) {
        // One handler serves every tappable view; entries that need a family id check familyId
        // against -1 and show an error toast instead of opening a screen.
        switch (view.getId()) {
            case R.id.cv_chuanmen:
                startActivity(new Intent(getContext(), FamilyOtherListActivity.class));
                break;
            case R.id.tv_level_txt:
            case R.id.flv:
                startActivity(new Intent(getContext(), FamilyLevelActivity.class).putExtra("id", familyId));
                break;
            case R.id.id_family_wealth:
            case R.id.icon_family_health:
                showToast("敬请期待");
                break;
            case R.id.ll_sign:
                startActivity(new Intent(getContext(), FamilySignActivity.class).putExtra("id", familyId));
                break;
            case R.id.tv_top_dynamic_btn:
                // The tag is the detail dynamic stored by showFamilyHome; it is null until a
                // default-background family with a top dynamic has loaded, and then the tap does
                // nothing. Opening the other family's farm also reports the action through
                // commentOnDynamic.
                FamilyFarmMsgEntity entity = (FamilyFarmMsgEntity) tvTopDynamicBtn.getTag();
                if (entity != null) {
                    startActivity(new Intent(getContext(), FamilyFarmOtherActivity.class).
                            putExtra("id", Constants.selectedIndex).
                            putExtra("family_id", entity.getSourceJiatingId()));
                    getPresenter().commentOnDynamic(familyId, entity.getDetailId(), entity.getId(), entity.getType());
                }
                break;
            case R.id.iv_family_exchange:
                // Opened for a result so onActivityResult can read the chosen family id back and
                // reload.
                startActivityForResult(new Intent(getContext(), FamilyMineListActivity.class).putExtra("id", familyId), IntentConstant.ACTIVITY_FAMILY_SELECT);
                break;
            case R.id.iv_family_verify:
                startActivity(new Intent(getContext(), MyNoticeActivity.class).putExtra("type", "notice"));
                break;
            case R.id.iv_header:
                // The header image opens the farm only when the family uses the default
                // background, the same condition that allows the top dynamic banner.
                if (isDefaultBackground) {
                    startActivity(new Intent(getContext(), FamilyFarmActivity.class).
                            putExtra("id", familyId).
                            putExtra("name", tvName.getText().toString()));
                }
                break;
            case R.id.rl_avatar_ring:
            case R.id.iv_family_modify:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                // Non-owners get no response here; isOwner is refreshed by each showFamilyHome.
                if (isOwner) {
                    startActivityForResult(new Intent(getContext(), FamilyModifyActivity.class).putExtra("id", familyId), IntentConstant.ACTIVITY_FAMILY_MODIFY);
                }
                break;
            case R.id.tv_visit_count:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                // The type extra selects the list shown: 0 from the visit count, 1 from the gift
                // entry below.
                startActivity(new Intent(getContext(), FamilyVisitorListActivity.class).putExtra("id", familyId).putExtra("type", 0));
                break;
            case R.id.tv_member_count:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                // creatorId comes from the last showFamilyHome and is empty before the first load.
                startActivity(new Intent(getContext(), FamilyMemberListActivity.class).putExtra("id", familyId).putExtra("user_id", creatorId));
                break;
            case R.id.tv_family_gift:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                startActivity(new Intent(getContext(), FamilyVisitorListActivity.class).putExtra("id", familyId).putExtra("type", 1));
                break;
            case R.id.rl_family_album:
                startActivity(new Intent(getContext(), AlbumFamilyActivity.class).putExtra("id", familyId));
                // Opening the album hides its red dot locally; showFamilyHome sets it again from
                // server data on the next reload.
                vAlbumPoint.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_memorial_day:
                startActivity(new Intent(getContext(), FamilyMemorialDayActivity.class).putExtra("id", familyId));
                break;
            case R.id.tv_invite_family:
            case R.id.iv_share_family:
                // Popups are created once, added to popupWindows and reused on later taps.
                if (webSharePopWindow == null) {
                    webSharePopWindow = new WebSharePopWindow(getContext(), this);
                    popupWindows.add(webSharePopWindow);
                }
                webSharePopWindow.showAt(tvName);
                break;
            case R.id.iv_pub:
                if (pubPopWindow == null) {
                    pubPopWindow = new FamilyPubPopWindow(getContext(), this);
                    popupWindows.add(pubPopWindow);
                }
                pubPopWindow.showAtTop(tvFamilyDynamic);
                break;
            case R.id.tv_family_dynamic:
                if (dynamicExchangePopWindow == null) {
                    dynamicExchangePopWindow = new FamilyDynamicExchangePopWindow(getContext(), this);
                    popupWindows.add(dynamicExchangePopWindow);
                }
                dynamicExchangePopWindow.show(tvFamilyDynamic);
                break;
            case R.id.icon_family_ft:
                if (jiaPuPopWindow == null) {
                    jiaPuPopWindow = new FamilyJiaPuPopWindow(getContext());
                    popupWindows.add(jiaPuPopWindow);
                }
                jiaPuPopWindow.showPopup(tvName);
                break;
            case R.id.rl_family_tree:
                // The avatar URL is read from ivAvatar's tag, which is null before the family home
                // has loaded.
                startActivity(new Intent(getContext(), FamilyTreeActivity.class).
                        putExtra("id", familyId).
                        putExtra("name", tvName.getText().toString()).
                        putExtra("url", (String) ivAvatar.getTag()));
                vFamilyTreePoint.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_farm:
                startActivity(new Intent(getContext(), FamilyFarmActivity.class).
                        putExtra("id", familyId).
                        putExtra("name", tvName.getText().toString()));
                vFamilyFarmPoint.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the handler stops the carousel loop so no tick tries to scroll a list whose
        // view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the family each time the fragment resumes, which also picks up changes made in
        // screens opened for a result; skipped while no family is known.
        if (familyId != -1) {
            getPresenter().loadFamilyList(familyId + "");
        }
    }

    @Override
    public void showZanResult(FamilyDynamicZanResultEntity entity) {

    }

    @Override
    public void onFastReplyClick(String targetName, int position) {
        // Remembers the adapter position and opens one shared input popup; the typed text arrives
        // in onTextCommitted, which reads the position back.
        replyPosition = position;
        if (inputTextPopWindow == null) {
            inputTextPopWindow = new CommonInputTextPopWindow(getContext(), this);
        }
        inputTextPopWindow.showWithHint(tvName, "回复动态", "确认", "请输入回复内容");
    }

    @Override
    public void onTextCommitted(String tag, String content) {
        // Looks up the item at replyPosition, so it depends on onFastReplyClick having set it
        // first; the two empty strings are passed through unchanged.
        getPresenter().publishDynamic(familyId, dynamicAdapter.getItem2(replyPosition).getId(), "", "", content);
    }

    @Override
    public void showCommonResult(CommonEntity entity) {

    }

    @Override
    public void onItemClick(String type, int position) {
        // Every item click opens the same screen, whatever the type or position.
        startActivity(new Intent(getContext(), NameProxyActivity.class));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down repeats the initial load path: search when no family is known, otherwise
        // reload the current one.
        if (familyId == -1) {
            getPresenter().searchFamilies("SELF", 0);
        } else {
            getPresenter().loadFamilyList(familyId + "");
        }
    }

    @Override
    public void showDynamicComments(NormalEntity<FamilyDynamicCommentEntity> entity) {

    }

    @Override
    public void showFamilyHome(NormalEntity<FamilyHomePageEntity> entity) {
        // Stops the refresh animation before any check, so it ends even when the response is
        // rejected by the null checks below.
        refreshlayout.finishRefresh();
        if (entity == null || entity.getData() == null) {
            showToast("服务异常");
            return;
        }

        if (entity.getData().getJiating() == null) {
            showToast("数据异常");
            return;
        }
        tvName.setText(entity.getData().getJiating().getJiatingName());
        tvFamilyNameHeader.setText(entity.getData().getJiating().getJiatingName());
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head,
                entity.getData().getJiating().getIcon());
        // The icon URL is kept as a tag because sharing and the family tree screen read it from
        // the view.
        ivAvatar.setTag(entity.getData().getJiating().getIcon());
        ImageLoadMnanger.INSTANCE.loadImage(ivHeader, R.drawable.bg_main_top, R.drawable.bg_main_top,
                entity.getData().getJiating().getBackGround());
        tvStar.setText(FamilyResUtil.getStarText(entity.getData().getJiating().getJiatingLevel()));
        // [0] avatar ring background, [1] star background
        int[] res = FamilyResUtil.getLevelBackgrounds(entity.getData().getJiating().getJiatingLevel());
        rlAvatarRing.setBackgroundResource(res[0]);
        tvStar.setBackgroundResource(res[1]);
        if (!TextUtils.isEmpty(entity.getData().getJiating().getMemo())) {
            tvDesc.setText(entity.getData().getJiating().getMemo());
        } else {
            tvDesc.setText("开启您的幸福家庭之旅");
        }
        tvVisitorCount.setText(String.format("%s访问量", entity.getData().getJiating().getVisitCount()));
        tvMemberCount.setText(String.format("%s人", entity.getData().getMemberCount()));
        String albumText = String.format("家庭相册（%s）", entity.getData().getAlbumsCount());
        tvAlbumCount.setText(albumText);
        String albumImageCount = String.format("共%s张", entity.getData().getPhotoCount());
        tvAlbumImageCount.setText(albumImageCount);
        // Only a cover that passes the URL check is loaded, with the vertical image style applied;
        // otherwise the cover is hidden.
        if (RegexUtils.isUrl(entity.getData().getAlbumsCover())) {
            ivFamilyAlbumCover.setVisibility(View.VISIBLE);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivFamilyAlbumCover, UpYunConstants.applyStyle(entity.getData().getAlbumsCover(), UpYunConstants.styleVertical));
        } else {
            ivFamilyAlbumCover.setVisibility(View.INVISIBLE);
        }
        tvRemindCount.setText(String.format("有%s条纪念日", entity.getData().getRemindCount()));
        tvRemindText.setText(entity.getData().getRemindTitle());

        flv.setData(entity.getData().getJiating().getJiatingLevel(), entity.getData().getJiating().getExperienceValue(), entity.getData().getNeedValue(),
                "#FFFFFF", true, "#333333");
        // Avatars are rebuilt from scratch on each load, showing at most five.
        llFamilyAvatars.removeAllViews();
        if (entity.getData().getIcons() != null) {
            int width = DisplayUtil.dp2px(getContext(), 26);
            int maxNum = Math.min(entity.getData().getIcons().size(), 5);
            for (int i = 0; i < maxNum; i++) {
                String iconUrl = entity.getData().getIcons().get(i);
                CircleImageView imageView = new CircleImageView(getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
                params.alignWithParent = true;
                imageView.setLayoutParams(params);
                if (i > 0) {
                    // Each avatar is shifted by one width minus 10 pixels per index, so neighbours
                    // overlap by 10 px: with a width of 78 px, i = 1 sits at 68 and i = 2 at 136.
                    // The 10 is raw pixels, not dp.
                    params.leftMargin = i * width - i * 10;
                }
                ImageLoadMnanger.INSTANCE.loadImage(imageView, R.drawable.default_man_head, R.drawable.default_man_head, iconUrl);
                llFamilyAvatars.addView(imageView);
            }
        } else {
            // The tree member text is only written here when there are no icons. The ftmemberCount
            // text set further down overwrites it either way.
            tvTreeMemberCount.setText("有0个成员");
        }
        // This flag decides both whether the top banner can show and whether tapping the header
        // opens the farm.
        isDefaultBackground = entity.getData().getJiating().getBackGround().equals(defaultBackgroundUrl);
        if (isDefaultBackground) {
            if (entity.getData().getDetailDynamic() == null) {
                llTopDynamic.setVisibility(View.INVISIBLE);
            } else {
                llTopDynamic.setVisibility(View.VISIBLE);
                tvTopDynamicText.setText(entity.getData().getDetailDynamic().getDescription());
                // Only PutWorm and Steal actions get an action button, each with its own label;
                // the dynamic is stored as the button's tag either way for the click handler.
                if(entity.getData().getDetailDynamic().getAction().equals("PutWorm")){
                    tvTopDynamicBtn.setText("去反击");
                    tvTopDynamicBtn.setVisibility(View.VISIBLE);
                }else if(entity.getData().getDetailDynamic().getAction().equals("Steal")){
                    tvTopDynamicBtn.setText("去偷果实");
                    tvTopDynamicBtn.setVisibility(View.VISIBLE);
                }else{
                    tvTopDynamicBtn.setVisibility(View.INVISIBLE);
                }
                tvTopDynamicBtn.setTag(entity.getData().getDetailDynamic());
            }
        }else{
            llTopDynamic.setVisibility(View.INVISIBLE);
        }
        // The notice badge shows only a positive count, and is hidden again below for anyone who
        // is not the creator.
        tvVerifyCount.setText(entity.getData().getNoticeCount() + "");
        if (entity.getData().getNoticeCount() > 0) {
            tvVerifyCount.setVisibility(View.VISIBLE);
        } else {
            tvVerifyCount.setVisibility(View.INVISIBLE);
        }
        if (spConstant.getUserId().equals(entity.getData().getJiating().getCreateBy())) {
            ivFamilyVerify.setVisibility(View.VISIBLE);
        } else {
            ivFamilyVerify.setVisibility(View.INVISIBLE);
            tvVerifyCount.setVisibility(View.INVISIBLE);
        }

        creatorId = entity.getData().getJiating().getCreateBy();

        // A promotion flag shows the level-up popup with the new level and the family icon.
        if (entity.getData().isPromotion()) {
            if (levelUpPopWindow == null) {
                levelUpPopWindow = new FamilyLevelUpPopWindow(getContext());
                popupWindows.add(levelUpPopWindow);
            }
            levelUpPopWindow.showLevelUp(tvName, entity.getData().getJiating().getJiatingLevel(), entity.getData().getJiating().getIcon());
        }
        // A clock flag of 0 shows the sign-in marker; any other value hides it.
        if(entity.getData().getClockFlag() == 0){
            vSignTag.setVisibility(View.VISIBLE);
        }else{
            vSignTag.setVisibility(View.INVISIBLE);
        }
        // While the server reports 1, the password popup opens on every reload; its result goes to
        // onPasswordEntered.
        boolean needOldPassword = entity.getData().getNeedSetPassword()==1;
        if(needOldPassword){
            if(oldPasswordPopWindow==null){
                oldPasswordPopWindow = new FamilyOldPasswordInputPopWindow(getContext(), this);
                popupWindows.add(oldPasswordPopWindow);
            }
            oldPasswordPopWindow.showPopup(tvName);
        }

        // isOwner gates both the edit icon here and the edit screen in onClick.
        isOwner = spConstant.getUserId().equals(entity.getData().getJiating().getCreateBy());
        ivFamilyModify.setVisibility(isOwner ? View.VISIBLE : View.INVISIBLE);

        tvFarmText.setText(entity.getData().getFmtfruitCount());
        tvFarmMemberCount.setText("有" + entity.getData().getFmtmemberCount() + "个成员");
        tvFamilyTreeText.setText(entity.getData().getFtdynamic());
        // Overwrites the text set in the no-icons branch above.
        tvTreeMemberCount.setText("有" + entity.getData().getFtmemberCount() + "个成员");
        tvAlbumText.setText(entity.getData().getFadynamic());
        vAlbumPoint.setVisibility(entity.getData().isFared() ? View.VISIBLE : View.INVISIBLE);
        vFamilyTreePoint.setVisibility(entity.getData().isFtmemberCountRed() ? View.VISIBLE : View.INVISIBLE);
        // The farm dot is inverted: it shows when the family has no money tree.
        vFamilyFarmPoint.setVisibility(entity.getData().isHasFamilyMoneyTree() ? View.INVISIBLE : View.VISIBLE);

        // Each home load restarts dynamics at page 0 with the current filter, so a refresh
        // replaces the list instead of appending to it.
        pageIndex = 0;
        getPresenter().loadDynamicComments(familyId, dynamicType, pageIndex);
        getPresenter().zanDynamic(familyId);
    }

    @Override
    public void onAvatarClick(int position) {

    }

    @Override
    public void showSysMsgSquare(SysMsgSquareListEntity entity) {
        // Ends the load-more animation, then replaces the list on page 0 or appends on later
        // pages; the items come from the status list of the response.
        refreshlayout.finishLoadMore();
        if (pageIndex == 0) {
            dynamicAdapter.clearItems();
        }
        dynamicAdapter.addItems(entity.getData().getStatus());
    }

    @Override
    protected FamilyContract.PresenterImpl createPresenter() {
        return new FamilyPresenter(getContext(), this);
    }

    @Override
    public void showQuitResult(NormalEntity entity) {
        showToast("修改密码成功");
    }

    @Override
    public void onCommentClick(int position) {

    }

    @Override
    public void onLikeChanged(int position) {
        replyPosition = position;
        getPresenter().loadFamilyHome(dynamicAdapter.getItem2(position).getId());
    }

    @Override
    public void onPublishTypeSelected(String type) {
        if ("纪念日".equals(type)) {
            // A type of "纪念日" opens memorial day creation; every other type opens the dynamic
            // publisher. Both use request code ACTIVITY_PUB.
            startActivityForResult(new Intent(getContext(), FamilyMemorialDayCreateActivity.class).putExtra("id", familyId), IntentConstant.ACTIVITY_PUB);
        } else {
            startActivityForResult(new Intent(getContext(), FamilyPubDynamicActivity.class).putExtra("id", familyId), IntentConstant.ACTIVITY_PUB);
        }
    }

    @Override
    public int getExtendInt(String s, String defaultValue) {
        return 0;
    }

    /**
     * The page is advanced before the request; onRequestFailed undoes this if the load fails.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        getPresenter().loadDynamicComments(familyId, dynamicType, pageIndex);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Rolls paging back only for a failed load-more, so the next pull asks for the same page
        // again: a failure on page 2 returns pageIndex to 1 and the next pull requests 2 once
        // more. The guard keeps it from going below 0.
        if (refreshlayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshlayout.finishLoadMore();
    }

    /**
     * Filter popup choice for the user's own dynamics: same reset-and-reload path as onShowAll
     * with "SELF".
     */
    @Override
    public void onShowMine() {
        tvFamilyDynamic.setText("我的动态");
        pageIndex = 0;
        dynamicType = "SELF";
        getPresenter().loadDynamicComments(familyId, dynamicType, pageIndex);
    }

    /**
     * Chooses which family to show from the user's own families. An empty total makes
     * MainActivity.showFamilyFragment(false) run when the host is MainActivity; otherwise the
     * first entry with isDefault equal to 1 wins and the first entry is the fallback.
     */
    @Override
    public void showFamilyList(FamilyListEntity entity) {
        if (entity == null || entity.getData() == null) {
            showToast("出现未知错误");
            return;
        }
        if (entity.getData().getTotalElements() == 0) {
            if(getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showFamilyFragment(false);
            }
            return;
        }
        // If the total is non-zero but this page's content is empty, nothing is loaded and
        // familyId keeps its value.
        if (entity.getData().getContent().size() > 0) {
            for (FamilyEntity family : entity.getData().getContent()) {
                if (family.getIsDefault() == 1) {
                    familyId = family.getId();
                    getPresenter().loadFamilyList(familyId + "");
                    return;
                }
            }
            familyId = entity.getData().getContent().get(0).getId();
            getPresenter().loadFamilyList(familyId + "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Only ACTIVITY_FAMILY_SELECT, the family switcher, is
        // handled here. Results for ACTIVITY_FAMILY_MODIFY and ACTIVITY_PUB have no effect,
        // because onResume reloads the home page anyway.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case IntentConstant.ACTIVITY_FAMILY_SELECT:
                // The current id is the default, so a result without an id extra reloads the same
                // family.
                familyId = data.getIntExtra("id", familyId);
                getPresenter().loadFamilyList(familyId + "");
                break;
        }
    }
}
