/*
 * Composes and publishes a post of text plus either up to nine images or one video; when launched
 * with a "list" extra it instead edits a reply's text and images and returns them to the caller.
 * Images come from a Matisse gallery picker or CameraActivity, and a video can come from either
 * source. Images build up in imagePaths, which a DragGridView shows through PubDragAdapter, and
 * while fewer than nine images exist the list ends with the "add" placeholder. Publishing goes
 * through PubDynamicPresenter: text-only posts call publishDynamic directly, while media is
 * uploaded first and the onMediaUploaded or onVideoUploaded callback then calls publishDynamic,
 * after which onPublishSuccess closes the screen. A one-shot location fix fills city and
 * coordinates, and position fields are sent only while the position privacy index is 0.
 */
package cn.beldaria.familytree.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.activity.ChoosePrivacyActivity;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.view.activity.common.CameraActivity;
import cn.beldaria.familytree.ui.adapter.PubDragAdapter;
import cn.beldaria.familytree.ui.presenter.PubDynamicPresenter;
import cn.beldaria.familytree.ui.view.PubDynamicView;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.ChooseImagePopWindow;
import cn.beldaria.familytree.view.DragGridView.draggridview.DragGridView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own presenter view, adapter delete listener, image-source popup listener and
 * location listener, so callbacks from all of these arrive on this one instance and share
 * imagePaths and the video fields.
 */
public class PubDynamicActivity extends BaseActivity implements PubDragAdapter.OnPubDeleteIvLisenter, PubDynamicView, ChooseImagePopWindow.ImageSelectShowLisenter, AMapLocationListener, BaseView {

