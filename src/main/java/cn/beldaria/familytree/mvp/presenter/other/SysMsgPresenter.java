/*
 * Serves the message and verification screens of MyMsgContract: paged notice, reply and apply
 * lists, replies to join requests, accepting or rejecting an invite, a friend request and leaving
 * a family. Every request passes the inherited token, is composed with
 * RxSchedulers.applySchedulers and sends a failure's server message to onRequestFailed. Three
 * success paths, in sendVerifyReply, acceptInvite and deleteVerify, lower the shared member count
 * in ZPInstance by one and report through showRefuseResult. The list requests ask for 20 items per
 * page at the given pageIndex.
 */
package cn.beldaria.familytree.mvp.presenter.other;

import android.content.Context;

import cn.beldaria.familytree.ZPInstance;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.api.family.FamilyApi;
import cn.beldaria.familytree.api.other.OtherApi;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.other.MyMsgContract;
import cn.beldaria.familytree.mvp.model.other.SysMsgListEntity;
import cn.beldaria.familytree.mvp.model.other.SysVerifyListEntity;

public class SysMsgPresenter extends BaseMvpPresenter<MyMsgContract.ViewImpl> implements MyMsgContract.PresenterImpl {
    public SysMsgPresenter(Context context, MyMsgContract.ViewImpl view) {
        super(context, view);
    }

    @Override
    public void sendVerifyReply(long applyId, String content) {
        // Sends the reply content for the join request applyId.
        OtherApi.processApplyJoin(token, applyId, content).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        // The member count is lowered before the isInvalid check, so it changes
                        // even when the view is gone: a count of 5 becomes 4 after one successful
                        // reply.
                        ZPInstance.getInstance().setMemberCount(ZPInstance.getInstance().getMemberCount() - 1);
                        if (isInvalid())
                            return;
                        getView().showRefuseResult(entity);
                    }
                });
    }

    @Override
    public void sendMessage(int id, String content) {
        // The int id is sent as a string: content goes to that user as the message of a contact
        // request (Cation/addFriend). The result goes to showDeleteResult.
        NetworkApiHelper.getInstance().applyFriend(token, id + "", content).compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showDeleteResult(entity);
                    }
                });

    }

    @Override
    public void deleteSysMsg(int pageIndex) {
        // Loads page pageIndex of the notice list, 20 entries per page, with -1L as the second
        // argument.
        OtherApi.getNoticeList(token, -1L, pageIndex, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SysMsgListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(SysMsgListEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showSysMsgs(entity);
                    }
                });
    }

    @Override
    public void markMsgRead(int pageIndex) {
        // Loads the status-reply list with the same -1L and page size plus an empty string
        // argument. Results reach the view through showSysMsgs, just as in deleteSysMsg, so a view
        // that calls both must track which list it asked for.
        OtherApi.getStatesReplyList(token, -1L, "", pageIndex, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SysMsgListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(SysMsgListEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showSysMsgs(entity);
                    }
                });
    }

    @Override
    public void acceptInvite(long id) {
        // Accepts the invite with the given id. As in sendVerifyReply, success lowers the member
        // count and is shown through showRefuseResult.
        OtherApi.acceptJoinJiating(token, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        ZPInstance.getInstance().setMemberCount(ZPInstance.getInstance().getMemberCount() - 1);
                        if (isInvalid())
                            return;
                        getView().showRefuseResult(entity);
                    }
                });
    }

    @Override
    public void loadSysMsg(int pageIndex) {
        // Calls leaveFamily with pageIndex turned into a string, so 7 is sent as "7", and reports
        // through showOperationResult.
        FamilyApi.leaveFamily(token, pageIndex + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showOperationResult(entity);
                    }
                });
    }

    @Override
    public void refuseVerify(int pageIndex) {
        // Loads page pageIndex of the apply list, 20 per page, and passes it to showVerifyMsgs.
        OtherApi.getApplyList(token, -1L, pageIndex, 20)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<SysVerifyListEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(SysVerifyListEntity entity) {
                        if (isInvalid())
                            return;
                        getView().showVerifyMsgs(entity);
                    }
                });
    }

    @Override
    public void deleteVerify(long id) {
        // Rejects the invite with the given id. The member count drops by one on success even when
        // the view is invalid.
        OtherApi.rejectJoinJiating(token, id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<NormalEntity>(null) {
                    @Override
                    protected void onFailure(String message, int statusCode) {
                        if (isInvalid())
                            return;
                        getView().onRequestFailed(message);
                    }

                    @Override
                    protected void onSuccess(NormalEntity entity) {
                        ZPInstance.getInstance().setMemberCount(ZPInstance.getInstance().getMemberCount() - 1);
                        if (isInvalid())
                            return;
                        getView().showRefuseResult(entity);
                    }
                });
    }
}
