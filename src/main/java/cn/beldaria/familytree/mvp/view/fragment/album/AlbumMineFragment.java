/*
 * Shows a user's albums as a two-column grid, under a header with avatar, name, membership prompt,
 * counts, storage use and a banner that advances on its own. The fragment asks AlbumMinePresenter
 * for data, and the presenter answers through the ViewImpl methods, which fill the views and stop
 * the pull-to-refresh spinners. Paging is kept in pageIndex, set to 0 on refresh and raised by one
 * on load-more. Tapping an item's operate button stores selectedPosition, which the share, upload,
 * delete, modify, album-book and rename callbacks that follow read, so that tap must come before
 * them.
 */
package cn.beldaria.familytree.mvp.view.fragment.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.TimeUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.album.AlbumMineContract;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.model.familyAlbum.AlbumBaseInfoEntity;
import cn.beldaria.familytree.mvp.presenter.album.AlbumMinePresenter;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumDetailActivity;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumFavoriteListActivity;
import cn.beldaria.familytree.mvp.view.activity.album.AlbumMineCreateActivity;
import cn.beldaria.familytree.mvp.view.activity.imageBook.ImageBookCreateActivity;
import cn.beldaria.familytree.mvp.view.activity.other.VipDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.album.AlbumMineAdapter;
import cn.beldaria.familytree.mvp.view.adapter.zupu.ZupuBannerAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.album.AlbumOperatePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.VipUtils;
import cn.beldaria.familytree.utils.share.WxShareUtils;
import cn.beldaria.familytree.view.common.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/*
 * 家族册我的创建fragment
 */
