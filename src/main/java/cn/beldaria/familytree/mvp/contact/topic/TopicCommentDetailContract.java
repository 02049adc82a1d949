package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.topic.CommentListEntity;

/**
 * 话题评论详情相关MVP接口
 */
public class TopicCommentDetailContract {

    /**
     * View side of comment detail. Both result callbacks take success first, then type, in that
     * argument order.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * 显示评论列表
         *
         * @param entity 评论列表数据
         */
        void showComments(CommentListEntity entity);
        
        /**
         * 显示评论操作结果
         *
         * @param type 操作类型
         * @param success 是否成功
         */
        void onDeleteResult(boolean success, int type);
        
        /**
         * 显示带消息的评论操作结果
         *
         * @param type 操作类型
         * @param success 是否成功
         * @param message 错误消息
         */
        void onLikeResult(boolean success, int type, String message);
    }

    /**
     * Presenter side. The fifth int of loadCommentRepliesPage is bigType here, but in
     * TopicDetailContract it is pageSize, so the matching signatures differ in meaning.
     * postComment takes no topicId.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 加载评论列表
         *
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param pageNo 页码
         */
        void loadComments(long topicId, long rootId, int pageNo, int pageSize);
        
        /**
         * 加载指定评论的回复列表
         *
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param commentId 评论ID
         * @param pageNo 页码
         */
        
        /**
         * 加载评论回复列表（带分页）
         *
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param commentId 评论ID
         * @param pageIndex 页码
         * @param bigType 评论类型
         */

        /**
         * 发表评论
         *
         * @param userId 用户ID
         * @param content 评论内容
         */
        void likeComment(long commentId, int position);
        void logTopicCommentView(String topicId);
        void deleteComment(long topicId, long commentId, int position);
    }
}
