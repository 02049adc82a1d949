/*
 * Loads the Guoxue article index for the bound view with a single GuoxueApi request that carries
 * the inherited token. On success the whole GuoxueArticleMainEntity goes to showArticleMain; on
 * failure the message goes to onRequestFailed. Both callbacks stop early when isInvalid() is true,
 * so a response arriving after that point never reaches getView().
 */
package cn.beldaria.familytree.mvp.presenter.guoxue;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.guoxue.GuoxueApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.guoxue.GuoxueArticleContract;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueArticleMainEntity;

/**
 * Presenter：国学文章
 */

public class GuoxueArticlePresenter extends BaseMvpPresenter<GuoxueArticleContract.ViewImpl> implements GuoxueArticleContract.PresenterImpl {
    public GuoxueArticlePresenter(Context context, GuoxueArticleContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadArticles() {
        // Takes no paging or filter input, so every call requests the same index.
        GuoxueApi.getArticleIndex(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GuoxueArticleMainEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        // The errorCode is ignored here and only the message text is passed on to
                        // the view.
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(GuoxueArticleMainEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showArticleMain(response);
                    }
                });
    }
}
