/*
 * Loads rights, VIP items and user info for the VipContract view, and creates VIP orders and
 * checks payment results. Each request is composed with RxSchedulers.applySchedulers, passes
 * failures to onRequestFailed and, after the isInvalid guard, hands its result to one matching
 * view method. Read each method by the API it calls: loadVipItems fetches rights, loadUserInfo
 * fetches VIP items and loadMyRights fetches user data through bindMobile.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.VipContract;
import cn.beldaria.familytree.mvp.model.homePage.MyRightsEntity;
import cn.beldaria.familytree.mvp.model.other.VipItemListEntity;

public class VipPresenter extends BaseMvpPresenter<VipContract.ViewImpl> implements VipContract.PresenterImpl {

    public VipPresenter(Context context, VipContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadVipItems() {
        // Fetches the user's rights with the token and passes the whole entity to showMyRights.
        OtherApi.getMyRights(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<MyRightsEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(MyRightsEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showMyRights(entity);
                    }
                });
    }

    @Override
    public void payVip(String appid, Integer total_fee, String extra) {
        // Creates a VIP order from appid, total_fee and extra as given, and hands the NormalEntity
        // response to showWxPayResult.
        OtherApi.createVip(token, appid, total_fee, extra)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showWxPayResult(entity);
                    }
                });
    }

    @Override
    public void loadMyRights() {
        // Calls bindMobile with two empty strings. Only the data part of the response is handed
        // to showUserInfo.
        NetworkApiHelper.getInstance().bindMobile(token, "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> entity) {
                        if (isInvalid())
                            return;
                        getView().showUserInfo(entity.getData());
                    }
                });
    }

    @Override
    public void loadUserInfo() {
        // Fetches the VIP item list with the token and passes it to showVipItems.
        OtherApi.getVipItem(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<VipItemListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(VipItemListEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showVipItems(entity);
                    }
                });


    }

    @Override
    public void checkCoupon(String hkey) {
        // Queries the payment result by hkey alone, without the token, and passes the whole
        // NormalEntity to showPayResult. Like likeSysMsg, it uses a ZuPuObserver built with this
        // presenter.
        NetworkApiHelper.getInstance().getPayResult(hkey)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity<PayEntity>>(this) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<PayEntity> entity) {
                        if (isInvalid())
                            return;
                        getView().showPayResult(entity);
                    }
                });
    }
}
