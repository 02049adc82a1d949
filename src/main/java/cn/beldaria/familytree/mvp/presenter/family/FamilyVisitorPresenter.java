/*
 * Presenter that fetches two lists for a family visitor screen through FamilyApi, each keyed by an
 * id sent as decimal text, a type and the constant 20. Both methods compose the call with
 * RxSchedulers.applySchedulers() and subscribe a BaseObserver built with null. They drop replies
 * when isInvalid() is true and report failures through onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilyVisitorGiftContract;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorGiftListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;

public class FamilyVisitorPresenter extends BaseMvpPresenter<FamilyVisitorGiftContract.ViewImpl> implements FamilyVisitorGiftContract.PresenterImpl {

    public FamilyVisitorPresenter(Context context, FamilyVisitorGiftContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Fetches the visitor gift list for id and type; for id 7 the request carries "7". The whole
     * FamilyVisitorGiftListEntity goes to showVisitorGiftList.
     */
    @Override
    public void loadVisitorGifts(int id, int type) {
        FamilyApi.fetchVisitorGiftList(token, id + "", type, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyVisitorGiftListEntity>(null) {
                    // Here the callback's type parameter shadows the method's type argument; only
                    // the message is used.
                    @Override
                    protected void onFailure(String errorMsg, int type) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FamilyVisitorGiftListEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showVisitorGiftList(data);
                    }
                });
    }

    /**
     * Calls FamilyApi.fetchVisitorList with the same argument shape as loadVisitorGifts and hands
     * the FamilyVisitorListEntity to showVisitorList as received.
     */
    @Override
    public void sendGift(int id, int type) {
        FamilyApi.fetchVisitorList(token, id + "", type, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyVisitorListEntity>(null) {
                    @Override
                    protected void onFailure(String errorMsg, int type) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(FamilyVisitorListEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showVisitorList(data);
                    }
                });
    }
}
