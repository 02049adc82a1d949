package cn.beldaria.familytree.mvp.contact.userInfo;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

/**
 * View for a user's main page. The delete result is returned with its targetPageNum so the
 * matching page can be refreshed. An empty state is signalled separately by a boolean.
 */
public interface UserMainPageContract$ViewImpl extends BaseMvpViewImpl {
    void showEmptyState(boolean state);

    void showDiaries(DiaryListEntity diaryListEntity);

    void showDeleteResult(NormalEntity<ActReplyEntity> normalEntity, int targetPageNum);

    void showPageReplyResult(NormalEntity<ActReplyEntity> normalEntity);

    void showPageReplies(ActReplyListEntity actReplyListEntity);
}