    @BindView(R.id.video_cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.image_rl)
    RelativeLayout mImageRl;
    @BindView(R.id.pub_ed)
    EditText mPubEd;
    @BindView(R.id.pub_add_iv)
    ImageView mPubAddIv;
    @BindView(R.id.pub_dragview)
    DragGridView imageListContainer;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.video_rl)
    RelativeLayout mVideoRl;
    @BindView(R.id.privacy_position)
    RelativeLayout mAddressRl;
    /**
     * Local image paths in display order, followed by the literal "add" placeholder when fewer
     * than nine images are present. The adapter is built from this list and refreshed with
     * notifyDataSetChanged after each change.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Parallel to privacyLabels: privacyIndex selects both the key sent to publishDynamic and the
     * label shown, so the two lists must keep the same order.
     */
    private ArrayList<String> privacyKeys = new ArrayList<>();
    private ArrayList<String> privacyLabels = new ArrayList<>();
    /**
     * Index 0 is the choice that lets location fields be published; any other positionPrivacyIndex
     * sends them blank.
     */
    private ArrayList<String> positionPrivacyLabels = new ArrayList<>();
    private ChooseImagePopWindow imagePopWindow;
    private PubDragAdapter dragAdapter;
    /**
     * Indices returned by ChoosePrivacyActivity under request codes 2 and 3 respectively; both
     * start at 0.
     */
    private int privacyIndex = 0, positionPrivacyIndex = 0;
    /**
     * Non-null only in reply mode, and its presence switches initViews, the publish button and the
     * add button to the reply behaviour.
     */
    private ArrayList<String> editImageList;//用于文本评论 带图片上传 展示
    private String initialText;
    /**
     * Local path of the chosen video. An empty or null value means no video, and publishing,
     * playback and file deletion all test it with TextUtils.isEmpty.
     */
    private String videoUrl;
    /**
     * True when the video came back from CameraActivity; only such files are deleted from storage
     * when the video is closed, uploaded or the screen is destroyed.
     */
    private boolean videoFromCamera;
    /**
     * Frame or thumbnail of the current video, passed to uploadVideoWithCover as its cover image.
     */
    private Bitmap videoCover;
    /**
     * Reused buffer for the paths the gallery picker returns; it is cleared before each result is
     * copied in.
     */
    private List<String> selectedMedia;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Set only by a successful location fix and left null if none arrives.
     */
    private String city;
    private String latitude;//经纬度
    private String longitude;//经纬度
    /**
     * Created in startLocation and stopped and destroyed in onDestroy; it stays null in reply mode
     * and whenever location permission is refused.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;

    @BindView(R.id.privacy_line)
    RelativeLayout privacy_line;
    @BindView(R.id.privacy_text)
    TextView privacy_text;
    @BindView(R.id.privacy_postext)
    TextView privacyPostext;

    /**
     * Builds a new presenter on each call instead of returning a cached one.
     */
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // Hiding the loading dialog first keeps a failed publish from leaving the screen blocked;
        // showMessage is routed through here as well.
        hideLoading();
        ToastUtil.showToast(this, errorMsg);
    }

    @Override
    public void showMessage(String message) {
        showErrorMessage(message);
    }

    @Override
    public void initData() {
        // Capacity 9 matches the image limit, though the list still grows if the picker returns
        // more.
        selectedMedia = new ArrayList<>(9);
    }

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;

    /**
     * Requests high-accuracy fixes every 2000 ms with this activity as listener. It needs coarse
     * location permission and is reached from initViews or from the location permission result.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    public void initViews() {
        // Uses a white status bar with dark icons where dark icons are supported, and otherwise
        // falls back to the statusbar_color resource.
        if (StatusBarUtil.isDarkIconSupported()) {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.lsq_color_white));
            StatusBarUtil.setStatusBarDarkMode(this, true);
        } else {
            StatusBarUtil.setStatusBarColorOpaque(this, getResources().getColor(R.color.statusbar_color));
        }
        // Keys and labels are added in the same order, so index 0 is public, 1 private and 2
        // friend in both lists.
        privacyKeys.add("public");
        privacyKeys.add("private");
        privacyKeys.add("friend");
        privacyLabels.add("所有人可见");
        privacyLabels.add("自己可见");
        privacyLabels.add("亲友可见");
        positionPrivacyLabels.add("公开");
        positionPrivacyLabels.add("不公开");
        // The popup calls back onPickImage and onPickVideo on this activity.
        imagePopWindow = new ChooseImagePopWindow(this);
        imagePopWindow.setListener(this);
        // Tapping the placeholder cell does the same as the add button; taps on image cells do
        // nothing here.
        imageListContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "add" 为添加图片的占位项
                if (imagePaths.get(position).equals("add")) {
                    mPubAddIv.callOnClick();
                }
            }
        });
        // A "list" extra, even an empty one, puts the screen in reply mode, and "str" supplies the
        // starting reply text.
        editImageList = getIntent().getStringArrayListExtra("list");
        initialText = getIntent().getStringExtra("str");
        // Reply mode hides the privacy, position and divider views, seeds the grid with the passed
        // images and shows the grid instead of the add button. For example, with 3 passed images
        // the list becomes 3 paths plus "add"; with 9 no placeholder is added and the last cell
        // cannot be dragged.
        if (editImageList != null) {
            mTitleTv.setText("回复");
            privacy_line.setVisibility(View.GONE);
            mAddressRl.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            imagePaths.addAll(editImageList);
            if (imagePaths.size() < 9) {
                imagePaths.add("add");
                imageListContainer.setCanlastmove(true);
            } else {
                imageListContainer.setCanlastmove(false);
            }
            mPubAddIv.setVisibility(View.GONE);
            dragAdapter = new PubDragAdapter(this, imagePaths, this);
            imageListContainer.setAdapter(dragAdapter);
            // An empty starting text shows a hint instead of setting empty text.
            if (TextUtils.isEmpty(initialText)) {
                mPubEd.setHint("给你一个神评的机会...");
            } else {
                mPubEd.setText(initialText);
            }
        } else {
            // Outside reply mode, the position label starts at index 0 and location is requested
            // with code PERMISSION_LOCATION when the permission is missing.
            tvStatus.setText(positionPrivacyLabels.get(positionPrivacyIndex));
            if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        IntentConstant.PERMISSION_LOCATION);
            } else {
                startLocation();
            }
        }
    }

    /**
     * Collects each missing storage, camera and audio permission into one request under
     * PERMISSION_CAMERA, adding read storage together with write storage although only write is
     * checked. When none is missing, the camera opens at once in photo-and-video mode.
     */
    private void openCameraWithPermissions() {
        List<String> permissionList = new ArrayList<>();
        boolean isRefusedOrNoPermission = false;
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isRefusedOrNoPermission = true;
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!hasPermission(Manifest.permission.CAMERA)) {
            isRefusedOrNoPermission = true;
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            isRefusedOrNoPermission = true;
            permissionList.add(Manifest.permission.RECORD_AUDIO);
        }
        if (isRefusedOrNoPermission) {
            ActivityCompat.requestPermissions(this,
                    permissionList.toArray(new String[0]),
                    IntentConstant.PERMISSION_CAMERA);
        } else {
            // The placeholder is dropped before the camera opens, so the ACTIVITY_CAMERA result can
            // append the photo and then put the placeholder back at the end.
            imagePaths.remove("add");
            startActivityForResult(new Intent(this, CameraActivity.class).putExtra("camera_type", IntentConstant.INTENT_VIDEO_PHOTO_BOTH), IntentConstant.ACTIVITY_CAMERA);
        }
    }

    /**
     * Puts the placeholder back after a camera run that produced no photo. An empty list stays
     * empty, matching the state in which the separate add button is shown, and nothing changes
     * when the placeholder is already present or nine images fill the grid.
     */
    private void restoreAddPlaceholder() {
        if (!imagePaths.isEmpty() && !imagePaths.contains("add") && imagePaths.size() < 9) {
            imagePaths.add("add");
            imageListContainer.setCanlastmove(true);
            if (dragAdapter != null) {
                dragAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Answers only for the current grant state; it does not ask the user.
     */
    public boolean hasPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public PubDynamicPresenter createPresenter() {
        return new PubDynamicPresenter(this, this, this);
    }

    /**
     * On each touch down outside the text field the keyboard is hidden, and the event is then
     * dispatched normally so the touch still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isNeedHideSoftInput = SoftInPutUtils.getInstance().isTouchOutsideView(mPubEd,
                    ev);
            if (isNeedHideSoftInput) {
                SoftInPutUtils.getInstance().hideSoftInput(getApplicationContext(),
                        mPubEd.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any camera return without a usable result restores the placeholder removed before
        // launch; the branches below then handle a successful result.
        if (requestCode == IntentConstant.ACTIVITY_CAMERA && (resultCode != RESULT_OK || data == null)) {
            restoreAddPlaceholder();
        }
        if (requestCode == IntentConstant.ACTIVITY_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                videoUrl = data.getStringExtra("video_url");
                // Set whenever the camera returns data, even when only a photo came back, so a
                // video picked later from the gallery resets it to false.
                videoFromCamera = true;
                String photoUrl = data.getStringExtra("photo_url");
                // A returned video takes precedence over a photo: it empties the image list and
                // switches to the video panel.
                if (!TextUtils.isEmpty(videoUrl)) {
                    showVideoPreview();
                } else {
                    if (TextUtils.isEmpty(photoUrl)) {
                        restoreAddPlaceholder();
                        return;
                    }
                    // Photo case: the photo is appended after the placeholder was removed at
                    // launch, then a new placeholder goes on if room remains. For example, 4
                    // images become 5 plus "add", while 8 become 9 with no placeholder and the
                    // last cell locked.
                    if (mImageRl.getVisibility() == View.GONE) {
                        mImageRl.setVisibility(View.VISIBLE);
                    }
                    imagePaths.add(photoUrl);
                    if (imagePaths.size() < 9) {
                        imagePaths.add("add");
                        imageListContainer.setCanlastmove(true);
                    } else {
                        imageListContainer.setCanlastmove(false);
                    }
                    mPubAddIv.setVisibility(View.GONE);
                    // The adapter is created on the first image added, so until then it is null.
                    if (null == dragAdapter) {
                        dragAdapter = new PubDragAdapter(this, imagePaths, this);
                        imageListContainer.setAdapter(dragAdapter);
                    } else {
                        dragAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (resultCode == 2 && requestCode == 2) {
            // Request code 2 with result 2 comes from the visibility dialog; its "privacy" extra
            // indexes privacyKeys and privacyLabels.
            privacyIndex = data.getExtras().getInt("privacy");
            updatePrivacyText(privacyIndex);
        } else if (requestCode == 3 && resultCode == 2) {
            // Request code 3 with result 2 comes from the position dialog; its index selects a
            // positionPrivacyLabels entry.
            positionPrivacyIndex = data.getExtras().getInt("privacy");
            updatePositionPrivacy(positionPrivacyIndex);
        } else if (requestCode == Constants.MATISSE_CHOOSE) {//选择了照片或者视频

            // The returned paths replace selectedMedia. A single path containing "mp4" is handled
            // as a video, and anything else is appended as images.
            if (resultCode == RESULT_OK && data != null) {
                selectedMedia.clear();

                selectedMedia.addAll(Matisse.obtainPathResult(data));
                if (selectedMedia.size() > 0) {
                    //如果是视频 判断视频大小
                    if (selectedMedia.size() == 1 && selectedMedia.get(0).contains("mp4")) {//视频
                        videoUrl = selectedMedia.get(0);
                        videoFromCamera = false;
                        File file = new File(videoUrl);
                        // Size is counted in whole megabytes of 1024 × 1024 bytes by integer
                        // division, so only files of 201 MB or more are rejected; for example,
                        // 200.9 MB divides to 200 and passes.
                        if (file.length() / 1024 / 1024 > 200) {
                            ToastUtil.showToast(getApplicationContext(), "文件过大");
                            // A rejected video leaves the current images untouched.
                            videoUrl = "";
                        } else {
                            imagePaths.clear();
                            if (dragAdapter != null) {
                                dragAdapter.notifyDataSetChanged();
                            }
                            mImageRl.setVisibility(View.GONE);
                            mVideoRl.setVisibility(View.VISIBLE);
                            // The cover is loaded asynchronously from the first picked Uri and
                            // stored in videoCover when onLoaded runs.
                            ImageLoadMnanger.INSTANCE.loadBitmap(mCoverIv, Matisse.obtainResult(data).get(0), new ImageLoadMnanger.CallBack() {
                                @Override
                                public void onLoaded(Bitmap bm) {
                                    videoCover = bm;
                                    mCoverIv.setImageBitmap(videoCover);
                                }
                            });
                        }

                    } else {
                        if (mImageRl.getVisibility() == View.GONE) {
                            mImageRl.setVisibility(View.VISIBLE);
                        }
                        // The placeholder is taken out before appending so new images land in
                        // front of it and it can go back at the end. For example, 3 images plus
                        // "add" with 2 picked give 5 images plus "add".
                        if (imagePaths.contains("add")) {
                            imagePaths.remove("add");
                        }
                        for (int i = 0; i < selectedMedia.size(); i++) {
                            imagePaths.add(selectedMedia.get(i));
                        }
                        if (imagePaths.size() < 9) {
                            imagePaths.add("add");
                            imageListContainer.setCanlastmove(true);
                        } else {
                            imageListContainer.setCanlastmove(false);
                        }
                        mPubAddIv.setVisibility(View.GONE);
                        if (null == dragAdapter) {
                            dragAdapter = new PubDragAdapter(this, imagePaths, this);
                            imageListContainer.setAdapter(dragAdapter);
                        } else {
                            dragAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches from the image grid to the video panel and empties imagePaths, so publishing takes
     * the video path; the cover is read from the video file on the calling thread.
     */
    public void showVideoPreview() {
        imagePaths.clear();
        if (dragAdapter != null) {
            dragAdapter.notifyDataSetChanged();
        }
        mImageRl.setVisibility(View.GONE);
        mVideoRl.setVisibility(View.VISIBLE);
        videoCover = extractVideoFrame(videoUrl);
        mCoverIv.setImageBitmap(videoCover);
    }

    private void updatePositionPrivacy(int position) {
        tvStatus.setText(positionPrivacyLabels.get(position));
    }

    /**
     * Returns the frame the retriever picks when no time is given and also stores it in
     * videoCover. The retriever is released in finally even when reading fails, and an exception
     * from setDataSource still reaches the caller.
     */
    public Bitmap extractVideoFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            videoCover = retriever.getFrameAtTime();
            return videoCover;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PERMISSION_CAMERA matches the camera request in openCameraWithPermissions. Every requested
        // permission must be granted before the camera opens, and the placeholder is dropped the
        // same way.
        if (requestCode == IntentConstant.PERMISSION_CAMERA) {
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(this, "权限被禁止，无法打开相机");
                    return;
                }
            }
            // This mirrors the direct launch in openCameraWithPermissions, so onActivityResult
            // sees the same list shape whichever path opened the camera.
            imagePaths.remove("add");
            startActivityForResult(new Intent(this, CameraActivity.class).putExtra("camera_type", IntentConstant.INTENT_VIDEO_PHOTO_BOTH), IntentConstant.ACTIVITY_CAMERA);
        } else if (requestCode == IntentConstant.PERMISSION_LOCATION) {
            // PERMISSION_LOCATION matches the location request in initViews. Only the first result
            // is checked because only one permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocation();
            } else {
                ToastUtil.showToast(this, "定位权限被禁用,请授予应用定位权限");
            }
        } else if (requestCode == 202) {
            // Code 202 is the camera permission request from the add button in reply mode; a grant
            // opens the image picker, and a denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImages();
            }
        }
    }

    /**
     * Opens the image-only gallery picker with numbered selection and in-picker capture, limited
     * to the free slots, with the placeholder not counted. For example, 5 images plus "add" leave
     * 4 selectable.
     */
    public void pickImages() {
        int imageCount = imagePaths.size();
        if (imagePaths.contains("add")) {
            imageCount = imagePaths.size() - 1;
        }
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .maxSelectable(9 - imageCount)
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    /**
     * Opens the video gallery picker with the same free-slot limit; its result also arrives under
     * MATISSE_CHOOSE and goes through the same branch as images.
     */
    private void pickVideo() {
        int imageCount = imagePaths.size();
        if (imagePaths.contains("add")) {
            imageCount = imagePaths.size() - 1;
        }
        Matisse.from(this)
                .choose(MimeType.ofVideo(), false)
                .capture(true)
                .theme(R.style.Matisse_Dracula)
                .maxSelectable(9 - imageCount)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    /**
     * position must be within 0 to 2, the range of privacyLabels.
     */
    public void updatePrivacyText(int position) {
        privacy_text.setText(privacyLabels.get(position));
    }

    @OnClick({R.id.privacy_line, R.id.pub_add_iv, R.id.pub_ok, R.id.pub_cacel, R.id.video_play_icon, R.id.video_close_iv, R.id.privacy_position})
    public void onClick(View view) {
        if (view.getId() == R.id.pub_cacel) {
            finish();
        } else if (view.getId() == R.id.pub_ok) {
            // Normal mode publishes, while reply mode hands the text and images back to the
            // caller.
            if (editImageList == null) {
                // Nothing is sent when text, images and video are all empty; trimming makes
                // whitespace-only text count as empty.
                if (TextUtils.isEmpty(mPubEd.getText().toString().trim()) && imagePaths.size() == 0 && TextUtils.isEmpty(videoUrl)) {
                    ToastUtil.showShortToast(this, "说点什么吧...");
                } else {
                    showLoading("动态发布中！", true);
                    // A video takes precedence, then images other than a lone placeholder. Only a
                    // text-only post is published directly here; the other two cases publish from
                    // the upload callbacks.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        ((PubDynamicPresenter) presenter).uploadVideoWithCover(videoUrl, videoCover);
                    } else if (imagePaths.size() > 0 && !(imagePaths.size() == 1 && imagePaths.contains("add"))) {
                        // The placeholder is removed from the shared list so that only real paths
                        // are uploaded.
                        if (imagePaths.contains("add")) {
                            imagePaths.remove("add");
                        }
                        ((PubDynamicPresenter) presenter).uploadImages(imagePaths);
                    } else {
                        // With a public position, the city and coordinates are sent only when a
                        // city label is shown, which requires a successful fix that returned a
                        // city; otherwise the position fields go out blank.
                        if (positionPrivacyIndex == 0) {
                            if (!TextUtils.isEmpty(privacyPostext.getText())) {
                                ((PubDynamicPresenter) presenter).publishDynamic("", mPubEd.getText().toString(), "", privacyKeys.get(privacyIndex), city, longitude, latitude, "", "");
                            } else {
                                ((PubDynamicPresenter) presenter).publishDynamic("", mPubEd.getText().toString(), "", privacyKeys.get(privacyIndex), "", "", "", "", "");
                            }
                        } else {
                            ((PubDynamicPresenter) presenter).publishDynamic("", mPubEd.getText().toString(), "", privacyKeys.get(privacyIndex), "", "", "", "", "");
                        }
                    }
                }
            } else {
                // Reply result 206 carries the images without the placeholder under "list_img" and
                // the text under "content".
                Intent intent = new Intent();
                if (imagePaths.contains("add")) {
                    imagePaths.remove("add");
                }
                intent.putStringArrayListExtra("list_img", imagePaths);
                intent.putExtra("content", mPubEd.getText().toString());
                setResult(206, intent);
                finish();
            }
        } else if (view.getId() == R.id.pub_add_iv) {
            // Reply mode skips the photo/video popup and goes straight to the image picker, asking
            // for camera permission with code 202 first if it is missing.
            if (editImageList != null) {
                if (hasPermission(Manifest.permission.CAMERA)) {
                    pickImages();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 202);
                }
            } else {
                imagePopWindow.showWithAnimation(mPubAddIv);
            }
        } else if (view.getId() == R.id.video_play_icon) {
            // Plays the current video, and does nothing when no video is set.
            if (!TextUtils.isEmpty(videoUrl)) {
                startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("videourl", videoUrl));
            }
        } else if (view.getId() == R.id.video_close_iv) {
            // Closing deletes the file only when the camera recorded it and then reports the path
            // to the media scanner; a gallery video stays on disk. Afterwards the image grid and
            // add button are shown again.
            if (!TextUtils.isEmpty(videoUrl)) {
                File file = new File(videoUrl);
                if (videoFromCamera && file.exists()) {
                    file.delete();
                    FileUtil.scanFile(getApplicationContext(), file.getAbsolutePath());
                }
                videoUrl = "";
            }
            mVideoRl.setVisibility(View.GONE);
            mPubAddIv.setVisibility(View.VISIBLE);
            mImageRl.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.privacy_position) {
            // Request code 3 with "type" set to "pos" opens the position dialog; both privacy
            // dialogs receive the current index under "index".
            startActivityForResult(new Intent(this, ChoosePrivacyActivity.class).putExtra("index", positionPrivacyIndex).putExtra("type", "pos"), 3);
        } else if (view.getId() == R.id.privacy_line) {
            startActivityForResult(new Intent(this, ChoosePrivacyActivity.class).putExtra("index", privacyIndex), 2);
        }
    }

    @Override
    public void onVideoUploaded(String videoPath) {
        if (positionPrivacyIndex == 0) {
            if (!TextUtils.isEmpty(privacyPostext.getText())) {
                ((PubDynamicPresenter) presenter).publishDynamic("", mPubEd.getText().toString(), videoPath, privacyKeys.get(privacyIndex), city, longitude, latitude, "", "");
            } else {
                ((PubDynamicPresenter) presenter).publishDynamic("", mPubEd.getText().toString(), videoPath, privacyKeys.get(privacyIndex), "", longitude, latitude, "", "");
            }
        } else {
            ((PubDynamicPresenter) presenter).publishDynamic("", mPubEd.getText().toString(), videoPath, privacyKeys.get(privacyIndex), "", "", "", "", "");
        }
    }

    @Override
    public void onPublishSuccess() {
        if (videoCover != null) {
            if (!videoCover.isRecycled()) {
                videoCover = null;
            }
        }
        ToastUtil.showToast(this, "发布成功");
        hideLoading();
        setResult(203);
        finish();
    }

    @Override
    public void onMediaUploaded(String magePath, String coverUrl) {
        if (presenter == null) {
            return;
        }
        // Once uploaded, a camera-recorded video is deleted and videoUrl cleared, so onDestroy does
        // not delete it again.
        if (!TextUtils.isEmpty(videoUrl)) {//如果是视频
            File file = new File(videoUrl);
            if (videoFromCamera && file.exists()) {
                file.delete();
                FileUtil.scanFile(getApplicationContext(), file.getAbsolutePath());
            }
            videoUrl = "";
        }
        if (positionPrivacyIndex == 0) {
            if (!TextUtils.isEmpty(privacyPostext.getText())) {
                ((PubDynamicPresenter) presenter).publishDynamic("", mPubEd.getText().toString(), "", privacyKeys.get(privacyIndex), city, longitude, latitude, magePath, coverUrl);
            } else {
                ((PubDynamicPresenter) presenter).publishDynamic("", mPubEd.getText().toString(), "", privacyKeys.get(privacyIndex), "", "", "", magePath, coverUrl);
            }
        } else {
            ((PubDynamicPresenter) presenter).publishDynamic("", mPubEd.getText().toString(), "", privacyKeys.get(privacyIndex), "", "", "", magePath, coverUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // A camera-recorded video still named by videoUrl at teardown is deleted here.
        if (!TextUtils.isEmpty(videoUrl)) {//如果是视频
            File file = new File(videoUrl);
            if (videoFromCamera && file.exists()) {
                file.delete();
                FileUtil.scanFile(getApplicationContext(), file.getAbsolutePath());
            }
            videoUrl = "";
        }
        if (videoCover != null) {
            try {
                videoCover = null;
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_status;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location) {
            // LOCATION_SUCCESS means success. Updates stop after the first callback of either kind,
            // so the 2000 ms interval applies only until then.
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // Coordinates are kept as decimal strings built by concatenation; for example, a
                // latitude of 30.5 becomes "30.5".
                latitude = location.getLatitude() + "";
                longitude = location.getLongitude() + "";
                city = location.getCity();
                // A fix with an empty city leaves the position label unchanged, so the publish
                // paths treat the post as having no city.
                if (!TextUtils.isEmpty(city)) {
                    privacyPostext.setText(city);
                }
                locationClient.stopLocation();
            } else {
                locationClient.stopLocation();
                // The permission toast shows only for ERROR_CODE_FAILURE_LOCATION_PERMISSION, and
                // only when no city has been shown yet.
                if (location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
                    if (TextUtils.isEmpty(privacyPostext.getText())) {
                        ToastUtil.showToast(getApplicationContext(), "定位权限被禁用,请授予应用定位权限");
                    }
                }
            }
        }
    }

    @Override
    public void onDelete(int position) {
        imagePaths.remove(position);
        if (imagePaths.size() == 0) {
            mPubAddIv.setVisibility(View.VISIBLE);
        } else if (imagePaths.size() == 1) {
            if ("add".equals(imagePaths.get(0))) {
                imagePaths.clear();
                mPubAddIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (!imagePaths.contains("add")) {
                imagePaths.add("add");
                imageListContainer.setCanlastmove(true);
            }
        }
        dragAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPickImage() {
        if (imagePaths.size() == 9 && !imagePaths.contains("add")) {
            ToastUtil.showToast(this, "最多选择9张图片");
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                openCameraWithPermissions();
            }
        }
    }

    @Override
    public void onPickVideo() {
        if (imagePaths.contains("add")) {
            pickVideo();
        } else {
            if (imagePaths.size() == 9) {
                ToastUtil.showToast(this, "最多选择9张图片");
            } else {
                pickVideo();
            }
        }

    }

}
