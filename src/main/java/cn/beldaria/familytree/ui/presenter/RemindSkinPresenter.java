/*
 * Loads a page of common images for a subject type and uploads a user-picked image, passing
 * results to a view that is cast to RemindSkinView. Listing is one request. Uploading is a
 * two-stage chain: the image file is first compressed off the main thread, then a multipart form
 * with the user id, subject type and compressed file is posted. Both upload failure paths,
 * compression and network, show the same message, while a listing failure changes nothing on
 * screen.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CommonImageEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.view.RemindSkinView;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * <p>功能:上传图片的model</p>
 */

public class RemindSkinPresenter extends BasePresenter<BaseView> {

    /**
     * Field initializers run after the super constructor returns, so this captures the view the
     * base class holds once construction has set it. Every callback below reads this copy rather
     * than calling getView again.
     */
    private final BaseView view = getView();

    public RemindSkinPresenter(LifecycleProvider lifecycleProvider, Context mContext, BaseView baseView) {
        super(lifecycleProvider, mContext, baseView);
    }

    /**
     * Paging values are passed to the API unchanged, and success hands the entity's data list to
     * showSkinImages. This request is not bound to a lifecycle event.
     */
    public void loadSkinImage(String userId, String subjectType, int pageNum, int pageSize) {
        NetworkApiHelper.getInstance().getCommonImages(userId, subjectType, pageNum, pageSize)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<CommonImageEntity>(this) {
                    @Override
                    protected void onFailure(String reason, int code) {

                    }

                    @Override
                    protected void onSuccess(CommonImageEntity entity) {
                        ((RemindSkinView) view).showSkinImages(entity.getData());
                    }
                });
    }

    public void uploadSkinImage(String userId,String path,String subjectType){
       // Flowable.just emits the single path. subscribeOn(Schedulers.io()) runs the compression in
       // map on an IO thread, and observeOn switches back to the main thread before the multipart
       // form is built and the upload is started.
       Flowable.just(path)
                .subscribeOn(Schedulers.io())
               .map(new Function<String, File>() {
                   @Override
                   public File apply(@NonNull String path) throws Exception {
                       // Compresses the file at path into the app cache directory with the fixed
                       // argument 1024 and returns the resulting File. A thrown exception skips
                       // the success consumer and reaches the error consumer below.
                       return Compress.compressToFile(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), path);
                   }
               })
               .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Builds the form in three parts: userId and subjectType as text fields,
                        // and the compressed file under the name image with its own file name.
                        // Only the parts list is sent, not the built body.
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .addFormDataPart("userId", userId)
                                .addFormDataPart("subjectType", subjectType)
                                .setType(MultipartBody.FORM);
                        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        builder.addFormDataPart("image", file.getName(), body);
                        List<MultipartBody.Part> parts = builder.build().parts();
                        NetworkApiHelper.getInstance().uploadFiles(parts)
                                .compose(RxSchedulers.applySchedulers())
                                .subscribe(new BaseObserver<NormalEntity<String>>(RemindSkinPresenter.this) {
                                    // Upload failures are reported to the view as a message.
                                    @Override
                                    protected void onFailure(String reason, int code) {
                                        view.showMessage("上传失败，请稍后再试");
                                    }

                                    @Override
                                    protected void onSuccess(NormalEntity<String> entity) {
                                        ((RemindSkinView) view).showRemindSkin(entity.getData());
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {   //压缩图片失败的回调
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showMessage("上传失败，请稍后再试");
                    }
                });
    }
}
