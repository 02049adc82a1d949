/*
 * Drives a family form: loading family info, sending edited fields, sending a name with an invite
 * code, and a compress-then-upload chain for one image. The upload chain starts in
 * checkFamilyName, which compresses on an I/O thread, switches to the main thread and hands the
 * files to uploadImages. showValidation is called only after a successful upload, with the first
 * returned URL. Every failure path ends in onRequestFailed, with the server's message, the
 * exception text, or a fixed message when the compression chain fails.
 */
package cn.beldaria.familytree.mvp.presenter.family;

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
import cn.beldaria.familytree.mvp.contact.family.FamilyCreateContract;
import cn.beldaria.familytree.mvp.model.family.FamilyInfoEntity;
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

public class FamilyCreatePresenter extends BaseMvpPresenter<FamilyCreateContract.ViewImpl> implements FamilyCreateContract.PresenterImpl {
    public FamilyCreatePresenter(Context context,FamilyCreateContract.ViewImpl view){super(context,view);}

    @Override
    public void loadFamilyInfo(int familyId) {
        // The int id becomes text by concatenation because fetchFamilyInfo takes a string; 12
        // becomes "12".
        FamilyApi.fetchFamilyInfo(token,""+familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyInfoEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyInfoEntity data) {
                        if(isInvalid())return;
                        getView().showFamilyInfo(data);
                    }
                });
    }

    @Override
    public void createFamily(int familyId, String familyName, String familyPhoto, String logo, String sologan, String property, String inviteCode) {
        // Every field goes to FamilyApi.updateFamilyInfo in the order given, with no checks here,
        // so empty or null values reach the API as passed.
        FamilyApi.updateFamilyInfo(token,familyId,familyName,familyPhoto,logo,sologan,property,inviteCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if(isInvalid())return;
                        getView().showCreateResult(data);
                    }
                });
    }
    /**
     * The annotation silences the lint warning for the Disposable that subscribe returns and is
     * dropped, so this chain cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void checkFamilyName(String familyName, String familyPhoto) {
        //压缩图片，上传
        List<String> photoList=new ArrayList<>();
        // The list holds one path, the familyName argument, so exactly one image is compressed and
        // uploaded. familyPhoto only travels on to showValidation.
        photoList.add(familyName);
        Flowable.just(photoList)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> photoList) throws Exception {


                        return Compress.compressImages(getContext(), 1024, getContext().getCacheDir().getAbsolutePath(), photoList);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        uploadImages(files,photoList,familyPhoto);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().onRequestFailed("上传失败，请稍后再试");
                    }
                });
    }

    @Override
    public void checkFamilyInvite(String familyName, String familyInvite) {
        // Sends the name and invite code through FamilyApi.createFamily and reports through the
        // same showCreateResult callback as createFamily.
        FamilyApi.createFamily(token,familyName,familyInvite)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if(isInvalid())return;
                        getView().showCreateResult(data);
                    }
                });
    }

    //上传压缩后的图片
    private void uploadImages(List<File> files,List<String> photoList,String familyPhoto) {
        // The TreeMap keeps the signed fields in key order for SignUtils. The same id value goes
        // into both the signed map and the id form field.
        TreeMap<String, String> params = new TreeMap<>();
        String mobile = "214";
        params.put("id", mobile);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("id", mobile)
                .addFormDataPart("signature", SignUtils.getInstance().computeSignatureNoNull(params))
                .setType(MultipartBody.FORM);
        // files and photoList are read at the same index, so files must not be longer than
        // photoList and must keep its order. Each part uses its source path as both form field
        // name and file name.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
            builder.addFormDataPart(photoList.get(i), photoList.get(i), requestBody);
        }
        // The id and signature parts come first, then one part per file, and this list is the
        // whole upload body.
        List<MultipartBody.Part> parts = builder.build().parts();
        NetworkApiHelper.getInstance().uploadMoreImages(parts)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<UpLoadMoreImageEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpLoadMoreImageEntity baseEntity) {
                        if(isInvalid())return;
                        // Success needs code 0 and a non-empty data list, and only the first image
                        // URL is used, which fits the one-image list from checkFamilyName. Code 0
                        // with an empty list still goes to the failure branch.
                        if(baseEntity.getCode()==0 && baseEntity.getData()!=null && baseEntity.getData().size()>0) {
                            getView().showValidation(baseEntity.getData().get(0).getImageUrl(),familyPhoto);
                        }else{
                            getView().onRequestFailed(baseEntity.getMessage());
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(isInvalid())return;
                        // toString gives the exception class name along with its message, and that
                        // full text is what the view shows.
                        getView().onRequestFailed(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
