/*
 * Lets the user record or pick one video, add text and publish it as a topic to a family. The
 * video comes either from CameraActivity after a runtime permission check, or from the Matisse
 * picker. Both routes start from the popup's onPickImage and onPickVideo callbacks and end in
 * onActivityResult, which stores the path in videoPath and records the source in fromCamera.
 * Publishing uploads the file with a thumbnail. onVideoUploaded then deletes a camera-made file,
 * wraps the returned url in an HTML video tag and submits the topic. showFateValue closes the
 * screen with RESULT_OK.
 */
package cn.beldaria.familytree.ui.activity.familycicler;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.ToastUtil;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.base.BaseActivity;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.view.activity.common.CameraActivity;
import cn.beldaria.familytree.ui.activity.VideoPlayerActivity;
import cn.beldaria.familytree.ui.presenter.PubVideoTopicPresenter;
import cn.beldaria.familytree.ui.view.PubVideoTopicView;
import cn.beldaria.familytree.utils.MitisseImageEngine;
import cn.beldaria.familytree.utils.StatusBarUtil;
import cn.beldaria.familytree.utils.popwindow.ChooseImagePopWindow;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PubVideoTopicActivity extends BaseActivity implements PubVideoTopicView, ChooseImagePopWindow.ImageSelectShowLisenter {
    @BindView(R.id.tv_send_to)
    TextView tvSendTo;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_pub_add)
    ImageView ivPubAdd;
    @BindView(R.id.iv_remove)
    ImageView ivRemove;
    /**
     * Stays -1 without a family_id extra and is passed unchanged to submitTopic.
     */
    private int familyId;
    private String familyName = "";
    /**
     * Created on the first add tap and reused for later ones.
     */
    private ChooseImagePopWindow imagePopWindow;
    /**
     * Path of the chosen video; empty means none is selected, which the publish, add and remove
     * branches all test.
     */
    private String videoPath = "";
    /**
     * True only when the path came from CameraActivity; it decides whether the local file is
     * deleted after a successful upload.
     */
    private boolean fromCamera = false;

    @Override
    public BasePresenter createPresenter() {
        return createPubVideoPresenter();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            familyId = intent.getIntExtra("family_id", -1);
            familyName = intent.getStringExtra("family_name");
        }
        // Runs after the intent is read so the header shows the passed family name.
        tvSendTo.setText("发布到" + familyName);
    }

    public boolean hasPermission(@NonNull String permission) {

        // True only when the system reports the permission as granted to this activity.
        return ActivityCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A missing write-storage grant also requests read. When nothing is missing the camera opens
     * with camera_type INTENT_VIDEO_ONLY. After a granted request, onRequestPermissionsResult opens
     * it with camera_type INTENT_VIDEO_PHOTO_BOTH.
     */
    private void requestCameraPermissions() {
        // An empty list after the four checks means every needed grant is already held.
        List<String> failList = new ArrayList<>();
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            failList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            failList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!hasPermission(Manifest.permission.CAMERA)) {
            failList.add(Manifest.permission.CAMERA);
        }
        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            failList.add(Manifest.permission.RECORD_AUDIO);
        }
        if (failList.isEmpty()) {
            //证明全部权限申请成功
            startActivityForResult(new Intent(this, CameraActivity.class).putExtra("camera_type", IntentConstant.INTENT_VIDEO_ONLY), IntentConstant.ACTIVITY_CAMERA);
        } else {
            // Only the missing permissions are requested; the answer arrives in
            // onRequestPermissionsResult under PERMISSION_CAMERA.
            ActivityCompat.requestPermissions(this,
                    failList.toArray(new String[0]), IntentConstant.PERMISSION_CAMERA);
        }
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColorOpaque(this, Color.TRANSPARENT);
        StatusBarUtil.setStatusBarDarkMode(this, true);
        StatusBarUtil.applyStatusBarPadding(this, findViewById(R.id.rl_header));
    }

    public PubVideoTopicPresenter createPubVideoPresenter() {
        return new PubVideoTopicPresenter(this, this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_video_topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Shared handler for the publish, add, remove and back views.
     */
    @OnClick({R.id.tv_pub_video, R.id.iv_pub_add, R.id.iv_remove, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pub_video:
                //发布
                if (!TextUtils.isEmpty(videoPath)) {
                    // The loading dialog stays up until onVideoUploaded fails, showMessage runs or
                    // showFateValue finishes the screen. The thumbnail is decoded here on the
                    // calling thread before the upload starts.
                    showLoading("动态发布中！", true);
                    ((PubVideoTopicPresenter) presenter).uploadVideoTopic(videoPath, getVideoThumbnail(videoPath));
                } else {
                    ToastUtil.showShortToast(this, "视频不能为空");
                }

                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_pub_add:
                //选择视频
                if (!TextUtils.isEmpty(videoPath)) {
                    //播放视频
                    startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("videourl",videoPath));
                } else {
                    //添加视频
                    if (imagePopWindow == null) {
                        // The activity is the listener, so the popup's choice arrives in
                        // onPickImage or onPickVideo.
                        imagePopWindow = new ChooseImagePopWindow(this);
                        imagePopWindow.setListener(this);
                    }
                    imagePopWindow.showWithAnimation(ivPubAdd);
                }
                break;
            case R.id.iv_remove:
                //移除视频
                ivPubAdd.setImageResource(R.drawable.pub_add);
                videoPath = "";
                ivRemove.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == IntentConstant.PERMISSION_CAMERA) {
            // A single denied result aborts with a toast; the camera opens only when every result
            // is granted.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showShortToast(this, "权限被禁止，无法打开相机");
                    return;
                }
            }
            startActivityForResult(new Intent(this, CameraActivity.class).putExtra("camera_type", IntentConstant.INTENT_VIDEO_PHOTO_BOTH), IntentConstant.ACTIVITY_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request ACTIVITY_CAMERA is the camera, which returns the path in "video_url".
        if (requestCode == IntentConstant.ACTIVITY_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                // fromCamera is set even when the extra is missing, but the preview appears only
                // for a non-empty path.
                videoPath = data.getStringExtra("video_url");
                fromCamera = true;
                if (!TextUtils.isEmpty(videoPath)) {
                    ivPubAdd.setImageBitmap(getVideoThumbnail(videoPath));
                    ivRemove.setVisibility(View.VISIBLE);
                }
            }

        } else if (requestCode == Constants.MATISSE_CHOOSE && resultCode == RESULT_OK) {
            // Request MATISSE_CHOOSE is the gallery. Only the first selected path is used.
            List<String> selectedPath = Matisse.obtainPathResult(data);
            if (selectedPath != null && selectedPath.size() > 0) {
                fromCamera = false;
                videoPath = selectedPath.get(0);
                if (!TextUtils.isEmpty(videoPath)) {
                    File f = new File(videoPath);
                    // A path that does not exist skips the size check and goes straight to the
                    // preview.
                    if (f.exists()) {
                        // Division happens in float, so the value keeps the fraction of a MiB.
                        // A video even slightly over 200 MiB is rejected.
                        float size_m = f.length() / 1024f / 1024f;

                        //超过200M的视频不能使用
                        if (size_m > 200) {
                            // Example: a 300 MiB file is 314,572,800 bytes, giving 300.0 and this
                            // rejection, while exactly 209,715,200 bytes gives 200.0 and passes.
                            // Clearing videoPath keeps publish from using the rejected file.
                            ToastUtil.showShortToast(this.getApplicationContext(), "文件过大");
                            videoPath = "";
                            return;
                        }
                    }
                    ivPubAdd.setImageBitmap(getVideoThumbnail(videoPath));
                    ivRemove.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 获取视频缩略图
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        // release runs in finally, so the retriever is freed even when setDataSource throws. That
        // exception still reaches the caller, while an error from release itself is only printed.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // With no time argument the retriever picks a representative frame, and it returns
            // null when no frame can be decoded.
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPickImage() {
        // The camera route always passes through the permission check first.
        requestCameraPermissions();
    }

    @Override
    public void onPickVideo() {
        // Results come back under request code MATISSE_CHOOSE, which onActivityResult checks.
        Matisse.from(PubVideoTopicActivity.this)
                .choose(MimeType.ofVideo(),false)
                .countable(false)
                .capture(true)
                .maxSelectable(1)
                .showSingleMediaType(false)
                .theme(R.style.Matisse_Dracula)
                .captureStrategy(new CaptureStrategy(true, "cn.beldaria.familytree.android7.fileprovider"))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(new MitisseImageEngine())
                .forResult(Constants.MATISSE_CHOOSE);
    }

    @Override
    public void onVideoUploaded(boolean success, String url, String cover) {
        // On success the camera file is removed and the topic is submitted; the loading dialog
        // stays for the result of submitTopic.
        if (success) {
            if (!TextUtils.isEmpty(videoPath)) {
                File video = new File(videoPath);
                // Only camera-made files are deleted, so a video picked from the gallery stays on
                // the device.
                if (video.exists() && fromCamera) {
                    //删除掉手机的视频和更新系统相册
                    video.delete();
                    FileUtil.scanFile(getApplicationContext(), video.getAbsolutePath());

                }
                // Cleared before submitting, so another tap on publish shows the empty-video toast
                // instead of uploading again.
                videoPath = "";
                //提交帖子
                String content = etContent.getText().toString();
                // Points a video tag at the uploaded url at 70 percent size; url "u" gives a
                // string starting <video src="u" width="70%". The typed text goes separately as
                // content.
                String html_content = new StringBuffer().append("<video src=\"").append(url).append("\" width=\"")
                        .append(70).append("%").append("\" heigt=\"").append(70).append("%")
                        .append("\" autoplay=\"true\" controls=\"true\"></video>").toString().replace("\n", "</br>");
                ((PubVideoTopicPresenter) presenter).submitTopic(spConstant.getUserId(), familyId, -1L, content, "talk", "published", html_content,cover,url);
            }

        } else {
            hideLoading();
            ToastUtil.showShortToast(this, "视频上传失败");
        }
    }

    @Override
    public void showFateValue(int fate) {
        // The toast uses the application context because this activity is already finishing.
        hideLoading();
        setResult(RESULT_OK);
        finish();
        ToastUtil.showShortToast(this.getApplicationContext(), "发布成功,贡献值+" + fate + ",荣耀值+" + fate);
    }

    @Override
    public void showMessage(String message) {
        // Hides loading so that an error the presenter reports also ends the dialog.
        hideLoading();
        ToastUtil.showShortToast(getApplicationContext(), message);
    }

    public void onStringLoaded(String tag) {
    }
}
