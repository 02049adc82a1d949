/*
 * Presenter for the global search screen. loadSearchDict fetches the "search_category" dictionary,
 * and searchAll runs a paged search for one parameter name and value. Both pass the inherited
 * token, send failure messages to onRequestFailed and skip the view when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.BigSearchContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.other.BigSearchListEntity;

/**
 * 大搜索Present
 */
public class BigSearchPresenter extends BaseMvpPresenter<BigSearchContract.ViewImpl>
        implements BigSearchContract.PresenterImpl {

    public BigSearchPresenter(Context context, BigSearchContract.ViewImpl view){
        super(context, view);
    }

    @Override
    public void loadSearchDict() {
        NetworkApiHelper.getInstance().getDictList(token, "search_category").compose(RxSchedulers.<DictListEntity>applySchedulers()).subscribe(new BaseObserver<DictListEntity>(null){

            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(DictListEntity dictListEntity) {
                // Unlike the failure path, a successful response that arrives after the view
                // became invalid is logged before being dropped.
                if (isInvalid()) {
                    LogHelper.getInstance().log("getBigSearch is null");
                    return;
                }
                getView().showDictList(dictListEntity);
            }
        });
    }

    @Override
    public void searchAll(String paramsName, String paramValue, int page) {
        // The page size is fixed at 20 and the caller chooses the page. Each result set is passed
        // whole to showSearchResult, so any merging of pages happens outside this presenter.
        NetworkApiHelper.getInstance().searchBigFamily(token, paramsName, paramValue, page, 20).compose(RxSchedulers.<BigSearchListEntity>applySchedulers()).subscribe(new BaseObserver<BigSearchListEntity>(null) {
            @Override
            protected void onFailure(String msg, int code) {
                if (isInvalid()) return;
                getView().onRequestFailed(msg);
            }

            @Override
            protected void onSuccess(BigSearchListEntity bigSearchListEntity) {
                if (isInvalid()) return;
                getView().showSearchResult(bigSearchListEntity);
            }
        });
    }
}
