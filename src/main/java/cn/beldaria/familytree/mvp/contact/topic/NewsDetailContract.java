package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.entity.PayEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ActReplyListEntity;
import cn.beldaria.familytree.mvp.model.topic.NewsDetailPageEntity;

public class NewsDetailContract {

    /**
     * View for news detail. The comment result is returned with its targetPageNum so that the view
     * knows which page it belongs to. The collect result carries an Integer payload.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showNewsDetail(boolean b, NewsDetailPageEntity newsDetailPageEntity);

        void showLikeResult(NormalEntity normalEntity);

        void showReplies(ActReplyListEntity actReplyListEntity);

        void showReplyResult(NormalEntity<ActReplyEntity> normalEntity);

        void showCollectResult(NormalEntity<Integer> normalEntity);

        void showRewardResult(NormalEntity<PayEntity> normalEntity);

        void showShareResult(NormalEntity normalEntity);

        void showCommentResult(NormalEntity normalEntity, int targetPageNum);
    }

    /**
     * Presenter for news detail. A news item is addressed by a long tag, and pages by an int
     * targetPageNum.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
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
}
