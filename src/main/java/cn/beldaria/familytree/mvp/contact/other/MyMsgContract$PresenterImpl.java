package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for messages. The verify and invite actions take a long tag, but refuseVerify takes an
 * int tag.
 */
public interface MyMsgContract$PresenterImpl extends BaseMvpPresenterImpl {
    void sendVerifyReply(long tag, String msgId);

    void sendMessage(int currentSoure, String id);

    void deleteSysMsg(int nid);

    void markMsgRead(int currentTabSource);

    void acceptInvite(long tag);

    void loadSysMsg(int currentSource);

    void refuseVerify(int tag);

    void deleteVerify(long tag);
}
