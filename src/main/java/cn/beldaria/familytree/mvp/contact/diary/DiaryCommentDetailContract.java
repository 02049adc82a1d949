package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;

public class DiaryCommentDetailContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showReplyList(ActReplyListEntity entity);

        void showResult(NormalEntity entity);

        void showSendResult(NormalEntity<ActReplyEntity> entity);

        /**
         * likeType comes back alongside the result, so the view need not keep it from the request.
         */
        void showLikeResult(NormalEntity<ActReplyEntity> entity, int likeType);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadCommentDetail(String commentId);

        void loadCommentPage(int currentPage, int pageSize);

        /**
         * id and diaryId are both long, so swapping them still compiles.
         */
        void replyComment(long id, long diaryId, String content, String networkId, String userId);

        /**
         * Long is boxed, so null can be passed; unboxing it to long throws NullPointerException.
         */
        void deleteComment(Long id);

        void likeComment(Long id, int likeType);
    }
}
