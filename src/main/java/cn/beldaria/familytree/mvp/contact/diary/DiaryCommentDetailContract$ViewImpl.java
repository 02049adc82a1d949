package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

public interface DiaryCommentDetailContract$ViewImpl extends BaseMvpViewImpl {
    void showReplyList(ActReplyListEntity entity);

    void showResult(NormalEntity entity);

    void showSendResult(NormalEntity<ActReplyEntity> entity);

    /**
     * likeType comes back alongside the result, so the view need not keep it from the request.
     */
    void showLikeResult(NormalEntity<ActReplyEntity> entity, int likeType);
}
