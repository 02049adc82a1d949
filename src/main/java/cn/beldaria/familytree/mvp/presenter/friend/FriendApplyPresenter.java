/*
 * Handles friend applications: loading the pending list, answering one entry by its list position,
 * and sending an accompanying private message. Answers go to the refuseApply and deleteItem
 * network calls. Each passes the caller's position back to the view unchanged, together with the
 * raw response. A sent message is cached in the local chat table on the shared thread pool, and
 * only the answer and list calls report to the view.
 */
package cn.beldaria.familytree.mvp.presenter.friend;

import android.content.Context;

import cn.beldaria.common.utils.ThreadPoolProxyFactory;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.db.util.DaoUtilsStore;
import cn.beldaria.familytree.entity.NewAddFriendEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.friend.FriendApplyContract;
import cn.beldaria.familytree.mvp.model.chat.ChatMsgEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;

import java.util.List;

public class FriendApplyPresenter extends BaseMvpPresenter<FriendApplyContract.ViewImpl> implements FriendApplyContract.PresenterImpl {

    public FriendApplyPresenter(Context context, FriendApplyContract.ViewImpl view) {
        super(context, view);
    }

    // Stores the sent messages in the local chat database off the main thread.
    private void cacheSendResult(final SendMsgResultEntity result) {
        // Returns early for null or empty data. Otherwise the insert is queued on a pool thread
        // and this method returns before it completes.
        if (result == null || result.getData() == null || result.getData().size() <= 0) {
            return;
        }
        ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DaoUtilsStore.getInstance().getChatMsgUtils().insertAll(result.getData());
            }
        });
    }

    @Override
    public void loadApplyList() {
        // The whole NormalEntity wrapper goes to showApplyList, not just its list, so the view
        // also gets the code and message.
        NetworkApiHelper.getInstance()
                .getAddFriendRequests(token)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity<List<NewAddFriendEntity>>>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity<List<NewAddFriendEntity>> result) {
                        if (isInvalid()) {
                            return;
                        }
                        getView().showApplyList(result);
                    }
                });
    }

    @Override
    public void sendApplyMessage(ChatMsgEntity entity) {
        // Same argument layout as a request message: only the ids, content and send time vary, and
        // the rest are fixed empty strings and zeros.
        NetworkApiHelper.getInstance()
                .sendPrivateMsg(entity.getUserId(), entity.getFriendId(), "", 0, "", entity.getContent(), 0, "", entity.getSendTime())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SendMsgResultEntity>(null) {
                    @Override
                    protected void onFailure(String message, int errorCode) {
                    }

                    @Override
                    protected void onSuccess(SendMsgResultEntity result) {
                        // There is no isInvalid check here because nothing touches the view, so
                        // the result is cached even after the view has gone.
                        cacheSendResult(result);
                    }
                });
    }

    /**
     * Sends refuseApply for friendId. position is final so the callbacks can hand it back with the
     * result.
     */
    @Override
    public void acceptApply(String friendId, final int position) {
        // The screen's refuse button calls this: a refusal.
        NetworkApiHelper.getInstance()
                .refuseApply(friendId)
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
                        // showAcceptResult receives the raw response and the caller's position
                        // exactly as passed in.
                        getView().showAcceptResult(result, position);
                    }
                });
    }

    @Override
    public void rejectApply(String friendId, final int position) {
        // Sends deleteItem for friendId and reports through showRejectResult with the same
        // untouched position.
        NetworkApiHelper.getInstance()
                .deleteItem(friendId)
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
                        getView().showRejectResult(result, position);
                    }
                });
    }

}
