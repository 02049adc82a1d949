/*
 * Shows a user's badges split into earned and unearned grids, under a header whose background
 * fades in as the page scrolls. initData reads the user from the intent, compares the id with
 * spConstant's user id, and asks the presenter for badges. showBadges then splits the response by
 * each badge's number, fills the adapters and writes the counts. Unearned badges are filled and
 * shown only on one's own page. Tapping a badge opens BadgeDetailActivity with its position, the
 * grid type and the whole response.
 */
package cn.beldaria.familytree.mvp.view.activity.badge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.badge.AllBadgeContract;
import cn.beldaria.familytree.mvp.presenter.badge.AllBadgePresenter;
import cn.beldaria.familytree.mvp.view.adapter.badge.BadgeDetailAdapter;
import cn.beldaria.familytree.ui.decoration.RvItemDecoration;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AllBadgeActivity extends BaseMvpActivity<AllBadgeContract.PresenterImpl> implements AllBadgeContract.ViewImpl, BadgeDetailAdapter.ItemClickListener {

    @BindView(R.id.iv_user_avatar)
    CircleImageView ivUserAvatar;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_badge_count)
    TextView tvBadgeCount;

    @BindView(R.id.tv_got_badge)
    TextView tvGotBadge;

    @BindView(R.id.rv_got_badge)
    RecyclerView rvGotBadge;

    @BindView(R.id.tv_un_got_badge)
    TextView tvUnGotBadge;

    @BindView(R.id.rv_un_got_badge)
    RecyclerView rvUnGotBadge;

    @BindView(R.id.nsv_act_detail)
    NestedScrollView nsvActDetail;

    @BindView(R.id.ll_act_header)
    RelativeLayout llActHeader;

    @BindView(R.id.cv_un_got)
    CardView cvUnGot;

    /**
     * Grid of the badges whose number is 1.
     */
    private BadgeDetailAdapter gotAdapter;

    /**
     * Grid of the remaining badges; it stays empty when viewing another user.
     */
    private BadgeDetailAdapter unGotAdapter;

    /**
     * Holds the last response given to showBadges, which is passed whole to the detail screen so
     * it can rebuild the same filtered list there.
     */
    private CangKuEntity badgeData;

    private String userId;

    private String userName;

    private String userAvatar;

    /**
     * Drives the unearned card's visibility, whether the unearned list is filled, the title
     * wording and which analytics event fires.
     */
    private boolean isSelf = false;


    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("user_id");
            userName = intent.getStringExtra("user_name");
            userAvatar = intent.getStringExtra("user_avatar");
        }
        // An empty or missing user_id counts as another user's page.
        isSelf = (!TextUtils.isEmpty(userId) && userId.equals(spConstant.getUserId()));

        if (!isSelf) {
            // 他人的页面不显示"暂未获得"
            cvUnGot.setVisibility(View.GONE);
        }
        tvUserName.setText(userName);
        ImageLoadMnanger.INSTANCE.loadImage(ivUserAvatar, R.drawable.default_man_head,
                R.drawable.default_man_head, userAvatar);

        getPresenter().loadBadges(userId);
        if (isSelf) {
            // Separate analytics events record whether the page viewed is one's own or someone
            // else's.
            MobclickAgent.onEvent(this, "click_medal_my");
        } else {
            MobclickAgent.onEvent(this, "click_medal_other");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_badge;
    }

    @Override
    protected void initListener() {
        // Below this version no listener is set, so the header keeps its initial background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nsvActDetail.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // 滚动时标题栏背景逐渐变为不透明
                    if (scrollY <= headerHeight) {
                        // Alpha grows linearly from 0 at the top to 255 at headerHeight; with
                        // headerHeight 300, scrollY 150 gives 150*255/300 = 127 after truncation.
                        // Past headerHeight the last color set stays.
                        int alpha = scrollY * 255 / headerHeight;
                        llActHeader.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    }
                }
            });
        }
    }

    /**
     * Pixel distance over which the header turns opaque, read from a dimension resource in
     * initView.
     */
    private int headerHeight = 0;

    @Override
    protected void initView() {

        StatusBarUtil.applyDefaultTranslucent(this);
        StatusBarUtil.applyStatusBarPadding(this, llActHeader);

        // The mode tells the two grids apart; BadgeDetailActivity compares the type it receives
        // with MODE_ACQUIRED to pick color or grayscale.
        gotAdapter = new BadgeDetailAdapter(this, BadgeDetailAdapter.MODE_ACQUIRED, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvGotBadge.addItemDecoration(new RvItemDecoration(3));
        rvGotBadge.setLayoutManager(gridLayoutManager);
        rvGotBadge.setAdapter(gotAdapter);
        // Nested scrolling is turned off so the outer NestedScrollView scrolls both grids
        // together.
        rvGotBadge.setNestedScrollingEnabled(false);

        unGotAdapter = new BadgeDetailAdapter(this, BadgeDetailAdapter.MODE_UNACQUIRED, this);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        rvUnGotBadge.addItemDecoration(new RvItemDecoration(3));
        rvUnGotBadge.setLayoutManager(gridLayoutManager2);
        rvUnGotBadge.setAdapter(unGotAdapter);
        rvUnGotBadge.setNestedScrollingEnabled(false);

        headerHeight = getResources().getDimensionPixelOffset(R.dimen.dp_185);

        MobclickAgent.onEvent(this, "page_mine_badge");
    }

    @Override
    protected AllBadgeContract.PresenterImpl createPresenter() {
        return new AllBadgePresenter(this, this);
    }

    @Override
    public void onItemClick(int position, int type) {
        // The detail screen filters badgeData by type and treats position as an index into that
        // filtered list, so position must come from the grid of the same type.
        startActivity(new Intent(this, BadgeDetailActivity.class)
                .putExtra("position", position)
                .putExtra("type", type)
                .putExtra("badge_data", badgeData));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are both reported to the analytics SDK so it can time page sessions.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showBadges(CangKuEntity dataDTO) {
        badgeData = dataDTO;
        List<CangKuEntity.DataBean> gotBadges = new ArrayList<>();
        List<CangKuEntity.DataBean> unGotBadges = new ArrayList<>();

        // Only number 1 counts as earned; any other value, such as 0, goes to the unearned list.
        for (CangKuEntity.DataBean badge : badgeData.getData()) {
            if (badge.getNumber() == 1) {
                gotBadges.add(badge);
            } else {
                unGotBadges.add(badge);
            }
        }

        gotAdapter.setBeans(gotBadges);
        if (isSelf) {
            // For other users the unearned list is never filled, matching its hidden card.
            unGotAdapter.setBeans(unGotBadges);
        }

        String gotCount = "我的徽章（%s/%s）";
        // For example, 4 earned out of a total of 12 gives "我的徽章（4/12）", and on another user's
        // page "TA的徽章（4/12）".
        gotCount = String.format(gotCount, gotBadges.size(), dataDTO.getTotal());
        if (!isSelf) {
            gotCount = gotCount.replace("我的", "TA的");
        }
        SpannableString spannableString = new SpannableString(gotCount);
        // Colors only the earned count: the span runs from just after the full-width bracket up to
        // the slash, which is the "4" in "（4/12）".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F64150")),
                gotCount.indexOf("（") + 1, gotCount.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvGotBadge.setText(spannableString);

        String badgeCountTips = "已获得%s枚徽章";
        badgeCountTips = String.format(badgeCountTips, gotBadges.size());
        SpannableString spannableString2 = new SpannableString(badgeCountTips);
        // Colors the number between "得" and "枚", such as the "5" in "已获得5枚徽章".
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE700")),
                badgeCountTips.indexOf("得") + 1, badgeCountTips.indexOf("枚"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBadgeCount.setText(spannableString2);

        String unGotCount = "暂未获得（%s）";
        unGotCount = String.format(unGotCount, unGotBadges.size());
        // The unearned count is written on every page, though its card is hidden on other users'
        // pages.
        tvUnGotBadge.setText(unGotCount);
    }

}
