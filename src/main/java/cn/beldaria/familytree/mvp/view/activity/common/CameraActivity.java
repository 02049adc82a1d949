/*
 * Opens a full-screen camera view for taking a photo or recording video and hands the result back
 * to the caller. initView prepares a Camera folder under the app's external cache directory, picks
 * the capture mode from the camera_type extra and wires the camera view's listeners; the other
 * setup hooks are empty. A photo is written there as a JPEG and returned as photo_url, and a
 * video's path is returned as video_url, both with RESULT_OK on the launching intent. Errors,
 * permission failures and the left button close the screen without setting a result.
 */
package cn.beldaria.familytree.mvp.view.activity.common;

import android.graphics.Bitmap;
import android.os.Message;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseActivity;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends BaseActivity {

    private JCameraView cameraView;
    private String saveDir;
    
    @Override
    protected void initView() {
        cameraView = findViewById(R.id.jcameraview);
        saveDir = getExternalCacheDir() + File.separator + "Camera";
        File dir = new File(saveDir);
        if (!dir.exists()) {
            // The outcome of mkdirs is only logged; a failure does not stop the rest of the setup.
            boolean result = dir.mkdirs();

            LogHelper.getInstance().log("result : " + result);
        }
        //设置视频保存路径
        cameraView.setSaveVideoPath(saveDir);
        //默认同时支持拍照和录像
        cameraView.setFeatures(259);
        if (getIntent() != null) {
            // 2: photo and video, 1: video only, 0: photo only
            int type = getIntent().getIntExtra("camera_type", 2);
            // Any other value keeps the default mode that was set just above.
            if (type == 2) {
                cameraView.setFeatures(259);
            } else if (type == 1) {
                cameraView.setFeatures(258);
            } else if (type == 0) {
                cameraView.setFeatures(257);
            }
        }
        // The value is passed to the camera view as given.
        cameraView.setMediaQuality(2000000);

        //错误监听
        cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                showToast("打开相机失败");
                finish();
            }

            @Override
            public void AudioPermissionError() {
                showToast("权限不足");
                finish();
            }
        });
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The file is named by the current time in milliseconds, so separate captures get
                // separate files; a leftover file with the same name is deleted first.
                String imageName = System.currentTimeMillis()+".jpg";
                File result = new File(saveDir, imageName);
                if (result.exists()) {
                    result.delete();
                }

                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(result));
                    // At quality 100 the JPEG keeps full quality, and the stream is flushed and
                    // closed before the path is returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();

                    // The result reuses the intent that started this activity, so the caller's own
                    // extras come back along with photo_url.
                    getIntent().putExtra("photo_url", result.getAbsolutePath());
                    setResult(RESULT_OK, getIntent());
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("图片保存失败");
                }
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // The path comes from the camera view, which was given saveDir through
                // setSaveVideoPath.
                getIntent().putExtra("video_url", url);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        //左边按钮点击事件
        cameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // Closing here sets no result, so the caller gets a cancel.
                finish();
            }
        });
        //右边按钮点击事件
        cameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                showToast("Right");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are passed on to the camera view; the null check skips this if the
        // field was never assigned.
        if (cameraView != null) {
            cameraView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.onResume();
        }
    }
}
