/*
 * Lets a user compose a family post with text and either up to nine images or one video, then
 * uploads the media and publishes through the presenter. Images live in the adapter's list. While
 * fewer than nine are chosen, the list ends in an empty string that acts as the add slot. A camera
 * video instead empties that list and shows a frame preview. Publishing is a callback chain: local
 * images go to uploadImages and come back through showUploadedImages into submitDynamic, a video
 * goes to uploadDynamicImage and comes back through showPublishResult, and both end in
 * publishDynamic, whose outcome arrives in showUploadProgress. Camera and album access first check
 * permissions, explain them in a popup, then request them and reopen the camera or album on grant.
 */
package cn.beldaria.familytree.mvp.view.activity.family;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.family.FamilyPubDynamicContract;
import cn.beldaria.familytree.mvp.presenter.family.FamilyPubDynamicPresenter;
import cn.beldaria.familytree.mvp.view.activity.common.CameraActivity;
import cn.beldaria.familytree.mvp.view.adapter.family.FamilyPubDynamicImgsAdapter;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonRemindPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.CommonVerticalSelectPopWindow;
import cn.beldaria.familytree.mvp.view.popupwindow.common.PermissionRemindPopWindow;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.SoftInPutUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the adapter's add-slot click, the two-item select popup, the discard
 * prompt and the permission popup, so all their callbacks land in this class.
 */
