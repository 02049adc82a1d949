package cn.beldaria.familytree.mvp.contact.topic;

import android.graphics.Bitmap;

import cn.beldaria.familytree.entity.UpLoadMoreImageEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

import java.util.List;

/**
 * 发布简单话题的MVP契约类
 */
public class PubSimpleTopicContract {
    
    /**
     * View side of simple topic publishing. It has separate loading callbacks for publish, save
     * and general loading, so each state is switched on and off on its own.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * Receives the upload result as one UpLoadMoreImageEntity.
         */
        void showUploadedImage(UpLoadMoreImageEntity mImgUrlList);
        
        /**
         * 显示发布中的加载状态
         */
        void showPublishState(boolean isLoading);
        
        /**
         * 显示保存中的加载状态
         */
        void showSaveState(boolean isLoading);
        
        /**
         * 显示发布结果
         * @param success 是否成功
         * @param message 结果信息
         * @param topicId 话题ID，失败时可能为空
         */
        void showPublishResult(boolean success, String message, String topicId);
        
        /**
         * 显示加载状态
         * @param isLoading 是否正在加载
         */
        void showLoading(boolean isLoading);
        void onVideoUploaded(boolean isSuccess, String VideoUrl, String coverUrl);
        void onImagesUploaded(UpLoadMoreImageEntity uploadMoreImageEntity);
        void onPublishResult(boolean isSuccess);
        void onPublishStatus(boolean isSuccess);
        void onPublishFinished(boolean isSuccess);
    }
    
    /**
     * Presenter side. publishSimpleTopicWithExtra takes the same first eight parameters in the
     * same order as publishSimpleTopic, plus photoWallJson. saveTopicDraft takes familyId and
     * cityId as Strings, while the publish methods take them as longs. uploadCover takes both a
     * path and a Bitmap.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 上传单个封面图片
         * @param urlPath 图片文件地址
         * @param bitmap 图片
         */
        
        /**
         * 上传多张封面图片
         * @param urlPaths 多个图片文件地址
         */
        
        /**
         * 发布简单话题
         * @param userId 用户ID
         * @param familyId 家族ID
         * @param cityId 城市ID
         * @param advertisement 广告信息
         * @param cityName 城市名称
         * @param title 话题标题
         * @param year 年份
         * @param simpleDesc 简介
         */
        
        /**
         * 保存话题草稿
         * @param userId 用户ID
         * @param name 话题标题
         * @param familyId 家族ID
         * @param cityId 城市ID
         * @param cityName 城市名称
         */
    
        /**
         * 发布多图封面的话题，与上面增加了一个字段
         * @param userId 用户ID
         * @param familyId 家族ID
         * @param cityId 城市ID
         * @param advertisement 广告信息
         * @param cityName 城市名称
         * @param title 话题标题
         * @param year 年份
         * @param simpleDesc 简介
         * @param photoWallJson 多图封面JSON格式字符串
         */
                                       void publishTopicWithImages(long mCurrentFamilyId, long common_id, String title, String content, String category, String extra_info, String Optional_data, String tag);
                                       void publishPublicTopic(String title, String content, String category, String extra_info);
                                       void compressAndUploadImages(List<String> images);
                                       void uploadVideoTopic(String localVideoPath, Bitmap coverBitmap);
                                       void editTopic(long mCurrentFamilyId, long common_id, String title, String content, String category, String extra_info, String Optional_data);
    }
}
