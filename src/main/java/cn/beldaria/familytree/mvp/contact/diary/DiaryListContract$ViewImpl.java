package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryDaRenEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

public interface DiaryListContract$ViewImpl extends BaseMvpViewImpl {
    void showDiaryList(DiaryListEntity entity);

    void showPeopleList(NormalEntity<DiaryDaRenEntity> entity);

    /**
     * Same signature as showCommentResult in the DiaryDetail and DiaryTagDetail views, so one
     * handler can serve all three.
     */
    void showCommentResult(NormalEntity<ActReplyEntity> entity);

    void setRefreshing(boolean loading);
}
