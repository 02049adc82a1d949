/*
 * Serves the main zupu screen with two independent requests, each following the same pattern as
 * its counterpart in MainZupuOldUserPresenter. loginZupu sends credentials and a cookie to
 * addFamilyMember and reports the CommonEntity through showCommonResult. getMainZupu fetches the
 * zupu home data and hands it to showMainZupu. Each callback checks isInvalid() before touching
 * the view, and failures go to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.homePage;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.familyTree.FamilyTreeApi;
import cn.beldaria.familytree.api.zupu.ZupuApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.homePage.MainZupuContract;
import cn.beldaria.familytree.mvp.model.common.CommonEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;

import io.reactivex.Observable;

public class MainZupuPresenter extends BaseMvpPresenter<MainZupuContract.ViewImpl>
        implements MainZupuContract.PresenterImpl {

    private boolean isZupuOldUser = false;

    public MainZupuPresenter(Context context, MainZupuContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loginZupu(String userName, String password, String id, String cookie) {
        // The user name, password, id and cookie go through unchanged; the view receives the whole
        // CommonEntity and decides what it means.
        Observable<CommonEntity> observable = FamilyTreeApi.addFamilyMember(token, userName, password, id, cookie)
                .compose(RxSchedulers.applySchedulers());

        observable.subscribe(new BaseObserver<CommonEntity>(null) {
            @Override
            protected void onFailure(String errorMsg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(errorMsg);
            }

            @Override
            protected void onSuccess(CommonEntity result) {
                if (isInvalid()) return;
                getView().showCommonResult(result);
            }
        });
    }

    @Override
    public void getMainZupu() {
        // Takes no arguments beyond the token, so repeated calls ask for the same home data.
        Observable<MainZupuEntity> observable = ZupuApi.getZupuHome(token)
                .compose(RxSchedulers.applySchedulers());
        observable.subscribe(new BaseObserver<MainZupuEntity>(null) {
            @Override
            protected void onFailure(String errorMsg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(errorMsg);
            }

            @Override
            protected void onSuccess(MainZupuEntity result) {
                if (isInvalid()) return;
                getView().showMainZupu(result);
            }
        });
    }
}
