package cn.beldaria.familytree.mvp.contact.topic;

import cn.beldaria.familytree.entity.FcNormalEntity;
import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

/**
 * 新建发布话题的MVP契约类
 */
public class NewPubTopicContract {
    
    /**
     * View side of topic publishing. Upload results arrive as a single UpLoadMoreImageEntity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * 显示发布结果
         * @param entity 发布结果实体
         */
        void showPublishResult(FcNormalEntity entity);
        
        /**
         * 显示上传的图片结果
         * @param entity 图片上传结果实体
         */
        void showUploadedImages(UpLoadMoreImageEntity entity);
    }
    
    /**
     * Presenter side of topic publishing. publishTopic takes cityId as a long, but updateTopic
     * takes it as a String, so the same value needs converting. updateTopic has no advertisement
     * parameter. uploadTopicImage takes filePath and targetPath as separate Strings, and swapping
     * them still compiles.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 发布话题
         * @param userId 用户ID
         * @param familyId 家族ID
         * @param cityId 城市ID
         * @param cityName 城市名称
         * @param communityName 社区名称
         * @param topicTitle 话题标题
         * @param year 年份
         * @param advertisement 广告信息
         */
        void publishTopic(long publisherId, long creatorId, String shareChannel, String clanNameList, String categoryCodeList, String content, String media);
        
        /**
         * 上传单个图片
         * @param filePath 文件路径
         * @param userId 用户ID
         * @param recordType 记录类型
         * @param targetPath 文件路径
         */
        
        /**
         * 上传多个话题图片
         * @param files 图片文件路径列表
         */
        
        /**
         * 更新已发布的话题
         * @param userId 用户ID
         * @param topicId 话题ID
         * @param familyId 家族ID
         * @param cityId 城市ID
         * @param cityName 城市名称
         * @param communityName 社区名称
         * @param topicTitle 话题标题
         * @param year 年份
         */
        void updateTopic(String cardId, String shareChannel, String clanNameList);
                        void saveTopicDraft(long postId, long publisherId, String shareChannel, String clanNameList, String categoryCodeList, String content, String media);
                        void compressAndUpload(List<String> paths);
    }
}
