/*
 * Removes a member's manager status by asking the API to set that member's role to the fixed value
 * 7. On success it tells the view through FamilyCiclerRemoveManagersView. On failure it shows the
 * server's message.
 */
package cn.beldaria.familytree.ui.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.view.FamilyCiclerRemoveManagersView;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * des:删除管理员Presenter
 */

public class FamilyCiclerRemoveManagersPresenter extends BasePresenter<BaseView> {
    /**
     * Taken from getView(). It must implement FamilyCiclerRemoveManagersView for the success cast
     * to work.
     */
    private BaseView baseView;

    public FamilyCiclerRemoveManagersPresenter(LifecycleProvider lifecycleProvider,
                                               Context context, BaseView baseView) {
        super(lifecycleProvider,context,baseView);
        this.baseView = getView();
    }

    public void removeManager(String userId, long userIdOfSelectedPerson) {
        // userId is passed first and userIdOfSelectedPerson last. The selected person is the
        // member whose role changes.
        FamilytreeApi.getInstance()
                .updateMemberRole(userId,7L,userIdOfSelectedPerson)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        ((FamilyCiclerRemoveManagersView)baseView).onManagersRemoved();
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        baseView.showMessage(msg);
                    }
                });
    }
}
