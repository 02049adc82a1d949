/*
 * Loads two independent views of a family's data: its level through FamilyApi.fetchFamilyLevel and
 * its sign-in list through fetchSignInList. Each call sends the inherited token, and each result
 * reaches its own view callback only when isInvalid() is false. Failures from both share
 * onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilyLevelContract;
import cn.beldaria.familytree.mvp.model.family.FamilyLevelEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignInListEntity;

public class FamilyLevelPresenter extends BaseMvpPresenter<FamilyLevelContract.ViewImpl>
        implements FamilyLevelContract.PresenterImpl {
    public FamilyLevelPresenter(Context c,FamilyLevelContract.ViewImpl view){super(c,view);}
    @Override
    public void loadFamilyLevel(int d) {
        // d is passed through unchanged as an int, so no string conversion happens here.
        FamilyApi.fetchFamilyLevel(token,d)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyLevelEntity>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(FamilyLevelEntity data) {
                        if(isInvalid())return;
                        getView().showFamilyLevel(data);
                    }
                });

    }

    @Override
    public void loadSignInList(int familyId) {
        // Same flow as loadFamilyLevel: the parsed FamilySignInListEntity goes to showSignInList
        // without filtering.
        FamilyApi.fetchSignInList(token,familyId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilySignInListEntity>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(FamilySignInListEntity data) {
                        if(isInvalid())return;
                        getView().showSignInList(data);
                    }
                });

    }
}
