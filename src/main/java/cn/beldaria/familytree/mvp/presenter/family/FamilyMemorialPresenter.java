/*
 * Loads one family's memorial list through FamilyApi.fetchMemorialList and hands the parsed
 * FamilyMemorialListEntity to showMemorialList. It sends the inherited token, skips the view when
 * isInvalid() is true, and reports failures through onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.family;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.family.FamilyMemorialListContract;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialListEntity;

public class FamilyMemorialPresenter extends BaseMvpPresenter<FamilyMemorialListContract.ViewImpl>
        implements FamilyMemorialListContract.PresenterImpl {
    public FamilyMemorialPresenter(Context context,FamilyMemorialListContract.ViewImpl view){super(context,view);}

    @Override
    public void loadMemorialList(int d) {

        // d goes to the API as an int without conversion. The list arrives whole, since no paging
        // argument is sent.
        FamilyApi.fetchMemorialList(token,d)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<FamilyMemorialListEntity>(null) {
                    @Override
                    protected void onFailure(String msg,int code) {
                        if(isInvalid())return;
                        getView().onRequestFailed(msg);
                    }
                    @Override
                    protected void onSuccess(FamilyMemorialListEntity data) {
                        if(isInvalid())return;
                        getView().showMemorialList(data);
                    }
                });

    }
}
