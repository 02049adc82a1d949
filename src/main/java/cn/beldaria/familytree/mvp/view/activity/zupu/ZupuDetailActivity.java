/*
 * Shows the detail page of one zupu, chosen by the "zupu_id" intent extra, and keeps it in step
 * with the presenter. initData sets up four RecyclerView lists and asks the presenter for the
 * detail, and onResume asks again each time the screen comes back. The presenter answers through
 * the ViewImpl callbacks: showZupuDetail fills the header, ancestor list, volume strip and viewer
 * ticker, and other callbacks fill the related-zupu list, the comment list, the favourite label
 * and the buy popup. The field zupuId is the shared current selection. A volume click, an
 * onZupuSelected call or a result from ZupuReadActivity replaces it and triggers a fresh detail
 * load. Reading, buying and downloading leave through ZupuReadActivity, ZupuPayActivity and popup
 * windows, and the purchased flag decides between the purchase path and the download path.
 */
package cn.beldaria.familytree.mvp.view.activity.zupu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuDetailContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.topic.ShareEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDetailEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuDownloadPriceEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuNoticeEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuPayInfoEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.ZupuDetailPresenter;
import cn.beldaria.familytree.mvp.view.activity.entry.EntryDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.zupu.AncestorAdapter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuAdapter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuCommentAdapter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuJuanAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuBuyPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.zupu.ZupuDownloadPopWindow;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.ViewTypeUtil;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.RoundImageView;
import cn.beldaria.familytree.view.family.FamilyNoticeSwitchView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the adapter, popup, load-more and buy listener interfaces so that every list and
 * popup on the page calls back into this one activity, which then forwards the request to the
 * presenter.
 */
