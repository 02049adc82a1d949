package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.topic.CommentOperateEntity;

import java.util.List;
import cn.beldaria.familytree.mvp.model.userInfo.AnonymousUserEntity;

/**
 * 功能描述：发布评论相关 MVP
 **/
public class TopicCommentInputContract {

    /**
     * View side of comment input. Upload results arrive as one UpLoadMoreImageEntity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * 显示上传的图片
         * @param entity 图片实体
         */
        void showUploadedImage(UpLoadMoreImageEntity entity);
        
        /**
         * 显示评论操作结果
         * @param commentOperateEntity 评论操作结果实体
         */
        void onCommentSubmitted(CommentOperateEntity commentOperateEntity);
        void onImagesUploaded(UpLoadMoreImageEntity upLoadMoreImageEntity);
        void onAnonymousUserLoaded(AnonymousUserEntity anonymousUserEntity);
    }

    /**
     * Presenter side of comment input. topicId is a String in updateComment, updateReplyComment
     * and sendReplyComment, but a long in sendComment. images is always a single String.
     * updateReplyComment ends with three adjacent longs, op, topicRef and parentId.
     * sendReplyComment ends with parentId, type and replyId, also three adjacent longs. Swapping
     * any of these still compiles.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 上传评论图片
         * @param files 图片列表
         */

        /**
         * 更新评论
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param images 图片集合 多种参数
         * @param content 评论内容
         * @param op 操作类型
         */

        /**
         * 更新评论回复
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param images 图片集合 多种
         * @param content 评论内容
         * @param op 操作类型
         * @param topicRef 话题引用
         * @param parentId 父评论ID
         */

        /**
         * 发送评论
         * @param userId 用户ID
         * @param topicBudgetId 话题预算ID
         * @param content 评论内容
         * @param images 图片集合 多种图片格式
         * @param topicId 话题ID
         */

        /**
         * 发送回复评论
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param images 图片集合 多种图片格式
         * @param content 评论内容
         * @param parentId 父评论ID
         * @param type 类型
         * @param replyId 回复ID
         */
        void addReply(String topicId, String atUserIds, String message, String deviceId, long clanId, long rootId, long parentId);
        void editReply(String topicId, String atUserIds, String message, String deviceId, long clanId, long rootId, long parentId);
        void compressAndUpload(List<String> paths);
        void addComment(String topicId, String atUserIds, String message, String deviceId, long clanId);
        void editComment(String topicId, String atUserIds, String message, String deviceId, long clanId);
        void fetchAnonymousUser(String clanId, String topicId);
    }
}
