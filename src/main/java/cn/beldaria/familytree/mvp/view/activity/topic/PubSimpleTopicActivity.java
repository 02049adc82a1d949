/*
 * Drives a screen for composing and publishing a short essay post for a family, made of text plus
 * either images or one camera-recorded video. initData reads the family id, the optional topic id
 * and the optional reprint data from the intent, then prefills the editor. The image adapter holds
 * local paths or URLs, with an empty string as a trailing add tile. On publish, local media goes
 * to the presenter for upload, and the presenter answers through the callbacks here. The activity
 * then assembles HTML and calls editTopic or publishTopicWithImages. If the sync checkbox is
 * ticked, a successful publish is followed by publishPublicTopic, and onPublishFinished closes the
 * screen.
 */
package cn.beldaria.familytree.mvp.view.activity.topic;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import cn.beldaria.familytree.mvp.contact.topic.PubSimpleTopicContract;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;
import cn.beldaria.familytree.mvp.presenter.topic.PubSimpleTopicPresenter;
import cn.beldaria.familytree.mvp.view.activity.common.CameraActivity;
import cn.beldaria.familytree.mvp.view.adapter.topic.SimpleTopicImgsAdapter;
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

public class PubSimpleTopicActivity extends BaseMvpActivity<PubSimpleTopicContract.PresenterImpl>
        implements PubSimpleTopicContract.ViewImpl, SimpleTopicImgsAdapter.CommentImgListener,
        CommonVerticalSelectPopWindow.ItemClickListener,
        CommonRemindPopWindow.RemindClickListener,
        PermissionRemindPopWindow.PermissionRemindClickListener {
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
    @BindView(R.id.cb_synchronize)
    CheckBox cbSynchronize;
    /**
     * Required; the intent default of -1 makes initData stop before anything else is set up.
     */
    private int familyId;
    /**
     * Passed to editTopic by publishContent; stays -1 when the intent carries no topic_id.
     */
    private long topicId=-1;
    private SimpleTopicImgsAdapter imgsAdapter;
    private CommonVerticalSelectPopWindow selectPopWindow;
    private CommonRemindPopWindow remindPopWindow;
    private PermissionRemindPopWindow permissionPopWindow;
    /**
     * Optional serialized content whose text and image entries prefill the editor in initData.
     */
    private ReprintResultEntity reprintEntity;
    /**
     * Set when the camera returns a video; onVideoUploaded deletes the local recording only while
     * this is true.
     */
    private boolean isVideoSelected = false;
    private String videoPath;//视频位置
    /**
     * Comma-joined image URLs built by publishContent and reused by the sync publish; videoUrl and
     * coverUrl below are filled by onVideoUploaded for the same purpose.
     */
    private String uploadImgsUrl = "";
    private String videoUrl = "";
    private String coverUrl = "";
    /**
     * Records which permission tip was shown last, so onConfirm knows which runtime request to
     * make: "image" asks for storage read, anything else falls through to the camera set.
     */
    private String permissionType = "";

    @Override
    protected void initData() {
        familyId = getIntent().getIntExtra("family_id", -1);
        topicId = getIntent().getLongExtra("topic_id", -1);
        reprintEntity=(ReprintResultEntity)getIntent().getSerializableExtra("topic_data");
        // On a missing family id the method returns right after the toast, so the adapter, the
        // list and the popup are never set up.
        if (familyId == -1) {
            showToast("参数异常");
            return;
        }
        // The activity is also the adapter's listener, so tapping the add tile reaches
        // onAddImageClick.
        imgsAdapter = new SimpleTopicImgsAdapter(PubSimpleTopicActivity.this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(PubSimpleTopicActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImg.setLayoutManager(layoutManager);
        rvImg.setAdapter(imgsAdapter);
        tvTitle.setText("发布随笔");
        tvFinish.setText("发布");
        tvFinish.setTextColor(Color.RED);
        cbSynchronize.setVisibility(View.VISIBLE);
        if(reprintEntity!=null){
            //如果是处理转载回来的话 显示转载内容
            StringBuilder builder=new StringBuilder();
            if(reprintEntity.getData()!=null&&reprintEntity.getData().size()>0){
                // Entries are read in order and the loop stops at the first entry with an empty
                // type, so later entries are ignored. Each text entry adds one line, and each
                // image entry adds its whole list to the adapter.
                for (ReprintResultEntity.DataBean bean:reprintEntity.getData()){
                    if(TextUtils.isEmpty(bean.getType())){
                        break;
                    }
                    if(bean.getType().equals("text")){
                        if(!TextUtils.isEmpty(bean.getText())){
                            //获取到文本文件 显示上去
                            builder.append(bean.getText());
                            builder.append("\n");
                        }
                    }else if(bean.getType().equals("image")){
                        if(bean.getImages()!=null &&bean.getImages().size()>0){
                            imgsAdapter.addItems(bean.getImages());
                        }
                    }
                }
            }
            // Only non-empty text replaces the input, so a reprint with images alone leaves the
            // field as it is.
            if(!TextUtils.isEmpty(builder.toString())){
                etInput.setText(builder.toString());
            }
        }
        // The empty string is the add tile; it is appended only while fewer than nine slots are
        // used, so a full grid shows no add button.
        if (imgsAdapter.getItemCount() < 9) {
            imgsAdapter.addItem("");
        }
        // The menu labels set here must match the case strings in onItemClick exactly.
        if (selectPopWindow == null) {
            selectPopWindow = new CommonVerticalSelectPopWindow(this, this);
            popupWindows.add(selectPopWindow);
            selectPopWindow.setItemsArray("拍照&小视频", "从相册选择");
        }
    }

    /**
     * Returns the frame picked by getFrameAtTime() with no arguments, used as the thumbnail and as
     * the upload cover. The retriever is released in finally even when reading fails. Errors from
     * release itself are swallowed, while errors from setDataSource reach the caller.
     */
    public Bitmap extractVideoFrame(final String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onItemClick(String tag, int position, String cont) {
        // Dispatches on the label text, so these strings must stay identical to the ones passed to
        // setItemsArray.
        switch (cont) {
            case "拍照&小视频":
                openCamera();
                break;
            case "从相册选择":
                openImagePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Lazily creates the shared permission popup and tags it "image", so that its confirm button
     * requests storage read access.
     */
    private void showImagePermissionTip() {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(PubSimpleTopicActivity.this,
                    PubSimpleTopicActivity.this);
            popupWindows.add(permissionPopWindow);
        }
        permissionType = "image";
        permissionPopWindow.showWithMessage(tvFinish, "读取手机存储权限：选择图片发布随笔功能，需要您授权您的手机存储。");
    }

    public void openImagePicker() {
        if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            List<String> imgs = imgsAdapter.getItems();
            int count = imgs.size();
            // Example: items [a, b, c, ""] give a count of 4, minus the add tile that is 3, so the
            // picker allows 6 more.
            if (count > 0 && TextUtils.isEmpty(imgs.get(imgs.size() - 1))) {
                //如果最后一个位置字符串为空 则说明是加图标
                count--;
            }
            int returnNum = 9 - count;
            // The result returns to onActivityResult under MATISSE_CHOOSE; in-picker capture
            // writes through the given FileProvider authority.
            Matisse.from(PubSimpleTopicActivity.this)
                    .choose(MimeType.ofImage(), false)
                    .countable(false)
                    .capture(true)
                    .maxSelectable(returnNum)
                    .theme(R.style.Matisse_Dracula)
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .imageEngine(new MitisseImageEngine())
                    .forResult(Constants.MATISSE_CHOOSE);
        } else {
            showImagePermissionTip();
        }
    }

    private void showCameraPermissionTip() {
        if (permissionPopWindow == null) {
            permissionPopWindow = new PermissionRemindPopWindow(PubSimpleTopicActivity.this, PubSimpleTopicActivity.this);
            popupWindows.add(permissionPopWindow);
        }
        permissionType = "camera";
        permissionPopWindow.showWithMessage(tvFinish, "手机摄像头权限、读取手机存储权限、麦克风权限：拍摄视频/图片发布随笔功能，需要您授权您的手机摄像头、麦克风、手机存储。");
    }

    /**
     * Collects every missing permission, adding storage write and read together when write is
     * missing. The camera opens only when nothing is missing. Otherwise the tip leads to
     * onConfirm, which rebuilds the same list.
     */
    private void openCamera() {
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
        if (permissions.isEmpty()) {
            startActivityForResult(new Intent(PubSimpleTopicActivity.this, CameraActivity.class).
                    putExtra("camera_type", IntentConstant.INTENT_VIDEO_PHOTO_BOTH), IntentConstant.ACTIVITY_CAMERA);
        } else {
            showCameraPermissionTip();
        }
    }


    @Override
    public void onImagesUploaded(UpLoadMoreImageEntity uploadMoreImageEntity) {
        // Reached after compressAndUploadImages; publishContent uses the returned entries to map
        // local paths to remote URLs.
        publishContent(uploadMoreImageEntity.getData());
    }

    @Override
    public void onVideoUploaded(boolean isSuccess, String VideoUrl, String coverUrl) {
        // The loading state is cleared here even though a publish may follow.
        hideLoading();
        if (isSuccess) {
            this.videoUrl = VideoUrl;
            this.coverUrl = coverUrl;
            // The post is sent only while a local path is still set; an empty path leaves the
            // stored URLs but publishes nothing.
            if (!TextUtils.isEmpty(videoPath)) {
                File file = new File(videoPath);
                // The local recording is removed only when it came from the camera, and the media
                // scan lets the gallery forget the deleted file.
                if (file.exists() && isVideoSelected) {
                    file.delete();
                    FileUtil.scanFile(getApplicationContext(), file.getAbsolutePath());
                }
                videoPath = "";
                // The content is the text, three non-breaking spaces and two breaks, followed by a
                // video tag, with newlines in the text turned into </br>. It is sent with -1 as
                // the id plus the cover and video URLs.
                String inputContent = etInput.getText().toString();
                StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(inputContent)) {
                    sb.append(inputContent);
                    sb.append("&nbsp;&nbsp;&nbsp;");
                    sb.append("<br/><br/>");
                }
                String video = "<video src=\"" + VideoUrl + "\" width=\"" + "70" + "%" + "\" heigt=\"" + "70" + "%" + "\" autoplay=\"true\" controls=\"true\"></video>";
                sb.append(video);
                video = sb.toString().replace("\n", "</br>");
                getPresenter().publishTopicWithImages(familyId, -1, "", "essay", "published", video, coverUrl, VideoUrl);
            }
        } else {
            showToast("视频上传失败");
        }
    }

    @Override
    public void onPublishResult(boolean isSuccess) {
        // With sync ticked, the loading state and the screen stay up until onPublishFinished
        // reports the public publish; the text sent there is the raw input, not the HTML.
        if (isSuccess) {
            if (!cbSynchronize.isChecked()) {
                //不同步则直接结束
                hideLoading();
                showToast("发布成功");
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                //勾选同步 则调用接口同步发布
                getPresenter().publishPublicTopic(etInput.getText().toString(), uploadImgsUrl, videoUrl, coverUrl);
            }
        } else {
            showToast("发布失败");
            hideLoading();
        }
    }

    @Override
    public void onPublishStatus(boolean isSuccess) {
        // Branches exactly like onPublishResult, including the sync follow-up.
        if (isSuccess) {
            if (!cbSynchronize.isChecked()) {
                //不同步则直接结束
                hideLoading();
                showToast("发布成功");
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                //勾选同步 则调用接口同步发布
                getPresenter().publishPublicTopic(etInput.getText().toString(), uploadImgsUrl, videoUrl, coverUrl);
            }
        } else {
            showToast("发布失败");
            hideLoading();
        }
    }

    @Override
    public void onRightClick(String content) {
        // Confirm action of the discard popup: hides the keyboard and closes without publishing or
        // setting a result.
        SoftInPutUtils.getInstance().hideSoftInput(PubSimpleTopicActivity.this, etInput.getWindowToken());
        finish();
    }

    /**
     * Left untouched, so the editor stays open.
     */
    @Override
    public void onLeftClick(String content) {

    }

    // The presenter reports through the callbacks above; these contract members only mirror them.
    @Override
    public void showUploadedImage(UpLoadMoreImageEntity mImgUrlList) {
        onImagesUploaded(mImgUrlList);
    }

    @Override
    public void showPublishState(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void showSaveState(boolean isLoading) {
        showLoading(isLoading);
    }

    @Override
    public void showPublishResult(boolean success, String message, String topicId) {
        onPublishResult(success);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Maps the contract's boolean onto the base class's show and hide calls.
        if (isLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onPublishFinished(boolean isSuccess) {
        // Final step of a synced publish; both outcomes clear the loading state, and only success
        // returns RESULT_OK.
        if (isSuccess) {
            hideLoading();
            showToast("发布成功");
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            showToast("发布失败");
            hideLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_input;
    }

    @Override
    protected PubSimpleTopicContract.PresenterImpl createPresenter() {
        return new PubSimpleTopicPresenter(PubSimpleTopicActivity.this, PubSimpleTopicActivity.this);
    }

    @Override
    public void onBackPressed() {
        // The post counts as empty when there is no text, the adapter holds at most the add tile
        // and no video path is set. Only then does back close at once; otherwise a discard
        // confirmation is shown.
        if (TextUtils.isEmpty(etInput.getText().toString()) && imgsAdapter.getItemCount() <= 1 && TextUtils.isEmpty(this.videoPath)) {
            finish();
        } else {
            if (remindPopWindow == null) {
                remindPopWindow = new CommonRemindPopWindow(PubSimpleTopicActivity.this, PubSimpleTopicActivity.this);
                popupWindows.add(remindPopWindow);
            }
            remindPopWindow.showWithTexts(tvTitle, "确认放弃编辑?", "取消", "确认");
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish, R.id.rl_video, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftInPutUtils.getInstance().hideSoftInput(PubSimpleTopicActivity.this, etInput.getWindowToken());
                if (TextUtils.isEmpty(etInput.getText().toString()) && imgsAdapter.getItemCount() <= 1 && TextUtils.isEmpty(this.videoPath)) {
                    finish();
                } else {
                    if (remindPopWindow == null) {
                        remindPopWindow = new CommonRemindPopWindow(PubSimpleTopicActivity.this, PubSimpleTopicActivity.this);
                        popupWindows.add(remindPopWindow);
                    }
                    remindPopWindow.showWithTexts(tvTitle, "确认放弃编辑?", "取消", "确认");
                }
                break;
            case R.id.tv_finish:
                // Same emptiness test as back, so an empty post is rejected before any loading
                // state starts.
                if (TextUtils.isEmpty(etInput.getText().toString()) && imgsAdapter.getItemCount() <= 1 && TextUtils.isEmpty(this.videoPath)) {
                    showToast("请输入文本或者至少选择一张图片");
                    return;
                }
                SoftInPutUtils.getInstance().hideSoftInput(PubSimpleTopicActivity.this, etInput.getWindowToken());
                showLoading("正在发布...");
                List<String> imgs = imgsAdapter.getItems();
                //判断是否有可上传的图片
                if (imgs.size() > 0) {
                    List<String> uploadImgs = new ArrayList<>();
                    for (int i = 0; i < imgs.size(); i++) {
                        String path = imgs.get(i);
                        if (!(TextUtils.isEmpty(path) || RegexUtils.isUrl(path))) {
                            uploadImgs.add(path);
                        }
                    }
                    if (uploadImgs.size() > 0) {
                        getPresenter().compressAndUploadImages(uploadImgs);
                    } else {
                        publishContent(null);
                    }
                } else if (!TextUtils.isEmpty(videoPath)) {
                    // The extracted frame goes along as the cover; the result comes back through
                    // onVideoUploaded.
                    getPresenter().uploadVideoTopic(videoPath, extractVideoFrame(videoPath));
                } else {
                    publishContent(null);
                }
                break;
            case R.id.iv_delete:
                // Removing the video restores the add tile and shows the image grid again.
                this.videoPath = "";
                imgsAdapter.addItem("");
                rvImg.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
                break;
            case R.id.rl_video:
                // Plays the local recording; a cleared path makes the tap do nothing.
                if (!TextUtils.isEmpty(this.videoPath)) {
                    startActivity(new Intent(PubSimpleTopicActivity.this, VideoPlayerActivity.class).putExtra("videourl", videoPath));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 内容拼接
     */
    public void publishContent(List<UpLoadMoreImageEntity.DataBean> list) {
        // Builds one paragraph: the text followed by spaces and breaks, then one full-width img
        // tag per non-empty image, with newlines turned into <br/>. A local path is replaced by
        // the URL of the uploaded entry whose file name the path contains, and the last match
        // wins. With no list or no match the path becomes empty and is left out of the HTML.
        StringBuilder firstImage = new StringBuilder();
        //最多取前三张图片
        int IMAGE_COUNT = 3;
        StringBuilder builder = new StringBuilder();
        builder.append("<p>");
        String inputContent = etInput.getText().toString();
        if (!TextUtils.isEmpty(inputContent)) {
            builder.append(inputContent);
            builder.append("&nbsp;&nbsp;&nbsp;");
            builder.append("<br/><br/>");
        }
        // Reset on every call so a retry does not keep URLs from an earlier attempt.
        uploadImgsUrl = "";
        StringBuffer imgsBuffer = new StringBuffer();
        if (imgsAdapter.getItemCount() > 0) {
            for (int i = 0; i < imgsAdapter.getItemCount(); i++) {
                String item = imgsAdapter.getItem2(i);
                //图片的显示
                if (!TextUtils.isEmpty(item)) {
                    if (!TextUtils.isEmpty(item) && !RegexUtils.isUrl(item)) {
                        //图片需要上传
                        if (list != null && list.size() > 0) {
                            String url = "";
                            for (UpLoadMoreImageEntity.DataBean entity : list) {
                                if (item.contains(entity.getFileName())) {
                                    url = entity.getImageUrl();
                                }
                            }
                            item = url;
                        } else {
                            item = "";
                        }
                    }
                    //字符串拼接
                    imgsBuffer.append(item);
                    imgsBuffer.append(",");
                    if (!TextUtils.isEmpty(item)) {
                        //显示图片
                        builder.append("<img src=\"");
                        builder.append(item);
                        builder.append("\" style=\"max-width: 100%;min-width: 100%;\">");
                        builder.append("<br/>");
                        //截取前三张图片
                        if (IMAGE_COUNT > 0) {
                            firstImage.append(item);
                            firstImage.append(",");
                            IMAGE_COUNT--;
                        }
                    }
                }
            }
            String imgsUrl = imgsBuffer.toString();
            if (!TextUtils.isEmpty(imgsUrl)) {
                this.uploadImgsUrl = imgsUrl.substring(0, imgsUrl.length() - 1);
            } else {
                this.uploadImgsUrl = "";
            }
        }
        builder.append("</p>");
        if (firstImage.length() > 1) {
            //去掉尾部逗号
            firstImage.setLength(firstImage.length() - 1);
        }
        // The comma-joined first three URLs go as the last argument to editTopic, alongside
        // familyId and topicId.
        String content = builder.toString().replace("\n", "<br/>");
        //调用接口 上传
        getPresenter().editTopic(familyId, topicId, "", "essay", "published", content, firstImage.toString());
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initViews() {
        // Sends an analytics page event when the views are set up.
        MobclickAgent.onEvent(PubSimpleTopicActivity.this, "page_pub_simple_topic");
    }

    @Override
    public void onAddImageClick() {
        // Creates the popup lazily as initData does, then shows it anchored to the title.
        if (selectPopWindow == null) {
            selectPopWindow = new CommonVerticalSelectPopWindow(this, this);
            popupWindows.add(selectPopWindow);
            selectPopWindow.setItemsArray("拍照&小视频", "从相册选择");
        }
        selectPopWindow.show(tvTitle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request codes match the ones used in onConfirm.
        if (requestCode == Constants.REQUEST_PERMISSION_STORAGE) {
            // Storage asks for a single permission, so the first result is the whole answer.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                ToastUtil.showToast(PubSimpleTopicActivity.this, "权限被禁止，无法读取文件");
            }
        } else if (requestCode == IntentConstant.PERMISSION_CAMERA) {
            // Only the first result is checked, but openCamera checks every permission again, so
            // any one still missing leads back to the tip.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtil.showToast(PubSimpleTopicActivity.this, "权限被禁止，无法打开摄像头");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; only a null intent or a null path list stops the update.
        // Picked paths go after the existing images, and the add tile moves to the end, re-added
        // only under nine items. Example: [a, b, ""] plus picks c and d becomes [a, b, c, d, ""].
        if (requestCode == Constants.MATISSE_CHOOSE) {
            //相册传回来的图片
            if (data != null) {
                List<String> imgs = Matisse.obtainPathResult(data);
                if (imgs != null) {
                    // The list returned by getItems is edited in place, and notifyDataSetChanged
                    // below redraws the grid.
                    List<String> items = imgsAdapter.getItems();
                    if (items.size() > 0 && TextUtils.isEmpty(items.get(items.size() - 1))) {
                        items.remove(items.size() - 1);
                    }
                    items.addAll(imgs);
                    if (items.size() < 9) {
                        items.add("");
                    }
                    rvImg.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                    imgsAdapter.notifyDataSetChanged();
                }
            }
        } else if (requestCode == IntentConstant.ACTIVITY_CAMERA) {
            if (resultCode == RESULT_OK && data != null) {
                //相机传回来的视频或图片
                videoPath = data.getStringExtra("video_url");
                String imgUrl = data.getStringExtra("photo_url");
                // A video takes precedence over a photo: it empties the image list, hides the grid
                // while keeping its space, and shows the extracted frame. A photo is inserted at
                // the front, unlike album picks, which go to the end.
                if (!TextUtils.isEmpty(this.videoPath)) {
                    isVideoSelected = true;
                    imgsAdapter.clearItems();
                    rvImg.setVisibility(View.INVISIBLE);
                    rlVideo.setVisibility(View.VISIBLE);
                    ivVideo.setImageBitmap(extractVideoFrame(videoPath));
                } else if (!TextUtils.isEmpty(imgUrl)) {
                    List<String> items = imgsAdapter.getItems();
                    if (items.size() > 0 && TextUtils.isEmpty(items.get(items.size() - 1))) {
                        items.remove(items.size() - 1);
                    }
                    items.add(0, imgUrl);
                    if (items.size() < 9) {
                        items.add("");
                    }
                    rvImg.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.GONE);
                    imgsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onConfirm() {
        // The "image" tag requests storage read with the code that retries openImagePicker. The
        // final branch rebuilds openCamera's missing list and uses PERMISSION_CAMERA, so the
        // result retries openCamera.
        if ("image".equals(permissionType)) {
            ActivityCompat.requestPermissions(PubSimpleTopicActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constants.REQUEST_PERMISSION_STORAGE);
        } else if ("location".equals(permissionType)) {
            ActivityCompat.requestPermissions(PubSimpleTopicActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    IntentConstant.PERMISSION_LOCATION);
        } else {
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
            ActivityCompat.requestPermissions(PubSimpleTopicActivity.this,
                    permissions.toArray(new String[]{}), IntentConstant.PERMISSION_CAMERA);
        }
    }
}
