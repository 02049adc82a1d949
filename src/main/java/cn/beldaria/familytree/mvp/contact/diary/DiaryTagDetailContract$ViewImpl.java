package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagDetailEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

public interface DiaryTagDetailContract$ViewImpl extends BaseMvpViewImpl {
    void showDiaryList(DiaryListEntity entity);

    /**
     * The parameter is named postReply but has the same type as showCommentResult in the other
     * diary views.
     */
    void showCommentResult(NormalEntity<ActReplyEntity> postReply);

    void showTagDetail(DiaryTagDetailEntity entity);
}
