/*
 * Compresses and uploads pictures and sends post requests for the view. compressAndUpload
 * compresses the chosen paths on an io thread, then uploadFiles posts them as one signed multipart
 * form and reports through showUploadedImages or onRequestFailed. publishTopic, saveTopicDraft and
 * updateTopic each send one request, and all three report success through the same
 * showPublishResult callback, so the view cannot tell them apart by callback alone. The first two
 * call updateFamilyPostNoImages with a fixed 0 as the fifth argument and differ only in which ids
 * fill the two id slots. The calls share no state, and each result reaches the view only while
 * isInvalid is false.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.NewPubTopicContract;
import cn.beldaria.familytree.utils.SignUtils;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewPubTopicPresenter extends BaseMvpPresenter<NewPubTopicContract.ViewImpl> implements NewPubTopicContract.PresenterImpl {
    public NewPubTopicPresenter(Context context, NewPubTopicContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * The Disposable is dropped, hence the CheckResult suppression, so the chain cannot be
     * cancelled from here. The later callbacks guard against a gone view with isInvalid.
     */
    @Override
    @SuppressLint("CheckResult")
    public void compressAndUpload(final List<String> paths) {
        // Compress the images off the main thread, then upload them
        Flowable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // Runs on the io thread. The result must keep the order of strings,
                        // because uploadFiles pairs files with paths by index.
                        List<File> files = Compress.compressImages(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), strings);
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // Back on the main thread after observeOn. paths, not the compressed file
                        // names, supplies the form part names.
                        uploadFiles(files, paths);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isInvalid()) {
                            return;
                        }
                        // Any compression failure reaches the view only as this fixed message, and
                        // no upload is attempted.
                        getView().onRequestFailed("上传失败，请稍后再试");
                    }
                });
    }

    /**
     * Sends id, signature and one part per compressed file in a single request. Example: files
     * [f0, f1] with imgPaths [x.png, y.png] adds part x.png holding f0 and part y.png holding f1,
     * each with the path as both field name and file name.
     */
    private void uploadFiles(List<File> files, List<String> imgPaths) {
        final TreeMap<String, String> map = new TreeMap<>();
        // id is a fixed string, the same on every call. It is both the sent id field and the only
        // entry in the signed map.
        String timestamp = "214";
        map.put("id", timestamp);
        // The signature is computed over the signed form fields
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", timestamp)
                .addFormDataPart("signature", SignUtils.getInstance().computeSignatureNoNull(map))
                .setType(MultipartBody.FORM);
        // The loop is bounded by files: if files were longer than imgPaths, imgPaths.get(i) would
        // throw, and paths past the end of files are left out.
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart(imgPaths.get(i), imgPaths.get(i), requestBody1);
        }
        List<MultipartBody.Part> requestBody = builder.build().parts();
        NetworkApiHelper.getInstance().uploadMoreImages(requestBody)
                .compose(RxSchedulers.<UpLoadMoreImageEntity>applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity upLoadImageEntity) {
                        if (isInvalid()) {
                            return;
                        }

                        // Code 0 is the only success value; any other code shows the server's
                        // message instead.
                        if (upLoadImageEntity.getCode() == 0) {
                            getView().showUploadedImages(upLoadImageEntity);
                        } else {
                            getView().onRequestFailed(upLoadImageEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isInvalid()) {
                            return;
                        }
                        // Errors that reach onError are shown as the throwable's toString text.
                        getView().onRequestFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void publishTopic(long publisherId, long creatorId, String shareChannel, String clanNameList, String categoryCodeList, String content, String media) {
        // publisherId and creatorId fill the two id slots in that order, and the fifth argument is
        // always 0.
        NetworkApiHelper.getInstance()
                .updateFamilyPostNoImages(token, publisherId, creatorId, shareChannel, 0, clanNameList, categoryCodeList, content, media)
                .compose(RxSchedulers.<FcNormalEntity>applySchedulers())
                .subscribe(new ZuPuObserver<FcNormalEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(FcNormalEntity createFamilyResultEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showPublishResult(createFamilyResultEntity);
                    }
                });
    }

    @Override
    public void saveTopicDraft(long postId, long publisherId, String shareChannel, String clanNameList, String categoryCodeList, String content, String media) {
        // This is the same request as publishTopic, except that postId takes the first id slot and
        // publisherId the second. The success result goes to the same showPublishResult callback.
        NetworkApiHelper.getInstance()
                .updateFamilyPostNoImages(token, postId, publisherId, shareChannel, 0, clanNameList, categoryCodeList, content, media)
                .compose(RxSchedulers.<FcNormalEntity>applySchedulers())
                .subscribe(new ZuPuObserver<FcNormalEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(FcNormalEntity createFamilyResultEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showPublishResult(createFamilyResultEntity);
                    }
                });
    }

    @Override
    public void updateTopic(String cardId, String shareChannel, String clanNameList) {
        // Only cardId, shareChannel and clanNameList are sent to createAppPost; no content or
        // media goes with this request.
        NetworkApiHelper.getInstance()
                .createAppPost(token, cardId, shareChannel, clanNameList)
                .compose(RxSchedulers.<FcNormalEntity>applySchedulers())
                .subscribe(new ZuPuObserver<FcNormalEntity>(this) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(FcNormalEntity createFamilyResultEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showPublishResult(createFamilyResultEntity);
                    }
                });
    }
}
