/*
 * Drives a user's profile screen and reports every result to an EssentialInfoView. It binds a
 * phone number and refreshes the stored user info, saves profile fields, and compresses then
 * uploads an avatar image. Network calls go through NetworkApiHelper, are bound to the activity's
 * DESTROY event and use RxSchedulers.applySchedulers. The image path runs in two stages:
 * compressAndUpload compresses on an io thread, then on the main thread hands the file to
 * uploadImage, which sends a signed multipart form. A profile save that gets a reply marks
 * ZPInstance as dirty.
 */
package cn.beldaria.familytree.activity.user.presenter;

import android.content.Context;

import cn.beldaria.common.ImageCompress.Compress;
import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.activity.user.view.EssentialInfoView;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpDataEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.ui.activity.information.model.UpdateInfoSecondModel;
import cn.beldaria.familytree.ui.model.FamilyTreeModel;
import cn.beldaria.familytree.utils.SignUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

public class EssentialInfoPresenter extends BasePresenter<BaseView> {

    /**
     * Cached once after the super constructor has run. Every success callback casts it to
     * EssentialInfoView, so the view passed in must implement that interface.
     */
    private BaseView view = getView();
    private UpdateInfoSecondModel updateInfoModel = new UpdateInfoSecondModel();
    private FamilyTreeModel familyTreeModel = new FamilyTreeModel();

    public EssentialInfoPresenter(LifecycleProvider lifecycleProvider, Context context, BaseView mView) {
        super(lifecycleProvider, context, mView);
    }

    /**
     * Only called from compressAndUpload, after compression has produced the file on the main
     * thread.
     */
    private void uploadImage(File cropFile, String userId) {
        // TreeMap iterates its keys in sorted order, individualId then uuid, whatever order they
        // are put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.clear();
        map.put("individualId", userId);
        map.put("uuid", userId);
        // individualId and uuid both carry userId. The signature covers just these two values, not
        // the image part added below.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("individualId", userId)
                .addFormDataPart("uuid", userId)
                .addFormDataPart("signature", SignUtils.getInstance().sign(map));
        // The compressed file becomes the body of the image part, sent under the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), cropFile);
        //name 是跟服务器交互的字段，file是文件名
        builder.addFormDataPart("image", cropFile.getName(), requestBody);
        //创建 RequestBody
        List<MultipartBody.Part> part = builder.build().parts();
        // Unlike the public calls, there is no null check on getLifecycleProvider here, so a
        // provider must be set by the time compression finishes.
        NetworkApiHelper.getInstance()
                .uploadImages(part)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadImageEntity>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull UpLoadImageEntity upLoadImageEntity) {
                        // A code of 0 counts as success. Any other code shows the server's own
                        // message instead of calling onImageUploaded.
                        if (upLoadImageEntity.getCode() == 0) {
                            ((EssentialInfoView) view).onImageUploaded(upLoadImageEntity);
                        } else {
                            view.showMessage(upLoadImageEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                      // Errors show the Throwable's toString rather than the fixed message the
                      // other requests use.
                      view.showMessage(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends bindMobile with userId, tokenId and phone. The returned user goes to
     * WarningTextUtil.updateUserInfo, then the whole NormalEntity wrapper goes to
     * onUserInfoLoaded.
     */
    public void loadUserInfo(String tokenId, String userId, String phone) {
        if (getLifecycleProvider() != null) {
            NetworkApiHelper.getInstance()
                    .bindMobile(userId, tokenId, phone)
                    .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<NormalEntity<UserInfoEntity>>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull NormalEntity<UserInfoEntity> userInfoEntityNormalEntity) {
                            UserInfoEntity entity = userInfoEntityNormalEntity.getData();
                            // Runs before the view callback, and the result code is not checked
                            // first.
                            WarningTextUtil.updateUserInfo(entity);
                            ((EssentialInfoView) view).onUserInfoLoaded(userInfoEntityNormalEntity);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            view.showMessage("服务异常");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 压缩图片，并且上传图片
     *
     * @param path
     */
    public void compressAndUpload(String path, String userId) {
        // Flowable.just emits the single path. map calls Compress.compressImage on the io
        // scheduler with the value 1024 and the app cache directory, and observeOn moves the
        // resulting File to the main thread for uploadImage.
        Flowable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        return Compress.compressImage(getContext(),
                                1024,
                                getContext().getCacheDir().getAbsolutePath(),
                                path
                        );
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        uploadImage(file, userId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Catches a throw during compression, and also one from uploadImage's
                        // synchronous setup in accept. Failures of the upload request itself go to
                        // uploadImage's onError instead.
                        view.showMessage("上传失败，请稍后再试");
                    }
                });

    }

    /**
     * 资料
     */
    public void updateInfo(String versionId, String phone, String userId, String address, String nick, String sex, String birthday, String badge, String signature, String busiName, String busiContent) {

        if (getLifecycleProvider() != null) {
            // Arguments go as phone, versionId, an empty string, address, sex, nick, badge,
            // birthday, userId, signature, busiName, busiContent.
            NetworkApiHelper.getInstance()
                    .updateUserProfile(phone, versionId, "", address, sex, nick, badge, birthday, userId, signature, busiName, busiContent)
                    .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Observer<UpDataEntity>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull UpDataEntity upDataEntity) {
                            // Sets the dirty flag for any reply, before the view looks at
                            // upDataEntity, since no result code is checked here.
                            ZPInstance.getInstance().setDirty(true);
                            ((EssentialInfoView) view).onUpDataResult(upDataEntity);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            // Any failure shows the same fixed message, and the view gets no
                            // onUpDataResult.
                            view.showMessage("服务异常");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
