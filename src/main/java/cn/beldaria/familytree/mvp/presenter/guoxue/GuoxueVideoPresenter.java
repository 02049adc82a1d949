/*
 * Loads the Guoxue video index for the bound view through one GuoxueApi request carrying the
 * inherited token. The full GuoxueVideoMainEntity goes to showVideoMain on success, and the
 * failure message goes to onRequestFailed otherwise. Each callback first returns when isInvalid()
 * is true.
 */
package cn.beldaria.familytree.mvp.presenter.guoxue;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.guoxue.GuoxueApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.guoxue.GuoxueVideoContract;
import cn.beldaria.familytree.mvp.model.guoxue.GuoxueVideoMainEntity;

/**
 * Presenter：国学视频
 */

public class GuoxueVideoPresenter extends BaseMvpPresenter<GuoxueVideoContract.ViewImpl> implements GuoxueVideoContract.PresenterImpl {
    public GuoxueVideoPresenter(Context context, GuoxueVideoContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadVideos() {
        // Takes no paging input, so every call requests the same index.
        GuoxueApi.getVideoIndex(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<GuoxueVideoMainEntity>(null) {
                    @Override
                    protected void onFailure(String failureMessage, int errorCode) {
                        // Without this early return, a result arriving while isInvalid() holds
                        // would still call getView().
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(failureMessage);
                    }

                    @Override
                    protected void onSuccess(GuoxueVideoMainEntity response) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showVideoMain(response);
                    }
                });
    }
}
