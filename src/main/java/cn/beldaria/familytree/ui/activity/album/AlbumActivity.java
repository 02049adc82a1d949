/*
 * Shows one family album: a header with the album's name, counts, creator, member avatars and
 * cover, above a paged three-column photo grid, with pull-to-refresh and load-more. The activity
 * asks AlbumPresenter for data, and the presenter answers through the AlbumView callbacks
 * (showAlbumInfo, showPhotos, onOperationDone, reloadData, onPasswordVerified). Visitors must
 * enter a four-character password in a popup before they can stay; closing that popup unverified
 * leaves the activity. The album owner can long-press to enter a delete mode with an animated
 * bottom bar, and the selected photo ids are sent as one comma-joined string. Picked images go to
 * the AlbumUploadImageModel singleton and UploadAlbumImageService, while a countdown bar and the
 * per-photo onPhotoUploaded callbacks decide together when to refresh the header.
 */
package cn.beldaria.familytree.ui.activity.album;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.adapter.AlbumAdapter;
import cn.beldaria.familytree.adapter.NativeAdapter;
import cn.beldaria.familytree.api.UpLoadImageProgressListener;
import cn.beldaria.familytree.background.UploadAlbumImageService;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.entity.AlbumEntity;
import cn.beldaria.familytree.entity.PhotosBean;
import cn.beldaria.familytree.ui.activity.imagebrose.ImageBrowseActivity;
import cn.beldaria.familytree.ui.model.AlbumUploadImageModel;
import cn.beldaria.familytree.ui.model.AlibumDataModel;
import cn.beldaria.familytree.ui.presenter.AlbumPresenter;
import cn.beldaria.familytree.ui.view.AlbumView;
import cn.beldaria.familytree.utils.AnimationUtils;
import cn.beldaria.familytree.utils.CreateAlbumPop;
import cn.beldaria.familytree.utils.KeyboardUtils;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.view.AlubmCountdownView;
import cn.beldaria.familytree.view.verificationcodeview.VerificationCodeView;
import cn.beldaria.familytreeview.ui.view.CircleImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes adapter callbacks (item click, long press, delete toggle), upload progress callbacks and
 * presenter view callbacks, so all three sources drive the same fields below.
 */
public class AlbumActivity extends BaseActivity implements AlbumAdapter.OnItemClickLisenter, UpLoadImageProgressListener, AlbumView {

    /**
     * Used both as the request code for AddAlbumActivity and as the result code from it that
     * triggers a full reload in onActivityResult.
     */
    private static final int CHANGE_CODE = 1;

    /**
     * Result codes set in onBackPressed; RESULT_ALBUM_CHANGED wins over RESULT_DATA_CHANGED when
     * both conditions hold.
     */
    private final int RESULT_ALBUM_CHANGED = 400;
    private final int RESULT_DATA_CHANGED = 408;

    /**
     * Replaced only when the album info carries a non-null cover, so a refresh without a cover
     * keeps the previous value; also sent as the share image.
     */
    private String coverUrl = "";
    /**
     * An empty or null value makes every share path return without doing anything.
     */
    private String shareUrl = "";
    /**
     * Zero-based page sent to loadPhotos as a string; reset to 0 on every full reload, and
     * showPhotos reads 0 to detect an album with no photos.
     */
    private int pageIndex = 0;
    private int scrollOffset = 0;
    /**
     * Sent as a string with each loadPhotos call, so each page asks for 18 photos.
     */
    private String pageSize = "18";
    /**
     * Half of the refresh header or footer drag offset; together with toolbarOffset it sets the
     * cover image's vertical translation.
     */
    private int topOffset = 0;
    private int toolbarOffset = 0;

    /**
     * Bottom delete bar; its visibility doubles as the edit-mode flag checked by onBackPressed,
     * onItemClick and onLongClick2.
     */
    @BindView(R.id.delete_ll)
    LinearLayout mLl;

    private TranslateAnimation showAnimation;

    private TranslateAnimation hideAnimation;

    /**
     * Reused for every delete request; it must be empty before delete_ok_btn appends ids, so
     * cancel, back, onOperationDone and reloadData all reset it with setLength(0).
     */
    private StringBuilder selectedIdsBuilder;

    /**
     * Ids of photos flagged for deletion; onDeleteClick keeps it free of duplicates.
     */
    private List<String> selectedIds;

    /**
     * Set by sharing, uploading and reloads; makes onBackPressed return RESULT_DATA_CHANGED when
     * the album itself was not changed.
     */
    private boolean dataChanged;
    /**
     * Number of paths in the last picker result; sets the countdown length and is the target that
     * uploadedSoFar must reach.
     */
    private int pendingUploadCount = 0;

    private NativeAdapter nativeAdapter;
    /**
     * Starts from the album total in showAlbumInfo and is raised by one per uploaded photo.
     */
    private int photoCount;

