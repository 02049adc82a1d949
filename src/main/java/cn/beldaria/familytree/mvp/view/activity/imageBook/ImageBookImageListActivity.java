/*
 * Shows an album book's pages either as a three-column grid or as a single-column list beside a
 * vertical thumbnail strip, and steps through loading, paying for, confirming and re-laying-out
 * the book through a presenter. initData either applies a style passed in the intent or asks for
 * the album book. showAlbumBook then asks for the page images, and showAlbumPages either requests
 * the page layout again when the page total differs from pageCount or fills the adapter and
 * thumbnails. The shared fields pageCount, payStatus, needPageReload and isSorting decide which
 * branch each callback takes. Images picked on the cache screen come back through onActivityResult
 * into saveImageCache, and setRefreshing reloads the book afterwards.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumImageListContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookPageEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelImageConfigEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumStyleEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsModelListEntity;
import cn.beldaria.familytree.mvp.model.imageBook.ImageCacheEntity;
import cn.beldaria.familytree.mvp.presenter.imageBook.AlbumImageListPresenter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ImageBookPreviewGridAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.imageBook.ImageBookSharePopWindow;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.album.AlbumThumbnailView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 画册图片列表页
 */
public class ImageBookImageListActivity extends BaseMvpActivity<AlbumImageListContract.PresenterImpl> implements AlbumImageListContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener, ImageBookSharePopWindow.AlbumBookShareListener, SwipeRefreshLayout.OnRefreshListener, CommonRemindPopWindow.RemindClickListener {
    @BindView(R.id.tv_album_id)
    TextView tvAlbumId;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumName;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rv_album_preview)
    RecyclerView rvAlbumPreview;
    @BindView(R.id.cb_show_type)
    CheckBox cbShowType;
    @BindView(R.id.atv_preview)
    AlbumThumbnailView atvPreview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private ImageBookPreviewGridAdapter previewAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Both layout managers are kept so the show-type checkbox can swap between them without
     * rebuilding the adapter.
     */
    private LinearLayoutManager linearLayoutManager;

    private String familyId;//传递过来的家谱ID
    private String albumId;//传递过来的画册ID
    private String albumName;//画册名称
    /**
     * Replaced by the id of a style passed in the intent, then used for loadAlbumPage and passed
     * to the modify and preview screens.
     */
    private int styleId = 0;//画册样式ID
    private AlbumBookEntity albumBook;//画册数据
    /**
     * Taken from the book's pagesCount and compared with the page total in showAlbumPages and with
     * the adapter's item count before editing.
     */
    private int pageCount = 0;//画册页数

    /**
     * Starts true so the first page list whose total differs from pageCount triggers one
     * loadAlbumPage. showAlbumPages clears it on every call, a passed-in style clears it at once,
     * and the modify button sets it again.
     */
    private boolean needPageReload = true;//是否需要请求页面
    /**
     * 1 shows the confirm action, 0 shows purchase, and any other value shows the order; it stays
     * 0 until a book arrives.
     */
    private int payStatus = 0;//画册支付状态
    private boolean isSorting = false;//是否正在一键排版，排版中onResume时不刷新

    private ImageBookSharePopWindow sharePopWindow;
    private CommonRemindPopWindow remindPopWindow;

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "page_album_book_image_list");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_images_list;
    }

    @Override
    protected void initListeners() {
        // A toggle with no items does nothing, so the layout only changes once pages have loaded.
        cbShowType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (previewAdapter.getItemCount() == 0) {
                    return;
                }
                // Checked switches to one column with the thumbnail strip visible; unchecked
                // returns to the grid and hides the strip without freeing its space.
                if (isChecked) {
                    previewAdapter.setTwoColumn(false);
                    rvAlbumPreview.setLayoutManager(linearLayoutManager);
                    atvPreview.setVisibility(View.VISIBLE);
                } else {
                    previewAdapter.setTwoColumn(true);
                    rvAlbumPreview.setLayoutManager(gridLayoutManager);
                    atvPreview.setVisibility(View.INVISIBLE);
                }
            }
        });
        rvAlbumPreview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            // GridLayoutManager extends LinearLayoutManager, so this check passes in both modes
            // and the thumbnail selection follows the first visible page even while the strip is
            // hidden.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition returns -1 when nothing is visible, which the
                    // lower bound filters out.
                    if (index >= 0 && index <= previewAdapter.getItemCount()) {
                        atvPreview.setSelectIndex(index);
                    }

                }

            }


        });
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        albumId = getIntent().getStringExtra("id");
        styleId = getIntent().getIntExtra("style_id", 0);
        albumName = getIntent().getStringExtra("name");

        familyId = getIntent().getStringExtra("family_id");

        // Without an album id no request can be made, so the screen closes before any adapter
        // exists.
        if (TextUtils.isEmpty(albumId)) {
            showToast("参数异常");
            finish();
            return;
        }
        previewAdapter = new ImageBookPreviewGridAdapter(this, this);
        gridLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager = new LinearLayoutManager(this);
        // The screen always opens in grid mode, which matches the unchecked state of the show-type
        // checkbox.
        rvAlbumPreview.setLayoutManager(gridLayoutManager);
        rvAlbumPreview.setAdapter(previewAdapter);
        // The large-text flag is read from preferences here and again in onResume, so a change
        // made on another screen is picked up on return.
        previewAdapter.setLoading(spConstant.isTextSizeLarge());


        atvPreview.setOrientation(LinearLayout.VERTICAL);
        // The strip is hidden until list mode is chosen.
        atvPreview.setVisibility(View.INVISIBLE);

        tvAlbumId.setText("画册编号:" + albumId);
        showLoading();
        //传入了画册样式时直接应用该样式，否则请求画册数据
        AlbumStyleEntity albumStyle = (AlbumStyleEntity) getIntent().getSerializableExtra("data");
        // A passed-in style is applied straight away with the passed page count (default 20).
        // needPageReload is cleared so showAlbumPages will not ask for the layout again. The item
        // ratio is height over width; for example, 800 / 600 gives about 1.33.
        if (albumStyle != null) {
            needPageReload = false;
            final int count = getIntent().getIntExtra("count", 20);
            styleId = albumStyle.getId();
            getPresenter().applyAlbumStyle(albumStyle, count);
            previewAdapter.setItemWidthAndRatio(rvAlbumPreview.getWidth(), (double) albumStyle.getHeight() / albumStyle.getWidth());
        } else {
            getPresenter().loadAlbumBook(albumId);
        }
        // pageCount is still 0 here, so the title shows 0 pages until a book or page list arrives.
        updateTitle();
    }

    private void updateTitle() {
        // Each page after the first counts as two, minus two. For example, 12 pages shows 22, and
        // 1 page gives 0; a count of 0 would give -2 and is clamped to 0.
        int showCount = pageCount * 2 - 2;
        if (showCount <= 0) {
            showCount = 0;
        }
        // A null albumName is formatted as the text "null".
        String content = String.format("%s [共%s页]", albumName, showCount);
        // Everything from the first "[" to the end is drawn gray and at 14sp; a "[" inside the
        // album name itself would move that start point.
        SpannableString textName = ColorUtil.colorSpan(content, "#666666", content.indexOf("["), content.length());
        AbsoluteSizeSpan spParts = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.sp_14));
        textName.setSpan(spParts, content.indexOf("["), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAlbumName.setText(textName);
    }

    @Override
    protected AlbumImageListContract.PresenterImpl createPresenter() {
        return new AlbumImageListPresenter(this, this);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void showAlbumBook(AlbumBookEntity album) {
        if (album == null) {
            hideLoading();
            showToast("服务异常，请稍后重试");
            finish();
            return;
        }
        this.albumBook = album;
        payStatus = albumBook.getPayStatus();
        albumName = albumBook.getName();
        pageCount = albumBook.getPagesCount();

        tvAlbumId.setText("画册编号:" + albumBook.getSn());
        if (payStatus == 1) {
            tvBuy.setText("确认制作");
        } else if (payStatus == 0) {
            tvBuy.setText("立即购买");
        } else {
            tvBuy.setText("查看订单");
        }
        getPresenter().loadAlbumImages(albumId);
    }

    @Override
    public void showAlbumBookResult(NormalEntity<AlbumBookEntity> bookResult) {
        hideLoading();
        if (bookResult == null) {
            hideLoading();
            showToast("服务异常，请稍后重试");
            finish();
            return;
        }
        showToast("已确认制作");
        this.albumBook = bookResult.getData();
        payStatus = albumBook.getPayStatus();
        albumName = albumBook.getName();
        pageCount = albumBook.getPagesCount();
        if (payStatus == 1) {
            tvBuy.setText("确认制作");
        } else if (payStatus == 0) {
            tvBuy.setText("立即购买");
        } else {
            tvBuy.setText("查看订单");
        }
    }

    @Override
    public void showAlbumStyleResult(NormalEntity<AlbumStyleEntity> style) {
        if (style == null || style.getData() == null) {
            showToast("发生未知错误");
            finish();
            return;
        }
        // The style is applied with the page count of the loaded book, not the intent's count.
        getPresenter().applyAlbumStyle(style.getData(), pageCount);
    }

    @Override
    public void showAlbumPages(AlbumsBookPageListEntity pages) {
        if (pages == null || pages.getData() == null) {
            showToast("发生未知错误");
            finish();
            return;
        }
        // The three cases for a first call: a mismatch while a reload is allowed asks for the
        // layout again and keeps the loading indicator up; a match shows the pages; a mismatch
        // after the flag is cleared changes nothing. For example, with pageCount 10 and a total of
        // 8, the first call requests the layout, and a second call that still reports 8 does
        // nothing.
        if (needPageReload && pageCount != pages.getTotal()) {
            getPresenter().loadAlbumPage(styleId);
        } else if (pageCount == pages.getTotal()) {
            hideLoading();
            // The selection goes back to the first thumbnail before the strip gets its new file
            // list.
            atvPreview.setSelectIndex(0);
            ArrayList<String> preview = new ArrayList<>();
            for (AlbumBookPageEntity page : pages.getData()) {
                // Each page passes its own height-to-width ratio, together with the list's current
                // width.
                previewAdapter.setItemWidthAndRatio(rvAlbumPreview.getWidth(), (double) page.getHeight() / page.getWidth());
                preview.add(page.getImage());
            }
            atvPreview.setFileList(preview);
            previewAdapter.setItems(pages.getData());
            updateTitle();
        }
        needPageReload = false;
    }

    @Override
    public void showAlbumModels(AlbumsModelListEntity models) {
        hideLoading();
        if (models == null || models.getData() == null) {
            showToast("出现未知错误");
            finish();
            return;
        }
        Gson gson = new Gson();
        // The whole model list is stored as JSON under the album id before the slot count is
        // worked out.
        spConstant.setAlbumConfig(albumId, gson.toJson(models));
        int imageCounts = 0;
        for (AlbumModelEntity model : models.getData()) {
            // Each model's imageConfig is itself a JSON array, and its length is that model's
            // number of image slots. For example, models with 2, 4 and 1 entries total 7, which is
            // passed to the cache screen.
            List<AlbumModelImageConfigEntity> configEntities = gson.fromJson(model.getImageConfig(), new TypeToken<List<AlbumModelImageConfigEntity>>() {
            }.getType());
            imageCounts += configEntities.size();
        }
        // The request code must match the check in onActivityResult.
        IntentConstant.startImageBookCache(this, albumId, familyId, imageCounts, true, IntentConstant.ACTIVITY_IMAGE_SELECT);
    }


    @Override
    public void setRefreshing(boolean isRefresh) {
        // Ends the sorting phase whether or not it succeeded, and reloads the book either way so
        // pages match the server.
        isSorting = false;
        hideLoading();
        if (isRefresh) {
            showToast("同步完成");
        } else {
            showToast("出现未知错误");
        }
        getPresenter().loadAlbumBook(albumId);
    }

    @Override
    public void onRefresh() {
        // The spinner is dismissed immediately; only the images are reloaded, not the book's name,
        // pay status or page count.
        swipeRefreshLayout.setRefreshing(false);
        getPresenter().loadAlbumImages(albumId);
    }

    @Override
    public void showImageUploadResult(String result, boolean isFinish) {
        // The presenter reports progress from its io thread; the loading dialog belongs to the main one.
        runOnUiThread(() -> showLoading(result));
    }

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.tv_modify, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // payStatus is 0 until a book loads, so an early tap takes the purchase branch,
                // which needs only albumId. The order branch reads albumBook, which is set by the
                // time payStatus has another value.
                if (payStatus == 1) {
                    if (remindPopWindow == null) {
                        remindPopWindow = new CommonRemindPopWindow(this, this);
                        // Popups are created once and registered in the shared popupWindows list.
                        popupWindows.add(remindPopWindow);
                    }
                    remindPopWindow.showWithTexts(tvAlbumName, "确认打印?", "取消", "确认");
                } else if (payStatus == 0) {
                    IntentConstant.startJiBaiH5Detail(this, String.format(H5Constants.ALBUM_BOOK_PAY_URL, albumId, spConstant.getAccessToken()));
                } else {
                    IntentConstant.startJiBaiH5Detail(this, String.format(H5Constants.orderDetailUrl, albumBook.getOrderId(), spConstant.getAccessToken()));
                }
                break;
            case R.id.tv_modify:
                //如果当前预览的数量与画册的数量不等，就进行刷新操作
                if (previewAdapter.getItemCount() != pageCount) {
                    showLoading("正在加载数据...");
                    // The flag is set again so the returning page list may request the layout. The
                    // editor does not open on this tap; a second tap after the counts match opens
                    // it.
                    needPageReload = true;
                    getPresenter().loadAlbumBook(albumId);
                    return;
                }
                // The editor always opens at the first page.
                startActivity(new Intent(this, ImageBookModifyActivity.class).putExtra("style_id", styleId).putExtra("id", albumId).putExtra("position", 0));
                break;
            case R.id.iv_share:
                if (sharePopWindow == null) {
                    sharePopWindow = new ImageBookSharePopWindow(this, this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAtTop(tvAlbumName);
                break;
        }
    }

    @Override
    public void onLeftClick(String title) {
    }

    @Override
    public void onRightClick(String title) {
        // Reached only from the confirm popup, which opens only when payStatus is 1; that value
        // comes from a loaded book, so albumBook is set here.
        showLoading();
        getPresenter().saveAlbumBook(albumId, albumBook.getName(), "2");
    }

    @Override
    public void onShareWxCircle() {
        // Without a loaded book the share falls back to an empty cover and a default title.
        // Sharing to moments differs from onShareWx only in the last flag and the logged URL.
        String url = String.format(H5Constants.ALBUM_BOOK_SHARE_URL, albumId, spConstant.getUserId());
        String coverT = albumBook == null ? "" : albumBook.getCover();
        String titleT = albumBook == null ? "族谱相册书" : albumBook.getName();
        String cover = UpYunConstants.applyStyle(coverT, UpYunConstants.style540x540);
        WxShareUtils.shareWebPage(this, titleT, spConstant.getName() + "向你分享了TA的画册", cover, url, false);
    }

    @Override
    public void onShareWx() {
        String url = String.format(H5Constants.ALBUM_BOOK_SHARE_URL, albumId, spConstant.getUserId());
        String coverT = albumBook == null ? "" : albumBook.getCover();
        String titleT = albumBook == null ? "族谱相册书" : albumBook.getName();
        String cover = UpYunConstants.applyStyle(coverT, UpYunConstants.style540x540);
        LogHelper.getInstance().log(url);
        WxShareUtils.shareWebPage(this, titleT, spConstant.getName() + "向你分享了TA的画册", cover, url, true);
    }

    @Override
    public void onCreatePoster() {
        startActivity(new Intent(this, ImageBookPosterActivity.class).putExtra("id", albumId));
    }

    @Override
    public void onItemClick(String id, int position) {
        // The preview opens at the tapped index with the current style and album.
        startActivity(new Intent(this, ImageBookPreviewActivity.class).putExtra("style_id", styleId).putExtra("id", albumId).putExtra("index", position));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ACTIVITY_IMAGE_SELECT is the request code used when opening the image cache screen in
        // showAlbumModels.
        if (resultCode == RESULT_OK && requestCode == IntentConstant.ACTIVITY_IMAGE_SELECT) {
            // A missing result leaves no loading indicator showing and isSorting unset.
            if (data == null) return;
            List<String> paths = data.getStringArrayListExtra("data");
            if (paths == null) return;
            List<ImageCacheEntity> entities = new ArrayList<>();
            showLoading("正在一键排版，请稍后...");
            // onActivityResult runs before onResume when returning, so setting isSorting here
            // stops onResume from reloading the book mid-layout; setRefreshing clears it.
            isSorting = true;
            for (String path : paths) {
                ImageCacheEntity entity = new ImageCacheEntity();
                // Each path is stored as a remote URL or a local file depending on the regex
                // check, and every entry starts out marked as unused.
                if (RegexUtils.isUrl(path)) {
                    entity.setUrl(path);
                } else {
                    entity.setLocalPath(path);
                }
                entity.setUsed(false);
                entities.add(entity);
            }
            getPresenter().saveImageCache(entities, albumId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // previewAdapter is still null if initData bailed out on a missing id, so the screen does
        // not reload in that case.
        if (previewAdapter != null && !isSorting) {
            getPresenter().loadAlbumBook(albumId);
        }
        if (previewAdapter != null) {
            previewAdapter.setLoading(spConstant.isTextSizeLarge());
        }

    }
}
