/*
 * Shows one family's photo albums: a header with the family's name, avatar, level, member count,
 * album, photo and favorite counts and storage use, above a two-column grid of albums that pages
 * in through pull-to-refresh and load-more. initData and each refresh call the presenter's
 * selectTab and loadAlbumPage, and the answers come back through showAlbumBaseInfo,
 * showFamilyAlbumInfo and onRequestFailed. pageIndex is shared by the paging callbacks and decides
 * whether a response replaces or extends the list. Opening an album's operate menu stores its
 * position in selectedPosition, which the later share, book and upload handlers read. Uploading
 * passes through a storage-permission check, the Matisse picker and onActivityResult.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.album.AlbumFamilyContract;
import cn.beldaria.familytree.mvp.model.familyAlbum.AlbumBaseInfoEntity;
import cn.beldaria.familytree.mvp.presenter.album.AlbumFamilyPresenter;
import cn.beldaria.familytree.mvp.view.activity.imageBook.ImageBookCreateActivity;
import cn.beldaria.familytree.mvp.view.activity.other.VipDetailActivity;
import cn.beldaria.familytree.mvp.view.adapter.album.AlbumFamilyAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.album.AlbumOperatePopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.utils.ColorUtil;
import cn.beldaria.familytree.utils.FamilyResUtil;
import cn.beldaria.familytree.utils.MitisseImageEngine;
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

/**
 * Implements the presenter's view contract plus the callbacks of the adapter, the refresh layout
 * and three popups, so all of them report back to this one object.
 */
