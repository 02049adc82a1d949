/*
 * Splits the Mine page into two parts. The view receives personal data, a count, and extension,
 * rights, user and balance entities. The presenter's load methods take no user id, so the
 * implementation supplies the current user itself. updateStatus and updateProfileField change data
 * instead of loading it. Which load ends in which show method is left to implementations.
 */
package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.familytree.entity.PersonalDataEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.userInfo.MineInfoEntity;
import cn.beldaria.familytree.mvp.model.homePage.ExtendEntity;
import cn.beldaria.familytree.mvp.model.homePage.MyRightsEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.entity.UserBalanceEntity;

/**
 * Mine页面相关MVP接口定义
 * 提供Mine页面的View和Presenter接口
 */
public class MineContract {
    
    /**
     * Mine页面View接口
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        /**
         * 显示Mine信息
         */
        void showMineInfo(MineInfoEntity mineInfoEntity);
        
        /**
         * 显示个人资料结果
         */
        void showPersonalData(PersonalDataEntity personalDataEntity);
        
        /**
         * 显示数量结果
         */
        void showCount(int count);
        void showExtendInfo(ExtendEntity data);
        void saveRights(MyRightsEntity data);
        void refreshUserInfo(UserInfoEntity data);
        void showBalance(UserBalanceEntity data);
    }
    
    /**
     * Mine页面Presenter接口
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        /**
         * 加载Mine信息
         * @param userId 用户ID
         */
        void loadMineInfo();
        
        /**
         * 更新Mine信息
         * @param userId 用户ID
         * @param op 操作类型
         */
        
        /**
         * 上传头像
         * @param filePath 文件路径
         */

        /**
         * 获取Mine信息
         * @param userId 用户ID
         * @return Mine信息实体
         */

        /**
         * 登出
         */
        void loadPersonalData();
        void loadExtendInfo();
        void loadUserInfo();
        void loadUserBalance();
        void loadMyRights();
        /**
         * Takes an int status code; the allowed values are not defined in this contract.
         */
        void updateStatus(int status);
        /**
         * Receives a single string, so a field name and its value are not passed as separate
         * arguments here.
         */
        void updateProfileField(String field);
    }
}
