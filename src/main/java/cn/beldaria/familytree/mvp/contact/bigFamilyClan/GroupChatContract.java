/*
 * Defines the group chat exchange for one big family: loading older and newer messages by family
 * id and a version int, loading group info, and sending hint, system or resent messages into a
 * group. Send outcomes come back through onSendSuccess with a SendMsgResultEntity or onSendFail
 * with a source string and the failed message. That failed GroupChatMsgEntity is the same type
 * resendMsg accepts, so the view can pass it straight back to retry.
 */
package cn.beldaria.familytree.mvp.contact.bigFamilyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.BigFamilyBaseEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgEntity;
import cn.beldaria.familytree.mvp.model.bigFamilyClan.GroupChatMsgListEntity;
import cn.beldaria.familytree.mvp.model.chat.SendMsgResultEntity;

public class GroupChatContract {

  public interface PresenterImpl extends BaseMvpPresenterImpl {





    /**
     * History and latest loaders share identical parameters, so only the method chosen separates
     * older messages from newer ones.
     */
    void loadHistoryMsgs(String bigFamilyId, int ver);
    void loadLatestMsgs(String bigFamilyId, int ver);
    void loadGroupInfo(String id);
    /**
     * Group and user ids are long here while the loaders take the family id as a String.
     */
    void sendHintMsg(long userId, long groupId);
    void resendMsg(GroupChatMsgEntity msg, long groupId);
    void sendSystemMsg(long userId, long groupId);
  }

  public interface ViewImpl extends BaseMvpViewImpl {
    void showFamilyInfo(BigFamilyBaseEntity entity);

    void showLatestMessages(GroupChatMsgListEntity entity);

    void onSendSuccess(SendMsgResultEntity entity);

    void onSendFail(String src, GroupChatMsgEntity msg);

    void showHistoryMessages(GroupChatMsgListEntity entity);
  }
}
