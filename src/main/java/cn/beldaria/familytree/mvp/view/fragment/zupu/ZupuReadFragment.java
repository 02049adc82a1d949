/*
 * Shows one page image of a genealogy book in a zoomable photo view. On each resume it asks the
 * presenter for the page's images, and the presenter answers through showPageImages. That method
 * downloads the first image on a pool thread, shrinks it in place, then posts back through the
 * handler to load the local file with Glide. setZupuId and setImageClickListener must be called
 * before the lifecycle methods read their values. onStop drops the bitmap, so the next resume
 * loads it again.
 */
package cn.beldaria.familytree.mvp.view.fragment.zupu;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.beldaria.common.base.Md5Util;
import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.common.view.photoview.PhotoView;
import cn.beldaria.common.view.photoview.PhotoViewAttacher;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.mvp.base.BaseMvpFragment;
import cn.beldaria.familytree.mvp.contact.zupu.ZupuGetImagesContract;
import cn.beldaria.familytree.mvp.model.zupu.ZupuReadListEntity;
import cn.beldaria.familytree.mvp.presenter.zupu.ZupuGetImagesPresenter;
import cn.beldaria.familytree.utils.NetworkUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ZupuReadFragment extends BaseMvpFragment<ZupuGetImagesContract.PresenterImpl> implements ZupuGetImagesContract.ViewImpl {
    private int zupuIndex = 0;
    private int zupuId = 0;

    @BindView(R.id.iv)
    PhotoView iv;
    private PhotoViewAttacher imageAttacher;

    private ZupuIdListener idListener;

    /**
     * Holds the URL of the latest page image. The download thread works on a final copy, so a
     * later response cannot change the URL it is using.
     */
    private String imageUrl = "";

    private PhotoViewAttacher.ZupuImageClickListener imageClickListener;

    /**
     * This dereferences idListener, so setZupuId must have run before the first onResume. A null
     * presenter skips the request.
     */
    public void loadImages(){
        if(getPresenter() != null){
            getPresenter().loadPageImages(idListener.getId(), zupuId);
        }
    }

    //宽高均超过900像素时按比例缩小图片并覆盖原文件
    private String compressImage(String image){
        try {
            BufferedInputStream b = new BufferedInputStream(new FileInputStream(image));
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(b, null, opts);
            b.close();
            int bw = opts.outWidth;
            int bh = opts.outHeight;

            if((bw>900)&&(bh>900)){
                // The sample size is the smaller of the floored ratios. For 2000x3000, min(2, 3) =
                // 2 gives 1000x1500. For 1000x5000, min(1, 5) = 1 keeps full size and only
                // re-encodes. The decoder rounds the value down to a power of two, so 3 acts as 2.
                int bmin = Math.min(bw/900, bh/900);
                BitmapFactory.Options ops = new BitmapFactory.Options();
                ops.inPreferredConfig = Bitmap.Config.ARGB_4444;
                ops.inSampleSize = bmin;
                Bitmap ba = BitmapFactory.decodeFile(image, ops);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 has no effect. The bytes overwrite
                // the file at the same path.
                ba.compress(Bitmap.CompressFormat.PNG, 0, baos);
                byte[] bestImage = baos.toByteArray();

                FileOutputStream fos = new FileOutputStream(image);
                try {
                    fos.write(bestImage);
                    fos.flush();
                } finally {
                    fos.close();
                }
                ba.recycle();
            }
            // The same path is returned whether or not the image was shrunk, and also after any
            // exception. Callers therefore always get a non-null path.
            return image;
        } catch (Exception e) {
            e.printStackTrace();
            return image;
        }
    }

    /**
     * A Glide target that puts the decoded bitmap into the attacher's image view and then calls
     * update(). It does nothing once the attacher has no view.
     */
    private class MyTarget extends SimpleTarget<Bitmap> {
        private PhotoViewAttacher imageAttacher;

        MyTarget(PhotoViewAttacher imageAttacher) {
            this.imageAttacher = imageAttacher;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            if(imageAttacher.getImageView() != null){
                imageAttacher.getImageView().setImageBitmap(resource);

                imageAttacher.update();
            }
        }
    }

    @Override
    protected void initListeners() {
        initHandler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zupu_read;
    }

    @Override
    protected void initData() {
        // This relies on imageAttacher being created in initViews and on a listener set beforehand
        // through setImageClickListener. A listener set later is not passed on.
        imageAttacher.setZupuImageClickListener(imageClickListener);
    }

    @Override
    protected void initViews(View view) {
        imageAttacher = new PhotoViewAttacher(iv);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadImages();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This clears the displayed bitmap when the fragment stops. onResume calls loadImages
        // again to restore it.
        if(imageAttacher != null){
            if(imageAttacher.getImageView() != null){
                imageAttacher.getImageView().setImageBitmap(null);
            }
        }

    }

    public void setZupuId(int zupuId, ZupuIdListener idListener){
        this.zupuId = zupuId;
        this.idListener = idListener;
    }

    @Override
    protected ZupuGetImagesContract.PresenterImpl createPresenter() {
        return new ZupuGetImagesPresenter(getContext(), this);
    }

    @Override
    public void showPageImages(int pageIndex, ZupuReadListEntity entity) {
        if(entity != null){
            if(entity.getData() != null){
                // Only the first entry of the response is shown. A null or empty list leaves the
                // current image as it is.
                if(entity.getData().size() != 0){
                    imageUrl = entity.getData().get(0).getImgUrl();
                    final String url = imageUrl;
                    ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if(getContext() == null){
                                return;
                            }
                            // The file name is the MD5 of the URL, so the same URL always maps to
                            // the same file under the app's files directory.
                            String path = getContext().getFilesDir().getAbsolutePath() + "/Zupu/image/" + Md5Util.md5(url);
                            String downloadedPath = null;
                            // Locking on the class makes download and compression run one at a
                            // time across all instances, so two fragments never write a file at
                            // once.
                            synchronized (ZupuReadFragment.class) {
                                // compressImage runs only after a successful download. Otherwise
                                // downloadedPath stays null and nothing is shown.
                                if(NetworkUtils.downloadFile(url, path)){
                                    downloadedPath = compressImage(path);
                                }
                            }
                            if(downloadedPath != null){
                                String compressedPath = downloadedPath;
                                if(TextUtils.isEmpty(compressedPath)){
                                    return;
                                }
                                // Without a handler, or once the fragment has lost its context,
                                // the downloaded image is not displayed.
                                if(handler != null){
                                    if(getContext() == null){
                                        return;
                                    }
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(imageAttacher == null){
                                                return;
                                            }
                                            try {
                                                // Glide decodes the local file and delivers the
                                                // bitmap to MyTarget. Any exception thrown while
                                                // starting the request is caught and logged.
                                                Glide.with(getContext()).asBitmap().load(compressedPath).apply(new RequestOptions()).into(new MyTarget(imageAttacher));
                                            } catch (Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    public void setImageClickListener(PhotoViewAttacher.ZupuImageClickListener imageClickListener){
        this.imageClickListener = imageClickListener;
    }

    /**
     * Supplies the id that loadImages passes as the first argument of loadPageImages on every
     * reload.
     */
    public interface ZupuIdListener{
        int getId();
    }
}