public class FamilyPubDynamicActivity extends BaseMvpActivity<FamilyPubDynamicContract.PresenterImpl> implements FamilyPubDynamicContract.ViewImpl, FamilyPubDynamicImgsAdapter.CommentImgListener, CommonVerticalSelectPopWindow.ItemClickListener, CommonRemindPopWindow.RemindClickListener, PermissionRemindPopWindow.PermissionRemindClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    private FamilyPubDynamicImgsAdapter imgsAdapter;
    private CommonVerticalSelectPopWindow selectPopWindow;
    private PermissionRemindPopWindow permissionPopWindow;
    private CommonRemindPopWindow remindPopWindow;
    /**
     * Value of the "id" extra, passed to every publishDynamic call; -1 marks it as absent.
     */
    private int dynamicId;
    /**
     * Set true when the camera returns a video; showPublishResult deletes the local file only when
     * this is true.
     */
    private boolean isRecordedVideo=false;
    /**
     * Comma-joined image URLs built by submitDynamic and reset to empty on each call.
     */
    private String imageUrls = "";
    //上传后的视频
    private String uploadedVideoUrl = "";
    //上传后的视频封面
    private String uploadedCoverUrl = "";
    /**
     * Local path of the camera video; null or empty means no video is attached, which the finish,
     * back and upload checks all test.
     */
    private String videoPath;
    /**
     * Which explanation popup is showing, "image" or "camera"; onConfirm reads it to choose what
     * to request.
     */
    private String permissionType = "";
    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected FamilyPubDynamicContract.PresenterImpl createPresenter() {
        return new FamilyPubDynamicPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_family_dynamic;
    }

    @Override
    protected void initData() {
        // A missing "id" extra yields -1, so the page shows a toast and closes before any view
        // setup.
        dynamicId = getIntent().getIntExtra("id", -1);
        if (dynamicId==-1){
            showToast("参数异常");
            finish();
            return;
        }
        imgsAdapter=new FamilyPubDynamicImgsAdapter(this,this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImg.setLayoutManager(layoutManager);
        rvImg.setAdapter(imgsAdapter);
        // Appends the empty entry that serves as the add slot while there are fewer than nine
        // entries.
        if (imgsAdapter.getItemCount()<9){
            imgsAdapter.addItem("");
        }
        // Also created lazily in onAddImageClick; the item strings must match the cases in
        // onItemClick exactly.
        if (selectPopWindow==null){
            selectPopWindow = new CommonVerticalSelectPopWindow(this, this);
            popupWindows.add(selectPopWindow);
            selectPopWindow.setItemsArray("拍照&小视频", "从相册选择");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRightClick(String tag) {
        // Right-button callback of the discard prompt: hides the keyboard, then closes without
        // publishing.
        SoftInPutUtils.getInstance().hideSoftInput(this, etInput.getWindowToken());
        finish();
    }

    @Override
    public void onLeftClick(String tag) {

    }

    @Override
    protected void initViews() {
        MobclickAgent.onEvent(this, "page_pub_family_dynamic");
    }

    @Override
    public void onAddImageClick() {
        if (selectPopWindow==null){
            selectPopWindow = new CommonVerticalSelectPopWindow(this, this);
            popupWindows.add(selectPopWindow);
            selectPopWindow.setItemsArray("拍照&小视频", "从相册选择");
        }
        selectPopWindow.show(tvTitle);
    }

    @Override
    public void showUploadedImages(UpLoadMoreImageEntity entity) {
        // Second step of the image path: the upload result lets submitDynamic map local paths to
        // server URLs.
        submitDynamic(entity.getData());
    }

    @Override
    public void showPublishResult(boolean success, String videoUrl, String coverUrl) {
        if (success){
            // Stores the returned URLs, then publishes them with an empty image list.
            uploadedVideoUrl = videoUrl;
            uploadedCoverUrl = coverUrl;
            if (!TextUtils.isEmpty(videoPath)){
                //上传完视频后删除手机内部的视频文件
                File file = new File(videoPath);
                // Only a file recorded by the camera is removed, both from disk and through
                // FileUtil by its path.
                if (file.exists()&&isRecordedVideo) {
                    file.delete();
                    FileUtil.deleteImagesByPath(getApplicationContext(),file.getAbsolutePath());
                }
                // Clearing the path means a later back press no longer counts the video as
                // unsaved.
                videoPath = "";
                String content = etInput.getText().toString();
                getPresenter().publishDynamic(dynamicId, content, "", uploadedVideoUrl, uploadedCoverUrl);
            }
        }else {
            // Failure ends the chain here, so the loading dialog opened in onViewClicked is
            // closed.
            hideLoading();
            showToast("视频上传失败");
        }
    }

    @Override
    public void showUploadProgress(boolean success) {
        // Final step of both publish chains; loading is hidden either way, and on failure the page
        // stays open.
        hideLoading();
        if (success) {
            // RESULT_OK tells the caller a post was published.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onItemClick(String tag, int position, String itemStr) {
        // Matches on the displayed text, so each case must equal a string passed to setItemsArray.
        switch (itemStr) {
            case "拍照&小视频"://打开相机
                openCamera();
                break;
            case "从相册选择":
                openAlbum();
                break;
        }
    }

    public void submitDynamic(List<UpLoadMoreImageEntity.DataBean> allUpLoadImageEntityList) {
        String content = etInput.getText().toString();
        imageUrls = "";
        StringBuffer buffer = new StringBuffer();
        if (imgsAdapter.getItemCount() > 0) {
            for (int i = 0; i < imgsAdapter.getItemCount(); i++) {
                String temp = "";
                temp = imgsAdapter.getItem2(i);
                if (!TextUtils.isEmpty(temp)){
                    if (TextUtils.isEmpty(temp)|| RegexUtils.isUrl(temp)) {

                    }else {
                        if (!TextUtils.isEmpty(temp)&& allUpLoadImageEntityList != null && allUpLoadImageEntityList.size() > 0) {
                            String s = "";
                            for (UpLoadMoreImageEntity.DataBean item : allUpLoadImageEntityList) {

                                if (temp.contains(item.getFileName())) {
                                    s = item.getImageUrl();
                                }
                            }
                            temp = s;
                        }else {
                            temp="";
                        }
                    }

                    buffer.append(temp);
                    buffer.append(",");
                }
                // Rebuilt after each entry, so the value left after the last entry is the one
                // used; the substring drops the trailing comma.
                String b = buffer.toString();
                if (!TextUtils.isEmpty(b)) {
                    imageUrls = b.substring(0, b.length() - 1);
                } else {
                    imageUrls = "";
                }
            }
            getPresenter().publishDynamic(dynamicId, content, imageUrls, "", "");
        }
    }

    /**
     * Returns a preview frame chosen by getFrameAtTime's default, which can be null. A bad path
     * throws from setDataSource. The retriever is released either way, and errors during release
     * are ignored.
     */
    public Bitmap getVideoFrame(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);// videoPath 本地视频的路径
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 打开拍照&小视频页面
     */
    private void openCamera() {
        //打开相机需要请求权限，没有读写存储的权限就直接不让拍照或录像
        List<String> permissions = new ArrayList<>();
        // Missing storage adds both read and write; camera and microphone are checked separately,
        // and any missing one shows the explanation popup instead of opening the camera.
        if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!checkPermission(Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (permissions.isEmpty()) {
            // The result returns to onActivityResult under ACTIVITY_CAMERA, carrying either a
            // "video_url" or a "photo_url" extra.
            startActivityForResult(new Intent(this, CameraActivity.class)
                            .putExtra("camera_type", IntentConstant.INTENT_VIDEO_PHOTO_BOTH)
                    , IntentConstant.ACTIVITY_CAMERA);
        } else {
            showCameraPermissionRemind();
        }
    }

    /**
     * 提示拍照&小视频权限申请
     */
    private void showCameraPermissionRemind() {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionPopWindow);
        }
        // Tells onConfirm to request the camera set once the user agrees.
        permissionType = "camera";
        permissionPopWindow.showWithMessage(tvFinish, "手机摄像头权限、读取手机存储权限、麦克风权限：拍摄视频/图片发布家庭动态功能，需要您授权您的手机摄像头、麦克风、手机存储。");
    }
    /**
     * 提示选择图片权限申请
     */
    private void showImagePermissionRemind() {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(this, this);
            popupWindows.add(permissionPopWindow);
        }
        permissionType = "image";
        permissionPopWindow.showWithMessage(tvFinish, "读取手机存储权限：选择图片发布上传至家庭动态功能，需要您授权您的手机存储。");
    }

    public void openAlbum() {
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Only the remaining slots are offered: with entries ["a", "b", ""] the trailing add
            // slot is not counted, size is 2, and limit becomes 7.
            int limit = 9;
            List<String> selectedImgs=imgsAdapter.getItems();
            int size = selectedImgs.size();
            if (size>0&&TextUtils.isEmpty(selectedImgs.get(selectedImgs.size()-1))){
                size--;
            }
            limit-=size;
            Matisse.from(FamilyPubDynamicActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(true)
                    .maxSelectable(limit)//最大选择数量
                    .theme(R.style.Matisse_Dracula)//主题（黑色）
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//图片显示表格的大小
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())//图片加载引擎
                    .forResult(Constants.MATISSE_CHOOSE);//请求码
        } else {
            showImagePermissionRemind();
        }
    }

    @Override
    public void onConfirm() {
        // The storage and camera codes are answered in onRequestPermissionsResult, which reopens
        // the album or camera on grant.
        if ("image".equals(permissionType)){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},Constants.REQUEST_PERMISSION_STORAGE);
        }else if ("location".equals(permissionType)){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},IntentConstant.PERMISSION_LOCATION);
        }else {
            // Recomputes the missing camera permissions at confirm time rather than reusing the
            // list from openCamera.
            List<String> permissions = new ArrayList<>();
            if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!checkPermission(Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (!checkPermission(Manifest.permission.RECORD_AUDIO)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), IntentConstant.PERMISSION_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Constants.MATISSE_CHOOSE:
                if (data != null) {
                    List<String> paths = Matisse.obtainPathResult(data);
                    if (paths != null) {
                        // Edits the list from getItems in place, then calls notifyDataSetChanged,
                        // so the change reaches the adapter only through that same list. The add
                        // slot is removed, the picks are appended, and the slot is restored only
                        // below nine entries: 2 images plus 7 picks gives 9 entries and no slot.
                        List<String> originSelectedImgs = imgsAdapter.getItems();
                        if (originSelectedImgs.size()>0&&TextUtils.isEmpty(originSelectedImgs.get(originSelectedImgs.size()-1))){
                            originSelectedImgs.remove(originSelectedImgs.size()-1);
                        }
                        originSelectedImgs.addAll(paths);
                        if (originSelectedImgs.size()<9){
                            originSelectedImgs.add("");
                        }
                        // Images replace any video preview.
                        rvImg.setVisibility(View.VISIBLE);
                        rlVideo.setVisibility(View.GONE);
                        imgsAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case IntentConstant.ACTIVITY_CAMERA:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The camera returns a video or a photo; when both extras are present, the
                        // video takes precedence.
                        videoPath = data.getStringExtra("video_url");
                        String photoPath = data.getStringExtra("photo_url");
                        if (!TextUtils.isEmpty(videoPath)) {
                            isRecordedVideo=true;
                            // A video excludes images: the list is emptied, so the finish handler
                            // sees zero entries and takes the video branch.
                            imgsAdapter.clearItems();
                            rvImg.setVisibility(View.INVISIBLE);
                            rlVideo.setVisibility(View.VISIBLE);
                            ivVideo.setImageBitmap(getVideoFrame(videoPath));
                        }else if (!TextUtils.isEmpty(photoPath)){
                            List<String> originSelectedImgs = imgsAdapter.getItems();
                            if (originSelectedImgs.size()>0&&TextUtils.isEmpty(originSelectedImgs.get(originSelectedImgs.size()-1))){
                                originSelectedImgs.remove(originSelectedImgs.size()-1);
                            }
                            // A new photo goes first, ahead of earlier choices.
                            originSelectedImgs.add(0,photoPath);
                            if (originSelectedImgs.size()<9){
                                originSelectedImgs.add("");
                            }
                            rvImg.setVisibility(View.VISIBLE);
                            rlVideo.setVisibility(View.GONE);
                            imgsAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Nothing to lose means empty text, at most one adapter entry (the add slot) and no video;
        // otherwise the discard prompt is shown.
        if (TextUtils.isEmpty(etInput.getText().toString())&&imgsAdapter.getItemCount()<=1&&TextUtils.isEmpty(videoPath)) {
            finish();
        } else {
            if (remindPopWindow == null) {
                remindPopWindow = new CommonRemindPopWindow(this, this);
                popupWindows.add(remindPopWindow);
            }
            remindPopWindow.showWithTexts(tvTitle, "确认放弃编辑?", "取消", "确认");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                // Reopening the album on grant continues the user's original tap.
                openAlbum();
            }else {
                ToastUtil.showShortToast(this,"权限被禁止，无法读取文件");
            }
        } else if (requestCode==IntentConstant.PERMISSION_CAMERA){
            // Only the first result is checked, but openCamera rechecks every permission and shows
            // the popup again if any is still missing.
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                openCamera();
            }else {
                ToastUtil.showShortToast(this,"权限被禁止，无法打开摄像头");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.rl_video, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden before either closing or showing the discard prompt.
                SoftInPutUtils.getInstance().hideSoftInput(FamilyPubDynamicActivity.this, etInput.getWindowToken());
                if (TextUtils.isEmpty(etInput.getText().toString())&&imgsAdapter.getItemCount()<=1&&TextUtils.isEmpty(videoPath)) {
                    finish();
                } else {
                    if (remindPopWindow == null) {
                        remindPopWindow = new CommonRemindPopWindow(this, this);
                        popupWindows.add(remindPopWindow);
                    }
                    remindPopWindow.showWithTexts(tvTitle, "确认放弃编辑?", "取消", "确认");
                }
                break;
            case R.id.tv_finish:
                // Same emptiness test as the back button, but here it blocks publishing with a
                // hint.
                if ("".equals(etInput.getText().toString()) && imgsAdapter.getItemCount() <= 1&&TextUtils.isEmpty(videoPath)) {
                    showToast("请输入文本或者至少选择一张图片");
                    return;
                }
                SoftInPutUtils.getInstance().hideSoftInput(FamilyPubDynamicActivity.this, etInput.getWindowToken());
                // The dialog stays up until showUploadProgress, or the failure branch of
                // showPublishResult, hides it.
                showLoading("正在发布...");
                List<String> temp = imgsAdapter.getItems();
                // A recorded video leaves this list empty, so a non-empty list means the image
                // path.
                if (temp.size() > 0) {
                    List<String> preLoadImages = new ArrayList<>();
                    for (int i = 0; i < temp.size(); i++) {
                        String imgPath = temp.get(i);
                        // Entries that already hold a URL need no upload, and submitDynamic keeps
                        // them unchanged.
                        if (!TextUtils.isEmpty(imgPath) && !RegexUtils.isUrl(imgPath)) {
                            //是本地图片，需要上传
                            preLoadImages.add(imgPath);
                        }
                    }
                    if (preLoadImages.size() > 0) {
                        //有图像首先上传图片，然后提交表单
                        getPresenter().uploadImages(preLoadImages);
                    } else {
                        //没有需要上传的图像直接提交表单
                        submitDynamic(null);
                    }
                } else {
                    if (!TextUtils.isEmpty(videoPath)){
                        // The preview frame is uploaded with the video as its cover; the result
                        // arrives in showPublishResult.
                        getPresenter().uploadDynamicImage(videoPath, getVideoFrame(videoPath));
                    }else {
                        submitDynamic(null);
                    }
                }

                break;
            case R.id.rl_video:
                if (!TextUtils.isEmpty(videoPath)){
                    startActivity(new Intent(this,VideoPlayerActivity.class)
                            .putExtra("videourl",videoPath));
                }
                break;
            case R.id.iv_delete:
                // Removing the video restores the empty image list with its add slot.
                videoPath = "";
                imgsAdapter.addItem("");
                rvImg.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                break;
        }
    }
}
