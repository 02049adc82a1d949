package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.diary.DiaryDetailEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

public class DiaryDetailContract {

    public interface ViewImpl extends BaseMvpViewImpl {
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

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * id is an int here but a long in replyDiary; ids above 2147483647 fit only the long.
         */
        void sendComment(String networkId, int id, String content);

        void getDiaryDetail(String diaryId);

        void replyComment(long id, long diaryId, String content, String networkId, String userId);

        /**
         * Long is boxed and may be null, while removeDiary takes a String id.
         */
        void deleteDiary(Long id);

        void editDiary(String diaryId, String content);

        void setDiaryPrivacy(String diaryId, int cansee);

        void removeDiary(String diaryId);

        void likeDiary(Long diaryId, int likeType);
    }
}
