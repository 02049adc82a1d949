/*
 * Shows a shareable poster for one album book and saves it as an image. initData reads the album
 * id and asks the presenter for the book. showAlbumBookPoster then fills the cover image and a QR
 * code built from the share URL. Tapping the confirm button snapshots the poster layout on a pool
 * thread, writes it as a PNG under the public DCIM directory and registers it with the system
 * gallery. A missing id or a failed request closes the screen.
 */
package cn.beldaria.familytree.mvp.view.activity.imageBook;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.beldaria.common.glide.ImageLoadMnanger;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.H5Constants;
import cn.beldaria.familytree.mvp.base.BaseMvpActivity;
import cn.beldaria.familytree.mvp.contact.imageBook.AlbumBookPosterContract;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumBookEntity;
import cn.beldaria.familytree.mvp.presenter.imageBook.AlbumBookPosterPresenter;
import cn.beldaria.familytree.utils.QRCodeUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * desc   : 相片书海报
 */
public class ImageBookPosterActivity extends BaseMvpActivity<AlbumBookPosterContract.PresenterImpl> implements AlbumBookPosterContract.ViewImpl {

    @BindView(R.id.ll_poster)
    LinearLayout llPoster;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    /**
     * Album id from the "id" extra; it is used both for the poster request and inside the QR share
     * URL.
     */
    private String albumId;

    @Override
    protected int getLayoutId() {
        return R.layout.acticity_album_share;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        albumId = getIntent().getStringExtra("id");
        // Without an id no poster can be requested, so the screen closes before the presenter is
        // called.
        if (TextUtils.isEmpty(albumId)) {
            showToast("参数异常");
            finish();
            return;
        }
        getPresenter().loadAlbumBookPoster(albumId);
    }

    @OnClick({R.id.iv_back,R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ensure:
                showLoading("正在生成海报...");
                // The snapshot, compression and file write run off the main thread. The same
                // worker hides the loading indicator once saveDrawingToGallery returns, whether
                // the save succeeded or not.
                ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        saveDrawingToGallery(llPoster);
                        hideLoading();
                    }
                });
                break;
        }
    }

    @Override
    public void showAlbumBookPoster(AlbumBookEntity entity) {
        // A missing book or cover leaves the poster empty and only shows an error toast; the QR
        // code is drawn only when a cover exists.
        if (entity == null || TextUtils.isEmpty(entity.getCover())) {
            showToast("出现未知错误，请稍微再试");
        } else {
            ImageLoadMnanger.INSTANCE.loadDefaultImage(ivImage, entity.getCover());
            // The share URL format is filled with the album id and the current user's id, then
            // encoded as a 200 by 200 pixel bitmap.
            Bitmap bitmap = QRCodeUtil.createQRCode(String.format(H5Constants.bookShareUrl, albumId, spConstant.getUserId()), 200, 200);
            ivQrCode.setImageBitmap(bitmap);
        }
    }

    private void saveDrawingToGallery(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap b = view.getDrawingCache();
        Bitmap saveBitmap = null;
        if (b != null) {
            // The copy is taken before caching is switched off, so the saved pixels do not depend
            // on the view's cache. If the cache is null, saveBitmap stays null, compress below
            // throws, and the outer catch shows the error toast.
            saveBitmap = Bitmap.createBitmap(b);
            view.setDrawingCacheEnabled(false);
        }
        FileOutputStream out = null;
        File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .getAbsolutePath() + "/Zupu");
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other
        // in the same folder.
        File file = new File(dirFile, "族谱海报_" + System.currentTimeMillis() + ".png");
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            } else {
                showToast("发生未知错误，请稍后重试");
                finish();
            }
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // 把文件插入到系统图库
            try {
                // A failed gallery insert is caught here on its own: the poster file is written,
                // so the path is still logged and the save reported afterwards.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), "族谱网相册书海报");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogHelper.getInstance().log(file.getAbsolutePath());
            runOnUiThread(() -> showToast("已保存到系统相册"));

        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
            runOnUiThread(() -> showToast("发生未知错误，请稍后重试"));
        }
        // The stream is flushed and closed after both the success and the error paths; a failure
        // while closing is only printed.
        if (out != null) {
            try {
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestFailed(String msg) {
        // Any presenter failure ends the screen after the base handling and a toast, since the
        // poster cannot be built without the book.
        super.onRequestFailed(msg);
        showToast("出现未知错误，请稍微再试");
        finish();
    }

    @Override
    protected AlbumBookPosterContract.PresenterImpl createPresenter() {
        return new AlbumBookPosterPresenter(this, this);
    }
}
