/*
 * Shows one album: a header with title, update time, photo and member counts, a three-column photo
 * grid with pull-to-refresh and paging, and actions to share, rename, delete, upload photos and
 * step to the next album. initData reads the album id from the intent and issues the first
 * presenter requests, and the contract callbacks below receive the results. pageNo decides which
 * photo page is requested and whether the grid is cleared first. photoIds and currentIndex drive
 * the next-album button. familyId of -1 switches the rename and header behaviour. albumChanged
 * decides whether the caller gets RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import cn.beldaria.familytree.entity.AddAlbumeEntity;
import cn.beldaria.familytree.entity.AlbumPhotoEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumFamilyListEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseRecycleViewAdapter;
import cn.beldaria.familytree.mvp.contact.album.AlbumDetailContract;
import cn.beldaria.familytree.mvp.model.album.AlbumDetailEntity;
import cn.beldaria.familytree.mvp.model.album.AlbumMineListEntity;
import cn.beldaria.familytree.mvp.model.badge.AlbumItemEntity;
import cn.beldaria.familytree.mvp.presenter.album.AlbumDetailPresenter;
import cn.beldaria.familytree.mvp.view.adapter.album.AlbumImageAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.album.DeleteAlbumPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonInputTextPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.WebSharePopWindow;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.share.WxShareUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the popup, adapter and refresh-layout listener interfaces so that each popup and the
 * refresh layout call back into this activity.
 */
