/*
 * Compresses picked images off the main thread, uploads the first compressed file as a signed
 * multipart form, and reports the server's file name to the view. A separate call asks the server
 * to attach a file name to an experience record and hands the returned entity to the view. Every
 * stream is bound to activity DESTROY. The view passed to the constructor must implement
 * VindenfyView, because both success callbacks cast to it.
 */
package cn.beldaria.familytree.activity.user.presenter;

import android.content.Context;
import android.util.Log;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.activity.user.view.VindenfyView;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CurriculumVitaeEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.utils.SignUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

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

public class VindenfyPresenter extends BasePresenter<BaseView> {
    /**
     * Cached from getView() once in the constructor, so every callback below uses the view that
     * was present at construction.
     */
    private BaseView baseView;
    public VindenfyPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
        this.baseView = getView();
    }

    /**
     * Starts the upload chain: compression runs on an io thread, then uploadImage is called on the
     * main thread with the compressed files. A failure in compression, or an exception thrown
     * inside the success consumer, shows one fixed failure message instead of the raw error.
     */
    public void compressAndUpload(List<String> imagePaths, final String individualId) {
        Flowable.just(imagePaths)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        //压缩后返回文件列表
                        return Compress.compress(
                                getContext(),
                                1024,
                                getContext().getCacheDir().getAbsolutePath(),
                                strings);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getLifecycleProvider().<List<File>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        uploadImage(files, individualId);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseView.showMessage("上传失败，请稍后再试");
                    }
                });

    }

    /**
     * Only the first file is sent, so an empty list throws IndexOutOfBoundsException at
     * files.get(0).
     */
    private void uploadImage(List<File> files, String individualId) {
        // A TreeMap keeps the keys sorted (individualId, then uuid) for the signature computation.
        TreeMap<String, String> keysmap = new TreeMap<>();
        keysmap.clear();
        keysmap.put("individualId", individualId);
        keysmap.put("uuid", individualId);

        // The form repeats exactly the two fields that were signed, both set to individualId,
        // followed by their signature.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("individualId", individualId)
                .addFormDataPart("uuid", individualId)
                .addFormDataPart("signature", SignUtils.getInstance().computeSignatureNoNull(keysmap));

        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0));
        builder.addFormDataPart("image", files.get(0).getName(), body);

        //发送给服务器
        NetworkApiHelper.getInstance()
                .uploadImageFiles(builder.build().parts())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull UpLoadImageEntity upLoadImageEntity) {
                        // Code 0 counts as success and passes the server's file name to the view;
                        // any other code shows the server's message instead.
                        if (upLoadImageEntity.getCode() == 0) {
                            ((VindenfyView)baseView).onImageUploaded(upLoadImageEntity.getData().getFileName());
                        } else {
                            baseView.showMessage(upLoadImageEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i("dddd", "1" + e.toString());
                        // Shows the raw exception text, unlike the fixed message used when
                        // compression fails.
                        baseView.showMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发起更新网层履历更新请求
     *
     * @param individualId
     * @param experienceId
     * @param fileName
     */
    public void fetchCurriculumVitae(String individualId, String experienceId, String fileName) {
        // Without a lifecycle provider nothing is sent and the view gets no callback.
        if (getLifecycleProvider() != null) {
            NetworkApiHelper.getInstance()
                    .updateExperiencePhoto(individualId, experienceId, fileName)
                    .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<CurriculumVitaeEntity>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        // Passes the entity on unchanged; unlike the upload path, no response code
                        // is checked here.
                        @Override
                        public void onNext(@NonNull CurriculumVitaeEntity curriculumVitaeEntity) {
                            ((VindenfyView)baseView).showCurriculumVitae(curriculumVitaeEntity);
                        }


                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Every network failure maps to the same fixed message.
                            baseView.showMessage("服务异常");
                        }


                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
