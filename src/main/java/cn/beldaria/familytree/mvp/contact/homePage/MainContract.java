package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.FamilyEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;

/**
 * 类描述：主页MVP契约
 */

public class MainContract {
    /**
     * View side of the home page. FamilyEntity here is a different type from the FamilyBean used
     * in FamilyContract.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        /**
         * Receives one FamilyEntity, not a list.
         */
        void showFamily(FamilyEntity familyEntity);
        /**
         * @param allMessageEntity 展示数据
         */
        void showMessages(AllMessageEntity allMessageEntity);

        void showUserInfo(UserInfoEntity userInfoEntity);

        /**
         * 显示会话列表
         */
        void showSessions(SessionListEntity sessionListEntity);

    }

    /**
     * Presenter side of the home page. Every load method takes a single String id.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 从SharedPreferences加载用户信息
         *
         * @param mSharedPreferenceUtil SharedPreferences工具类
         */
        void loadUserFromPrefs(SharedPreferenceUtil mSharedPreferenceUtil);

        /**
         * username and password arrive as plain Strings together with the SharedPreferenceUtil.
         */
        void saveLoginInfo(SharedPreferenceUtil mSharedPreferenceUtil, String username, String password);

        void loadMessages(String id);

        void loadFamilyList(String memberId);

        void loadUserInfo(String id);

        void loadSessions(String id);

        void loadNotices(String id);

        void loadUserStatuses();
        void checkCertification();
        void loadActivity();
        void loadServiceDict();
        void loadWarningWords();
        void loadAllMessages();
    }


}
