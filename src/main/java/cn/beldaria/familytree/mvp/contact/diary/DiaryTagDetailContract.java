package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryListEntity;
import cn.beldaria.familytree.mvp.model.diary.DiaryTagDetailEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;

public class DiaryTagDetailContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showDiaryList(DiaryListEntity entity);

        /**
         * The parameter is named postReply but has the same type as showCommentResult in the other
         * diary views.
         */
        void showCommentResult(NormalEntity<ActReplyEntity> postReply);

        void showTagDetail(DiaryTagDetailEntity entity);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadTagPage(int currentPage);

        void sendComment(String networkId, int id, String content);

        /**
         * newStatus is an int whose allowed values this signature does not fix.
         */
        void setTagPrivacy(String tagId, int newStatus);

        void renameTag(String tagId, String tag);
    }
}
