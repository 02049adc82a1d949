/*
 * Runs the create-clan screen. It loads the interest points the user can choose from, uploads one
 * compressed cover image, and submits the new clan. uploadCoverImage compresses the image on an io
 * thread, then uploadImages reports one image URL, or null, through onUploadResult.
 * createFamilyClan does no upload itself: it takes the cover as a ready URL string, so a cover has
 * to be uploaded and reported first. Each view callback returns early when isInvalid() is true,
 * and BaseObserver is given null instead of the presenter.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FamilyCiclerHomeEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.CreateFamilyClanContract;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateFamilyClanPresenter extends BaseMvpPresenter<CreateFamilyClanContract.ViewImpl> implements CreateFamilyClanContract.PresenterImpl {

    public CreateFamilyClanPresenter(Context context, CreateFamilyClanContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadInterestPoints() {
        // The fixed arguments 0, 100 and "base" are sent. The whole entity is passed to
        // showInterestPoints.
        NetworkApiHelper.getInstance().getInterestPoints(0,100,"base")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<InterestPointListEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(InterestPointListEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showInterestPoints(entity);
                    }
                });
    }

    /**
     * Wraps the single path in a list, because compressImages and uploadImages work on lists.
     * Compression runs on an io thread, and the upload starts from the main thread.
     */
    @Override
    @SuppressLint("CheckResult")
    public void uploadCoverImage(String path) {
        List<String> list = new ArrayList<>();
        list.add(path);
        Flowable.just(list).subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        // The parameter list shadows the outer variable, but both refer to the
                        // same one-element list here.
                        return Compress.compressImages(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // Only the files are passed on. Part names come from the compressed files'
                        // own names, not from the picked path.
                        uploadImages(files);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isInvalid()) {
                            return;
                        }
                        // Any compression error shows a fixed message, not the exception text.
                        getView().onRequestFailed("上传失败，请稍后再试");
                    }
                });
    }

    @Override
    public void createFamilyClan(String name, String notice, boolean isPrivate, String coverUrl, String province, String address, String category, boolean needVerify, String interestIds, int creatorSex) {

        // Only two values are ever sent: true gives "private" and false gives "publish".
        String auth = isPrivate ? "private" : "publish";

        // Sends -1L in the second position and an empty string in the fourth. All other arguments
        // pass through unchanged, with the inherited token first.
        FamilyClanApi.createFamilyClan(token,-1L,name,"",notice,auth,coverUrl,province,address,category,needVerify,interestIds,creatorSex)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean>>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        // A failed request reports false and id -1. The same id is used when a
                        // successful reply carries no data.
                        getView().onCreateFinished(false, s,-1);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> entity) {
                        if (isInvalid()) {
                            return;
                        }
                    // Success requires code 0, and the id is narrowed to int. For example, code 0
                    // with data id 57 reports (true, message, 57), while code 0 with null data
                    // reports (true, message, -1).
                    getView().onCreateFinished(entity.getCode() == 0, entity.getMessage(), entity.getData() != null ? (int)entity.getData().getId() : -1);

                    }
                });

    }


    /**
     * Builds one signed multipart request. The id and signature fields come first, then one image
     * part per compressed file.
     */
    private void uploadImages(List<File> files) {
        //封装requestbody
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // The signature is computed only over the fixed id entry held in a sorted TreeMap. The
        // images are not signed.
        TreeMap<String, String> dic = new TreeMap<>();
        dic.put("id", "214");
        builder.addFormDataPart("id", "214");
        String hash = SignUtils.getInstance().computeSignatureNoNull(dic);
        builder.addFormDataPart("signature", hash);

        builder.setType(MultipartBody.FORM);

        for (int i = 0; i < files.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i));
            // The file's own name is used as both the part name and the filename.
            builder.addFormDataPart(files.get(i).getName(), files.get(i).getName(), imageBody);
        }

        // The id and signature fields ensure build() always has parts, even for an empty files
        // list.
        List<MultipartBody.Part> parts = builder.build().parts();

        NetworkApiHelper.getInstance().uploadMoreImages(parts)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity upLoadMoreImageEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // Success requires both code 0 and non-null data. Only the first returned
                        // entry's URL is passed on, which matches the single cover sent by
                        // uploadCoverImage.
                        if (upLoadMoreImageEntity.getCode() == 0 && upLoadMoreImageEntity.getData() != null) {
                            getView().onUploadResult(upLoadMoreImageEntity.getData().get(0).getImageUrl(), upLoadMoreImageEntity.getMessage());
                        } else {
                            // A null URL tells the view the upload failed. The server's message
                            // goes with it.
                            getView().onUploadResult(null, upLoadMoreImageEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (isInvalid()) {
                            return;
                        }
                        // Network errors also report a null URL. The text comes from
                        // e.getMessage(), which can itself be null for exceptions without a
                        // message.
                        getView().onUploadResult(null, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
