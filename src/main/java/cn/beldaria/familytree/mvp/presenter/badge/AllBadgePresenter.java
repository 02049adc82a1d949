/*
 * Loads a user's badge list from the network and passes the outcome to the view. loadBadges builds
 * the request and RxSchedulers.applySchedulers() sets its threading. A ZuPuObserver bound to this
 * presenter receives the reply, and each of its callbacks checks isInvalid() before touching
 * getView().
 */
package cn.beldaria.familytree.mvp.presenter.badge;

import android.content.Context;

import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.ZuPuObserver;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.CangKuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.badge.AllBadgeContract;

public class AllBadgePresenter extends BaseMvpPresenter<AllBadgeContract.ViewImpl>
    implements AllBadgeContract.PresenterImpl {

    public AllBadgePresenter(Context context, AllBadgeContract.ViewImpl viewImpl) {
        super(context, viewImpl);
    }

    @Override
    public void loadBadges(String userId) {
        // Every call requests the "medal" list of the user whose page is shown, with the fixed
        // values 0 and 50.
        NetworkApiHelper.getInstance()
            .getCangKuList(userId, "medal", 0, 50)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new ZuPuObserver<CangKuEntity>(this) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {
                    if(isInvalid()){
                        return;
                    }
                    getView().onRequestFailed(requestMsg);
                }

                @Override
                protected void onSuccess(CangKuEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    // A reply counts as success only when its code is 0 and it carries data. For
                    // example, code 0 with null data, or any nonzero code, goes to onRequestFailed
                    // with the server's message instead of showBadges.
                    if(data.getCode()==0 && data.getData() != null){
                        getView().showBadges(data);
                    }else{
                        getView().onRequestFailed(data.getMessage());
                    }
                }
            });
    }
}
