package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

public interface DiaryDetailContract$ViewImpl extends BaseMvpViewImpl {
    void showDiaryDetail(DiaryDetailEntity entity);

    void showReplyList(ActReplyListEntity entity);

    void showResult(NormalEntity entity);

    /**
     * showCommentResult and showReplyResult share one type, so only the method called separates a
     * new comment from a reply.
     */
    void showCommentResult(NormalEntity<ActReplyEntity> entity);

    void showReplyResult(NormalEntity<ActReplyEntity> entity);

    void showLikeResult(NormalEntity<ActReplyEntity> entity, int likeType);

    /**
     * Takes a boolean, while showLikeResult carries likeType as an int.
     */
    void setLiked(boolean likeType);
}
