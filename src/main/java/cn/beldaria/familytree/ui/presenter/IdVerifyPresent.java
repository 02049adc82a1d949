/*
 * Runs the server calls for the identity-verification screen: loading a stored ID card, submitting
 * ID details, binding a mobile number, and compressing then uploading a card photo. Each call is
 * its own Rx chain that reports to the single view passed in. That view is cast to
 * IdCardVerifyView for results specific to this screen and used as a BaseView for plain messages.
 * The photo path starts in compressAndUpload, which compresses off the main thread and then hands
 * the resulting file to uploadIdImage. The other methods are independent single requests, and most
 * chains stop at the activity's DESTROY event.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.util.Log;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.IdCardEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.ui.view.IdCardVerifyView;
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
import java.net.UnknownHostException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IdVerifyPresent extends BasePresenter<BaseView> {

    /**
     * Set once in the constructor from getView(). Callbacks cast it to IdCardVerifyView, so the
     * view given to the constructor must implement that interface or those callbacks throw
     * ClassCastException.
     */
    private BaseView view;

    public IdVerifyPresent(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);
        this.view = getView();
    }

    // 上传证件图片，附带签名
    private void uploadIdImage(File file, String userId) {
        // A TreeMap keeps its keys sorted, individualId before uuid, so the signature is computed
        // over the same two pairs that are sent as form fields. Both carry userId, so a change to
        // either form field has to be mirrored in this map.
        TreeMap<String, String> parames = new TreeMap<>();
        parames.clear();
        parames.put("individualId", userId);
        parames.put("uuid", userId);
        // The form holds three text parts followed by the image part. Only the two id fields feed
        // the signature; the signature field and the file are not part of it.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)

                .addFormDataPart("individualId", userId)
                .addFormDataPart("uuid", userId)
                .addFormDataPart("signature", SignUtils.getInstance().computeSignatureNoNull(parames));

        // The file body is given the multipart/form-data media type, and the part is sent under
        // the name image with the file's own name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("image", file.getName(), fileBody);
        // Only the list of parts is handed to uploadImageFiles, not the built body.
        List<MultipartBody.Part> parts = builder.build().parts();
        // This uses a plain Observer rather than BaseObserver, so the response code is checked by
        // hand in onNext and transport failures land in onError.
        NetworkApiHelper.getInstance().uploadImageFiles(parts)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadImageEntity upLoadImageEntity) {
                        // Code 0 passes the uploaded file name from the response data to
                        // showVerifyError. Any other code shows the server's message.
                        if (upLoadImageEntity.getCode() == 0) {
                            ((IdCardVerifyView) view).showVerifyError(upLoadImageEntity.getData().getFileName());
                        }else {
                            view.showMessage(upLoadImageEntity.getMessage());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An UnknownHostException, which is what a missing connection produces,
                        // gets a fixed prompt to connect to the network. Any other error shows its
                        // toString text.
                        if (e instanceof UnknownHostException) {
                            Log.e("BaseObserver2", " 请连接网络 ");
                            view.showMessage("请连接网络");
                        } else {
                            view.showMessage(e.toString());
                        }
                        Log.i("dddd", "1" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Requests the card for uid on behalf of the user id saved in SpConstant. BaseObserver routes
     * the reply to onSuccess, which passes the entity to showIdCard, or to onFailure, which shows
     * the message.
     */
    public void loadIdCard(String uid) {
        NetworkApiHelper.getInstance().getIdCard(SpConstant.getInstance(getContext()).getUserId(), uid)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<IdCardEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(IdCardEntity data) {
                        ((IdCardVerifyView) view).showIdCard(data);
                    }

                });
    }

    /**
     * Sends the saved user id with the entered name, ID number and the two image values to
     * verifyIdCard. The MultiEntity reply goes to showMultiResult.
     */
    public void submitIdInfo(String individualId, String name, String idNumber
            , String frontUrl, String nationalEmblem) {
        NetworkApiHelper.getInstance().verifyIdCard(SpConstant.getInstance(getContext()).getUserId()
                ,individualId, name, idNumber, frontUrl, nationalEmblem)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(MultiEntity data) {
                        ((IdCardVerifyView) view).showMultiResult(data);
                    }

                });

    }


    /**
     * bindMobile receives userId first and phone second, which is not the order of this method's
     * parameters.
     */
    public void loadUserInfo(String phone, String userId, String pwd) {
        // When there is no lifecycle provider, nothing is sent and the view gets no callback.
        if (getLifecycleProvider() != null) {
            NetworkApiHelper.getInstance().bindMobile(userId, phone, pwd)
                    .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<NormalEntity<UserInfoEntity>>() {

                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull NormalEntity<UserInfoEntity> normalEntity) {
                            // No response code is checked here. The user data is masked by
                            // WarningTextUtil before it reaches the view.
                            WarningTextUtil.maskUserInfo(normalEntity.getData());
                            ((IdCardVerifyView) view).showVerifiedUser(normalEntity);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Every failure, whatever its cause, shows the same fixed
                            // service-error text.
                            view.showMessage("服务异常");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Compression runs on an io thread, and the upload is then started on the main thread with the
     * compressed file. If compression throws, the error consumer shows a generic upload-failed
     * message and uploadIdImage is never called. Only the upload it starts is bound to DESTROY.
     */
    public void compressAndUpload(String path, String userId) {
        Flowable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String s) throws Exception {
                        // Passes the app cache directory as the output location along with the
                        // source path, and returns whatever file Compress produces.
                        File compress = Compress.compressImage(getContext(), 1024
                                , getContext().getCacheDir().getAbsolutePath(), s);
                        return compress;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        uploadIdImage(file, userId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showMessage("上传失败，请稍后再试");

                    }
                });
    }
}
