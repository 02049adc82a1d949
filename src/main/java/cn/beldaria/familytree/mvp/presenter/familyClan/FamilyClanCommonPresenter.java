/*
 * Serves the shared clan screens with four independent requests. They list a user's clans, apply
 * to join a clan, read the role state from a clan's detail, and fetch getQiFu data for a clan.
 * Each reply goes to its own view method. Every failure goes to onRequestFailed with the failure
 * text. Each callback returns early when isInvalid() is true.
 */
package cn.beldaria.familytree.mvp.presenter.familyClan;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.familyClan.FamilyClanApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.familyClan.FamilyClanCommonContract;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanAllEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;

public class FamilyClanCommonPresenter extends BaseMvpPresenter<FamilyClanCommonContract.ViewImpl> implements FamilyClanCommonContract.PresenterImpl {

    public FamilyClanCommonPresenter(Context context, FamilyClanCommonContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void loadAllClans(long userId) {
        // The user id is sent along with the inherited token, and the whole entity is passed to
        // showAllClans.
        FamilyClanApi.getFamilyClanAll(token,userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanAllEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(FamilyClanAllEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showAllClans(entity);
                    }
                });

    }

    @Override
    public void joinClan(long clanId) {
        // Sends the join application. The raw entity is passed to showApplyCircler without
        // checking its code, so the view must inspect it.
        FamilyClanApi.applyJoinFamilyClan(token,clanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApplyFamilyCiclerEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(ApplyFamilyCiclerEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showApplyCircler(entity);
                    }
                });
    }

    /**
     * This only reads the clan detail and hands the role state to the view. No quit request is
     * sent from this method.
     */
    @Override
    public void quitClan(long clanId) {
        //获取圈子信息
        FamilyClanApi.getFamilyClanDetail(token,clanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyClanDetailEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(FamilyClanDetailEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                // Requires code 0 and a non-null role, and assumes getData() is non-null whenever
                // the code is 0. Any other reply is dropped without a view call, so the view hears
                // nothing in that case.
                if (entity.getCode() == 0 && entity.getData().getRole() != null) {
                    getView().showClanMessage(entity.getData().getRole().getState());
                }
                    }
                });
    }

    @Override
    public void deleteClan(long clanId) {
        // Calls getQiFu with the clan id, and the resulting entity is passed to showQiFu.
        NetworkApiHelper.getInstance().getQiFu(token,clanId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<QiFuEntity>(null) {
                    @Override
                    protected void onFailure(String s, int i) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(s);
                    }

                    @Override
                    protected void onSuccess(QiFuEntity entity) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showQiFu(entity);
                    }
                });
    }


}
