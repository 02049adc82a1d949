package cn.beldaria.familytree.mvp.contact.diary;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface DiaryCommentDetailContract$PresenterImpl extends BaseMvpPresenterImpl {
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
