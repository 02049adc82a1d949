package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for news detail. A news item is addressed by a long tag, and pages by an int
 * targetPageNum.
 */
public interface NewsDetailContract$PresenterImpl extends BaseMvpPresenterImpl {
    void likeNews(long tag);

    void unlikeNews(long tag);

    void collectNews(long tag);

    void loadReplies(long tag, int targetPageNum);

    void replyNews(String moreImage, long contentId);

    void shareNews(String msg);

    void submitComment(long id, String limitNum, int idType, String reply);

    void loadCommentPage(long tag, int targetPageNum);

    void loadNewsDetail(long tag);
}
