/*
 * Drives a clan group chat screen: it loads the group's basic info, loads latest and history
 * messages, and sends system, hint and resent messages. Every request is threaded by
 * RxSchedulers.applySchedulers() and observed by a BaseObserver that checks isInvalid() before
 * calling getView(). Both message loaders pass the caller's ver with the fixed values 0 and 20.
 * Every successful send, whatever its kind, ends in the same onSendSuccess callback.
 */
package cn.beldaria.familytree.mvp.presenter.bigFamilyClan;

import android.content.Context;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.api.BaseObserver;
import cn.beldaria.familytree.api.NetworkApiHelper;
import cn.beldaria.familytree.base.RxSchedulers;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenter;
import cn.beldaria.familytree.mvp.contact.bigFamilyClan.GroupChatContract;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;

public class GroupChatPresenter extends BaseMvpPresenter<GroupChatContract.ViewImpl>
    implements GroupChatContract.PresenterImpl {

    public GroupChatPresenter(Context context, GroupChatContract.ViewImpl viewImpl) {
        super(context, viewImpl);
    }

    @Override
    public void sendSystemMsg(long userId, long groupId) {
        // The user id becomes a string by concatenation, so 42 is sent as "42". The send time is
        // the current clock. This call differs from sendHintMsg only by the value -8 where that
        // method passes -6.
        NetworkApiHelper.getInstance()
            .sendMsg(token, userId + "", groupId, "", -8, "", "", 0, "",
                System.currentTimeMillis())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<SendMsgResultEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {

                }

                @Override
                protected void onSuccess(SendMsgResultEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().onSendSuccess(data);
                }
            });
    }

    @Override
    public void loadGroupInfo(String id) {
        // Fetches the group's base record by id. Unlike the two message loaders, a failure here
        // reaches the view through onRequestFailed.
        NetworkApiHelper.getInstance()
            .getBigFamilyBase(token, id)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<BigFamilyBaseEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {
                    if(isInvalid()){
                        return;
                    }
                    getView().onRequestFailed(requestMsg);
                }

                @Override
                protected void onSuccess(BigFamilyBaseEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().showFamilyInfo(data);
                }
            });
    }

    @Override
    public void loadLatestMsgs(String bigFamilyId, int ver) {
        // Requests messages for the clan at the caller's ver. The caller keeps track of ver, since
        // nothing in this presenter stores it between calls.
        NetworkApiHelper.getInstance()
            .getFamilyClanGroupMsgs(token, bigFamilyId, ver, 0, 20)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<GroupChatMsgListEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {
                    if(isInvalid()){
                        return;
                    }
                    // The failure is only logged, so the view gets no callback and keeps whatever
                    // it already shows.
                    LogHelper.getInstance().log(requestMsg);
                }

                @Override
                protected void onSuccess(GroupChatMsgListEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().showLatestMessages(data);
                }
            });
    }

    @Override
    public void sendHintMsg(long userId, long groupId) {
        // Same request shape as sendSystemMsg, with -6 in place of -8 and a fresh timestamp.
        NetworkApiHelper.getInstance()
            .sendMsg(token, userId + "", groupId, "", -6, "", "", 0, "",
                System.currentTimeMillis())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<SendMsgResultEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {

                }

                @Override
                protected void onSuccess(SendMsgResultEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().onSendSuccess(data);
                }
            });
    }

    @Override
    public void loadHistoryMsgs(String bigFamilyId, int ver) {
        // Same arguments as loadLatestMsgs but sent to the history request, with the result going
        // to showHistoryMessages. Here too, failures are only logged.
        NetworkApiHelper.getInstance()
            .getHistoryClanGroupMsgs(token, bigFamilyId, ver, 0, 20)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<GroupChatMsgListEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {
                    if(isInvalid()){
                        return;
                    }
                    LogHelper.getInstance().log(requestMsg);
                }

                @Override
                protected void onSuccess(GroupChatMsgListEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().showHistoryMessages(data);
                }
            });
    }

    @Override
    public void resendMsg(GroupChatMsgEntity msg, long groupId) {
        // Rebuilds the send from the stored message, reusing its user id, friend id, content and
        // original send time. The value 0 stands where the system and hint sends pass -8 and -6,
        // and the groupId argument is sent as the group.
        NetworkApiHelper.getInstance()
            .sendMsg(msg.getUserId(),msg.getFriendId(),groupId,"",0,"",msg.getContent(),0,"",msg.getSendTime())
            .compose(RxSchedulers.applySchedulers())
            .subscribe(new BaseObserver<SendMsgResultEntity>(null) {

                @Override
                protected void onFailure(String requestMsg, int errorType) {
                    if(isInvalid()){
                        return;
                    }
                    // The same msg object goes back along with the error text, so the view learns
                    // which entry failed.
                    getView().onSendFail(requestMsg,msg);
                }

                @Override
                protected void onSuccess(SendMsgResultEntity data) {
                    if(isInvalid()){
                        return;
                    }
                    getView().onSendSuccess(data);
                }
            });
    }
}
