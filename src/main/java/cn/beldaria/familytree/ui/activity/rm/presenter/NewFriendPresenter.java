/*
 * Handles the new-friends screen. It loads pending friend requests, deletes or refuses them,
 * checks scanned QR codes, and sends chat messages whose returned records are stored locally.
 * Every network call is composed with RxSchedulers.applySchedulers. removeFriend and acceptFriend
 * are also bound until ActivityEvent.DESTROY, so the provider must emit activity events.
 * Screen-specific results reach the view through casts to NewFriendView. In sendChatMessage, the
 * server's reply is passed to saveMessages, which writes it to the chat message table on a pool
 * thread.
 */
package cn.beldaria.familytree.ui.activity.rm.presenter;

import android.content.Context;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.BasePresenter;
import cn.beldaria.familytree.base.BaseView;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.ui.activity.rm.view.NewFriendView;
import cn.beldaria.familytree.utils.ContactsUtil;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewFriendPresenter extends BasePresenter<BaseView> {

    private Context context;
    private BaseView view;
    private ContactsUtil contactsUtil;

    public NewFriendPresenter(LifecycleProvider provider, Context context, BaseView view) {
        super(provider, context, view);
        this.context = context;
        contactsUtil = ContactsUtil.getInstance(context);
        this.view = view;
    }

    /**
     * This calls deleteItem for the given user. On success the row position is passed to
     * showUnreadCount.
     */
    public void removeFriend(String userId, int position) {
        NetworkApiHelper.getInstance().deleteItem(userId)
                .compose(RxSchedulers.applySchedulers())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        ((NewFriendView) view).showUnreadCount(position);
                    }
                });
    }


    /**
     * Unlike removeFriend, this call is not bound to the lifecycle. A null or empty data list is
     * replaced with a new empty ArrayList, so showNewFriends never receives null.
     */
    public void loadNewFriends(String userId) {
        NetworkApiHelper.getInstance().getAddFriendRequests(userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<NewAddFriendEntity>>>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<List<NewAddFriendEntity>> entity) {
                        if (entity.getData() == null || entity.getData().size() <= 0) {
                            ((NewFriendView) view).showNewFriends(new ArrayList<NewAddFriendEntity>());
                        } else {
                            ((NewFriendView) view).showNewFriends(entity.getData());
                        }
                    }
                });
    }

    /**
     * Returns early on a null entity or a null or empty data list, so no pool task is queued for
     * nothing. The database write runs on a thread from the shared pool, not on the caller's
     * thread.
     */
    private void saveMessages(SendMsgResultEntity entity) {
        if (entity == null || entity.getData() == null || entity.getData().size() <= 0) {
            return;
        }
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DaoUtilsStore.getInstance().getChatMsgUtils().insertOrReplaceAll(entity.getData());
            }

        });
    }

    /**
     * This uses the same validity rules as AddFriendPresenter.checkQrCode, but a valid code is
     * passed to showMessage2 instead. For example, a response with code 0 and null data still
     * shows the invalid-QR message.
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
                                ((NewFriendView) view).showMessage2(str);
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
     * Bound until DESTROY like removeFriend. On success the row position is passed to
     * updateFriendStatus.
     */
    public void acceptFriend(String userId, int position) {
        // The screen's delete button calls this: a refusal.
        NetworkApiHelper.getInstance().refuseApply(userId)
                .compose(RxSchedulers.applySchedulers())
                .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<NormalEntity>(this) {
                    @Override
                    protected void onFailure(String msg, int code) {
                        view.showMessage(msg);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        ((NewFriendView) view).updateFriendStatus(position);
                    }
                });
    }

    /**
     * Only the user id, friend id, content and send time come from the entity. The other arguments
     * are fixed empty strings and zeros.
     */
    public void sendChatMessage(ChatMsgEntity entity) {
        NetworkApiHelper
                .getInstance()
                .sendPrivateMsg(entity.getUserId(), entity.getFriendId(), "", 0, "", entity.getContent(), 0, "", entity.getSendTime())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SendMsgResultEntity>(null) {
                    @Override
                    protected void onFailure(String msg, int code) {

                    }

                    @Override
                    protected void onSuccess(SendMsgResultEntity entity) {
                        // The entity returned by the server, not the one that was sent, is what
                        // gets stored.
                        saveMessages(entity);
                    }
                });
    }
}