public class ZupuDetailActivity extends BaseMvpActivity<ZupuDetailContract
        .PresenterImpl> implements ZupuDetailContract.ViewImpl,
        BaseRecycleViewAdapter.AdapterItemClickListener,
        CommonInputTextPopWindow.TextInputListener, ZupuCommentAdapter
                .ZupuReplyListener, WebSharePopWindow.WebSharePopCallBack,
        OnLoadMoreListener, ZupuBuyPopWindow.ZupuBuyListener {

    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_cover)
    RoundImageView ivCover;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_origin_address)
    TextView tvOriginAddress;
    @BindView(R.id.rv_ancestor)
    RecyclerView rvAncestor;
    @BindView(R.id.tv_ancestor_title)
    TextView tvAncestorTitle;
    @BindView(R.id.rv_juan)
    RecyclerView rvJuan;
    @BindView(R.id.ll_ancestor)
    LinearLayout llAncestor;
    @BindView(R.id.tv_pages)
    TextView tvPages;
    @BindView(R.id.tv_reads)
    TextView tvReads;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.iv_bg_cover)
    ImageView ivBgCover;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.iv_read_all)
    ImageView ivReadAll;
    @BindView(R.id.rv_zupu)
    RecyclerView rvZupu;
    @BindView(R.id.tv_full_list)
    TextView tvFullList;
    @BindView(R.id.ll_zu_pu)
    LinearLayout llZuPu;
    @BindView(R.id.tv_favorite)
    TextView tvFavaorite;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.nsv_big_search)
    NestedScrollView nsvBigSearch;
    @BindView(R.id.rl_read_all_zupu)
    RelativeLayout rlReadAllZupu;
    @BindView(R.id.rl_visitor)
    RelativeLayout rlVisitor;
    @BindView(R.id.tv_zupu_title)
    TextView tvZupuTitle;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.tv_members_count)
    TextView tvMembersCount;
    @BindView(R.id.tv_visitor_count)
    TextView tvVisitor;
    @BindView(R.id.tv_search_text)
    TextView tvSearchText;
    @BindView(R.id.tv_read_all_pages)
    TextView tvReadAllPages;
    @BindView(R.id.tv_buy_remind)
    TextView tvBuyRemind;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fnsv_notice)
    FamilyNoticeSwitchView fnsvNotice;

    /**
     * Starts as an empty string and is only filled by showZupuDetail, so a search opened before
     * the detail arrives passes "" as family_name.
     */
    private String familyName = "";
    /**
     * The id of the zupu currently shown. The detail's own id overwrites it on each load, and
     * volume switches and results from the reading screen also replace it.
     */
    private int zupuId = 0;
    /**
     * Copied from the detail's page count and handed to ZupuReadActivity as the "count" extra.
     */
    private int pagesCount = 0;

    private AncestorAdapter ancestorAdapter;
    private ZupuJuanAdapter juanAdapter;
    private ZupuAdapter zupuAdapter;
    private ZupuCommentAdapter commentAdapter;
    private CommonInputTextPopWindow inputPopWindow;
    private WebSharePopWindow sharePopWindow;
    private ZupuDownloadPopWindow downloadPopWindow;
    private ZupuBuyPopWindow buyPopWindow;
    private ShareEntity shareEntity;

    // 是否已经购买过
    private boolean purchased = false;

    private ZupuPayInfoEntity payInfo;

    /**
     * Taken from the detail and passed to the buy popup when it is first shown.
     */
    private String coverName;

    private String pendingId = "";


    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
        // A default of -1 marks a missing extra. The return is needed because finish() does not
        // stop this method, and without it the adapters would be built and a load would start for
        // id -1.
        zupuId = getIntent().getIntExtra("zupu_id", -1);
        if (zupuId == -1) {
            showToast("数据异常，请重试");
            finish();
            return;
        }
        juanAdapter = new ZupuJuanAdapter(this, this);
        // Every list set up here turns off vertical scrolling in its layout manager, so vertical
        // drags do not scroll the lists themselves. The volume strip keeps horizontal scrolling so
        // it can still be swiped sideways.
        LinearLayoutManager juanLayoutManager = new
                LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        juanLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvJuan.setLayoutManager(juanLayoutManager);
        rvJuan.setAdapter(juanAdapter);

        ancestorAdapter = new AncestorAdapter(this, this);
        LinearLayoutManager linearLayoutManager = new
                LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAncestor.setLayoutManager(linearLayoutManager);
        rvAncestor.setAdapter(ancestorAdapter);

        zupuAdapter = new ZupuAdapter(this, this);
        // The related-zupu list also turns off horizontal scrolling, so it never scrolls on its
        // own in either direction.
        LinearLayoutManager linearLayoutManager1 = new
                LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        rvZupu.setLayoutManager(linearLayoutManager1);
        rvZupu.setAdapter(zupuAdapter);

        commentAdapter = new ZupuCommentAdapter(this, this);
        LinearLayoutManager linearLayoutManager2 = new
                LinearLayoutManager(this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        rvComment.setAdapter(commentAdapter);
        rvComment.setLayoutManager(linearLayoutManager2);

        // Created empty and filled only in showZupuDetail, so a share made before the detail
        // arrives sends unset fields.
        shareEntity = new ShareEntity();

        // The loading indicator started here is cleared at the top of showZupuDetail.
        showLoading();
        getPresenter().loadZupuDetail(zupuId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zupu_detail;
    }

    @Override
    protected void initListener() {
        nsvBigSearch.setOnScrollChangeListener(new NestedScrollView
                .OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int
                    scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Turns the scroll offset into the header's white alpha. Offsets under 50 give 0
                // (fully clear), offsets from 50 to 250 are used as they are, and offsets over 250
                // give 255. For example, scrollY 120 gives alpha 120, 30 gives 0 and 400 gives
                // 255.
                if (scrollY > 250) {
                    scrollY = 255;
                } else if (scrollY < 50) {
                    scrollY = 0;
                }
                rlHeader.setBackgroundColor(Color.argb(scrollY, 255, 255,
                        255));
            }
        });
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is off, so the footer's load-more is the only gesture. It drives
        // onLoadMore, which moves pageIndex forward.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshFooter(classicsFooter);
        refreshLayout.setOnLoadMoreListener(this);
        // Records a page-view event with the analytics library each time the view is set up.
        MobclickAgent.onEvent(this, "page_zupu_detail");
    }

    private final int limit = 100;
    private int pageIndex = 0;

    @Override
    public void showZupuDetail(ZupuDetailEntity entity) {
        // The indicator is hidden before the null check so that it does not stay up when the null
        // branch finishes the activity.
        hideLoading();
        if (entity == null) {
            showToast("服务异常。请稍后再试!");
            finish();
            return;
        }
        if (entity.getGenealogy() != null) {
            ZupuEntity zupuEntity = entity.getGenealogy();
            // A channel of exactly "dfz" hides the related-zupu and ancestor sections, uses the
            // generic search text and skips the price request further down.
            boolean isDFZ = false;
            if (!TextUtils.isEmpty(zupuEntity.getChannel()) && zupuEntity
                    .getChannel().equals("dfz")) {
                isDFZ = true;
            }
            if (isDFZ) {
                llZuPu.setVisibility(View.GONE);
                llAncestor.setVisibility(View.GONE);
            }
            // The cover URL gets the vertical UpYun style, and icon_default_img is passed for both
            // fallback images.
            ImageLoadMnanger.INSTANCE.loadImage(ivCover, R.drawable
                    .icon_default_img, R.drawable.icon_default_img,
                    UpYunConstants.applyStyle(zupuEntity.getCover(),
                            UpYunConstants.styleVertical));

            familyName = zupuEntity.getFamilyName();
            coverName = zupuEntity.getCoverName();
            // With a surname the section titles are built from it, and without one they fall back
            // to generic wording.
            if (!TextUtils.isEmpty(familyName)) {
                tvAncestorTitle.setText(String.format("%s氏始祖", zupuEntity
                        .getFamilyName()));
                tvZupuTitle.setText(String.format("%s氏族谱", zupuEntity
                        .getFamilyName()));
                tvFullList.setText(String.format("查看更多%s氏族谱",
                        zupuEntity.getFamilyName()));
                if (!isDFZ) {
                    // The colour range starts at index 4, right after the four-character prefix
                    // 搜索更多, which is where the surname begins in this text.
                    String text = String.format("搜索更多%s氏族谱", zupuEntity
                            .getFamilyName());
                    tvSearchText.setText(ColorUtil.colorSpan(text, "#DFB981",
                            4, 6));
                }else{
                    tvSearchText.setText("搜索更多族谱");
                }
            } else {
                tvAncestorTitle.setText("相关始祖");
                tvZupuTitle.setText("相关族谱");
                tvFullList.setText("查看更多相关族谱");
                tvSearchText.setText("搜索更多族谱");
            }
            tvName.setText(zupuEntity.getName());
            tvTitle.setText(zupuEntity.getName());
            // Only the label up to and including the colon gets the black span. For "编修:" plus the
            // authors, indexOf(":") is 2, so the range is 0 to 3.
            String authorText = "编修:" + (TextUtils.isEmpty(zupuEntity
                    .getAuthors()) ? "暂无相关信息" : zupuEntity.getAuthors());
            tvAuthor.setText(ColorUtil.colorSpan(authorText, "#000000", 0,
                    authorText.indexOf(":") + 1));
            String addressText = "原籍:" + (TextUtils.isEmpty(zupuEntity
                    .getAddress()) ? "暂无相关信息" : zupuEntity
                    .getAddress());
            tvOriginAddress.setText(ColorUtil.colorSpan(addressText,
                    "#000000", 0, addressText.indexOf(":") + 1));
            tvPages.setText("页数:" + zupuEntity.getPagesCount() + "页");
            tvReads.setText("浏览:" + zupuEntity.getViews() + "次");
            pagesCount = zupuEntity.getPagesCount();

            // Purchase state comes from the detail's state string: null, empty or "0" mean not
            // purchased, and any other value such as "1" means purchased.
            purchased = !TextUtils.isEmpty(zupuEntity.getState()) && !zupuEntity
                    .getState().equals("0");

            tvReadAllPages.setText("查阅全部" + zupuEntity.getPagesCount() +
                    "页");

            ImageLoadMnanger.INSTANCE.loadImage(ivBgCover, R.drawable
                    .bg_zupu_detail_header, R.drawable
                    .bg_zupu_detail_header, zupuEntity.getBgCover());

            // The favourite button is enabled only when the category is exactly "favorite", and
            // its label follows the same test.
            boolean isFav = !TextUtils.isEmpty(zupuEntity.getCategory()) &&
                    zupuEntity.getCategory().equals("favorite");
            tvFavaorite.setEnabled(isFav);
            if (isFav) {
                tvFavaorite.setText("已收藏");
            } else {
                tvFavaorite.setText("收藏");
            }

            tvDesc.setText(zupuEntity.getDescription());

            tvVisitor.setText(String.format("访客%s", zupuEntity.getViews() +
                    ""));

            // getId must hold a decimal integer, because parseInt throws on anything else. The
            // parsed value becomes the id used by every later request on this page.
            zupuId = Integer.parseInt(zupuEntity.getId());

            shareEntity.setTitle(zupuEntity.getName());
            shareEntity.setDesc(zupuEntity.getDescription());
            shareEntity.setLinkUrl(zupuEntity.getUrl());
            shareEntity.setShareAvatar(zupuEntity.getCover());

            // The price request is keyed by surname and skipped for the dfz channel.
            if (!isDFZ) {
                getPresenter().loadPriceInfo(zupuEntity.getFamilyName());
            }

            // Images arrive as one comma-separated string. Every URL except the last goes into the
            // gallery, and the last one becomes the read-all preview picture.
            if (zupuEntity.getImages() != null && zupuEntity.getImages()
                    .length() > 0) {
                String[] urls = zupuEntity.getImages().split(",");
                showImages(urls);
                ImageLoadMnanger.INSTANCE.loadDefaultImage(ivReadAll,
                        UpYunConstants.applyStyle(urls[urls.length - 1],
                                UpYunConstants.style540x540));
                // The read-all banner shows only while the zupu is not purchased, and it is left
                // untouched when there are no images.
                if (purchased) {
                    rlReadAllZupu.setVisibility(View.GONE);
                } else {
                    rlReadAllZupu.setVisibility(View.VISIBLE);
                }
            }
        }
        // An empty ancestor list hides the section. A non-empty one re-shows it only outside the
        // dfz channel, so the earlier dfz hide is not undone.
        if (entity.getAncestorList() != null) {
            ancestorAdapter.setItems(entity.getAncestorList());
            if (ancestorAdapter.getItemCount() <= 0) {
                llAncestor.setVisibility(View.GONE);
            } else if (entity.getGenealogy() == null || !"dfz".equals(entity
                    .getGenealogy().getChannel())) {
                llAncestor.setVisibility(View.VISIBLE);
            }
        }
        if (entity.getRelations() != null) {
            // Marks the current zupu as selected in the volume strip, then scrolls the strip to
            // the first relation whose id string equals the current id. If none matches, the strip
            // stays where it is.
            juanAdapter.setSelectedId(zupuId);
            juanAdapter.setItems(entity.getRelations());
            // 滚动至相应的位置
            for (int i = 0; i < entity.getRelations().size(); i++) {
                if (("" + zupuId).equals(entity.getRelations().get(i)
                        .getId())) {
                    rvJuan.scrollToPosition(i);
                    break;
                }
            }
        }

        // Each view-log entry is inflated into its own row (white background, avatar, name plus
        // detail), and the finished list replaces the ticker's views.
        if (entity.getViewLogs() != null) {
            List<View> views = new ArrayList<>();

            for (int i = 0; i < entity.getViewLogs().size(); i++) {
                ZupuNoticeEntity noticeEntity = entity.getViewLogs().get
                        (i);
                View fnsvView = LayoutInflater.from(this).inflate(R.layout
                        .item_fnsv_zupu, null);
                fnsvView.setBackgroundColor(Color.parseColor("#ffffff"));
                TextView tvContent = fnsvView.findViewById(R.id.tv_content);
                tvContent.setText(noticeEntity.getName() + " " +
                        noticeEntity.getDetail());
                tvContent.setTextColor(Color.parseColor("#333333"));
                ImageView ivIcon = fnsvView.findViewById(R.id.iv_icon);
                ImageLoadMnanger.INSTANCE.loadImage(ivIcon, R.drawable
                        .default_man_head, R.drawable.default_man_head,
                        UpYunConstants.applyStyle(noticeEntity.getAvatar
                                (), UpYunConstants.stylePreview));
                views.add(fnsvView);
            }
            fnsvNotice.setViews(views);

        }
        // Each completed detail load calls likeZupu and resets pageIndex to 0 before calling
        // updateReadProgress, so showReplyList treats the next reply page as a fresh list.
        getPresenter().likeZupu(zupuId);
        pageIndex = 0;
        getPresenter().updateReadProgress(zupuId + "", pageIndex);
    }

    @Override
    public void showZupuList(ZupuListEntity entity) {
        // The related-zupu section is shown only when the returned list has items. A null entity
        // or null data leaves the section as it was.
        if (entity != null && entity.getData() != null) {
            zupuAdapter.setItems(entity.getData());
            if (zupuAdapter.getItemCount() <= 0) {
                llZuPu.setVisibility(View.GONE);
            } else {
                llZuPu.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the gallery from scratch on each call, so images from a previous zupu do not pile
     * up.
     */
    private void showImages(String[] images) {
        llImgs.removeAllViews();
        if (images == null)
            return;
        // Each image is a square whose side is the container's current width minus the padding on
        // both sides. For example, a width of 1080 with a padding of 48 gives a 984 by 984 square.
        int width = llImgs.getWidth();
        for (int i = 0; i < images.length; i++) {
            // The last URL is skipped here because showZupuDetail uses it for the read-all
            // preview.
            if (i == images.length - 1)
                break;
            ImageView imageView = new ImageView(this);
            int padding = getResources().getDimensionPixelSize(R.dimen
                    .dp_16);
            LinearLayout.LayoutParams params = new LinearLayout
                    .LayoutParams(width - padding * 2, width - padding *
                    2);
            int margin = getResources().getDimensionPixelSize(R.dimen
                    .dp_8);
            params.topMargin = margin;
            params.leftMargin = padding;
            params.rightMargin = padding;
            imageView.setLayoutParams(params);
            // The loop index is stored as the view tag so the click handler can open the browser
            // at that image.
            imageView.setTag(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadMnanger.INSTANCE.loadDefaultImage(imageView,
                    UpYunConstants.applyStyle(images[i], UpYunConstants
                            .style540x540));
            // The browser gets the full URL array, including the last URL that the gallery skips,
            // so the tag index lines up with the same position in that list.
            final String[] finalImages = images;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    Collections.addAll(list, finalImages);
                    ImageBrowseActivity.startWithImages(ZupuDetailActivity.this, list,
                            (int) v.getTag());
                }
            });
            llImgs.addView(imageView);
        }
    }

    @Override
    public void onTextCommitted(String tag, String text) {
        // The popup tag is ignored, and each committed text becomes a comment on the current zupu.
        getPresenter().submitComment(text, "" + zupuId);
    }

    @Override
    public void showReplyAdded(NormalEntity<ActReplyEntity> entity) {
        // A response code of 0 counts as success and puts the new reply at the top. A null entity
        // or null data shows no toast at all.
        if (entity != null && entity.getData() != null) {
            if (entity.getCode() == 0) {
                showToast("评论成功");
                commentAdapter.addFirst(entity.getData());
            } else {
                showToast("评论失败");
            }
        }
    }

    @Override
    public void onRequestFailed(String text) {
        super.onRequestFailed(text);
        // A failed load-more takes the page back, so the next load-more asks for it again.
        if (refreshLayout.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showReplyList(ActReplyListEntity entity) {
        // The footer is stopped first so load-more ends even when the response has no data.
        refreshLayout.finishLoadMore();
        if (entity != null && entity.getData() != null) {
            tvCommentCount.setText(String.format("全部互动(%s)", entity
                    .getTotal() + ""));
            // Page 0 replaces the list and later pages append, so the reset of pageIndex in
            // showZupuDetail is what clears old comments.
            if (pageIndex == 0)
                commentAdapter.clearItems();
            commentAdapter.addItems(entity.getData());
        }
    }

    @Override
    protected ZupuDetailContract.PresenterImpl createPresenter() {
        return new ZupuDetailPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request ACTIVITY_ZUPU_READ comes back from the reading screen, which may hand over a
        // different zupu id; without one, the current id is kept. Request 501 comes back from
        // payment and triggers likeZupu again.
        if (requestCode == IntentConstant.ACTIVITY_ZUPU_READ && resultCode == RESULT_OK) {
            zupuId = data.getIntExtra("zupu_id", zupuId);
            getPresenter().loadZupuDetail(zupuId);
        } else if (requestCode == 501 && resultCode == RESULT_OK) {
            getPresenter().likeZupu(zupuId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the detail, including purchase and favourite state,
        // after coming back from the reading or payment screens.
        getPresenter().loadZupuDetail(zupuId);
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 100) {
            getPresenter().payForDownload(pendingId);
        }
    }

    @OnClick({2131299129, 2131297207, 2131297483, 2131298398, 2131299426,
            2131298275, 2131299036, 2131298320, 2131298388, 2131298881,
            2131299191})
    public void onViewClicked(View view) {
        // The switch routes each clicked view by its id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
            case R.id.tv_full_list:
                // The search banner and the "more" link both open the search screen with the
                // current surname.
                startActivity(new Intent(this, ZupuSearchActivity.class)
                        .putExtra("family_name", familyName));
                break;
            case R.id.rl_favorite:
                getPresenter().collectZupu(zupuId);
                break;
            case R.id.tv_read_zupu:
            case R.id.rl_base_info:
                // Opens the reading screen for a result, and the returned zupu id is taken up in
                // onActivityResult.
                startActivityForResult(new Intent(this, ZupuReadActivity
                        .class).putExtra("zupu_id", zupuId).putExtra
                        ("count", pagesCount), IntentConstant.ACTIVITY_ZUPU_READ);
                break;
            case R.id.rl_read_all_zupu:
                // Same as the normal read, but it also sets is_show_pay to true.
                startActivityForResult(new Intent(this, ZupuReadActivity
                        .class).putExtra("zupu_id", zupuId).putExtra
                        ("is_show_pay", true).putExtra("count",
                        pagesCount), IntentConstant.ACTIVITY_ZUPU_READ);
                break;
            case R.id.tv_add_comment:
                // The input popup is created on first use and then reused, and the 255-character
                // limit is set again before each show.
                if (inputPopWindow == null) {
                    inputPopWindow = new CommonInputTextPopWindow(this,
                            this);
                }
                inputPopWindow.setMaxLength(255);
                inputPopWindow.showWithHint(tvAncestorTitle, "写评论",
                        "发布", "请输入你的评论");
                break;
            case R.id.iv_share:
                // Popups created here are added to the inherited popupWindows list once, on
                // creation.
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(this, this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAt(tvAncestorTitle);
                break;
            case R.id.tv_download_zupu:
                // A zupu that is not yet purchased starts the buy path with a loading indicator,
                // which showDownloadPrice hides. A purchased one goes straight to the download
                // popup.
                if (!purchased) {
                    showLoading();
                    getPresenter().loadPageList(spConstant.getVip(),
                            zupuId, null);
                } else {
                    if (downloadPopWindow == null) {
                        downloadPopWindow = new ZupuDownloadPopWindow
                                (this);
                        popupWindows.add(downloadPopWindow);
                    }
                    downloadPopWindow.showWithZupuIdNumber(tvTitle,
                            zupuId);
                }
                break;
        }
    }

    @Override
    public void onZupuSelected(Integer zupuId) {
        // A null id means the whole set: the main id comes from the first volume's genealogy id.
        // An empty strip or a non-numeric id throws, and the exception is caught and only printed.
        if (zupuId == null) {
            try {
                int mainId = Integer.parseInt(juanAdapter.getItem2(0)
                        .getGenealogyId());
                getPresenter().loadPageList(spConstant.getVip(),
                        null, mainId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getPresenter().loadPageList(spConstant.getVip(), zupuId,
                    null);
            // The Integer is unboxed for this comparison, so two equal ids stop a redundant
            // switch, scroll to top and reload.
            if (zupuId != this.zupuId) {
                juanAdapter.setSelectedId(zupuId);
                this.zupuId = zupuId;
                nsvBigSearch.scrollTo(0, 0);
                getPresenter().loadZupuDetail(zupuId);
            }
        }
    }

    @Override
    public void onItemClick(String tag, int position) {
        // Items are told apart by the tag, which is compared with each adapter's simple class
        // name. An empty tag is logged and dropped.
        if (TextUtils.isEmpty(tag)) {
            LogHelper.getInstance().log("tag is null");
            return;
        }
        if (tag.equals(ancestorAdapter.getClass().getSimpleName())) {
            // Opens the ancestor's entry page with an empty family_name and the ancestor's id as
            // user_id.
            startActivity(new Intent(this, EntryDetailActivity.class)
                    .putExtra("family_name", "")
                    .putExtra("user_id", ancestorAdapter.getItem2(position)
                            .getId()));
        } else if (tag.equals(zupuAdapter.getClass().getSimpleName())) {
            // When the related zupu's id does not parse, id stays -1 and the target is still
            // opened with it, together with the item URL and view type 10.
            int id = -1;
            try {
                id = Integer.parseInt(zupuAdapter.getItem2(position)
                        .getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ViewTypeUtil.openTargetByViewType(this, 10, zupuAdapter
                    .getItem2(position).getUrl(), id);
        } else if (tag.equals(juanAdapter.getClass().getSimpleName())) {
            // A volume click switches the page only when the id differs. Unlike the related-zupu
            // case, a non-numeric id is not caught here.
            int id = Integer.parseInt(juanAdapter.getItem2(position).getId());
            if (id != zupuId) {
                this.zupuId = id;
                nsvBigSearch.scrollTo(0, 0);
                getPresenter().loadZupuDetail(zupuId);
            }
        } else {
            LogHelper.getInstance().log(tag);
        }
    }

    @Override
    public void onLikeChanged(int position, boolean liked) {
        // A like change on a comment reloads the replies for that comment's id.
        getPresenter().loadReplies((long) commentAdapter.getItem2(position).getId
                ());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Each load-more moves pageIndex forward and passes it to updateReadProgress, and
        // onRequestFailed moves it back if that request fails.
        pageIndex++;
        getPresenter().updateReadProgress(zupuId + "", pageIndex);
    }

    @Override
    public void showPayResult(NormalEntity<PayEntity> entity) {
        hideLoading();
        if (entity == null) {
            showToast("支付出现异常，请稍后重试");
            return;
        }
        // Only the status "complete" counts as paid, and then likeZupu is called again for the
        // current zupu. Any other status, including empty, shows the failure toast.
        String status = entity.getData().getStatus();
        if (TextUtils.isEmpty(status) || !status.equals("complete")) {
            showToast("支付出现异常，请稍后重试");
        } else {
            showToast("支付成功");
            getPresenter().likeZupu(zupuId);
            // 我已经购买成功
        }
    }

    @Override
    public void onPayClick(boolean isAll, int price, int zupuId) {
        // A zupuId of -1 from the popup means the whole set: the current page's id is sent with
        // is_all set to true. Otherwise the popup's own id is sent.
        boolean isAllZuPu = zupuId == -1;
        LogHelper.getInstance().log("zupuId:" + zupuId);
        // Request code 501 is the one onActivityResult checks on return from this payment screen.
        startActivityForResult(new Intent(this, ZupuPayActivity.class)
                .putExtra("zupu_id", isAllZuPu ? this.zupuId : zupuId)
                .putExtra("is_all", isAllZuPu)
                .putExtra("type", isAll)
                .putExtra("vip", price), 501);
    }

    @Override
    public void onShareWxCircle() {
        // Both share paths send the same fields and differ only in the final boolean passed to
        // shareWebPage.
        WxShareUtils.shareWebPage(this, shareEntity.getTitle(), shareEntity
                .getDesc(), shareEntity.getShareAvatar(), shareEntity
                .getLinkUrl(), false);
    }

    @Override
    public void onShareWx() {
        WxShareUtils.shareWebPage(this, shareEntity.getTitle(), shareEntity
                .getDesc(), shareEntity.getShareAvatar(), shareEntity
                .getLinkUrl(), true);
    }

    @Override
    public void showDownloadPrice(ZupuDownloadPriceEntity entity) {
        hideLoading();
        // The buy popup is created once. While it is open, a new price only updates it. Otherwise
        // it opens with the current id, the cover name and the volume list.
        if (buyPopWindow == null) {
            buyPopWindow = new ZupuBuyPopWindow(this, this);
            popupWindows.add(buyPopWindow);
        }
        if (buyPopWindow.isShowing()) {
            buyPopWindow.updatePriceEntity(entity);
        } else {
            buyPopWindow.showBuyWindow(tvTitle, zupuId, coverName,
                    juanAdapter.getItems(), entity);
        }
    }

    @Override
    public void showPayInfo(ZupuPayInfoEntity entity) {
        // A null pay-info response closes the page after a toast. Otherwise the entity is kept in
        // payInfo.
        if (entity == null) {
            showToast("出现未知错误，请稍后重试");
            finish();
            return;
        }
        payInfo = entity;
    }

    @Override
    public void showReplySubmitted(NormalEntity<ActReplyEntity> entity) {

    }

    @Override
    public void showShareLink(NormalEntity<String> entity) {
        // The returned string sets the favourite state: "favorite" enables the button and shows
        // 已收藏, and any other value shows 收藏.
        if (entity != null && entity.getData() != null) {
            boolean zupuFav = entity.getData().equals("favorite");
            tvFavaorite.setEnabled(zupuFav);
            if (zupuFav) {
                tvFavaorite.setText("已收藏");
            } else {
                tvFavaorite.setText("收藏");
            }
        }
    }
}
