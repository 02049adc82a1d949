/*
 * Sends pictures and a form submission to the server for the view. uploadImages compresses the
 * given picture paths on an io thread, then on the main thread hands the files to uploadFiles.
 * uploadFiles builds a signed multipart form, posts it with uploadMoreImages and shows the reply
 * through showUploadedImages or onRequestFailed. submitAuth posts the identity, message and images
 * strings with the inherited token and reports through showAuthResult or onRequestFailed. The two
 * flows share no state, so any link between an upload's result and the images string is up to the
 * caller.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.ZongQinAuthContract;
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

public class ZongQinAuthPresenter extends BaseMvpPresenter<ZongQinAuthContract.ViewImpl> implements ZongQinAuthContract.PresenterImpl {
    public ZongQinAuthPresenter(Context context, ZongQinAuthContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * The Disposable returned by subscribe is dropped, hence the CheckResult suppression, so
     * nothing here can cancel compression once it starts.
     */
    @Override
    @SuppressLint("CheckResult")
    public void uploadImages(final List<String> paths) {
        // Compress the images off the main thread, then upload them
        Flowable.just(paths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // Runs on the io thread set by subscribeOn. The returned list must keep
                        // the order of strings, because uploadFiles pairs file i with path i.
                        List<File> files = Compress.compressImages(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), strings);
                        return files;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        // Runs on the main thread after observeOn. The original paths, not the
                        // compressed files, supply the form part names.
                        uploadFiles(files, paths);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any exception thrown while compressing ends here with a fixed message,
                        // and no upload is sent.
                        getView().onRequestFailed("上传失败，请稍后再试");
                    }
                });
    }

    /**
     * Builds one multipart form and posts its parts. Example: imgPaths [a.jpg, b.jpg] gives parts
     * id, signature, a.jpg and b.jpg. Each image part uses its source path as both field name and
     * file name and holds the compressed file at the same index.
     */
    private void uploadFiles(List<File> files, List<String> imgPaths) {
        // The TreeMap keeps its keys sorted. It holds only id, so a field added to the form is
        // signed only if it is also put here before the signature line.
        final TreeMap<String, String> map = new TreeMap<>();
        String timestamp = "214";
        map.put("id", timestamp);
        // The signature is computed over the signed form fields
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", timestamp)
                .addFormDataPart("signature", SignUtils.getInstance().computeSignatureNoNull(map))
                .setType(MultipartBody.FORM);
        // The loop is bounded by files, not imgPaths. A longer files list makes imgPaths.get(i)
        // throw, while extra paths beyond the length of files are skipped.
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
                        // A reply that arrives once the view is no longer valid is dropped.
                        if (isInvalid()) {
                            return;
                        }

                        // Only code 0 counts as success; any other code shows the server's
                        // message.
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
                        getView().onRequestFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void submitAuth(String identity,String message,String images) {
        // token is inherited from the base presenter. The three strings go to postFamilyArticle in
        // order, with no checks here.
        FamilyApi.postFamilyArticle(token,identity,message,images)
                .compose(RxSchedulers.<NormalEntity>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        if (isInvalid()) {
                            return;
                        }

                        getView().showAuthResult(normalEntity);
                    }
                });

    }
}
