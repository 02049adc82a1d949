/*
 * Fetches the friend list and saves a friend's remark name, for a screen implementing MyKithView.
 * Both calls go through FamilytreeApi, are scheduled by RxSchedulers and are subscribed with a
 * BaseObserver bound to this presenter. Success goes to a view callback and failure goes to
 * showMessage.
 */
package cn.beldaria.familytree.ui.activity.rm.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NewFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.activity.rm.view.MyKithView;
import cn.beldaria.familytree.utils.ContactsUtil;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;

public class MyKithPresenter extends BasePresenter<MyKithView> {
    private ContactsUtil contactsUtil;
    private Context context;
    /**
     * Taken from the base class through getView() during instance field initialisation, which Java
     * runs after the super constructor returns.
     */
    private MyKithView view = getView();

    public MyKithPresenter(LifecycleProvider lifecycleProvider, Context context, MyKithView mkView) {
        super(lifecycleProvider, context, mkView);
        this.context = context;
        this.contactsUtil = ContactsUtil.getInstance(context);
    }

    public void loadKith(String token) {
        FamilytreeApi.getInstance().getFriendList(token).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity<List<NewFriendEntity>>>(this) {
            @Override
            protected void onSuccess(NormalEntity<List<NewFriendEntity>> normalEntity) {
                MyKithPresenter.this.view.showKiths(normalEntity.getData());
            }

            @Override
            protected void onFailure(String errorMsg, int code) {
                MyKithPresenter.this.view.showMessage(errorMsg);
            }
        });
    }

    /**
     * action is not sent to the server; it is only handed back through onActionDone, so the screen
     * can tell which operation finished.
     */
    public void submitKith(String token, String id, String name, final int action) {
        FamilytreeApi.getInstance().setFriendRemark(token, id, name).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<NormalEntity>(this) {
            @Override
            protected void onSuccess(NormalEntity normalEntity) {
                // The response body is ignored, and only the success itself is reported.
                MyKithPresenter.this.view.onActionDone(action);
            }

            @Override
            protected void onFailure(String errorMsg, int code) {
                MyKithPresenter.this.view.showMessage(errorMsg);
            }
        });
    }
}
