/*
 * Turns three view requests into FamilyApi calls for the family list screen. Each method builds
 * its request with the presenter's token, applies RxSchedulers.applySchedulers(), and subscribes a
 * BaseObserver whose callbacks first check isInvalid() and drop the reply when it is true.
 * Otherwise a failure sends the server message to onRequestFailed, and a success goes to one view
 * method per call. The three calls share only the token and the view, and need no order between
 * them.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilyMineListContract;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;

//ui交互放在view里
public class FamilyMineListPresenter extends
        BaseMvpPresenter<FamilyMineListContract.ViewImpl> implements
        FamilyMineListContract.PresenterImpl {

    public FamilyMineListPresenter(Context context, FamilyMineListContract.ViewImpl viewImpl) {
        super(context,viewImpl);
    }

    @Override
    public void searchMyFamilies(String familyName, int page) {
        // The search sends an empty second filter and a fixed page size of 20, so page 2 asks for
        // the 20 entries after those of page 1; the list entity goes to showMyFamilyList.
        FamilyApi.searchFamilyList(token, familyName, "", page, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyListEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        // Because of this guard, a reply that arrives once isInvalid() is true is
                        // dropped and never reaches getView().
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(FamilyListEntity familyListEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showMyFamilyList(familyListEntity);
                    }
                });
    }

    @Override
    public void loadMyFamilies(int id) {
        // The id is sent to signInFamily and the plain reply goes to showExitResult; the error
        // code given to onFailure is ignored, and only the message is used.
        FamilyApi.signInFamily(token, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity familyListEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showExitResult(familyListEntity);
                    }
                });
    }

    @Override
    public void checkMyFamilyCode(String familyId, String password) {
        // familyId and password go to createFamily in that order, and the reply reaches
        // showOperationResult.
        FamilyApi.createFamily(token, familyId, password)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        if(isInvalid()){
                            return;
                        }
                        getView().onRequestFailed(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity familyListEntity) {
                        if(isInvalid()){
                            return;
                        }
                        getView().showOperationResult(familyListEntity);
                    }
                });
    }
}
