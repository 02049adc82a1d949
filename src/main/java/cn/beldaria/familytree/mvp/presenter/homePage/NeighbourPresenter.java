/*
 * Works with family dynamics through FamilyApi using four independent requests, each forwarding
 * its result to one view method. loadNeighbourDynamics sends a like for a dynamic id, likeDynamic
 * fetches one page of the dynamic list, loadDynamicComments fetches one dynamic for a given page,
 * and publishComment posts a comment. Every callback checks isInvalid() before touching the view,
 * and all failures go to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.NeighbourContract;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicCommentEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyDynamicZanResultEntity;

public class NeighbourPresenter extends BaseMvpPresenter<NeighbourContract.ViewImpl>
        implements NeighbourContract.PresenterImpl {
    public NeighbourPresenter(Context context, NeighbourContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadNeighbourDynamics(int dynamicId) {
        // Calls likeFamilyDynamic with the given id and passes the FamilyDynamicZanResultEntity to
        // showZanResult; nothing else is refreshed here.
        FamilyApi.likeFamilyDynamic(token, dynamicId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyDynamicZanResultEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FamilyDynamicZanResultEntity result) {
                        if (isInvalid()) return;
                        getView().showZanResult(result);
                    }
                });
    }

    @Override
    public void likeDynamic(int page) {
        // Fetches the page named by the parameter with a fixed 40 and hands the list to
        // showDynamicList; pages are not merged here.
        FamilyApi.fetchDynamicList(token, page, 40)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyDynamicListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FamilyDynamicListEntity result) {
                        if (isInvalid()) return;
                        getView().showDynamicList(result);
                    }
                });
    }

    @Override
    public void loadDynamicComments(int dynamicId, int page) {
        // Calls fetchSquareDynamic with the dynamic id and page, and passes only the unwrapped
        // FamilyDynamicEntity to showDynamicDetail.
        FamilyApi.fetchSquareDynamic(token, dynamicId, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyDynamicEntity>>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<FamilyDynamicEntity> result) {
                        if (isInvalid()) return;
                        getView().showDynamicDetail(result.getData());
                    }
                });
    }

    @Override
    public void publishComment(int dynamicId, int replyCommentId, String toUserId
            , String toUserName, String content) {
        // replyCommentId, toUserId, toUserName and content are forwarded unchanged. The result
        // keeps its NormalEntity wrapper, so showCommentResult unwraps it.
        FamilyApi.addDynamicComment(token, dynamicId, replyCommentId, toUserId, toUserName, content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<FamilyDynamicCommentEntity>>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int code) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<FamilyDynamicCommentEntity> result) {
                        if (isInvalid()) return;
                        getView().showCommentResult(result);
                    }
                });
    }
}
