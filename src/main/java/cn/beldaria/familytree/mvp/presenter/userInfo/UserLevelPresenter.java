/*
 * Pages through the grow list and shows it on the level screen. loadGrowList sends the inherited
 * token with a fixed page size. Its callbacks return early when isInvalid() is true, before
 * calling showGrowList or onRequestFailed.
 */
package cn.beldaria.familytree.mvp.presenter.userInfo;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.userInfo.UserLevelContract;
import cn.beldaria.familytree.mvp.model.userInfo.GrowListEntity;

public class UserLevelPresenter extends BaseMvpPresenter<UserLevelContract.ViewImpl>
        implements UserLevelContract.PresenterImpl {


    public UserLevelPresenter(Context context, UserLevelContract.ViewImpl mView) {
        super( context, mView );
    }

    @Override
    public void loadGrowList(int page) {
        // The second argument is always an empty string here. page is forwarded unchanged and the
        // page size is fixed at 20.
        NetworkApiHelper.getInstance().getGrowList( token, "", page, 20 )
                .compose( RxSchedulers.<GrowListEntity>applySchedulers() )
                .subscribe( new BaseObserver<GrowListEntity>( null ) {
                    @Override
                    protected void onSuccess(GrowListEntity data) {
                        if (isInvalid())
                            return;
                        getView().showGrowList(data);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }
                } );
    }
}
