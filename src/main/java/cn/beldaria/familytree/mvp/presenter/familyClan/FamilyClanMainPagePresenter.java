/*
 * Sends the clan home page's network requests through FamilytreeApi and hands each reply to one
 * matching method of the view contract. Every request is composed with
 * RxSchedulers.applySchedulers and subscribed at once, so callers get no handle, and calls may
 * overlap and finish in any order. Each callback that touches the view first re-reads getView()
 * and does nothing when it is null. Failures pass only the server message to onRequestFailed and
 * drop the code. The one piece of presenter state is requestTime, which getTopicList stamps.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.FamilyMsgEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanMainPageContract;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanNoticeListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

/**
 * No call order is required: each public method starts an independent request, and the view must
 * cope with replies such as showClanHome and showClanTopics arriving in either order.
 */
public class FamilyClanMainPagePresenter extends BaseMvpPresenter<FamilyClanMainPageContract.ViewImpl>
        implements FamilyClanMainPageContract.PresenterImpl {

    //最近一次拉取话题列表的时间
    private long requestTime = 0;
    /**
     * Context and view go straight to BaseMvpPresenter; this class keeps no copy and reaches the
     * view only through getView().
     */
    public FamilyClanMainPagePresenter(Context context, FamilyClanMainPageContract.ViewImpl mView) {
        super(context, mView);
    }

    @Override
    public void getFamilyClanDetail(String familyTreeId,long userId) {
        FamilytreeApi.getInstance().fetchFamilyClanDetail(familyTreeId, userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanDetailEntity>(null) {
                    @Override
                    protected void onSuccess(FamilyClanDetailEntity familyClanDetailBean) {
                        // The reply is delivered later, so the view is looked up again, and the
                        // update is skipped when getView() returns null.
                        if(getView()==null){
                            return;
                        }
                        getView().showClanHome(familyClanDetailBean);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if(getView()==null){
                            return;
                        }
                        // Only msg reaches the view; the numeric code is dropped, so the view
                        // cannot tell failure kinds apart.
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void getTopicList(String familyClanId, long userId,int offset,int size) {
        // Stamped before the request is sent, so it marks when the latest fetch started, and it is
        // updated even when that fetch later fails.
        requestTime=System.currentTimeMillis();
        // The second and third arguments are fixed at "" and "all". offset and size pass through
        // unchanged, so offset 20 with size 10 asks for items 21 to 30.
        FamilytreeApi.getInstance().fetchTopicList(familyClanId,"","all",userId,offset,size)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TopicListEntity>(null) {
                    @Override
                    protected void onSuccess(TopicListEntity messages) {
                        if(getView()==null){
                            return;
                        }
                        getView().showClanTopics(messages);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if(getView()==null){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }
    /**
     * Applies to join the clan and hands the result to showClanApplies.
     */
    @Override
    public void applyJoin(String familyClanId, long userId) {
        // Each call sends its own apply request with the clan and user ids, and the reply object
        // goes to the view unchanged, with no check of its code here.
        FamilytreeApi.getInstance().fetchFamilyCiclerApply(familyClanId,userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
                    @Override
                    protected void onSuccess(ApplyFamilyCiclerEntity clanNotices) {
                        if(getView()==null){
                            return;
                        }
                        getView().showClanApplies(clanNotices);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if(getView()==null){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }

    /**
     * Takes no paging arguments. The count request is keyed only by clan and user id, and the
     * result goes to showClanMessages.
     */
    @Override
    public void getMessageCount(String familyClanId, long userId) {
        FamilytreeApi.getInstance().fetchFamilyMsg(familyClanId,userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyMsgEntity>(null) {
                    @Override
                    protected void onSuccess(FamilyMsgEntity clanMsgs) {
                        if(getView()==null){
                            return;
                        }
                        getView().showClanMessages(clanMsgs);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if(getView()==null){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }
    /**
     * Calls fetchFamilyClanNotices with a fixed size of 5 and shows the result through
     * showClanNotices.
     */
    @Override
    public void getNoticeList(String familyClanId, long userId) {
        // No offset is sent, so unlike getTopicList the caller cannot page further through the
        // notices.
        FamilytreeApi.getInstance().fetchFamilyClanNotices(familyClanId,userId,5)
                .compose(RxSchedulers.<FamilyClanNoticeListEntity>applySchedulers())
                .subscribe(new BaseObserver<FamilyClanNoticeListEntity>(null){

                    @Override
                    protected void onSuccess(FamilyClanNoticeListEntity newNotices) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showClanNotices(newNotices);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }

    /**
     * Calls fetchQiFu (the clan sign-in task) and shows the result through showClanQiFu.
     */
    @Override
    public void signIn(String familyClanId,long userId) {
        FamilytreeApi.getInstance().fetchQiFu(familyClanId,userId)
                .compose(RxSchedulers.<QiFuEntity> applySchedulers())
                .subscribe(new BaseObserver<QiFuEntity>(null){

                    @Override
                    protected void onSuccess(QiFuEntity qiFuBean) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showClanQiFu(qiFuBean);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }

    /**
     * Calls operateFamilyClan on the member's role entry with the fixed value "deleted". A response
     * counts as success only when its code is 0. The server message is passed along either way, so
     * the view can show it.
     */
    @Override
    public void exitFamily(String familyClanId,long userId) {
        FamilytreeApi.getInstance().operateFamilyClan(familyClanId,userId,"deleted")
                .compose(RxSchedulers.<NormalEntity> applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null){

                    @Override
                    protected void onSuccess(NormalEntity familyClanNoticeMsgCount) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showClanHomeResult(familyClanNoticeMsgCount.getCode()==0,familyClanNoticeMsgCount.getMessage());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void getActList(String userId, String familyClanId, String topicTime,String place) {
        // The user id arrives as a String here, unlike the long ids elsewhere in this class. After
        // topicTime and place, the fixed values "DESC", 0 and 5 are always sent, so the caller
        // controls only the time and place filters.
        FamilytreeApi.getInstance().fetchActivityList(userId,familyClanId,topicTime,place,"DESC",0,5)
                .compose(RxSchedulers.<ActListEntity> applySchedulers())
                .subscribe(new ZuPuObserver<ActListEntity>(this){
                    @Override
                    protected void onSuccess(ActListEntity multiEntity) {
                        // onSuccess only delegates; handleActivities holds the null-view guard and
                        // the view update.
                        handleActivities(multiEntity);
                    }

                    protected void handleActivities(ActListEntity multiEntity) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showClanActivities(multiEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (getView() == null) {
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }
                });
    }

    @Override
    public void addShareRecord(String from,long userId,long groupId) {
        // Records a share by sending a group message. userId becomes a String through
        // concatenation (42 gives "42"), the remaining text arguments are empty, the numeric ones
        // are 0, and the last argument is the current time in milliseconds.
        FamilytreeApi.getInstance().sendGroupMessage(from,""+userId,groupId,"",0,
                "", "",0,
                "",System.currentTimeMillis())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SendMsgResultEntity>(null){

                    // Both callbacks are empty: success and failure are ignored, and the view is
                    // never told how the send ended.
                    @Override
                    protected void onSuccess(SendMsgResultEntity sendMsgResultEntity) {

                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                    }
                });
    }
}
