/*
 * Fetches the data behind a family-book bank screen through five independent requests, each
 * delivering its result to its own view method. Each public method starts one call with the
 * inherited token, composes it with RxSchedulers.applySchedulers() and subscribes a BaseObserver
 * built with null. Failures reach the view only as onRequestFailed(message), so the numeric code
 * is dropped. No state is kept between calls, so the methods can be called in any order.
 */
package cn.beldaria.familytree.mvp.presenter.zupu;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.zupu.ZupuApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.zupu.ChinaZupuBankContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.homePage.MainZupuEntity;
import cn.beldaria.familytree.mvp.model.zupu.ChinaZupuBankEntity;
import cn.beldaria.familytree.mvp.model.zupu.ZupuListEntity;

public class ChinaZupuBankPresenter extends BaseMvpPresenter<ChinaZupuBankContract.ViewImpl> implements ChinaZupuBankContract.PresenterImpl{

    public ChinaZupuBankPresenter(Context context, ChinaZupuBankContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Reads the dictionary list under the key "ZUPU_BANNER" and passes the whole DictListEntity
     * unchanged to showProvinceList.
     */
    @Override
    public void loadDictionaries() {
        NetworkApiHelper.getInstance().getDictList(token, "ZUPU_BANNER").compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<DictListEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                // The isInvalid() check runs before any getView() call, so a callback that arrives
                // while it is true returns without reaching the view; every callback in this class
                // keeps this order.
                if (isInvalid()) {
                    return;
                }
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(DictListEntity zupuBankEntity) {
                if (isInvalid()) {
                    return;
                }
                getView().showProvinceList(zupuBankEntity);
            }
        });
    }

    /**
     * Uses the same dictionary endpoint as loadDictionaries but with the key "ZUPU_HOT", and sends
     * the result to showCityList; both report failure through the same onRequestFailed, so the
     * view cannot tell from a failure which of the two requests failed.
     */
    @Override
    public void loadZupuBank() {
        NetworkApiHelper.getInstance().getDictList(token, "ZUPU_HOT").compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<DictListEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) {
                    return;
                }
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(DictListEntity zupuEntity) {
                if (isInvalid()) {
                    return;
                }
                getView().showCityList(zupuEntity);
            }
        });
    }

    /**
     * Name and paging values go to recommendZpByType unchecked, so an empty name or a zero page is
     * sent as given; each page result is handed to showZupuList on its own, with nothing merged
     * here.
     */
    @Override
    public void searchZupuBank(String zupuName, int pageNo,int pageSize) {
        ZupuApi.recommendZpByType(token, zupuName, pageNo, pageSize).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ZupuListEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) {
                    return;
                }
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ZupuListEntity zupuEntity) {
                if (isInvalid()) {
                    return;
                }
                getView().showZupuList(zupuEntity);
            }
        });
    }

    @Override
    public void loadMainZupu() {
        ZupuApi.searchHome(token).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ChinaZupuBankEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) {
                    return;
                }
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(ChinaZupuBankEntity chinaZupuBankEntity) {
                if (isInvalid()) {
                    return;
                }
                getView().showBankInfo(chinaZupuBankEntity);
            }
        });
    }

    /**
     * Re-requests only getZupuHome and calls showMainZupu; the dictionary, search and searchHome
     * requests are not repeated, so a full reload needs those methods called too.
     */
    @Override
    public void refresh() {
        ZupuApi.getZupuHome(token).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<MainZupuEntity>(null) {
            @Override
            protected void onFailure(String message, int code) {
                if (isInvalid()) {
                    return;
                }
                getView().onRequestFailed(message);
            }

            @Override
            protected void onSuccess(MainZupuEntity mainZupuEntity) {
                if (isInvalid()) {
                    return;
                }
                getView().showMainZupu(mainZupuEntity);
            }
        });
    }
}
