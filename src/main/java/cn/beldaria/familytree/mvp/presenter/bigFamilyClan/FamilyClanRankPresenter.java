/*
 * Fetches a ranking of family clans page by page and sends a join request for a chosen clan,
 * passing each reply to the view. Both methods send the inherited token, apply
 * RxSchedulers.applySchedulers() and subscribe a BaseObserver. Every callback returns early when
 * isInvalid() is true; otherwise it calls onRequestFailed with the failure message or a show
 * method with the parsed entity. The two requests share no state beyond the token, so they can be
 * made in any order.
 */
package cn.beldaria.familytree.mvp.presenter.bigFamilyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.FamilyClanRankContact;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.FamilyCLanRankListEntity;

public class FamilyClanRankPresenter extends BaseMvpPresenter<FamilyClanRankContact.ViewImpl>
    implements FamilyClanRankContact.PresenterImpl {

    public FamilyClanRankPresenter(Context context, FamilyClanRankContact.ViewImpl viewImpl) {
        super(context, viewImpl);
    }

    @Override
    public void loadRankList(String type, int pageNum) {
        // The caller's type and pageNum are passed through unchanged, the third argument is sent
        // as null, and the last argument is the fixed value 20.
        NetworkApiHelper.getInstance()
            .getFamilyClanRank(token, type, null, pageNum, 20)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<FamilyCLanRankListEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {
                    if(isInvalid()){
                        return;
                    }
                    getView().onRequestFailed(requestMsg);
                }

                @Override
                protected void onSuccess(FamilyCLanRankListEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().showRankList(data);
                }
            });
    }

    @Override
    public void loadApplyEntity(long id) {
        // Goes through FamilyClanApi rather than NetworkApiHelper, with the clan id as the only
        // argument besides the token. Unlike the badge loader, the result entity is handed to
        // showApplyResult without checking a code field.
        FamilyClanApi.applyJoinFamilyClan(token, id).compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {
                    if(isInvalid()){
                        return;
                    }
                    getView().onRequestFailed(requestMsg);
                }

                @Override
                protected void onSuccess(ApplyFamilyCiclerEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().showApplyResult(data);
                }
            });
    }
}
