/*
 * Publishes a user post and uploads its media first. Images go through uploadImages, which
 * compresses them on an IO thread and passes the files to submitImages. That method sends one
 * signed multipart request and returns the server URLs to the view as one comma-separated string.
 * A video goes through uploadVideoWithCover, which uploads a cover image and then the video with
 * UpYunUploadUtils and reports both remote URLs. publishDynamic then sends the text, media URLs
 * and location together with the stored user id. Results and errors reach the view through the
 * field set in the constructor, cast to PubDynamicView at each callback.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.ui.view.PubDynamicView;
import cn.beldaria.familytree.utils.SignUtils;
import cn.beldaria.familytree.utils.UpYunUploadUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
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
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PubDynamicPresenter extends BasePresenter<BaseView> {

    private BaseView view ;

    public PubDynamicPresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);

        this.view = getView();

    }

    /**
     * Every argument is a string forwarded unchanged. The API call takes them in its own order,
     * putting videoImg before video and videoLength after it, so a change to either signature must
     * keep that mapping.
     */
    public void publishDynamic(String siteId, String content , String audio , String image , String videoLength ,
                               String video , String videoImg , String longitude , String latitude ){

        LogHelper.getInstance().log("pub:" + content);
        FamilytreeApi.getInstance()
                .publishVideoPost(siteId , content ,
                        SpConstant.getInstance(getContext()).getUserId(),
                        audio , image , videoImg , video , videoLength , longitude , latitude)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // Any emitted value counts as success; the body is not inspected before
                    // onPublishSuccess.
                    @Override
                    public void onNext(@NonNull Object o) {

                        LogHelper.getInstance().log("onNext:");
                        ((PubDynamicView)view).onPublishSuccess();

                    }

                    // toString() is used rather than getMessage(), so the text shown includes the
                    // exception class name.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogHelper.getInstance().log("onError:" + e.toString());
                        ((PubDynamicView) view).showErrorMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Flowable.just emits the whole list as one item. Compression therefore runs once for all
     * paths on an IO thread, and submitImages is called on the main thread with the resulting
     * files.
     */
    public void uploadImages(List<String > images){
        LogHelper.getInstance().log("upLoad image");
        Flowable.just(images)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // Compressed output is written under the app cache directory.
                        return Compress.compress(getContext() , 1024 ,
                                getContext().getCacheDir().getAbsolutePath() , strings );
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        submitImages(files);
                    }
                }, new Consumer<Throwable>() {
                    // Any failure during compression, or an exception thrown while submitImages
                    // builds the request, ends here with a fixed message; the throwable itself is
                    // not logged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ((PubDynamicView) view).showErrorMessage("上传失败，请稍后再试");
                    }
                });
    }

    /**
     * 上传图片
     */
    private void submitImages(List<File> files) {


        // A TreeMap keeps its keys sorted, so the signature is computed over fields in key order;
        // it holds the same id value that is sent as a form field below.
        SortedMap<String , String > signMap = new TreeMap<>();

        signMap.put("id" , "214");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id" , "214")
                .addFormDataPart("signature" , SignUtils.getInstance().sign(signMap))
                .setType(MultipartBody.FORM);
        // Each file becomes one part whose field name and filename are both the file's name, so
        // two files with the same name produce parts with the same field name.
        for (int i = 0 ; i < files.size() ; i++ ){
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"),
                    files.get(i));
            builder.addFormDataPart(files.get(i).getName() , files.get(i).getName(), body);
        }
        // Only the parts are taken from the built body, the id and signature parts included, so
        // uploadMoreImages receives them as a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        FamilytreeApi.getInstance()
                .uploadMoreImages(parts)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity entity) {
                        handleEntity(entity);
                    }

                    public void handleEntity(@NonNull UpLoadMoreImageEntity entity) {
                        // A code of 0 is the only success value; any other code shows the server's
                        // message instead.
                        if (entity.getCode() == 0){
                            StringBuffer pathBuffer = new StringBuffer();
                            // Each URL is followed by a comma and the last comma is cut by
                            // substring; for example, URLs a and b build "a,b," and become "a,b".
                            for (int i = 0 ; i < entity.getData().size() ; i++ ){
                                pathBuffer.append(entity.getData().get(i).getImageUrl());
                                pathBuffer.append(",");
                            }
                            String path = pathBuffer.toString();
                            ((PubDynamicView)view).onVideoUploaded(path.substring(0 , path.length() -1));
                        }else {
                            ((PubDynamicView) view).showErrorMessage(entity.getMessage());
                            LogHelper.getInstance().log("upload file fail");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ((PubDynamicView) view).showErrorMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void uploadVideoWithCover(final String videoPath, Bitmap coverBitmap){
        final Calendar c = Calendar.getInstance();
        String name = UUID.randomUUID().toString();
        // The cover is saved locally under a random UUID name, and the same name is reused in both
        // remote paths, so the cover and the video share a base name.
        final File imageFile = FileUtil.saveBitmapAsFile(coverBitmap, FileUtil.PATH_APP, name + ".png");

        // Calendar.MONTH counts from 0, hence the +1, so January (0) becomes 1. Month and day are
        // not zero-padded, so the ninth month gives "/9/". Both paths read the same Calendar
        // instance and therefore the same date.
        final String imagePath = "/video/" + c.get(Calendar.YEAR) + "/"
                + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE) + "/" + name + ".png";
        final String imageUrl = "https://images.example" + imagePath;
        final String videoPathStr = "/video/" + c.get(Calendar.YEAR) + "/"
                + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DATE) + "/" + name + ".mp4";
        final String videoUrlStr = "https://images.example" + videoPathStr;
        // The uploads are chained: the video upload starts only inside the cover's success
        // callback, so if the cover upload fails the video is never sent.
        UpYunUploadUtils.uploadFormFile(imageFile, imagePath, new UpProgressListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength) {
            }
        }, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, Response response, Exception e) {
                if (isSuccess){
                    // The local cover file is deleted only after a successful upload, and its path
                    // is then handed to FileUtil.scanFile; if the upload fails, the file stays on
                    // disk.
                    imageFile.delete();
                    FileUtil.scanFile(getContext(), imageFile.getAbsolutePath());
                    File videoFile = new File(videoPath);
                    UpYunUploadUtils.uploadFormFile(videoFile,
                            videoPathStr, new UpProgressListener() {
                                @Override
                                public void onRequestProgress(long bytesWritten, long contentLength) {

                                }
                            },
                            new UpCompleteListener() {
                        @Override
                        public void onComplete(boolean isSuccess, Response response, Exception e) {
                            // On success the view receives the full video and cover URLs; both
                            // failure branches call showErrorMessage with an empty string.
                            if (isSuccess){
                                ((PubDynamicView) view).onMediaUploaded(videoUrlStr, imageUrl);
                            }else {
                                ((PubDynamicView) view).showErrorMessage("");
                            }
                        }
                    });
                }else {
                    ((PubDynamicView) view).showErrorMessage("");
                }
            }
        });
    }
}
