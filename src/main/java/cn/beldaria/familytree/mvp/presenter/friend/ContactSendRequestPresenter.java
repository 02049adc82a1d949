/*
 * Sends a contact request or a request message and reports each network reply back to the view
 * through RxSchedulers.applySchedulers(), skipping the view whenever isInvalid() is true. A
 * successful request message also writes two things to the local database on the shared thread
 * pool: a session row that summarises the conversation, and the chat messages the server returned.
 * The methods do not depend on one another. Apart from the view, their only shared state is the
 * inherited token, which every API call and the saved session use.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.friend.FriendApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.ContactSendRequestContract;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;
import cn.beldaria.familytree.mvp.model.chat.SessionEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactCommonEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;

public class ContactSendRequestPresenter extends BaseMvpPresenter<ContactSendRequestContract.ViewImpl> implements ContactSendRequestContract.PresenterImpl {

    public ContactSendRequestPresenter(Context context, ContactSendRequestContract.ViewImpl view) {
        super(context, view);
    }

    // Stores the sent messages in the local chat database off the main thread.
    private void cacheSendResult(final SendMsgResultEntity result) {
        // A null result, null data or an empty list means there is nothing to store, so no
        // background task is queued.
        if (result == null || result.getData() == null || result.getData().size() <= 0) {
            return;
        }
        // The insert runs on a pool thread, so this method returns before the rows exist.
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DaoUtilsStore.getInstance().getChatMsgUtils().insertAll(result.getData());
            }
        });
    }

    @Override
    public void checkRequestStatus(String requestId) {
        // Queries the relation info for requestId with the inherited token. Success passes the
        // unwrapped data to showCommonContact; failure passes the error text to onRequestFailed.
        FriendApi.getRelationInfo(token, requestId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<ContactCommonEntity>>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        // Every callback in this class checks isInvalid() first and returns
                        // without touching the view when it is true.
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ContactCommonEntity> result) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showCommonContact(result.getData());
                    }
                });
    }

    /**
     * Upserts on the thread pool and gives no signal when the write finishes, so a caller can't
     * rely on the row being readable right after this returns.
     */
    public void saveSession(final SessionEntity session) {
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DaoUtilsStore.getInstance().getSessionUtils().upsert(session);
            }
        });
    }

    @Override
    public void sendRequestMessage(final ChatMsgEntity message, final String friendName, final String friendAvatar) {
        // Only the user id, friend id, content and send time come from the message. The other
        // arguments are fixed empty strings and zeros.
        NetworkApiHelper.getInstance()
                .sendPrivateMsg(message.getUserId(), message.getFriendId(), "", 0, "", message.getContent(), 0, "", message.getSendTime())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SendMsgResultEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        // Inside onFailure, message is the error string parameter, which hides the
                        // ChatMsgEntity parameter of the same name. In onSuccess below, message is
                        // the ChatMsgEntity again.
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(SendMsgResultEntity result) {
                        // This check comes before the database writes, so neither the session nor
                        // the sent messages are stored once the view has become invalid.
                        if (isInvalid()) {
                            return;
                        }
                        SessionEntity entity = new SessionEntity();
                        // The session's user id is the inherited token.
                        // MyFriendPresenter.deleteContact looks sessions up by that same token and
                        // the friend id.
                        entity.setUserId(token);
                        entity.setFriendId(message.getFriendId());
                        entity.setFriendAvatar(friendAvatar);
                        entity.setFriendName(friendName);
                        entity.setChartNewTimeLong(message.getSendTime());
                        entity.setChartNewTime(message.getCreatedAt());
                        // The session records the message just sent as its latest content, with an
                        // unread count of zero.
                        entity.setChartUnread(0);
                        entity.setChartNewContent(message.getContent());
                        // chartId comes from the first returned message only. With null or empty
                        // data it is left unset on the new entity.
                        if (result.getData() != null && result.getData().size() > 0) {
                            entity.setChartId(result.getData().get(0).getChartId());
                        }
                        // saveSession and cacheSendResult both queue pool tasks and return at
                        // once, so showSendResult can run before either write has finished.
                        saveSession(entity);
                        cacheSendResult(result);
                        getView().showSendResult(result);
                    }
                });
    }

    @Override
    public void sendFriendRequest(String friendId, String postscript) {
        // Submits the application with the postscript. On success, the server's message text is
        // handed to showErrorMessage.
        NetworkApiHelper.getInstance()
                .applyFriend(token, friendId, postscript)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity result) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showErrorMessage(result.getMessage());
                    }
                });
    }

    @Override
    public void resetRequest() {
        // Fetches the friends home data for the token and passes the unwrapped data to
        // showContactHome.
        FriendApi.getFriendsHome(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<ContactHomeEntity>>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<ContactHomeEntity> result) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showContactHome(result.getData());
                    }
                });
    }

}
