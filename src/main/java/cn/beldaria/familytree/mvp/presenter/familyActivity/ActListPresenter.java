/*
 * Presenter for an activity list screen that loads a filtered page of activities and removes an
 * activity. Both requests go through NetworkApiHelper.getInstance() with the inherited token,
 * RxSchedulers.applySchedulers() and a ZuPuObserver given this presenter. Both callbacks return
 * early when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.familyActivity;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyActivity.ActListContract;
import cn.beldaria.familytree.mvp.model.familyAct.ActListEntity;

public class ActListPresenter extends BaseMvpPresenter<ActListContract.ViewImpl> implements ActListContract.PresenterImpl {

    public ActListPresenter(Context context, ActListContract.ViewImpl view) {
        super(context, view);
    }

    /**
     * Every filter, along with the start and limit values, goes to getActList unchanged. The
     * presenter keeps no paging state, so the caller chooses start for each page, and the
     * ActListEntity is shown as received.
     */
    @Override
    public void loadActList(String keyword, String status, String cityId, String orderBy, int start, int limit) {
        NetworkApiHelper.getInstance().getActList(token, keyword, status, cityId, orderBy, start, limit)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<ActListEntity>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ActListEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showActList(data);
                    }
                });
    }

    /**
     * Same removeRecord request as in ActDetailPresenter, reported to onDeleteResult as true only
     * for code 0. A request that fails outright goes to onRequestFailed, and onDeleteResult is not
     * called then.
     */
    @Override
    public void updateActStatus(long id) {
        NetworkApiHelper.getInstance()
                .removeRecord(token, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ZuPuObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String errorMsg, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(errorMsg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity data) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onDeleteResult(data.getCode() == 0);
                    }
                });
    }
}
