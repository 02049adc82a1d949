/*
 * Feeds a family-clan view with five kinds of data: the clan home, a paged topic list, the user's
 * clan list, a contact list and a recommended clan list. Each method starts one request with the
 * inherited token, applies RxSchedulers.applySchedulers() and subscribes with a BaseObserver. A
 * success goes to that method's own view callback, and a failure forwards only its message to
 * onRequestFailed. Every callback returns early when isInvalid() is true. No method uses another's
 * result, so the view may call them in any order.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.constants.WarningTextUtil;
import cn.beldaria.familytree.entity.FamilyClanListEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanNewContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicListEntity;

public class FamilyClanNewPresenter extends BaseMvpPresenter<FamilyClanNewContract.ViewImpl> implements FamilyClanNewContract.PresenterImpl {

    public FamilyClanNewPresenter(Context context, FamilyClanNewContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void createClan() {
        // This method takes no input. The clan home is requested with the token alone and
        // delivered to showClanHome.
        FamilyClanApi.getFamilyClanHome(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanHomeEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyClanHomeEntity data) {
                        if (isInvalid()) return;
                        getView().showClanHome(data);
                    }
                });
    }

    @Override
    public void submitClanForm(String type, int page) {
        // type and page pass through unchanged alongside a fixed 20, so the caller owns the paging
        // and must track which page it asked for.
        NetworkApiHelper.getInstance().getTopicListByType(token, type, page, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<TopicListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(TopicListEntity data) {
                        if (isInvalid()) return;
                        getView().showTopics(data);
                    }
                });
    }

    @Override
    public void loadClanTypes() {
        // This call uses the fixed arguments 0 and 2 rather than caller values, so every call
        // sends the same request.
        FamilyClanApi.getMyFamilyClanList(token, 0, 2)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyClanListEntity data) {
                        if (isInvalid()) return;
                        getView().showMoreClans(data);
                    }
                });
    }

    @Override
    public void selectClanType(int selectType) {
        // selectType is turned into a String by concatenation, so 3 becomes "3". It is sent with
        // the fixed "20", an empty string, "familyClanMen", 0 and 10000.
        FriendApi.getRelationsByTypeWithParams(token, "20", selectType + "", "",
                "familyClanMen", 0, 10000)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ContactListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(ContactListEntity data) {
                        if (isInvalid()) return;
                        // The list passes through WarningTextUtil.maskContactList before the view
                        // sees it. Its return value is ignored and the same object is handed on,
                        // so this step must stay ahead of showContactSelection.
                        WarningTextUtil.maskContactList(data);
                        getView().showContactSelection(data);
                    }
                });
    }

    @Override
    public void validateClan() {
        // Requests clans with "useTags", four empty strings and the fixed 0 and 20, then shows
        // them through showClanList.
        FamilyClanApi.recommendFamilyClanList(token, "useTags", "", "", "", "", 0, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int status) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyClanListEntity data) {
                        if (isInvalid()) return;
                        getView().showClanList(data);
                    }
                });
    }
}
