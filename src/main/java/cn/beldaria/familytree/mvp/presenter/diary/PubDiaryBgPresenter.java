/*
 * Loads the dictionary list keyed "user_statuses_bg" with the inherited token and passes it to its
 * view. The request goes through the shared scheduler transformer and a BaseObserver. Its
 * callbacks stop when isInvalid() reports true; otherwise errors go to onRequestFailed and the
 * list goes to showBackgroundList.
 */
package cn.beldaria.familytree.mvp.presenter.diary;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.diary.PubDiaryBgContract;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

public class PubDiaryBgPresenter extends BaseMvpPresenter<PubDiaryBgContract.ViewImpl> implements
        PubDiaryBgContract.PresenterImpl {

    public PubDiaryBgPresenter(Context context, PubDiaryBgContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Nothing is cached, so each call repeats the request and the view gets the whole list again.
     */
    @Override
    public void loadBackgroundList() {
        NetworkApiHelper.getInstance().getDictList(token, "user_statuses_bg")
                .compose(RxSchedulers.<DictListEntity>applySchedulers())
                .subscribe(new BaseObserver<DictListEntity>(null) {
                    @Override
                    protected void onFailure(String errMsg, int errCode) {
                        if (isInvalid()) return;
                        getView().onRequestFailed(errMsg);
                    }

                    @Override
                    protected void onSuccess(DictListEntity response) {
                        if (isInvalid()) return;
                        getView().showBackgroundList(response);
                    }
                });
    }
}
