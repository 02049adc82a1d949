/*
 * Crops one image of a book to a fixed width and height, then returns the saved file. initData
 * checks the id, url, width and height extras. Without a url it opens the book's image cache
 * picker, and onActivityResult takes the first image picked. Remote URLs are downloaded on a
 * background thread, and startCrop then runs on the UI thread with the local path. The ensure
 * button writes the CropView output as a PNG on a pool thread and returns its path as "photo_url",
 * with the source as "url". imageUrl is shared by the UI and the download threads.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.IntentConstant;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BlankContract;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.regex.RegexUtils;
import cn.beldaria.familytree.view.common.cropView.CropView;
import cn.beldaria.familytree.view.imageBook.imgSplicing.ImageSplicingUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ImageBookImageCropActivity extends BaseMvpActivity {
    @BindView(R.id.crop_image)
    CropView cropImageView;

    /**
     * Holds a remote URL, or a local path once a download is done. It stays empty until an image
     * is known, and the ensure button checks for that.
     */
    private String imageUrl = "";
    /**
     * width and height are the required crop size. An extra that is absent reads as -1, which
     * initData rejects.
     */
    private int width;
    private int height;
    private String bookId;

    /**
     * load must get a local path. Remote urls are downloaded before this is called.
     */
    private void startCrop() {
        // The image loads with a fixed output size; initialize is called last, after the size is
        // set.
        cropImageView.load(imageUrl).setCropSize(width, height).initialize(this);
    }

    /**
     * 保存图片并返回
     *
     * @param image 裁剪后的图像
     */
    private void saveCroppedBitmap(Bitmap image) {
        String basePath = ImageSplicingUtil.getImageDirectory();
        // The name is "crop_" followed by the current milliseconds, with no extension.
        File croppedFile = new File(basePath, "crop_" + System.currentTimeMillis());
        FileOutputStream fos = null;
        boolean saved = false;
        try {
            File parentDir = croppedFile.getParentFile();
            if (parentDir == null) {
                showToast("发生未知错误，请重试");
                finish();
                return;
            }
            // The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
            // constructor throws and the catch below handles it.
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            fos = new FileOutputStream(croppedFile);
            // PNG is lossless, so the quality value of 100 has no effect; saved is true only when
            // compress reports success.
            saved = image.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }
        // The stream is closed even when compress failed. A flush or close error marks the save as
        // failed, since the file may be incomplete.
        if (fos != null) {
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
                saved = false;
                e.printStackTrace();
            }
        }
        // A result is set only when the image was written completely. Otherwise the screen closes with no result.
        if (saved && croppedFile.exists()) {
            // The extras are added to the activity's own starting intent, which is then returned
            // as the result.
            getIntent().putExtra("photo_url", croppedFile.getAbsolutePath());
            getIntent().putExtra("url", imageUrl);
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initData() {
        bookId = this.getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(bookId)) {
            showToast("参数异常");
            finish();
            return;
        }
        imageUrl = getIntent().getStringExtra("url");
        // -1 marks a missing size; a value of 0 passes this check.
        width = getIntent().getIntExtra("width", -1);
        height = getIntent().getIntExtra("height", -1);
        if (height == -1 || width == -1) {
            showToast("裁剪参数异常");
            finish();
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            // With no image given, one is picked from the book's cache. The answer comes back to
            // onActivityResult with request code ACTIVITY_IMAGE_SELECT_ONE.
            IntentConstant.startImageBookCache(this, bookId, "", 1, false, IntentConstant.ACTIVITY_IMAGE_SELECT_ONE);
        } else {
            // A remote image is first downloaded on a pool thread while the loading view shows.
            // Loading the crop view and hiding the loading view then happen back on the UI thread.
            if (RegexUtils.isUrl(imageUrl)) {
                showLoading();
                ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // imageUrl takes whatever download returns, so the later save reports that
                        // value under "url".
                        imageUrl = NetworkUtils.download(imageUrl);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startCrop();
                                hideLoading();
                            }
                        });
                    }
                });
            } else {
                startCrop();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_images_crop;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BaseMvpPresenterImpl createPresenter() {
        createBlankPresenter();
        return null;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to the picker request are handled, and only the first returned entry is
        // used.
        if (resultCode == Activity.RESULT_OK && requestCode == IntentConstant.ACTIVITY_IMAGE_SELECT_ONE) {
            if (data == null) {
                return;
            }
            // The picker returns its choices as a string list under "data"; a missing list leaves
            // the current image unchanged.
            List<String> cacheEntities = data.getStringArrayListExtra("data");
            if (cacheEntities == null) {
                return;
            }
            imageUrl = cacheEntities.get(0);
            if (RegexUtils.isUrl(imageUrl)) {
                showLoading();
                // Same download-then-crop flow as in initData, but on a new plain thread instead
                // of the pool.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        imageUrl = NetworkUtils.download(imageUrl);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startCrop();
                                hideLoading();
                            }
                        });
                    }
                }).start();
            } else {
                startCrop();
            }
        }
    }

    /**
     * Back closes with no result. Ensure saves the crop. Exchange reopens the cache picker, whose
     * answer comes back to onActivityResult.
     */
    @OnClick({R.id.iv_back, R.id.tv_ensure, R.id.tv_exchange_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ensure:
                // The check is for an image that has not been chosen yet, which happens while the
                // picker is still open.
                if (TextUtils.isEmpty(imageUrl)) {
                    showToast("请先选择图片");
                    return;
                }
                showLoading("正在保存");
                // Reading the crop output and writing the file happen off the UI thread;
                // saveCroppedBitmap ends by closing the screen.
                ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        saveCroppedBitmap(cropImageView.getOutput());
                    }
                });
                break;
            case R.id.tv_exchange_image:
                IntentConstant.startImageBookCache(this, bookId, "", 1, false, IntentConstant.ACTIVITY_IMAGE_SELECT_ONE);
                break;
        }
    }

    /**
     * Returns null, so no presenter is used.
     */
    protected BlankContract.PresenterImpl createBlankPresenter() {
        return null;
    }
}
