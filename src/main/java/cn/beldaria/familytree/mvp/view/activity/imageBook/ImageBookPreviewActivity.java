/*
 * Previews the pages of an album book and drives buying, printing and sharing. A full-size pager
 * and a horizontal thumbnail strip are kept on the same page. initData checks the id and style
 * extras and asks the presenter for both the book and its pages. showPreviewBook sets payStatus
 * and album, which decide what the buy button does, and showPreviewPages fills both adapters. The
 * share popup and the confirm popup are created on first use and call back into this activity
 * through their listener interfaces.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumImagePreviewContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookPageEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumsBookPageListEntity;
import cn.beldaria.familytree.mvp.presenter.imageBook.AlbumImagePreviewPresenter;
import cn.beldaria.familytree.mvp.view.adapter.imageBook.ImageBookImagePreviewAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.imageBook.ImageBookSharePopWindow;
import cn.beldaria.familytree.ui.activity.imagebrose.ViewPageAdapter;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;
import cn.beldaria.familytree.view.other.ViewPagerFixed;

import java.util.ArrayList;

/**
 * desc   : 相册书预览
 */
public class ImageBookPreviewActivity extends BaseMvpActivity<AlbumImagePreviewContract.PresenterImpl> implements AlbumImagePreviewContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener, ImageBookSharePopWindow.AlbumBookShareListener, CommonRemindPopWindow.RemindClickListener {

    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.iv_music)
    CircleImageView ivMusic;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * albumId and styleId come from the extras and are passed on to the modify screen, the H5
     * pages and the share URL.
     */
    private String albumId;
    private int styleId;
    private ImageBookImagePreviewAdapter previewAdapter;
    private ViewPageAdapter pageAdapter;
    /**
     * Starts at 0 until showPreviewBook or showPreviewResult sets it from the book. The values 1,
     * 0 and anything else choose confirm, buy and view order, both in the button label and in the
     * click handler.
     */
    private int payStatus = 0;
    private ImageBookSharePopWindow sharePopWindow;
    private CommonRemindPopWindow remindPopWindow;
    /**
     * Stays null until the book arrives; while it is null, the share callbacks fall back to an
     * empty cover and a default title.
     */
    private AlbumBookEntity album;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_images_preview;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        initViewPagerListener();
    }

    @Override
    protected void initData() {
        albumId = getIntent().getStringExtra("id");
        styleId = getIntent().getIntExtra("style_id", 0);
        // A style id of 0 is the getIntExtra default, so a missing style_id is treated like a
        // missing id.
        if (TextUtils.isEmpty(albumId) || styleId == 0) {
            showToast("参数异常");
            finish();
            return;
        }
        previewAdapter = new ImageBookImagePreviewAdapter(this, this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImages.setLayoutManager(manager);
        rvImages.setAdapter(previewAdapter);
        ImageLoadMnanger.INSTANCE.loadDefaultImage(ivMusic, spConstant.getUserHead());
        // Both requests are issued here; showPreviewBook and showPreviewPages handle their results
        // separately.
        getPresenter().loadPreviewBook(albumId);
        getPresenter().loadPreviewImages(albumId);
    }

    @OnClick({R.id.iv_back, R.id.tv_buy, R.id.tv_modify, R.id.cb_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_modify:
                // The highlighted thumbnail position is passed along with the style and id, and
                // this screen then closes.
                startActivity(new Intent(this, ImageBookModifyActivity.class)
                        .putExtra("style_id", styleId)
                        .putExtra("id", albumId)
                        .putExtra("position", previewAdapter.getSelectedPosition()));
                finish();
                break;
            case R.id.cb_select_all:
                // The popup is built once, added to the inherited popupWindows list and reused on
                // later taps.
                if (sharePopWindow == null) {
                    sharePopWindow = new ImageBookSharePopWindow(this, this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAtTop(llBottom);
                break;
            case R.id.tv_buy:
                // With payStatus 1, a confirm popup appears and its right button saves the book.
                // With 0, the place-order H5 page opens with the album id and access token. Any
                // other value opens the order detail page for album's order id. album is always
                // set once payStatus leaves its initial 0, so the last branch has a book to read.
                if (payStatus == 1) {
                    if (remindPopWindow == null) {
                        remindPopWindow = new CommonRemindPopWindow(this, this);
                        popupWindows.add(remindPopWindow);
                    }
                    remindPopWindow.showWithTexts(tvBuy, "确认打印?", "取消", "确认");
                } else if (payStatus == 0) {
                    IntentConstant.startJiBaiH5Detail(this, String.format(H5Constants.placeUrl, albumId, spConstant.getAccessToken()));
                } else {
                    IntentConstant.startJiBaiH5Detail(this, String.format(H5Constants.orderDetailUrl, album.getOrderId(), spConstant.getAccessToken()));
                }
                break;
        }
    }

    @Override
    protected AlbumImagePreviewContract.PresenterImpl createPresenter() {
        return new AlbumImagePreviewPresenter(this, this);
    }

    @Override
    public void onItemClick(String t, int p) {
        // Moving the pager fires onPageSelected, which highlights the tapped thumbnail and scrolls
        // to it, so the strip needs no update here.
        viewPager.setCurrentItem(p);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // pageAdapter exists only after showPreviewPages has run, so both adapters are redrawn
        // only once the pages are loaded.
        if (pageAdapter != null && previewAdapter != null) {
            pageAdapter.notifyDataSetChanged();
            previewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPreviewPages(final AlbumsBookPageListEntity entity) {
        // Without page data nothing can be shown, so the screen closes with an error toast.
        if (entity == null || entity.getData() == null) {
            finish();
            showToast("未知错误，请稍后重试");
            return;
        }
        previewAdapter.setItems(entity.getData());
        // The pager receives only the image URLs, in the same order as the thumbnail items, so a
        // position means the same page in both.
        ArrayList<String> list = new ArrayList<>();
        for (AlbumBookPageEntity pageEntity : entity.getData()) {
            list.add(pageEntity.getImage());
        }
        pageAdapter = new ViewPageAdapter(this, list, new ViewPageAdapter.LongClickListener() {
            @Override
            public void onLongPress(String url) {

            }

            @Override
            public void onTap() {
                // Tapping a page toggles the bottom bar between visible and gone.
                if (llBottom.getVisibility() == View.VISIBLE) {
                    llBottom.setVisibility(View.GONE);
                } else {
                    llBottom.setVisibility(View.VISIBLE);
                }

            }
        });
        viewPager.setAdapter(pageAdapter);
        // The "index" extra picks the starting page. For example, 3 opens the pager on the fourth
        // page, highlights the fourth thumbnail and scrolls it into view. It is applied only after
        // the pager adapter is set.
        int pos = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(pos);
        previewAdapter.setSelectedPosition(pos);
        rvImages.scrollToPosition(pos);
    }

    @Override
    public void showPreviewBook(AlbumBookEntity entity) {
        hideLoading();
        album = entity;
        payStatus = entity.getPayStatus();
        if (payStatus == 1) {
            tvBuy.setText("确认制作");
        } else if (payStatus == 0) {
            tvBuy.setText("立即购买");
        } else {
            tvBuy.setText("查看订单");
        }
    }

    private void initViewPagerListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the thumbnail strip in step when the user swipes the pager.
                previewAdapter.setSelectedPosition(position);
                rvImages.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    public void onShareWx() {
        // Both share methods build the same link from the album and user ids, with a 540x540
        // styled cover as the thumbnail. They differ only in the final boolean passed to
        // WxShareUtils.shareWebPage.
        String url = String.format(H5Constants.bookShareUrl, albumId, spConstant.getUserId());
        String img = album == null ? "" : album.getCover();
        String title = album == null ? "族谱相册书" : album.getName();
        String thumb = UpYunConstants.applyStyle(img, UpYunConstants.style540x540);
        WxShareUtils.shareWebPage(this, title, spConstant.getName() + "向你分享了TA的画册", thumb, url, true
        );
    }

    @Override
    public void onShareWxCircle() {
        String url = String.format(H5Constants.bookShareUrl, albumId, spConstant.getUserId());
        String img = album == null ? "" : album.getCover();
        String title = album == null ? "族谱相册书" : album.getName();
        String thumb = UpYunConstants.applyStyle(img, UpYunConstants.style540x540);
        WxShareUtils.shareWebPage(this, title, spConstant.getName() + "向你分享了TA的画册", thumb, url, false
        );
    }

    @Override
    public void onCreatePoster() {
        // The poster screen needs only the album id.
        startActivity(new Intent(this, ImageBookPosterActivity.class).putExtra("id", albumId));
    }

    @Override
    public void onLeftClick(String tagData) {

    }

    @Override
    public void onRightClick(String tagData) {
        showLoading();
        // Asks the presenter to save the book under its current name; the result comes back in
        // showPreviewResult, which hides the loading indicator.
        getPresenter().savePreviewBook(albumId, album.getName(), "2");
    }

    @Override
    public void showPreviewResult(NormalEntity<AlbumBookEntity> entity) {
        hideLoading();
        // A null response closes the screen. Otherwise the returned book replaces album, and the
        // button label is recomputed with the same three-way rule as in showPreviewBook.
        if (entity == null) {
            hideLoading();
            showToast("服务异常，请稍后重试");
            finish();
        } else {
            showToast("已确认制作");
            album = entity.getData();
            payStatus = album.getPayStatus();
            if (payStatus == 1) {
                tvBuy.setText("确认制作");
            } else if (payStatus == 0) {
                tvBuy.setText("立即购买");
            } else {
                tvBuy.setText("查看订单");
            }
        }
    }
}