public class AlbumFamilyActivity extends BaseMvpActivity<AlbumFamilyContract.PresenterImpl>
        implements AlbumFamilyContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener,
        WebSharePopWindow.WebSharePopCallBack, OnRefreshLoadMoreListener,
        AlbumFamilyAdapter.AlbumOperateListener, AlbumOperatePopWindow.ItemClickListener,
        PermissionRemindPopWindow.PermissionRemindClickListener {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_avatar_ring)
    RelativeLayout rlAvatarRing;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_vip_remind_txt)
    TextView tvVipRemindTxt;
    @BindView(R.id.tv_vip_remind_operate)
    TextView tvVipRemindOperate;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    @BindView(R.id.tv_album_count)
    TextView tvAlbumCount;
    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.tv_favorite_count)
    TextView tvFavoriteCount;
    @BindView(R.id.pb_storage)
    ProgressBar pbStorage;
    @BindView(R.id.tv_used_storage)
    TextView tvUsedStorage;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;

    /**
     * Zero-based page last requested; when it is 0 the next album response replaces the list
     * instead of appending to it.
     */
    private int pageIndex = 0;
    private AlbumFamilyAdapter albumAdapter;
    private WebSharePopWindow webSharePopWindow;
    private AlbumOperatePopWindow albumOperatePopWindow;
    private PermissionRemindPopWindow permissionRemindPopWindow;
    /**
     * Adapter position of the album whose operate menu was last opened; stays -1 until
     * onOperateClick runs, and the share, book and upload handlers read it.
     */
    private int selectedPosition = -1;

    /**
     * Family id from the intent extra "id"; -1 means the extra was absent, which initData treats
     * as an error.
     */
    private int familyId = -1;

    /**
     * From the "is_show_pay" extra; when true, the favorite count, print button, album operate
     * buttons, VIP banner, storage row and add button are hidden, and an empty list does not open
     * the album-type screen. It is also passed on to album detail.
     */
    private boolean isShowPay = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_album;
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        familyId = getIntent().getIntExtra("id", -1);
        isShowPay = getIntent().getBooleanExtra("is_show_pay", false);
        // Without an id nothing can be loaded, so the screen shows a toast and closes; the return
        // stops the rest of setup from running with -1.
        if (familyId == -1) {
            showToast("参数异常");
            finish();
            return;
        }
        albumAdapter = new AlbumFamilyAdapter(this, this);
        // Two columns; vertical scrolling is switched off so the grid does not scroll by itself
        // inside the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvAlbum.setLayoutManager(gridLayoutManager);
        rvAlbum.setAdapter(albumAdapter);
        albumAdapter.setSelectedPosition(familyId);
        getPresenter().selectTab(familyId);
        if (isShowPay) {
            tvFavoriteCount.setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_print).setVisibility(View.INVISIBLE);
            albumAdapter.setHideOperate(isShowPay);
        }
        // Page 0 makes the first response clear the adapter before adding items.
        pageIndex = 0;
        getPresenter().loadAlbumPage(familyId, pageIndex);
    }

    @Override
    protected AlbumFamilyContract.PresenterImpl createPresenter() {
        return new AlbumFamilyPresenter(this, this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Both refresh and load-more report to this activity, through onRefresh and onLoadMore.
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setRefreshHeader(new ClassicsHeader(this));
        srl.setEnableLoadMore(true);
        srl.setEnableRefresh(true);
        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
    }

    /**
     * Creates the popup once, adds it to popupWindows and reuses it on later calls.
     */
    private void showPermissionRemindPopup() {
        if (permissionRemindPopWindow == null) {
            permissionRemindPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionRemindPopWindow);
        }
        permissionRemindPopWindow.showWithMessage(tvAlbumCount, "读取手机存储权限：上传图片到相册功能，需要您授权您的手机存储。");
    }

    /**
     * Opens the tapped album's detail with request code 207; a RESULT_OK return triggers a refresh
     * in onActivityResult.
     */
    @Override
    public void onItemClick(int position) {
        startActivityForResult(new Intent(this, AlbumDetailActivity.class)
                .putExtra("id", albumAdapter.getItem2(position).getId())
                .putExtra("is_show_pay", isShowPay)
                .putExtra("family_id", familyId), 207);
    }

    @Override
    public void showFamilyAlbumInfo(AlbumFamilyListEntity entity) {
        // Both loading states are finished first, so the spinners stop even when entity or its
        // data is null.
        srl.finishRefresh();
        srl.finishLoadMore();
        if (entity != null && entity.getData() != null) {
            // pageIndex is read when the response arrives: 0 (first load or refresh) replaces the
            // list, higher pages append.
            if (pageIndex == 0)
                albumAdapter.clearItems();
            albumAdapter.addItems(entity.getData().getContent());
            // Checked after each response, so every load that leaves the list empty opens the
            // album-type screen with code 209 again, unless pay mode is on.
            if (albumAdapter.getItemCount() == 0 && !isShowPay) {
                startActivityForResult(new Intent(this, AlbumFamilyTypeActivity.class)
                        .putExtra("id", familyId), 209);
            }
        }
    }

    /**
     * Each label is the count, a newline, then a word, and the count's own string is passed as the
     * keyword with color #333333, size 20 and true; for albumCount 5 the text is "5\n相册" and the
     * keyword "5".
     */
    private void showAlbumCounts(int albumCount, int photoCount, int favoriteCount) {
        String album = String.format("%s\n相册", albumCount);
        tvAlbumCount.setText(ColorUtil.colorKeywordWithSize(album, "#333333", albumCount + "", 20, true));
        String photo = String.format("%s\n照片", photoCount);
        tvPhotoCount.setText(ColorUtil.colorKeywordWithSize(photo, "#333333", photoCount + "", 20, true));
        String favorite = String.format("%s\n收藏", favoriteCount);
        tvFavoriteCount.setText(ColorUtil.colorKeywordWithSize(favorite, "#333333", favoriteCount + "", 20, true));
    }

    /**
     * Levels 0 and 1 get upgrade texts; any other level, such as 2 or 3, gets the renewal text
     * with proValue as the day count, e.g. "7" gives 钻石会员还剩7天.
     */
    private void showVipRemind(int vipLevel, String proValue) {
        if (vipLevel == 0) {
            tvVipRemindTxt.setText("开通黄金会员尊享5000M容量");
            tvVipRemindOperate.setText("升级容量");
        } else if (vipLevel == 1) {
            tvVipRemindTxt.setText("开通钻石会员不限容量");
            tvVipRemindOperate.setText("升级容量");
        } else {
            tvVipRemindTxt.setText(String.format("钻石会员还剩%s天", proValue));
            tvVipRemindOperate.setText("续费会员");
        }
        // Hiding runs after the texts are set, so in pay mode the banner, storage row and add
        // button are gone whatever the level.
        if (isShowPay) {
            findViewById(R.id.rl_vip_remind).setVisibility(View.GONE);
            findViewById(R.id.rl_used_storage).setVisibility(View.GONE);
            findViewById(R.id.iv_add_album).setVisibility(View.GONE);
        }
    }

    @Override
    public void showAlbumBaseInfo(AlbumBaseInfoEntity entity) {
        // A null entity leaves the whole header as it was.
        if (entity == null) return;
        showAlbumCounts(entity.getAlbumsInfo().getAlbumsCount(), entity.getAlbumsInfo().getPhotoCount(), entity.getCollectCount());
        // Grade 3 shows unlimited capacity; otherwise both sizes are divided by 1024 twice, the
        // used size kept to two decimals and the limit cut to a whole number: 3,145,728 and
        // 524,288,000 give 3.00M/500M.
        if (entity.getVipGrade() == 3) tvUsedStorage.setText(String.format("无限容量"));
        else
            tvUsedStorage.setText(String.format("%.2fM/%sM", entity.getUsedSize() * 1d / 1024 / 1024, (int) (entity.getCanUseSize() * 1d / 1024 / 1024)));
        // Grade 3 fills the bar completely, 100 of 100.
        if (entity.getVipGrade() == 3) {
            pbStorage.setMax(100);
            pbStorage.setProgress(100);
        } else {
            // The bar takes the sizes in KB, not MB, so its fill is the used/limit ratio.
            pbStorage.setMax((int) (entity.getCanUseSize() / 1024));
            // With the sizes above, max is 512000 and progress 3072, so the bar is 0.6% full.
            pbStorage.setProgress((int) (entity.getUsedSize() / 1024));
        }
        // vipGrade goes in unchanged as the level, so grade 3 takes the renewal branch there.
        showVipRemind(entity.getVipGrade(), entity.getLeftDayCount());
        // Without family info the name, member count, avatar and level ring stay as they were;
        // counts, storage and VIP texts are already set by now.
        if (entity.getAlbumsInfo().getJiating() == null)
            return;
        tvName.setText(entity.getAlbumsInfo().getJiating().getJiatingName());
        tvMemberCount.setText(entity.getAlbumsInfo().getMemberCount() + "");
        ImageLoadMnanger.INSTANCE.loadImage(ivAvatar,
                R.drawable.default_man_head,
                R.drawable.default_man_head,
                entity.getAlbumsInfo().getJiating().getIcon());
        // The level yields two drawables: index 0 becomes the avatar ring background and index 1
        // the star badge background.
        int[] resIds = FamilyResUtil.getLevelResIds(entity.getAlbumsInfo().getJiating().getJiatingLevel());
        rlAvatarRing.setBackgroundResource(resIds[0]);
        tvStar.setBackgroundResource(resIds[1]);
        tvStar.setText(FamilyResUtil.getLevelName(entity.getAlbumsInfo().getJiating().getJiatingLevel()));
    }

    @Override
    public void onOperateClick(int position) {
        // Kept for the popup's later callbacks, which look the album up again by this position.
        selectedPosition = position;
        if (albumOperatePopWindow == null) {
            albumOperatePopWindow = new AlbumOperatePopWindow(this, this);
            popupWindows.add(albumOperatePopWindow);
        }
        // The first flag is true only when the album's rank exceeds 9000 (rank 9001 gives true,
        // 9000 false); the second is always true.
        albumOperatePopWindow.show(tvAlbumCount, albumAdapter.getItem2(position).getRank() > 9000, true);
    }

    @Override
    public void onShareWxCircle() {
        // The link is H5Constants.albumViewUrl with the album id formatted in; name, intro and
        // cover go with it, and this differs from onShareWx only in the last argument, false here
        // and true there.
        String url = String.format(H5Constants.albumViewUrl,
                albumAdapter.getItem2(selectedPosition).getId());
        WxShareUtils.shareWebPage(this,
                albumAdapter.getItem2(selectedPosition).getName(),
                albumAdapter.getItem2(selectedPosition).getIntro(),
                albumAdapter.getItem2(selectedPosition).getCover(),
                url, false);
    }

    @Override
    public void onShareWx() {
        String url = String.format(H5Constants.albumViewUrl,
                albumAdapter.getItem2(selectedPosition).getId());
        WxShareUtils.shareWebPage(this,
                albumAdapter.getItem2(selectedPosition).getName(),
                albumAdapter.getItem2(selectedPosition).getIntro(),
                albumAdapter.getItem2(selectedPosition).getCover(),
                url, true);
    }

    @Override
    public void onShare() {
        // Created once and reused, like the other popups.
        if (webSharePopWindow == null) {
            webSharePopWindow = new WebSharePopWindow(this, this);
            popupWindows.add(webSharePopWindow);
        }
        webSharePopWindow.showAt(tvAlbumCount);
    }

    @Override
    public void onModify() {

    }

    @Override
    public void onUpload() {
        // 打开图片选择器
        openPhotoPicker();
    }

    /**
     * Also called from onRequestPermissionsResult once the permission is granted, so that second
     * pass reaches the picker.
     */
    public void openPhotoPicker() {
        // Without the storage permission, a reminder popup is shown instead. Its confirm button
        // requests the permission with code Constants.REQUEST_PERMISSION_STORAGE.
        if (!checkPermission("android.permission.READ_EXTERNAL_STORAGE")) {
            showPermissionRemindPopup();
        } else {
            // The capture authority string must match the FileProvider the app declares. The
            // Constants.MATISSE_CHOOSE at the end is the code checked in onActivityResult.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .maxSelectable(30)
                    .theme(R.style.Matisse_Dracula)
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true,
                            "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE);
        }
    }

    @Override
    public void onMakeAlbumBook() {
        // Passes the selected album's id under the "family_id" key.
        startActivity(new Intent(this, ImageBookCreateActivity.class)
                .putExtra("family_id", albumAdapter.getItem2(selectedPosition).getId()));
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onRequestFailed(String msg) {
        showToast(msg);
        // A failed load-more takes the page number back, so the next load-more asks for it again.
        if (srl.isLoading() && pageIndex > 0) {
            pageIndex--;
        }
        // Both loading states are finished, whichever one was active.
        srl.finishLoadMore();
        srl.finishRefresh();
    }

    @Override
    public void updatePage(int current, int total) {
        // Shows upload progress as current/total, e.g. 3 and 10 give 正在上传图片3/10.
        showLoading(String.format("正在上传图片%s/%s", current, total));
    }

    @Override
    public void onOperationFinished() {
        hideLoading();
    }

    @Override
    public void hideLoading3() {
        hideLoading();
        // Besides hiding the dialog it starts a refresh, which through onRefresh reloads page 0.
        srl.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is matched on request code alone, while the other two codes also need
        // RESULT_OK.
        if (requestCode == Constants.MATISSE_CHOOSE) {
            // Without data or paths nothing is sent and no loading dialog appears.
            if (data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                if (paths != null) {
                    showLoading("正在上传...");
                    // The chosen paths go to the presenter with the id of the album at
                    // selectedPosition, set when that album's menu was opened.
                    getPresenter().deleteAlbums(albumAdapter.getItem2(selectedPosition).getId(), paths);
                }
            }
        } else if (resultCode == RESULT_OK && (requestCode == 209 || requestCode == 207)) {
            srl.autoRefresh();
        }
    }

    /**
     * The binding class routes all five ids here through debounced listeners.
     */
    @OnClick({R.id.tv_vip_remind_operate, R.id.tv_favorite_count, R.id.iv_back, R.id.iv_add_album, R.id.tv_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_remind_operate:
                startActivity(new Intent(this, VipDetailActivity.class));
                break;
            case R.id.tv_favorite_count:
                startActivity(new Intent(this, AlbumFavoriteListActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_album:
                startActivityForResult(new Intent(this, AlbumFamilyTypeActivity.class)
                        .putExtra("id", familyId), 209);
                break;
            case R.id.tv_print:
                // Passes a string, "-99_" plus the family id, under "family_id", e.g. "-99_12" for
                // family 12, where onMakeAlbumBook passes an album id under the same key.
                startActivity(new Intent(this, ImageBookCreateActivity.class)
                        .putExtra("family_id", "-99_" + familyId));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Repeats the two presenter calls of initData; page 0 makes showFamilyAlbumInfo replace
        // the list.
        getPresenter().selectTab(familyId);
        pageIndex = 0;
        getPresenter().loadAlbumPage(familyId, pageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is advanced before the request is sent, and taken back if it fails.
        pageIndex++;
        // E.g. after pages 0 and 1 the next load asks for 2; if that fails, onRequestFailed brings
        // it back to 1.
        getPresenter().loadAlbumPage(familyId, pageIndex);
    }

    @Override
    public void onConfirm() {
        // Constants.REQUEST_PERMISSION_STORAGE must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, Constants.REQUEST_PERMISSION_STORAGE);
    }

    @Override
    public void onItemClick(String item, int position) {
    }

    @Override
    public void onTopChanged() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            // An empty result array is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // The picker's own permission check now passes.
                openPhotoPicker();
            } else {
                // A denial only shows a toast; tapping upload again brings the reminder popup
                // back.
                ToastUtil.showShortToast(this, "权限被禁止，无法读取文件");
            }
        }
    }

}
