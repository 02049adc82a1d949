/*
 * Declares the home screen's view and presenter as nested interfaces of one holder class. The view
 * receives family, message-count, user, session, activity and dictionary results as entity
 * objects, and the presenter exposes load and check calls. Which view callback each presenter call
 * ends in is left to the implementing classes.
 */
package cn.beldaria.familytree.mvp.contact.homePage;

import cn.beldaria.common.utils.SharedPreferenceUtil;
import cn.beldaria.familytree.entity.AllMessageEntity;
import cn.beldaria.familytree.entity.FamilyEntity;
import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.chat.SessionListEntity;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;
import cn.beldaria.familytree.mvp.model.other.ZupuActivityEntity;

/**
 * 类描述：主页MVP契约
 */

public class MainContract {
    public interface ViewImpl extends BaseMvpViewImpl {

        void showFamily(FamilyEntity familyEntity);
        /**
         * @param allMessageEntity 展示数据
         */
        void updateMessageCount(AllMessageEntity allMessageEntity);

        void showUserInfo(UserInfoEntity userInfoEntity);

        /**
         * 显示会话列表
         */
        void showSessions(SessionListEntity sessionListEntity);

        void showCommonActivity(ZupuActivityEntity commonActivity);
        /**
         * Both dictionary callbacks take the same DictListEntity type; the method the presenter
         * calls is what tells a single value apart from a whole list.
         */
        void onDictValueLoaded(DictListEntity entity);
        void onDictListLoaded(DictListEntity entity);
    }

    /**
     * None of these methods takes arguments, so any user or family id must come from state the
     * implementation holds itself.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * 从SharedPreferences加载用户信息
         *
         * @param mSharedPreferenceUtil SharedPreferences工具类
         */




        void loadUserInfo();



        void loadUserStatuses();
        void checkCertification();
        void loadActivity();
        void loadServiceDict();
        void loadWarningWords();
        void loadAllMessages();
        void startFriendSync();
    }


}