    /**
     * Kept only so onDestroy can remove this activity as the singleton model's progress listener.
     */
    private AlbumUploadImageModel uploadModel;

    private String createName, albumName;
    private PopupWindow createAlbumPopup;

    /**
     * Uploads reported since the last pick; reset to 0 once it equals pendingUploadCount or when
     * the countdown finishes.
     */
    private int uploadedSoFar = 0;

    /**
     * True when every upload arrived before the countdown ran out; the countdown listener then
     * does the header refresh itself.
     */
    private boolean uploadsDone = false;

    /**
     * True when the countdown ran out before every upload arrived; onPhotoUploaded then does the
     * refresh when the last one comes in.
     */
    private boolean refreshPending = false;

    /**
     * True only when the album creator's id equals the current user id; gates the manager button.
     */
    private boolean isOwner = false;

    /**
     * Read by the password popup's dismiss listener; while false, any dismissal backs out of the
     * activity.
     */
    private boolean passwordVerified = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        // Selection state is created here, before any delete or reload callback can use it, and
        // page 0 is requested with 18 photos.
        selectedIdsBuilder = new StringBuilder();
        selectedIds = new ArrayList<>();
        ((AlbumPresenter) presenter).loadPhotos(albumId, pageIndex + "", pageSize);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    public void showSoftInput(Context context) {
        // Forces the keyboard open so the visitor can type the password at once; the popup itself
        // is shown later in the posted runnable.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void initViews() {
        //设置透明状态栏
        StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
        // Status bar padding is added to both toolbars because the status bar is made transparent
        // just above and the content draws beneath it.
        StatusBarUtil.applyStatusBarPadding(this, mTopToolbar);
        StatusBarUtil.applyStatusBarPadding(this, toolbar);
        nativeAdapter = new NativeAdapter(activity);
        // Three photos per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        albumRecycle.setLayoutManager(gridLayoutManager);
        // The grid does not scroll on its own; it scrolls with the enclosing NestedScrollView,
        // whose listener below drives the toolbar and cover effects.
        albumRecycle.setNestedScrollingEnabled(false);
        // albumId from this extra is the key for every presenter call; createName and albumName
        // are only shown in popup titles.
        albumId = getIntent().getStringExtra("albumid");
        isVisitor = getIntent().getStringExtra("isvisitor");
        createName = getIntent().getStringExtra("create_name");
        albumName = getIntent().getStringExtra("album_name");

        // One LayoutParams object sized dp_23 square is shared by every member avatar added in
        // showAlbumInfo.
        avatarSize = getResources().getDimension(R.dimen.dp_23);
        avatarMargin = getResources().getDimension(R.dimen.dp_14);
        avatarLayoutParams = new LinearLayout.LayoutParams((int) avatarSize, (int) avatarSize);

        // 访客需验证密码
        if (isVisitor.equals("1")) {
            showSoftInput(this);
            showPasswordPopup();
        }
        // The create-album popup is built for every visitor but shown only when the "isfirst"
        // extra is present.
        initCreatePop();
        smartLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // Full reload: clear the presenter's list, go back to page 0, reload header and first
            // page, and allow load-more again after a previous no-more-data state.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((AlbumPresenter) presenter).clearPhotos();
                pageIndex = 0;
                ((AlbumPresenter) presenter).loadAlbumInfo(albumId, spConstant.getUserId());
                ((AlbumPresenter) presenter).loadPhotos(albumId, pageIndex + "", pageSize);
                smartLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the next page; showPhotos ends the load-more either normally or with no
                // more data.
                pageIndex = pageIndex + 1;
                ((AlbumPresenter) presenter).loadPhotos(albumId, pageIndex + "", pageSize);

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Parallax: dragging the header 200px moves the cover down by 100px, less whatever
                // the toolbar scroll offset already holds.
                topOffset = offset / 2;
                topIv.setTranslationY(topOffset - toolbarOffset);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                topOffset = offset / 2;
                // Pulling the footer moves the cover up by half the drag distance, also less the
                // toolbar offset.
                topIv.setTranslationY(-topOffset - toolbarOffset);
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Previous scroll position after clamping, plus two limits in pixels: 140dp for the
            // toolbar fade-in and 350dp for the cover parallax.
            private int oldScrollY = 0;
            private int heightPixels = DensityUtil.dp2px(140);
            private int scrollY = DensityUtil.dp2px(350);
            private int mWhiteColor = getResources().getColor(R.color.white);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Inside this method the parameter scrollY shadows the field, so this.scrollY is
                // the 350dp limit; while the last position was under it, the cover moves up with
                // the scroll, capped at that limit.
                if (this.oldScrollY < this.scrollY) {
                    scrollY = Math.min(this.scrollY, scrollY);
                    scrollOffset = scrollY <= this.scrollY ? scrollY : this.scrollY;
                    topIv.setTranslationY(topOffset - scrollOffset);
                }
                // While the last position was under 140dp the white toolbar is shown with dark
                // status-bar icons, and toolbarOffset is capped at 140dp.
                if (this.oldScrollY < this.heightPixels) {
                    toolbar.setVisibility(View.VISIBLE);
                    scrollY = Math.min(this.heightPixels, scrollY);
                    toolbarOffset = scrollY <= this.heightPixels ? scrollY : this.heightPixels;
                    toolbar.setBackgroundColor(mWhiteColor);
                    if (StatusBarUtil.isDarkIconSupported()) {
                        StatusBarUtil.setStatusBarDarkMode(AlbumActivity.this, true);
                        StatusBarUtil.setStatusBarColorOpaque(AlbumActivity.this, mWhiteColor);
                    }
                }

//                                  Toolbar隐藏显示
                if (scrollY < 5) {
                    if (StatusBarUtil.isDarkIconSupported()) {
                        StatusBarUtil.setStatusBarDarkMode(AlbumActivity.this, false);
                        StatusBarUtil.setStatusBarColorOpaque(AlbumActivity.this, Color.TRANSPARENT);
                    }
                    toolbar.setVisibility(View.GONE);
                }
                // Stores the clamped value, so the next call compares against at most the smaller
                // limit that applied.
                this.oldScrollY = scrollY;
            }
        });
