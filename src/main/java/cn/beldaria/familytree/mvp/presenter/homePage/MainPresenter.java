/*
 * Loads the main page's data: user info, dictionaries, active activities, message counts,
 * certification status and the sensitive-word list. Each comes from one request whose outcome goes
 * to the view or to shared static or preference state. Friend sync runs in two stages. First,
 * startFriendSync reads the newest stored update time from the local new-friend table on an io
 * thread. Then syncNewFriends asks the server for entries from that time on and writes them back,
 * stamped with the local clock. loadAllMessages uses the loading flag to keep at most one message
 * request in flight.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;
import android.text.TextUtils;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.db.greendao.gen.NewFriendEntityDao;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.MainContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.other.ZupuActivityEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * point:
 * 主页的数据逻辑处理
 */

public class MainPresenter extends BaseMvpPresenter<MainContract.ViewImpl> implements MainContract.PresenterImpl {
    /**
     * True while a loadAllMessages request is pending. Both callbacks reset it before the view
     * check, so a detached view does not leave it set.
     */
    private boolean loading = false;
    public MainPresenter(Context context, MainContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadWarningWords() {
        // On failure nothing happens, so the previously loaded word list stays in place.
        NetworkApiHelper.getInstance()
                .getUserTags(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<String>>>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                    }

                    @Override
                    protected void onSuccess(NormalEntity<List<String>> normalEntity) {
                        // Clearing first makes the reply replace the shared static list instead of
                        // extending it, so words dropped on the server also disappear locally.
                        WarningTextUtil.sensitiveWords.clear();
                        WarningTextUtil.sensitiveWords.addAll(normalEntity.getData());
                        LogHelper.getInstance().log("违禁词数量:" + WarningTextUtil.sensitiveWords.size());

                    }
                });
    }

    @Override
    public void loadActivity( ) {
        OtherApi.getAliveActivities(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ZupuActivityEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(ZupuActivityEntity zupuActivityEntity) {
                        if (isInvalid()) return;
                        getView().showCommonActivity(zupuActivityEntity);
                    }
                });
    }

    @Override
    public void checkCertification() {
        // The outcome is written to preferences, not passed to the view.
        NetworkApiHelper.getInstance().getAuthStatus(token).compose(RxSchedulers.applySchedulers())
               .subscribe(new BaseObserver<NormalEntity<String>>(null) {
                   @Override
                   protected void onFailure(String msg, int code) {
                   }

                   @Override
                   protected void onSuccess(NormalEntity<String> normalEntity) {
                       // The pay-password flag becomes true only when the reply code is 0, its
                       // data is non-empty and a context exists; any other reply stores false. For
                       // example, code 0 with empty data gives false. A failed request leaves the
                       // stored flag untouched.
                       if (normalEntity.getCode() == 0 && !TextUtils.isEmpty(normalEntity.getData()) && getContext() != null) {
                           SpConstant.getInstance(getContext()).setPayPasswordSet(true);
                       } else {
                           SpConstant.getInstance(getContext()).setPayPasswordSet(false);
                       }
                   }
               });
    }

    private void syncNewFriends(long startTime) {
        // observeOn(io) comes after the composed schedulers, so the callbacks, including the
        // database write, run on an io thread.
        NetworkApiHelper.getInstance().getNewFriendList(token,startTime)
                .compose(RxSchedulers.applySchedulers())
                .observeOn(Schedulers.io())
                .subscribe(new BaseObserver<NormalEntity<List<NewFriendEntity>>>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {

                    }

                    @Override
                    protected void onSuccess(NormalEntity<List<NewFriendEntity>> listNormalEntity) {
                        List<NewFriendEntity> data = listNormalEntity.getData();
                        // A null or empty list skips the write entirely.
                        if (data != null && data.size() > 0) {
                            // Every entity in the batch gets the same local timestamp.
                            // startFriendSync later reads this back as the newest update time and
                            // uses it as the next start point.
                            long currentTime = System.currentTimeMillis();
                            for (NewFriendEntity entity : data) {
                                entity.setUpdateTime(currentTime);
                            }
                            DaoUtilsStore.getInstance().getNewFriendUtils().insertOrReplaceAll(data);
                        }
                    }
                });
    }

    @Override
    public void loadAllMessages() {
        // A call made while a request is pending returns at once without queuing another.
        if (loading) return;
        loading = true;
        NetworkApiHelper.getInstance()
                .getAllMessage(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<AllMessageEntity>>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        loading = false;
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<AllMessageEntity> normalEntity) {
                        loading = false;
                        if (isInvalid()) return;
                        // A reply without data is shown as a failure with a fixed network-error
                        // text.
                        if (normalEntity != null && normalEntity.getData() != null) {
                            getView().updateMessageCount(normalEntity.getData());
                        }else {
                            getView().onRequestFailed("网络错误");
                        }
                    }
                });
    }

    @Override
    public void loadUserInfo() {
        // The user info is fetched through the bindMobile request, with the scene and the third
        // argument both passed as empty strings.
        String scene = "";
        NetworkApiHelper.getInstance().bindMobile(token,scene,"")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> normalEntity) {
                        if (isInvalid()) return;
                        // Login state comes from the test-user level: 3 or above sets isLoggedIn
                        // true, and 2 gives false. It is set before masking and display.
                        Constants.isLoggedIn = normalEntity.getData().getTestUser() >= 3;
                        UserInfoEntity userInfoEntity = normalEntity.getData();
                        // Masking runs before the view gets the entity, so the view only ever sees
                        // the masked fields.
                        WarningTextUtil.maskUserInfo(userInfoEntity);
                        getView().showUserInfo(userInfoEntity);
                    }
                });

    }

    @Override
    public void loadServiceDict() {
        // Fetches the dictionary under a fixed key and hands it to onDictValueLoaded.
        NetworkApiHelper.getInstance()
                .getDictList(token,"zupu_service")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(DictListEntity dictListEntity) {
                        if (isInvalid()) return;
                        getView().onDictValueLoaded(dictListEntity);
                    }
                });
    }

    @Override
    public void startFriendSync() {
        // The local query runs inside create, subscribed on an io thread, so the database read
        // stays off the caller's thread.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Long> e) throws Exception {
                // Ordering by UpdateTime descending with a limit of 1 yields the newest stored
                // entry. An empty table emits 0 as the start time instead.
                List<NewFriendEntity> newFriendEntityList = DaoUtilsStore.getInstance().getNewFriendUtils().queryBuilder()
                        .orderDesc(NewFriendEntityDao.Properties.UpdateTime)
                        .limit(1)
                        .list();
                if (newFriendEntityList != null && newFriendEntityList.size() > 0) {
                    long updateTime = newFriendEntityList.get(0).getUpdateTime();
                    e.onNext(updateTime);
                }else {
                    e.onNext(0L);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Long updateTime) {
                        // The second stage runs once per emitted time, and create emits exactly
                        // one value, so one server request follows.
                        syncNewFriends(updateTime);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error in the local read falls back to start time 0 rather than
                        // skipping the sync.
                        syncNewFriends(0L);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadUserStatuses() {
        // Sends the same dictionary request as loadServiceDict, but with a different fixed key,
        // and routes the result to onDictListLoaded instead.
        NetworkApiHelper.getInstance()
                .getDictList(token,"user_statuses_kjhf")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(DictListEntity dictListEntity) {
                        if (isInvalid()) return;
                        getView().onDictListLoaded(dictListEntity);
                    }
                });
    }

}
