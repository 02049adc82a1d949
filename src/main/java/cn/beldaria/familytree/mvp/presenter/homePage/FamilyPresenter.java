/*
 * Backs the family home page. It forwards friend verification, a new-family-task fetch, a friend
 * check on a member, a memorial URL fetch and the creation of a new family tree. Creation is one
 * RxJava chain: create the tree, then its first member, then optionally upload that member's
 * photo. The member is saved to FamilyDBHelper and its id recorded in SharedPreferenceUtil, either
 * right after creation when there is no photo or after the upload. A failed step emits nothing, so
 * later steps never run, and signParams carries the member id from the upload step to the final
 * subscriber.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FamilyMembersJinianBean;
import cn.beldaria.familytree.entity.FamilyTreeEntity;
import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UpLoadImageEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.FamilyContract;
import cn.beldaria.familytree.ui.model.FamilyTreeModel;
import cn.beldaria.familytree.utils.SignUtils;
import cn.beldaria.familytreeview.db.FamilyDBHelper;
import cn.beldaria.familytreeview.model.FamilyBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FamilyPresenter extends BaseMvpPresenter<FamilyContract.ViewImpl> implements FamilyContract.PresenterImpl {
    /**
     * TreeMap keeps the parameters sorted by key when they are passed to SignUtils.sign. It is
     * cleared and refilled for each upload, and the final subscriber of createFamilyWithPhoto
     * reads individualId back from it, so it holds the id of the latest upload.
     */
    private SortedMap<String,String> signParams = new TreeMap<>();
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context given to BaseMvpPresenter.
     */
    private FamilyDBHelper dbHelper = FamilyDBHelper.getInstance(getContext());
    private FamilyTreeModel familyTreeModel = new FamilyTreeModel();
    private SharedPreferenceUtil prefUtil;

    public FamilyPresenter(Context context, FamilyContract.ViewImpl view) {
        super(context, view);
        prefUtil =SharedPreferenceUtil.getInstance(getContext());
    }

    @Override
    public void updateFriendVerification(String userId, String friend, String message) {
        // Success only switches the view to its empty state; any failure shows a fixed message
        // instead of the server's msg.
        FamilytreeApi.getInstance().updateFriendVerification(userId,friend,message)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null){
                    @Override
                    protected void onSuccess(NormalEntity updateVerifyBean) {
                        getView().showEmptyState();
                    }
                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().onRequestFailed("发送失败");
                    }
                });
    }

    @Override
    public void removeFamily(String id) {
        // Fetches the new-family task for id through FamilyTreeModel and passes only the data
        // payload to showFamilyTask. Failures show the same fixed message as above.
        familyTreeModel.fetchNewFamilyTask(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<NewFamilyTaskEntity.DataBean>>(null){
                    @Override
                    protected void onSuccess(NormalEntity<NewFamilyTaskEntity.DataBean> data) {
                        getView().showFamilyTask(data.getData());
                    }
                    @Override
                    protected void onFailure(String msg, int code) {
                        getView().onRequestFailed("发送失败");
                    }
                });
    }

    @Override
    public void saveFamily(String id, FamilyBean member, boolean isAddMember, boolean finish) {
        // Looks the member up with checkMobileNumber, sending the stored user id, id and an empty
        // third argument, and picks how the view shows the member from the reply's isFriend value.
        FamilytreeApi.getInstance().checkMobileNumber(prefUtil.getUserId(),id,"").compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(null) {
            @Override
            protected void onSuccess(NormalEntity<UserInfoEntity> data) {
                UserInfoEntity userInfo = data.getData();
                // TextUtils.isEmpty treats null and "" alike, so the equals call below never sees
                // null. Only "accepted" leads to showFamilyDetail with the user name. Empty and
                // any other string lead to showFamily.
                if (TextUtils.isEmpty(userInfo.getIsFriend())){
                    getView().showFamily(member, isAddMember,finish,userInfo.getUserId());
                }
                else if (userInfo.getIsFriend().equals("accepted")){
                    getView().showFamilyDetail(member, isAddMember,finish,userInfo.getUserId(),userInfo.getUserName());
                }else {
                    getView().showFamily(member, isAddMember,finish,userInfo.getUserId());
                }
            }

            @Override
            protected void onFailure(String msg, int code) {
                // On failure the member is still passed on through showUpdatedFamily, with ""
                // where a user id would go.
                getView().showUpdatedFamily(member, isAddMember, finish, "");
            }
        });

    }

    @Override
    public void loadFamily(Long id) {
        // The same id goes back to the view alongside the URL from the reply's data. Failures are
        // ignored and the view is not told.
        familyTreeModel.fetchFamilyJinian(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyMembersJinianBean>>(null) {
                    @Override
                    protected void onSuccess(NormalEntity<FamilyMembersJinianBean> data) {
                        getView().showFamilyIdResult(data.getData().getUrl(),id);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {

                    }
                });
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept, so the
     * chain cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void createFamilyWithPhoto(String firstName, String man, String mobile, final String birthday, String alive, String name, String address, String fatherId,final File photo) {
        // lastName is the first character of the stored name, or "" when none is stored; a stored
        // "Zhang" gives "Z".
        String lastName="";
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getInstance(getContext()).getName())){
             lastName = SharedPreferenceUtil.getInstance(getContext()).getName().substring(0,1);
        }
        familyTreeModel.createFamilyTree(prefUtil.getUserId(),lastName,firstName)
                .compose(RxSchedulers.applySchedulers())
                .flatMap(new Function<FamilyTreeEntity, ObservableSource<FamilyTreeEntity>>() {
            @Override
            public ObservableSource<FamilyTreeEntity> apply(@NonNull FamilyTreeEntity data) throws Exception {
                // Code 0 means the tree was created. Its id is saved as the genealogy id and used
                // as the tree for the first member, which is sent with a fixed final "true".
                // alive+"" turns a null alive into the text "null".
                if (data.getCode()==0){
                    prefUtil.setGenealogyId(String.valueOf(data.getData().getId()));
                    return familyTreeModel.createFamilyMember(
                            prefUtil.getUserId(),
                            data.getData().getId(),man,
                            mobile,
                            birthday,
                            alive+"",
                            name,address,fatherId,"true"
                    ).compose(RxSchedulers.applySchedulers());
                }else {
                    // On a non-zero code the view gets the server message and progress is
                    // dismissed here. The empty Observable then ends the chain before the upload
                    // step or the subscriber.
                    getView().onRequestFailed(data.getMessage());
                    getView().dismissProgress();
                }
                return Observable.empty();
            }
        })
                .flatMap(new Function<FamilyTreeEntity, ObservableSource<UpLoadImageEntity>>() {
                    @Override
                    public ObservableSource<UpLoadImageEntity> apply(@NonNull FamilyTreeEntity data) throws Exception {
                        // data is now the member-creation reply. Its id becomes the root id and
                        // the individualId sent with the photo.
                        if (data.getCode() == 0) {
                            // Without a photo the member is saved locally with an empty avatar
                            // right here, and the empty Observable means the final accept never
                            // runs.
                            if(photo == null)
                            {
                                FamilyBean familyBean = new FamilyBean();
                                familyBean.setId(data.getData().getId());
                                prefUtil.setRootId(data.getData().getId());
                                familyBean.setGender(alive);
                                familyBean.setBornAt(name);
                                familyBean.setName(mobile+man);
                                familyBean.setAvatar("");
                                familyBean.setAlive("true");
                                familyBean.setMobile(fatherId);
                                familyBean.setAddress(address);
                                FamilyDBHelper.getInstance(getContext()).save(familyBean);
                                getView().dismissProgress();
                                return Observable.empty();
                            }
                            // Cleared first so that only individualId is signed. The same id is
                            // sent as a form field and later read back from this map by the
                            // subscriber.
                            signParams.clear();
                            signParams.put("individualId", data.getData().getId());
                            MultipartBody.Builder builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("individualId", data.getData().getId())
                                    .addFormDataPart("signature", SignUtils.getInstance().sign(signParams));
                            // The file is sent under the part name "image" with its own file name.
                            // The parts of the built body, not the body itself, go to
                            // uploadFamilyImages.
                            RequestBody requestFile =
                                    RequestBody.create(MediaType.parse("multipart/form-data"), photo);
                            builder.addFormDataPart("image", photo.getName(), requestFile);
                            // 获取构建好的分部请求体
                            List<MultipartBody.Part> parts = builder.build().parts();
                            return familyTreeModel.uploadFamilyImages(parts).compose(RxSchedulers.applySchedulers());
                        }
                        getView().onRequestFailed(data.getMessage());
                        getView().dismissProgress();
                        return Observable.empty();
                    }
                })
                .subscribe(new Consumer<UpLoadImageEntity>() {

            @Override
            public void accept(UpLoadImageEntity uploadImageEntity) throws Exception {
                // Only a code of 0 saves the member, with the returned image URL as avatar, and
                // dismisses progress.
                if (uploadImageEntity.getCode() == 0) {
                    FamilyBean familyBean = new FamilyBean();
                    familyBean.setId(signParams.get("individualId"));
                    prefUtil.setRootId(signParams.get("individualId"));
                    familyBean.setAvatar(uploadImageEntity.getData().getImageUrl());
                    familyBean.setGender(alive);
                    familyBean.setBornAt(name);
                    familyBean.setName(mobile+man);
                    familyBean.setAlive("true");
                    familyBean.setMobile(fatherId);
                    familyBean.setAddress(address);
                    FamilyDBHelper.getInstance(getContext()).save(familyBean);
                    getView().dismissProgress();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().dismissProgress();
                getView().onRequestFailed("发送失败");
            }
        });
    }
}
