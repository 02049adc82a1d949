package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.SpConstant;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.MultiEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.ui.fragment.MainNewFragment2;
import cn.beldaria.familytree.ui.view.NewHomeView;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

/**
 * The home page (MainNewFragment2) and the shortcut editor (MoreTabsActivity):
 * square messages (index/square), ads (index/ad), user info (login/getUserinfo), the new-dynamic
 * count (familyMessage/homeCountMessage), the shortcut menu (family/app/menuList) and click
 * statistics (sys/statistics/statisticsVisitData). NewHomeView is a marker, so results go to the
 * screens through their own types.
 */
public class HomePresenter extends BasePresenter<NewHomeView> {

    /** The shortcut menu of the last successful load; kept while the presenter lives. */
    private List<HomeTabEntity> cachedTabs;

    public HomePresenter(LifecycleProvider lifecycleProvider, Context context, NewHomeView view) {
        super(lifecycleProvider, context, view);
    }

    /** The signed-in user's square, replacing the shown batch. */
    public void getSquareMessages(int page, int size) {
        loadSquareMessages(page, size, SpConstant.getInstance(getContext()).getUserId());
    }

    /** MainNewFragment2 (and getSquareMessages). */
    public void loadSquareMessages(int page, int size, String userId) {
        FamilytreeApi.getInstance().fetchUserPage(page, size, userId)
                .compose(RxSchedulers.<MultiEntity>applySchedulers())
                .subscribe(new BaseObserver<MultiEntity>(this) {
                    @Override
                    protected void onSuccess(MultiEntity entity) {
                        NewHomeView view = getView();
                        if (view instanceof MainNewFragment2) {
                            ((MainNewFragment2) view).onDataLoaded(entity);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        showFailure(msg);
                    }
                });
    }

    /** MainNewFragment2: "APP_AD_8" is the sign-in ad (its first entry), any other type fills the banner. */
    public void loadAds(int size, final String type) {
        FamilytreeApi.getInstance().fetchAdList(size, type)
                .compose(RxSchedulers.<NormalEntity<List<AdeEntity>>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<AdeEntity>>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<List<AdeEntity>> entity) {
                        List<AdeEntity> ads = entity.getData();
                        if (ads == null || !(getView() instanceof MainNewFragment2)) {
                            return;
                        }
                        if ("APP_AD_8".equals(type)) {
                            if (!ads.isEmpty()) {
                                ((MainNewFragment2) getView()).showQianDaoAd(ads.get(0));
                            }
                        } else {
                            ((MainNewFragment2) getView()).showBanners(ads);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        showFailure(msg);
                    }
                });
    }

    /** The signed-in user's profile, saved to SpConstant. */
    public void getUserInfo() {
        loadUserData(SpConstant.getInstance(getContext()).getUserId());
    }

    /** Loads the profile (login/getUserinfo) and saves it to SpConstant before the screen reads it. */
    public void loadUserData(String userId) {
        FamilytreeApi.getInstance().updateMobile(userId, "", "")
                .compose(RxSchedulers.<NormalEntity<UserInfoEntity>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> entity) {
                        UserInfoEntity user = entity.getData();
                        if (user == null) {
                            return;
                        }
                        SpConstant sp = SpConstant.getInstance(getContext());
                        sp.setUserId(user.getUserId());
                        sp.setName(user.getUserName());
                        sp.setMobile(user.getMobile());
                        sp.setFamilyName(user.getFamilyName());
                        sp.setGender(user.getSex());
                        sp.setUserHead(user.getAvatar_url());
                        sp.setVip(user.getVip());
                        sp.setZpNumber(user.getNumber());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        showFailure(msg);
                    }
                });
    }

    /** MainNewFragment2: unread friend dynamics (homeCountMessage) for the timeline tab's dot. type is not sent. */
    public void loadDynamicCount(String type, String userId) {
        FamilytreeApi.getInstance().fetchAllMessages(userId)
                .compose(RxSchedulers.<NormalEntity<AllMessageEntity>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<AllMessageEntity>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<AllMessageEntity> entity) {
                        if (entity.getData() != null && getView() instanceof MainNewFragment2) {
                            ((MainNewFragment2) getView()).onUserCountLoaded(entity.getData().getFriendUnReadMsgCount());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        showFailure(msg);
                    }
                });
    }

    /** MainNewFragment2: the shortcut menu (family/app/menuList, status "1"). */
    public void loadHomeTabs(String userId) {
        FamilytreeApi.getInstance().fetchHomeTabs("1", userId)
                .compose(RxSchedulers.<NormalEntity<List<HomeTabEntity>>>applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<HomeTabEntity>>>(this) {
                    @Override
                    protected void onSuccess(NormalEntity<List<HomeTabEntity>> entity) {
                        if (entity.getData() == null) {
                            return;
                        }
                        cachedTabs = entity.getData();
                        if (getView() instanceof MainNewFragment2) {
                            ((MainNewFragment2) getView()).onTabsLoaded(entity.getData());
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        showFailure(msg);
                    }
                });
    }

    /** True once the shortcut menu has been loaded, so the screen can skip its loading background. */
    public boolean hasCachedData() {
        return cachedTabs != null && !cachedTabs.isEmpty();
    }

    /** Drops the requests still running (the screen stops). */
    public void cancelRequests() {
        getDisposables().clear();
    }

    /** Click statistics: fire and forget. */
    private void showFailure(String msg) {
        NewHomeView view = getView();
        if (view instanceof MainNewFragment2) {
            ((MainNewFragment2) view).onLoadFailed(msg);
        }
    }
}
