package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

/**
 * View for leave-words. The send and delete results each carry an int, which keeps the page or
 * source they were made for.
 */
public interface UserLeaveWordContract$ViewImpl extends BaseMvpViewImpl {
    void showSendResult(NormalEntity<ActReplyEntity> normalEntity, int targetPageNum);

    void showLeaveWordDeleteResult(NormalEntity<ActReplyEntity> normalEntity, int currentSource);

    void showLeaveWords(ActReplyListEntity actReplyListEntity);

    void showMyLeaveWords(ActReplyListEntity actReplyListEntity);
}