public class AlbumDetailActivity extends BaseMvpActivity<AlbumDetailContract.PresenterImpl> implements AlbumDetailContract.ViewImpl, BaseRecycleViewAdapter.AdapterItemClickListener,
        WebSharePopWindow.WebSharePopCallBack, DeleteAlbumPopWindow.DeleteAlbumListener,
        AlbumImageAdapter.FavoritePhotoListener, OnRefreshLoadMoreListener, CommonInputTextPopWindow.TextInputListener,
        PermissionRemindPopWindow.PermissionRemindClickListener {
    private String albumId;
    /**
     * Stays -1 when the intent carries no family_id, and every familyId branch below tests against
     * that value.
     */
    private int familyId = -1;
    private String createUserId = "";
    private AlbumImageAdapter adapter;
    /**
     * Ids of the albums in the current list, in list order, used only by the next-album button.
     */
    private List<String> photoIds;
    /**
     * Position of albumId inside photoIds; it is -1 until a list arrives or when the album is not
     * in it, so the first "next" press moves to index 0.
     */
    private int currentIndex = -1;
    /**
     * Zero-based photo page; 0 means the next showPhoto replaces the grid instead of appending.
     */
    private int pageNo = 0;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_update_avatar)
    ImageView ivUpdateAvatar;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_album_info)
    TextView tvAlbumInfo;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private String cover = "";
    private String intro = "";

    private DeleteAlbumPopWindow deletePopWindow;
    /**
     * Read-only display mode taken from the intent; it hides editing controls and is passed on to
     * the adapter.
     */
    private boolean showPay = false;
    /**
     * Set by favourite changes, uploads and renames so that onBackPressed reports RESULT_OK.
     */
    private boolean albumChanged = false;

    private CommonInputTextPopWindow inputPopWindow;
    private WebSharePopWindow sharePopWindow;
    private PermissionRemindPopWindow permissionPopWindow;

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        albumId = getIntent().getStringExtra("id");
        // Without an id nothing else can be requested, so the screen closes and the early return
        // skips all setup.
        if (TextUtils.isEmpty(albumId)) {
            showToast("出现未知错误！");
            finish();
            return;
        }
        showPay = getIntent().getBooleanExtra("is_show_pay", false);
        // INVISIBLE keeps the hidden controls' layout space, while the share row uses GONE and
        // collapses.
        if (showPay) {
            findViewById(R.id.iv_modify_name).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_upload).setVisibility(View.INVISIBLE);
            findViewById(R.id.cv_next).setVisibility(View.INVISIBLE);
            findViewById(R.id.cv_add).setVisibility(View.INVISIBLE);
            findViewById(R.id.rl_share).setVisibility(View.GONE);
        }
        familyId = getIntent().getIntExtra("family_id", -1);
        photoIds = new ArrayList<>();
        adapter = new AlbumImageAdapter(this, this, showPay);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvImages.setLayoutManager(layoutManager);
        rvImages.setAdapter(adapter);
        // The same request is repeated for the current albumId after next-album, upload and
        // rename, and showAlbumDetail then hides the loading dialog.
        getPresenter().deleteAlbum(albumId);
        // One of two list requests is chosen by whether a family id was passed.
        if (familyId == -1) {
            getPresenter().refresh();
        } else {
            getPresenter().loadAlbumPage(familyId, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_detail;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setRefreshHeader(new ClassicsHeader(this));
        // Both directions are enabled so pulling down calls onRefresh and pulling up calls
        // onLoadMore.
        srl.setEnableLoadMore(true);
        srl.setEnableRefresh(true);
        srl.setOnLoadMoreListener(this);
        srl.setOnRefreshListener(this);
    }

    @Override
    protected AlbumDetailContract.PresenterImpl createPresenter() {
        return new AlbumDetailPresenter(this, this);
    }

    @OnClick({R.id.iv_back, R.id.rl_share, R.id.cv_next, R.id.cv_add, R.id.iv_modify_name, R.id.tv_upload, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Each popup is created on first use, registered in popupWindows once, and reused
                // on later clicks.
                if (deletePopWindow == null) {
                    deletePopWindow = new DeleteAlbumPopWindow(this, this);
                    popupWindows.add(deletePopWindow);
                }
                deletePopWindow.show(tvAlbumInfo);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_share:
                if (sharePopWindow == null) {
                    sharePopWindow = new WebSharePopWindow(this, this);
                    popupWindows.add(sharePopWindow);
                }
                sharePopWindow.showAt(tvAlbumInfo);
                break;
            case R.id.tv_upload:
            case R.id.cv_add:
                openGallery();
                break;
            case R.id.cv_next:
                // The index is incremented before the bounds check, even when no album follows.
                // For example, with three ids and currentIndex 1, the press loads photoIds[2]; a
                // further press makes it 3 and shows the toast.
                currentIndex += 1;
                if (currentIndex < photoIds.size()) {
                    showLoading("正在加载...");
                    albumId = photoIds.get(currentIndex);
                    getPresenter().deleteAlbum(albumId);
                } else {
                    showToast("没有更多相册了");
                }
                break;
            case R.id.iv_modify_name:
                // With no family the rename opens AlbumMineCreateActivity under request code 222,
                // which onActivityResult handles. Otherwise an inline popup limited to 20
                // characters opens, prefilled with the current title, and onTextCommitted receives
                // the result.
                if (familyId == -1) {
                    startActivityForResult(new Intent(this, AlbumMineCreateActivity.class).putExtra("id", albumId), 222);
                } else {
                    if (inputPopWindow == null) {
                        inputPopWindow = new CommonInputTextPopWindow(this, this);
                        inputPopWindow.setMaxLength(20);
                    }
                    inputPopWindow.showWithHint(tvAlbumInfo, "修改相册名称", "确定", "请输入新的相册名称");
                    inputPopWindow.setInputText(tvTitle.getText().toString());
                }
                break;
        }
    }

    public void openGallery() {
        // Without storage access, a reminder popup appears instead, and its confirm button leads
        // to onConfirm and then the system permission request. The picker allows up to 30 images
        // and camera capture.
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // The Constants.MATISSE_CHOOSE passed last must equal the requestCode checked in
            // onActivityResult. The CaptureStrategy authority must match the FileProvider authority
            // declared for the app.
            Matisse.from(this)
                    .choose(MimeType.ofImage(), false).countable(false)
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
            showStoragePermissionTip();
        }
    }

    private void showStoragePermissionTip() {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionPopWindow);
        }
        permissionPopWindow.showWithMessage(tvAlbumInfo, "读取手机存储权限：上传图片到相册功能，需要您授权您的手机存储。");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 0 makes showPhoto clear the grid before adding the fresh page.
        pageNo = 0;
        getPresenter().updatePhotoPosition(albumId, pageNo);
    }

    @Override
    public void onOperationFinished() {
        hideLoading();
    }

    @Override
    public void hideLoading2() {
        hideLoading();
        // autoRefresh plays the refresh animation and fires onRefresh, so the photo grid reloads
        // from page 0.
        srl.autoRefresh();
    }

    @Override
    public void showFamilyAlbum(AlbumFamilyListEntity familyAlbumEntity) {
        if (familyAlbumEntity != null && familyAlbumEntity.getData() != null) {
            // The id list is rebuilt from scratch on each response. currentIndex then points at
            // the open album; for example, ids [a, b, c] with albumId b give 1, so "next" opens c.
            photoIds.clear();
            for (AlbumItemEntity item : familyAlbumEntity.getData().getContent()) {
                photoIds.add(item.getId());
            }
            currentIndex = photoIds.indexOf(albumId);
        }
    }

    @Override
    public void showMineAlbums(AlbumMineListEntity familyAlbumEntity) {
        if (familyAlbumEntity != null && familyAlbumEntity.getData() != null) {
            photoIds.clear();
            // Same rebuild as showFamilyAlbum, but here the response data is itself the item list.
            for (AlbumItemEntity item : familyAlbumEntity.getData()) {
                photoIds.add(item.getId());
            }
            currentIndex = photoIds.indexOf(albumId);
        }
    }

    @Override
    public void onRequestFailed(String msg) {
        super.onRequestFailed(msg);
        // Any failed request closes the screen after the base class has handled the message.
        finish();
    }

    @Override
    public void showAlbumDetail(AlbumDetailEntity albumDetailEntity) {
        hideLoading();
        if (albumDetailEntity != null && albumDetailEntity.getData() != null) {
            // Photos are reloaded from page 0 whenever details arrive, so the grid matches albumId
            // after "next" has switched albums.
            pageNo = 0;
            getPresenter().updatePhotoPosition(albumId, pageNo);
            createUserId = albumDetailEntity.getData().getFamilyAlbums().getCreateUserId();
            tvTitle.setText(albumDetailEntity.getData().getFamilyAlbums().getName());
            String updateTime = albumDetailEntity.getData().getFamilyAlbums().getUpdatedAt();
            // Every hyphen in the server timestamp becomes a dot before display.
            tvUpdateTime.setText("更新：" + updateTime.replace("-", "."));
            String info;
            if (familyId == -1) {
                // The format strings carry HTML bold tags, which Html.fromHtml renders; the member
                // count appears only when a family id is set.
                info = String.format("<b><tt>照片</tt></b>  %s张", albumDetailEntity.getData().getFamilyAlbums().getPhotoNumber());
            } else {
                info = String.format("<b><tt>照片</tt></b>  %s张  <b><tt>成员</tt></b> %s人",
                        albumDetailEntity.getData().getFamilyAlbums().getPhotoNumber(),
                        albumDetailEntity.getData().getFamilyAlbums().getMemberNumber());
            }
            tvAlbumInfo.setText(Html.fromHtml(info));
            // only the album's creator may delete it
            if (spConstant.getUserId().equals(createUserId)) {
                findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
            }
            // Cover and intro are kept only for the share methods.
            cover = albumDetailEntity.getData().getFamilyAlbums().getCover();
            intro = albumDetailEntity.getData().getFamilyAlbums().getIntro();
            // The avatar comes from spConstant, not from the album data.
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivUpdateAvatar, spConstant.getUserHead());
        }
    }

    @Override
    public void showPhoto(AlbumPhotoEntity albumPhotoEntity) {
        // Both indicators are stopped first, so a null response still ends the spinner; in that
        // case the grid and the no-data label stay unchanged.
        srl.finishRefresh();
        srl.finishLoadMore();
        if (albumPhotoEntity != null && albumPhotoEntity.getData() != null) {
            if (pageNo == 0) {
                adapter.clearItems();
            }
            adapter.addItems(albumPhotoEntity.getData());
            if (adapter.getItemCount() > 0) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(String item, int position) {

    }

    @Override
    public void onConfirm() {
        // Called from the permission reminder popup, and the grant result arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_PERMISSION_STORAGE);
    }

    @Override
    public void onFavoriteChanged(int position, boolean isChecked) {
        albumChanged = true;
        // The photo id is read from the adapter at the toggled position and sent with the new
        // checked state.
        getPresenter().setVisibility(adapter.getItem2(position).getId(), isChecked);
    }

    @Override
    public void onShareWxCircle() {
        // albumId fills H5Constants.albumViewUrl. The two share methods differ only in the final
        // boolean, false here and true in onShareWx.
        String shareUrl = String.format(H5Constants.albumViewUrl, albumId);
        WxShareUtils.shareWebPage(this, tvTitle.getText().toString(), intro, cover, shareUrl, false);
    }

    @Override
    public void onShareWx() {
        String shareUrl = String.format(H5Constants.albumViewUrl, albumId);
        WxShareUtils.shareWebPage(this, tvTitle.getText().toString(), intro, cover, shareUrl, true);
    }

    @Override
    public void onDeleteConfirmed() {
        showLoading("正在删除...");
        // Loading stays visible until a callback hides it. onDeleteResult closes the screen only
        // on code 0 and does nothing for other codes.
        getPresenter().requestAlbumInfo(albumId);
    }

    @Override
    public void onDeleteResult(DeleteEntity deleteEntity) {
        if (deleteEntity.getCode() == 0) {
            showToast("删除成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onTextCommitted(String id, String text) {
        showLoading("正在修改...");
        // The new name is sent together with albumId and createUserId, which showAlbumDetail
        // filled in.
        getPresenter().updateAlbumInfo(albumId, createUserId, text, "", "", "", "1");
    }

    @Override
    public void showResult(NormalEntity model) {

    }

    @Override
    public void updatePage(int position, int size) {
        // Formats upload progress; for example, position 2 of size 5 shows "正在上传图片2/5".
        showLoading(String.format("正在上传图片%s/%s", position, size));
    }

    @Override
    public void onAlbumAdded(AddAlbumeEntity addAlbumeEntity) {
        albumChanged = true;
        getPresenter().deleteAlbum(albumId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advancing pageNo makes showPhoto append the new page instead of clearing the grid.
        pageNo += 1;
        getPresenter().updatePhotoPosition(albumId, pageNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is checked without regard to resultCode. A cancel with null data is
        // ignored, and the chosen file paths are sent with albumId.
        if (requestCode == Constants.MATISSE_CHOOSE) {
            if (data != null) {
                List<String> files = Matisse.obtainPathResult(data);
                if (files != null) {
                    showLoading("正在上传...");
                    getPresenter().deletePhotos(albumId, files);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 222) {
            albumChanged = true;
            getPresenter().deleteAlbum(albumId);
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK only if something changed; otherwise the default result
        // stands.
        if (albumChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // storage permission requested from onConfirm
            case Constants.REQUEST_PERMISSION_STORAGE:
                // An empty grantResults, as when the request is interrupted, is treated the same
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    ToastUtil.showShortToast(this, "权限被禁止，无法读取文件");
                }
                break;
        }
    }

}
