package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.topic.CommentListEntity;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;
import cn.beldaria.familytree.mvp.model.topic.ReprintResultEntity;
import cn.beldaria.familytree.mvp.model.topic.TopicDetailEntity;

/**
 * 话题详情页契约类，定义了MVP中View和Presenter的接口
 */
public class TopicDetailContract {
    
    /**
     * View side of topic detail. Comment results come as success plus an int type, with or without
     * a message. showCollectResult's boolean means collect when true and cancel when false, not
     * success.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * Receives the same ApplyFamilyCiclerEntity type as FamilyClanTopicListContact.
         */
        void onApplyResult(ApplyFamilyCiclerEntity entity);
        
        /**
         * 显示评论列表及操作结果
         * @param entity 评论列表数据
         */
        void onCommentListLoaded(CommentListEntity entity);
        
        /**
         * 显示转发结果
         * @param entity 转发结果数据
         */
        void onReprintResult(ReprintResultEntity entity);
        
        /**
         * 显示提示信息
         * @param message 提示信息内容
         */
        void setPermission(String permission);
        
        /**
         * 显示评论审核操作结果
         * @param success 是否成功
         * @param entity 审核结果实体
         * @param message 后台返回的提示信息
         */
        void onLiked(boolean success, CommentOperateEntity entity, String message);
        
        /**
         * 显示点赞操作结果
         * @param success 是否成功
         * @param message 提示信息
         */
        
        /**
         * 显示话题详情数据
         * @param success 是否成功
         * @param entity 话题详情数据
         */
        void onTopicDetailLoaded(boolean success, TopicDetailEntity entity);
        
        /**
         * 显示评论操作结果
         * @param success 是否成功
         * @param type 操作类型(精选、屏蔽等)
         */
    
    
        /**
         * 显示带消息的评论操作结果
         * @param success 是否成功
         * @param type 操作类型(精选、屏蔽等)
         * @param message 提示信息
         */
        void onCommentLikeResult(boolean success, int type, String message);
        
        /**
         * 显示收藏操作结果
         * @param isSubmit 是否为提交操作(true为收藏，false为取消收藏)
         * @param message 后台返回的提示信息
         */
        void onTopResult(boolean isSuccess, String message);
        void onTopicDeleted(boolean isSuccess, String message);
        void onCommentDeleted(boolean isSuccess, int position);
    }
    
    /**
     * Presenter side of topic detail. loadCommentRepliesPage's fifth int is pageSize here, not
     * bigType as in TopicCommentDetailContract. postTopicComment takes no topicId. likeReply
     * carries replyPage and replySize besides the ids.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * Takes a topicId, whereas FamilyClanTopicListContact's loadClanApplications takes a
         * clanId.
         */
        
        /**
         * 加载评价列表
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param page 页码
         */
        
        /**
         * 加载评论详情
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param commentId 评论ID
         */
        
        /**
         * 加载评论回复列表
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param commentId 评论ID
         * @param page 页码
         */
        
        /**
         * 加载评论回复列表页数
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param commentId 评论ID
         * @param pageIndex 页码
         * @param pageSize 页容量
         */
        
        /**
         * deleteTopic, likeTopic, collectTopic, pinTopic, reportTopic and shareTopic all share the
         * signature (String userId, long topicId), so calling the wrong one still compiles.
         */
        void deleteTopic(long clanId, long topicId);
        
        /**
         * 发表评论
         * @param userId 用户ID
         * @param content 评论内容
         */


        /**
         * 话题点赞
         * @param userId 用户ID
         * @param topicId 话题ID
         */
        void likeTopic(long topicId);
        
        /**
         * 评论点赞
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param commentId 评论ID
         */
        void likeComment(long commentId, int position);
        
        /**
         * 回复点赞
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param commentId 评论ID
         * @param replyPage 回复页码
         * @param replySize 回复每页数量
         */
        
        /**
         * 话题收藏
         *
         * @param userId 用户ID
         * @param topicId 话题ID
         */
        void toggleTop(long clanId, long topicId);
        
        /**
         * 话题置顶
         *
         * @param userId 用户ID
         * @param topicId 话题ID
         */
        
        /**
         * 举报话题
         *
         * @param userId 用户ID
         * @param topicId 话题ID
         */
        
        /**
         * 分享话题
         *
         * @param userId 用户ID
         * @param topicId 话题ID
         */
        void deleteComment(long topicId, long commentId, int position);
        void reprintTopic(long topicId);
        void applyJoinFamily(long clanId);
        void loadFamilyClanData(long clanId);
        void fetchTopicDetail(long topicId);
        void getTopicComments(long topicId, long parentId, int pageNo, int pageSize);
        void loadMoreComments(long topicId, long parentId, int pageNo, int pageSize);
        void getTopicDetail(long topicId);
        void logTopicView(String topicId);
        void unlikeTopic(long topicId);
    }
}
