/*
 * Backs the diary-publishing screen: it compresses and uploads images, uploads a video together
 * with a cover picture through UpYunUploadUtils, loads weather choices and an existing diary, and
 * publishes the diary through DiaryApi. Each request reports back through the contract view, and
 * every callback first checks isInvalid() so that nothing reaches the view while it returns true.
 * Image upload has two entry points: uploadPictures compresses on an IO thread and then hands the
 * files to uploadImages, while uploadImageFiles sends the files at the given paths unchanged. The
 * video flow is strictly ordered: the cover must upload successfully before the video upload
 * starts, and both share one UUID and one date reading so their storage paths match.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.diary.DiaryApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.PubDiaryContract;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PubDiaryPresenter extends BaseMvpPresenter<PubDiaryContract.ViewImpl> implements PubDiaryContract.PresenterImpl {

    public PubDiaryPresenter(Context context, PubDiaryContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Builds one multipart form from a fixed id, a signature over that id, and one part per
     * compressed file, then posts it in a single uploadMoreImages call. files and paths are
     * matched by index, so paths must hold at least as many entries as files. Each part uses the
     * original path string as both its field name and its file name.
     */
    private void uploadImages(List<File> files, List<String> paths) {
        // TreeMap keeps the keys sorted, which gives SignUtils a stable key order; only the id is
        // signed, not the file parts.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("id", "214");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", "214")
                .addFormDataPart("signature", SignUtils.getInstance().getSignature(signMap));
        // FORM sets the body's Content-Type to multipart/form-data; it only has to be set before
        // build().
        builder.setType(MultipartBody.FORM);
        //创建form格式的请求体对象
        MultipartBody body;
        for (int i = 0; i < files.size(); i++) {
            //url对应Android设备文件路径
            RequestBody requestBody = RequestBody
                    .create(
                            MediaType.parse("multipart/form-data")
                            , files.get(i)
                    );
            //添加请求体到builder中
            builder.addFormDataPart(paths.get(i), paths.get(i), requestBody);
        }
        //创建请求体最后一步，build()方法
        body = builder.build();

        // 创建 "集合" 请求...
        List<MultipartBody.Part> parts = body.parts();
        // Only the collected parts are passed on; the built body serves just to gather them.
        NetworkApiHelper.getInstance().uploadMoreImages(parts)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        // A non-zero code and a transport error both end as
                        // showUploadImages(null), so the view cannot tell them apart.
                        if (entity.getCode() == 0) {
                            getView().showUploadImages(entity);
                        } else {
                            // 上传失败
                            getView().showUploadImages(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showUploadImages(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rejects null or empty input at once with showUploadImages(null), without touching the
     * network. Otherwise compression runs on the RxJava IO scheduler, and the resulting files come
     * back on the Android main thread, where uploadImages sends them. A compression exception
     * leads to onRequestFailed with a retry message. The returned Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void uploadPictures(List<String> paths) {
        if (paths == null || paths.size() == 0) {
            getView().showUploadImages(null);
            return;
        }
        // 压缩处理
        Flowable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // Compressed output is written to the app's cache directory, while the
                        // original paths list is still what uploadImages uses to name the parts.
                        return Compress.compress(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<List<File>>() {
                            @Override
                            public void accept(List<File> files) throws Exception {
                                uploadImages(files, paths);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // 出现异常
                                if (isInvalid()) {
                                    return;
                                }
                                // Only compression errors reach here; upload failures are reported
                                // through showUploadImages(null) inside uploadImages.
                                getView().onRequestFailed("上传失败，请稍后再试");
                            }
                        }
                );
    }

    /**
     * Fetches the dictionary entries of type "user_statuses_weather" with the presenter's token
     * and passes the entity to showWeatherStatuses; on failure the server message goes to
     * onRequestFailed.
     */
    @Override
    public void loadWeatherStatuses() {
        NetworkApiHelper.getInstance().getDictList(
                token, "user_statuses_weather"
        ).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null){

                    @Override
                    protected void onSuccess(DictListEntity entity) {
                        if (isInvalid()) return;
                        getView().showWeatherStatuses(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }

    /**
     * Performs the same multipart upload as uploadImages but without compression: each path is
     * wrapped directly in a File, and results go to showUploadImageFiles. There is no empty-list
     * guard, so an empty list still sends a request holding only the id and signature parts. files
     * and paths always have equal length here because the list is built one entry per path.
     */
    @Override
    public void uploadImageFiles(List<String> paths) {
        List<File> files = new ArrayList<>();
        for (String s : paths) {
            files.add(new File(s));
        }

        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("id", "214");
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", "214")
                .addFormDataPart("signature", SignUtils.getInstance().getSignature(signMap));
        builder.setType(MultipartBody.FORM);
        //创建form格式的请求体对象
        MultipartBody body;
        for (int i = 0; i < files.size(); i++) {
            //url对应Android设备文件路径
            RequestBody requestBody = RequestBody
                    .create(
                            MediaType.parse("multipart/form-data")
                            , files.get(i)
                    );
            //添加请求体到builder中
            builder.addFormDataPart(paths.get(i), paths.get(i), requestBody);
        }
        //创建请求体最后一步，build()方法
        body = builder.build();

        // 创建 "集合" 请求...
        List<MultipartBody.Part> parts = body.parts();
        NetworkApiHelper.getInstance().uploadMoreImages(parts)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        // Same result rule as uploadImages: the entity is passed on code 0, and
                        // null is passed for any other code or a network error.
                        if (entity.getCode() == 0) {
                            getView().showUploadImageFiles(entity);
                        } else {
                            // 上传失败
                            getView().showUploadImageFiles(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showUploadImageFiles(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads an existing diary by slug and hands the detail entity to showDiaryDetail, or the
     * failure message to onRequestFailed.
     */
    @Override
    public void loadDiaryDetail(String slug) {
        DiaryApi.findBySlug(token, slug).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DiaryDetailEntity>(null){
                    @Override
                    protected void onSuccess(DiaryDetailEntity entity) {
                        if (isInvalid()) return;
                        getView().showDiaryDetail(entity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });
    }


    /**
     * Uploads the cover bitmap first and uploads the video only if that succeeds. Both remote
     * paths follow /video/year/month/day/uuid with .png or .mp4. They come from one Calendar
     * reading and one UUID, so they always share a folder and base name. showVideoUploaded
     * receives the video's success flag with both full URLs; the URLs are built before any upload
     * and are passed even when the video upload fails.
     */
    @Override
    public void uploadVideoWithCover(String videoPath, Bitmap bitmap) {

        Calendar instance = Calendar.getInstance();
        String uuid = UUID.randomUUID().toString();
        // The cover is written locally under FileUtil.PATH_APP with the UUID as its name, and that
        // File is what the first upload sends.
        File videoCover = FileUtil.saveBitmapAsFile(bitmap, FileUtil.PATH_APP, uuid + ".png");
        // Calendar.MONTH counts from 0, hence the +1: a reading in March gives MONTH 2 and the
        // segment "3". Month and day are not zero-padded, so the ninth day appears as "9".
        String coverVideoUrl = "/video/" + instance.get(Calendar.YEAR) + '/'
                + (instance.get(Calendar.MONTH) + 1) + "/" + instance.get(Calendar.DATE) + '/'
                + uuid + ".png";
        // The public URL is a fixed host prefix followed by the same relative path used as the
        // storage key.
        String imgCover = "https://imgs0.media.example" + coverVideoUrl;

        String videoUrl = "/video/" + instance.get(Calendar.YEAR) + '/'
                + (instance.get(Calendar.MONTH) + 1) + "/" + instance.get(Calendar.DATE) + '/'
                + uuid + ".mp4";

        // Marked final so the nested listener can read it; the other locals used there are
        // effectively final as well.
        final String videoUrlDest = "https://imgs0.media.example" + videoUrl;

        UpYunUploadUtils.uploadFormFile(videoCover, coverVideoUrl,
                new UpProgressListener() {
                    @Override
                    public void onRequestProgress(long current, long total) {

                    }
                }, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, Response response, Exception error) {
                if (isSuccess) {
                    // The local cover is deleted before the isInvalid() check, so it is removed
                    // even when the view result will be dropped.
                    videoCover.delete(); // 删除文件
                    if (isInvalid()) {
                        return;
                    }
                    FileUtil.deleteImagesByPath(getContext(), videoCover.getAbsolutePath());
                    // 上传视频
                    UpYunUploadUtils.uploadFormFile(new File(videoPath), videoUrl, new UpProgressListener() {
                        @Override
                        public void onRequestProgress(long current, long total) {

                        }
                    }, new UpCompleteListener() {
                        @Override
                        public void onComplete(boolean isSuccess, Response response, Exception error) {
                            // 上传完毕
                            if (isInvalid()) {
                                return;
                            }
                            // isSuccess here belongs to the video upload alone, since reaching
                            // this point requires the cover upload to have succeeded.
                            getView().showVideoUploaded(isSuccess, videoUrlDest, imgCover);
                        }
                    });
                } else {
                    if (isInvalid()) {
                        return;
                    }
                    // A failed cover upload ends the flow: the video is never sent, and the error
                    // is logged after the view is told.
                    getView().onRequestFailed("视频上传失败");
                    LogHelper.getInstance().log(error.toString());
                }
            }
        });
    }

    /**
     * Sends all diary fields unchanged to DiaryApi.publishStatuses. The view gets a success flag
     * computed as code == 0 together with the returned DiaryEntity, which is passed whatever the
     * code. Failures that BaseObserver routes to onFailure go to onRequestFailed instead.
     */
    @Override
    public void saveDiary(String tags, String typeId, String content, String pictures,
                          String image, String address, String location, String longitude,
                          String latitude, String video, String weather, String lunar,
                          String date, String time, String audio, String visualImage,
                          String visualType, String visualUrl, String visualUrlWidth,
                          String visualUrlHeight, int privacy) {
        DiaryApi.publishStatuses(token, tags, typeId, content, pictures,
                image, address, location, longitude,
                latitude, video, weather, lunar,
                date, time, audio, visualImage,
                visualType, visualUrl, visualUrlWidth,
                visualUrlHeight, privacy)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<DiaryEntity>>(null){
                    @Override
                    protected void onSuccess(NormalEntity<DiaryEntity> entity) {
                        if (isInvalid()) return;
                        getView().showSaveDiaryResult(entity.getCode()==0, entity.getData());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }
                });

    }


}
