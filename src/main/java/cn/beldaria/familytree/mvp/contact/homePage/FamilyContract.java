package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.NewFamilyTaskEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytreeview.model.FamilyBean;

import java.io.File;

/**
 * 功能描述：家族相关MVP契约
 **/
public class FamilyContract {

    /**
     * View side of the family screen. showFamily, showUpdatedFamily and showFamilyDetail share
     * their first four parameters in the same order, and only showFamilyDetail adds creator.
     * showFamilyIdResult takes a boxed Long, so familyId can be null there.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * 显示家族详情
         *
         * @param result        家族信息
         * @param isMyFamily    是否是我的家族
         * @param isModifyAdmin 是否是管理员
         * @param modifyAdmin   家族管理员ID
         */
        void showFamily(FamilyBean result, boolean isMyFamily, boolean isModifyAdmin, String modifyAdmin);

        /**
         * 显示更新后的家族详情
         *
         * @param result        家族信息
         * @param isMyFamily    是否是我的家族
         * @param isModifyAdmin 是否是管理员
         * @param modifyAdmin   家族管理员ID
         */
        void showUpdatedFamily(FamilyBean result, boolean isMyFamily, boolean isModifyAdmin, String modifyAdmin);

        /**
         * Takes no data, so the view alone decides what the empty state shows.
         */
        void showEmptyState();

        /**
         * 显示家族ID结果
         *
         * @param memberId 成员ID
         * @param familyId 家族ID
         */
        void showFamilyIdResult(String memberId, Long familyId);

        /**
         * 显示家族任务
         *
         * @param data 任务数据
         */
        void showFamilyTask(NewFamilyTaskEntity.DataBean data);

        /**
         * Declared on this view in addition to whatever BaseMvpViewImpl provides.
         */
        void dismissProgress();

        /**
         * 显示家族详情
         *
         * @param result          家族信息
         * @param isMyFamily      是否是我的家族
         * @param isModifyAdmin   是否是管理员
         * @param modifyAdmin     管理员ID
         * @param creator         创建者
         */
        void showFamilyDetail(FamilyBean result, boolean isMyFamily, boolean isModifyAdmin, String modifyAdmin, String creator);
    }

    /**
     * Presenter side of the family screen. loadFamily takes familyId as a Long, but createFamily
     * and createFamilyWithPhoto take it as a String, so callers convert between the two.
     * saveFamily has two adjacent booleans, isDelete and isDeleted, and createFamilyWithPhoto has
     * eight adjacent Strings. A swap among these still compiles, so keep the declared order.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 加载家族详情
         *
         * @param familyId 家族ID
         */
        void loadFamily(Long familyId);

        /**
         * 移除家族
         *
         * @param memberId 成员ID
         */
        void removeFamily(String memberId);

        /**
         * 保存家族信息
         *
         * @param memberId  成员ID
         * @param result    家族信息
         * @param isDelete  是否是删除
         * @param isDeleted 是否被删除
         */
        void saveFamily(String memberId, FamilyBean result, boolean isDelete, boolean isDeleted);

        /**
         * 创建家族
         *
         * @param memberId      成员ID
         * @param familyId      家族ID
         * @param reusefamilyId 复用的家族ID
         */
        void createFamily(String memberId, String familyId, String reusefamilyId);

        /**
         * 创建带图片的家族
         *
         * @param familyId    家族ID
         * @param familyName  家族名称
         * @param familyCityId 城市ID
         * @param creatorId   创建者ID
         * @param creatorName 创建者名称
         * @param cityName    城市名称
         * @param cityNameId  城市名称ID
         * @param userName    用户名称
         * @param photo       照片文件
         */
        void createFamilyWithPhoto(String familyId, String familyName, String familyCityId, String creatorId, String creatorName, String cityName, String cityNameId, String userName, File photo);
    }
}