//                    弹窗
        tvUpdata.post(new Runnable() {
            @Override
            public void run() {
                if (passwordPopup != null) {
                    showSoftInput(AlbumActivity.this);
                    passwordPopup.showAtLocation(topIv, Gravity.BOTTOM, 0, 0);
                }
                // Any non-null "isfirst" value shows the popup offering upload or share for a
                // newly created album.
                if (getIntent().getStringExtra("isfirst") != null) {
                    CreateAlbumPop.getInstance().showCreatedTitle(createName);
                    createAlbumPopup.showAtLocation(toolbar, Gravity.NO_GRAVITY, 0, 0);
                }
            }
        });
        // The toolbar starts hidden and transparent; only the scroll listener reveals it.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setVisibility(View.GONE);

//                    倒计时提示条
        countview.setCountdownListener(new AlubmCountdownView.CountdownListener() {
            @Override
            public void onTick(int current, boolean isDurationComplete) {

                // With all uploads already done, a large batch (more than 5) ends the bar early
                // once current drops below 70; otherwise the header refresh waits for the full
                // duration.
                if (uploadsDone) {
                    if (current < 70 && pendingUploadCount > 5 && countview != null) {
                        countview.finish();
                    } else {
                        // Shared reset after uploads: clear the counters, show the share notice,
                        // swap the countdown for the upload button, reload the header.
                        if (isDurationComplete && presenter != null) {
                            uploadedSoFar = 0;
                            uploadsDone = false;
                            llShareNotice.setVisibility(View.VISIBLE);
                            countview.setVisibility(View.GONE);
                            mUplodIv.setVisibility(View.VISIBLE);
                            ((AlbumPresenter) presenter).loadAlbumInfo(albumId, spConstant.getUserId());
                        }
                    }
                } else {
                    // Uploads still running when the time is up: leave the refresh to
                    // onPhotoUploaded.
                    if (isDurationComplete) {
                        refreshPending = true;
                    }
                }
            }

            @Override
            public void onFinish(int current, boolean isDurationComplete) {
                // Does the same reset as onTick, but only when the full duration has elapsed.
                if (isDurationComplete && presenter != null) {
                    uploadedSoFar = 0;
                    uploadsDone = false;
                    llShareNotice.setVisibility(View.VISIBLE);
                    countview.setVisibility(View.GONE);
                    mUplodIv.setVisibility(View.VISIBLE);
                    ((AlbumPresenter) presenter).loadAlbumInfo(albumId, spConstant.getUserId());
                }
            }
        });
        ((AlbumPresenter) presenter).loadAlbumInfo(albumId, spConstant.getUserId());

    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed so it does not outlive the activity window, and the singleton
        // upload model gets a null listener in place of this activity.
        if (passwordPopup != null) {
            passwordPopup.dismiss();
        }
        if (uploadModel != null) {
            uploadModel.setProgressListener(null);
        }
        ((AlbumPresenter) presenter).clearPhotos();

        super.onDestroy();
    }

    public AlbumPresenter newPresenter() {
        return new AlbumPresenter(this, this, this);
    }

    // 回调 加载相册图片
    @Override
    public void showPhotos(List<PhotosBean> photos) {
        // An empty first page switches to the blank-album placeholder and hides the update row.
        if (photos.size() <= 0 && pageIndex == 0) {
            llBlankAlbum.setVisibility(View.VISIBLE);
            mUpdateLl.setVisibility(View.GONE);
            tvUpdata.setVisibility(View.GONE);
            ivUpdata.setVisibility(View.GONE);
        }

        // The adapter is built once from the first non-empty list; later pages only notify, so the
        // adapter relies on that list being filled in place.
        if (photos.size() > 0) {
            smartLayout.finishLoadMore();
            mUpdateLl.setVisibility(View.VISIBLE);
            llBlankAlbum.setVisibility(View.GONE);
            if (albumAdapter == null) {
                if (photos.size() < 0) {
                    albumRecycle.setVisibility(View.GONE);
                } else {
                    albumRecycle.setVisibility(View.VISIBLE);
                }
                albumAdapter = new AlbumAdapter(photos, this);
                albumAdapter.setListener(this);
                albumRecycle.setAdapter(albumAdapter);
            } else {
                albumAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page, first or later, ends load-more with no more data; for example page 1
            // returning no photos after 18 on page 0 stops further paging.
            smartLayout.finishLoadMoreWithNoMoreData();
        }
    }

    //                    删除标记
    @Override
    public void onOperationDone(String message) {
        // Ends a presenter operation: put the upload button back, drop the loading dialog, clear
        // the selection and every photo's delete flag, and show the message.
        countview.setVisibility(View.GONE);
        mUplodIv.setVisibility(View.VISIBLE);
        hideLoading();
        selectedIdsBuilder.setLength(0);
        if (selectedIds.size() > 0) {
            for (PhotosBean photosBean : ((AlbumPresenter) presenter).getPhotos()) {
                photosBean.setIsdelete(false);
            }
        }
        selectedIds.clear();
        ToastUtil.showToast(this, message);
        // only a visitor has the password popup's code view
        if (codeView != null) codeView.clearInputContent();
    }

    @Override
    public void showAlbumInfo(AlbumEntity albumEntity) {
        // Any exception while filling the header, such as a missing nested object, stops the
        // filling at that point and is only printed.
        try {
            // Ends the pull-to-refresh animation started by onRefresh.
            smartLayout.finishRefresh();
            tvAlbumName.setText("《" + albumEntity.getData().getFamilyAlbums().getName() + "》");
            photoCount = albumEntity.getData().getFamilyAlbums().getPhotoNumber();
            tvCount.setText(photoCount + "");
            tvMemNum.setText("成员" + albumEntity.getData().getFamilyAlbums().getMemberNumber() + "");
//                                                      成员浏览
            if (albumEntity.getData().getMemberViewTimes() == 1) {
                if (albumEntity.getData().getFamilyAlbums().getPhotoNumber() > 1) {
                    llAlbumNotice.setVisibility(View.VISIBLE);
                }
            }

            if (albumEntity.getData().getFamilyAlbums() != null) {// 更新时间
                tvUpdata.setText("更新 :" + albumEntity.getData().getFamilyAlbums().getUpdatedAt());
            }

            // The update time and updater avatar are hidden for an album with no photos.
            if (albumEntity.getData().getFamilyAlbums().getPhotoNumber() < 1) {
                tvUpdata.setVisibility(View.GONE);
                ivUpdata.setVisibility(View.GONE);
            } else {
                tvUpdata.setVisibility(View.VISIBLE);
                ivUpdata.setVisibility(View.VISIBLE);
            }

            tvVistorNum.setText("浏览" + albumEntity.getData().getFamilyAlbums().getViewTimes() + "");
            mIntroTv.setText(albumEntity.getData().getFamilyAlbums().getIntro());
//                            封面
            if (albumEntity.getData().getFamilyAlbums().getCover() != null) {
                coverUrl = albumEntity.getData().getFamilyAlbums().getCover();
            }
            // Taken as is, so a null or empty value disables sharing.
            shareUrl = albumEntity.getData().getShareUrl();
            ImageLoadMnanger.INSTANCE.loadImage(topIv, coverUrl);
            ImageLoadMnanger.INSTANCE.loadImage(ivCreate, albumEntity.getData().getCreateUser().getAvatar());
            ImageLoadMnanger.INSTANCE.loadImage(ivUpdata, albumEntity.getData().getUpdateUser().getAvatar());

            tvCreate.setText(albumEntity.getData().getCreateUser().getName());
            // Only the creator sees the manager button, and that button's visibility is also what
            // allows long-press edit mode.
            if (albumEntity.getData().getCreateUser().getId().equals(spConstant.getUserId())) {
                isOwner = true;//相册创建人管理按钮
                ivManager.setVisibility(View.VISIBLE);
            } else {
                isOwner = false;
                ivManager.setVisibility(View.GONE);
            }
            // Old avatars are removed first so repeated refreshes do not add duplicates.
            llImglist.removeAllViews();

            // 成员头像
            for (int i = 0; i < albumEntity.getData().getMembers().size(); i++) {
                CircleImageView circleImageView = new CircleImageView(this);
                // Half of dp_14 on each side puts a full dp_14 gap between neighbouring avatars.
                avatarLayoutParams.rightMargin = (int) (avatarMargin / 2);
                avatarLayoutParams.leftMargin = (int) (avatarMargin / 2);
                avatarLayoutParams.gravity = Gravity.CENTER;
                circleImageView.setLayoutParams(avatarLayoutParams);
                ImageLoadMnanger.INSTANCE.loadImage(circleImageView, albumEntity.getData().getMembers().get(i).getAvatar());
                llImglist.addView(circleImageView);
            }
            // An album whose type is "mhjt" gets no upload button.
            if ("mhjt".equals(albumEntity.getData().getFamilyAlbums().getType())) {
                // 无上传按钮
                mUplodIv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPasswordVerified() {
        hideLoading();
        passwordVerified = true;
        passwordPopup.dismiss();
        // Removing focus hands input back to the activity window now that the popup is closed.
        passwordPopup.setFocusable(false);
    }


    private void initCreatePop() {
        // Upload opens the image picker; share works like the share buttons and marks dataChanged
        // before reporting the share.
        createAlbumPopup = CreateAlbumPop.getInstance().createPopup(AlbumActivity.this, new CreateAlbumPop.ImageSelectShowLisenter() {
            @Override
            public void onUploadClick() {
                createAlbumPopup.dismiss();
                openImagePicker();
            }

            @Override
            public void onShareClick() {
                createAlbumPopup.dismiss();
                final String url = shareUrl;
                if (url == null || TextUtils.isEmpty(url)) {
                    return;
                }
                dataChanged = true;
                nativeAdapter.openShare("家庭相册-记录点滴生活，谱写无限精彩", coverUrl, url, "一套相册，就是一段历史，来族谱记录家庭故事。", "家庭相册-记录点滴生活，谱写无限精彩");
                ((AlbumPresenter) presenter).shareAlbum(albumId, spConstant.getUserId());
            }
        });
    }

    public void openImagePicker() {
        // Up to 50 images, with camera capture through the given file provider authority; the
        // result arrives in onActivityResult under Constants.MATISSE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .showSingleMediaType(true)
                .maxSelectable(50)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    @Override
    public void startActivity(Intent intent) {
        // Every startActivity call from this activity goes through startActivityForResult with
        // request code -1 and no options; a negative request code means no result is delivered
        // back.
        startActivityForResult(intent, -1, null);
    }

    @OnClick({R.id.tv_upload_notice,
            R.id.imageView26, R.id.tv_share_notice, R.id.top_back_iv,
            R.id.top_share_iv, R.id.ll_imglist, R.id.btn_manager,
            R.id.delete_ok_btn, R.id.bt_upload, R.id.delete_cancle_btn, R.id.toolbar_back_iv,
            R.id.toolbar_share_iv, R.id.iv_blank_startUpload})

    public void onClick(View view) {
        // Dispatches the clicks for every view id listed in the annotation above.
        switch (view.getId()) {
            // 成员列表
            case R.id.ll_imglist:
                startActivity(new Intent(this, AlbumMemberActivity.class).putExtra("albumid", albumId));
                break;
            case R.id.toolbar_back_iv:
            case R.id.top_back_iv:
                onBackPressed();
                break;
            case R.id.bt_upload:
            case R.id.top_share_iv:
            case R.id.toolbar_share_iv:
                // Sharing needs the shareUrl loaded by showAlbumInfo; a share marks dataChanged
                // and is reported to the presenter.
                if (shareUrl == null || TextUtils.isEmpty(shareUrl)) {
                    return;
                }
                nativeAdapter.openShare("家庭相册-记录点滴生活，谱写无限精彩", coverUrl, shareUrl, "一套相册，就是一段历史，来族谱记录家庭故事。", "家庭相册-记录点滴生活，谱写无限精彩");
                dataChanged = true;
                ((AlbumPresenter) presenter).shareAlbum(albumId, spConstant.getUserId());
                break;
            case R.id.btn_manager:
                // Only the owner may open AddAlbumActivity; its result comes back under
                // CHANGE_CODE.
                if (isOwner) {
                    startActivityForResult(new Intent(AlbumActivity.this, AddAlbumActivity.class).putExtra("albumid", albumId), CHANGE_CODE);
                } else {
                    ToastUtil.showToast(AlbumActivity.this, "没有权限");
                }
                break;

            case R.id.delete_cancle_btn:
                // Leaves edit mode without deleting: clear the selection, redraw the grid and
                // reset every photo's delete flag.
                selectedIdsBuilder.setLength(0);
                mUplodIv.setVisibility(View.VISIBLE);
                albumAdapter.setEditMode(false);
                albumAdapter.notifyDataSetChanged();
                selectedIds.clear();
                hideBottomBar();
                for (PhotosBean photosBean : ((AlbumPresenter) presenter).getPhotos()) {
                    photosBean.setIsdelete(false);
                }
                break;

            case R.id.delete_ok_btn:
                // Ids are joined and the trailing comma removed, so ["a", "b"] becomes "a,b,";
                // after deleteCharAt it reads "a,b". The builder is reset once the presenter
                // answers.
                if (selectedIds.size() > 0) {
                    for (String s : selectedIds) {
                        selectedIdsBuilder.append(s).append(",");
                    }
                    selectedIdsBuilder.deleteCharAt(selectedIdsBuilder.length() - 1);
                    showLoading("删除中", true);
                    mUplodIv.setVisibility(View.VISIBLE);
                    albumAdapter.setEditMode(false);
                    hideBottomBar();
                    ((AlbumPresenter) presenter).deletePhotos(selectedIdsBuilder.toString(), spConstant.getUserId());
                } else {
                    ToastUtil.showToast(getApplicationContext(), "最少选择一个");
                    return;
                }
                break;
            case R.id.imageView26:
            case R.id.iv_blank_startUpload:
                // The picker is opened only on API levels above JELLY_BEAN, and only once camera
                // permission is granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    boolean hasPermission = hasPermission(Manifest.permission.CAMERA);
                    if (hasPermission) {
                        openImagePicker();
                    } else {
                        //没有权限，先申请权限。
                        ActivityCompat.requestPermissions(AlbumActivity.this, new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_PERMISSION_CAMERA);
                    }
                }
                break;
            case R.id.tv_upload_notice:
                llAlbumNotice.setVisibility(View.GONE);
                break;
            case R.id.tv_share_notice:
                llShareNotice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 判断是否有这个权限
     */
    public boolean hasPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // An empty grant array (interrupted request) is treated as a denial.
        if (requestCode == Constants.REQUEST_PERMISSION_CAMERA) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                ToastUtil.showToast(this, "权限被禁止，无法打开相机");
            }
        }
    }


    @Override
    public void onBackPressed() {
        //            是否显示下方删除按钮
        if (mLl.getVisibility() == View.VISIBLE) {
            mUplodIv.setVisibility(View.VISIBLE);
            albumAdapter.setEditMode(false);
            albumAdapter.notifyDataSetChanged();
            selectedIds.clear();
            selectedIdsBuilder.setLength(0);
            hideBottomBar();
            for (PhotosBean photosBean : ((AlbumPresenter) presenter).getPhotos()) {
                photosBean.setIsdelete(false);
            }
        } else if (albumChanged != null) {
            AlbumActivity.this.setResult(RESULT_ALBUM_CHANGED, new Intent());
            AlbumActivity.this.finish();
            AlbumActivity.this.finish();
        } else if (dataChanged) {
            AlbumActivity.this.setResult(RESULT_DATA_CHANGED, new Intent());
            AlbumActivity.this.finish();
            AlbumActivity.this.finish();
        } else {
            AlbumActivity.this.finish();
        }
    }


    /**
     * Any non-null value means AddAlbumActivity returned; it is set to "1" whatever result code
     * came back.
     */
    private String albumChanged;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //            选图片回填
        if (requestCode == Constants.MATISSE_CHOOSE) {
            if (data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                if (paths != null && paths.size() > 0) {
                    pendingUploadCount = paths.size();
                    uploadModel = AlbumUploadImageModel.getInstance();
                    uploadModel.setUploadToken(albumId);
                    uploadModel.setProgressListener(AlbumActivity.this);
                    uploadModel.setUploadUrl(spConstant.getUserId());
                    uploadModel.addImagePaths(paths);
                    dataChanged = true;  //  是否上传状态改变
                    startService(new Intent(this, UploadAlbumImageService.class));
                    mUplodIv.setVisibility(View.GONE);
                    countview.setVisibility(View.VISIBLE);
                    // Duration is 1000 per photo, so 12 photos give setDuration(12000).
                    countview.setDuration(pendingUploadCount * (1000));
                    countview.start();
                }
            }
        } else if (resultCode == 405) {
            dataChanged = true;
            ((AlbumPresenter) presenter).loadAlbumInfo(albumId, spConstant.getUserId());
            if (albumAdapter != null) {
                albumAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == CHANGE_CODE) {
            albumChanged = "1";
            if (resultCode == CHANGE_CODE) {
                ((AlbumPresenter) presenter).clearPhotos();
                pageIndex = 0;
                ((AlbumPresenter) presenter).loadAlbumInfo(albumId, spConstant.getUserId());
                ((AlbumPresenter) presenter).loadPhotos(albumId, pageIndex + "", pageSize);
            } else if (resultCode == 2) {
                onBackPressed();
            }
        }
    }

    @Override
    public void reloadData() {
        dataChanged = true;
        hideLoading();
        selectedIds.clear();
        selectedIdsBuilder.setLength(0);
        ((AlbumPresenter) presenter).clearPhotos();
        pageIndex = 0;
        ((AlbumPresenter) presenter).loadAlbumInfo(albumId, spConstant.getUserId());
        ((AlbumPresenter) presenter).loadPhotos(albumId, pageIndex + "", pageSize);
        smartLayout.setNoMoreData(false);
    }

    // 跳转查看大图
    @Override
    public void onItemClick(int position) {
        // Ignored in delete mode, where taps toggle selection instead of opening the browser.
        if (mLl.getVisibility() == View.GONE) {
            // The browser shows the shared AlibumDataModel list, so it gets this album's photos.
            AlibumDataModel.getInstance().getPhotos().clear();
            AlibumDataModel.getInstance().getPhotos().addAll(((AlbumPresenter) presenter).getPhotos());
            ImageBrowseActivity.start(this, position, createName, albumId);
        }
    }

    @Override
    public void onLongClick2() {
        // Edit mode starts only for the owner (manager button visible) and only if it is not
        // already active.
        if (ivManager.getVisibility() == View.VISIBLE && mLl.getVisibility() == View.GONE) {
            albumAdapter.setEditMode(true);
            albumAdapter.notifyDataSetChanged();
            mUplodIv.setVisibility(View.GONE);
            showBottomBar();
        }
    }

    public void showBottomBar() {
        mLl.setVisibility(View.VISIBLE);
        // The animation is made once and reused; clearAnimation first replaces any hide animation
        // still running.
        if (showAnimation == null) {
            showAnimation = AnimationUtils.createShowAnimation();
        }
        mLl.clearAnimation();
        mLl.setAnimation(showAnimation);
        showAnimation.start();
    }


    public void hideBottomBar() {
        if (hideAnimation == null) {
            hideAnimation = AnimationUtils.createHideAnimation();
            // The bar stays VISIBLE until the hide animation ends, so edit-mode checks keep seeing
            // it as open until then.
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLl.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
        mLl.clearAnimation();
        mLl.setAnimation(hideAnimation);
        hideAnimation.start();
    }

    // 记录选中待删除的图片
    @Override
    public void onDeleteClick(int position) {
        // Out-of-range positions are ignored; the photo's current delete flag decides whether its
        // id is added to or removed from selectedIds.
        if (position >= 0 && position < ((AlbumPresenter) presenter).getPhotos().size()) {
            PhotosBean bean = ((AlbumPresenter) presenter).getPhotos().get(position);
            String id = bean.getId();
            if (bean.isIsdelete()) {
                if (!selectedIds.contains(id)) {
                    selectedIds.add(bean.getId());
                }
            } else {
                if (selectedIds.contains(id)) {
                    selectedIds.remove(id);
                }
            }
        }
    }


    @Override
    public void onPhotoUploaded(PhotosBean photosBean) {
        if (presenter != null) {
            // Counts arrivals; when the count reaches pendingUploadCount, for example the third of
            // 3, either refresh now or set uploadsDone.
            uploadedSoFar++;
            if (uploadedSoFar == pendingUploadCount) {
                // The countdown already ran out, so this last upload performs the refresh and
                // reset the countdown would otherwise do.
                if (refreshPending) {
                    ((AlbumPresenter) presenter).loadAlbumInfo(albumId, spConstant.getUserId());
                    uploadedSoFar = 0;
                    refreshPending = false;
                    llShareNotice.setVisibility(View.VISIBLE);
                    countview.setVisibility(View.GONE);
                    mUplodIv.setVisibility(View.VISIBLE);
                } else {
                    uploadedSoFar = 0;
                    uploadsDone = true;
                }
            }
            ((AlbumPresenter) presenter).addPhoto(photosBean);
            // photoCount starts from the album total set in showAlbumInfo and grows with each
            // uploaded photo here.
            photoCount++;
            tvCount.setText(photoCount + "");
            // The first upload into an album whose grid is hidden also reveals the creator avatar
            // and name.
            if (albumRecycle.getVisibility() == View.GONE) {
                albumRecycle.setVisibility(View.VISIBLE);
                ivCreate.setVisibility(View.VISIBLE);
                tvCreate.setVisibility(View.VISIBLE);
            }
            if (albumAdapter != null) {
                // The adapter is told of one insert at position 0.
                albumAdapter.notifyItemInserted(0);
            } else {
                // With no adapter yet (empty album), one is created over the presenter's list and
                // the placeholder is replaced by the update row.
                llBlankAlbum.setVisibility(View.GONE);
                mUpdateLl.setVisibility(View.VISIBLE);
                albumAdapter = new AlbumAdapter(((AlbumPresenter) presenter).getPhotos(), this);
                albumAdapter.setListener(this);
                albumRecycle.setAdapter(albumAdapter);
            }
        }
    }

    @Override
    public void onUploadFailed() {

    }

    /**
     * Null until the first non-empty page or the first uploaded photo.
     */
    private AlbumAdapter albumAdapter;

    /**
     * Read from the "albumid" extra in initViews and sent with every presenter request.
     */
    private String albumId;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.album_recycle)
    RecyclerView albumRecycle;
    @BindView(R.id.buttonBarLayout)
    View buttonBar;
    /**
     * Countdown bar shown in place of the upload button while uploads run.
     */
    @BindView(R.id.upload_count_view)
    AlubmCountdownView countview;
    @BindView(R.id.textView65)
    TextView mIntroTv;
    @BindView(R.id.top_toolbar)
    Toolbar mTopToolbar;
    @BindView(R.id.linearLayout2)
    RelativeLayout mUpdateLl;
    /**
     * Upload button; hidden during uploads and edit mode and for albums of type "mhjt".
     */
    @BindView(R.id.imageView26)
    ImageView mUplodIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumName;
    @BindView(R.id.ll_blank_album)
    LinearLayout llBlankAlbum;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_mem_num)
    TextView tvMemNum;
    @BindView(R.id.tv_vistor_num)
    TextView tvVistorNum;
    @BindView(R.id.ll_imglist)
    LinearLayout llImglist;
    @BindView(R.id.top_iv)
    ImageView topIv;
    /**
     * Manager button; visible only for the owner, and that visibility gates long-press edit mode.
     */
    @BindView(R.id.btn_manager)
    Button ivManager;
    @BindView(R.id.iv_create)
    CircleImageView ivCreate;
    @BindView(R.id.iv_updata)
    CircleImageView ivUpdata;
    @BindView(R.id.ll_album_notice)
    LinearLayout llAlbumNotice;

    @BindView(R.id.ll_share_notice)
    LinearLayout llShareNotice;

    /**
     * Compared with "1" in initViews to decide whether the password popup is built.
     */
    private String isVisitor;

    private LinearLayout.LayoutParams avatarLayoutParams;
    float avatarSize;
    float avatarMargin;

    /**
     * Set only when the password popup is built; null otherwise, which is why onOperationDone
     * checks it.
     */
    private VerificationCodeView codeView;

    /**
     * Null for non-visitors; the posted runnable in initViews shows it when present.
     */
    private PopupWindow passwordPopup;

    //                              密码验证
    @SuppressLint("WrongConstant")
    private void showPasswordPopup() {
        // Builds the popup without showing it; the titles use the create_name and album_name
        // extras.
        @SuppressLint("InflateParams") View vPopupWindow = getLayoutInflater().inflate(R.layout.pop_album_check, null);
//                                弹窗
        RelativeLayout rl = vPopupWindow.findViewById(R.id.pop_txpwd_root);
        ImageView ivCancle = vPopupWindow.findViewById(R.id.pop_tixian_cacle_iv);
        TextView tvTitle = vPopupWindow.findViewById(R.id.tv_title);
        TextView tvWarm = vPopupWindow.findViewById(R.id.tv_warm);

        tvTitle.setText("访问“" + createName + "”需要密码");
        tvWarm.setText("密码由相册创建者“" + albumName + "”生成");

        ivCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                if (KeyboardUtils.isKeyboardActive(AlbumActivity.this)) {
                    KeyboardUtils.hideKeyboard(codeView.getEditText(), AlbumActivity.this);
                }

                onBackPressed();
            }
        });

        codeView = vPopupWindow.findViewById(R.id.pop_tixian_pwd_ed);
        codeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // Verification runs only when exactly four characters have been entered; success
                // comes back through onPasswordVerified.
                if (codeView.getInputContent().length() == 4) {
                    if (KeyboardUtils.isKeyboardActive(AlbumActivity.this)) {
                        KeyboardUtils.hideKeyboard(codeView.getEditText(), AlbumActivity.this);
                    }
                    showLoading("验证中", true);
                    ((AlbumPresenter) presenter).verifyPassword(albumId, codeView.getInputContent());
                }
            }

            @Override
            public void deleteContent() {
                // A delete clears the whole input rather than one character.
                codeView.clearInputContent();

            }
        });


        // Tapping the dimmed area outside the code view hides the keyboard and leaves the
        // activity.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(codeView.getWindowToken(), 0);
                onBackPressed();

            }
        });


        // Full-screen and focusable so it covers the album and receives keyboard input.
        passwordPopup = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        passwordPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        ColorDrawable dw = new ColorDrawable(0x4d000000);
        passwordPopup.setBackgroundDrawable(dw);
        passwordPopup.setFocusable(true);

        vPopupWindow.setFocusable(true);
        vPopupWindow.setFocusableInTouchMode(true);
        // Any dismissal before verification, including the one in onDestroy, backs out through
        // onBackPressed.
        passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                InputMethodManager imm = ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(codeView.getWindowToken(), 0);
                if (!passwordVerified) {
                    onBackPressed();
                }

            }
        });


        passwordPopup.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);//设置SoftInputMode
        // This later call sets the mode left in effect, so the popup window resizes when the
        // keyboard appears.
        passwordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
