/*
 * Shows another family's home page: a header with the family's name, avatars, level and experience
 * progress, three gift tiles, summary cards, and a paged feed of status messages below. initData
 * reads the family id from the launching intent and asks the presenter for the family info.
 * showHomePage fills the header from the reply and then requests page one of the feed, which
 * arrives in showSysMsgSquare. pageNo is shared by showHomePage, onRefresh, onLoadMore and
 * showSysMsgSquare: it is set before each request and read again when the reply lands, to decide
 * between replacing and appending. A private family gets a password panel that blocks load-more
 * until showFollowResult hides it.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.family.FamilyOtherMainPageContract;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyGiftEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyHomePageEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.mvp.presenter.family.FamilyOtherMainPagePresenter;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyDynamicNewAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.family.FamilyGiftResultPopWindow;
import cn.beldaria.familytree.utils.FamilyResUtil;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Acts as the presenter's view and also as the listener for the feed adapter, the comment input
 * popup and the refresh layout, so all of their callbacks land in this one object.
 */
public class FamilyOtherMainPageActivity extends BaseMvpActivity<FamilyOtherMainPageContract.PresenterImpl> implements FamilyOtherMainPageContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener, FamilyDynamicNewAdapter.SysMsgListener, CommonInputTextPopWindow.TextInputListener, OnRefreshLoadMoreListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.tv_gift_1_count)
    TextView tvGift1Count;
    @BindView(R.id.rl_gift_1)
    RelativeLayout rlGift1;
    @BindView(R.id.tv_gift_2_count)
    TextView tvGift2Count;
    @BindView(R.id.rl_gift_2)
    RelativeLayout rlGift2;
    @BindView(R.id.tv_gift_3_count)
    TextView tvGift3Count;
    @BindView(R.id.rl_gift_3)
    RelativeLayout rlGift3;
    @BindView(R.id.pb_complete_progress)
    ProgressBar pbCompleteProgress;
    @BindView(R.id.tv_complete_progress)
    TextView tvCompleteProgress;
    @BindView(R.id.tv_farm_title)
    TextView tvFarmTitle;
    @BindView(R.id.tv_family_name_header)
    TextView tvFamilyNameHeader;
    @BindView(R.id.tv_farm_member_count)
    TextView tvFarmMemberCount;
    @BindView(R.id.tv_farm_text)
    TextView tvFarmText;
    @BindView(R.id.tv_family_tree_member_count)
    TextView tvTreeMemberCount;
    @BindView(R.id.tv_family_tree_text)
    TextView tvFamilyTreeText;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_remind_count)
    TextView tvRemindCount;
    @BindView(R.id.tv_remind_text)
    TextView tvRemindText;

    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;

    @BindView(R.id.et_input)
    EditText etInput;

    @BindView(R.id.tv_visit_count)
    TextView tvVisitorCount;

    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.tv_star)
    TextView tvStar;

    @BindView(R.id.tv_album_image_count)
    TextView tvAlbumImageCount;

    @BindView(R.id.tv_album_name)
    TextView tvAlbumCount;

    @BindView(R.id.tv_album_text)
    TextView tvAlbumText;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_avatars)
    RelativeLayout rlAvatars;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rv_dynamic)
    RecyclerView rvDynamic;

    @BindView(R.id.tv_today_visitor_count)
    TextView tvTodayVisitorCount;

    /**
     * Created in initData and reused by getExtendString and getExtendInt for every parse.
     */
    private JsonParser jsonParser;
    /**
     * -1 marks an id that is missing or not yet read; initData finishes the screen on it, and the
     * visitor-count click refuses to open the visitor list.
     */
    private int familyId=-1;
    private FamilyDynamicNewAdapter dynamicAdapter;
    private final int firstPage = 1;
    /**
     * Page number of the next or last feed request; showSysMsgSquare clears the list only while
     * this equals firstPage.
     */
    private int pageNo = firstPage;
    /**
     * Scroll distance in pixels over which the header fades from transparent to opaque, read from
     * a dimension in initData.
     */
    private int headerScrollRange;
    /**
     * Tracks whether the header title and dark back-button background are showing, so the scroll
     * listener switches them only when the state really changes.
     */
    private boolean headerTitleShown = false;
    private CommonInputTextPopWindow inputPopWindow;
    /**
     * Feed position chosen in onCommentClick, read later by onTextCommitted once the user submits
     * the reply text.
     */
    private int commentPosition = -1;
    private final String dynamicScope = "ALL";

    private FamilyGiftResultPopWindow giftResultPopWindow;

    /**
     * Index of the chosen gift tile, 0 to 2, or -1 while no tile has been tapped; it is passed to
     * the presenter unchanged.
     */
    private int selectedGiftIndex = -1;

    @OnClick({R.id.iv_back, R.id.tv_give_gift, R.id.tv_ensure, R.id.rl_gift_1, R.id.rl_gift_2, R.id.rl_gift_3, R.id.tv_visit_count})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_give_gift:
                // Sends the family id and the selected gift index; if no tile was tapped first,
                // the index sent is -1.
                getPresenter().followFamily(familyId, selectedGiftIndex);
                break;
            case R.id.tv_ensure:
                String password = etInput.getText().toString();
                // An empty field is rejected before the loading indicator appears, so no request
                // is sent and no spinner is left showing.
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                showLoading();
                getPresenter().loadOtherDynamics(familyId, password);
                break;
            case R.id.rl_gift_1:
                // The three gift cases keep a single highlighted tile: each one sets its own
                // outline and clears the other two backgrounds.
                selectedGiftIndex = 0;
                rlGift1.setBackgroundResource(R.drawable.shape_rect_stroke_color_fec701_radius_16);
                rlGift2.setBackground(null);
                rlGift3.setBackground(null);
                break;
            case R.id.rl_gift_2:
                selectedGiftIndex = 1;
                rlGift2.setBackgroundResource(R.drawable.shape_rect_stroke_color_fec701_radius_16);
                rlGift1.setBackground(null);
                rlGift3.setBackground(null);
                break;
            case R.id.rl_gift_3:
                selectedGiftIndex = 2;
                rlGift3.setBackgroundResource(R.drawable.shape_rect_stroke_color_fec701_radius_16);
                rlGift1.setBackground(null);
                rlGift2.setBackground(null);
                break;
            case R.id.tv_visit_count:
                if (familyId == -1) {
                    showToast("出现未知错误，请稍后再试");
                    return;
                }
                // Opens the visitor list for this family with type 0 as an extra.
                startActivity(new Intent(this, FamilyVisitorListActivity.class).putExtra("id", familyId).putExtra("type", 0));
                break;
            default:
                break;
        }
    }

    @Override
    protected FamilyOtherMainPageContract.PresenterImpl createPresenter() {
        return new FamilyOtherMainPagePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_main;
    }

    @Override
    protected void initData() {
        if (Constants.isDebug) {
            tvFarmTitle.setText("家庭动态");
        }
        // The id arrives as an int extra; when it is absent the default of -1 trips the check
        // below and the screen closes.
        familyId = getIntent().getIntExtra("id", -1);
        if (familyId == -1) {
            showToast("出现未知错误！");
            finish();
            return;
        }
        // The presenter takes the id as a string, so the int is concatenated with an empty string.
        getPresenter().loadOtherFamilyInfo(familyId + "");
        jsonParser = new JsonParser();
        dynamicAdapter = new FamilyDynamicNewAdapter(this, this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // the list sits inside the NestedScrollView, which does the scrolling
                return false;
            }
        };
        rvDynamic.setAdapter(dynamicAdapter);
        rvDynamic.setLayoutManager(layoutManager);
        // headerScrollRange must be set before any scroll event, because the listener divides by
        // it.
        headerScrollRange = getResources().getDimensionPixelOffset(R.dimen.dp_60);
    }

    @Override
    protected void initListeners() {
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Inside the fade range, alpha grows linearly with scroll: with a range of 120 px
                // and scrollY 60, alpha is 60 * 255 / 120 = 127, about half opaque.
                if (scrollY <= headerScrollRange) {
                    int alpha = (scrollY * 255 / headerScrollRange);
                    rlHeader.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    // Above 50 px the title appears and the back button gets a dark circle. Below
                    // 50 px they revert. At exactly 50 neither branch runs and the current state
                    // stays.
                    if (scrollY > 50) {
                        if (headerTitleShown)
                            return;
                        headerTitleShown = true;
                        ivBack.setBackgroundResource(R.drawable.shape_circle_color_33000);
                        tvFamilyNameHeader.setVisibility(View.VISIBLE);
                    } else if (scrollY < 50) {
                        if (!headerTitleShown)
                            return;
                        headerTitleShown = false;
                        ivBack.setBackgroundResource(R.drawable.shape_circle_color_33fff);
                        tvFamilyNameHeader.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Beyond the range the header is fully opaque and the title is forced on,
                    // whatever the flag held before.
                    rlHeader.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    headerTitleShown = true;
                    ivBack.setBackgroundResource(R.drawable.shape_circle_color_33000);
                    tvFamilyNameHeader.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    protected void initViews() {
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setRefreshHeader(new ClassicsHeader(this));
        refreshlayout.setOnLoadMoreListener(this);
        refreshlayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled and load-more enabled; showHomePage and showFollowResult
        // toggle load-more later according to the family's privacy setting.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(true);

    }

    @Override
    public void showHomePage(NormalEntity<FamilyHomePageEntity> result) {
        // A missing reply or missing data only shows a toast; the header keeps its earlier
        // contents and no feed request is made.
        if (result == null || result.getData() == null) {
            showToast("出现未知错误");
            return;
        }
        FamilyHomePageEntity familyHomePageEntity = result.getData();

        tvName.setText(familyHomePageEntity.getJiating().getJiatingName());
        tvFamilyNameHeader.setText(familyHomePageEntity.getJiating().getJiatingName());
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, familyHomePageEntity.getJiating().getIcon());
        ImageLoadMnanger.INSTANCE.loadImage(ivHeader, R.drawable.bg_main_top, R.drawable.bg_main_top, familyHomePageEntity.getJiating().getBackGround());
        tvStar.setText(FamilyResUtil.getLevelText(familyHomePageEntity.getJiating().getJiatingLevel()));
        // getLevelRes returns an array whose second entry is the background drawable for the level
        // badge.
        int[] res = FamilyResUtil.getLevelRes(familyHomePageEntity.getJiating().getJiatingLevel());
        tvStar.setBackgroundResource(res[1]);
        if (!TextUtils.isEmpty(familyHomePageEntity.getJiating().getMemo())) {
            tvDesc.setText(familyHomePageEntity.getJiating().getMemo());
        } else {
            tvDesc.setText("开启您的幸福家庭之旅");
        }
        String visitors = String.format("访客次数 %s", familyHomePageEntity.getJiating().getVisitCount());
        tvVisitorCount.setText(visitors);
        String todayVisitors = String.format("今日访客 %s", familyHomePageEntity.getVisitorToday());
        tvTodayVisitorCount.setText(todayVisitors);
        tvMemberCount.setText(familyHomePageEntity.getMemberCount() + "");
        // Shows experience against the value needed, e.g. experience 30 with 100 needed reads
        // "30/100". The progress bar below uses the same two numbers as its progress and max.
        tvCompleteProgress.setText(String.format("%s/%s", familyHomePageEntity.getJiating().getExperienceValue(), familyHomePageEntity.getNeedValue()));

        pbCompleteProgress.setMax(familyHomePageEntity.getNeedValue());
        pbCompleteProgress.setProgress(familyHomePageEntity.getJiating().getExperienceValue());

        showAvatars(result.getData().getIcons());

        // Gift counts are only written when the gifts object is present; otherwise the tiles keep
        // their previous text.
        if (familyHomePageEntity.getGifts() != null) {
            tvGift1Count.setText(familyHomePageEntity.getGifts().getNormal_rewaed_preday() + "");
            tvGift2Count.setText(familyHomePageEntity.getGifts().getGold_rewaed_preday() + "");
            tvGift3Count.setText(familyHomePageEntity.getGifts().getDiamond_rewaed_preday() + "");
        }

        // With zero fruit the card shows the descriptive string and no icon; otherwise it shows
        // the numeric count with the farm icon on its left.
        if (result.getData().getFmtfruitCount() == 0) {
            tvFarmText.setText(result.getData().getFmtfruitCountStr() + "");
            tvFarmText.setCompoundDrawables(null, null, null, null);
        } else {
            ViewUtil.setLeftDrawable(tvFarmText, R.drawable.icon_family_farm_text);
            tvFarmText.setText(result.getData().getFmtfruitCount() + "");
        }
        tvFarmMemberCount.setText(result.getData().getFmtmemberCount() + "");

        tvFamilyTreeText.setText(result.getData().getFtdynamic());

        tvTreeMemberCount.setText(result.getData().getFtmemberCount() + "");

        // The album and remind cards follow the same pattern: text always set, and the left icon
        // added only when the flag is true, cleared otherwise.
        if (!result.getData().isFared()) {
            tvAlbumText.setCompoundDrawables(null, null, null, null);
            tvAlbumText.setText(result.getData().getFadynamic());
        } else {
            tvAlbumText.setText(result.getData().getFadynamic());
            ViewUtil.setLeftDrawable(tvAlbumText, R.drawable.icon_family_album_text);
        }


        tvAlbumCount.setText("家庭相册");
        tvAlbumImageCount.setText(familyHomePageEntity.getPhotoCount() + "");

        String memberCount = String.format("%s", familyHomePageEntity.getMemberCount());
        tvMemberCount.setText(memberCount);
        tvRemindCount.setText(familyHomePageEntity.getRemindCount() + "");


        if (!result.getData().isHasRemind()) {
            tvRemindText.setCompoundDrawables(null, null, null, null);
            tvRemindText.setText(result.getData().getRemindContent());
        } else {
            tvRemindText.setText(result.getData().getRemindContent());
            ViewUtil.setLeftDrawable(tvRemindText, R.drawable.icon_family_memprial);
        }

        // A private family shows the password panel and disables both load-more and nested
        // scrolling until a later reply re-enables them; any other value unlocks both.
        if ("private".equals(familyHomePageEntity.getJiating().getPermissions())) {
            rlPassword.setVisibility(View.VISIBLE);
            refreshlayout.setEnableLoadMore(false);
            nsv.setNestedScrollingEnabled(false);
        } else {
            rlPassword.setVisibility(View.GONE);
            refreshlayout.setEnableLoadMore(true);
            nsv.setNestedScrollingEnabled(true);
        }

        // Every home-page reply restarts the feed at page one, so reloads triggered from
        // onActivityResult also rebuild the list from scratch.
        pageNo = firstPage;
        getPresenter().loadOtherDynamicComments(familyId, dynamicScope, pageNo);
    }

    @Override
    public void showDynamicComments(NormalEntity<FamilyDynamicCommentEntity> result) {

    }

    @Override
    public void showZanResult(FamilyDynamicZanResultEntity result) {

    }

    @Override
    public void showSysMsgSquare(SysMsgSquareListEntity result) {
        // The load-more spinner is stopped first, so it ends on every reply that reaches this
        // method.
        refreshlayout.finishLoadMore();
        // Page one replaces the list; later pages from onLoadMore are appended to what is already
        // shown.
        if (pageNo == firstPage) {
            dynamicAdapter.clearItems();
        }
        if (result.getData().getPhrase() != null) {
            dynamicAdapter.setFastReplies(result.getData().getPhrase());
        }
        if (Constants.isDebug) {
            List<SysMsgSquareEntity> msgSquareEntities = result.getData().getStatus();
            // Removes status entries whose source starts with "fmt_" or equals "Jiating_upgrade".
            // The i-- after each removal keeps the next element, now shifted into slot i, from
            // being skipped. The list from the reply is changed in place.
            for (int i = 0; i < msgSquareEntities.size(); i++) {
                String src = msgSquareEntities.get(i).getSource();
                if (TextUtils.isEmpty(src))
                    continue;
                if (src.startsWith("fmt_") || "Jiating_upgrade".equals(src)) {
                    msgSquareEntities.remove(i);
                    i--;
                }
            }
            dynamicAdapter.addItems(msgSquareEntities);
        } else {
            dynamicAdapter.addItems(result.getData().getStatus());
        }
    }

    @Override
    public void showGiftList(FamilyGiftEntity result) {
        if (result == null) return;
        // The popup is created once and registered in popupWindows on first use, then reused for
        // later gift results.
        if (giftResultPopWindow == null) {
            giftResultPopWindow = new FamilyGiftResultPopWindow(this);
            popupWindows.add(giftResultPopWindow);
        }
        // Without data the popup shows the server message with a reward of 0 and the flag true;
        // with data it shows the gift type and reward with the flag false.
        if (result.getData() == null) {
            giftResultPopWindow.showGiftResult(tvName, tvName.getText().toString(), result.getMessage(), 0, true);
        } else {
            giftResultPopWindow.showGiftResult(tvName, tvName.getText().toString(), result.getData().getType(), result.getData().getReward(), false);
        }
    }

    @Override
    public void showFollowResult(NormalEntity result) {
        hideLoading();
        // Undoes the locked state that showHomePage sets for private families: load-more and
        // nested scrolling are back on and the password panel is hidden.
        refreshlayout.setEnableLoadMore(true);
        nsv.setNestedScrollingEnabled(true);
        rlPassword.setVisibility(View.GONE);

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    private void showAvatars(List<String> list) {
        // Clears earlier avatar views first, so repeated home-page replies do not stack
        // duplicates.
        rlAvatars.removeAllViews();
        // At most four avatars are drawn (indices 0 to 3); an empty list gives -1 and the loop
        // does not run.
        int show = list.size() - 1;
        if (show > 3) {
            show = 3;
        }
        // Views are added from the highest index down, so index 0 is added last and sits on top in
        // the RelativeLayout.
        for (int index = show; index >= 0; index--) {
            String url = list.get(index);
            int size = getResources().getDimensionPixelSize(R.dimen.dp_30);
            View view = LayoutInflater.from(this).inflate(R.layout.item_user_avatar_with_vip_stroke, null);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(size, size);

            view.setLayoutParams(p);

            // Each avatar is shifted by three quarters of its size so they overlap: with size 30
            // px the left margins are 0, 22, 45 and 67.
            int offset = index > 0 ? index * size * 3 / 4 : 0;

            p.setMargins(offset, 0, 0, 0);

            CircleImageView avatar = view.findViewById(R.id.iv_avatar);
            ImageLoadMnanger.INSTANCE.loadImage(avatar, R.drawable.default_man_head, R.drawable.default_man_head, url);
            View stroke = view.findViewById(R.id.v_avatar_bg);
            // The outline cycles by index through grey, normal VIP and super VIP, so index 3 wraps
            // back to grey.
            int type = index % 3;
            if (type == 0) {
                stroke.setBackgroundResource(R.drawable.shape_circle_stroke_color_dddddd_width_1);
            } else if (type == 1) {
                stroke.setBackgroundResource(R.drawable.bg_normal_vip_avatar);
            } else {
                stroke.setBackgroundResource(R.drawable.bg_super_vip_avatar);
            }
            rlAvatars.addView(view);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so data is only read after a successful
        // return.
        if (resultCode != RESULT_OK)
            return;
        // Request 222 reloads the current family; request 223 first takes a new id from the
        // returned intent, keeping the current id when the extra is absent.
        if (requestCode == 222) {
            getPresenter().loadOtherFamilyInfo(familyId + "");

        } else if (requestCode == 223) {
            familyId = data.getIntExtra("id", familyId);
            getPresenter().loadOtherFamilyInfo(familyId + "");
        }
    }

    @Override
    public void onRequestFailed(String message) {
        super.onRequestFailed(message);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page one makes showSysMsgSquare clear the list before adding the reply.
        pageNo = firstPage;
        getPresenter().loadOtherDynamicComments(familyId, "ALL", pageNo);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is incremented before the request, so the reply arrives with pageNo above
        // firstPage and is appended.
        pageNo++;
        getPresenter().loadOtherDynamicComments(familyId, "ALL", pageNo);
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onAvatarClick(int position) {
        // Looks up the feed item at the tapped position and opens the name card for its user id.
        IntentConstant.startContactsNameCard(this, dynamicAdapter.getItem2(position).getUserId());
    }

    @Override
    public void onLikeChanged(int position) {
        getPresenter().loadOtherFamilyHome(dynamicAdapter.getItem2(position).getId());

    }

    @Override
    public void onCommentClick(int position) {
        // The position is stored before the popup opens, because the submitted text comes back
        // later through onTextCommitted with no position of its own.
        commentPosition = position;
        // The input popup is created on the first comment tap and reused for every later one.
        if (inputPopWindow == null) {
            inputPopWindow = new CommonInputTextPopWindow(this, this);
        }
        inputPopWindow.showWithHint(tvName, "回复动态", "确认", "请输入回复内容");
    }

    @Override
    public void onItemClick(String key, int index) {

    }

    @Override
    public void onFastReplyClick(String content, int position) {

    }

    @Override
    public void onTextCommitted(String key, String value) {
        // Uses commentPosition saved by onCommentClick to find the status id, passes two empty
        // strings for the middle arguments, and sends the typed text as the last one.
        getPresenter().publishOtherDynamic(familyId, dynamicAdapter.getItem2(commentPosition).getId(), "", "", value);
    }

    @Override
    public String getExtendString(String extend, String key) {
        // Empty input skips parsing and returns the fallback. Parse errors, including a cast
        // failure when the JSON is not an object, are caught and also fall back to "".
        if (!TextUtils.isEmpty(extend)) {
            try {
                JsonObject jsonObject = (JsonObject) jsonParser.parse(extend);
                if (jsonObject.has(key)) {
                    return jsonObject.get(key).getAsString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An absent key, empty input and any caught exception all return an empty string.
        return "";
    }

    @Override
    public int getExtendInt(String extend, String key) {
        // Same lookup as getExtendString, but reads the value as an int and falls back to -1
        // instead of an empty string.
        if (!TextUtils.isEmpty(extend)) {
            try {
                JsonObject jsonObject = (JsonObject) jsonParser.parse(extend);
                if (jsonObject.has(key)) {
                    return jsonObject.get(key).getAsInt();
                }
            } catch (Exception e) {
                // A value that cannot be read as an int also lands here and yields -1.
                e.printStackTrace();
            }
        }
        return -1;
    }
}
