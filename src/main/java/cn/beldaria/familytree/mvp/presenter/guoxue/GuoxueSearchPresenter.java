/*
 * Runs keyword searches over Guoxue articles and videos through GuoxueApi and reports each result
 * page to the bound view. Both methods share one shape. The inherited token, keyword, scope,
 * classifyId and page go straight to the API. The response goes to a type-specific show method,
 * and any failure message goes to the shared onRequestFailed. Nothing is stored between calls, and
 * each call subscribes on its own, so article and video results are delivered independently of
 * each other.
 */
package cn.beldaria.familytree.mvp.presenter.guoxue;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.guoxue.GuoxueApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.guoxue.GuoxueSearchContract;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleSearchResultEntity;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoSearchResultEntity;

/**
 * Presenter：国学搜索
 */

public class GuoxueSearchPresenter extends BaseMvpPresenter<GuoxueSearchContract.ViewImpl> implements GuoxueSearchContract.PresenterImpl {
    public GuoxueSearchPresenter(Context context, GuoxueSearchContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void searchArticles(String keyword, String scope, int classifyId, int page) {
        // keyword, scope, classifyId and page are forwarded as given with no checks here, so empty
        // strings or out-of-range numbers reach the request unchanged.
        GuoxueApi.searchArticles(token, keyword, scope, classifyId, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GuoxueArticleSearchResultEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        // Failures from either search land in the same onRequestFailed, so the
                        // view cannot tell from this call whether an article or a video search
                        // failed.
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(GuoxueArticleSearchResultEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showArticleResults(response);
                    }
                });
    }

    @Override
    public void searchVideos(String keyword, String scope, int classifyId, int page) {
        // Mirrors searchArticles with the same arguments in the same order, but the result arrives
        // as GuoxueVideoSearchResultEntity and goes to showVideoResults.
        GuoxueApi.searchVideos(token, keyword, scope, classifyId, page)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GuoxueVideoSearchResultEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(GuoxueVideoSearchResultEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showVideoResults(response);
                    }
                });
    }
}
