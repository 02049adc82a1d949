/*
 * Sends a join request for a recommended clan. applyToJoin passes the clan id string to
 * FamilyClanApi.applyJoinFamilyClans and reports the response to onJoinResult, or the message to
 * onRequestFailed. Both are skipped when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FcRecommendJoinContract;

public class FcRecommendJoinPresenter extends BaseMvpPresenter<FcRecommendJoinContract.ViewImpl> implements FcRecommendJoinContract.PresenterImpl {

    public FcRecommendJoinPresenter(Context context, FcRecommendJoinContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void applyToJoin(String clanId) {
        // clanId stays a string here. FamilyClanSearchPresenter.loadApplyInfo differs: it takes a
        // long and calls applyJoinFamilyClan, a separate API method.
        FamilyClanApi.applyJoinFamilyClans(token, clanId).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<NormalEntity>(this) {
            @Override
            protected void onSuccess(NormalEntity normalEntity) {
                if (isInvalid())
                    return;
                getView().onJoinResult(normalEntity);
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
