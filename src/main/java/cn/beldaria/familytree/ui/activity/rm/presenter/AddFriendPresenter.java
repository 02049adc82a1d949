/*
 * Turns add-friend screen actions into network calls and reports the results back to the view.
 * Each request is composed with RxSchedulers.applySchedulers before it is subscribed. searchUser
 * and checkQrCode both call bindMobile. A search passes a family id, a phone number and a first
 * name, while a QR check sends the scanned text as the id with an empty phone and name. The view
 * must also implement AddFriendView, because each request casts to it on at least one path.
 */
package cn.beldaria.familytree.ui.activity.rm.presenter;

import android.content.Context;

import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.ui.activity.rm.view.AddFriendView;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class AddFriendPresenter extends BasePresenter<BaseView> {

    /**
     * This is the same object passed to the superclass. It is kept typed as BaseView and cast to
     * AddFriendView wherever a screen-specific callback is needed.
     */
    private BaseView view;

    public AddFriendPresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);
        this.view = view;
    }


    /**
     * position is never sent to the server. On success it is handed back to setFriendStatus.
     */
    public void requestAddFriend(String friendId, String userId, String sticker, int position) {
        NetworkApiHelper.getInstance().applyFriend(friendId, userId, sticker)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        ((AddFriendView) view).showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        ((AddFriendView) view).setFriendStatus(position);
                    }
                });
    }

    /**
     * Checks a scanned code by looking it up as a family id. Only a non-null response with code 0
     * and non-null data counts as valid, and then the original string goes to showMessage3. A
     * response with code 0 and null data, any non-zero code, a null response or an error all show
     * the same invalid-QR message.
     */
    public void checkQrCode(String str) {
        NetworkApiHelper.getInstance().bindMobile(str, "", "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<NormalEntity<UserInfoEntity>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull NormalEntity<UserInfoEntity> entity) {
                        if (entity != null && entity.getCode() == 0) {
                            if (entity.getData() != null) { //返回的是搜到的用户消息
                                ((AddFriendView) view).showMessage3(str);
                            } else {
                                view.showMessage("无效的二维码");
                            }
                        } else {
                            view.showMessage("无效的二维码");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showMessage("无效的二维码");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The data from the success entity is passed to showUserInfo without a null check.
     */
    public void searchUser(String myfamilyid, String cellphone, String firstname) {
        NetworkApiHelper.getInstance().bindMobile(myfamilyid, cellphone, firstname)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<UserInfoEntity>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        ((AddFriendView) view).showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<UserInfoEntity> entity) {
                        ((AddFriendView) view).showUserInfo(entity.getData());
                    }
                });
    }
}
