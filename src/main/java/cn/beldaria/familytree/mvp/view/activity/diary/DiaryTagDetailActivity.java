/*
 * Shows one diary tag as a collapsing header (title, counts, cover, blurred background,
 * participant avatars) above a paged list of diaries filed under that tag. initView reads the tag
 * id from the launching intent and asks the presenter for the tag page. showTagDetail fills the
 * header, stores tagId and tags, and then requests list page 0 through setTagPrivacy. onLoadMore,
 * showDiaryList and onRequestFailed share page and loadingMore, so a failed load-more is rolled
 * back. Like and emoji-comment taps change the adapter's DiaryEntity in place and redraw only that
 * row.
 */
package cn.beldaria.familytree.mvp.view.activity.diary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.diary.DiaryTagDetailContract;
import cn.beldaria.familytree.mvp.model.common.LikePeopleEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagDetailEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.presenter.diary.DiaryTagDetailPresenter;
import cn.beldaria.familytree.mvp.view.adapter.diary.DiarySquareListAdapter;
import cn.beldaria.familytree.utils.DisplayUtil;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.common.RoundImageView;
import cn.beldaria.familytree.view.other.AppBarBehavior;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiaryTagDetailActivity extends BaseMvpActivity<DiaryTagDetailContract.PresenterImpl> implements
        DiaryTagDetailContract.ViewImpl, DiarySquareListAdapter.DiaryClickListener, OnLoadMoreListener {


    @BindView(R.id.iv_cover)
    RoundImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_diary_count)
    TextView tvDiaryCount;
    @BindView(R.id.iv_header_bg)
    ImageView ivHeaderBg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_join_avatar)
    LinearLayout llJoinAvatar;
    @BindView(R.id.tv_join_count)
    TextView tvJoinCount;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rv_diary)
    RecyclerView rvDiary;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    /**
     * Holds the diary rows; every click handler reaches the DiaryEntity behind a row through
     * getItem2(position).
     */
    private DiarySquareListAdapter adapter;


    /**
     * Zero-based page of the diary list; when a response arrives while this is 0, it replaces the
     * list instead of being appended.
     */
    private int page = 0;
    /**
     * True only between onLoadMore and its response, so onRequestFailed knows whether page must be
     * stepped back.
     */
    private boolean loadingMore = false;
    /**
     * Row of the last emoji tap; showCommentResult attaches the returned reply to this row. Stays
     * -1 until the first tap.
     */
    private int commentPosition = -1;
    /**
     * Set by showTagDetail and passed to the publish screen as the "tag" extra.
     */
    private String tags = "";
    /**
     * Set by showTagDetail; every list request and the publish screen use it, and it stays 0 until
     * the tag detail arrives.
     */
    private int tagId;

    @Override
    protected void handleMessage(Message message) {

    }


    @Override
    protected void initView() {

        adapter = new DiarySquareListAdapter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDiary.setLayoutManager(layoutManager);
        rvDiary.setAdapter(adapter);
        // Hands the stored large-text preference to the adapter.
        adapter.setLoading(spConstant.isTextSizeLarge());
        // -1 marks a missing extra; DiaryTagListActivity passes the tag's id under "id".
        int id = getIntent().getIntExtra("id", -1);
        // Without an id nothing can be loaded, so the screen closes after a toast; the return
        // keeps the presenter call from running.
        if (id == -1) {
            showToast("抱歉，发生未知错误");
            finish();
            return;
        }
        // Only the tag page is requested here; the diary list waits for showTagDetail, which
        // supplies the tag id the list request needs.
        getPresenter().loadTagPage(id);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_diary_tag_detail;
    }

    @Override
    protected void initListener() {
        // Scroll distance over which the title bar fades from transparent to black.
        final int collapseHeight = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows negative while collapsing;
                // past collapseHeight the last colour set is kept.
                if (Math.abs(verticalOffset) <= collapseHeight) {
                    // Integer arithmetic: with collapseHeight 400 px and offset -200, alpha is
                    // 255*200/400 = 127, half-opaque black. At 314 px alpha reaches 200 and snaps
                    // to 255, so the bar is fully opaque before the end of the range.
                    int alpha = 255 * Math.abs(verticalOffset) / collapseHeight;
                    int maxAlpha = 200;
                    if (alpha >= maxAlpha) {
                        alpha = 255;
                    }
                    rlTitle.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                }

            }
        });
    }

    @Override
    protected void initData() {

        // The list only grows by load-more; with refresh disabled, page returns to 0 only through
        // showTagDetail or returning from the publish screen.
        refreshlayout.setRefreshFooter(new ClassicsFooter(this));
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setOnLoadMoreListener(this);
        MobclickAgent.onEvent(this, "page_diary_special_detail");

    }


    @Override
    protected DiaryTagDetailContract.PresenterImpl createPresenter() {
        return new DiaryTagDetailPresenter(this, this);
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Undoes the page++ from onLoadMore so the next load-more asks for the same page again; if
        // loadingMore is false, the failure was some other request and page stays.
        if (loadingMore) {
            loadingMore = false;
            page--;
        }
        // The footer spinner is stopped for every failure, whichever request failed.
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onContentClick(int position) {
        IntentConstant.startDiaryDetail(this, adapter.getItem2(position));
    }

    @Override
    public void onAvatarClick(int position) {
        IntentConstant.startUserMainPage(this, adapter.getItem2(position).getUserId());
    }

    @Override
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed publish leaves the list unchanged.
        if (resultCode != RESULT_OK){
            return;
        }

        //发布日记返回后刷新列表
        if (requestCode == 206){
            // 206 is the request code used when opening the publish screen in onViewClicked;
            // resetting page to 0 makes showDiaryList clear and reload from the first page so the
            // new diary appears.
            page = 0;
            getPresenter().setTagPrivacy(tagId + "", page);
        }

    }

    @Override
    public void onReportClick(int position) {
        showToast("举报成功");
    }

    @Override
    public void onDeleteClick(int position) {

    }

    @Override
    public void onShareClick(int position) {

    }

    @Override
    public void onLikeClick(int position) {
        // The entity is taken from the adapter itself, so the changes below alter the row that is
        // redrawn at the end.
        DiaryEntity entity = adapter.getItem2(position);

        // likes == 1 means the current user has liked it: send 0 and remove them; otherwise send 1
        // and add them.
        if (entity.getLikes() == 1) {
            getPresenter().sendComment(entity.getId(), 0, spConstant.getUserId());
            entity.setLikes(0);
            List<LikePeopleEntity> list = entity.getLikePeople();
            // Only the first entry whose user id matches the stored user id is removed, then the
            // loop stops.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserId().equals(spConstant.getUserId())) {
                    try {
                        adapter.getItem2(position).getLikePeople().remove(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
            // The count is adjusted locally without waiting for the server, e.g. 5 becomes 4 here
            // and 4 becomes 5 in the like branch.
            entity.setLikesCount(entity.getLikesCount() - 1);
            entity.setLikePeople(list);
        } else {
            getPresenter().sendComment(entity.getId(), 1, spConstant.getUserId());
            entity.setLikes(1);
            // Builds the current user's entry from stored profile values so their avatar shows in
            // the row at once.
            LikePeopleEntity man = new LikePeopleEntity();
            man.setUserId(spConstant.getUserId());
            man.setUserName(spConstant.getName());
            man.setUserImg(spConstant.getUserHead());
            entity.getLikePeople().add(man);
            entity.setLikesCount(entity.getLikesCount() + 1);
            entity.setLikePeople(entity.getLikePeople());
        }
        // Redraws only this row rather than the whole list.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCommentClick(int position) {
        IntentConstant.startDiaryDetailComment(this, adapter.getItem2(position));
    }

    @Override
    public void showDiaryList(DiaryListEntity list) {

        // The flag and footer are reset before the null check, so even an empty response ends the
        // loading state.
        loadingMore = false;
        refreshlayout.finishLoadMore();
        if (list == null || list.getData() == null) {
            return;
        }
        // Page 0 replaces the rows; any later page is appended after them.
        if (page == 0) {
            adapter.clearItems();
        }
        adapter.addItems(list.getData());
        // With zero or one diary after adding, the app bar gets the fixed-height behaviour, e.g. a
        // first page holding one diary gives a count of 1 and applies it.
        if (adapter.getItemCount() < 2) {
            setupAppBarBehavior();
        }
        // The empty-state text is shown only when the adapter holds no rows at all.
        if (adapter.getItemCount() > 0) {
            tvNoData.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCommentResult(NormalEntity<ActReplyEntity> entity) {
        // Depends on commentPosition having been set by onEmojiClick before the request was sent.
        List<ActReplyEntity> list = adapter.getItem2(commentPosition).getCommentList();
        // A row with no comment list gets a new one, so the first reply has somewhere to go.
        if (list == null) {
            list = new ArrayList<>();
            adapter.getItem2(commentPosition).setCommentList(list);
        }
        // Inserted at index 0 so the newest reply is listed first.
        list.add(0, entity.getData());
        adapter.notifyItemChanged(commentPosition);
    }

    @Override
    public void showTagDetail(DiaryTagDetailEntity entity) {
        if (entity == null || entity.getData() == null) {
            return;
        }
        tvTitle.setText(entity.getData().getTitle());
        tvJoinCount.setText(entity.getData().getViewCount() + "人参与");
        tvDiaryCount.setText(entity.getData().getDiaryCount() + "篇日记");
        // Loads the cover URL into ivCover, with drawable fallbacks.
        ImageLoadMnanger.INSTANCE.loadImage(ivCover, R.drawable.icon_default_img, R.drawable.default_man_head, entity.getData().getImgUrl());
        // The header background is the tag's background cover with the UpYun gauss-blur style
        // applied to its URL.
        ImageLoadMnanger.INSTANCE.loadImage(ivHeaderBg, R.drawable.bg_home_page_family_clan, R.drawable.bg_home_page_family_clan,
                UpYunConstants.applyStyle(entity.getData().getBgCover(), UpYunConstants.styleGaussBlur));

        // Each non-empty comma-separated entry of joins becomes one 16 dp circular avatar,
        // appended to llJoinAvatar.
        String[] joins = entity.getData().getJoins().split(",");
        // split always returns at least one element; e.g. "" gives [""] and "a,,b" gives
        // ["a","","b"], and the isEmpty check below skips the blanks, giving no avatars and two
        // avatars.
        if (joins.length > 0) {
            int width = DisplayUtil.dp2px(this, 16.0F);
            for (String join : joins) {
                if (join.isEmpty()) continue;
                CircleImageView imageView = new CircleImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width, width));
                ImageLoadMnanger.INSTANCE.loadImage(imageView, R.drawable.default_man_head, R.drawable.default_man_head, join);
                llJoinAvatar.addView(imageView);
            }
        }
        tvDesc.setText(entity.getData().getDescription());
        // Stored for later list requests, load-more and the publish screen.
        tagId = entity.getData().getTagId();
        tags = entity.getData().getTags();
        // Starting at page 0 makes showDiaryList replace any rows already shown.
        page = 0;
        getPresenter().setTagPrivacy("" + tagId, page);
    }

    @Override
    public void onEmojiClick(int position, String content) {
        // Remembered so showCommentResult knows which row receives the reply.
        commentPosition = position;
        DiaryEntity entity = adapter.getItem2(position);
        getPresenter().renameTag(content, entity.getId());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request; onRequestFailed steps it back if the request
        // fails.
        page++;
        loadingMore = true;
        getPresenter().setTagPrivacy("" + tagId, page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Gives the app bar an AppBarBehavior fixed at dp_140. The layout params are set again so the
     * new behaviour takes effect, and the parent CoordinatorLayout is invalidated so it redraws.
     */
    private void setupAppBarBehavior() {
        AppBarBehavior behavior = new AppBarBehavior();
        behavior.setFixedHeight(getResources().getDimensionPixelSize(R.dimen.dp_140));
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        layoutParams.setBehavior(behavior);
        appBarLayout.setLayoutParams(layoutParams);
        ((CoordinatorLayout) appBarLayout.getParent()).postInvalidate();
    }

    @OnClick({R.id.iv_back, R.id.iv_pub_diary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the publish screen with this tag's tags and id as extras; request code 206 is
            // what onActivityResult checks to reload the list.
            case R.id.iv_pub_diary://发布日记
                startActivityForResult(new Intent(this, PubDiaryActivity.class).putExtra("tag", tags).putExtra("id"
                ,tagId), 206);

                break;
        }
    }
}
