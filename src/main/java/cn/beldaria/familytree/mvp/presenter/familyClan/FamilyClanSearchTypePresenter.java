/*
 * Loads the interest points used as search types and passes them to showInterestPoints, or passes
 * the error message to onRequestFailed. Both are skipped when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanSearchTypeContract;
import cn.beldaria.familytree.mvp.model.homePage.InterestPointListEntity;

public class FamilyClanSearchTypePresenter extends BaseMvpPresenter<FamilyClanSearchTypeContract.ViewImpl> implements FamilyClanSearchTypeContract.PresenterImpl {

    public FamilyClanSearchTypePresenter(Context context, FamilyClanSearchTypeContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadSearchTypes() {
        // Only the fixed values 0, 100 and "plus" are sent, and unlike the other requests in these
        // presenters no token is passed. Because nothing comes from the caller, every call sends
        // an identical request.
        NetworkApiHelper.getInstance().getInterestPoints(0, 100, "plus").compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<InterestPointListEntity>(null) {
                    @Override
                    protected void onSuccess(InterestPointListEntity interestPointListEntity) {
                        if (isInvalid())
                            return;
                        getView().showInterestPoints(interestPointListEntity);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(msg);
                    }
                });
    }
}
