package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.other.SysMsgListEntity;
import cn.beldaria.familytree.mvp.model.other.SysVerifyListEntity;

public class MyMsgContract {

    /**
     * View for messages. Delete, accept and refuse results all arrive as an untyped NormalEntity,
     * while the lists arrive as typed entities.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showDeleteResult(NormalEntity normalEntity);

        void showOperationResult(NormalEntity normalEntity);

        void showSysMsgs(SysMsgListEntity sysMsgListEntity);

        void showVerifyMsgs(SysVerifyListEntity data);

        void showRefuseResult(NormalEntity normalEntity);
    }

    /**
     * Presenter for messages. The verify and invite actions take a long tag, but refuseVerify takes an
     * int tag.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void sendVerifyReply(long tag, String msgId);

        void sendMessage(int currentSoure, String id);

        void deleteSysMsg(int nid);

        void markMsgRead(int currentTabSource);

        void acceptInvite(long tag);

        void loadSysMsg(int currentSource);

        void refuseVerify(int tag);

        void deleteVerify(long tag);
    }
}
