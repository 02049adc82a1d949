/*
 * Prepares and sends a new family dynamic through three paths. Text posts go straight to
 * FamilyApi. Images are compressed off the main thread and then sent together in one multipart
 * request, with uploadImages handing the compressed files to uploadCompressedImages on the main
 * thread. A video is uploaded with a thumbnail saved from a Bitmap, and the callbacks are nested
 * so the video starts only after its thumbnail has uploaded. Every path checks isInvalid() before
 * calling getView().
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilyPubDynamicContract;
import cn.beldaria.familytree.utils.SignUtils;
import cn.beldaria.familytree.utils.UpYunUploadUtils;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

//ui交互放在view里
public class FamilyPubDynamicPresenter extends
        BaseMvpPresenter<FamilyPubDynamicContract.ViewImpl> implements
        FamilyPubDynamicContract.PresenterImpl {

    public FamilyPubDynamicPresenter(Context context, FamilyPubDynamicContract.ViewImpl viewImpl) {
        super(context,viewImpl);
    }

    @Override
    public void publishDynamic(int m_start,String mQueryWords,String publicType,String extra,String familyId) {
        // Unlike the other presenters, the observer here is given this presenter. The reply is
        // reduced to a boolean before it reaches showUploadProgress, true only when its code is 0.
        FamilyApi.publishFamilyDynamic(token, m_start, mQueryWords,publicType,extra,familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity familyListEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showUploadProgress(familyListEntity.getCode() == 0);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadImages(final List<String> paths) {
        // Compression runs on an io thread and its result is observed on the main thread, so
        // uploadCompressedImages and its view calls start there.
        Flowable
                .just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // Each path is compressed with the fixed value 1024 and written into the
                        // app cache directory; an exception here skips the upload and goes to the
                        // error consumer below.
                        return Compress.compressImages(getContext(),1024,getContext().getCacheDir().getAbsolutePath(),strings);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // The original paths travel with the compressed files and become the form
                        // field names, so the two lists are matched by index.
                        uploadCompressedImages(files,paths);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed("上传失败，请稍后再试");
                    }
                });
    }

    /**
     * files and names must be in the same order, and names must be at least as long as files,
     * because the loop indexes both by i and a shorter names list throws
     * IndexOutOfBoundsException.
     */
    private void uploadCompressedImages(List<File> files, List<String> names){
        //参数使用TreeMap按升序排列后计算签名
        TreeMap<String, String> params = new TreeMap<>();
        // The value signed here and the id form part below use the same literal; changing one
        // without the other would sign a different id from the one sent.
        params.put("id", "214");
        String signNature = SignUtils.getInstance().computeSignatureNoNull(params);
        //构建请求参数
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", "214")
                .addFormDataPart("signature", signNature)
                .setType(MultipartBody.FORM);
        //构建图片文件参数。循环添加上传文件对象到MultipartBody.Builder的addFormDataPart中
        for (int i = 0; i < files.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart(names.get(i), names.get(i), body);
        }
        //构建MultipartBody并取出各部分
        List<MultipartBody.Part> parts=builder.build().parts();
        NetworkApiHelper.getInstance().uploadMoreImages(parts)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity imgsEntity) {
                        if(isInvalid()){
                            return;
                        }
                        // A reply counts as success only with code 0; any other code shows the
                        // server message instead of the images.
                        if(imgsEntity.getCode()==0){
                            getView().showUploadedImages(imgsEntity);
                        }else{
                            getView().onRequestFailed(imgsEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(isInvalid()){
                            return;
                        }
                        // Transport errors are shown as the throwable's toString, which includes
                        // its class name as well as its message.
                        getView().onRequestFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 上传视频并发布
     * <p>
     * 1.上传视频缩略图
     * 2.回调上传的视频缩略图资源url，上传视频
     * 3.回调上传的视频资源url，发布
     */
    @Override
    public void uploadDynamicImage(final String path, final Bitmap bitmap) {
        // One Calendar reading and one UUID feed both remote paths, so the thumbnail and the video
        // share a folder and a base name and differ only by extension.
        final Calendar ca = Calendar.getInstance();
        String randomUUIDStr = UUID.randomUUID().toString();
        final File pngFile = FileUtil.saveBitmapAsFile(bitmap, FileUtil.PATH_APP, randomUUIDStr + ".png");
        // Calendar.MONTH counts from 0, hence the +1. Values are not zero-padded, so month index 2
        // and day 5 give the segments /3/5/ before the UUID file name.
        final String thumbUrl = "/video/" + ca.get(Calendar.YEAR) + "/" + (ca.get(Calendar.MONTH) + 1) + "/"
                + ca.get(Calendar.DAY_OF_MONTH) + "/" + randomUUIDStr + ".png";
        final String thumb = "https://images.example" + thumbUrl;
        final String videoUrl = "/video/" + ca.get(Calendar.YEAR) + "/" + (ca.get(Calendar.MONTH) + 1) + "/"
                + ca.get(Calendar.DAY_OF_MONTH) + "/" + randomUUIDStr + ".mp4";
        final String url = "https://images.example" + videoUrl;
        //1.上传视频缩略图
        UpYunUploadUtils.uploadFormFile(pngFile, thumbUrl, new UpProgressListener() {
            @Override
            public void onRequestProgress(long current, long total) {

            }
        }, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, Response response, Exception exception) {
                // The video upload starts only inside this success branch, so a failed thumbnail
                // upload means no video upload and no showPublishResult call.
                if (isSuccess) {
                    //删除本地缩略图
                    pngFile.delete();
                    // The local png is removed only after the thumbnail upload succeeds; if it
                    // fails, the file stays on disk.
                    FileUtil.deleteImagesByPath(getContext(), pngFile.getAbsolutePath());
                    //2.回调上传的视频缩略图资源url，上传视频
                    UpYunUploadUtils.uploadFormFile(new File(path), videoUrl, new UpProgressListener() {
                        @Override
                        public void onRequestProgress(long current, long total) {

                        }
                    }, new UpCompleteListener() {
                        @Override
                        public void onComplete(boolean isSuccess, Response response, Exception exception) {
                            //3.回调上传的视频资源url，发布
                            if (isInvalid()) {
                                return;
                            }
                            FamilyPubDynamicContract.ViewImpl view = getView();
                            // isSuccess is passed through as it is, so the view receives url and
                            // thumb even when the video upload failed and has to check the flag
                            // first.
                            view.showPublishResult(isSuccess, url, thumb);
                        }
                    });
                } else {
                    if (!isInvalid()) {
                        getView().onRequestFailed("视频上传失败");
                    }
                    // The exception is logged even when isInvalid() is true, since only the view
                    // call is guarded.
                    LogHelper.getInstance().log(String.valueOf(exception));
                }

            }
        });
    }
}