public class AlbumMineFragment extends BaseMvpFragment<AlbumMineContract.PresenterImpl> implements AlbumMineContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener, WebSharePopWindow.WebSharePopCallBack, OnRefreshLoadMoreListener, AlbumMineAdapter.AlbumOperateListener, AlbumOperatePopWindow.ItemClickListener, CommonInputTextPopWindow.TextInputListener, PermissionRemindPopWindow.PermissionRemindClickListener {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_vip_remind_txt)
    TextView tvVipRemindTxt;
    @BindView(R.id.tv_vip_remind_operate)
    TextView tvVipRemindOperate;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.ll_vp_item)
    LinearLayout llVpItem;
    @BindView(R.id.tv_album_count)
    TextView tvAlbumCount;
    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.tv_favorite_count)
    TextView tvFavoriteCount;
    private ZupuBannerAdapter bannerAdapter;
    @BindView(R.id.pb_storage)
    ProgressBar pbStorage;
    @BindView(R.id.tv_used_storage)
    TextView tvUsedStorage;
    private AlbumOperatePopWindow albumOperatePopWindow;
    private WebSharePopWindow webSharePopWindow;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rl_vip_remind)
    RelativeLayout rlVipRemind;
    @BindView(R.id.rl_used_storage)
    RelativeLayout rlUsedStorage;
    private AlbumMineAdapter albumAdapter;
    private final int albumPageSize = 1;
    /**
     * Zero-based page last requested. initListeners and onRefresh set it to 0, onLoadMore adds 1
     * before asking, and showMineAlbums clears the grid only when it is 0.
     */
    private int pageIndex = 0;
    /**
     * Sent as the second argument of every page request.
     */
    private final String albumType = "myCreate";
    /**
     * Adapter position chosen through onOperateClick. It stays -1 until the first such tap.
     */
    private int selectedPosition = -1;
    /**
     * Optional. When set, showAlbumBaseInfo passes it the album count.
     */
    private AlbumCountListener countListener;

    private PermissionRemindPopWindow permissionRemindPopWindow;


    /**
     * 去申请权限
     */
    private void showPermissionRemind() {
        // The popup is built on first need, added to the inherited popupWindows list, and reused
        // on later calls.
        if (permissionRemindPopWindow == null) {
            permissionRemindPopWindow = new PermissionRemindPopWindow(getContext(), this);
            popupWindows.add(permissionRemindPopWindow);
        }
        // Confirming this popup comes back as onConfirm, which asks the system for the storage
        // permission.
        permissionRemindPopWindow.showWithMessage(tvAlbumCount, "读取手机存储权限：上传图片到相册功能，需要您授权您的手机存储。");
    }
    /**
     * 设置统计数量
     *
     * @param albumCount    相册
     * @param photoCount    照片
     * @param favoriteCount 收藏
     */
    private void setCountInfo(int albumCount, int photoCount, int favoriteCount) {
        // Each label is the number, a line break, then a word. For example, 12 albums give
        // "12\n相册", and the text "12" goes to ColorUtil as the keyword with color #333333, size 20
        // and true.
        String albumCountStr = String.format("%s\n相册", albumCount);
        tvAlbumCount.setText(ColorUtil.colorKeywordWithSize(albumCountStr, "#333333", "" + albumCount, 20, true));
        String photoCountStr = String.format("%s\n照片", photoCount);
        tvPhotoCount.setText(ColorUtil.colorKeywordWithSize(photoCountStr, "#333333", "" + photoCount, 20, true));
        String favoriteCountStr = String.format("%s\n收藏", favoriteCount);
        tvFavoriteCount.setText(ColorUtil.colorKeywordWithSize(favoriteCountStr, "#333333", "" + favoriteCount, 20, true));
    }

    private void initUserInfo() {
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar, R.drawable.default_man_head, R.drawable.default_man_head, spConstant.getUserHead());
        tvName.setText(spConstant.getName());
        int vipTxtType = VipUtils.getVipTextIconByExpiry(spConstant.getVip(), spConstant.getUserVipTime());
        // A VipUtils result of -1 or 0 shows the gold upsell. Any other value falls through to the
        // getVip() check below.
        if (vipTxtType == -1 || vipTxtType == 0) {
            tvVipRemindTxt.setText("开通黄金会员尊享5000M容量");
            tvVipRemindOperate.setText("升级容量");
        } else {
            if (spConstant.getVip() == 1) {
                tvVipRemindTxt.setText("开通钻石会员不限容量");
                tvVipRemindOperate.setText("升级容量");
            } else {
                long expireTime = TimeUtil.parseTime(spConstant.getUserVipTime());
                // Integer division cuts the remaining time to whole days, then 1 is added so a
                // part day counts. For example, 36 hours left gives 1 + 1 = 2 days, and 5 minutes
                // left gives 0 + 1 = 1.
                int days = (int) ((expireTime - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)) + 1;
                tvVipRemindTxt.setText(String.format("钻石会员还剩%s天", days));
                tvVipRemindOperate.setText("续费会员");
            }
        }
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Message 1 is the banner tick that onPageSelected schedules. It moves one page forward
        // and wraps from the last page to 0; with 4 pages, page 3 goes to 0.
        if (msg.what == 1) {
            int curItem = vpBanner.getCurrentItem();
            int nextItem = curItem >= bannerAdapter.getCount() - 1 ? 0 : curItem + 1;
            vpBanner.setCurrentItem(nextItem);
        }
    }

    @Override
    protected void initListeners() {
        initHandler();
        bannerAdapter = new ZupuBannerAdapter(getContext());
        vpBanner.setAdapter(bannerAdapter);
        albumAdapter = new AlbumMineAdapter(getContext(), this);
        // The grid reports that it cannot scroll vertically, so it never scrolls by itself and
        // vertical drags pass to the views around it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvAlbum.setLayoutManager(gridLayoutManager);
        rvAlbum.setAdapter(albumAdapter);
        // These are the same two requests as onRefresh, with pageIndex at 0 so the first reply
        // replaces the list rather than appending.
        getPresenter().refreshMineAlbums();
        pageIndex = 0;
        getPresenter().renameAlbum(pageIndex + "", albumType);
        initUserInfo();
    }

    @Override
    protected void initData() {
        vpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the indicator child at position modulo the child count is enabled. For
                // example, with 3 dots, position 4 enables dot 1.
                for (int i = 0; i < llVpItem.getChildCount(); i++) {
                    llVpItem.getChildAt(i).setEnabled(i == position % llVpItem.getChildCount());
                }
                // Removing the pending tick before posting a new one keeps a single timer. Each
                // page then stays 3 seconds, whether a swipe or the tick brought it.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 3000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initViews(View view) {
        // Both the refresh and the load-more gestures call back into this fragment's onRefresh and
        // onLoadMore.
        srl.setRefreshFooter(new ClassicsFooter(getContext()));
        srl.setRefreshHeader(new ClassicsHeader(getContext()));
        srl.setEnableLoadMore(true);
        srl.setEnableRefresh(true);
        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_mine;
    }

    @Override
    protected AlbumMineContract.PresenterImpl createPresenter() {
        return new AlbumMinePresenter(getContext(), this);
    }

    @Override
    public void showAlbumBaseInfo(AlbumBaseInfoEntity result) {
        // A null result leaves the header unchanged and does not notify countListener.
        if (result == null) {
            return;
        }
        setCountInfo(result.getSelfAlbumsCount(), result.getPhotosNumbers(), result.getCollectCount());
        // Grade 3 shows unlimited capacity as a full bar.
        if (result.getVipGrade() == 3) {
            tvUsedStorage.setText("无限容量");
            pbStorage.setMax(100);
            pbStorage.setProgress(100);
        } else {
            // Byte counts are divided by 1024 twice to get M. For example, used 5,242,880 and
            // limit 524,288,000 show "5.00M/500M", and the bar gets max 512000 and progress 5120.
            tvUsedStorage.setText(String.format("%.2fM/%sM", result.getUsedSize() * 1.00 / 1024 / 1024, (int) (result.getCanUseSize() * 1.00 / 1024 / 1024)));
            // The bar takes the sizes in KB, so a limit of several GB still fits in an int.
            pbStorage.setMax((int) (result.getCanUseSize() / 1024));
            pbStorage.setProgress((int) (result.getUsedSize() / 1024));
        }
        if (countListener != null) {
            countListener.onAlbumCountChanged(result.getSelfAlbumsCount());
        }
    }

    @Override
    public void showMineAlbums(AlbumMineListEntity result) {
        // The spinners stop before the null check, so an empty reply still ends the refresh or
        // load-more animation.
        srl.finishRefresh();
        srl.finishLoadMore();
        if (result == null || result.getData() == null) {
            return;
        }
        // Page 0 replaces the list; any later page appends to it.
        if (pageIndex == 0) {
            albumAdapter.clearItems();
        }

        albumAdapter.addItems(result.getData());
    }

    @Override
    public void updatePage(int cur, int max) {
        // For example, cur 3 and max 10 show "正在上传图片3/10".
        showLoading(String.format("正在上传图片%s/%s", cur, max));
    }

    @Override
    public void showResult(NormalEntity result) {
        hideLoading();
        // autoRefresh starts the refresh animation and fires onRefresh, which reloads the header
        // and page 0.
        srl.autoRefresh();
    }

    @Override
    public void onRequestFailed(String msg) {
        // Both spinners are stopped, whichever request failed.
        showToast(msg);
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    public void onOperateComplete() {
        hideLoading();
        srl.autoRefresh();
    }

    @Override
    public void onItemClick(String txt, int position) {

    }

    @Override
    public void onItemClick(int position) {
        // Opens the album with request code 207. A RESULT_OK return triggers a refresh in
        // onActivityResult.
        startActivityForResult(new Intent(getContext(), AlbumDetailActivity.class).putExtra("id", albumAdapter.getItem2(position).getId()), 207);
    }

    @Override
    public void onOperateClick(int position) {
        // The position is saved before the popup shows, because the popup's item callbacks read
        // it.
        selectedPosition = position;
        if (albumOperatePopWindow == null) {
            albumOperatePopWindow = new AlbumOperatePopWindow(getContext(), this);
            popupWindows.add(albumOperatePopWindow);
        }
        // The second argument is whether the album's rank is above 9000.
        albumOperatePopWindow.show(tvAlbumCount, albumAdapter.getItem2(position).getRank() > 9000, false);
    }


    @OnClick({R.id.tv_vip_remind_operate, R.id.tv_name, R.id.tv_favorite_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_favorite_count:
                startActivity(new Intent(getContext(), AlbumFavoriteListActivity.class));
                break;
            case R.id.tv_vip_remind_operate:
                startActivity(new Intent(getContext(), VipDetailActivity.class));
                break;
        }
    }

    public void openCreateAlbum() {
        startActivity(new Intent(getContext(), AlbumMineCreateActivity.class));
    }

    @Override
    public void onShareWxCircle() {
        // The album id fills the H5Constants.albumViewUrl template. The two share methods send the
        // same title, intro, cover and URL, and differ only in the last flag passed to
        // WxShareUtils: false here, true in onShareWx.
        String url = String.format(H5Constants.albumViewUrl, albumAdapter.getItem2(selectedPosition).getId());
        WxShareUtils.shareWebPage(getContext(), albumAdapter.getItem2(selectedPosition).getName(), albumAdapter.getItem2(selectedPosition).getIntro(), albumAdapter.getItem2(selectedPosition).getCover(), url, false);
    }

    @Override
    public void onShareWx() {
        String url = String.format(H5Constants.albumViewUrl, albumAdapter.getItem2(selectedPosition).getId());
        WxShareUtils.shareWebPage(getContext(), albumAdapter.getItem2(selectedPosition).getName(), albumAdapter.getItem2(selectedPosition).getIntro(), albumAdapter.getItem2(selectedPosition).getCover(), url, true);
    }

    @Override
    public void onShare() {
        if (webSharePopWindow == null) {
            webSharePopWindow = new WebSharePopWindow(getContext(), this);
            popupWindows.add(webSharePopWindow);
        }
        // The share popup is built once, registered in popupWindows, and anchored to tvAlbumCount
        // like the other popups.
        webSharePopWindow.showAt(tvAlbumCount);
    }

    @Override
    public void onUpload() {
        // The images picked here are handled in onActivityResult against the album at
        // selectedPosition.
        openPhotoPicker();
    }

    @Override
    public void onDelete() {
        showLoading("正在删除...");
        getPresenter().requestAlbumInfo(albumAdapter.getItem2(selectedPosition).getId());
    }

    @Override
    public void onModify() {
        // Uses request code 222. A RESULT_OK return triggers a refresh.
        startActivityForResult(new Intent(getContext(), AlbumMineCreateActivity.class).putExtra("name", albumAdapter.getItem2(selectedPosition).getName()).putExtra("id", albumAdapter.getItem2(selectedPosition).getId()), 222);
    }

    @Override
    public void onMakeAlbumBook() {
        // The album id is passed under the key "family_id".
        startActivity(new Intent(getContext(), ImageBookCreateActivity.class).putExtra("family_id", albumAdapter.getItem2(selectedPosition).getId()));
    }

    public void setAlbumCountListener(AlbumCountListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void onConfirm() {
        // Request code REQUEST_PERMISSION_STORAGE is the one checked in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
    }

    @Override
    public void onTextCommitted(String tag, String txt) {
        showLoading("正在修改...");
        getPresenter().updateAlbumInfo(albumAdapter.getItem2(selectedPosition).getId(), albumAdapter.getItem2(selectedPosition).getCreateUserId(), txt, "", "", "", "1");
    }

    @Override
    public void onTopChanged() {
        getPresenter().loadAlbumsByUser(albumAdapter.getItem2(selectedPosition).getId());
    }

    @Override
    public void onDeleteResult(DeleteEntity result) {
        // The list refreshes even when the result is null. Only a non-null result shows the
        // success toast.
        hideLoading();
        srl.autoRefresh();
        if (result == null) {
            return;
        }
        showToast("删除成功");
    }

    @Override
    public void onAlbumAdded(AddAlbumeEntity result) {
        hideLoading();
        srl.autoRefresh();
        if (result == null) {
            return;
        }
        showToast("修改成功");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getPresenter().refreshMineAlbums();
        // pageIndex is reset before the page request, so showMineAlbums sees 0 and replaces the
        // list.
        pageIndex = 0;
        getPresenter().renameAlbum(pageIndex + "", albumType);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is advanced before the request, so the reply for the new page is appended.
        pageIndex = pageIndex + 1;
        getPresenter().renameAlbum(pageIndex + "", albumType);
    }

    public void openPhotoPicker() {
        // Without the storage permission, the reminder popup shows instead. Its confirm asks for
        // the permission, and a grant calls this method again.
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Allows up to 30 images, with camera capture through the given file-provider
            // authority. The paths come back to onActivityResult under MATISSE_CHOOSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .maxSelectable(30)
                    .theme(R.style.Matisse_Dracula)
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE);
        } else {
            showPermissionRemind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MATISSE_CHOOSE is the same code handed to the picker builder above.
        if (requestCode == Constants.MATISSE_CHOOSE) {
            // The picker result is handled whatever the resultCode. A cancel gives null data, so
            // nothing happens.
            if (data != null) {
                List<String> mSelected = Matisse.obtainPathResult(data);
                if (mSelected != null) {
                    showLoading("正在上传...");
                    // Depends on selectedPosition having been set by onOperateClick before
                    // onUpload opened the picker.
                    getPresenter().deleteAlbums(albumAdapter.getItem2(selectedPosition).getId(), mSelected);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 207) {
            srl.autoRefresh();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 222) {
            srl.autoRefresh();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops every pending banner tick, so onHandleMessage cannot touch the banner after
            // its view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Implemented by the host to receive the album count from showAlbumBaseInfo.
     */
    public interface AlbumCountListener {
        void onAlbumCountChanged(int count);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            // An empty grantResults, which the system gives when the request is interrupted, is
            // treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoPicker();
            } else {
                showToast("权限被禁止，无法读取文件");
            }
        }
    }
}
