/*
 * Handles publishing an activity. compressAndUpload compresses the picked images on an io thread,
 * then hands the files to uploadImages, which sends them in one signed multipart request and
 * reports the server's reply to the view. publishActivity is a separate call that saves the
 * activity fields together with the inherited token. Every callback checks isInvalid() first and
 * returns early when it is true, so a reply that arrives after the presenter became invalid never
 * reaches the view.
 */
package cn.beldaria.familytree.mvp.presenter.familyActivity;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyActivity.PubActivityContract;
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

public class PubActivityPresenter extends BaseMvpPresenter<PubActivityContract.ViewImpl> implements PubActivityContract.PresenterImpl {

    public PubActivityPresenter(Context context, PubActivityContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * The lint warning about an ignored result is suppressed because the Disposable returned by
     * subscribe is not kept.
     */
    @Override
    @SuppressLint("CheckResult")
    public void compressAndUpload(List<String> path) {
        // Compression runs on an io thread. observeOn moves the resulting files to the main thread
        // before uploadImages builds the request. An exception thrown inside compressImages goes
        // to the error consumer and does not crash.
        Flowable.just(path).subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // Passes 1024 and the app cache directory path along with the list. The
                        // returned files are later paired with the original paths by index.
                        return Compress.compressImages(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // The original path list goes along so each part can be named after the
                        // picked path, not after the compressed file.
                        uploadImages(files, path);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The presenter may have become invalid while compressing, so the view is
                        // left alone in that case.
                        if (isInvalid()) {
                            return;
                        }
                        // The user sees a fixed failure message, not the exception text.
                        getView().onRequestFailed("上传失败，请稍后再试");
                    }
                });
    }

    /**
     * Every field goes to saveActivity unchanged. ZuPuObserver receives this presenter. On success
     * the whole entity is passed to the view without checking its code.
     */
    @Override
    public void publishActivity(Long id, String title, String description, long startTime, String province, String address, String category, String cover, String albumId, int auth) {
        //保存活动
        NetworkApiHelper.getInstance().saveActivity(token,id,title,description,startTime,province,address,category,cover,albumId,auth)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showPublishResult(entity);
                    }
                });

    }

    /**
     * Precondition: paths needs at least as many entries as files, because part i uses
     * paths.get(i) as both its name and its filename. For example, 2 files with only 1 path throws
     * IndexOutOfBoundsException on the second pass.
     */
    private void uploadImages(List<File> files, List<String> paths) {
        //封装requestbody
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // The signature covers only the fixed id entry. TreeMap keeps keys sorted for signing, and
        // the image parts are never added to the signed map.
        TreeMap<String, String> dic = new TreeMap<>();
        dic.put("id", "214");
        builder.addFormDataPart("id", "214");
        String hash = SignUtils.getInstance().computeSignatureNoNull(dic);
        builder.addFormDataPart("signature", hash);

        // Setting FORM after the first parts are added is fine, because the type is only read when
        // build() runs.
        builder.setType(MultipartBody.FORM);

        for (int i = 0; i < files.size(); i++) {
            // Each file body is sent with the media type multipart/form-data.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            builder.addFormDataPart(paths.get(i), paths.get(i), imageBody);
        }

        // build() needs at least one part. The id and signature parts guarantee that, so an empty
        // files list still sends a request with no images.
        List<MultipartBody.Part> parts = builder.build().parts();
        NetworkApiHelper.getInstance().uploadMoreImages(parts)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    // No action is taken on subscribe or on completion. Results arrive only
                    // through onNext and onError.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity upLoadMoreImageEntity) {

                        if (isInvalid()) {
                            return;
                        }

                        // Only code 0 counts as success. Any other code passes the server's
                        // message to onRequestFailed.
                        if (upLoadMoreImageEntity.getCode() == 0) {
                            getView().showUploadedImages(upLoadMoreImageEntity);
                        } else {
                            getView().onRequestFailed(upLoadMoreImageEntity.getMessage());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isInvalid()) {
                            return;
                        }
                        // Transport errors show e.toString(), which includes the exception class
                        // name before the message.
                        getView().onRequestFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
