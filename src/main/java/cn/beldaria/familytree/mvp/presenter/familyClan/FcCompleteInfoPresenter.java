/*
 * Completes a quick join of a clan. fastJoinClan sends the clan id, inviter id, name and gender
 * through FamilyClanApi.fastJoin. The returned entity goes to onFastJoinSuccess, and a failure
 * message goes to onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.FastJoinEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FcCompleteInfoContract;

public class FcCompleteInfoPresenter extends BaseMvpPresenter<FcCompleteInfoContract.ViewImpl> implements FcCompleteInfoContract.PresenterImpl {

    public FcCompleteInfoPresenter(Context context, FcCompleteInfoContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void fastJoinClan(String clanId, String inviterId, String name, String gender) {
        // The fourth argument is the fixed string "true", not a parameter. All ids stay strings,
        // so no number parsing happens here. The observer is given the presenter itself.
        FamilyClanApi.fastJoin(token, clanId, inviterId, "true", name, gender).compose(RxSchedulers.applySchedulers()).subscribe(new ZuPuObserver<FastJoinEntity>(this) {
            @Override
            protected void onSuccess(FastJoinEntity fastJoinEntity) {
                if (isInvalid())
                    return;
                getView().onFastJoinSuccess(fastJoinEntity);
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
