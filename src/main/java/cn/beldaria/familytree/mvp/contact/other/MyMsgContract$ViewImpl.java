package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.other.SysMsgListEntity;
import cn.beldaria.familytree.mvp.model.other.SysVerifyListEntity;

/**
 * View for messages. Delete, accept and refuse results all arrive as an untyped NormalEntity,
 * while the lists arrive as typed entities.
 */
public interface MyMsgContract$ViewImpl extends BaseMvpViewImpl {
    void showDeleteResult(NormalEntity normalEntity);

    void showAcceptResult(NormalEntity normalEntity);

    void showSysMsgs(SysMsgListEntity sysMsgListEntity);

    void showVerifyMsgs(SysVerifyListEntity data);

    void showRefuseResult(NormalEntity normalEntity);
}
