/*
 * Publishes and edits topic posts and uploads their media, reporting each outcome to
 * PubSimpleTopicContract.ViewImpl. Image posting has two stages. compressAndUploadImages
 * compresses the given paths on an io thread and then, on the main thread, hands the files to
 * uploadImageFiles. uploadImageFiles builds a signed multipart request and passes the server's
 * entity to onImagesUploaded. Video posting uploads a cover bitmap and then the video under
 * matching dated paths, calling onVideoUploaded with both public URLs. The publish and edit
 * methods each send one request and report whether the response code was 0.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.PubSimpleTopicContract;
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

public class PubSimpleTopicPresenter extends BaseMvpPresenter<PubSimpleTopicContract.ViewImpl> implements PubSimpleTopicContract.PresenterImpl {
    public PubSimpleTopicPresenter(Context context, PubSimpleTopicContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void publishTopicWithImages(long mCurrentFamilyId, long common_id, String title, String content, String category, String extra_info, String Optional_data, String tag) {
        // Sends the post with a literal 0 as its fifth argument, plus the tag. editTopic sends the
        // same fields, minus the tag, through a different endpoint.
        NetworkApiHelper.getInstance().updateFamilyClanPost(token, mCurrentFamilyId, common_id, title, 0, content, category, extra_info, Optional_data, tag)
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<FcNormalEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(FcNormalEntity fcNormalEntity) {
                if (isInvalid()) return;
                // Success here means response code 0. A body with any other code reports false
                // rather than an error message.
                getView().onPublishResult(fcNormalEntity.getCode() == 0);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void compressAndUploadImages(List<String> images) {
        // Flowable.just emits the whole list once, so compression runs as one batch on
        // Schedulers.io(). The result is delivered on the Android main thread, where
        // uploadImageFiles starts the network request.
        Flowable.just(images).subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> paths) throws Exception {
                        // Compressed files are written to the app cache directory.
                        // uploadImageFiles pairs them with paths by index, so they must come back
                        // in the same count and order.
                        return Compress.compressImages(getContext(), 1 * 1024, getContext().getCacheDir().getAbsolutePath(), paths);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<File>>() {
            @Override
            public void accept(List<File> files) throws Exception {

                // The original paths are passed along because they become the multipart part names
                // and filenames.
                uploadImageFiles(files, images);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isInvalid()) return;
                // Any exception thrown during compression ends here with a fixed user-facing
                // message; the throwable itself is not reported.
                getView().onRequestFailed("上传失败，请稍后再试");
            }
        });
    }


    @Override
    public void editTopic(long mCurrentFamilyId, long common_id, String title, String content, String category, String extra_info, String Optional_data) {
        // Sends the same fields as publishTopicWithImages without the tag, observed by a
        // ZuPuObserver that is given this presenter.
        NetworkApiHelper.getInstance().updateFamilyPostNoImages(token, mCurrentFamilyId, common_id, title, 0, content, category, extra_info, Optional_data)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<FcNormalEntity>(this) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(FcNormalEntity fcNormalEntity) {
                if (isInvalid()) return;
                // The result of an edit goes to onPublishStatus, a different callback from the
                // onPublishResult used by publishTopicWithImages.
                getView().onPublishStatus(fcNormalEntity.getCode() == 0);
            }
        });
    }

    @Override
    public void publishPublicTopic(String title, String content, String category, String extra_info) {
        // Publishes with the scope string "public" and the token in the third argument slot. The
        // remaining slots are filled with blank strings.
        NetworkApiHelper.getInstance().publishTopic("", title, token, content, "public", "", "", "", category, extra_info).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(NormalEntity normalEntity) {
                if (isInvalid()) return;
                getView().onPublishFinished(normalEntity.getCode() == 0);
            }
        });
    }

    @Override
    public void uploadVideoTopic(final String localVideoPath, Bitmap coverBitmap) {
        // One Calendar snapshot and one UUID feed both paths. The cover and the video therefore
        // share the same date folders and base name, and differ only in extension.
        Calendar calendar = Calendar.getInstance();
        String uuid = UUID.randomUUID().toString();
        // Writes the cover bitmap as a PNG named by the UUID under FileUtil.PATH_APP, so that it
        // can be uploaded as a file.
        final File coverFile = FileUtil.saveBitmapAsFile(coverBitmap, FileUtil.PATH_APP, uuid + ".png");
        // Calendar.MONTH is zero-based, hence the +1, and no part is zero-padded. For example, a
        // MONTH of 0 and a DAY_OF_MONTH of 5 give /video/<year>/1/5/<uuid>.png.
        final String coverPath = "/video/" + calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + uuid + ".png";
        // The public URL is the fixed CDN host followed by exactly the path the file is uploaded
        // to, so the two stay in step only while both are built from the same string.
        final String coverUrl = "https://img.cdn.example" + coverPath;
        final String videoUploadPath = "/video/" + calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/" + uuid + ".mp4";
        final String videoUrl = "https://img.cdn.example" + videoUploadPath;
        // Upload the cover image first, then the video itself
        UpYunUploadUtils.uploadFormFile(coverFile, coverPath, new UpProgressListener() {
            // Progress callbacks are ignored for both uploads; only completion is acted on.
            @Override
            public void onRequestProgress(long current, long total) {

            }
        }, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, Response response, Exception error) {
                // The video upload is started only from inside the cover's success callback, which
                // is what enforces the order. If the cover fails, the video is never sent.
                if (isSuccess) {
                    // The local cover PNG is removed once it has been uploaded, and its path is
                    // then handed to FileUtil.scanFile.
                    coverFile.delete();
                    FileUtil.scanFile(getContext(), coverFile.getAbsolutePath());
                    UpYunUploadUtils.uploadFormFile(new File(localVideoPath), videoUploadPath, new UpProgressListener() {
                        @Override
                        public void onRequestProgress(long current, long total) {

                        }
                    }, new UpCompleteListener() {
                        @Override
                        public void onComplete(boolean isSuccess, Response response, Exception error) {
                            // The validity guard sits in this inner callback, which runs after the
                            // video upload has already finished.
                            if (isInvalid()) return;
                            // isSuccess is passed through unchanged, so the view receives both
                            // URLs even when the video upload failed and must check the flag.
                            getView().onVideoUploaded(isSuccess, videoUrl, coverUrl);
                        }
                    });
                } else {
                    // A cover failure is shown only while the presenter is valid, but the error is
                    // logged either way.
                    if (!isInvalid()) getView().onRequestFailed("视频上传失败");
                    LogHelper.getInstance().log(error.toString());
                }
            }
        });
    }

    /**
     * Builds a multipart form containing a fixed id field, its signature, and one part per
     * compressed file, then sends the parts to uploadMoreImages.
     */
    private void uploadImageFiles(List<File> files, List<String> givenOriginFilePaths) {
        // The signature is computed over this map, which holds only the id, so the file parts are
        // not covered by it.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("id", "214");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", "214");
        builder.addFormDataPart("signature", SignUtils.getInstance().computeSignatureNoNull(params));
        builder.setType(MultipartBody.FORM);
        // Pairs files.get(i) with givenOriginFilePaths.get(i), using each original path as both
        // the form field name and the filename. A path list shorter than files throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart(givenOriginFilePaths.get(i), givenOriginFilePaths.get(i), requestBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        // A plain RxJava Observer is used here, so non-zero response codes are handled by hand in
        // onNext.
        NetworkApiHelper.getInstance().uploadMoreImages(parts).compose(RxSchedulers.applySchedulers()).subscribe(new Observer<UpLoadMoreImageEntity>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull UpLoadMoreImageEntity upLoadMoreImageEntity) {
                if (isInvalid()) return;
                // Code 0 hands the entity to onImagesUploaded; any other code surfaces the
                // server's message instead.
                if (upLoadMoreImageEntity.getCode() == 0) {
                    getView().onImagesUploaded(upLoadMoreImageEntity);
                } else {
                    getView().onRequestFailed(upLoadMoreImageEntity.getMessage());
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (isInvalid()) return;
                // Network or parsing errors reach the view as the throwable's toString().
                getView().onRequestFailed(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
