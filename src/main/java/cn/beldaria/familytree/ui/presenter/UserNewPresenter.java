/*
 * Drives a user's profile screen by passing each result to a UserView. It fetches personal data,
 * visitors, the activity feed and medals, and runs praise, comment and delete actions. It also
 * resolves scanned codes and refreshes a stored pay-password flag. Profile, visitor and feed
 * results are copied into one MyCacheDataEntity. loadCache reads that entity back from a per-user
 * JSON file and replays it to the view, and saveCache writes it out again. loadCache must run
 * before those fetch callbacks fire, since they write into the cache object it creates. Most calls
 * are bound to the fragment's DESTROY event.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.common.utils.FileUtil;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.entity.DeleteEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.MyCacheDataEntity;
import cn.beldaria.familytree.entity.MyDyamicEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.VistorEntity;
import cn.beldaria.familytree.ui.model.UserNewModel;
import cn.beldaria.familytree.ui.view.UserView;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserNewPresenter extends BasePresenter<UserView> {
    private Context viewContext;
    private UserView userView;
    private UserNewModel userModel;
    /**
     * Holds the last fetched profile, visitors and feed. It is null until loadCache runs, after
     * which each success handler writes into it so saveCache can persist it.
     */
    private MyCacheDataEntity cacheData;
    /**
     * Set only by loadCache, and saveCache writes to whatever path it holds.
     */
    private String cacheFilePath;

    /**
     * True only when the cache file parsed into a non-null entity.
     */
    private boolean cacheLoaded = false;

    public UserNewPresenter(LifecycleProvider lifecycleProvider, Context context, UserView view) {
        super(lifecycleProvider, context, view);
        this.userView = view;
        this.userModel = new UserNewModel();
        viewContext = context;
    }

    public void getVisitorInfo(String userId, String token, String extStrJson){
        // Bound to the fragment's DESTROY event, so the subscription is disposed when the fragment
        // is destroyed. Failures are ignored, which leaves any cached visitors on screen.
        userModel.getVisitorList(userId,token,extStrJson).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(this) {
                    @Override
                    protected void onSuccess(Object object) {
                        handleVisitorEntity((VistorEntity) object);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {

                    }
                });
    }


    private void handleVisitorEntity(VistorEntity visitorEntity){
        // Stored before showing, so a later saveCache persists the newest visitors.
        cacheData.setVistorEntity(visitorEntity);
        userView.showVisitorInfo(visitorEntity);
    }

    public void  getPersonalData(String userId){
        userModel.getPersonalData(userId).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(this) {
                    @Override
                    protected void onSuccess(Object object) {
                        // Unchecked cast, since BaseObserver delivers Object and the payload is
                        // assumed to wrap a PersonalDataEntity.
                        handleNormalEntity((NormalEntity<PersonalDataEntity>) object);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {

                    }
                });
    }

    private void  handleNormalEntity(NormalEntity<PersonalDataEntity> normalEntity){
        // The unwrapped data, not the wrapper, goes into the cache, which matches what loadCache
        // replays.
        cacheData.setPersonalDataEntity(normalEntity.getData());
        userView.showPersonalData(normalEntity.getData());
    }

    public void loadMultiData(String userId,final int page, int type){
        // Unlike the profile and visitor fetches, a failure here shows the server's message.
        userModel.getMultiPage(userId,page,type).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).compose(RxSchedulers.applySchedulers())
                        .subscribe(new BaseObserver(this) {
                            @Override
                            protected void onSuccess(Object object) {
                                handleMultiEntity((MultiEntity) object);
                            }

                            @Override
                            protected void onFailure(String errorMsg, int errorCode) {
                                userView.showMessage(errorMsg);
                            }
                        });
    }

    private void handleMultiEntity(MultiEntity multiEntity){
        // The cache holds a single MultiEntity, so it follows the most recent successful call,
        // whatever page was requested.
        cacheData.setMultiEntity(multiEntity);
        userView.showMultiData(multiEntity.getData());
    }

    public void praiseDynamic(String forumId, final int type, String token, final int praiseCounts){
        // type and praiseCounts are captured and echoed back to the view, not read from the
        // response.
        userModel.likeDynamic(forumId,type,token).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver(this) {
            @Override
            protected void onSuccess(Object object) {
                handleNormalEntity((NormalEntity<List<MyDyamicEntity>>)object);
            }

            @Override
            protected void onFailure(String errorMsg, int errorCode) {
                userView.showMessage(errorMsg);
            }

            private void handleNormalEntity(NormalEntity<List<MyDyamicEntity>> normalDynamic){
                // The value passed as type arrives in updatePraise's index parameter, and
                // praiseCounts arrives as the count. The response body is not used.
                userView.updatePraise(type,praiseCounts);
            }
        });


    }

    public void deleteComment(String commentId, String userId, String token){
        // A comment is deleted through updateDynamic, called with the comment id, user id and
        // token.
        userModel.updateDynamic(commentId,userId,token).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver(this){

                    @Override
                    protected void onSuccess(Object object) {
                        handleNormalEntity((NormalEntity<MyDyamicEntity>)object);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        userView.showMessage(errorMsg);
                    }

                    private void handleNormalEntity(NormalEntity<MyDyamicEntity> commEntity){
                        // The id reported comes from the response data, not from the commentId
                        // argument, and getData must be non-null.
                        userView.onCommentDeleted(commEntity.getData().getCommentId());
                    }
        });
    }

    public void deleteItem(String movementId){
        userModel.deleteDynamic(movementId).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(this) {
                    @Override
                    protected void onSuccess(Object object) {
                        // The DeleteEntity is forwarded unchanged, and the view decides what the
                        // result means.
                        handleDeleteResult((DeleteEntity) object);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        userView.showMessage(errorMsg);
                    }
                });
    }

    private void handleDeleteResult(DeleteEntity deleteEntity){
        userView.showDeleteResult(deleteEntity);
    }

    public void addComment(String movementId, String userId, String comment, String touserId){
        userModel.addComment(movementId,userId,comment,touserId).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY)).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver(this) {
                    @Override
                    protected void onSuccess(Object object) {
                        handleNormalEntity((NormalEntity<MyDyamicEntity>) object);
                    }

                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        userView.showMessage(errorMsg);
                    }

                    private void handleNormalEntity(NormalEntity<MyDyamicEntity> commEntity){
                        // The view receives the comment id from the response, not any id built
                        // locally.
                        userView.onCommentAdded(commEntity.getData().getCommentId());
                    }
        });
    }

    public void refreshPrivacyFlag(){
        String uid =  SpConstant.getInstance(getContext()).getUserId();
        // Reads the user id from SpConstant instead of taking one, and composes no lifecycle
        // binding.
        NetworkApiHelper.getInstance().getAuthStatus(uid).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver(this) {
            @Override
            protected void onSuccess(Object object) {
                handleNormalEntity((NormalEntity<String>) object);
            }

            @Override
            protected void onFailure(String errorMsg, int errorCode) {

            }

            protected void handleNormalEntity(NormalEntity<String> normalEntity){
                // Only code 0 updates the stored flag. Any non-empty value other than "0" sets it
                // true, so "1" gives true while "0", an empty string or null give false.
                if(normalEntity.getCode()==0 ){
                    if(!TextUtils.isEmpty(normalEntity.getData()) && !normalEntity.getData().equals("0")){
                        SharedPreferenceUtil.getInstance(UserNewPresenter.this.getContext()).setPayPwd(true);
                    }else{
                        SharedPreferenceUtil.getInstance(UserNewPresenter.this.getContext()).setPayPwd(false);
                    }
                }else{
                    // On a non-zero code, the stored flag is left as it was.
                    userView.showMessage(normalEntity.getMessage());
                }
            }
        });
    }

    public void resolveQrCode(final String qrCode){
        // A plain Observer is used instead of BaseObserver, so errors arrive in onError here. The
        // code is sent along with two empty strings.
        FamilytreeApi.getInstance().updateMobile(qrCode, "","")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        handleNormalEntity((NormalEntity<UserInfoEntity>) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network and parsing errors show the same invalid-code message as a
                        // rejected code.
                        userView.showMessage("无效的二维码");
                    }

                    @Override
                    public void onComplete() {

                    }

                    protected void handleNormalEntity(@NonNull NormalEntity<UserInfoEntity> entity){
                        // Opening needs both code 0 and non-null data. The page is then opened
                        // with the raw scanned string, not with data from the response.
                        if(entity!=null && entity.getCode() == 0){
                            if(entity.getData()!=null){
                                userView.openUserPage(qrCode);
                            }else{
                                userView.showMessage("无效的二维码");
                            }
                        }else{
                            userView.showMessage("无效的二维码");
                        }
                    }
                });
    }

    public void loadMedalList(String userId){
        // Requests the "medal" category with the fixed arguments 0 and 50, bound to DESTROY like
        // the other fetches.
        FamilytreeApi.getInstance().fetchCangKu(userId,"medal",0,50).compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleMedalList((CangKuEntity) o);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any error shows one fixed service-error message.
                        userView.showMessage("服务异常");
                    }

                    @Override
                    public void onComplete() {

                    }

                    protected void handleMedalList(CangKuEntity cangKuEntity){
                        userView.showWarehouse(cangKuEntity);
                    }
                });

    }

    /**
     * Tells the screen whether loadCache replayed saved data.
     */
    public boolean isCacheLoaded(){
        return cacheLoaded;
    }

    public void loadCache(String userId){
        // Uses one cache file per user id, so user "42" gets my_cache_data42.txt in the external
        // cache directory.
        cacheFilePath = getContext().getExternalCacheDir()+"/my_cache_data"+userId+".txt";
        // Reset first, so a failed read never leaves the previous user's data in place.
        cacheData = null;
        try{
            String cacheStr = FileUtil.readFile(cacheFilePath);
            // Gson returns null for empty input, which falls to the else branch just like a read
            // failure.
            cacheData =  new Gson().fromJson(cacheStr,MyCacheDataEntity.class);
        }catch (Exception e){
            // Read and parse errors are only logged.
            LogHelper.getInstance().log(e.toString());
        }

        if(cacheData!=null){
            cacheLoaded = true;
            // Replays only the parts that are present, in the order profile, visitors, feed, so
            // the view gets the same calls it would get from the network.
            if(cacheData.getPersonalDataEntity()!=null){
                userView.showPersonalData(cacheData.getPersonalDataEntity());
            }
            if(cacheData.getVistorEntity()!=null){
                userView.showVisitorInfo(cacheData.getVistorEntity());
            }
            if(cacheData.getMultiEntity()!=null){
                userView.showMultiData(cacheData.getMultiEntity().getData());
            }
        }else{
            // A fresh empty entity gives the success handlers something to write into.
            cacheData=new MyCacheDataEntity();
            cacheLoaded = false;
        }
    }

    /**
     * Serializes whatever cacheData holds to the path set by loadCache, so loadCache must have run
     * first. Write errors are only logged.
     */
    public void saveCache(){
        try{
            String mDsStr =  new Gson().toJson(cacheData);
            FileUtil.writeFile(cacheFilePath,mDsStr);
        }catch (Exception e){
            LogHelper.getInstance().log(e.toString());
        }
    }


}
