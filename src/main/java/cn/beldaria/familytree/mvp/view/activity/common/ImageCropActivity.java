/*
 * Lets the user crop an image to a requested size and returns the cropped file. initData reads
 * url, width and height from the intent. When url is an http address it downloads the image on a
 * pool thread; it then loads the image into the crop view on the UI thread. Pressing ensure takes
 * the crop output on a pool thread, where compressBitmap shrinks the JPEG toward 50 KB and leaves
 * the bytes in compressedBytes for saveCroppedBitmap to write. The cropped file's path goes back
 * as photo_url and the source path as url, with RESULT_OK.
 */
package cn.beldaria.familytree.mvp.view.activity.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.common.cropView.CropView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@SuppressWarnings("rawtypes")
public class ImageCropActivity extends BaseMvpActivity {
    @BindView(R.id.crop_image)
    CropView cropImageView;
    /**
     * Location of the source image; after a download it holds the value that
     * NetworkUtils.downloadFile returned.
     */
    private String imageUrl = "";
    private int cropWidth, cropHeight;
    /**
     * Written by compressBitmap and read straight after by saveCroppedBitmap on the same worker
     * thread.
     */
    private byte[] compressedBytes;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        imageUrl = getIntent().getStringExtra("url");
        cropWidth = getIntent().getIntExtra("width",-1);
        cropHeight = getIntent().getIntExtra("height",-1);
        // -1 is the default when a width or height extra is missing, so a missing size or url
        // closes the screen with a toast.
        if(cropHeight == -1 || cropWidth == -1 || TextUtils.isEmpty(imageUrl)){
            showToast("裁剪参数异常");
            finish();
            return;
        }
        if(RegexUtils.isHttpUrl(imageUrl)){
            // remote image: download it to a local file first
            ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                    // The download blocks this pool thread rather than the UI thread.
                    imageUrl = NetworkUtils.downloadFile(imageUrl);
                    // Loading the crop view is posted back to the UI thread because it touches a
                    // view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cropImage();
                        }
                    });
                    hideLoading();
                }
            });
        }else{
            cropImage();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_images_crop;
    }

    @Override
    protected void initListener() {

    }

    /**
     * There is no presenter; all the work here runs in the activity itself.
     */
    @Override
    protected BlankContract.PresenterImpl createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ensure:
                // An empty url means no image was loaded, so there is nothing to crop.
                if(TextUtils.isEmpty(imageUrl)){
                    showToast("请先选择图片");
                    return;
                }
                showLoading("正在保存");
                // Getting the crop output, compressing it and writing the file all run off the UI
                // thread.
                ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        saveCroppedBitmap(cropImageView.getOutput());
                    }
                });
                break;
        }
    }

    private void cropImage(){
        // Both the image location and the target crop size must be set before this is called.
        cropImageView.load(imageUrl)
            .setCropSize(cropWidth, cropHeight)
            .initialize(this);
    }
    @Override
    protected void handleMessage(Message msg) {

    }

    @SuppressLint("WrongThread")
	private Bitmap compressBitmap(Bitmap bitMap){
        // A null crop clears compressedBytes; the write in saveCroppedBitmap then throws, the
        // catch deletes the file and no result is set.
        if(bitMap == null){
            compressedBytes = null;
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        // The first pass at quality 100 gives the starting size that the loop checks.
        bitMap.compress(Bitmap.CompressFormat.JPEG, options, baos);

        // lower the quality until the image is at most 50 KB
        while (baos.toByteArray().length / 1024 > 50 && options > 10) {
            // Trace: if the first pass is 120 KB, the loop recompresses at 100, 90, 80 and so on,
            // ten lower each time, and never below 20. It stops once the size in whole KB is 50 or
            // less; the division rounds down, so 52,000 bytes gives 50 and passes.
            baos.reset();
            bitMap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        LogHelper.getInstance().log("options:"+options);
        //把压缩后的数据baos存放到ByteArrayInputStream中
        compressedBytes = baos.toByteArray();
        ByteArrayInputStream isBm = new ByteArrayInputStream(compressedBytes);

        //把ByteArrayInputStream数据生成图片
        bitMap = BitmapFactory.decodeStream(isBm, null, null);
        return bitMap;
    }

    /**
     * 保存裁剪之后的图片
     */
    private void saveCroppedBitmap(Bitmap bitmap) {
        // The name comes from the current time in milliseconds, placed under
        // LocalConstant.cacheImageDir.
        File iconFile = new File(LocalConstant.cacheImageDir, "crop_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            File parent = iconFile.getParentFile();
            if (parent == null) {
                showToast("发生未知错误，请重试");
                finish();
                return;
            }
            if (!parent.exists()) {
                parent.mkdirs();
            }

            //生成Bitmap
            Bitmap resultBitmap = compressBitmap(bitmap);
            //压缩图片，将处理结果输出到 输出流
            fos = new FileOutputStream(iconFile);
            // The stored JPEG bytes are written directly, so the file is exactly the compressed
            // output measured in the loop.
            fos.write(compressedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
            // On any failure the partial file is removed, which makes the exists check below skip
            // the result.
            iconFile.delete();
        }
        // Closing is a separate step so that it runs after both success and failure.
        try {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.getInstance().info("CropImageResult:" + iconFile.getAbsolutePath() + "  size:" + FileUtil.getFileSizeText(iconFile.getAbsolutePath()));
        // Only a file that exists is returned; otherwise finish runs without setResult, which
        // reaches the caller as a cancel.
        if (iconFile.exists()) {
            getIntent().putExtra("photo_url", iconFile.getAbsolutePath());
            getIntent().putExtra("url", imageUrl);
            setResult(RESULT_OK, getIntent());
        }
        finish();
    }
}
