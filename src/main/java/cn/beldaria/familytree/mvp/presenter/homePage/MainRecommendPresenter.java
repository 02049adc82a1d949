/*
 * Loads the data for a recommendation home screen. Each public method sends one independent
 * network request, pipes it through RxSchedulers.applySchedulers() and subscribes a BaseObserver
 * that hands either the result or the error text to the view. The methods share only the inherited
 * token and view, plus a Random that the contact query draws from. Every callback that reaches the
 * view first returns early when isInvalid() is true, and all failures go to onRequestFailed. Some
 * results are reshaped first: contacts are masked, home tabs are copied and may be filtered, and
 * an empty ad list is dropped.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.Constants;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.AdeEntity;
import cn.beldaria.familytree.entity.HomeTabEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.MainRecommendContract;
import cn.beldaria.familytree.mvp.model.family.FamilySignStatusEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.other.NameSourceEntity;
import cn.beldaria.familytree.mvp.model.other.SysMsgSquareListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainRecommendPresenter extends BaseMvpPresenter<MainRecommendContract.ViewImpl> implements MainRecommendContract.PresenterImpl {

    /**
     * Kept for the presenter's lifetime, so successive calls draw from one sequence; only
     * loadRecommendContacts reads it.
     */
    private Random random = new Random();

    public MainRecommendPresenter(Context context, MainRecommendContract.ViewImpl view) {
        super(context, view);

    }

    @Override
    public void loadNewsChannels() {
        // Asks the dictionary endpoint for one fixed key and passes the whole DictListEntity to
        // onTopicTypesLoaded without inspecting it.
        NetworkApiHelper.getInstance().getDictList(token, "app_home_news_channel")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(DictListEntity result) {
                        if (isInvalid()) return;
                        getView().onTopicTypesLoaded(result);
                    }
                });
    }

    @Override
    public void loadRecommendContacts(){
        // nextInt(5) returns 0 to 4 inclusive, so the third query argument is one of five values
        // per call; for example a draw of 3 becomes "3" through the string concatenation on the
        // next line.
        int random_int = random.nextInt(5);
        String random_str = ""+random_int;
        // Besides the random string, the arguments are fixed: "2", an empty string, "recommend", 0
        // and 10000.
        Observable<ContactListEntity> observable = FriendApi.getRelationsByTypeWithParams(token, "2", random_str, "", "recommend", 0, 10000)
                .compose(RxSchedulers.applySchedulers());
        observable.subscribe(new BaseObserver<ContactListEntity>(null) {
            @Override
            protected void onFailure(String errorMsg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(errorMsg);
            }

            @Override
            protected void onSuccess(ContactListEntity result) {
                if (isInvalid()) return;
                // Masking runs before the view is called, so the view only ever receives the list
                // after maskContactList has handled it.
                WarningTextUtil.maskContactList(result);
                getView().onContactsLoaded(result);
            }
        });
    }

    @Override
    public void preloadRecommendContacts() {
        // Sends the same relation query as loadRecommendContacts, but with other fixed arguments
        // ("20", "0", 18, 100) and no random part.
        FriendApi.getRelationsByTypeWithParams(token, "20", "0", "", "recommend", 18, 100)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {

                    }

                    @Override
                    protected void onSuccess(ContactListEntity result) {

                    }
                });
    }



    @Override
    public void loadFamilySignStatus() {
        FamilyApi.fetchSignStatus(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilySignStatusEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FamilySignStatusEntity result) {
                        if (isInvalid()) return;
                        getView().onSignStatusLoaded(result);
                    }
                });
    }

    @Override
    public void loadNameSources() {
        OtherApi.getFamilyNameSource(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NameSourceEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NameSourceEntity result) {
                        if (isInvalid()) return;
                        getView().onNameSourceLoaded(result);
                    }
                });
    }

    @Override
    public void loadTopics(String contentId, int page) {
        // Sends an empty string ahead of contentId and a fixed 15 after the caller's page, so each
        // page is a separate request whose result goes straight to onTopicsLoaded.
        NetworkApiHelper.getInstance().searchTopics(token, "", contentId, page, 15)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TopicListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(TopicListEntity result) {
                        if (isInvalid()) return;
                        getView().onTopicsLoaded(result);
                    }
                });
    }

    @Override
    public void loadHomeTabs() {
        NetworkApiHelper.getInstance().getHomeTabs("1", token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<HomeTabEntity>>>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<List<HomeTabEntity>> result) {
                        if (isInvalid()) return;
                        // The tabs are copied into a new list so the removal below changes only
                        // the copy, not the list held by result. addAll needs result.getData() to
                        // be non-null.
                        List<HomeTabEntity> newResult = new ArrayList<>();
                        newResult.addAll(result.getData());
                        // Remove only the first matching tab when the flag is set
                        if (Constants.isDebug) {
                            // The break right after remove is required. Going on with the for-each
                            // after a structural change would throw
                            // ConcurrentModificationException on the next step. It also limits the
                            // removal to the first tab whose name matches.
                            for (HomeTabEntity tab : newResult) {
                                // equals is called on each tab's name, so every tab checked up to
                                // the match must have a non-null name.
                                if (tab.getName().equals("测名字")) {
                                    newResult.remove(tab);
                                    break;
                                }
                            }
                        }
                        // When Constants.isDebug is false, the view receives an unfiltered copy of
                        // the server's tabs.
                        getView().onHomeTabsLoaded(newResult);
                    }
                });
    }

    @Override
    public void loadAds() {
        NetworkApiHelper.getInstance().getAdeList(10, "APP_AD_5_0")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<AdeEntity>>>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<List<AdeEntity>> result) {
                        if (isInvalid()) return;
                        // A null or empty ad list reaches no view callback at all, neither
                        // onBannersLoaded nor onRequestFailed.
                        if (result.getData() != null && result.getData().size() > 0) {
                            getView().onBannersLoaded(result.getData());
                        }
                    }
                });
    }

    @Override
    public void loadSquareMessages(final String type) {
        // The literal-first equals also copes with a null type. For example, "square" gives
        // channel "all", while any other value, including null, gives "".
        String channel;
        if ("square".equals(type)) {
            channel = "all";
        } else {
            channel = "";
        }
        // The first page and a count of 20 are fixed, so every call asks for the same slice for
        // the given type.
        NetworkApiHelper.getInstance().getSysMsgList(token, type, channel, 1, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SysMsgSquareListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SysMsgSquareListEntity result) {
                        if (isInvalid()) return;
                        // type is declared final so the anonymous observer can capture it. It is
                        // passed back with the result so the view can tell which request answered.
                        getView().onDynamicLoaded(result, type);
                    }
                });
    }
}
