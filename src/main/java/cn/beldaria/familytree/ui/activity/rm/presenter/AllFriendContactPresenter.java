package cn.beldaria.familytree.ui.activity.rm.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.FamilytreeApi;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NewContachEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.ui.activity.rm.view.AllFriendContactView;
import cn.beldaria.familytree.ui.model.PhoneContactModel;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Presenter for contacts who already use the app. The view is held as BaseView and cast to
 * AllFriendContactView where needed, so the view passed in must implement that interface or the
 * success callbacks throw ClassCastException.
 */
public class AllFriendContactPresenter extends BasePresenter<BaseView> {
    private BaseView view;
    private PhoneContactModel contactModel;

    public AllFriendContactPresenter(LifecycleProvider<?> lifecycleProvider, Context context, BaseView baseView) {
        super(lifecycleProvider, context, baseView);
        contactModel = new PhoneContactModel();
        view = baseView;
    }

    /**
     * Sends a friend request. postion is handed back unchanged to onFriendAdded so the view can
     * update that row. On failure a fixed message is shown, not the server's.
     */
    public void addFriend(String userID, String friendUserID, String message, final int postion) {
        FamilytreeApi.getInstance().updateFriendVerification(userID, friendUserID, message)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onSuccess(NormalEntity normalEntity) {
                        ((AllFriendContactView) view).onFriendAdded(postion);
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        ((AllFriendContactView) view).showMessage("添加失败");
                    }
                });
    }
    /**
     * Results go to showContacts. On failure the server's message is shown through plain BaseView.
     */
    public void loadContacts(String userID, int page, int row) {
        contactModel.getPhoneContacts(userID, page, row)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NewContachEntity>(this) {

                    @Override
                    protected void onSuccess(NewContachEntity newContachEntity) {
                        ((AllFriendContactView) view).showContacts(newContachEntity.getData());
                    }

                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }
                });
    }
}
