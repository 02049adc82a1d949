/*
 * Drives the first profile-completion screen. updateInfo sends name, avatar, sex, birth date and
 * address through UpdateInfoModel. On success it stores name, gender and birth date in the
 * activity's preferences, then opens either the second completion screen or the main screen and
 * finishes the current one. uploadAvatar builds a signed multipart form around an image file and
 * hands the returned image URL and file name to the view. Both requests stay bound until the
 * activity's DESTROY event and use the shared scheduler transformer. The context must be a
 * CompleteInformationFirstActivity, because the success path casts it to that type.
 */
package cn.beldaria.familytree.ui.activity.information.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.mvp.view.activity.homePage.MainActivity;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationFirstActivity;
import cn.beldaria.familytree.ui.activity.information.CompleteInformationSecondActivity;
import cn.beldaria.familytree.ui.activity.information.model.UpdateInfoModel;
import cn.beldaria.familytree.ui.activity.information.view.UpdateInfoFirstView;
import cn.beldaria.familytree.utils.SignUtils;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateInfoPresenter extends BasePresenter<UpdateInfoFirstView> {
    private UpdateInfoFirstView view;
    private UpdateInfoModel model;
    private Context context;
    public UpdateInfoPresenter(LifecycleProvider lifecycleProvider, Context context, UpdateInfoFirstView view) {
        super(lifecycleProvider, context, view);
        this.view = getView();
        this.model = new UpdateInfoModel();
        this.context = context;
    }

    /**
     * Values are stored locally only after the server accepts them, so a failed request leaves
     * preferences untouched and the user stays on this screen.
     */
    public void updateInfo(String uuid,String name,String headimgurl,String sex,String bornAt,String address) {
        model.requestUpdateInfo(uuid,name,headimgurl,sex,bornAt,address)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(this) {
                    @Override
                    protected void onSuccess(Object o) {
                        handleSuccess((NormalEntity) o);
                    }

                    // The response body is not read; success alone triggers the local writes and
                    // navigation.
                    protected void handleSuccess(NormalEntity<String> result) {
                        ((CompleteInformationFirstActivity) context).spConstant.setName(name);
                        ((CompleteInformationFirstActivity) context).spConstant.setGender(sex);
                        // A birth date is stored only when one was given. A string that does not
                        // match yyyy-MM-dd, such as 1990/05/01, prints the ParseException and
                        // stores a null date instead.
                        if (!TextUtils.isEmpty(bornAt)) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Date birthday =null;
                            try {
                                birthday = formatter.parse(bornAt);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            ((CompleteInformationFirstActivity) context).spConstant.setBornAt(birthday);
                        }
                        // If either the current or the origin address code is still empty in
                        // preferences, the user is sent to the second step. Only when both are
                        // present does the flow go straight to the main screen.
                        if (TextUtils.isEmpty(SpConstant.getInstance(context).getAddressCode())||
                                TextUtils.isEmpty(SpConstant.getInstance(context).getOriginAddressCode())) {
                            Intent intent = new Intent(context, CompleteInformationSecondActivity.class);
                            context.startActivity(intent);
                        }else {
                            Intent intent = new Intent(context, MainActivity.class);
                            context.startActivity(intent);
                        }
                        ((CompleteInformationFirstActivity) context).finish();
                    }


                    @Override
                    protected void onFailure(String s, int i) {
                        // The message from BaseObserver is shown and navigation does not happen,
                        // so the user can retry.
                        view.showMessage(s);
                    }
                });

    }
    /**
     * The image is uploaded with a signature computed from the uuid alone.
     */
    public void uploadAvatar(File file, String uuid) {
        // Only uuid is signed; the image part is not part of the signed map.
        SortedMap <String, String> pars = new TreeMap <>();
        pars.put("uuid", uuid);

        // The uuid and signature form fields are added before the image part, so they come first
        // in the parts list.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("uuid", uuid)
                .addFormDataPart("signature", SignUtils.getInstance().sign(pars))
                .setType(MultipartBody.FORM);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("image", file.getName(), requestBody);

        // Only the parts are handed on, which is why UpdateInfoModel.uploadAvatar expects uuid and
        // signature to already be among them.
        List <MultipartBody.Part> partList = builder.build().parts();

        model.uploadAvatar(partList)
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer <Object>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Object o) {
                        handleResponse((UpLoadImageEntity) o);
                    }

                    public void handleResponse(@io.reactivex.annotations.NonNull UpLoadImageEntity response) {
                        // A code of 0 means success; any other code shows the server's message,
                        // and onAvatarUploaded is not called.
                        if (response.getCode() == 0) {
                            String imgUrl = response.getData().getImageUrl();
                            String fileUrl = response.getData().getFileName();
                            view.onAvatarUploaded(imgUrl, fileUrl);
                        } else {
                            view.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable throwable) {
                        // Network or parsing errors are shown as the Throwable's toString text.
                        view.showMessage(throwable.toString());
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
