/*
 * Loads data for the view through FamilyClanApi: a topic page, the clan detail, the result of
 * applyJoinFamilyClan, and the role state taken from the clan detail. Each method makes one
 * request with the inherited token and applies the shared scheduler transformer. It then forwards
 * the result to one view callback after checking isInvalid, and every failure goes to
 * onRequestFailed. loadClanDetail and loadClanRole send the same request and differ only in what
 * they pass on: the whole entity, or just the role state. The methods share no state, so they can
 * be called in any order.
 */
package cn.beldaria.familytree.mvp.presenter.topic;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.topic.FamilyClanTopicListContact;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class FamilyClanTopicListPresenter extends BaseMvpPresenter<FamilyClanTopicListContact.ViewImpl> implements FamilyClanTopicListContact.PresenterImpl {

    public FamilyClanTopicListPresenter(Context context, FamilyClanTopicListContact.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadClanTopicList(String sort, long clanId, String keyword, int page, int size) {
        // The API takes keyword before clanId, the reverse of this method's parameter order. sort,
        // page and size are passed through unchanged. keyword is sent as the topic label, and the
        // page goes back to the view with it.
        FamilyClanApi.getFamilyClanNews(token, sort, keyword, clanId, page, size)
                .compose(RxSchedulers.<TopicListEntity>applySchedulers())
                .subscribe(new BaseObserver<TopicListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(TopicListEntity topicListEntity) {
                        if (isInvalid()) {
                            return;
                        }

                        // keyword is captured from this call, so each reply carries the keyword it
                        // was requested with, even if a newer search has started since.
                        getView().onTopicListLoaded(topicListEntity, keyword);
                    }
                });
    }

    @Override
    public void loadClanDetail(long clanId) {
        // The whole entity goes to showClanDetail without a code check here, unlike in
        // loadClanRole.
        FamilyClanApi.getFamilyClanDetail(token, clanId)
                .compose(RxSchedulers.<FamilyClanDetailEntity>applySchedulers())
                .subscribe(new BaseObserver<FamilyClanDetailEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(FamilyClanDetailEntity familyClanDetailEntity) {
                        if (isInvalid()) {
                            return;
                        }

                        getView().showClanDetail(familyClanDetailEntity);
                    }
                });
    }

    @Override
    public void loadApplyFamilyCiclers(long clanId) {
        FamilyClanApi.applyJoinFamilyClan(token, clanId)
                .compose(RxSchedulers.<ApplyFamilyCiclerEntity>applySchedulers())
                .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }

                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(ApplyFamilyCiclerEntity applyFamilyCiclerEntity) {
                        if (isInvalid()) {
                            return;
                        }
                        // The entity goes to the view unexamined; reading any state from it is
                        // left to onApplyStateLoaded.
                        getView().onApplyStateLoaded(applyFamilyCiclerEntity);
                    }
                });
    }

    @Override
    public void loadClanRole(long clanId) {
        // This is the same request as loadClanDetail, but only the role state from the reply is
        // used.
        FamilyClanApi.getFamilyClanDetail(token, clanId)
                .compose(RxSchedulers.<FamilyClanDetailEntity>applySchedulers())
                .subscribe(new BaseObserver<FamilyClanDetailEntity>(null) {
                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid()) {
                            return;
                        }

                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(FamilyClanDetailEntity familyClanDetailEntity) {
                        if (isInvalid()) {
                            return;
                        }

                        // The view is updated only when the code is 0 and a role is present. Any
                        // other successful reply, including one with no role, leaves the view
                        // untouched and shows no error. getData() must be non-null when the code
                        // is 0, or this line throws.
                        if (familyClanDetailEntity.getCode() == 0) {
                            if (familyClanDetailEntity.getData().getRole() != null) {
                                getView().updateRoleState(familyClanDetailEntity.getData().getRole().getState());
                            }
                        }
                    }
                });
    }
}
